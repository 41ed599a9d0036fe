/*
 * Builds a fixed horizontal header of seven weekday labels, Sunday through Saturday, with weekends
 * in red and weekdays in black. All labels are created and added once in the constructor, and
 * nothing else in the class changes them.
 */
package com.jalsavan.jinxiangApp.datepicker.views;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

public class WeekView extends LinearLayout {
    /**
     * tvWeek7 holds Sunday, and tvWeek1 to tvWeek6 hold Monday to Saturday.
     */
    private TextView tvWeek1,tvWeek2,tvWeek3,tvWeek4,tvWeek5,tvWeek6,tvWeek7;


    public WeekView(Context context) {
        super(context);
        setOrientation(LinearLayout.HORIZONTAL);
        // Zero width with weight 1 gives each label an equal seventh of the row, whatever its text
        // length; this one params object is reused for all seven labels.
        LinearLayout.LayoutParams llParams=new LinearLayout.LayoutParams(0,LinearLayout.LayoutParams.WRAP_CONTENT,1);
        tvWeek7=new TextView(context);
        tvWeek7.setGravity(Gravity.CENTER);
        tvWeek7.setTextColor(Color.RED);
        tvWeek7.setText("周日");
        tvWeek1=new TextView(context);
        tvWeek1.setGravity(Gravity.CENTER);
        tvWeek1.setTextColor(Color.BLACK);
        tvWeek1.setText("周一");
        tvWeek2=new TextView(context);
        tvWeek2.setGravity(Gravity.CENTER);
        tvWeek2.setTextColor(Color.BLACK);
        tvWeek2.setText("周二");
        tvWeek3=new TextView(context);
        tvWeek3.setGravity(Gravity.CENTER);
        tvWeek3.setTextColor(Color.BLACK);
        tvWeek3.setText("周三");
        tvWeek4=new TextView(context);
        tvWeek4.setGravity(Gravity.CENTER);
        tvWeek4.setTextColor(Color.BLACK);
        tvWeek4.setText("周四");
        tvWeek5=new TextView(context);
        tvWeek5.setGravity(Gravity.CENTER);
        tvWeek5.setTextColor(Color.BLACK);
        tvWeek5.setText("周五");
        tvWeek6=new TextView(context);
        tvWeek6.setGravity(Gravity.CENTER);
        tvWeek6.setTextColor(Color.RED);
        tvWeek6.setText("周六");
        // Sunday is added first, so the row starts on Sunday and ends on Saturday.
        addView(tvWeek7,llParams);
        addView(tvWeek1,llParams);
        addView(tvWeek2,llParams);
        addView(tvWeek3,llParams);
        addView(tvWeek4,llParams);
        addView(tvWeek5,llParams);
        addView(tvWeek6,llParams);
    }
}
