/*
 * Lets the user enter a recipient name, phone number, postal code, a map-picked address and a
 * detailed address, then posts them as an "uc_address"/"add_address" request together with the
 * logged-in user's credentials. The address field is filled by PersonMapActivity: tapping it
 * starts that screen for a result, and onActivityResult copies the returned "Snippet" extra into
 * the field. Submitting runs validateRegisteParams first, and the request is sent only when
 * validation passes and a local user with a name and password exists. On response code 1 it stores
 * a preference flag, opens MyPrizeActivity and finishes; code 0 only shows a failure toast.
 */
package com.jalsavan.jinxiangApp;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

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
import com.jalsavan.jinxiangApp.utils.SDUIUtil;
import com.jalsavan.jinxiangApp.utils.SDValidateUtil;
import com.sunday.ioc.SDIoc;
import com.sunday.ioc.annotation.ViewInject;
import com.ta.sunday.http.impl.SDAsyncHttpResponseHandler;

import java.util.HashMap;
import java.util.Map;

import org.apache.http.Header;

/**
 * 新增地址
 * 
 */
public class AddNewReceiverAddressActivity extends BaseActivity implements
		View.OnClickListener {
	/** 标题栏 **/
	@ViewInject(id = R.id.act_add_receiver_address_title)
	private SDSimpleTitleView mTitle = null;
	/** 收件人 **/
	@ViewInject(id = R.id.act_add_receiver_address_recipients)
	private ClearEditText mEdtRecipients = null;
	/** 联系电话 **/
	@ViewInject(id = R.id.act_add_receiver_address_number)
	private ClearEditText mEdtNumber = null;
	/** 邮政编码 **/
	@ViewInject(id = R.id.act_add_receiver_address_postalcode)
	private ClearEditText mTxtPostalcode = null;
	/** 收货地址 **/
	@ViewInject(id = R.id.act_add_receiver_address_addr)
	private TextView mEdtAddress = null;
	/** 详细地址 **/
	@ViewInject(id = R.id.act_add_receiver_address_detailed_address)
	private ClearEditText mEdtDetailedaddress = null;
	/** 提交按钮 **/
	@ViewInject(id = R.id.act_add_receiver_address_btn_save)
	private Button mBtnSubmit = null;

	/**
	 * Filled by validateRegisteParams on each submit; the request map reads the views again rather
	 * than these fields.
	 */
	private String mStrRecipients = null;
	private String mStrPhoneNumber = null;
	private String mStrAddress = null;

	/**
	 * 初始化
	 * @param savedInstanceState
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_add_new_receiver_address);
		// Injection has to follow setContentView so the @ViewInject ids are found in the inflated
		// layout, and init() relies on those fields being set.
		SDIoc.injectView(this);
		init();
	}

	protected void onDestroy() {
		super.onDestroy();
	}

	/**
	 * 初始化
	 */
	private void init() {
		initTitle();
		registeClick();

	}

	/**
	 * 初始化标题
	 */
	private void initTitle() {
		mTitle.setTitle("新增地址");
		mTitle.setLeftButtonImage(R.drawable.ico_back,
				new SDSimpleTitleView.OnLeftButtonClickListener() {

					@Override
					public void onLeftBtnClick(View button) {
						finish();
					}
				}, null);
	}

	/**
	 * 注册点击事件
	 */
	private void registeClick() {
		mBtnSubmit.setOnClickListener(this);
		mEdtAddress.setOnClickListener(this);
	}

	/**
	 * 触发点击事件
	 * @param v
	 */
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.act_add_receiver_address_addr:
			Intent intent = new Intent(AddNewReceiverAddressActivity.this,
					PersonMapActivity.class);
			// Opens the map screen with a "key" extra of 2; request code 0 is not checked when the
			// result comes back.
			intent.putExtra("key", 2);
			startActivityForResult(intent, 0);
			break;
		case R.id.act_add_receiver_address_btn_save:
			clickSubmit();
			break;
		default:
			break;
		}
	}

	/**
	 * 接收地图页面选择的地址
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Only result code 1 counts as a picked address; any other result leaves the field's
		// current text unchanged.
		if (resultCode == 1) {
			mEdtAddress.setText(data.getStringExtra("Snippet"));
		}
	}

	/**
	 * 提交信息
	 */
	private void clickSubmit() {
		if (validateRegisteParams()) {
			LocalUserModel user = App.getApplication().getmLocalUser();
			// Without a stored user name and password the click ends here silently, with no toast.
			if (user != null && user.getUserName() != null
					&& user.getUserPassword() != null) {
				Map<String, Object> mapData = new HashMap<String, Object>();
				mapData.put("act", "uc_address");
				mapData.put("func", "add_address");
				mapData.put("email", user.getUserName());
				mapData.put("pwd", user.getUserPassword());
				mapData.put("real_name", mEdtRecipients.getText().toString());
				mapData.put("mobile", mEdtNumber.getText().toString());
				mapData.put("address", mEdtAddress.getText().toString());
				mapData.put("detailed_address", mEdtDetailedaddress.getText()
						.toString());
				mapData.put("code", mTxtPostalcode.getText().toString());

				mapData.put("_m", "android");
				RequestModel model = new RequestModel(mapData);
				SDAsyncHttpResponseHandler handler = new SDAsyncHttpResponseHandler() {

					private Dialog nDialog = null;

					// Runs on the request thread; a body that fails to parse leaves model null,
					// and isActModelNull then filters it out in onSuccessInMainThread, so no toast
					// is shown.
					@Override
					public Object onSuccessInRequestThread(int statusCode,
							Header[] headers, String content) {
						BaseActModel model = null;
						try {
							model = JSON.parseObject(content, BaseActModel.class);
						} catch (Exception e) {

						}
						return model;
					}

					@Override
					public void onStartInMainThread(Object result) {
						// Disabling and greying the button stops a second submit while the request
						// runs; onFinishInMainThread re-enables it and restores the red
						// background.
						nDialog = mDialogUtil.showLoading("提交中...");
						mBtnSubmit.setEnabled(false);
						mBtnSubmit.setBackgroundResource(R.color.text_gray);
					}

					@Override
					public void onFinishInMainThread(Object result) {
						if (nDialog != null) {
							nDialog.dismiss();
						}
						mBtnSubmit.setEnabled(true);
						mBtnSubmit.setBackgroundResource(R.color.red);

					}

					@Override
					public void onSuccessInMainThread(int statusCode,
							Header[] headers, String content, Object result) {
						BaseActModel actModel = (BaseActModel) result;
						if (!SDInterfaceUtil.isActModelNull(actModel)) {
							// Response codes other than 0 and 1 fall to default and give the user
							// no feedback.
							switch (actModel.getResponse_code()) {
							case 0:
								SDToast.showToast("新增地址失败");
								break;
							case 1:

								SDToast.showToast("新增地址成功");
								Activity activity = new AddNewReceiverAddressActivity();
								App.getInstance().exit(activity);

								// The preference flag is written before MyPrizeActivity is started
								// and this screen finishes.
								add();
								Intent intent = new Intent(
										AddNewReceiverAddressActivity.this,
										MyPrizeActivity.class);
								startActivity(intent);
								finish();
								break;
							default:
								break;
							}
						}
					}
				};
				InterfaceServer.getInstance().requestInterface(model, handler,
						true);
			}
		}
	}

	/**
	 * 验证提交信息
	 * @return
	 */
	private boolean validateRegisteParams() {
		// Checks run in order and stop at the first failure, which shows a toast and opens the
		// keyboard on that field. For example, an empty name together with a malformed phone
		// reports only the name. Postal code and detailed address are not checked.
		boolean valid = false;

		mStrRecipients = mEdtRecipients.getText().toString();
		mStrPhoneNumber = mEdtNumber.getText().toString();
		mStrAddress = mEdtAddress.getText().toString();
		if (TextUtils.isEmpty(mStrRecipients)) {
			SDToast.showToast("姓名不能为空!");
			SDUIUtil.showInputMethod(this, mEdtRecipients, true);
		} else if (TextUtils.isEmpty(mStrPhoneNumber)) {
			SDToast.showToast("联系电话不能为空!");
			SDUIUtil.showInputMethod(this, mEdtNumber, true);
		} else if (!SDValidateUtil.isCellPhoneNumber(mStrPhoneNumber)) {
			SDToast.showToast("手机号格式不正确!");
			SDUIUtil.showInputMethod(this, mEdtNumber, true);
		} else if (TextUtils.isEmpty(mStrAddress)) {
			SDToast.showToast("收货地址不能为空!");
			SDUIUtil.showInputMethod(this, mEdtAddress, true);
		} else {
			valid = true;
		}

		return valid;
	}

	/**
	 * 监听Back键按下事件
	 */
	@Override
	public void onBackPressed() {
		this.finish();
		super.onBackPressed();
	}
	/**
	 * Writes "address" = "1" into the private preferences file "yy"; commit() saves it
	 * synchronously before returning.
	 */
	private void add() {
		SharedPreferences sp = getSharedPreferences("yy", MODE_PRIVATE);
		SharedPreferences.Editor edit = sp.edit();	
		edit.putString("address", "1");
		edit.commit();
		
	}
	

	
}
