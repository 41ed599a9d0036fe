/*
 * Binds each DealsActItemModel to a row of the invest project list, reusing the recycled row view
 * and looking up its child views through ViewHolder. Each row shows the name, amount, yearly rate,
 * term, a tag and a circular progress bar. The row's button opens ProjectDetailActivity with that
 * row's model.
 */
package com.jalsavan.jinxiangApp.adapter;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.jalsavan.jinxiangApp.ProjectDetailActivity;
import com.jalsavan.jinxiangApp.R;
import com.jalsavan.jinxiangApp.application.App;
import com.jalsavan.jinxiangApp.customview.CircleProgressBar;
import com.jalsavan.jinxiangApp.model.DealsActItemModel;
import com.jalsavan.jinxiangApp.utils.SDViewBinder;
import com.jalsavan.jinxiangApp.utils.ViewHolder;

import java.util.List;

/**
 * 投资模块－项目
 */
public class BorrowInvestAdapter extends SDBaseAdapter<DealsActItemModel> {

    public BorrowInvestAdapter(List<DealsActItemModel> listModel, Activity activity) {
        super(listModel, activity);
    }

    @Override
    public View getItemView(int position, View convertView, ViewGroup parent, final DealsActItemModel model) {
        if (convertView == null) {
            convertView = mActivity.getLayoutInflater().inflate(R.layout.item_lsv_borrow_product, null);
        }
        TextView tvProjectName = ViewHolder.get(convertView, R.id.item_lsv_borrow_invest_txt_borrow_name);
        TextView tvAmountOfMoney = ViewHolder.get(convertView, R.id.item_lsv_borrow_invest_txt_amount_of_money);
        TextView tvRate = ViewHolder.get(convertView, R.id.item_lsv_borrow_invest_txt_borrow_rate_year);
        TextView tvTimeLimit = ViewHolder.get(convertView, R.id.item_lsv_borrow_invest_txt_time_limit);
        TextView tv_xszx = ViewHolder.get(convertView, R.id.item_lsv_borrow_invest_txt_xszx);
        CircleProgressBar rpbProgress = ViewHolder.get(convertView, R.id.item_lsv_borrow_invest_pgb_borrow_progress);
        Button bt_toproject_detail = ViewHolder.get(convertView,R.id.btLjqg);
        // progress_point is halved and truncated before display: "75" gives 37.5, shown as 37.
        double x= Double.parseDouble(model.getProgress_point())/2.0;
        rpbProgress.setProgress((int)x);
        // Names longer than 22 characters are cut to their first 16 plus "...", so a 30-character
        // name shows 19 characters; names of 17 to 22 characters are shown whole.
        if(model.getName().length()>22){
            SDViewBinder.setTextView(tvProjectName, model.getName().substring(0,16)+"...", App.getStringById(R.string.not_found));
        }else {
            SDViewBinder.setTextView(tvProjectName, model.getName(), App.getStringById(R.string.not_found));
        }
        SDViewBinder.setTextView(tvAmountOfMoney, model.getBorrow_amount_format(), App.getStringById(R.string.not_found));
        SDViewBinder.setTextView(tvRate, model.getRate_foramt(), App.getStringById(R.string.not_found));
        // The term is the number and unit joined with no space; if either is null, the not_found
        // text is shown.
        if (model.getRepay_time() != null && model.getRepay_time_type_format() != null) {
            tvTimeLimit.setText(model.getRepay_time() + model.getRepay_time_type_format());
        } else {
            tvTimeLimit.setText(App.getStringById(R.string.not_found));
        }
        // The listener is set on every bind, so a reused row opens the model at its current
        // position, not the one it showed first.
        bt_toproject_detail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(mActivity, ProjectDetailActivity.class);
                intent.putExtra("extra_deals_item_model", model);
                mActivity.startActivity(intent);
            }
        });
        // cate_id "5" is tagged as a beginner project; every other category is tagged as
        // recommended.
        if (model.getCate_id().equals("5")) {
            tv_xszx.setText("新手");
        } else {
            tv_xszx.setText("推荐");
        }
        return convertView;
    }

}
