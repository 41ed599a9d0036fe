/*
 * Renders each red-packet row by its state code and, for a withdrawable packet, sends a withdrawal
 * request from the row's button. getItemView branches on getOver_now. State 1 shows a red "apply
 * for withdrawal" button whose click builds a "uc_bonus_carry" request with the local user's name,
 * password and the packet id. States 2 and 3 grey the row out as used or expired. The reply is
 * parsed off the main thread into a BaseActModel, and then on the main thread shows a failure or
 * success dialog. On success the row is relabelled and the host fragment, set through setFragment
 * and cast to RedPacket_Unused_frg, is asked to refresh.
 */
package com.jalsavan.jinxiangApp.adapter;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.jalsavan.jinxiangApp.R;
import com.jalsavan.jinxiangApp.application.App;
import com.jalsavan.jinxiangApp.customview.CustomAlertDialog;
import com.jalsavan.jinxiangApp.fragment.RedPacket_Unused_frg;
import com.jalsavan.jinxiangApp.model.LocalUserModel;
import com.jalsavan.jinxiangApp.model.RedpacketActItemModel;
import com.jalsavan.jinxiangApp.model.RequestModel;
import com.jalsavan.jinxiangApp.model.act.BaseActModel;
import com.jalsavan.jinxiangApp.server.InterfaceServer;
import com.jalsavan.jinxiangApp.utils.DialogUtil;
import com.jalsavan.jinxiangApp.utils.SDViewBinder;
import com.jalsavan.jinxiangApp.utils.ViewHolder;
import com.ta.sunday.http.impl.SDAsyncHttpResponseHandler;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.http.Header;

public class MyRedpacketAdapter extends SDBaseAdapter<RedpacketActItemModel> {
    /**
     * Holds the show_err text of the most recent reply; one field shared by every row and
     * overwritten on each response.
     */
    private String msg;
    /**
     * Host fragment; the success branch casts it to RedPacket_Unused_frg and calls refreshDialog,
     * so it must be set to that type before a successful reply arrives.
     */
    private Fragment   fragment;

    public Fragment getFragment() {
        return fragment;
    }

