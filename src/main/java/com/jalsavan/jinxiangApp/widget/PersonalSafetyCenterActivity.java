/*
 * Shows the account security screen, where setting rows open other activities, one row toggles the
 * gesture password, and a button logs the user out. onCreate sets the layout, injects the
 * annotated views, then fills in the rows and title and attaches a single click listener that
 * dispatches by view id. The gesture rows follow an int stored under "ssPasswordClose" in the
 * "setting" preferences: initItems reads it to set their visibility and labels,
 * closeHandPasswordFun flips the state and writes the new value, and onRestart reapplies it.
 * Logging out asks for confirmation only when a local user exists.
 */
package com.jalsavan.jinxiangApp.widget;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;

import com.jalsavan.jinxiangApp.AddBankCardActivity;
import com.jalsavan.jinxiangApp.BaseActivity;
import com.jalsavan.jinxiangApp.DialogCheckPassword;
import com.jalsavan.jinxiangApp.EditPayPasswordActivity;
import com.jalsavan.jinxiangApp.GestureEditActivity;
import com.jalsavan.jinxiangApp.MainActivity;
import com.jalsavan.jinxiangApp.R;
import com.jalsavan.jinxiangApp.RealNameActivity;
import com.jalsavan.jinxiangApp.UcResetpasswordActivity;
import com.jalsavan.jinxiangApp.application.App;
import com.jalsavan.jinxiangApp.customview.SDSimpleSetItemView;
import com.jalsavan.jinxiangApp.customview.SDSimpleTitleView;
import com.jalsavan.jinxiangApp.utils.SDToast;
import com.sunday.busevent.SDBaseEvent;
import com.sunday.ioc.SDIoc;
import com.sunday.ioc.annotation.ViewInject;

import de.greenrobot.event.EventBus;

/**
 * 个人中心-安全中心
 */
