/*
 * Shows the real-name verification screen: onCreate injects the annotated views, sets up the title
 * bar and buttons, then fills the form from the locally stored user. If that user already has an
 * ID card number, both fields are shown read-only and the confirm/cancel row is hidden. Otherwise
 * tapping the add button validates the two fields and posts them as the register_idno action,
 * together with the stored login name and password. On a successful reply the local user is
 * updated. If that user has no bank cards, a message to the activity's Handler then opens a dialog
 * offering to add one.
 */
package com.jalsavan.jinxiangApp;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.jalsavan.jinxiangApp.application.App;
import com.jalsavan.jinxiangApp.customview.SDSimpleTitleView;
import com.jalsavan.jinxiangApp.model.LocalUserModel;
import com.jalsavan.jinxiangApp.model.RequestModel;
import com.jalsavan.jinxiangApp.model.act.BaseActModel;
import com.jalsavan.jinxiangApp.server.InterfaceServer;
import com.jalsavan.jinxiangApp.utils.SDInterfaceUtil;
import com.jalsavan.jinxiangApp.utils.SDToast;
import com.jalsavan.jinxiangApp.utils.SDUIUtil;
import com.sunday.ioc.SDIoc;
import com.sunday.ioc.annotation.ViewInject;
import com.ta.sunday.http.impl.SDAsyncHttpResponseHandler;

import java.util.HashMap;
import java.util.Map;

import org.apache.http.Header;

/**
 * 实名认证
 */
public class RealNameActivity extends BaseActivity implements View.OnClickListener {

    @ViewInject(id = R.id.act_add_real_name_title)
    private SDSimpleTitleView mTitle = null;
    @ViewInject(id = R.id.act_add_real_name)
    private EditText mTvRealName = null;
    @ViewInject(id = R.id.act_add_real_id)
    private TextView mTvRealId = null;

    @ViewInject(id = R.id.act_add_real_name_btn_add)
    private Button mBtnAdd = null;
    @ViewInject(id = R.id.act_add_real_name_btn_cancel)
    private Button mBtnCancel = null;
    @ViewInject(id = R.id.ll_realname_qxqr)
    private LinearLayout ll_realname_qxqr = null;

    /**
     * Holds the last values read from the form by validateRegisteParams; both the request and the
     * success callback use them, so validation must run before they are read.
     */
    private String realname = null;
    private String idno = null;

