/*
 * Builds a two-tab login screen in which a fixed indicator carries tab labels from string
 * resources. The indicator sits over a ViewPager whose pages are fragments supplied by the
 * subclass, and IndicatorViewPager joins the two. Position 0 gets getPhoneNumLoginFragment and any
 * other position gets getAccountLoginFragment. The back button simply finishes.
 */
package com.torrerix.ui;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import base.view.viewpager.FixedIndicatorView;
import base.view.viewpager.IndicatorViewPager;
import base.view.viewpager.LayoutBar;
import base.view.viewpager.ScrollBar;

import com.torrerix.library.R;

import config.ui.AppActivity;

public abstract class Common_LoginActivity extends AppActivity {
	protected FixedIndicatorView type_indicator;
	protected ViewPager login_viewPager;
	protected IndicatorViewPager indicatorViewPager;
	protected MyAdapter mAdapter;
	protected ImageView backBtn;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.common_login_activity_layout);

		login_viewPager = (ViewPager) findViewById(R.id.login_viewPager);
		type_indicator = (FixedIndicatorView) findViewById(R.id.type_indicator);
		backBtn = (ImageView) findViewById(R.id.backBtn);

		backBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});

		// The tab underline is inflated from login_tab_bar and floats at the bottom of the
		// indicator, inset 24 on each side.
		type_indicator.setScrollBar(new LayoutBar(mContext, R.layout.login_tab_bar, ScrollBar.Gravity.BOTTOM_FLOAT).setPaddingHorizontal(24));
		// With only two pages, a limit of 2 keeps both fragments' views alive while the user
		// switches tabs.
		login_viewPager.setOffscreenPageLimit(2);
		indicatorViewPager = new IndicatorViewPager(type_indicator, login_viewPager);
		mAdapter = new MyAdapter(getSupportFragmentManager());
		indicatorViewPager.setAdapter(mAdapter);
	}

	private class MyAdapter extends IndicatorViewPager.IndicatorFragmentPagerAdapter {
		/**
		 * The page count comes from this array, so its two labels give two tabs. A third entry
		 * would fall to the else branch in getFragmentForPage and show the account fragment again.
		 */
		private final int[] inticatorText = new int[] { R.string.phone_num_login, R.string.account_password_login };

		private final LayoutInflater inflater;

		public MyAdapter(FragmentManager fragmentManager) {
			super(fragmentManager);
			inflater = LayoutInflater.from(getApplicationContext());
		}

		@Override
		public int getCount() {
			return inticatorText.length;
		}

		@Override
		public View getViewForTab(int position, View convertView, ViewGroup container) {
			if (convertView == null) {
				convertView = inflater.inflate(R.layout.login_type_tab_top, container, false);
			}
			// The cast requires login_type_tab_top's root view to be a TextView.
			TextView textView = (TextView) convertView;

			textView.setText(inticatorText[position]);
			return convertView;
		}

		@Override
		public Fragment getFragmentForPage(int position) {
			Fragment mFragment;
			// Only position 0 is the phone-number page; every other index maps to the
			// account-and-password fragment.
			if (position == 0) {
				mFragment = getPhoneNumLoginFragment();
			} else {
				mFragment = getAccountLoginFragment();
			}
			return mFragment;
		}
	}

	public abstract Fragment getPhoneNumLoginFragment();

	public abstract Fragment getAccountLoginFragment();

}
