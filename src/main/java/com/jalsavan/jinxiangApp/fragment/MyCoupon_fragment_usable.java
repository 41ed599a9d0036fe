package com.jalsavan.jinxiangApp.fragment;

/** The user's usable coupons. */
public class MyCoupon_fragment_usable extends MyCouponListFragment {

    public MyCoupon_fragment_usable() {
        super(0);
    }
}
