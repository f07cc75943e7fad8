/*
 * Shows one news topic as swipeable tabs, one tab for each second-level channel. onCreate reads
 * the topic bean and the type id from mBundle and titles the screen with the topic name. It copies
 * the topic's secondTopicList when that list is non-empty, then initView joins the indicator and
 * ViewPager through IndicatorViewPager with MyAdapter. MyAdapter reads the same list for the tab
 * count, the tab labels and the pages. Each page is a NewsSecondListFragment whose arguments carry
 * the type id, the channel id and the channel name.
 */
package com.torrerix.ui;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import base.library.baseioc.iocutil.BaseUtil;
import base.library.basetools.ListUtils;
import base.view.menutopview.MenuTopListener;
import base.view.viewpager.IndicatorViewPager;
import base.view.viewpager.LayoutBar;
import base.view.viewpager.OnTransitionTextListener;
import base.view.viewpager.ScrollBar;
import base.view.viewpager.ScrollIndicatorView;

import com.torrerix.CommonApplication;
import com.torrerix.common.news.NewsSecondChannelBean;
import com.torrerix.common.news.NewsTopicBean;
import com.torrerix.fragment.NewsSecondListFragment;
import com.torrerix.library.R;

import config.ui.BaseAppActivity;

import java.util.ArrayList;
import java.util.List;

public class NewsTopicDetailActivity extends BaseAppActivity implements MenuTopListener {
	class Views {
		ScrollIndicatorView newstab_indicator;
		ViewPager newstab_viewPager;
	}
	CommonApplication app = CommonApplication.getApplication_2();
	private NewsTopicBean mNewsTopicBean;
	private IndicatorViewPager indicatorViewPager;
	/**
	 * Passed by reference to MyAdapter; stays empty when the topic is missing or has no
	 * sub-channels, which gives zero tabs.
	 */
	private final ArrayList<NewsSecondChannelBean> listNewsSecondChannelCurrent = new ArrayList<NewsSecondChannelBean>();
	private LayoutInflater inflater;
	Views views;
	/**
	 * Read with Bundle.getLong, which yields 0 when "tag_number" is absent.
	 */
	private Long newsTypeId; // 类型ID
	
	@Override
	public void onMenuTopClick(View v ,int vID) {
		if(vID==R.id.menutop_left){
			finish();
		}
	}
	@Override
	protected void onCreate(Bundle arg0) {
		super.onCreate(arg0);
		this.setInitContentView(R.layout.newstopicdetail_act);
		inflater = LayoutInflater.from(mContext);
		views = new Views();
		views.newstab_indicator = (ScrollIndicatorView)findViewById(R.id.newstab_indicator);
		views.newstab_viewPager = (ViewPager)findViewById(R.id.newstab_viewPager);
		this.mNewsTopicBean = BaseUtil.serializableGet(mBundle, NewsTopicBean.class);
		this.newsTypeId = mBundle.getLong("tag_number");
		if(mNewsTopicBean!=null){
			mymenutop.setCenterText(mNewsTopicBean.name);
		}
		// Requires both a topic and at least one sub-channel before anything is copied.
		if(mNewsTopicBean!=null && ListUtils.getSize(mNewsTopicBean.secondTopicList)>0){
			listNewsSecondChannelCurrent.addAll(mNewsTopicBean.secondTopicList);
		}
		initView();
	}
	private void initView(){
		// White is used for both the selected and the unselected tab text colour.
		views.newstab_indicator.setOnTransitionListener(new OnTransitionTextListener().setColorId(mContext, R.color.color_white, R.color.color_white));
		views.newstab_indicator.setScrollBar(new LayoutBar(mContext, R.layout.newstype_tab_slider, ScrollBar.Gravity.BOTTOM_FLOAT).setPaddingHorizontal(8));
		// ViewPager treats a limit below 1 as 1, so neighbouring pages are still kept alive.
		views.newstab_viewPager.setOffscreenPageLimit(0);
		indicatorViewPager = new IndicatorViewPager(views.newstab_indicator, views.newstab_viewPager);
		// Runs after the list is filled in onCreate, so the adapter sees every sub-channel from
		// the start.
		indicatorViewPager.setAdapter(new MyAdapter(this.mFManager, listNewsSecondChannelCurrent));
	}
	
	
	private class MyAdapter extends IndicatorViewPager.IndicatorFragmentPagerAdapter {
		private final List<NewsSecondChannelBean> list;
		public MyAdapter(FragmentManager fragmentManager, List<NewsSecondChannelBean> list) {
			super(fragmentManager);
			this.list = list;
		}
		@Override
		public int getCount() {
			// A null list is treated as having no pages.
			return list == null ? 0 : list.size();
		}

		@Override
		public View getViewForTab(int position, View convertView, ViewGroup container) {
			// A recycled tab view is reused; the inflated layout's root must be a TextView for the
			// cast below.
			if (convertView == null) {
				convertView = inflater.inflate(R.layout.newstype_tab_top, container, false);
			}
			TextView textView = (TextView) convertView;
			textView.setText(this.list.get(position).name);
			return convertView;
		}

		@Override
		public Fragment getFragmentForPage(int position) {
			NewsSecondChannelBean tChanneleBean = this.list.get(position);
			NewsSecondListFragment fragment = new NewsSecondListFragment();
			Bundle bundle = new Bundle();
			// Passes on the type id under the same "tag_number" key this activity read it from,
			// with the channel id and name under "tag_number2" and "tag_text".
			bundle.putLong("tag_number", newsTypeId);
			bundle.putLong("tag_number2", tChanneleBean.id);
			bundle.putString("tag_text", tChanneleBean.name);
			fragment.setArguments(bundle);
			return fragment;
		}
	}
}
