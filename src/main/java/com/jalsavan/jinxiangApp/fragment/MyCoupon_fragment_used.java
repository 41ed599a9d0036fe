package com.jalsavan.jinxiangApp.fragment;

/** The user's used coupons. */
public class MyCoupon_fragment_used extends MyCouponListFragment {

    public MyCoupon_fragment_used() {
        super(1);
    }
}
