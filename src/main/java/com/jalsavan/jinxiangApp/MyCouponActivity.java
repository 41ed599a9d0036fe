/*
 * Shows the user's coupons in three swipeable pages, built from the MyCoupon_fragment_usable,
 * _used and _stale fragments, with three radio buttons above them and an underline image that
 * slides under the chosen one. A tab click and a page swipe run the same steps: store the page
 * index in currfragment, compute the underline's target x with imageLineslide, recolour the
 * buttons, then animate the line from currImagex to endx. The title bar's right button opens a
 * sort dialog, and its choice is passed to the pager adapter together with currfragment. onCreate
 * must inject the views before init runs, because every init step uses injected views.
 */
package com.jalsavan.jinxiangApp;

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
import android.widget.RadioGroup;

import com.jalsavan.jinxiangApp.adapter.ProductViewpagerAdpter;
import com.jalsavan.jinxiangApp.customview.SDSimpleTitleView;
import com.jalsavan.jinxiangApp.fragment.MyCoupon_fragment_stale;
import com.jalsavan.jinxiangApp.fragment.MyCoupon_fragment_usable;
import com.jalsavan.jinxiangApp.fragment.MyCoupon_fragment_used;
import com.jalsavan.jinxiangApp.model.CouponActItemModel;
import com.sunday.ioc.SDIoc;
import com.sunday.ioc.annotation.ViewInject;

import java.util.ArrayList;
import java.util.List;

public class MyCouponActivity extends BaseActivity
{

  @ViewInject(id = R.id.act_my_coupons_title)
  private SDSimpleTitleView mTitle = null;

  private int screenWidth;
  private int screenHeight;

  @ViewInject(id = R.id.act_mycoupon_btn_all)
  private RadioButton rb0 = null;
  @ViewInject(id = R.id.act_mycoupon_btn_used)
  private RadioButton rb1 = null;
  @ViewInject(id = R.id.act_mycoupon_btn_overdue)
  private RadioButton rb2 = null;
  @ViewInject(id = R.id.coupon_viewpager)
  private ViewPager vp = null;

  private List<CouponActItemModel> mListModel = new ArrayList<CouponActItemModel>();
  private int mCurrentPage = 1;
  private int mTotalPage = 0;
  private int mSelectedIndex = -1;
  private int screenW = 0;
  private ProductViewpagerAdpter mViewpagerAdapter = null;

  private ArrayList<Fragment> fragments = new ArrayList<Fragment>();
  private MyCouponSearchActivity myCouponSearchActivity;
  /**
   * Index (0–2) of the page on screen. Tab clicks and swipes set it, and the sort callback reads
   * it to pick which page to refresh.
   */
  private int currfragment = 0;
  private String couponStatus = "0";
  private String couponType = "0";

  @ViewInject(id = R.id.act_mycoupon_rgmenu)
  private RadioGroup rgmenu = null;

  /**
   * Left x where the underline now sits. slideBottomLine updates it, so each animation starts
   * where the previous one ended.
   */
  private int currImagex;
  /**
   * Target x from imageLineslide. It must be set before slideBottomLine is called with it.
   */
  private int endx;

  @ViewInject(id = R.id.img_bottom_line)
  private ImageView img_bottom_line = null;

  float offset;// 动画图片偏移量
  private boolean processFlag = true;

  @Override
  protected void onCreate(Bundle savedInstanceState)
  {
    super.onCreate(savedInstanceState);
    setSdContentView(R.layout.activity_my_coupon);
    SDIoc.injectView(this);
    init();
  }

  private void init()
  {
    // Pages and the adapter are built first because the tab handlers and the sort callback use
    // mViewpagerAdapter and the pager.
    this.initview();
    // Starts with the first tab highlighted, matching page 0.
    this.ChangeRadioButtonTextSize(0);
    this.initImageView();
    initRadioButton();
    initSortDialog();
    initTitle();
    WindowManager manager = this.getWindowManager();
    Display display = manager.getDefaultDisplay();
    screenWidth = display.getWidth();
    screenHeight = display.getHeight();
  }

  private void initSortDialog()
  {
    // A sort choice of 0, 1 or 2 is stored on the adapter as the order, and the page at
    // currfragment is refreshed. Any other value does nothing.
    myCouponSearchActivity = new MyCouponSearchActivity(this,
        new MyCouponSearchActivity.ItemOnClick()
        {

          @Override
          public void onClick(int val)
          {
            switch (val)
            {
              case 0:
                mViewpagerAdapter.setOrderby(0);
                mViewpagerAdapter.updateCoupon_time(currfragment);
                break;
              case 1:
                mViewpagerAdapter.setOrderby(1);
                mViewpagerAdapter.updateCoupon_time(currfragment);
                break;
              case 2:
                mViewpagerAdapter.setOrderby(2);
                mViewpagerAdapter.updateCoupon_time(currfragment);
                break;
              default:
                break;
            }

          }
        });
  }

  private void initRadioButton()
  {
    // Each tab handler sets the page directly and then runs the same underline and colour steps as
    // onPageSelected.
    rb0.setOnClickListener(new View.OnClickListener()
    {

      @Override
      public void onClick(View v)
      {
        currfragment = 0;
        vp.setCurrentItem(0);
        imageLineslide(0);
        ChangeRadioButtonTextSize(0);
        slideBottomLine(currImagex, endx);
      }
    });

    rb1.setOnClickListener(new View.OnClickListener()
    {

      @Override
      public void onClick(View v)
      {
        currfragment = 1;
        vp.setCurrentItem(1);
        imageLineslide(1);
        ChangeRadioButtonTextSize(1);
        slideBottomLine(currImagex, endx);
      }
    });

    rb2.setOnClickListener(new View.OnClickListener()
    {

      @Override
      public void onClick(View v)
      {
        currfragment = 2;
        vp.setCurrentItem(2);
        imageLineslide(2);
        ChangeRadioButtonTextSize(2);
        slideBottomLine(currImagex, endx);
      }
    });
  }

