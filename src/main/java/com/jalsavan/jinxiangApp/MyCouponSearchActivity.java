/*
 * Shows a small sort menu as a dialog near the top-right of the screen, with three rows. Tapping a
 * row turns its text red, greys the other two, reports the row's index (0, 1 or 2) through the
 * ItemOnClick given to the constructor, and closes the dialog. Views are looked up and listeners
 * attached in onCreate, which runs when the dialog is first shown, so those fields are null until
 * then.
 */
package com.jalsavan.jinxiangApp;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

public class MyCouponSearchActivity extends Dialog implements
    android.view.View.OnClickListener
{
  private LinearLayout ll_coupon_all;
  private LinearLayout ll_coupon_coupon;
  private LinearLayout ll_coupon_earnings;
  private TextView tv_coupon_all;
  private TextView tv_coupon_coupon;
  private TextView tv_coupon_earnings;
  private ItemOnClick itemOnClick;

  public MyCouponSearchActivity(Context context, ItemOnClick itemOnClick)
  {
    super(context, R.style.dialogBase_Menu);
    this.itemOnClick = itemOnClick;
  }

  @Override
  protected void onCreate(Bundle savedInstanceState)
  {
    super.onCreate(savedInstanceState);
    // Must come before setContentView, because Android rejects window features requested after the
    // content is set.
    this.requestWindowFeature(Window.FEATURE_NO_TITLE);// 去掉标题栏
    this.setContentView(R.layout.activity_my_coupon_search);
    this.initDialogStyle();
    init();
    mSetOnClickListener();
  }

  private void initDialogStyle()
  {
    Window dialogWindow = getWindow();
    WindowManager dialogWindowM = getWindow().getWindowManager();
    Display d = dialogWindowM.getDefaultDisplay(); // 获取屏幕宽、高用
    WindowManager.LayoutParams lp = getWindow().getAttributes(); // 获取对话框当前的参数值

    // With TOP|RIGHT gravity, x and y are offsets from the top-right corner. The dialog sits 5 px
    // in from the right and 8% of the screen height down, for example 153 px on a 1920 px tall
    // screen (1920 × 0.08 = 153.6, truncated).
    dialogWindow.setGravity(Gravity.TOP | Gravity.RIGHT);
    lp.y = (int) (d.getHeight() * 0.08);
    lp.x = 5;
    dialogWindow.setAttributes(lp);

  }

  private void init()
  {
    ll_coupon_all = (LinearLayout) this.findViewById(R.id.ll_coupon_all);
    ll_coupon_coupon = (LinearLayout) this
        .findViewById(R.id.ll_coupon_coupon);
    ll_coupon_earnings = (LinearLayout) this
        .findViewById(R.id.ll_coupon_earnings);
    tv_coupon_all = (TextView) this.findViewById(R.id.tv_coupon_all);
    tv_coupon_coupon = (TextView) this.findViewById(R.id.tv_coupon_coupon);
    tv_coupon_earnings = (TextView) this
        .findViewById(R.id.tv_coupon_earnings);
    // The first row starts highlighted.
    tv_coupon_all.setTextColor(Color.RED);
    tv_coupon_coupon.setTextColor(Color.GRAY);
    tv_coupon_earnings.setTextColor(Color.GRAY);
  }

  private void mSetOnClickListener()
  {
    ll_coupon_all.setOnClickListener(this);
    ll_coupon_coupon.setOnClickListener(this);
    ll_coupon_earnings.setOnClickListener(this);
  }

  @Override
  public void onClick(View v)
  {
    // Rows are matched by view id. The index sent for each row matches a case in
    // MyCouponActivity's sort callback.
    switch (v.getId())
    {
      case R.id.ll_coupon_all:
        tv_coupon_all.setTextColor(Color.RED);
        tv_coupon_coupon.setTextColor(Color.GRAY);
        tv_coupon_earnings.setTextColor(Color.GRAY);
        itemOnClick.onClick(0);
        this.dismiss();
        break;
      case R.id.ll_coupon_coupon:
        tv_coupon_all.setTextColor(Color.GRAY);
        tv_coupon_coupon.setTextColor(Color.RED);
        tv_coupon_earnings.setTextColor(Color.GRAY);
        itemOnClick.onClick(1);
        this.dismiss();
        break;
      case R.id.ll_coupon_earnings:
        tv_coupon_all.setTextColor(Color.GRAY);
        tv_coupon_coupon.setTextColor(Color.GRAY);
        tv_coupon_earnings.setTextColor(Color.RED);
        itemOnClick.onClick(2);
        this.dismiss();
        break;
      default:
        break;
    }
  }

  /**
   * Callback that receives the chosen row's index. This dialog only sends 0, 1 or 2.
   */
  public interface ItemOnClick
  {
    public void onClick(int val);
  }
}
