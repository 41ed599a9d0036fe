/*
 * Builds a dialog, without showing it, that wraps a caller's view in a preset layout with confirm
 * and cancel buttons. The caller supplies the confirm click handler, cancel only dismisses, and
 * the caller must call show() on the returned dialog.
 */
package com.jalsavan.jinxiangApp.datepicker.utils;

import android.app.Dialog;
import android.content.Context;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.jalsavan.jinxiangApp.R;

public class DialogUtil {

    public static Dialog createWeekDialog(View v, final Context context, boolean isSingleChoice,
                                          String str, boolean cancel, View.OnClickListener l) {

        LayoutInflater inflater = LayoutInflater.from(context);
        View viewDialog = inflater.inflate(R.layout.dialog_nubber_layout, null);

        final DisplayMetrics dm = context.getResources().getDisplayMetrics();

        LinearLayout linear= (LinearLayout)viewDialog.findViewById(R.id.view_content);
        // widthPixels*5/5 is the full screen width, e.g. 1080*5/5 = 1080, and the view fills the
        // content area's height.
        linear.addView(v, new LinearLayout.LayoutParams(dm.widthPixels*5/5, LinearLayout.LayoutParams.MATCH_PARENT));

        Button sure = (Button)viewDialog.findViewById(R.id.dialog_ensure_button_sure);
        RelativeLayout cancels = (RelativeLayout)viewDialog.findViewById(R.id.dialog_ensure_layout_cancel);



        // Confirm runs only the caller's listener, so closing the dialog after confirm is up to
        // that listener.
        sure.setOnClickListener(l);

        final Dialog dialog = new Dialog(context, R.style.custom_dialog);
        Button cancelButton = (Button)viewDialog.findViewById(R.id.dialog_ensure_button_cancel);
        cancelButton.setOnClickListener(new View.OnClickListener(){

            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        // Lets the back key dismiss the dialog as well as the cancel button.
        dialog.setCancelable(true);
        dialog.setContentView(viewDialog, new LinearLayout.LayoutParams(dm.widthPixels*5/5, LinearLayout.LayoutParams.MATCH_PARENT));

        return dialog;
    }

}