public class PersonalSafetyCenterActivity extends BaseActivity implements
		View.OnClickListener {
	@ViewInject(id = R.id.frag_safety_center_title)
	private SDSimpleTitleView mTitle = null;

	@ViewInject(id = R.id.frag_personal_center_item_add_bank)
	private SDSimpleSetItemView mItemRechargeAddBank = null;

	@ViewInject(id = R.id.frag_personal_center_item_realname_authentication)
	private SDSimpleSetItemView mItemRechargeRealName = null;

	@ViewInject(id = R.id.frag_personal_center_item_modify_password)
	private SDSimpleSetItemView mItemModifyPassword = null;

	@ViewInject(id = R.id.act_apply_withdraw_edt_pay_password)
	private SDSimpleSetItemView mItemMyPayPassword = null;

	/**
	 * This row opens GestureEditActivity and is shown only while the stored flag is nonzero;
	 * onClick and closeHandPasswordFun both read its visibility as the current on/off state.
	 */
	@ViewInject(id = R.id.act_apply_withdraw_edt_hand_password)
	private SDSimpleSetItemView mItemMyHandPassword = null;

	/**
	 * Toggle row whose label switches between 开启手势密码 and 关闭手势密码 to match the stored flag.
	 */
	@ViewInject(id = R.id.act_apply_withdraw_close_hand_password)
	private SDSimpleSetItemView mItemMyCloseHandPassword = null;

	@ViewInject(id = R.id.act_safety_center_btn_exit)
	private Button btn_exit = null;
	/**
	 * Only the real-name and bank-card cases of onClick use this field, and each click replaces it
	 * with a fresh Intent; the other click helpers build local intents.
	 */
	private Intent intent;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// The content view must be set before injection so the views with the annotated ids exist,
		// and init must come after injection because every step in it dereferences the injected
		// fields.
		super.onCreate(savedInstanceState);
		this.setSdContentView(R.layout.activity_personal_safety_center);
		SDIoc.injectView(this);
		init();
	}

	@Override
	protected void onRestart() {
		super.onRestart();
		// GestureEditActivity may have closed the gesture password while this screen was hidden.
		initItems();
	}

	public void init() {
		// Only initItems depends on stored state, so onRestart reruns just that step; the title
		// and listeners are set once here and stay attached.
		initItems();
		initTitle();
		registeClick();
	}

	private void registeClick() {
		mItemRechargeAddBank.setOnClickListener(this);
		mItemRechargeRealName.setOnClickListener(this);
		mItemModifyPassword.setOnClickListener(this);
		mItemMyPayPassword.setOnClickListener(this);
		mItemMyHandPassword.setOnClickListener(this);
		mItemMyCloseHandPassword.setOnClickListener(this);
		btn_exit.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		// One listener serves all seven views registered in registeClick; an id not listed falls
		// to default and does nothing.
		switch (v.getId()) {
		case R.id.frag_personal_center_item_realname_authentication:// 实名认证
			intent = new Intent();
			intent.setClass(this, RealNameActivity.class);
			startActivity(intent);
			break;
		case R.id.frag_personal_center_item_add_bank:// 添加银行卡信息
			intent = new Intent();
			intent.setClass(this, AddBankCardActivity.class);
			startActivity(intent);
			break;
		case R.id.frag_personal_center_item_modify_password:
			clickModifyPassword();
			break;
		case R.id.act_apply_withdraw_edt_pay_password:
			clickSetPayPassword();
			break;
		case R.id.act_apply_withdraw_close_hand_password:
			// Closing the gesture password asks for the login password first; opening it does not.
			if (mItemMyHandPassword.getVisibility() == View.VISIBLE) {
				new DialogCheckPassword(this, DialogCheckPassword.PERSONALSAFETYCENTER).show();
			} else {
				// The set row is hidden here, so closeHandPasswordFun takes its GONE branch and
				// turns the gesture password on without a dialog.
				closeHandPasswordFun();
			}
			break;
		case R.id.act_apply_withdraw_edt_hand_password:
			clickHandPassword();
			break;
		case R.id.act_safety_center_btn_exit:// 退出
			clickExitAccount();
			break;
		default:
			break;
		}
	}

	private void initItems() {
		// Because onRestart calls this again, every call must leave the rows in the same state for
		// the same stored flag; it only sets icons, texts, backgrounds and visibility.
		mItemRechargeRealName.setTitleImage(R.drawable.app_icon_16);
		mItemRechargeRealName.setTitleText("实名认证");
		mItemRechargeRealName.setTitleImageArrowRight(R.drawable.ic_arrow_right_more);
		mItemRechargeRealName.setBackgroundImage(R.drawable.selector_single_item_top);

		mItemRechargeAddBank.setTitleImage(R.drawable.app_icon_10);
		mItemRechargeAddBank.setTitleText("绑定银行卡");
		mItemRechargeAddBank.setTitleImageArrowRight(R.drawable.ic_arrow_right_more);
		mItemRechargeAddBank.setBackgroundImage(R.drawable.selector_single_item_bottom);

		mItemModifyPassword.setTitleImage(R.drawable.app_icon_loginpwd);
		mItemModifyPassword.setTitleText("修改登录密码");
		mItemModifyPassword.setTitleImageArrowRight(R.drawable.ic_arrow_right_more);
		mItemModifyPassword.setBackgroundImage(R.drawable.selector_single_item_top);

		mItemMyPayPassword.setTitleImage(R.drawable.app_icon_paypwd);
		mItemMyPayPassword.setTitleText("设置支付密码");
		mItemMyPayPassword.setTitleImageArrowRight(R.drawable.ic_arrow_right_more);
		mItemMyPayPassword.setBackgroundImage(R.drawable.selector_single_item_middle);

		mItemMyHandPassword.setTitleImage(R.drawable.app_icon_handpwd);
		mItemMyHandPassword.setTitleText("设置手势密码");
		mItemMyHandPassword.setTitleImageArrowRight(R.drawable.ic_arrow_right_more);
		mItemMyHandPassword.setBackgroundImage(R.drawable.selector_single_item_middle);
		
		// The "setting" file's "ssPasswordClose" key is also written by closeHandPasswordFun. A
		// missing key reads as 0, so on first run the gesture item is hidden.
		SharedPreferences settings = getSharedPreferences("setting", MODE_PRIVATE);
		int ss = settings.getInt("ssPasswordClose", 0);
		Log.i("ssPasswordClose", ss + "------");   
		// Any nonzero value shows the row: a stored 1 leaves the set row visible and the toggle
		// labelled 关闭手势密码, while 0 hides the row and labels the toggle 开启手势密码.
		if(ss == 0) {
			mItemMyHandPassword.setVisibility(View.GONE);
		} else {  
			mItemMyHandPassword.setTitleImage(R.drawable.app_icon_handpwd);
			mItemMyHandPassword.setTitleText("设置手势密码");
			mItemMyHandPassword.setTitleImageArrowRight(R.drawable.ic_arrow_right_more);
			mItemMyHandPassword.setBackgroundImage(R.drawable.selector_single_item_middle);
		}
		if(ss == 0) {
			mItemMyCloseHandPassword.setTitleImage(R.drawable.app_icon_handpwd);
			mItemMyCloseHandPassword.setTitleText("开启手势密码");
			mItemMyCloseHandPassword.setTitleImageArrowRight(R.drawable.ic_arrow_right_more);
			mItemMyCloseHandPassword.setBackgroundImage(R.drawable.selector_single_item_middle);
		} else {
			mItemMyCloseHandPassword.setTitleImage(R.drawable.app_icon_handpwd);
			mItemMyCloseHandPassword.setTitleText("关闭手势密码");
			mItemMyCloseHandPassword.setTitleImageArrowRight(R.drawable.ic_arrow_right_more);
			mItemMyCloseHandPassword.setBackgroundImage(R.drawable.selector_single_item_middle);
		} 
	}

	private void initTitle() {
		mTitle.setTitle("安全中心");
		// The back button only finishes this activity, which returns to whichever screen started
		// it.
		mTitle.setLeftButton("返回", R.drawable.ico_back,
				new SDSimpleTitleView.OnLeftButtonClickListener() {

					@Override
					public void onLeftBtnClick(View button) {
						finish();
					}
				}, null);
	}



	/**
	 * Flips the gesture password state, taking the set row's visibility as the current state, and
	 * saves the new state so that initItems shows the same rows after a restart.
	 */
	public void closeHandPasswordFun() {
		// In the GONE branch the row is shown, the toggle is relabelled 关闭手势密码 and 1 is written;
		// the else branch reverses each of these and writes 0.
		if(mItemMyHandPassword.getVisibility() ==  View.GONE) {
		mItemMyHandPassword.setVisibility(View.VISIBLE);
		mItemMyCloseHandPassword.setTitleText("关闭手势密码");
		mItemMyHandPassword.setTitleText("设置手势密码");
		mItemMyHandPassword.setTitleImage(R.drawable.app_icon_handpwd);
		mItemMyHandPassword.setTitleImageArrowRight(R.drawable.ic_arrow_right_more);
		mItemMyHandPassword.setBackgroundImage(R.drawable.selector_single_item_bottom);
		SharedPreferences settings = getSharedPreferences("setting", MODE_PRIVATE);
		SharedPreferences.Editor editor = settings.edit();
		editor.putInt("ssPasswordClose", 1);
		// commit writes synchronously, so the read-back below sees the value just stored.
		editor.commit(); 
	} else {
			mItemMyCloseHandPassword.setTitleText("开启手势密码");
			mItemMyHandPassword.setVisibility(View.GONE);
			mItemMyHandPassword.setTitleImage(R.drawable.app_icon_handpwd);
			mItemMyHandPassword.setTitleImageArrowRight(R.drawable.ic_arrow_right_more);
			mItemMyHandPassword.setBackgroundImage(R.drawable.selector_single_item_bottom);
			SharedPreferences settings = getSharedPreferences("setting", MODE_PRIVATE);
			SharedPreferences.Editor editor = settings.edit();
			editor.putInt("ssPasswordClose", 0);
			editor.commit(); 
	}
		// The flag is read back only for the log line and has no effect on the screen.
		SharedPreferences settings2 = getSharedPreferences("setting", MODE_PRIVATE);
		int s = settings2.getInt("ssPasswordClose", 0); 
		Log.i("ssPasswordClose", s + "");   
	}
	
	/**
	 * 设置支付密码
	 */
	private void clickSetPayPassword() {
		Intent intent = new Intent(this, EditPayPasswordActivity.class);
		startActivity(intent);
	}

	/**
	 * 手势密码
	 */
	private void clickHandPassword() {
		Intent intent = new Intent();
		intent.setClass(this, GestureEditActivity.class);
		startActivity(intent);
		
	}


	/**
	 * 修改登录密码
	 */
	private void clickModifyPassword() {
		Intent intent = new Intent(this, UcResetpasswordActivity.class);
		startActivity(intent);
	}

	/**
	 * 退出帐号
	 */
	private void clickExitAccount() {
		// With no local user there is no one to log out, so the else branch opens MainActivity
		// without asking.
		if (App.getApplication().getmLocalUser() != null) {
			mDialogUtil.confirm("提示", "确定要退出账户?",
					new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog,
								int whichButton) {
							dialog.dismiss();
							// This activity does not clear the user itself; it posts an event with
							// null data and code 7 for EventBus subscribers, then shows a toast
							// and opens MainActivity.
							EventBus.getDefault().post(
									new SDBaseEvent(null, 7));
							SDToast.showToast("成功退出帐号!");
							startActivity(new Intent(getApplication(),
									MainActivity.class));
						}
					}, new DialogInterface.OnClickListener() {

						@Override
						public void onClick(DialogInterface dialog,
								int whichButton) {
							// Cancelling only closes the dialog and leaves the user logged in.
							dialog.dismiss();
						}
					});
		} else {
			startActivity(new Intent(this, MainActivity.class));
		}
	}
}
