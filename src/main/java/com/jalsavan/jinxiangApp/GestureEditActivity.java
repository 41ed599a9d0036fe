/*
 * Sets a gesture password by tapping nine buttons. Each tap on an unused dot appends its digit, 1
 * to 9, to mPattern and labels the dot with its place in the order. Confirm keeps the first
 * drawing and asks for a second; the pattern is saved only when both drawings match, and a
 * mismatch drops the first drawing. Every confirm and redraw clears the dots. Close opens
 * DialogCheckPassword in GESTUREEDIT mode.
 */
package com.jalsavan.jinxiangApp;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.jalsavan.jinxiangApp.customview.SDSimpleTitleView;
import com.jalsavan.jinxiangApp.utils.SDToast;
import com.sunday.ioc.SDIoc;
import com.sunday.ioc.annotation.ViewInject;

/**
 * 设置手势密码: the nine dots are tapped in order, twice alike; the order is kept in the
 * "setting" preferences under "gesturePassword".
 */
public class GestureEditActivity extends BaseActivity implements View.OnClickListener {
	/**
	 * A dot's position in this array fixes its digit: index 0 is "1" and index 8 is "9".
	 */
	private static final int[] DOT_IDS = { R.id.act_gesture_edit_dot_1, R.id.act_gesture_edit_dot_2,
			R.id.act_gesture_edit_dot_3, R.id.act_gesture_edit_dot_4, R.id.act_gesture_edit_dot_5,
			R.id.act_gesture_edit_dot_6, R.id.act_gesture_edit_dot_7, R.id.act_gesture_edit_dot_8,
			R.id.act_gesture_edit_dot_9 };

	@ViewInject(id = R.id.act_gesture_edit_title)
	private SDSimpleTitleView mTitle = null;
	@ViewInject(id = R.id.act_gesture_edit_tv_tip)
	private TextView mTvTip = null;
	@ViewInject(id = R.id.act_gesture_edit_btn_confirm)
	private Button mBtnConfirm = null;
	@ViewInject(id = R.id.act_gesture_edit_btn_redraw)
	private Button mBtnRedraw = null;
	@ViewInject(id = R.id.act_gesture_edit_btn_close)
	private Button mBtnClose = null;

	/**
	 * Filled in onCreate in the order of DOT_IDS, so mDots[i] is the dot with digit i+1.
	 */
	private Button[] mDots = new Button[DOT_IDS.length];
	/**
	 * Holds the digits of the dots tapped so far. The indexOf check in onClick keeps each digit to
	 * at most one occurrence.
	 */
	private StringBuilder mPattern = new StringBuilder();
	/** The first drawing, or null while it is being drawn. */
	private String mFirstPattern = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_gesture_edit);
		SDIoc.injectView(this);
		mTitle.setTitle("设置手势密码");
		mTitle.setLeftButton("返回", R.drawable.ico_back,
				new SDSimpleTitleView.OnLeftButtonClickListener() {
					@Override
					public void onLeftBtnClick(View button) {
						finish();
					}
				}, null);
		for (int i = 0; i < DOT_IDS.length; i++) {
			mDots[i] = (Button) findViewById(DOT_IDS[i]);
			mDots[i].setOnClickListener(this);
		}
		mBtnConfirm.setOnClickListener(this);
		mBtnRedraw.setOnClickListener(this);
		mBtnClose.setOnClickListener(this);
		// Sets every dot to the empty mark and empties the pattern before the first tap.
		clearDots();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.act_gesture_edit_btn_confirm:
			clickConfirm();
			break;
		case R.id.act_gesture_edit_btn_redraw:
			clearDots();
			break;
		case R.id.act_gesture_edit_btn_close:
			new DialogCheckPassword(this, DialogCheckPassword.GESTUREEDIT).show();
			break;
		default:
			// Finds which dot was tapped. For example, taps on dots 5, 1 and 9 give the pattern
			// "519" and label those dots 1, 2 and 3. A second tap on a used dot changes nothing.
			for (int i = 0; i < DOT_IDS.length; i++) {
				String dot = String.valueOf(i + 1);
				if (v.getId() == DOT_IDS[i] && mPattern.indexOf(dot) < 0) {
					mPattern.append(dot);
					mDots[i].setText(String.valueOf(mPattern.length()));
				}
			}
			break;
		}
	}

	private void clickConfirm() {
		String pattern = mPattern.toString();
		// An empty drawing counts as neither the first nor the second attempt.
		if (pattern.length() == 0) {
			SDToast.showToast("请绘制手势密码");
		} else if (mFirstPattern == null) {
			mFirstPattern = pattern;
			mTvTip.setText("请再次绘制手势密码");
		} else if (!mFirstPattern.equals(pattern)) {
			// After a mismatch the user starts again from the first drawing, not just the second.
			mFirstPattern = null;
			mTvTip.setText("请依次点选圆点绘制手势密码");
			SDToast.showToast("两次绘制不一致，请重新绘制");
		} else {
			SharedPreferences.Editor editor = getSharedPreferences("setting", MODE_PRIVATE).edit();
			editor.putString("gesturePassword", pattern);
			// commit writes synchronously, so the pattern is stored before finish runs.
			editor.commit();
			SDToast.showToast("手势密码设置成功");
			finish();
		}
		// Runs on every branch, so each new drawing starts from empty dots.
		clearDots();
	}

	private void clearDots() {
		mPattern.setLength(0);
		for (Button dot : mDots) {
			dot.setText("○");
		}
	}

	/** Called by DialogCheckPassword once the login password is checked. */
	public void closeHandPasswordFun() {
		SharedPreferences.Editor editor = getSharedPreferences("setting", MODE_PRIVATE).edit();
		// Only ssPasswordClose is set to 0 here; the pattern stored under gesturePassword is left
		// as it is.
		editor.putInt("ssPasswordClose", 0);
		editor.commit();
		SDToast.showToast("手势密码关闭");
		finish();
	}
}
