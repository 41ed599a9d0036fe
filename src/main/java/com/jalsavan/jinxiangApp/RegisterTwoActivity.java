/*
 * Second registration step: the phone number comes from the starting Intent's PhoneNum extra, the
 * user can request an SMS code for it, and then the password and code are submitted as a register
 * request. Both requests go through InterfaceServer with an SDAsyncHttpResponseHandler. The
 * handler parses the JSON on the request thread, shows a loading dialog while the request runs and
 * handles the result on the main thread. When response_code is 1, the returned account becomes the
 * app's local user, an event with code 6 is posted on EventBus, RealNameActivity is opened and
 * this screen finishes.
 */
package com.jalsavan.jinxiangApp;

import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Bundle;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import com.alibaba.fastjson.JSON;
import com.jalsavan.jinxiangApp.application.App;
import com.jalsavan.jinxiangApp.customview.ClearEditText;
import com.jalsavan.jinxiangApp.customview.SDSendValidateButton;
import com.jalsavan.jinxiangApp.customview.SDSimpleTitleView;
import com.jalsavan.jinxiangApp.model.LocalUserModel;
import com.jalsavan.jinxiangApp.model.RequestModel;
import com.jalsavan.jinxiangApp.model.act.BaseActModel;
import com.jalsavan.jinxiangApp.model.act.RegisterActModel;
import com.jalsavan.jinxiangApp.server.InterfaceServer;
import com.jalsavan.jinxiangApp.utils.SDInterfaceUtil;
import com.jalsavan.jinxiangApp.utils.SDToast;
import com.jalsavan.jinxiangApp.utils.SDUIUtil;
import com.sunday.busevent.SDBaseEvent;
import com.sunday.ioc.SDIoc;
import com.sunday.ioc.annotation.ViewInject;
import com.ta.sunday.http.impl.SDAsyncHttpResponseHandler;

import de.greenrobot.event.EventBus;

import java.util.HashMap;
import java.util.Map;

import org.apache.http.Header;

/** 
 * @description 客户注册页面
 * 
 */
public class RegisterTwoActivity extends BaseActivity
{
	/** 标题栏 */
	@ViewInject(id = R.id.act_registe_title)
	private SDSimpleTitleView mTitle = null;
	/** 发送验证码的按钮 */
	@ViewInject(id = R.id.act_registe_btn_sand_validate)
	private SDSendValidateButton mBtnSendValidate = null;

