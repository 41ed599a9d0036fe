package com.jalsavan.jinxiangApp.fragment;

/** The user's waiting prizes. */
public class MyPrize_fragment_stay extends MyPrizeListFragment {

    public MyPrize_fragment_stay() {
        super(0);
    }
}
