/*
 * Draws one month as a grid seven columns wide and six 40 dp rows tall. The first day's column
 * comes from its day of week, with Sunday as column 0. The shown month (year, month) is kept apart
 * from the selection (selYear, selMonth, selDay). So the red selection circle appears only while
 * the selected date lies in the shown month. changeMonth moves the shown month, resets the
 * selection to day 1 and notifies the listener. Marked days are matched as yyyy-MM-dd strings.
 */
package com.jalsavan.jinxiangApp.datepicker.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.View;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * Grid of one month's days, Sunday first, six rows. Holds the month shown, the selected day and
 * the marked (repayment) days.
 */
public class MonthView extends View {

    public interface OnPageChangeListener {
        void onYearChange(int year);

        void onMonthChange(int month);
    }

    /**
     * Month is 1-based, while Calendar months are 0-based. That is why 1 is added when reading
     * today and subtracted in firstDay.
     */
    private int year, month; // the month shown, 1-12
    private int selYear, selMonth, selDay;
    private List<String> marked = new ArrayList<String>();
    private OnPageChangeListener listener;
    private final float cellHeight;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public MonthView(Context context) {
        super(context);
        float density = getResources().getDisplayMetrics().density;
        cellHeight = 40 * density;
        paint.setTextSize(15 * density);
        paint.setTextAlign(Paint.Align.CENTER);
        Calendar today = Calendar.getInstance();
        year = selYear = today.get(Calendar.YEAR);
        month = selMonth = today.get(Calendar.MONTH) + 1;
        selDay = today.get(Calendar.DAY_OF_MONTH);
    }

    public void setOnPageChangeListener(OnPageChangeListener listener) {
        this.listener = listener;
    }

    /** Selects the day given as yyyy-MM-dd. */
    public void setData(String date) {
        // Needs at least three dash-separated numbers. Fewer parts throw
        // ArrayIndexOutOfBoundsException, and a non-number throws NumberFormatException. The shown
        // month does not change.
        String[] parts = date.trim().split("-");
        selYear = Integer.parseInt(parts[0]);
        selMonth = Integer.parseInt(parts[1]);
        selDay = Integer.parseInt(parts[2]);
        invalidate();
    }

    /** Shows a month; unless keepSelection, its first day becomes the selected one. */
    void showMonth(int year, int month, boolean keepSelection) {
        this.year = year;
        this.month = month;
        if (!keepSelection) {
            selYear = year;
            selMonth = month;
            selDay = 1;
        }
        invalidate();
    }

    /** Moves by step months and tells the listener. */
    void changeMonth(int step) {
        // Flattens year and month into one month count, so a step crosses year ends. From year Y,
        // month 12, step 1: Y*12+11+1 = (Y+1)*12, which gives year Y+1, month 1. From month 1,
        // step -1 gives (Y-1)*12+11, which is year Y-1, month 12.
        int index = year * 12 + month - 1 + step;
        // Compared before showMonth overwrites year.
        boolean yearChanged = index / 12 != year;
        // Passing false moves the selection to day 1 of the new month.
        showMonth(index / 12, index % 12 + 1, false);
        if (listener != null) {
            if (yearChanged) {
                listener.onYearChange(year);
            }
            listener.onMonthChange(month);
        }
    }

    void setMarked(List<String> dates) {
        // Copies the list, so later changes to the caller's list do not change the marks.
        marked = new ArrayList<String>(dates);
        invalidate();
    }

    int getYear() {
        return year;
    }

    int getMonth() {
        return month;
    }

    String getSelectedDate() {
        // Uses the same zero-padded format as the marked strings.
        return String.format("%04d-%02d-%02d", selYear, selMonth, selDay);
    }

    /** Selects the day drawn at x, y (view coordinates); a blank cell is ignored. */
    void selectAt(float x, float y) {
        // Row is y divided by cell height, and column is x*7/width. With a width of 700, a cell
        // height of 80 and a tap at (250, 100), that gives row 1, column 2 and index 9. If the
        // month starts in column 3, the tap selects day 9-3+1 = 7.
        int index = (int) (y / cellHeight) * 7 + (int) (x * 7 / getWidth());
        int day = index - firstColumn() + 1;
        if (day >= 1 && day <= daysInMonth()) {
            selYear = year;
            selMonth = month;
            selDay = day;
            invalidate();
        }
    }

    private Calendar firstDay() {
        Calendar c = Calendar.getInstance();
        // clear() drops today's time and other fields, so the Calendar holds exactly the first of
        // the shown month.
        c.clear();
        c.set(year, month - 1, 1);
        return c;
    }

    private int firstColumn() {
        // DAY_OF_WEEK runs from SUNDAY=1 to SATURDAY=7, so this gives columns 0 to 6.
        return firstDay().get(Calendar.DAY_OF_WEEK) - Calendar.SUNDAY;
    }

    private int daysInMonth() {
        return firstDay().getActualMaximum(Calendar.DAY_OF_MONTH);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Six rows always fit. A 31-day month starting in column 6 ends at position 36, which is
        // inside 42 cells.
        setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), (int) (cellHeight * 6));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cellWidth = getWidth() / 7f;
        // The radius is 40% of the shorter cell side, so the circle stays inside its cell.
        float radius = Math.min(cellWidth, cellHeight) * 0.4f;
        int first = firstColumn();
        boolean selectedShown = selYear == year && selMonth == month;
        for (int day = 1; day <= daysInMonth(); day++) {
            // Position first+day-1 gives the column (mod 7) and the row (div 7). With first 3, day
            // 7 is at position 9, which is column 2, row 1.
            float cx = ((first + day - 1) % 7 + 0.5f) * cellWidth;
            float cy = ((first + day - 1) / 7 + 0.5f) * cellHeight;
            boolean selected = selectedShown && day == selDay;
            if (selected) {
                paint.setColor(Color.RED);
                canvas.drawCircle(cx, cy, radius, paint);
            }
            paint.setColor(selected ? Color.WHITE : Color.BLACK);
            // ascent is negative, so this shift puts the text's visual middle at cy.
            canvas.drawText(String.valueOf(day), cx, cy - (paint.ascent() + paint.descent()) / 2, paint);
            if (marked.contains(String.format("%04d-%02d-%02d", year, month, day))) {
                // A small dot under the number. It is white on the red selection circle and orange
                // elsewhere.
                paint.setColor(selected ? Color.WHITE : 0xFFFF8800);
                canvas.drawCircle(cx, cy + radius * 0.7f, radius * 0.12f, paint);
            }
        }
    }
}
