package com.jalsavan.jinxiangApp.fragment;

/** The user's expired coupons. */
public class MyCoupon_fragment_stale extends MyCouponListFragment {

    public MyCoupon_fragment_stale() {
        super(2);
    }
}
