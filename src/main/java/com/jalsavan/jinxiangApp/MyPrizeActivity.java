/*
 * Shows two prize lists as pages of a ViewPager, switched either by swiping or by the two radio
 * buttons above them. Both paths run the same steps: store the page index, compute the underline's
 * target x in imageLineslide, restyle the buttons, then animate the red line with slideBottomLine,
 * which records its end in currImagex for the next move. initImageView must run before any switch,
 * because it sets screenW and the line's starting point. The title bar's right button opens either
 * the address list or the add-address screen, depending on a stored flag.
 */
package com.jalsavan.jinxiangApp;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.Matrix;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.RadioButton;

import com.jalsavan.jinxiangApp.adapter.ProductViewpagerAdpter;
import com.jalsavan.jinxiangApp.application.App;
import com.jalsavan.jinxiangApp.customview.SDSimpleTitleView;
import com.jalsavan.jinxiangApp.fragment.MyPrize_fragment_already;
import com.jalsavan.jinxiangApp.fragment.MyPrize_fragment_stay;
import com.sunday.ioc.SDIoc;
import com.sunday.ioc.annotation.ViewInject;

import java.util.ArrayList;

/**
 *
 * 我的奖品页面
 */
public class MyPrizeActivity extends BaseActivity {

	@ViewInject(id = R.id.act_my_prize_title)
	private SDSimpleTitleView mTitle = null;
	
	@ViewInject(id = R.id.act_myprize_btn_all)
	private RadioButton rb0 = null;
	@ViewInject(id = R.id.act_myprize_btn_used)
	private RadioButton rb1 = null;
	
	@ViewInject(id = R.id.prize_viewpager)
	private ViewPager vp = null;

	private int screenW = 0;
	private int screenWidth;
	private int screenHeight;

	private ProductViewpagerAdpter mViewpagerAdapter = null;
	private ArrayList<Fragment> fragments = new ArrayList<Fragment>();

	private int currfragment = 0;
	private String couponStatus = "0";
	private String couponType = "0";
	private String address = null;
	private String addressa = null;
	/** 屏幕滑动线的ImageView */
	@ViewInject(id = R.id.img_bottom_line)
	private ImageView img_bottom_line = null;
	float offset;
	private int currImagex;
	private int endx;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setSdContentView(R.layout.activity_my_prize);
		SDIoc.injectView(this);
		init();
		
