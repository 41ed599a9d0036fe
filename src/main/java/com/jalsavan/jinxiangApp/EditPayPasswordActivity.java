/*
 * Sets the user's payment password. The password must be non-empty and equal to the repeated
 * entry; it is then sent as act uc_set_paypwd through BaseActivity.requestUserAct, which attaches
 * the login credentials. Success shows a toast and closes the screen. A server error is toasted by
 * the base class and the screen stays open.
 */
package com.jalsavan.jinxiangApp;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;

import com.jalsavan.jinxiangApp.customview.ClearEditText;
import com.jalsavan.jinxiangApp.customview.SDSimpleTitleView;
import com.jalsavan.jinxiangApp.utils.SDToast;
import com.sunday.ioc.SDIoc;
import com.sunday.ioc.annotation.ViewInject;

import java.util.HashMap;
import java.util.Map;

/**
 * 设置支付密码
 */
public class EditPayPasswordActivity extends BaseActivity {
	@ViewInject(id = R.id.act_edit_pay_password_title)
	private SDSimpleTitleView mTitle = null;
	@ViewInject(id = R.id.act_edit_pay_password_edt_pwd)
	private ClearEditText mEdtPwd = null;
	@ViewInject(id = R.id.act_edit_pay_password_edt_repeat)
	private ClearEditText mEdtRepeat = null;
	@ViewInject(id = R.id.act_edit_pay_password_btn_submit)
	private Button mBtnSubmit = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_edit_pay_password);
		SDIoc.injectView(this);
		mTitle.setTitle("设置支付密码");
		mTitle.setLeftButton("返回", R.drawable.ico_back,
				new SDSimpleTitleView.OnLeftButtonClickListener() {
					@Override
					public void onLeftBtnClick(View button) {
						finish();
					}
				}, null);
		mBtnSubmit.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				clickSubmit();
			}
		});
	}

	private void clickSubmit() {
		// The input is not trimmed, unlike the bank card form. Spaces are part of the password,
		// and the comparison below is exact.
		String payPwd = mEdtPwd.getText().toString();
		if (TextUtils.isEmpty(payPwd)) {
			SDToast.showToast("支付密码不能为空!");
			return;
		}
		if (!payPwd.equals(mEdtRepeat.getText().toString())) {
			SDToast.showToast("两次输入的支付密码不一致!");
			return;
		}
		Map<String, Object> mapData = new HashMap<String, Object>();
		mapData.put("act", "uc_set_paypwd");
		mapData.put("paypassword", payPwd);
		// Nothing is stored locally on success; the new payment password is kept only on the
		// server.
		requestUserAct(mapData, new Runnable() {
			@Override
			public void run() {
				SDToast.showToast("支付密码设置成功");
				finish();
			}
		});
	}
}
