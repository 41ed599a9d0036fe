/*
 * Shows a centered dialog where the user types an investment amount and sees the expected
 * interest, recalculated on every edit. The term, term type and annual rate arrive as strings and
 * are parsed inside the text watcher on each edit, so a non-numeric value throws there rather than
 * when the dialog opens. A separate helper hides the soft keyboard for a given field.
 */
package com.jalsavan.jinxiangApp;

import android.annotation.TargetApi;
import android.app.Dialog;
import android.content.Context;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextWatcher;
import android.text.style.AbsoluteSizeSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

public class DialogCalculate {

    public static void Calculate(Context context, final String repaytime, final String repaytime_type, final String rate) {
        final View view_pref_item_e = LayoutInflater.from(context).inflate(R.layout.act_dialog_calculate, null);
        final Dialog dialog = new Dialog(context, R.style.FullHeightDialog);
        //设置居中
        dialog.getWindow().setGravity(Gravity.CENTER);
        //初始化
        final TextView edt_money = (TextView) view_pref_item_e.findViewById(R.id.act_dialog_calcullate_edt_money);
        final TextView tv_moneylook = (TextView) view_pref_item_e.findViewById(R.id.act_dialog_calcullate_money_look);
        final TextView textview = (TextView) view_pref_item_e.findViewById(R.id.textview);

        Button btn_cancel = (Button) view_pref_item_e.findViewById(R.id.dialog_qx);
        btn_cancel.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                dialog.dismiss();


            }
        });
        // Size 10 with dip set to true, so only the hint renders at 10 density-independent pixels
        // while typed text keeps the field's own size.
        AbsoluteSizeSpan ass = new AbsoluteSizeSpan(10,true);

        SpannableString spannableString = new SpannableString("请输入投资金额");

        spannableString.setSpan(ass,0,spannableString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);    //设定提示的字体大小
        edt_money.setHint(spannableString);
        edt_money.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            @TargetApi(16)
            public void afterTextChanged(Editable s) {
                // Calculates only when the text contains at least one digit; otherwise the result
                // is cleared and the prompt view is shown again.
                if (edt_money.getText().toString().matches(".*\\d.*")) {
                    Double d_mount = Double.parseDouble(edt_money.getText().toString());
                    int i_time = Integer.parseInt(repaytime);
                    int type = Integer.parseInt(repaytime_type);
                    // A nonzero type counts the term in months of 30 days each, type 0 counts it
                    // in days; e.g. term 3 with type 1 gives 90 days.
                    if (type != 0) {
                        i_time = i_time * 30;
                    }
                    Double Rate = Double.parseDouble(rate);
                    // Simple interest on a 360-day year with the rate as a percent: 10000 at 8.5
                    // for 90 days gives 10000*8.5*90/360/100 = 212.5.
                    Double earn = d_mount * Rate * i_time / 360 / 100;
                    Double earn1 = Double.parseDouble(String.format("%.2f", earn));
                    // Truncates to cents instead of rounding: 1000 at 6 for 10 days is 1.6667,
                    // formatted as 1.67, which exceeds the raw value, so 0.01 is taken off to show
                    // 1.66.
                    if (earn1 - earn > 0) {
                        earn1 = earn1 - 0.01;
                    }
                    tv_moneylook.setText("￥" + String.format("%.2f", earn1));
                    textview.setVisibility(View.GONE);
                } else {
                    tv_moneylook.setText("");
                    textview.setVisibility(View.VISIBLE);
                }
            }
        });


        dialog.setContentView(view_pref_item_e);
        dialog.setCanceledOnTouchOutside(true);
        //用户可以点击后退键关闭Dialog
        dialog.setCancelable(true);
        dialog.show();
    }
    /**
     * Hides the soft keyboard attached to the given field's window; flag 0 adds no extra hide
     * conditions.
     */
    public static void closeKeybord(EditText mEditText, Context mContext) {
        InputMethodManager imm = (InputMethodManager) mContext
                .getSystemService(Context.INPUT_METHOD_SERVICE);

        imm.hideSoftInputFromWindow(mEditText.getWindowToken(), 0);
    }
}
