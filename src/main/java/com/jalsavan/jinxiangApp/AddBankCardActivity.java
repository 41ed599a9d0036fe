/*
 * Lets the signed-in user bind a bank card. The bank name and card number are trimmed and checked
 * for emptiness, then sent as act uc_add_bank through BaseActivity.requestUserAct, which adds the
 * user's credentials. On success, the bank card count cached in the local user goes up by one, a
 * toast is shown and the screen closes. Other screens that read that cached count then see the new
 * card without asking the server.
 */
package com.jalsavan.jinxiangApp;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;

import com.jalsavan.jinxiangApp.application.App;
import com.jalsavan.jinxiangApp.customview.ClearEditText;
import com.jalsavan.jinxiangApp.customview.SDSimpleTitleView;
import com.jalsavan.jinxiangApp.model.LocalUserModel;
import com.jalsavan.jinxiangApp.utils.SDToast;
import com.jalsavan.jinxiangApp.utils.SDTypeParseUtil;
import com.sunday.ioc.SDIoc;
import com.sunday.ioc.annotation.ViewInject;

import java.util.HashMap;
import java.util.Map;

/**
 * 绑定银行卡
 */
public class AddBankCardActivity extends BaseActivity {
	@ViewInject(id = R.id.act_add_bank_card_title)
	private SDSimpleTitleView mTitle = null;
	@ViewInject(id = R.id.act_add_bank_card_edt_bank_name)
	private ClearEditText mEdtBankName = null;
	@ViewInject(id = R.id.act_add_bank_card_edt_card_number)
	private ClearEditText mEdtCardNumber = null;
	@ViewInject(id = R.id.act_add_bank_card_btn_submit)
	private Button mBtnSubmit = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_add_bank_card);
		// The annotated fields stay null until injection, so this call must follow setContentView
		// and come before any use of mTitle or mBtnSubmit.
		SDIoc.injectView(this);
		mTitle.setTitle("绑定银行卡");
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
		// Input is trimmed, so a name or number made only of spaces counts as empty and fails the
		// checks below.
		String bankName = mEdtBankName.getText().toString().trim();
		String cardNumber = mEdtCardNumber.getText().toString().trim();
		if (TextUtils.isEmpty(bankName)) {
			SDToast.showToast("开户银行不能为空!");
			return;
		}
		if (TextUtils.isEmpty(cardNumber)) {
			SDToast.showToast("银行卡号不能为空!");
			return;
		}
		Map<String, Object> mapData = new HashMap<String, Object>();
		mapData.put("act", "uc_add_bank");
		mapData.put("bank_name", bankName);
		mapData.put("bankcard", cardNumber);
		requestUserAct(mapData, new Runnable() {
			@Override
			public void run() {
				LocalUserModel user = App.getApplication().getmLocalUser();
				// The count is kept as a string. It is parsed as a float, with 0 passed as the
				// default, and then truncated. For example, "3" gives 3 and the stored count
				// becomes "4".
				int count = (int) SDTypeParseUtil.getFloatFromString(user.getBankcard_count(), 0);
				user.setBankcard_count(String.valueOf(count + 1));
				SDToast.showToast("绑定银行卡成功");
				finish();
			}
		});
	}
}
