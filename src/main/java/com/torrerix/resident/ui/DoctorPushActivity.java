/*
 * Hosts three tabbed fragment pages under one title. initView links the tab indicator to the
 * ViewPager through IndicatorViewPager, with an adapter that builds both the tab labels and the
 * pages. While the activity is registered, between onCreate and onDestroy, SwitchFramentEvent
 * posts on the EventBus can change the visible page.
 */
package com.torrerix.resident.ui;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import base.library.baseioc.annotation.InjectLayer;
import base.library.baseioc.annotation.view.InjectAll;
import base.library.baseioc.annotation.view.InjectView;
import base.view.menutopview.MenuTopListener;
import base.view.viewpager.FixedIndicatorView;
import base.view.viewpager.IndicatorViewPager;

import com.torrerix.common.eventbusentry.SwitchFramentEvent;
import com.torrerix.resident.R;
import com.torrerix.resident.fragment.ElectronFollowUpFragment;
import com.torrerix.resident.fragment.MessageGroupChatListFragment;
import com.torrerix.resident.fragment.NewsRecommendFragment;

import config.ui.BaseAppActivity;

import de.greenrobot.event.EventBus;

@InjectLayer(R.layout.doctor_push_activity_lay)
public class DoctorPushActivity extends BaseAppActivity implements MenuTopListener {
	@InjectAll Views views;
	private IndicatorViewPager indicatorViewPager;
	private FramgmentPagerAdapter mAdapter;
	
	@Override protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mymenutop.setCenterText("医生推送");
		initView();
		EventBus.getDefault().register(this);
	}
	
	private void initView() {
		// A limit of 3 is more than the two other pages, so all three fragments stay attached once
		// created instead of being rebuilt on swipe.
		views.message_viewPager.setOffscreenPageLimit(3);
		indicatorViewPager = new IndicatorViewPager(views.message_indicator, views.message_viewPager);
		mAdapter = new FramgmentPagerAdapter(getSupportFragmentManager());
		indicatorViewPager.setAdapter(mAdapter);
	}
	
	public void onEventMainThread(SwitchFramentEvent sa) {
		// isSwitchAskList wins if both flags are set: it selects page 0, and isSwitchOrderList
		// selects page 1. With neither set, the current page stays.
		if(sa.isSwitchAskList) indicatorViewPager.setCurrentItem(0, false);
		else if(sa.isSwitchOrderList) indicatorViewPager.setCurrentItem(1, false);
	}
	
	@Override protected void onDestroy() {
		EventBus.getDefault().unregister(this);
		super.onDestroy();
	}
	
	@Override public void onMenuTopClick(View v, int vID) {
		if(vID == R.id.menutop_left) finish();
	}
	
	class Views {
		@InjectView(id = R.id.messagelog_viewPager) ViewPager message_viewPager;
		@InjectView(id = R.id.messagelog_indicator) FixedIndicatorView message_indicator;
	}
	
	private class FramgmentPagerAdapter extends IndicatorViewPager.IndicatorFragmentPagerAdapter {
		/**
		 * Label resources by tab position; the length must match the 3 returned by getCount.
		 */
		private final int[] inticatorText = {R.string.messagelog_tab1, R.string.messagelog_tab2, R.string.messagelog_tab3};
		
		public FramgmentPagerAdapter(FragmentManager fragmentManager) {
			super(fragmentManager);
		}

		@Override public int getCount() {
			// Fixed page count; it also decides which tab gets the right-edge background.
			return 3;
		}

		@Override public View getViewForTab(int position, View convertView, ViewGroup container) {
			// A supplied convertView is reused; a new tab view is inflated only when none is
			// given.
			if (convertView == null) {
				convertView = LayoutInflater.from(mContext).inflate(R.layout.messagelog_tab_view, container, false);
			}
			TextView textView = (TextView) convertView.findViewById(R.id.tab_text);
			// Backgrounds by position: 0 gets the left shape, the last (2) the right shape, and 1
			// the center shape.
			if (position == 0) {
				textView.setBackgroundResource(R.drawable.common_tab_left);
			} else if (position == getCount() - 1) {
				textView.setBackgroundResource(R.drawable.common_tab_right);
			} else {
				textView.setBackgroundResource(R.drawable.common_tab_center);
			}
			textView.setText(inticatorText[position]);
			return convertView;
		}

		@Override public Fragment getFragmentForPage(int position) {
			// Each call builds a new fragment; any position other than 0 or 1 gets the group chat
			// list.
			Fragment mFragment;
			if (position == 0) {
				mFragment = new NewsRecommendFragment();
			} else if (position == 1) {
				mFragment = new ElectronFollowUpFragment();
			} else {
				mFragment = new MessageGroupChatListFragment();
			}
			return mFragment;
		}
		
	}
}
