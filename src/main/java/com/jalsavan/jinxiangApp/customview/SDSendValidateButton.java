/*
 * Turns a button into a resend control with a countdown. Clicks go only to the listener.
 * startTickWork disables the button, gives it the disable color and a countdown text, then posts
 * mTick on mHandler once a second. Each tick lowers mSecondsLeft and posts itself again until the
 * count reaches zero. At zero it restores the enabled state, the enable color and mEnableString.
 * onTick fires on every tick, the last one included.
 */
package com.jalsavan.jinxiangApp.customview;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;

/** A button that asks for a validation code, then counts 60 s down before it can ask again. */
public class SDSendValidateButton extends Button {
	private static final int TICK_SECONDS = 60;
	private String mEnableString = "获取验证码";
	private int mEnableColor;
	private int mDisableColor;
	private SDSendValidateButtonListener mListener = null;
	private int mSecondsLeft = 0;
	private final Handler mHandler = new Handler();
	private final Runnable mTick = new Runnable() {
		@Override
		public void run() {
			// The count drops before it is checked. Starting from 60, the first tick shows 59, and
			// the sixtieth tick, about 60 s after the start, reaches 0 and re-enables the button.
			mSecondsLeft--;
			if (mSecondsLeft > 0) {
				setText(mSecondsLeft + "秒后重新获取");
				mHandler.postDelayed(this, 1000);
			} else {
				setEnabled(true);
				setTextColor(mEnableColor);
				setText(mEnableString);
			}
			if (mListener != null) {
				mListener.onTick();
			}
		}
	};

	public SDSendValidateButton(Context context, AttributeSet attrs) {
		super(context, attrs);
		// Both colors default to the text color the button was inflated with, so until
		// setmDisableColor is called the countdown text keeps that color.
		mEnableColor = getCurrentTextColor();
		mDisableColor = mEnableColor;
		setText(mEnableString);
		setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (mListener != null) {
					mListener.onClickSendValidateButton();
				}
			}
		});
	}

	public void setmEnableString(String enableString) {
		mEnableString = enableString;
		// During a countdown only the field changes. The new text appears when the last tick
		// restores mEnableString.
		if (mSecondsLeft <= 0) {
			setText(enableString);
		}
	}

	public void setmEnableColor(int color) {
		mEnableColor = color;
		if (mSecondsLeft <= 0) {
			setTextColor(color);
		}
	}

	public void setmDisableColor(int color) {
		mDisableColor = color;
	}

	public void setmListener(SDSendValidateButtonListener listener) {
		mListener = listener;
	}

	public void startTickWork() {
		// Removing any pending tick first means a restart during a countdown leaves one chain of
		// ticks, not two counting down together.
		mHandler.removeCallbacks(mTick);
		mSecondsLeft = TICK_SECONDS;
		setEnabled(false);
		setTextColor(mDisableColor);
		setText(mSecondsLeft + "秒后重新获取");
		mHandler.postDelayed(mTick, 1000);
	}

	@Override
	protected void onDetachedFromWindow() {
		// Drops the pending tick so mHandler stops running mTick on a view that has left the
		// window.
		mHandler.removeCallbacks(mTick);
		super.onDetachedFromWindow();
	}

	public interface SDSendValidateButtonListener {
		public void onTick();

		public void onClickSendValidateButton();
	}
}
