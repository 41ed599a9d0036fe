/*
 * Draws a light gray full ring, then a red arc that starts at the top and sweeps clockwise by
 * progress * 3.6 degrees, then centered text. The text is the STATUS label for the current status,
 * or the whole-number percent when status is 1 or outside the array. The setters store or clamp
 * their value and invalidate. onDraw recomputes the geometry from the current size on each pass.
 */
package com.jalsavan.jinxiangApp.customview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * A ring whose arc covers the given percent, with the deal's status (or the percent while it is
 * open for investment) in the middle.
 */
public class RoundProgressBar extends View {
	/**
	 * Indexed by status. Index 1 is empty because that status shows the percent instead.
	 */
	private static final String[] STATUS = { "待投资", "", "满标", "流标", "还款中", "已还清" };
	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final RectF oval = new RectF();
	private float progress;
	private int status;

	public RoundProgressBar(Context context, AttributeSet attrs) {
		super(context, attrs);
		setDefaultConfig();
	}

	public void setDefaultConfig() {
		progress = 0;
		status = 1;
		invalidate();
	}

	public void setStatus(int status) {
		this.status = status;
		invalidate();
	}

	public void setProgress(float percent) {
		// Clamped to the range 0 to 100. For example, 120 becomes 100 and draws a full ring, and
		// -5 becomes 0.
		progress = Math.max(0, Math.min(100, percent));
		invalidate();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		// The stroke is 4dp. The oval is inset by the stroke so the ring stays inside the square
		// on the shorter side.
		float stroke = getResources().getDisplayMetrics().density * 4;
		float size = Math.min(getWidth(), getHeight());
		oval.set(stroke, stroke, size - stroke, size - stroke);
		paint.setStyle(Paint.Style.STROKE);
		paint.setStrokeWidth(stroke);
		paint.setColor(Color.LTGRAY);
		canvas.drawArc(oval, 0, 360, false, paint);
		paint.setColor(Color.RED);
		// An angle of -90 starts the arc at twelve o'clock. For example, 37.5 percent gives a 135
		// degree arc.
		canvas.drawArc(oval, -90, progress * 3.6f, false, paint);
		paint.setStyle(Paint.Style.FILL);
		paint.setTextAlign(Paint.Align.CENTER);
		paint.setTextSize(size / 6);
		String text = status >= 0 && status < STATUS.length && status != 1 ? STATUS[status] : (int) progress + "%";
		// The baseline is shifted by half of ascent plus descent, so the text is vertically
		// centered on the middle of the square.
		canvas.drawText(text, size / 2, size / 2 - (paint.ascent() + paint.descent()) / 2, paint);
	}
}