		App.getInstance().addActivity(this);
		// Read only here, once. A value of "1" sends the right title button to the address list;
		// anything else, including the empty default for a missing key, goes to the add-address
		// screen. A change made elsewhere is not seen until this activity is created again.
		address = getSharedPreferences("yy", MODE_WORLD_READABLE).getString("address", "");
		
	}

	private void init() {
		initview();
		// Styles tab 0 as selected to match the ViewPager's first page before any page event
		// arrives.
		ChangeRadioButtonTextSize(0);
		initImageView();
		initRadioButton();
		initTitle();

		WindowManager wm = this.getWindowManager();

		Display display = wm.getDefaultDisplay();
		screenWidth = display.getWidth();
		screenHeight = display.getHeight();

	}

	private void initRadioButton() {
		rb0.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				currfragment = 0;
				// When the page actually changes, setCurrentItem fires onPageSelected, which
				// already slides the line. The slideBottomLine call below then finds start equal
				// to end and returns.
				vp.setCurrentItem(0);
				imageLineslide(0);
				ChangeRadioButtonTextSize(0);
				// imageLineslide must run first, because it sets endx, and slideBottomLine animates
				// from the previous end in currImagex to that endx.
				slideBottomLine(currImagex, endx);
			}
		});
		rb1.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				currfragment = 1;
				vp.setCurrentItem(1);
				imageLineslide(1);
				ChangeRadioButtonTextSize(1);
				slideBottomLine(currImagex, endx);
			}
		});
	}

	public void initImageView() {
		DisplayMetrics dm = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(dm);
		screenW = dm.widthPixels;
		// An offset of 0 puts the line under the first tab. currImagex must equal it so that the
		// first slide starts from there.
		offset = 0;
		currImagex = (int) offset;
		Matrix matrix = new Matrix();
		matrix.postTranslate(offset, 0);
		img_bottom_line.setImageMatrix(matrix);
	}

	private void initview() {
		Fragment myPrize_fragment_already = new MyPrize_fragment_already();
		Fragment myPrize_fragment_stay = new MyPrize_fragment_stay();
		// List order sets page order: page 0 is MyPrize_fragment_already and page 1 is
		// MyPrize_fragment_stay, matching rb0 and rb1.
		fragments.add(myPrize_fragment_already);
		fragments.add(myPrize_fragment_stay);

		mViewpagerAdapter = new ProductViewpagerAdpter(getSupportFragmentManager());
		mViewpagerAdapter.setList(fragments);
		vp.setAdapter(mViewpagerAdapter);
		vp.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
			@Override
			public void onPageSelected(int position) {
				// Swiping reaches the same steps as a tap, so the buttons and the line follow the
				// page either way.
				currfragment = position;
				imageLineslide(position);
				ChangeRadioButtonTextSize(position);
				slideBottomLine(currImagex, endx);
			}

			@Override
			public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

			}

			@Override
			public void onPageScrollStateChanged(int state) {

			}
		});
	}

	/*
	 * 初始化radButton 字体大小
	 */
	private void ChangeRadioButtonTextSize(int position) {
		// The selected tab gets the red color and size 15, the other gets grey and size 14.
		// Positions other than 0 and 1 change nothing.
		switch (position) {
		case 0:
			rb0.setTextColor(Color.parseColor("#e84c3d"));
			rb1.setTextColor(Color.parseColor("#b2b6bc"));
			rb0.setTextSize(15);
			rb1.setTextSize(14);
			
			break;
		case 1:
			rb0.setTextColor(Color.parseColor("#b2b6bc"));
			rb1.setTextColor(Color.parseColor("#e84c3d"));
			rb1.setTextSize(15);
			rb0.setTextSize(14);
			break;
		}

	}

	/*
	 * slide 滑动的imageSlide
	 */
	public void imageLineslide(int currradioButton) {
		// Sets the line's target: tab 0 at offset, tab 1 half a screen to the right. With screenW
		// 1080 and offset 0, endx is 0 or 540. Any other value leaves endx as it was.
		switch (currradioButton) {
		case 0:
			endx = (int) (offset);
			break;
		case 1:
			endx = (int) (screenW / 2 + offset);
			break;
		}
	}

	private void initTitle() {
		mTitle.setTitle("我的奖品");
		mTitle.setLeftButtonImage(R.drawable.ico_back,
				new SDSimpleTitleView.OnLeftButtonClickListener() {
					@Override
					public void onLeftBtnClick(View button) {
						MyPrizeActivity.this.finish();
					}
				}, null);
		mTitle.setRightButtonImage(R.drawable.address2x, new SDSimpleTitleView.OnRightButtonClickListener() {
					public void onRightBtnClick(View button) {
						// 我的奖品添加收货地址
						if ("1".equals(address)) {
							// 进入收货地址列表
							Intent intent = new Intent(MyPrizeActivity.this,
									MyReceiverAddressActivity.class);
							startActivity(intent);
						} else {
							// 添加收货地址
							Intent intent = new Intent(MyPrizeActivity.this,
									AddNewReceiverAddressActivity.class);
							startActivity(intent);
						}
					}
				}, R.color.redline);
	}

	/**
	 * 移动底部红色线
	 * 
	 * 
	 * */
	public void slideBottomLine(int startX, int endX) {
		// The view's layout position never moves. Each animation starts from the last end point
		// recorded in currImagex, and setFillAfter keeps the line drawn at endX after the 300 ms
		// run. A move of no distance starts nothing, so it cannot replace a running slide.
		if (startX == endX) {
			return;
		}
		Animation animation = new TranslateAnimation(startX, endX, 0, 0);
		currImagex = endX;
		animation.setFillAfter(true);
		animation.setDuration(300);
		img_bottom_line.startAnimation(animation);
	}

}