    public void setFragment(Fragment fragment) {
        this.fragment = fragment;
    }
    public MyRedpacketAdapter(List<RedpacketActItemModel> listModel, Activity activity) {
        super(listModel, activity);
    }
    @Override
    public View getItemView(int position, View convertView, ViewGroup parent, final RedpacketActItemModel model) {
        // A fresh DialogUtil per bind, captured by the click handler below to show the loading
        // dialog.
        final DialogUtil mDialogUtil = new DialogUtil(mActivity);
        // Inflates only when the list has no recycled row to reuse; a reused row still carries the
        // previous row's text, colours and listener until the branches below overwrite them.
        if (convertView == null) {
            convertView = mActivity.getLayoutInflater().inflate(R.layout.item_lsv_redpacket, null);
        }

        final TextView  tvRedpacketDesc = ViewHolder.get(convertView, R.id.item_lsv_redpacket_tv_redpacket_desc);
        final TextView  tvRedpacketName = ViewHolder.get(convertView, R.id.item_lsv_redpacket_tv_redpacket_name);
        final TextView tvRedpacketWithdraw = ViewHolder.get(convertView, R.id.item_lsv_redpacket_btn_withdraw);
        final TextView time=ViewHolder.get(convertView, R.id.time);
        final LinearLayout llRedpacketWithdraw=ViewHolder.get(convertView,R.id.item_lsv_redpacket_ll_withdraw);
        // A null model skips all binding and returns the view unchanged.
        if (model != null) {
            // State 1 shows red text "申请提现" (apply for withdrawal) and the normal background, and
            // arms the withdraw action.
            if (model.getOver_now()==1){
                SDViewBinder.setTextViewColorByColorId(tvRedpacketWithdraw, R.color.red);
                tvRedpacketWithdraw.setText("申请提现");
                llRedpacketWithdraw.setBackgroundResource(R.drawable.redpacket_bg);
                // Validity line is start date, a hyphen, end date and the suffix "有效" (valid).
                time.setText(model.getStart_date()+"-"+model.getEnd_date()+"有效");
                tvRedpacketWithdraw.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        LocalUserModel localUserModel = App.getApplication().getmLocalUser();
                        Map<String, Object> mapData = new HashMap<>();
                        mapData.put("act", "uc_bonus_carry");
                        mapData.put("email", localUserModel.getUserName());
                        mapData.put("pwd", localUserModel.getUserPassword());
                        mapData.put("bonus_id", model.getId());
                        RequestModel requestModel = new RequestModel(mapData);
                        // Callback order: onStartInMainThread shows the loading dialog,
                        // onSuccessInRequestThread parses on a worker thread, its return value
                        // arrives as result in onSuccessInMainThread, and onFinishInMainThread
                        // dismisses the dialog.
                        final SDAsyncHttpResponseHandler handler = new SDAsyncHttpResponseHandler() {
                            private Dialog nDialog = null;

                            @Override
                            public Object onSuccessInRequestThread(int statusCode, Header[] headers, String content) {
                                BaseActModel actModel = null;
                                try {
                                    // A parse failure is printed and returns null, which the
                                    // main-thread callback then ignores, so the user sees only the
                                    // loading dialog close.
                                    actModel = JSON.parseObject(content, BaseActModel.class);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                return actModel;
                            }

                            @Override
                            public void onStartInMainThread(Object result) {
                                nDialog = mDialogUtil.showLoading("申请中...");
                            }

                            @Override
                            public void onFinishInMainThread(Object result) {
                                // nDialog stays null if the start callback never ran, hence the
                                // check.
                                if (nDialog != null) {
                                    nDialog.dismiss();
                                }
                            }

                            @Override
                            public void onSuccessInMainThread(int statusCode, Header[] headers, String content, Object result) {
                                BaseActModel actModel = (BaseActModel) result;
                                if (actModel != null) {
                                    // Only codes 0 (failure) and 1 (success) react; any other code
                                    // leaves just the dismissed loading dialog.
                                    switch (actModel.getResponse_code()) {
                                        case 0:
                                            // Both branches show the server's show_err text as the
                                            // dialog message, whether the result is a failure or a
                                            // success.
                                            msg = actModel.getShow_err();
                                            ImageView img = new ImageView(mActivity);
                                            CustomAlertDialog.Builder builder = new CustomAlertDialog.Builder(mActivity);
                                            builder.setView(img);
                                            builder.setTitle("提现失败");
                                            builder.setMessage(msg);
                                            builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                                @Override
                                                public void onClick(DialogInterface dialog, int which) {
                                                    dialog.dismiss();


                                                }
                                            });
                                            builder.create().show();
                                            break;
                                        case 1:
                                            msg = actModel.getShow_err();
                                            ImageView mimg = new ImageView(mActivity);
                                            CustomAlertDialog.Builder builder1 = new CustomAlertDialog.Builder(mActivity);
                                            builder1.setView(mimg);
                                            builder1.setTitle("提现成功");
                                            builder1.setMessage(msg);
                                            builder1.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                                @Override
                                                public void onClick(DialogInterface dialog, int which) {
                                                    dialog.dismiss();

                                                }
                                            });
                                            builder1.create().show();
                                            // Relabels the button "提现申请中" (withdrawal pending) at
                                            // once, before the fragment's refreshDialog runs.
                                            tvRedpacketWithdraw.setText("提现申请中");
                                            ((RedPacket_Unused_frg) fragment).refreshDialog();
                                            break;
                                        default:
                                            break;
                                    }

                                }
                            }
                        };

                        // Hands the request and handler to the InterfaceServer singleton, which
                        // drives the callbacks above.
                        InterfaceServer.getInstance().requestInterface(requestModel, handler, true);
                    }
                });

            }else if (model.getOver_now()==2){
                // State 2 shows "已使用" (used) in grey.
                tvRedpacketWithdraw.setText("已使用");
                tvRedpacketWithdraw.setTextColor(Color.GRAY);
                time.setText(model.getStart_date()+"-"+model.getEnd_date()+"有效");
                // A no-op listener replaces any withdraw listener left on a recycled state-1 row,
                // so tapping does nothing.
                tvRedpacketWithdraw.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                    }
                });
                llRedpacketWithdraw.setBackgroundColor(Color.GRAY);
                llRedpacketWithdraw.setBackgroundResource(R.drawable.redpacket_bg_past);
            }else if (model.getOver_now()==3){
                // State 3 is "已过期" (expired); clearing the listener drops any withdraw action a
                // recycled row still carries.
                tvRedpacketWithdraw.setOnClickListener(null);
                tvRedpacketWithdraw.setText("已过期");
                tvRedpacketWithdraw.setTextColor(Color.GRAY);
                time.setText(model.getStart_date()+"-"+model.getEnd_date()+"有效");
                llRedpacketWithdraw.setBackgroundResource(R.drawable.redpacket_bg_past);
            }
            // Remark and amount are bound with the not_found string passed as the fallback text.
            SDViewBinder.setTextView(tvRedpacketDesc, model.getRemark(), App.getStringById(R.string.not_found));
            SDViewBinder.setTextView(tvRedpacketName, model.getMoney(), App.getStringById(R.string.not_found));
        }
        return convertView;
    }
}