  public void initImageView()
  {
    // Reads the screen width in pixels, which imageLineslide splits into thirds. It places the
    // underline at x = offset (0), so currImagex starts at 0.
    DisplayMetrics dm = new DisplayMetrics();
    getWindowManager().getDefaultDisplay().getMetrics(dm);
    screenW = dm.widthPixels;
    offset = 0;
    currImagex = (int) offset;
    Matrix matrix = new Matrix();
    matrix.postTranslate(offset, 0);
    img_bottom_line.setImageMatrix(matrix);// 设置动画初始位置
  }

  private void initview()
  {
    // 构建需要输入到ViewPager的界面
    MyCoupon_fragment_usable fragment0 = new MyCoupon_fragment_usable();
    MyCoupon_fragment_used fragment1 = new MyCoupon_fragment_used();
    MyCoupon_fragment_stale fragment2 = new MyCoupon_fragment_stale();

    fragments.add(fragment0);
    fragments.add(fragment1);
    fragments.add(fragment2);

    mViewpagerAdapter = new ProductViewpagerAdpter(
        getSupportFragmentManager());
    mViewpagerAdapter.setList(fragments);

    vp.setAdapter(mViewpagerAdapter);
    vp.setOnPageChangeListener(new ViewPager.OnPageChangeListener()
    {

      @Override
      public void onPageScrollStateChanged(int arg0)
      {
      }

      @Override
      public void onPageScrolled(int arg0, float arg1, int arg2)
      {
      }

      @Override
      public void onPageSelected(int position)
      {
        currfragment = position;
        // Building a new sort dialog replaces the old instance, so the next dialog opened starts
        // with its first row highlighted.
        initSortDialog();
        imageLineslide(position);// 引导线划动
        ChangeRadioButtonTextSize(position);
        slideBottomLine(currImagex, endx);
      }
    });

  }

  /**
   * Shows the selected tab in red at 15 sp and the other two in grey at 14 sp. Positions outside
   * 0–2 change nothing.
   */
  private void ChangeRadioButtonTextSize(int position)
  {
    switch (position)
    {
      case 0:
        rb0.setTextColor(Color.parseColor("#e84c3d"));
        rb1.setTextColor(Color.parseColor("#b2b6bc"));
        rb2.setTextColor(Color.parseColor("#b2b6bc"));
        rb0.setTextSize(15);
        rb1.setTextSize(14);
        rb2.setTextSize(14);

        break;
      case 1:
        rb0.setTextColor(Color.parseColor("#b2b6bc"));
        rb1.setTextColor(Color.parseColor("#e84c3d"));
        rb2.setTextColor(Color.parseColor("#b2b6bc"));
        rb1.setTextSize(15);
        rb0.setTextSize(14);
        rb2.setTextSize(14);
        break;
      case 2:
        rb0.setTextColor(Color.parseColor("#b2b6bc"));
        rb1.setTextColor(Color.parseColor("#b2b6bc"));
        rb2.setTextColor(Color.parseColor("#e84c3d"));
        rb2.setTextSize(15);
        rb1.setTextSize(14);
        rb0.setTextSize(14);
        break;
    }
  }

  /**
   * 引导锁随着radiobutton的点击而滑动
   */
  public void imageLineslide(int currradioButton)
  {
    // Each tab is a third of screenW wide, so the target is offset plus that many thirds. With
    // screenW 1080, tabs 0, 1 and 2 give 0, 360 and 720. Integer division makes tab 2 exactly
    // twice tab 1: 1000 px gives 333 and 666. Other values leave endx unchanged.
    switch (currradioButton)
    {
      case 0:
        endx = (int) offset;
        break;
      case 1:
        endx = (int) (screenW / 3 + offset);
        break;
      case 2:
        endx = (int) offset + (screenW / 3 * 2);
        break;
    }
  }

  private void initTitle()
  {
    mTitle.setTitle("我的优惠券");
    mTitle.setLeftButtonImage(R.drawable.ico_back,
        new SDSimpleTitleView.OnLeftButtonClickListener()
        {
          @Override
          public void onLeftBtnClick(View button)
          {
            MyCouponActivity.this.finish();
          }
        }, null);
    mTitle.setRightButtonImage(R.drawable.filter2x,
        new SDSimpleTitleView.OnRightButtonClickListener()
        {
          @Override
          public void onRightBtnClick(View button)
          {
            // The dialog already exists here because init calls initSortDialog before initTitle.
            myCouponSearchActivity.show();
          }
        }, R.color.redline);
  }

  public void slideBottomLine(int startX, int endX)
  {
    Animation animation = new TranslateAnimation(startX, endX, 0, 0);// 平移动画

    // currImagex is updated before the animation plays, so the next tab change starts from this
    // target even if this slide hasn't finished.
    currImagex = endX;

    animation.setFillAfter(true); // 动画终止时停留在最后一点
    animation.setDuration(300); // 动画时间
    img_bottom_line.startAnimation(animation);// 是用ImageView来显示动画的

  }

}
