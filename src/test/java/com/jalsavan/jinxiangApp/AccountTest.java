/*
 * Robolectric tests that drive the account screens against a local ApiServer started before each
 * test. They cover registration with its code countdown, real-name verification, the safety
 * centre, bank cards, login and pay passwords, and gestures. Helpers start activities, type,
 * click, read the next started activity and press dialog buttons. Steps that reach the server are
 * awaited with TestSupport.waitUntil, because requests run on a worker thread and post their
 * results to the main looper.
 */
package com.jalsavan.jinxiangApp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.jalsavan.jinxiangApp.application.App;
import com.jalsavan.jinxiangApp.customview.SDSimpleSetItemView;
import com.jalsavan.jinxiangApp.model.LocalUserModel;
import com.jalsavan.jinxiangApp.widget.PersonalSafetyCenterActivity;
import com.sunday.busevent.SDBaseEvent;

import de.greenrobot.event.EventBus;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import apiserver.ApiServer;

@RunWith(RobolectricTestRunner.class)
public class AccountTest {

	/** Collects the tags of the events posted on the app's bus. */
	public static class EventCatcher {
		/**
		 * The tags are collected in posting order, and duplicates are kept.
		 */
		public final List<Integer> tags = new ArrayList<>();

		/**
		 * The bus delivers to a method named onEvent, so keep this name and the SDBaseEvent
		 * parameter.
		 */
		public void onEvent(SDBaseEvent event) {
			tags.add(event.getEventTagInt());
		}
	}

	@Before
	public void setUp() {
		// A fresh server start before each test lets a test read codes the server issued, through
		// ApiServer.lastCode.
		TestSupport.startServer();
	}

	private static <T extends Activity> T start(Class<T> cls, Intent intent) {
		// setup() takes the activity through create, start and resume and makes it visible, so
		// views can be found and clicked at once.
		return Robolectric.buildActivity(cls, intent).setup().get();
	}

	private static <T extends Activity> T start(Class<T> cls) {
		return start(cls, new Intent(RuntimeEnvironment.getApplication(), cls));
	}

	/**
	 * The cast to TextView also covers EditText fields.
	 */
	private static void type(Activity activity, int id, String text) {
		((TextView) activity.findViewById(id)).setText(text);
	}

	private static void click(Activity activity, int id) {
		activity.findViewById(id).performClick();
	}

	/**
	 * getNextStartedActivity removes the intent it returns, so successive calls walk through the
	 * started activities in order.
	 */
	private static Class<?> nextStarted(Activity activity) {
		return classOf(shadowOf(activity).getNextStartedActivity());
	}

	/**
	 * This throws if no activity was started, because the intent is then null.
	 */
	private static Class<?> classOf(Intent intent) {
		try {
			return Class.forName(intent.getComponent().getClassName());
		} catch (ClassNotFoundException e) {
			throw new IllegalStateException(e);
		}
	}

