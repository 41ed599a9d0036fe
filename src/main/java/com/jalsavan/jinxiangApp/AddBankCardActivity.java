package com.jalsavan.jinxiangApp;

import android.app.Dialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;

import com.alibaba.fastjson.JSON;
import com.jalsavan.jinxiangApp.application.App;
import com.jalsavan.jinxiangApp.customview.ClearEditText;
import com.jalsavan.jinxiangApp.customview.SDSimpleTitleView;
import com.jalsavan.jinxiangApp.model.LocalUserModel;
import com.jalsavan.jinxiangApp.model.RequestModel;
import com.jalsavan.jinxiangApp.model.act.BaseActModel;
import com.jalsavan.jinxiangApp.server.InterfaceServer;
import com.jalsavan.jinxiangApp.utils.SDInterfaceUtil;
import com.jalsavan.jinxiangApp.utils.SDToast;
import com.jalsavan.jinxiangApp.utils.SDTypeParseUtil;
import com.sunday.ioc.SDIoc;
import com.sunday.ioc.annotation.ViewInject;
import com.ta.sunday.http.impl.SDAsyncHttpResponseHandler;

import java.util.HashMap;
import java.util.Map;

import org.apache.http.Header;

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
		final LocalUserModel user = App.getApplication().getmLocalUser();
		if (user == null || user.getUserName() == null || user.getUserPassword() == null) {
			return;
		}
		Map<String, Object> mapData = new HashMap<String, Object>();
		mapData.put("act", "uc_add_bank");
		mapData.put("email", user.getUserName());
		mapData.put("pwd", user.getUserPassword());
		mapData.put("bank_name", bankName);
		mapData.put("bankcard", cardNumber);
		RequestModel model = new RequestModel(mapData);
		SDAsyncHttpResponseHandler handler = new SDAsyncHttpResponseHandler() {
			private Dialog nDialog = null;

			@Override
			public Object onSuccessInRequestThread(int statusCode, Header[] headers, String content) {
				BaseActModel model = null;
				try {
					model = JSON.parseObject(content, BaseActModel.class);
				} catch (Exception e) {
				}
				return model;
			}

			@Override
			public void onStartInMainThread(Object result) {
				nDialog = mDialogUtil.showLoading("提交中...");
			}

			@Override
			public void onFinishInMainThread(Object result) {
				if (nDialog != null) {
					nDialog.dismiss();
				}
			}

			@Override
			public void onSuccessInMainThread(int statusCode, Header[] headers, String content, Object result) {
				BaseActModel actModel = (BaseActModel) result;
				if (!SDInterfaceUtil.isActModelNull(actModel)) {
					if (actModel.getResponse_code() == 1) {
						int count = (int) SDTypeParseUtil.getFloatFromString(user.getBankcard_count(), 0);
						user.setBankcard_count(String.valueOf(count + 1));
						SDToast.showToast("绑定银行卡成功");
						finish();
					} else {
						SDToast.showToast(actModel.getShow_err());
					}
				}
			}
		};
		InterfaceServer.getInstance().requestInterface(model, handler, true);
	}
}
