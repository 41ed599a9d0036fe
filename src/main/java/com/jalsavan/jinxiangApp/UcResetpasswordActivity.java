/*
 * Changes the login password. The old and new passwords must be non-empty, and the new one must
 * match its repeat, before act uc_reset_pwd is sent through BaseActivity.requestUserAct. That
 * request authenticates with the password cached in the local user. On success the cache is
 * updated to the new password, so later requestUserAct calls send the new value.
 */
package com.jalsavan.jinxiangApp;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;

import com.jalsavan.jinxiangApp.application.App;
import com.jalsavan.jinxiangApp.customview.ClearEditText;
import com.jalsavan.jinxiangApp.customview.SDSimpleTitleView;
import com.jalsavan.jinxiangApp.utils.SDToast;
import com.sunday.ioc.SDIoc;
import com.sunday.ioc.annotation.ViewInject;

import java.util.HashMap;
import java.util.Map;

/**
 * 修改登录密码
 */
public class UcResetpasswordActivity extends BaseActivity {
	@ViewInject(id = R.id.act_uc_reset_password_title)
	private SDSimpleTitleView mTitle = null;
	@ViewInject(id = R.id.act_uc_reset_password_edt_old)
	private ClearEditText mEdtOld = null;
	@ViewInject(id = R.id.act_uc_reset_password_edt_new)
	private ClearEditText mEdtNew = null;
	@ViewInject(id = R.id.act_uc_reset_password_edt_repeat)
	private ClearEditText mEdtRepeat = null;
	@ViewInject(id = R.id.act_uc_reset_password_btn_submit)
	private Button mBtnSubmit = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_uc_reset_password);
		SDIoc.injectView(this);
		mTitle.setTitle("修改登录密码");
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
		String oldPwd = mEdtOld.getText().toString();
		// Declared final so the success Runnable can store it in the local user.
		final String newPwd = mEdtNew.getText().toString();
		if (TextUtils.isEmpty(oldPwd)) {
			SDToast.showToast("原密码不能为空!");
			return;
		}
		if (TextUtils.isEmpty(newPwd)) {
			SDToast.showToast("新密码不能为空!");
			return;
		}
		// The comparison is exact and without trimming, so a trailing space in one field fails the
		// check.
		if (!newPwd.equals(mEdtRepeat.getText().toString())) {
			SDToast.showToast("两次输入的新密码不一致!");
			return;
		}
		Map<String, Object> mapData = new HashMap<String, Object>();
		mapData.put("act", "uc_reset_pwd");
		mapData.put("old_pwd", oldPwd);
		mapData.put("new_pwd", newPwd);
		requestUserAct(mapData, new Runnable() {
			@Override
			public void run() {
				// This update must come after success and not before sending. requestUserAct reads
				// the cached password as pwd, and this request still needs the old one.
				App.getApplication().getmLocalUser().setUserPassword(newPwd);
				SDToast.showToast("修改密码成功");
				finish();
			}
		});
	}
}
