package com.jalsavan.jinxiangApp.fragment;

/** The user's sent prizes. */
public class MyPrize_fragment_already extends MyPrizeListFragment {

    public MyPrize_fragment_already() {
        super(1);
    }
}
