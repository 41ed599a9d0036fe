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
import com.sunday.ioc.SDIoc;
import com.sunday.ioc.annotation.ViewInject;
import com.ta.sunday.http.impl.SDAsyncHttpResponseHandler;

import java.util.HashMap;
import java.util.Map;

import org.apache.http.Header;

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
		final String newPwd = mEdtNew.getText().toString();
		if (TextUtils.isEmpty(oldPwd)) {
			SDToast.showToast("原密码不能为空!");
			return;
		}
		if (TextUtils.isEmpty(newPwd)) {
			SDToast.showToast("新密码不能为空!");
			return;
		}
		if (!newPwd.equals(mEdtRepeat.getText().toString())) {
			SDToast.showToast("两次输入的新密码不一致!");
			return;
		}
		final LocalUserModel user = App.getApplication().getmLocalUser();
		if (user == null || user.getUserName() == null || user.getUserPassword() == null) {
			return;
		}
		Map<String, Object> mapData = new HashMap<String, Object>();
		mapData.put("act", "uc_reset_pwd");
		mapData.put("email", user.getUserName());
		mapData.put("pwd", user.getUserPassword());
		mapData.put("old_pwd", oldPwd);
		mapData.put("new_pwd", newPwd);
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
						user.setUserPassword(newPwd);
						SDToast.showToast("修改密码成功");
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
