/*
 * Shows one of two tabs, a Details_Fragment or an Investment_Fragment, in the act_detail_ll
 * container, and the back image finishes the activity. Each radio-button click creates new
 * fragment instances: one is passed to toggleFragment and another is placed through
 * replaceFragment. The extra LinearLayout ll is visible only on the investment tab. currfragment
 * records the selected tab as 0 or 1, and the screen opens on tab 0.
 */
package com.jalsavan.jinxiangApp;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.jalsavan.jinxiangApp.fragment.BaseFragment;
import com.jalsavan.jinxiangApp.fragment.Details_Fragment;
import com.jalsavan.jinxiangApp.fragment.Investment_Fragment;
import com.sunday.ioc.SDIoc;
import com.sunday.ioc.annotation.ViewInject;

public class Details_Activity extends BaseActivity {

	/** 单选按钮组 */
	@ViewInject(id = R.id.details_rg)
	private RadioGroup rg = null;
	/** 单选按钮a */
	@ViewInject(id = R.id.details_rb0)
	private RadioButton rb0 = null;
	/** 单选按钮b */
	@ViewInject(id = R.id.details_rb1)
	private RadioButton rb1 = null;
	/** back按钮 */
	@ViewInject(id = R.id.act_detail_iv)
	private ImageView iv = null;
	/** linearLayout */
	@ViewInject(id = R.id.act_details_llm)
	private LinearLayout ll = null;
	/** fragment */
	Details_Fragment already;
	Investment_Fragment stay;
	private int currfragment = 0;
	/**
	 * Stays null until the first toggleFragment call, so that first call has nothing to hide.
	 */
	private BaseFragment mFragLast = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setSdContentView(R.layout.act_details);
		SDIoc.injectView(this);

		iv.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// 结束当前activity
				finish();
			}
		});

		already = new Details_Fragment();
		stay = new Investment_Fragment();
		init();

	}

	/**
	 * initview sets the details tab as the starting state, matching currfragment's initial 0,
	 * before the tab click handlers are attached.
	 */
	private void init() {
		initview();
		initRadioButton();
	}

	private void initRadioButton() {

		rb0.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				toggleFragment(new Details_Fragment());
				currfragment = 0;
				ll.setVisibility(View.GONE);
				replaceFragment(new Details_Fragment(), R.id.act_detail_ll);
			}
		});

		rb1.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				toggleFragment(new Investment_Fragment());
				ll.setVisibility(View.VISIBLE);
				currfragment = 1;
				replaceFragment(new Investment_Fragment(), R.id.act_detail_ll);
			}
		});

	}

	private void initview() {
		toggleFragment(new Details_Fragment());
		replaceFragment(new Details_Fragment(), R.id.act_detail_ll);
		ll.setVisibility(View.GONE);
	}

	/**
	 * Hides the previously tracked fragment, if any, shows the given one and remembers it, so
	 * mFragLast always refers to the fragment most recently passed here.
	 */
	private void toggleFragment(BaseFragment fragment) {
		if (mFragLast != null) {
			hideFragment(mFragLast);
		}
		showFragment(fragment);
		mFragLast = fragment;

	}

}
