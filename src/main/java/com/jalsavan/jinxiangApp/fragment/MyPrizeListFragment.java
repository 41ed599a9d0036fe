package com.jalsavan.jinxiangApp.fragment;

import com.jalsavan.jinxiangApp.adapter.MyPrizeAdapter;
import com.jalsavan.jinxiangApp.adapter.SDBaseAdapter;
import com.jalsavan.jinxiangApp.model.PageModel;
import com.jalsavan.jinxiangApp.model.PrizeActItemModel;
import com.jalsavan.jinxiangApp.model.act.Uc_PrizeActItemModel;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

/**
 * The user's prizes of one status (1 sent, 0 waiting), sent with the order as "orderby": 1 oldest
 * first, any other value newest first (the start).
 */
public abstract class MyPrizeListFragment extends UcListFragment<PrizeActItemModel, Uc_PrizeActItemModel> {

    protected MyPrizeListFragment(int status) {
        super(Uc_PrizeActItemModel.class, "uc_prize", status, "orderby");
    }

    /** Reloads in that order. */
    public void setPrize(int order) {
        reload(order);
    }

    @Override
    protected SDBaseAdapter<PrizeActItemModel> createAdapter(List<PrizeActItemModel> listModel) {
        MyPrizeAdapter adapter = new MyPrizeAdapter(listModel, getActivity());
        adapter.setFragment(this);
        adapter.setImageLoader(ImageLoader.getInstance());
        return adapter;
    }

    @Override
    protected PageModel getPage(Uc_PrizeActItemModel actModel) {
        return actModel.getPage();
    }

    @Override
    protected List<PrizeActItemModel> getItems(Uc_PrizeActItemModel actModel) {
        return actModel.getLottery_info();
    }
}