	/**
	 * The main looper is idled after the click so that work posted by the button handler has run
	 * before the next assertion.
	 */
	private static void clickDialogButton(int which) {
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		dialog.getButton(which).performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	/**
	 * The mobile number goes in as the "PhoneNum" extra.
	 */
	private static Intent registerIntent(String mobile) {
		return new Intent(RuntimeEnvironment.getApplication(), RegisterTwoActivity.class).putExtra("PhoneNum", mobile);
	}

	@Test
	public void registerSendsCodeCountsDownRegistersAndOpensRealName() {
		// The catcher is registered before the activity starts, so events posted during
		// registration are caught.
		EventCatcher catcher = new EventCatcher();
		EventBus.getDefault().register(catcher);
		String mobile = "13712345678";
		RegisterTwoActivity activity = start(RegisterTwoActivity.class, registerIntent(mobile));
		Button send = (Button) activity.findViewById(R.id.act_registe_btn_sand_validate);
		send.performClick();
		// The button is disabled as soon as it is clicked, before the server answers.
		assertFalse(send.isEnabled());
		TestSupport.waitUntil(() -> ApiServer.lastCode(mobile) != null);
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		// One second after sending, the label reads "retry in 59 seconds". After 59 more
		// one-second steps, 60 seconds in total, the button is enabled again.
		assertEquals("59秒后重新获取", send.getText().toString());
		for (int i = 0; i < 59; i++) {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		}
		assertTrue(send.isEnabled());

		type(activity, R.id.act_registe_edt_password, "secret1");
		// The code is the one the server recorded for this mobile number, so the registration
		// request is accepted.
		type(activity, R.id.act_registe_edt_validate_code, ApiServer.lastCode(mobile));
		click(activity, R.id.act_registe_btn_registe);
		TestSupport.waitUntil(() -> App.getApplication().getmLocalUser() != null);
		// Unregistering keeps later tests from adding tags to this catcher.
		EventBus.getDefault().unregister(catcher);

		LocalUserModel user = App.getApplication().getmLocalUser();
		assertEquals(mobile, user.getUserName());
		assertEquals("secret1", user.getUserPassword());
		assertEquals(mobile, user.getUserMobile());
		assertTrue(catcher.tags.contains(6));
		Intent next = shadowOf(activity).getNextStartedActivity();
		assertEquals(RealNameActivity.class, classOf(next));
		// The real-name screen is opened with FromWhere set to 1, and the register screen
		// finishes.
		assertEquals(1, next.getIntExtra("FromWhere", 0));
		assertTrue(activity.isFinishing());
	}

	@Test
	public void registerRefusesEmptyPasswordAndWrongCode() {
		RegisterTwoActivity activity = start(RegisterTwoActivity.class, registerIntent("13712345679"));
		// The password is left empty. The check fails before any request, so the toast appears at
		// once and no dialog is shown.
		type(activity, R.id.act_registe_edt_validate_code, "000000");
		click(activity, R.id.act_registe_btn_registe);
		assertEquals("用户名不能为空!", ShadowToast.getTextOfLatestToast());
		assertNull(ShadowDialog.getLatestDialog());

		type(activity, R.id.act_registe_edt_password, "secret1");
		click(activity, R.id.act_registe_btn_registe);
		// The wrong code "000000" reaches the server, whose error text ("wrong code") becomes the
		// toast. No user is stored, no screen opens and the activity stays.
		TestSupport.waitUntil(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
		assertNull(App.getApplication().getmLocalUser());
		assertNull(shadowOf(activity).getNextStartedActivity());
		assertFalse(activity.isFinishing());
	}

	@Test
	public void realNameKeepsNameAndIdThenOffersBankCard() {
		// login() returns the same user object that the screens change, so its fields show each
		// step's effect.
		LocalUserModel user = TestSupport.login();
		RealNameActivity activity = start(RealNameActivity.class);
		// The id number is filled but the name is empty, so the local check toasts "name cannot be
		// empty".
		type(activity, R.id.act_add_real_id, "110101199001011234");
		click(activity, R.id.act_add_real_name_btn_add);
		assertEquals("姓名不能为空!", ShadowToast.getTextOfLatestToast());

		type(activity, R.id.act_add_real_name, "张三");
		// "12345" passes the local check, but the server rejects its format, so idCard stays null.
		type(activity, R.id.act_add_real_id, "12345");
		click(activity, R.id.act_add_real_name_btn_add);
		TestSupport.waitUntil(() -> "身份证号码格式错误".equals(ShadowToast.getTextOfLatestToast()));
		assertNull(user.getIdCard());

		type(activity, R.id.act_add_real_id, "110101199001011234");
		click(activity, R.id.act_add_real_name_btn_add);
		// The test waits for both the stored id number and the bank-card offer dialog, since they
		// come from the same answer.
		TestSupport.waitUntil(() -> user.getIdCard() != null && ShadowAlertDialog.getLatestAlertDialog() != null
				&& ShadowAlertDialog.getLatestAlertDialog().isShowing());
		assertEquals("张三", user.getRealName());
		clickDialogButton(DialogInterface.BUTTON_POSITIVE);
		assertEquals(AddBankCardActivity.class, nextStarted(activity));

		// A second launch shows the stored name, locks both fields and hides ll_realname_qxqr.
		RealNameActivity again = start(RealNameActivity.class);
		assertEquals("张三", ((TextView) again.findViewById(R.id.act_add_real_name)).getText().toString());
		assertFalse(again.findViewById(R.id.act_add_real_name).isEnabled());
		assertFalse(again.findViewById(R.id.act_add_real_id).isEnabled());
		assertEquals(View.GONE, again.findViewById(R.id.ll_realname_qxqr).getVisibility());
	}

	@Test
	public void safetyCenterOpensItsScreensTogglesGestureAndLogsOut() {
		TestSupport.login();
		PersonalSafetyCenterActivity activity = start(PersonalSafetyCenterActivity.class);
		// items[i] must open screens[i]. The pay-password row opens EditPayPasswordActivity.
		int[] items = { R.id.frag_personal_center_item_realname_authentication, R.id.frag_personal_center_item_add_bank,
				R.id.frag_personal_center_item_modify_password, R.id.act_apply_withdraw_edt_pay_password };
		Class<?>[] screens = { RealNameActivity.class, AddBankCardActivity.class, UcResetpasswordActivity.class,
				EditPayPasswordActivity.class };
		for (int i = 0; i < items.length; i++) {
			click(activity, items[i]);
			assertEquals(screens[i], nextStarted(activity));
		}

		View gesture = activity.findViewById(R.id.act_apply_withdraw_edt_hand_password);
		// With no stored preference, the gesture-edit row is hidden. The toggle shows it.
		assertEquals(View.GONE, gesture.getVisibility());
		click(activity, R.id.act_apply_withdraw_close_hand_password);
		assertEquals(View.VISIBLE, gesture.getVisibility());
		click(activity, R.id.act_apply_withdraw_edt_hand_password);
		assertEquals(GestureEditActivity.class, nextStarted(activity));

		// A fresh launch still shows the row, so the toggle's state is stored, not held only in
		// the view.
		PersonalSafetyCenterActivity relaunched = start(PersonalSafetyCenterActivity.class);
		assertEquals(View.VISIBLE, relaunched.findViewById(R.id.act_apply_withdraw_edt_hand_password).getVisibility());
		SDSimpleSetItemView toggle = (SDSimpleSetItemView) relaunched.findViewById(R.id.act_apply_withdraw_close_hand_password);
		// The toggle's label is child index 1, and it reads "turn off gesture password".
		assertEquals("关闭手势密码", ((TextView) toggle.getChildAt(1)).getText().toString());
		toggle.performClick();
		// A wrong password toasts "wrong password" and leaves ssPasswordClose at 1.
		checkPassword("wrong1");
		assertEquals("密码错误!", ShadowToast.getTextOfLatestToast());
		assertEquals(1, relaunched.getSharedPreferences("setting", Context.MODE_PRIVATE).getInt("ssPasswordClose", -1));
		// The login password "123456" turns the gesture off: ssPasswordClose becomes 0, the row
		// hides and the label reads "turn on gesture password".
		checkPassword("123456");
		assertEquals("手势密码关闭", ShadowToast.getTextOfLatestToast());
		assertEquals(View.GONE, relaunched.findViewById(R.id.act_apply_withdraw_edt_hand_password).getVisibility());
		assertEquals("开启手势密码", ((TextView) toggle.getChildAt(1)).getText().toString());
		assertEquals(0, relaunched.getSharedPreferences("setting", Context.MODE_PRIVATE).getInt("ssPasswordClose", -1));

		click(relaunched, R.id.act_safety_center_btn_exit);
		// Confirming the exit dialog clears the local user and opens MainActivity.
		clickDialogButton(DialogInterface.BUTTON_POSITIVE);
		assertNull(App.getApplication().getmLocalUser());
		assertEquals(MainActivity.class, nextStarted(relaunched));
	}

	@Test
	public void addBankCardCountsTheCard() {
		LocalUserModel user = TestSupport.login();
		AddBankCardActivity activity = start(AddBankCardActivity.class);
		// A card number without a bank name fails the local check ("bank cannot be empty").
		type(activity, R.id.act_add_bank_card_edt_card_number, "6222020200112233445");
		click(activity, R.id.act_add_bank_card_btn_submit);
		assertEquals("开户银行不能为空!", ShadowToast.getTextOfLatestToast());

		type(activity, R.id.act_add_bank_card_edt_bank_name, "工商银行");
		click(activity, R.id.act_add_bank_card_btn_submit);
		// Success finishes the screen and raises bankcard_count from "0" to "1".
		TestSupport.waitUntil(activity::isFinishing);
		assertEquals("1", user.getBankcard_count());

		AddBankCardActivity other = start(AddBankCardActivity.class);
		// The title's left view finishes the screen without submitting.
		other.findViewById(R.id.title_left).performClick();
		assertTrue(other.isFinishing());
	}

	@Test
	public void resetPasswordRefusesWrongOldOneThenChangesIt() {
		LocalUserModel user = TestSupport.login();
		UcResetpasswordActivity activity = start(UcResetpasswordActivity.class);
		type(activity, R.id.act_uc_reset_password_edt_old, "123456");
		type(activity, R.id.act_uc_reset_password_edt_new, "654321");
		// The repeat "654320" differs from "654321", so the local check toasts at once without a
		// request.
		type(activity, R.id.act_uc_reset_password_edt_repeat, "654320");
		click(activity, R.id.act_uc_reset_password_btn_submit);
		assertEquals("两次输入的新密码不一致!", ShadowToast.getTextOfLatestToast());

		// A wrong old password reaches the server ("old password wrong"). The stored password
		// stays "123456" and the screen stays.
		type(activity, R.id.act_uc_reset_password_edt_old, "wrong1");
		type(activity, R.id.act_uc_reset_password_edt_repeat, "654321");
		click(activity, R.id.act_uc_reset_password_btn_submit);
		TestSupport.waitUntil(() -> "原密码错误".equals(ShadowToast.getTextOfLatestToast()));
		assertEquals("123456", user.getUserPassword());
		assertFalse(activity.isFinishing());

		type(activity, R.id.act_uc_reset_password_edt_old, "123456");
		click(activity, R.id.act_uc_reset_password_btn_submit);
		TestSupport.waitUntil(activity::isFinishing);
		// With the right old password, the screen finishes and the user object holds the new
		// password.
		assertEquals("654321", user.getUserPassword());
	}

	@Test
	public void payPasswordIsSetWhenTypedTwiceAlike() {
		TestSupport.login();
		EditPayPasswordActivity activity = start(EditPayPasswordActivity.class);
		type(activity, R.id.act_edit_pay_password_edt_pwd, "112233");
		type(activity, R.id.act_edit_pay_password_edt_repeat, "112234");
		click(activity, R.id.act_edit_pay_password_btn_submit);
		// The two pay passwords differ in the last digit, so the local check toasts "the two pay
		// passwords differ".
		assertEquals("两次输入的支付密码不一致!", ShadowToast.getTextOfLatestToast());

		type(activity, R.id.act_edit_pay_password_edt_repeat, "112233");
		click(activity, R.id.act_edit_pay_password_btn_submit);
		TestSupport.waitUntil(activity::isFinishing);
		// The toast reads "pay password set".
		assertEquals("支付密码设置成功", ShadowToast.getTextOfLatestToast());
	}

	/**
	 * Dots are numbered 1 to 9, so dot n clicks ids[n - 1]. Confirm is clicked after the last dot.
	 */
	private static void draw(Activity activity, int... dots) {
		int[] ids = { R.id.act_gesture_edit_dot_1, R.id.act_gesture_edit_dot_2, R.id.act_gesture_edit_dot_3,
				R.id.act_gesture_edit_dot_4, R.id.act_gesture_edit_dot_5, R.id.act_gesture_edit_dot_6,
				R.id.act_gesture_edit_dot_7, R.id.act_gesture_edit_dot_8, R.id.act_gesture_edit_dot_9 };
		for (int dot : dots) {
			click(activity, ids[dot - 1]);
		}
		click(activity, R.id.act_gesture_edit_btn_confirm);
	}

	@Test
	public void gestureIsKeptWhenDrawnTwiceAlike() {
		GestureEditActivity activity = start(GestureEditActivity.class);
		draw(activity, 1, 2, 3, 5);
		draw(activity, 1, 2, 3, 6);
		// 1-2-3-5 then 1-2-3-6 do not match, which toasts "the two drawings differ, draw again"
		// and restarts the first drawing.
		assertEquals("两次绘制不一致，请重新绘制", ShadowToast.getTextOfLatestToast());
		draw(activity, 1, 2, 3, 5, 7);
		// After a first drawing, the tip asks to draw again.
		assertEquals("请再次绘制手势密码", ((TextView) activity.findViewById(R.id.act_gesture_edit_tv_tip)).getText().toString());
		draw(activity, 1, 2, 3, 5, 7);
		// A matching second drawing stores the dot numbers joined in order: 1, 2, 3, 5, 7 become
		// "12357". The screen then finishes.
		assertEquals("12357", activity.getSharedPreferences("setting", Context.MODE_PRIVATE).getString("gesturePassword", null));
		assertTrue(activity.isFinishing());
	}

	/** Types the password into the password dialog that is showing and confirms. */
	private static void checkPassword(String password) {
		// The password prompt is a plain dialog with its own layout, so it is found as the latest
		// dialog, not the latest AlertDialog.
		Dialog dialog = ShadowDialog.getLatestDialog();
		((TextView) dialog.findViewById(R.id.act_dialog_check_password_edit)).setText(password);
		dialog.findViewById(R.id.act_dialog_check_password_confirm).performClick();
	}

	@Test
	public void checkPasswordClosesTheGestureAndTheSafetyCentreShowsItOnReturn() {
		TestSupport.login();
		// ssPasswordClose is set to 1 before the safety centre is built, so the gesture-edit row
		// is visible and can be clicked.
		RuntimeEnvironment.getApplication().getSharedPreferences("setting", Context.MODE_PRIVATE).edit().putInt("ssPasswordClose", 1).commit();
		ActivityController<PersonalSafetyCenterActivity> center = Robolectric.buildActivity(PersonalSafetyCenterActivity.class).setup();
		click(center.get(), R.id.act_apply_withdraw_edt_hand_password);
		// Pausing and stopping the centre puts it in the background while the gesture screen is in
		// front.
		center.pause().stop();
		// The gesture screen is started from the intent the centre sent.
		GestureEditActivity gesture = start(GestureEditActivity.class, shadowOf(center.get()).getNextStartedActivity());
		click(gesture, R.id.act_gesture_edit_btn_close);
		checkPassword("123456");
		// Closing with the correct password sets ssPasswordClose to 0 and finishes the gesture
		// screen.
		assertEquals(0, gesture.getSharedPreferences("setting", Context.MODE_PRIVATE).getInt("ssPasswordClose", -1));
		assertTrue(gesture.isFinishing());

		// The centre reads the preference again on return: the row is hidden and the label reads
		// "turn on gesture password".
		center.restart().resume();
		assertEquals(View.GONE, center.get().findViewById(R.id.act_apply_withdraw_edt_hand_password).getVisibility());
		SDSimpleSetItemView toggle = (SDSimpleSetItemView) center.get().findViewById(R.id.act_apply_withdraw_close_hand_password);
		assertEquals("开启手势密码", ((TextView) toggle.getChildAt(1)).getText().toString());
	}
}
