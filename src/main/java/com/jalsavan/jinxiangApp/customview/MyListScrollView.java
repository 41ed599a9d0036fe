/*
 * ScrollView that, when a touch starts while the attached ClearEditText has focus, drops that
 * focus, makes the field non-focusable and hides the soft keyboard, then passes the event on so
 * scrolling still works.
 */
package com.jalsavan.jinxiangApp.customview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ScrollView;

import com.jalsavan.jinxiangApp.utils.SDUIUtil;

public class MyListScrollView extends ScrollView {
	private Context context;
	public ClearEditText getEditText() {
		return editText;
	}
	public void setEditText(ClearEditText editText) {
		this.editText = editText;
	}
	private ClearEditText editText;


	public MyListScrollView(Context context) {
		super(context);
		this.context=context;
	}

	public MyListScrollView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		this.context=context;
	}

	public MyListScrollView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context=context;
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		// setEditText must be called before the first touch, because editText is read here with no
		// null check.
		if(ev.getAction() == MotionEvent.ACTION_DOWN&&editText.hasFocus()){
			editText.clearFocus();
			editText.setFocusable(false);
			SDUIUtil.hideInputMethod(context);
		}
		  return super.onTouchEvent(ev);
	}
	
	

}
