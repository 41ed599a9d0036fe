/*
 * Shows a small untitled popup near the top-left of the screen with two ordering choices. Tapping
 * either choice colors its label red and the other gray, reports 1 or 2 to the ItemOnClick
 * callback given to the constructor, and closes the dialog. In onCreate, init must run before
 * mSetOnClickListener, because the listeners are attached to the rows that init looks up.
 */
package com.jalsavan.jinxiangApp;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

public class RedpacketTimeDialog extends Dialog implements android.view.View.OnClickListener {

	private LinearLayout ll_inverted_order;
	private LinearLayout ll_sort_order;
	private TextView tv_1;
	private TextView tv_2;
	
	/**
	 * Called on every option tap without a null check, so the constructor must receive a non-null
	 * callback.
	 */
	private ItemOnClick itemOnClick;
	
	public RedpacketTimeDialog(Context context, ItemOnClick on) {
		super(context, R.style.dialogBase_Menu);
		itemOnClick = on;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_redpacket_time_dialog);
		this.initDialogStyle();
		init();
		mSetOnClickListener();
	}
	
	private void initDialogStyle() {
		// 获取Dialog窗口
		Window dialogWindow = getWindow();
		WindowManager dialogWindowM = getWindow().getWindowManager();
		Display d = dialogWindowM.getDefaultDisplay(); // 获取屏幕宽、高度
		WindowManager.LayoutParams lp = getWindow().getAttributes(); // 获取对话框当前的参数值

		dialogWindow.setGravity(Gravity.LEFT | Gravity.TOP);
		// Because of the gravity set above, these offsets are measured from the top-left corner;
		// on a 1920x1080 screen this places the dialog 172 px down and 345 px right.
		lp.y = (int) (d.getHeight() * 0.09); // 到上面的距离为屏幕高度的9%
		lp.x = (int) (d.getWidth() * 0.32);

		dialogWindow.setAttributes(lp);
	}
	
	private void init(){
		ll_inverted_order = (LinearLayout) findViewById(R.id.ll_inverted_order);
		ll_sort_order = (LinearLayout) findViewById(R.id.ll_sort_order);
		tv_1 = (TextView) findViewById(R.id.tv_1);
		tv_2 = (TextView) findViewById(R.id.tv_2);
		// The first option starts highlighted whenever the dialog is created, whatever was chosen
		// before.
		tv_1.setTextColor(android.graphics.Color.RED);
		tv_2.setTextColor(android.graphics.Color.GRAY);
	}
	private void mSetOnClickListener(){
		ll_inverted_order.setOnClickListener(this);
		ll_sort_order.setOnClickListener(this);
	}
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.ll_inverted_order:
			tv_1.setTextColor(android.graphics.Color.RED);
			tv_2.setTextColor(android.graphics.Color.GRAY);
			// The colors are changed just before dismiss, so they only show if this same dialog
			// instance is shown again.
			itemOnClick.onClick(1);
			this.dismiss();
			break;
		case R.id.ll_sort_order:
			tv_1.setTextColor(android.graphics.Color.GRAY);
			tv_2.setTextColor(android.graphics.Color.RED);
			itemOnClick.onClick(2);
			this.dismiss();
			break;
		default:
			break;
		}
	}

	/**
	 * what is 1 for the ll_inverted_order row and 2 for the ll_sort_order row.
	 */
	public interface ItemOnClick {
		public void onClick(int what);
	}

}
