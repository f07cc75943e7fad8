/*
 * Shows a full-screen, swipeable sequence of guide images supplied by the subclass through
 * initGuideImage, with an indicator bar tied to the pager through IndicatorViewPager. Each page
 * uses its image as its background, and only the last page shows the go button. Tapping that
 * button, or the indicator reporting that the pager has reached its end, calls goToMainActivity
 * and then finishes this activity so the guide leaves the back stack.
 */
package com.torrerix.ui;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import base.view.viewpager.GuideFixedIndicatorView;
import base.view.viewpager.IndicatorViewPager;
import base.view.viewpager.ViewPagerEndListener;

import com.torrerix.library.R;

import config.ui.AppActivity;

public abstract class Common_GuideActivity extends AppActivity {

	private IndicatorViewPager indicatorViewPager;
	private LayoutInflater inflate;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
		// requestWindowFeature has to run before setContentView; Android throws if a feature is
		// requested after content is added.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.guide_act);

		ViewPager viewPager = (ViewPager) findViewById(R.id.guide_viewPager);
		GuideFixedIndicatorView indicator = (GuideFixedIndicatorView) findViewById(R.id.guide_indicator);

		indicatorViewPager = new IndicatorViewPager(indicator, viewPager);
		// Set before setAdapter, because the adapter's view callbacks inflate with it.
		inflate = LayoutInflater.from(getApplicationContext());
		indicatorViewPager.setAdapter(adapter);

		indicator.setViewPagerEndListener(new ViewPagerEndListener() {
			@Override
			public void ViewPagerEnd() {
				goToMainActivity();
				finish();
			}
		});
	}

	/**
	 * This initializer runs while the activity object is being constructed, so initGuideImage is
	 * called then. The subclass's array must not depend on its own fields or on onCreate.
	 */
	private final IndicatorViewPager.IndicatorPagerAdapter adapter = new IndicatorViewPager.IndicatorViewPagerAdapter() {
		private final int[] images = initGuideImage();

		@Override
		public View getViewForTab(int position, View convertView, ViewGroup container) {
			if (convertView == null) {
				convertView = inflate.inflate(R.layout.tab_guide, container, false);
			}
			return convertView;
		}

		@Override
		public View getViewForPage(int position, View convertView, ViewGroup container) {
			if (convertView == null) {
				convertView = inflate.inflate(R.layout.guide_view, container, false);
			}
			ImageView goBtn = (ImageView) convertView.findViewById(R.id.goToMainBtn);
			// position runs from 0 to getCount() - 1, so it always indexes images.
			convertView.setBackgroundResource(images[position]);

			// 判断是否是最后一项
			if (position == images.length - 1) {
				goBtn.setVisibility(View.VISIBLE);
				goBtn.setOnClickListener(myOnClickListener);
			} else {
				// Reset on every other page because a recycled convertView may come from the last
				// page with the button still visible.
				goBtn.setVisibility(View.GONE);
			}
			return convertView;
		}

		@Override
		public int getCount() {
			return images.length;
		}
	};

	private final View.OnClickListener myOnClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			int v_id = v.getId();
			if (v_id == R.id.goToMainBtn) {
				goToMainActivity();
				finish();
			}
		}
	};

	public abstract int[] initGuideImage();

	public abstract void goToMainActivity();

}
