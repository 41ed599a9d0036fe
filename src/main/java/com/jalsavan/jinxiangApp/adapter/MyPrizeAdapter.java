/*
 * Binds prize rows with the prize name, description and time obtained as text, a right-side
 * background chosen by status, and a prize image loaded through Universal Image Loader. An
 * ImageLoader must be supplied with setImageLoader before rows are bound, because getItemView
 * calls it for each non-null model. Images share one set of display options and a listener that
 * fades an image in only the first time its URI finishes loading.
 */
package com.jalsavan.jinxiangApp.adapter;

import android.app.Activity;
import android.graphics.Bitmap;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalsavan.jinxiangApp.R;
import com.jalsavan.jinxiangApp.application.App;
import com.jalsavan.jinxiangApp.model.PrizeActItemModel;
import com.jalsavan.jinxiangApp.utils.SDViewBinder;
import com.jalsavan.jinxiangApp.utils.ViewHolder;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.SimpleImageLoadingListener;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;

import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

public class MyPrizeAdapter extends SDBaseAdapter<PrizeActItemModel> {
	private Fragment fragment;

	public MyPrizeAdapter(List<PrizeActItemModel> listModel, Activity activity) {
		super(listModel, activity);
	}

	public Fragment getFragment() {
		return fragment;
	}

	/**
	 * The adapter does not create this; it stays null until setImageLoader is called.
	 */
	protected ImageLoader imageLoader;

	public ImageLoader getImageLoader() {
		return imageLoader;
	}

	public void setImageLoader(ImageLoader imageLoader) {
		this.imageLoader = imageLoader;
	}

	public void setFragment(Fragment fragment) {
		this.fragment = fragment;
	}

	/**
	 * One placeholder drawable is shown while loading, for an empty URI and on failure; loaded
	 * images are cached in memory and on disc.
	 */
	DisplayImageOptions options = new DisplayImageOptions.Builder()
			.showStubImage(R.drawable.adminjp_left_2x)
			.showImageForEmptyUri(R.drawable.adminjp_left_2x)
			.showImageOnFail(R.drawable.adminjp_left_2x).cacheInMemory(true)
			.cacheOnDisc(true).build();

	@Override
	public View getItemView(int position, View convertView, ViewGroup parent,
			final PrizeActItemModel model) {
		if (convertView == null) {
			convertView = mActivity.getLayoutInflater().inflate(
					R.layout.item_lsv_my_prize, null);
			Log.i("swe", "swe" + model.getPrize_desc());
		}
		TextView tvname = ViewHolder.get(convertView,
				R.id.item_lsv_prize_tv_prize_name);
		TextView tvname2 = ViewHolder.get(convertView,
				R.id.item_lsv_prize_tv_prize);
		TextView starttime = ViewHolder.get(convertView,
				R.id.item_lsv_prize_tv_prize_starttime);
		ImageView iv = ViewHolder.get(convertView, R.id.prize_iv);
		ImageView iv2 = ViewHolder.get(convertView, R.id.prize_iv_right);
		if (model != null) {
			SDViewBinder.setTextView(tvname, model.getPrize_name(),
					App.getStringById(R.string.not_found));
			SDViewBinder.setTextView(tvname2, model.getPrize_desc(),
					App.getStringById(R.string.not_found));
			// Appends the fixed suffix "获得" to create_time.
			SDViewBinder.setTextView(starttime,
					model.getCreate_time() + "获得", App.getStringById(R.string.not_found));


			// Status "1" picks one right-side background and any other value, null included, picks
			// the other; putting the constant first means a null status does not throw.
			if("1".equals(model.getStatus())){
				iv2.setBackgroundResource(R.drawable.admin_jp_right_yff_2x);
			}else{
				iv2.setBackgroundResource(R.drawable.admin_jp_right2x);
			}
			
			imageLoader.displayImage(model.getPrice_img(), iv, options,
					new AnimateFirstDisplayListener());

		}

		return convertView;

	}

	/**
	 * Fades each image in over 500 ms on its first successful load and records its URI; later
	 * loads of the same URI, in any row or adapter, appear without the fade.
	 */
	private static class AnimateFirstDisplayListener extends
			SimpleImageLoadingListener {

		/**
		 * Static, so every listener instance shares it; synchronizedList puts the contains and add
		 * calls behind one lock, and nothing in this class removes entries.
		 */
		static final List<String> displayedImages = Collections
				.synchronizedList(new LinkedList<String>());

		@Override
		public void onLoadingComplete(String imageUri, View view,
				Bitmap loadedImage) {
			// A null bitmap means nothing was loaded, so there is no fade and the URI is not
			// recorded.
			if (loadedImage != null) {
				ImageView imageView = (ImageView) view;
				boolean firstDisplay = !displayedImages.contains(imageUri);
				if (firstDisplay) {
					FadeInBitmapDisplayer.animate(imageView, 500);
					displayedImages.add(imageUri);
				}
			}
		}

	}

}
