/*
 * Pages a list of fragments in a ViewPager and records, per page, the tag its fragment is stored
 * under, so that a sort order can later be pushed into that page. instantiateItem saves a tag in
 * the same "android:switcher:viewId:index" form FragmentPagerAdapter uses for its fragments. The
 * update methods look the fragment up by that tag and pass it the stored Orderby. setList must be
 * called before the pager asks for its count.
 */
package com.jalsavan.jinxiangApp.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.ViewGroup;

import com.jalsavan.jinxiangApp.fragment.MyCoupon_fragment_stale;
import com.jalsavan.jinxiangApp.fragment.MyCoupon_fragment_usable;
import com.jalsavan.jinxiangApp.fragment.MyCoupon_fragment_used;
import com.jalsavan.jinxiangApp.fragment.MyPrize_fragment_already;
import com.jalsavan.jinxiangApp.fragment.MyPrize_fragment_stay;

import java.util.ArrayList;
import java.util.List;

public class ProductViewpagerAdpter extends FragmentPagerAdapter {

    /**
     * Supplied through setList; getItem and getCount read it directly.
     */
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
    /**
     * Index is page position, value is that page's fragment tag; unvisited slots hold null.
     */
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
        // Pads with nulls so set() cannot go out of range; for example, a first call for position
        // 2 on an empty list adds three nulls and then fills index 2.
        while (tablist.size() <= position) {
            tablist.add(null);
        }
        tablist.set(position, makeFragmentName(container.getId(), position));
        return super.instantiateItem(container, position);
    }

    /**
     * Pages 0, 1 and 2 are taken to be the usable, used and stale coupon fragments; the page must
     * already have been instantiated so that its tag is recorded.
     */
    public void updateCoupon_time(int item) {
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

    /**
     * Pages 0 and 1 are taken to be the pending and already-received prize fragments.
     */
    public void updatePrize_time(int item){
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

    /**
     * For example, viewId 5 and index 1 give "android:switcher:5:1".
     */
    public static String makeFragmentName(int viewId, int index) {
        return "android:switcher:" + viewId + ":" + index;
    }
}
