/*
 * Shows the "my red packets" screen, with a title bar whose back button closes it and whose right
 * image button reads the cached init data. When that data holds a non-zero red_bonus, the button
 * opens ProjectDetailWebviewActivity with the value passed as the article id. When red_bonus is 0,
 * a "no information" toast is shown instead.
 */
package com.jalsavan.jinxiangApp;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.jalsavan.jinxiangApp.customview.SDSimpleTitleView;
import com.jalsavan.jinxiangApp.dao.InitActDBModelDao;
import com.jalsavan.jinxiangApp.model.act.InitActModel;
import com.jalsavan.jinxiangApp.utils.SDToast;
import com.sunday.ioc.SDIoc;
import com.sunday.ioc.annotation.ViewInject;

/**
 * 我的红包
 */
public class RedPacketActivity extends BaseActivity implements View.OnClickListener {
    @ViewInject(id = R.id.act_redpacket_title)
    private SDSimpleTitleView mTitle = null;
    /**
     * Holds the red_bonus read at the last tap of the right button; 0 means there is nothing to
     * show.
     */
    private int mRedBouns = 0;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_red_packet);
        SDIoc.injectView(this);
        init();
    }

    private void init() {
        // The returned model is not used here; the right button reads the init data again when it
        // is tapped.
        InitActDBModelDao.readInitDB();
        initTitle();
        registeClick();
    }

    private void initTitle() {
        mTitle.setTitle("我的红包");
        mTitle.setLeftButton("返回", R.drawable.ico_back, new SDSimpleTitleView.OnLeftButtonClickListener() {
            @Override
            public void onLeftBtnClick(View button) {
                finish();
            }
        }, null);
        mTitle.setRightButtonImage(R.drawable.read_bnous_bt,new SDSimpleTitleView.OnRightButtonClickListener() {
            @Override
            public void onRightBtnClick(View button) {


                InitActModel model= InitActDBModelDao.readInitDB();
                mRedBouns=model.getRed_bonus();
                if (mRedBouns!=0){
                    Intent intent = new Intent(RedPacketActivity.this, ProjectDetailWebviewActivity.class);
                    intent.putExtra("extra_title", "我的红包");
                    intent.putExtra("extra_not_reflash", true);
                    // The int becomes a string through concatenation, so a red_bonus of 12 is sent
                    // as "12".
                    intent.putExtra("extra_article_id", ""+mRedBouns);
                    startActivity(intent);
                }else {
                    SDToast.showToast("暂无信息");
                }
            }
        },null);
    }

    private void registeClick() {
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            default: {
                break;
            }
        }
    }
}
