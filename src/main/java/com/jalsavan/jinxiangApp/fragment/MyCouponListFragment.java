package com.jalsavan.jinxiangApp.fragment;

import com.jalsavan.jinxiangApp.adapter.MyCouponAdapter;
import com.jalsavan.jinxiangApp.adapter.SDBaseAdapter;
import com.jalsavan.jinxiangApp.model.CouponActItemModel;
import com.jalsavan.jinxiangApp.model.PageModel;
import com.jalsavan.jinxiangApp.model.act.Uc_CouponActModel;

import java.util.List;

/**
 * The user's coupons of one status (0 usable, 1 used, 2 expired), sent with the filter as "type":
 * 0 all, 1 cash coupons (coupon_type 2), 2 earnings coupons (coupon_type 1).
 */
public abstract class MyCouponListFragment extends UcListFragment<CouponActItemModel, Uc_CouponActModel> {

    protected MyCouponListFragment(int status) {
        super(Uc_CouponActModel.class, "uc_coupon", status, "type");
    }

    /** Reloads with the filter that MyCouponSearchActivity picked. */
    public void set(int filter) {
        reload(filter);
    }

    @Override
    protected SDBaseAdapter<CouponActItemModel> createAdapter(List<CouponActItemModel> listModel) {
        MyCouponAdapter adapter = new MyCouponAdapter(listModel, getActivity());
        adapter.setFragment(this);
        return adapter;
    }

    @Override
    protected PageModel getPage(Uc_CouponActModel actModel) {
        return actModel.getPage();
    }

    @Override
    protected List<CouponActItemModel> getItems(Uc_CouponActModel actModel) {
        return actModel.getItems();
    }
}
