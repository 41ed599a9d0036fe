/*
 * Shows a drawable, given by resource id to the constructor, as the background of a title-less
 * dialog's root layout. A tap anywhere on that layout dismisses the dialog.
 */
package com.jalsavan.jinxiangApp;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;

public class NewFunctionDialog extends Dialog {

    private LinearLayout mbg = null;
    private int imgResource;

    public NewFunctionDialog(Context context,int img) {
        super(context, R.style.dialogBase_Menu);
        imgResource = img;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Window features must be requested before setContentView, so this order is required.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_new_function_dialog);
        init();
    }

    private void init() {
        mbg = (LinearLayout) findViewById(R.id.dialog_new_function_bg);

        mbg.setBackgroundResource(imgResource);

        mbg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }
}
