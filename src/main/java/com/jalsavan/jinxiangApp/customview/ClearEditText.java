/*
 * Puts a gray square in the right compound drawable slot whenever the text is non-empty and
 * removes it when the text is empty. The touch handler checks that same slot, so a release in the
 * area right of the text clears the text only while the square is shown.
 */
package com.jalsavan.jinxiangApp.customview;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.EditText;

/** An EditText with a clear mark at its right while it holds text; a tap on the mark empties it. */
public class ClearEditText extends EditText
{
	private final Drawable mClearDrawable;

	public ClearEditText(Context context, AttributeSet attrs)
	{
		super(context, attrs);
		mClearDrawable = new ColorDrawable(0xFFBBBBBB);
		// The square is 80% of the text size; for example, 20px text gives a 16px square. The
		// bounds are set here because setCompoundDrawables uses them as given.
		int size = (int) (getTextSize() * 0.8f);
		mClearDrawable.setBounds(0, 0, size, size);
		addTextChangedListener(new TextWatcher()
		{
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after)
			{
			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count)
			{
			}

			@Override
			public void afterTextChanged(Editable s)
			{
				setCompoundDrawables(null, null, s.length() > 0 ? mClearDrawable : null, null);
			}
		});
	}

	@Override
	public boolean onTouchEvent(MotionEvent event)
	{
		// Index 2 is the right drawable. The x test treats the whole area right of the text,
		// including padding and the drawable, as the clear mark.
		if (event.getAction() == MotionEvent.ACTION_UP && getCompoundDrawables()[2] != null
				&& event.getX() > getWidth() - getTotalPaddingRight())
		{
			setText("");
			// Returning true keeps this up event from reaching EditText's own touch handling.
			return true;
		}
		return super.onTouchEvent(event);
	}
}
