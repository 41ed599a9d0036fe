/*
 * Draws a rounded horizontal progress bar and animates its red fill toward a target percentage.
 * setProgressValue stores the target and starts a Handler loop that, every 100 ms, raises the
 * shown step i by one, writes it as a percentage into the attached TextView and redraws, until i
 * reaches the target. onDraw paints the grey track from two end circles and a rectangle, then the
 * red fill up to i.
 */
package com.jalsavan.jinxiangApp.customview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

public class Myprogress extends View {
	private int sizeWidth;
	private int sizeHeight;
	private Paint paint;
	private int progressValue;
	private TextView textView;

	public int getI() {
		return i;
	}

	public void setI(int i) {
		this.i = i;
	}

	/**
	 * Current animated percent, starting at 0. setProgressValue does not reset it, so a new target
	 * below i leaves the bar where it is; setI can move it.
	 */
	private int i=0;
	public TextView getTextView() {
		return textView;
	}

	public void setTextView(TextView textView) {
		this.textView = textView;
	}

	public int getProgressValue() {
		return progressValue;
	}
	/**
	 * Bound to the looper of the thread that creates the view. Each tick needs textView to be set
	 * first, since setText is called on it without a null check.
	 */
	private Handler handler=new Handler() {
		@Override
		public void handleMessage(Message msg) {
			if(msg.what==0){
				if(i<progressValue){
					textView.setText(i+1+"%");
					i++;
					invalidate();
					handler.sendEmptyMessageDelayed(0,100);
				}

			}
		}
	};
	public void setProgressValue(int progressValue) {
		this.progressValue = progressValue;
		handler.sendEmptyMessage(0);
	}

	public Myprogress(Context context) {
		this(context, null);
	}

	public Myprogress(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public Myprogress(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		// The spec sizes become the inner track size, and padding is added on top of them for the
		// measured size.
		sizeWidth = MeasureSpec.getSize(widthMeasureSpec);
		sizeHeight = MeasureSpec.getSize(heightMeasureSpec);
		setMeasuredDimension(sizeWidth + getPaddingLeft() + getPaddingRight(), sizeHeight
				+ getPaddingTop() + getPaddingBottom());
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		paint = new Paint();
		paint.setColor(Color.parseColor("#e6e6e6"));
		paint.setStyle(Paint.Style.FILL);
		paint.setAntiAlias(true);
		canvas.drawCircle(sizeHeight / 2 + getPaddingLeft(), sizeHeight / 2 + getPaddingTop(),
				sizeHeight / 2, paint);
		canvas.drawRect(sizeHeight / 2 + getPaddingLeft(), getPaddingTop(),
				sizeWidth - sizeHeight / 2 + getPaddingLeft(), sizeHeight + getPaddingTop(), paint);
		canvas.drawCircle(sizeWidth - sizeHeight / 2 + getPaddingLeft(), sizeHeight / 2
						+ getPaddingTop(),
				sizeHeight / 2, paint);
        // A target of 0 shows only the track and sets the label to 0%. A negative target shows the
        // track alone.
        if (progressValue==0){
			if(textView!=null){
				textView.setText("0%");

			}

		}else if(progressValue>0){
			paint.setColor(Color.parseColor("#ed6262"));

			// This uses the animated i, not progressValue. Multiplying before dividing keeps
			// integer precision: width 300, height 20 and i 50 give 280*50/100+10 = 150, and i 100
			// reaches the track's end at 290 whatever the padding.
			int progressLength=(sizeWidth-sizeHeight)*i/100+sizeHeight/2;
			// At i 0 the fill end equals the left cap centre, so the red part is a single circle.
			canvas.drawCircle(sizeHeight / 2 + getPaddingLeft(), sizeHeight / 2 + getPaddingTop(),
					sizeHeight / 2, paint);
			canvas.drawRect(sizeHeight / 2 + getPaddingLeft(), getPaddingTop(),
					progressLength + getPaddingLeft(), sizeHeight + getPaddingTop(), paint);
			canvas.drawCircle(progressLength+getPaddingLeft() , sizeHeight / 2
							+ getPaddingTop(),
					sizeHeight / 2, paint);

		}



	}

}
