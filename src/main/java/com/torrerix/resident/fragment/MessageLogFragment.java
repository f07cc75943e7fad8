/*
 * Hosts the message history screen: a fixed three-tab indicator over a ViewPager whose pages are
 * the ask list, the service order list and the group chat list. BaseUtil.initInjectAll fills the
 * views holder before initView uses it, so that order must be kept. The fragment also subscribes
 * to SwitchFramentEvent on EventBus and jumps to the ask or order tab without animation. The
 * EventBus registration made in onCreateView is undone in onDestroy.
 */
package com.torrerix.resident.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import base.library.baseioc.annotation.InjectFragment;
import base.library.baseioc.annotation.view.InjectAll;
import base.library.baseioc.annotation.view.InjectView;
import base.library.baseioc.iocutil.BaseUtil;
import base.view.viewpager.FixedIndicatorView;
import base.view.viewpager.IndicatorViewPager;

import com.torrerix.common.eventbusentry.SwitchFramentEvent;
import com.torrerix.resident.R;

import config.ui.AppFragment;

import de.greenrobot.event.EventBus;

/**
 * 我的消息->消息记录
 *
 */
@InjectFragment(isRefresh=true)
public class MessageLogFragment extends AppFragment{

	/**
	 * Holder that initInjectAll fills with the indicator and the pager found in the inflated
	 * layout.
	 */
	class Views{
		@InjectView(id = R.id.messagelog_indicator)
		FixedIndicatorView message_indicator;
		@InjectView(id = R.id.messagelog_viewPager)
		ViewPager message_viewPager;
	}
	
	@InjectAll
	Views views;

	private IndicatorViewPager indicatorViewPager;
	private MessageFramgmentPagerAdapter mAdapter;
	private LayoutInflater mInflater;
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,Bundle savedInstanceState) {
		mView = inflater.inflate(R.layout.messagelog_layout_frg, null);
		mInflater = LayoutInflater.from(mContext);
		BaseUtil.initInjectAll(this, mView);
		initView();
		EventBus.getDefault().register(this);
		return mView;
	}
	
	private void initView(){
		// There are three pages, so a limit of 3 keeps every page within range of the current one,
		// and the ViewPager tears none of them down while swiping.
		views.message_viewPager.setOffscreenPageLimit(3);
		indicatorViewPager = new IndicatorViewPager(views.message_indicator, views.message_viewPager);
		mAdapter = new MessageFramgmentPagerAdapter(mFManager_Child);
		indicatorViewPager.setAdapter(mAdapter);
	}
	
	/**
	 * EventBus calls this on the main thread. isSwitchAskList wins if both flags are set, and an
	 * event with neither flag changes nothing.
	 */
	public void onEventMainThread(SwitchFramentEvent event) {
		if (event.isSwitchAskList) {
			indicatorViewPager.setCurrentItem(0, false);
		}else if (event.isSwitchOrderList) {
			indicatorViewPager.setCurrentItem(1, false);
		}
	}
	
	@Override
	public void onDestroy() {
		EventBus.getDefault().unregister(this);
		super.onDestroy();
	}
	
	private class MessageFramgmentPagerAdapter  extends IndicatorViewPager.IndicatorFragmentPagerAdapter{
		
		/**
		 * String resources for the tab labels, indexed by page position; the array's length must
		 * match getCount.
		 */
		private final int[] inticatorText = new int[]{R.string.messagelog_tab1,R.string.messagelog_tab2,R.string.messagelog_tab3};

		public MessageFramgmentPagerAdapter(FragmentManager fragmentManager) {
			super(fragmentManager);
		}
		
		@Override
		public int getCount() {
			return 3;
		}
		
		@Override
		public View getViewForTab(int position, View convertView, ViewGroup container) {
			if (convertView == null) {
				convertView = mInflater.inflate(R.layout.messagelog_tab_view, container,false);
			}
			TextView textView = (TextView) convertView.findViewById(R.id.tab_text);
			// The first tab gets the left-rounded background, the last tab the right one, and any
			// tab between them the centre one; with three tabs, position 1 is the centre.
			if (position == 0) {
				textView.setBackgroundResource(R.drawable.common_tab_left);
			}else if (position == getCount() - 1) {
				textView.setBackgroundResource(R.drawable.common_tab_right);
			}else{
				textView.setBackgroundResource(R.drawable.common_tab_center);
			}
			textView.setText(inticatorText[position]);
			return convertView;
		}
		
		@Override
		public Fragment getFragmentForPage(int position) {
			Fragment mFragment;
			if (position == 0) {
				mFragment = new MessageResidentAskFragment();
			}else if (position == 1) {
				mFragment = new MessageServiceOrderFragment();
			}else {
				mFragment = new MessageGroupChatListFragment();
			}
			return mFragment;
		}
		
	}
	
}
