package com.jalsavan.jinxiangApp.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.ViewGroup;

import com.jalsavan.jinxiangApp.fragment.MyCoupon_fragment_stale;
import com.jalsavan.jinxiangApp.fragment.MyCoupon_fragment_usable;
import com.jalsavan.jinxiangApp.fragment.MyCoupon_fragment_used;
import com.jalsavan.jinxiangApp.fragment.MyInvestActivity_fragment_all;
import com.jalsavan.jinxiangApp.fragment.MyInvestActivity_fragment_four;
import com.jalsavan.jinxiangApp.fragment.MyInvestActivity_fragment_item_once;
import com.jalsavan.jinxiangApp.fragment.MyInvestActivity_fragment_item_three;
import com.jalsavan.jinxiangApp.fragment.MyInvestActivity_fragment_item_two;
import com.jalsavan.jinxiangApp.fragment.MyPrize_fragment_already;
import com.jalsavan.jinxiangApp.fragment.MyPrize_fragment_stay;
import com.jalsavan.jinxiangApp.fragment.RedPacket_Unused_frg;
import com.jalsavan.jinxiangApp.fragment.RedPacket_Used_frg;
import com.jalsavan.jinxiangApp.fragment.RedPacket_outdate_frg;
import com.jalsavan.jinxiangApp.fragment.fragment_four_item;
import com.jalsavan.jinxiangApp.fragment.fragment_item;
import com.jalsavan.jinxiangApp.fragment.fragment_three_item;
import com.jalsavan.jinxiangApp.fragment.fragment_two_item;

import java.util.ArrayList;
import java.util.List;

public class ProductViewpagerAdpter extends FragmentPagerAdapter {

    private List<Fragment> list;
    private FragmentManager fm;
    private int Orderby;
    private String create_time=null;

    public String getCreate_time() {
        return create_time;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }

    public int getOrderby() {
        return Orderby;
    }
    public void setOrderby(int orderby) {
        Orderby = orderby;
    }
    private ArrayList<String> tablist=new ArrayList<>();
    public void setList(List<Fragment> list) {
        this.list = list;
    }
    public ProductViewpagerAdpter(FragmentManager fm) {
        super(fm);
        this.fm=fm;
    }
    @Override
    public Fragment getItem(int position) {

        return list.get(position);
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        tablist.add(makeFramentName(container.getId(), (int) getItemId(position)));
        return super.instantiateItem(container, position);
    }

    /**
     * 更新标识
     */
    public void update(int item) {
        Fragment fragment=fm.findFragmentByTag(tablist.get(item));
        switch (item){
            case 0:
                ((fragment_item)fragment).update(Orderby);
                break;
            case 1:
                ((fragment_two_item)fragment).update(Orderby);
                break;
            case 2:
                ((fragment_three_item)fragment).update(Orderby);
                break;
            case 3:
                ((fragment_four_item)fragment).update(Orderby);
                break;
        }
    }

    /**
     * 更新标识（投资记录专用）
     */

    public void updateMyInvestActivity(int item){
        Fragment fragment=fm.findFragmentByTag(tablist.get(item));
        switch (item){
            case 0:
                ((MyInvestActivity_fragment_all)fragment).update(Orderby);
                break;
            case 1:
                ((MyInvestActivity_fragment_item_once)fragment).update(Orderby);
                break;
            case 2:
                ((MyInvestActivity_fragment_item_two)fragment).update(Orderby);
                break;
            case 3:
                ((MyInvestActivity_fragment_item_three)fragment).update(Orderby);
                break;
            case 4:
                ((MyInvestActivity_fragment_four)fragment).update(Orderby);
                break;
        }
    }
    public void upadtecreate_time(int item) {
        Fragment fragment=fm.findFragmentByTag(tablist.get(item));
        switch (item){
            case 0:
                ((RedPacket_Unused_frg)fragment).create_time(create_time);
                break;
            case 1:
                ((RedPacket_Used_frg)fragment).create_time(create_time);
                break;
            case 2:
                ((RedPacket_outdate_frg)fragment).create_time(create_time);
                break;
        }
    }

    public void upadteCoupon_time(int item) {
        Fragment fragment=fm.findFragmentByTag(tablist.get(item));
        switch (item){
            case 0:
                ((MyCoupon_fragment_usable)fragment).set(Orderby);
                break;
            case 1:
                ((MyCoupon_fragment_used)fragment).set(Orderby);
                break;
            case 2:
                ((MyCoupon_fragment_stale)fragment).set(Orderby);
                break;
        }
    }

    public void upadtePrize_time(int item){
        Fragment fragment=fm.findFragmentByTag(tablist.get(item));
        switch (item){
            case 0:
                ((MyPrize_fragment_stay)fragment).setPrize(Orderby);
                break;
            case 1:
                ((MyPrize_fragment_already)fragment).setPrize(Orderby);
                break;
        }

    }

    public static String makeFramentName(int viewId, int index) {
        return "android:switcher:" + viewId + ":" + index;
    }
}
