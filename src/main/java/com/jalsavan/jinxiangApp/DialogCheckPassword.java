/*
 * A password prompt dialog that turns off the gesture password once the user re-enters the account
 * password. The constructor records which screen opened it, and the confirm handler uses that code
 * to call back into that screen's activity, so the Context passed in must be that activity type.
 * onCreate builds the view, focuses the field and opens the keyboard after a delay.
 */
package com.jalsavan.jinxiangApp;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;

import com.jalsavan.jinxiangApp.application.App;
import com.jalsavan.jinxiangApp.customview.ClearEditText;
import com.jalsavan.jinxiangApp.model.LocalUserModel;
import com.jalsavan.jinxiangApp.utils.SDToast;
import com.jalsavan.jinxiangApp.widget.PersonalSafetyCenterActivity;

import java.util.Timer;
import java.util.TimerTask;

public class DialogCheckPassword extends Dialog implements View.OnClickListener{
	
	private ClearEditText clearEditText;
	private Button buttoncancel,buttonconfirm;
	//判断从哪个页面进入该dialog
	private int fromwhere;
	public static final int PERSONALSAFETYCENTER = 1;
	public static final int GESTUREEDIT = 2;
	
	private Context context;

	public DialogCheckPassword(Context context,int where) {
		super(context, R.style.FullHeightDialog);
		this.context = context;
		fromwhere = where;
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.act_dialog_check_password);
		init();
		mSetOnClickListener();
	}
	
	private void init(){
		clearEditText = (ClearEditText) findViewById(R.id.act_dialog_check_password_edit);
		buttoncancel = (Button) findViewById(R.id.act_dialog_check_password_cancel);
		buttonconfirm = (Button) findViewById(R.id.act_dialog_check_password_confirm);
		clearEditText.setFocusable(true);
		clearEditText.setFocusableInTouchMode(true);
		clearEditText.requestFocus();
		// The keyboard is shown 500 ms later, once the dialog window is up; the task cancels its
		// own Timer so the timer thread ends after that single run.
		final Timer timer = new Timer();
		// 延迟弹出软键盘
		timer.schedule(new TimerTask() {
			public void run() {
				InputMethodManager inputManager = (InputMethodManager) clearEditText
						.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
				inputManager.showSoftInput(clearEditText, 0);
				timer.cancel();
			}
		}, 500);
	}
	
	private void mSetOnClickListener(){
		buttoncancel.setOnClickListener(this);
		buttonconfirm.setOnClickListener(this);
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.act_dialog_check_password_cancel:
			clickCancel();
			break;
		case R.id.act_dialog_check_password_confirm:
			clickConfirm();
			break;
		default:
			break;
		}
	}
	
	private void clickCancel(){
		clearEditText.setText("");
		dismiss();
	}
	
	private void clickConfirm(){
		LocalUserModel user = App.getApplication().getmLocalUser();
		// Compares against the password held in the locally stored user, ignoring surrounding
		// spaces in the input; a mismatch only shows a toast and leaves the dialog open.
		if (user.getUserPassword().equals(clearEditText.getText().toString().trim())){
			// For PERSONALSAFETYCENTER or GESTUREEDIT the host activity is cast and told to close
			// the gesture password; any other code skips the callback but still clears the field
			// and dismisses.
			if(fromwhere == PERSONALSAFETYCENTER){
				((PersonalSafetyCenterActivity)context).closeHandPasswordFun();
				SDToast.showToast("手势密码关闭");
			}
			else if(fromwhere == GESTUREEDIT){
				((GestureEditActivity)context).closeHandPasswordFun();
			}
			clearEditText.setText("");
			dismiss();
		}
		else{
			SDToast.showToast("密码错误!");
		}
	}
	
	public interface ItemOnClick {
		public void onClick(int position);
	}

}