	/** 密码输入框 */
	private ClearEditText mEdtPassword = null;
	/** 验证码输入框 */
	@ViewInject(id = R.id.act_registe_edt_validate_code)
	private ClearEditText mEdtValidateCode = null;
	/** 注册按钮 */
	private Button RegCommit;
	/** 接收上个页面传递过来的手机号码 */
	private String mStrCellphoneNumber = null;
	/** 是否点击同意 */
	private boolean isClickAgree = false;
	/**
	 * Filled from the password box by validateRegisteParams, then reused by dealRegisteSuccess as
	 * the stored user password.
	 */
	private String mStrPassword = null;
	private String referer = null;
	private ImageView imageViewIstrue;
	/** 验证码 */
	private String mStrValidateCode = null;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_register_two);
		// Fills the @ViewInject fields; init dereferences mTitle, mBtnSendValidate and
		// mEdtValidateCode, so this must run before it.
		SDIoc.injectView(this);
		init();
	}

	private void init()
	{
		initdata();
		// initView must run before registeClick, because the click listener is attached to
		// RegCommit, which initView assigns.
		initView();
		initSendValidateButton();
		registeClick();
		initTitle();
	}

	private void registeClick()
	{
		RegCommit.setOnClickListener(new View.OnClickListener()
			{

				@Override
				public void onClick(View v)
				{
					// Besides checking the input, validateRegisteParams copies the field text into
					// mStrPassword and mStrValidateCode, which the request map below reads.
					if (!validateRegisteParams())
					{
						return;
					}
					Map<String, Object> mapData = new HashMap<String, Object>();
					mapData.put("act", "register");
					mapData.put("mobile", mStrCellphoneNumber);
					mapData.put("user_pwd", mStrPassword);
					mapData.put("mobile_code", mStrValidateCode);

					RequestModel model = new RequestModel(mapData);
					SDAsyncHttpResponseHandler handler = new SDAsyncHttpResponseHandler()
					{
						private Dialog nDialog = null;

						@Override
						public Object onSuccessInRequestThread(int statusCode, Header[] headers, String content)
						{
							RegisterActModel actModel = null;
							try
							{
								// A parse failure is swallowed and leaves null, and the
								// main-thread callback treats null as no result.
								actModel = JSON.parseObject(content, RegisterActModel.class);
							} catch (Exception e)
							{
							}
							return actModel;
						}

						@Override
						public void onStartInMainThread(Object result)
						{
							nDialog = mDialogUtil.showLoading("注册中...");
						}

						@Override
						public void onFinishInMainThread(Object result)
						{
							// Guards against the finish callback arriving when no loading dialog
							// was stored.
							if (nDialog != null)
							{
								nDialog.dismiss();
							}
						}

						@Override
						public void onSuccessInMainThread(int statusCode, Header[] headers, String content, Object result)
						{
							RegisterActModel actModel = (RegisterActModel) result;
							if (!SDInterfaceUtil.isActModelNull(actModel))
							{
								// Any code other than 1 shows the server's show_err text instead
								// of completing registration.
								if (actModel.getResponse_code() == 1)
								{
									dealRegisteSuccess(actModel);
								} else
								{
									SDToast.showToast(actModel.getShow_err());
								}
							}
						}
					};

					InterfaceServer.getInstance().requestInterface(model, handler, true);
				}
			});
	}

	private String getDeviceId_2()
	{
		// 取得设备ID
		TelephonyManager tm = (TelephonyManager) getSystemService(TELEPHONY_SERVICE);
		// Reads the device identifier from TelephonyManager; Android requires the phone-state
		// permission for this call.
		return tm.getDeviceId();
	}

	private void dealRegisteSuccess(RegisterActModel actModel)
	{
		// The password and mobile number come from this screen's input rather than the response;
		// the other fields are copied from the server reply.
		LocalUserModel localUserModel = new LocalUserModel();
		localUserModel.setId(actModel.getId());
		localUserModel.setUserName(actModel.getUser_name());
		localUserModel.setUserPassword(mStrPassword);
		localUserModel.setUserMoneyFormat(actModel.getUser_money_format());
		localUserModel.setUserMoney(actModel.getUser_money());
		localUserModel.setUserMobile(mStrCellphoneNumber);
		localUserModel.setInsurance_show(actModel.getInsurance_show());
		App.getApplication().setmLocalUser(localUserModel);

		// The event carries no data, only the code 6, for subscribers to match on.
		SDBaseEvent event = new SDBaseEvent(null, 6);
		EventBus.getDefault().post(event);

		Intent intent = new Intent(RegisterTwoActivity.this, RealNameActivity.class);
		intent.putExtra("FromWhere", 1);
		startActivity(intent);
		SDToast.showToast("注册成功");
		finish();
	}

	private void initdata()
	{
		Intent intent = getIntent();
		if (intent != null)
		{
			// Stays null when there is no Intent or extra; requestValidateCode then does nothing,
			// and validation rejects registration.
			mStrCellphoneNumber = intent.getStringExtra("PhoneNum");
		}
	}

	private void initTitle()
	{
		mTitle.setTitle("注册");
		mTitle.setLeftButton("返回", R.drawable.ico_back, new SDSimpleTitleView.OnLeftButtonClickListener()
			{
				@Override
				public void onLeftBtnClick(View button)
				{
					finish();
				}
			}, null);
	}

	private void initSendValidateButton()
	{
		mBtnSendValidate.setmEnableString("\ufffd\ufffd\u0221\ufffd\ufffd\u05a4\ufffd\ufffd");
		mBtnSendValidate.setmEnableColor(Color.WHITE);
		mBtnSendValidate.setmDisableColor(Color.WHITE);
		// The button's own listener only triggers the request; the countdown is started inside
		// requestValidateCode.
		mBtnSendValidate.setmListener(new SDSendValidateButton.SDSendValidateButtonListener()
			{

				@Override
				public void onTick()
				{

				}

				@Override
				public void onClickSendValidateButton()
				{
					requestValidateCode();
				}
			});
	}

	protected void requestValidateCode()
	{
		if (mStrCellphoneNumber != null)
		{
			// The countdown starts before the request is sent, so it runs even if the request
			// fails.
			mBtnSendValidate.startTickWork();

			Map<String, Object> mapData = new HashMap<String, Object>();
			mapData.put("act", "send_register_code");
			mapData.put("mobile", mStrCellphoneNumber);

			RequestModel model = new RequestModel(mapData);
			SDAsyncHttpResponseHandler handler = new SDAsyncHttpResponseHandler()
			{
				private Dialog nDialog = null;

				@Override
				public Object onSuccessInRequestThread(int statusCode, Header[] headers, String content)
				{
					BaseActModel actModel = null;
					try
					{
						actModel = JSON.parseObject(content, BaseActModel.class);
					} catch (Exception e)
					{
					}
					return actModel;
				}

				@Override
				public void onStartInMainThread(Object result)
				{
					nDialog = mDialogUtil.showLoading("\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\u05a4\ufffd\ufffd...");
				}

				@Override
				public void onFinishInMainThread(Object result)
				{
					if (nDialog != null)
					{
						nDialog.dismiss();
					}
				}

				@Override
				public void onSuccessInMainThread(int statusCode, Header[] headers, String content, Object result)
				{
					BaseActModel actModel = (BaseActModel) result;
					if (!SDInterfaceUtil.isActModelNull(actModel))
					{
						// Only code 1 is matched, and it takes no action; all other codes fall
						// through silently.
						switch (actModel.getResponse_code())
						{
							case 1:
								break;
						}
					}
				}
			};

			InterfaceServer.getInstance().requestInterface(model, handler, true);
		}
	}

	private void initView()
	{
		mEdtPassword = (ClearEditText) findViewById(R.id.act_registe_edt_password);
		imageViewIstrue = (ImageView) findViewById(R.id.imageistrue);
		RegCommit = (Button) findViewById(R.id.act_registe_btn_registe);
	}

	private String getChannel()
	{
		try
		{
			PackageManager pm = getPackageManager();
			ApplicationInfo appInfo = pm.getApplicationInfo(getPackageName(), PackageManager.GET_META_DATA);
			// Reads the UMENG_CHANNEL entry from the application's manifest meta-data; returns
			// null if the package lookup fails.
			return appInfo.metaData.getString("UMENG_CHANNEL");
		} catch (PackageManager.NameNotFoundException e)
		{
		}
		return null;
	}

	private boolean validateRegisteParams()
	{
		// The checks run in order and stop at the first failure, each showing one toast: empty
		// password, then empty phone number, then empty verification code. result becomes true
		// only when all three are non-empty.
		boolean result = false;
		mStrPassword = mEdtPassword.getText().toString();
		mStrValidateCode = mEdtValidateCode.getText().toString();

		if (TextUtils.isEmpty(mStrPassword))
		{
			SDToast.showToast("用户名不能为空!");
			// Opens the keyboard on the field that failed so the user can correct it directly.
			SDUIUtil.showInputMethod(this, mEdtPassword, true);
		} else if (TextUtils.isEmpty(mStrCellphoneNumber))
		{
			SDToast.showToast("手机号不能为空!");
		} else if (mStrCellphoneNumber != null)
		{
			if (TextUtils.isEmpty(mStrValidateCode))
			{
				SDToast.showToast("手机号格式不正确!");
				SDUIUtil.showInputMethod(this, mEdtValidateCode, true);
			} else
			{
				result = true;
			}
		}

		return result;
	}
}