    private LocalUserModel user = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_real_name);
        SDIoc.injectView(this);
        initTitle();
        initOnClickListener();
        initData();

    }

    public void initData() {
        // The fields are locked only for a user with a login name, a password and a non-empty ID
        // card; in every other case the form stays editable and empty.
        user = App.getApplication().getmLocalUser();
        if (user != null) {
            if (user.getUserName() != null && user.getUserPassword() != null) {
                if (!TextUtils.isEmpty(user.getIdCard())) {
                    mTvRealName.setText(user.getRealName());
                    mTvRealId.setText(user.getIdCard());
                    mTvRealName.setEnabled(false);
                    mTvRealId.setEnabled(false);
                    ll_realname_qxqr.setVisibility(View.GONE);
                }
            }
        }

    }

    /**
     * 初始化点击监听
     */
    private void initOnClickListener() {
        mBtnAdd.setOnClickListener(this);
        mBtnCancel.setOnClickListener(this);
    }

    /**
     * 初始化标题栏
     */
    private void initTitle() {
        mTitle.setTitle("实名认证");
        mTitle.setLeftButton("返回", R.drawable.ico_back, new SDSimpleTitleView.OnLeftButtonClickListener() {
            @Override
            public void onLeftBtnClick(View button) {
                finish();
            }
        }, null);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.act_add_real_name_btn_cancel: {
                finish();
                break;
            }
            case R.id.act_add_real_name_btn_add: {
                clickAddRealName();
                break;
            }
            default: {
                break;
            }
        }
    }

    /**
     * 实名认证
     */
    private void clickAddRealName() {
        // Nothing is sent unless both fields are non-empty. Nothing is sent either, and no message
        // is shown, when there is no local user or its name or password is null.
        if (validateRegisteParams()) {
            Map<String, Object> mapData = new HashMap<String, Object>();
            mapData.put("act", "register_idno");
            mapData.put("real_name", realname);
            mapData.put("idno", idno);
            final LocalUserModel user = App.getApplication().getmLocalUser();
            if (user != null) {
                if (user.getUserName() != null && user.getUserPassword() != null) {
                    mapData.put("email", user.getUserName());
                    mapData.put("pwd", user.getUserPassword());
                    RequestModel model = new RequestModel(mapData);
                    SDAsyncHttpResponseHandler handler = new SDAsyncHttpResponseHandler() {

                        // Keeps the loading dialog shown at start so the finish callback can
                        // dismiss it.
                        private Dialog nDialog = null;

                        @Override
                        public Object onSuccessInRequestThread(int statusCode, Header[] headers, String content) {
                            BaseActModel model = null;

                            try {
                                // A body that does not parse as BaseActModel leaves model null,
                                // which the main-thread callback treats as no result through
                                // isActModelNull.
                                model = JSON.parseObject(content, BaseActModel.class);
                            } catch (Exception e) {
                            }
                            return model;
                        }

                        @Override
                        public void onStartInMainThread(Object result) {
                            nDialog = mDialogUtil.showLoading("绑定中...");
                        }

                        @Override
                        public void onFinishInMainThread(Object result) {
                            if (nDialog != null) {
                                nDialog.dismiss();
                            }
                        }

                        @Override
                        public void onSuccessInMainThread(int statusCode, Header[] headers, String content, Object result) {
                            if (!SDInterfaceUtil.isActModelNull((BaseActModel) result)) {
                                BaseActModel model = (BaseActModel) result;
                                // A response_code of 0 means the server refused: its show_err text
                                // is toasted and nothing local changes. Any other code counts as
                                // success, and the same show_err field carries the success
                                // message.
                                if (model.getResponse_code() == 0) {
                                    SDToast.showToast(model.getShow_err());
                                } else {
                                    // The captured user is updated in place and stored back in
                                    // App, so initData and later screens see the new name and ID
                                    // card.
                                    user.setRealName(realname);
                                    user.setIdCard(idno);
                                    App.getApplication().setmLocalUser(user);
                                    SDToast.showToast(model.getShow_err());
                                    if (App.getApplication().getmLocalUser().getBankcard_count().equals("0")) {
                                        // The anonymous response handler here is itself named
                                        // handler, so the activity's Handler field must be
                                        // qualified with RealNameActivity.this; message 1 is the
                                        // only one handleMessage acts on.
                                        RealNameActivity.this.handler.sendEmptyMessage(1);
                                    }

                                }

                            }
                        }
                    };

                    InterfaceServer.getInstance().requestInterface(model, handler, true);
                }
            }
        }
    }

    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 1) {
                alertNext();
            }
            super.handleMessage(msg);
        }
    };

    /**
     * Both buttons finish this activity, the positive one after starting AddBankCardActivity, so
     * leaving the dialog never returns the user to the verification form.
     */
    public void alertNext() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("提示");
        builder.setMessage("您还未绑定银行卡，现在去？");
        /* 确定 */
        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int whichButton) {
                Intent intent = new Intent(RealNameActivity.this, AddBankCardActivity.class);
                startActivity(intent);
                finish();
            }
        });
        /* 取消 */
        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int whichButton) {
                dialog.dismiss();
                finish();
            }
        });
        builder.create().show();
    }

    /**
     * 验证输入参数是否正确
     */
    private boolean validateRegisteParams() {
        // The fields are stored even when validation fails. The checks run in order, so with both
        // fields empty only the name error is shown and the keyboard opens on the name field.
        realname = mTvRealName.getText().toString();
        idno = mTvRealId.getText().toString();
        boolean isSuccess = false;

        if (TextUtils.isEmpty(realname)) {
            SDToast.showToast("姓名不能为空!");
            SDUIUtil.showInputMethod(this, mTvRealName, true);
        } else if (TextUtils.isEmpty(idno)) {
            SDToast.showToast("身份证不能为空!");
            SDUIUtil.showInputMethod(this, mTvRealId, true);
        } else {
            isSuccess = true;
        }

        return isSuccess;
    }

    @Override
    public void onBackPressed() {
        finish();
        super.onBackPressed();
    }
}
