/*
 * Shows the signed-in user's saved receiver address. onCreate injects the views, sets up the title
 * bar and edit icon, then posts a "uc_address" request carrying the local user's name and
 * password. The response is parsed on the request thread and handed to the main-thread callback.
 * That callback either reveals the empty-state layout, or fills the name, phone and address views
 * and copies the address fields into the private "ss" preferences. The edit icon opens
 * UpdateNewReceiverAddressActivity; with no local user no request is sent.
 */
package com.jalsavan.jinxiangApp;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.jalsavan.jinxiangApp.application.App;
import com.jalsavan.jinxiangApp.customview.SDSimpleTitleView;
import com.jalsavan.jinxiangApp.model.LocalUserModel;
import com.jalsavan.jinxiangApp.model.RequestModel;
import com.jalsavan.jinxiangApp.model.act.Uc_AddressModel;
import com.jalsavan.jinxiangApp.server.InterfaceServer;
import com.sunday.ioc.SDIoc;
import com.sunday.ioc.annotation.ViewInject;
import com.ta.sunday.http.impl.SDAsyncHttpResponseHandler;

import java.util.HashMap;
import java.util.Map;

import org.apache.http.Header;

public class MyReceiverAddressActivity extends BaseActivity implements View.OnClickListener {

    @ViewInject(id = R.id.act_myreceiver_address_title)
    private SDSimpleTitleView mTitle = null;

    @ViewInject(id=R.id.act_myreceiver_address_recipients)
    private TextView username = null;

    @ViewInject(id = R.id.act_myreceiver_address_number)
    private TextView phone = null;

    @ViewInject(id = R.id.act_myreceiver_address_address)
    private TextView address = null;

    @ViewInject(id = R.id.myaddress_update)
    private ImageView iv = null;

    @ViewInject(id = R.id.myaddress_ll)
    private LinearLayout ll = null;

    @ViewInject(id = R.id.address_rl)
    private LinearLayout rl = null;

    /**
     * Set twice per response: once on the request thread by the parser, then again on the main
     * thread from the callback's tag, which carries the same parsed object.
     */
    private Uc_AddressModel address_info = null;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_receiver_address);
        // The @ViewInject fields are declared null and assigned nowhere else, so this must follow
        // setContentView and come before any init method that touches mTitle, iv or the text
        // views.
        SDIoc.injectView(MyReceiverAddressActivity.this);
        initTitle();
        initOnClickListener();
        initData();

        App.getInstance().addActivity(this);
    }

    private void initOnClickListener() {
        iv.setOnClickListener(this);
    }

    private void initTitle() {
        mTitle.setTitle("收货地址");

        mTitle.setLeftButtonImage(R.drawable.ico_back, new SDSimpleTitleView.OnLeftButtonClickListener() {
            @Override
            public void onLeftBtnClick(View v) {
                finish();
            }
        },null);
    }


    private void initData(){
        // Without a stored local user the method does nothing, so neither ll nor rl is made
        // visible here.
        LocalUserModel user=App.getApplication().getmLocalUser();
        if (user!= null){
            Map<String,Object> mapData=new HashMap<String, Object>();
            mapData.put("act","uc_address");
            mapData.put("r_type",1);
            mapData.put("email",user.getUserName());
            mapData.put("pwd",user.getUserPassword());
            RequestModel model = new RequestModel(mapData);

            // The object returned from onSuccessInRequestThread is what onSuccessInMainThread
            // reads back as tag, so parsing stays off the main thread.
            SDAsyncHttpResponseHandler handler = new SDAsyncHttpResponseHandler() {
                @Override
                public Object onSuccessInRequestThread(int statusCode, Header[] headers, String content) {
                    address_info = JSON.parseObject(content,Uc_AddressModel.class);
                    return address_info;
                }

                @Override
                public void onStartInMainThread(Object tag) {
                    showLoadingDialog("请稍候...");
                }

                @Override
                public void onFinishInMainThread(Object tag) {
                    hideLoadingDialog();
                }

                @Override
                public void onSuccessInMainThread(int statusCode, Header[] headers, String content, Object tag) {
                    address_info = (Uc_AddressModel)tag;

                    // A null parse result shows the empty-state layout rl; otherwise the filled
                    // layout ll is shown.
                    if (address_info==null){
                        rl.setVisibility(LinearLayout.VISIBLE);
                    }else{

                        ll.setVisibility(LinearLayout.VISIBLE);
                        username.setText(address_info.getAddress_info().getReal_name());
                        phone.setText(address_info.getAddress_info().getMobile());
                        String addressname = address_info.getAddress_info().getAddress();

                        // The stored address is expected to join its two parts with '+'. For
                        // "A+B", i is 1, xxaddress is "B", shaddress is "A", and the view shows
                        // "AB".
                        int i=addressname.indexOf("+");
                        String xxaddress =addressname.substring(i+1,addressname.length());
                        String shaddress =addressname.substring(0,i);

                        address.setText(shaddress+xxaddress);

                        // The raw address, still containing '+', goes into preferences along with
                        // name, phone, code and id, while only the joined form is displayed.
                        SharedPreferences sharedPreferences = getSharedPreferences("ss", Context.MODE_PRIVATE);
                        SharedPreferences.Editor editor = sharedPreferences.edit();
                        // 用putString的方法保存数据
                        editor.putString("real_name", address_info.getAddress_info().getReal_name());
                        editor.putString("phone",address_info.getAddress_info().getMobile());
                        editor.putString("address",address_info.getAddress_info().getAddress());
                        editor.putString("code",address_info.getAddress_info().getCode());
                        editor.putString("id",address_info.getAddress_info().getId());
                        // 提交当前数据
                        editor.commit();

                    }
                }
            };
            InterfaceServer.getInstance().requestInterface(model,handler,true);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            // Only iv is given this listener, so this is the only case that can arrive.
            case R.id.myaddress_update://修改按钮

                // Started without asking for a result, and initData runs only from onCreate, so
                // the address shown here is not reloaded when the user comes back.
                Intent i=new Intent(this,UpdateNewReceiverAddressActivity.class);
                startActivity(i);
                break;
            default:
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // finish() is called before the default back handling, which would also finish the
        // activity.
        finish();
        super.onBackPressed();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only defers to the base class; this screen starts nothing for a result.
        super.onActivityResult(requestCode, resultCode, data);
    }
}
