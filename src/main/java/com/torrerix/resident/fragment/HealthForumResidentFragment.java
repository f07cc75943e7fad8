/*
 * Hosts two forum tabs, titled "我的圈子" and "热门话题", in a ViewPager linked to a scrolling tab
 * indicator. onCreateView keeps the inflater and calls init. init builds the title list once,
 * styles the indicator colors and bottom bar, and attaches MyAdapter through the child fragment
 * manager. MyAdapter inflates each tab as a TextView half the screen wide. It creates a new page
 * fragment by comparing the tab title with titleNameLeft.
 */
package com.torrerix.resident.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import base.view.viewpager.IndicatorViewPager;
import base.view.viewpager.LayoutBar;
import base.view.viewpager.OnTransitionTextListener;
import base.view.viewpager.ScrollBar;
import base.view.viewpager.ScrollIndicatorView;

import com.torrerix.CommonApplication;
import com.torrerix.resident.R;
import com.torrerix.ui.forum.HealthForumCommunityFragment;
import com.torrerix.ui.forum.HealthForumFragment;

import config.ui.AppFragment;

import java.util.ArrayList;

/**
 * 健康论坛
 *
 */
public class HealthForumResidentFragment extends AppFragment {

    /**
     * Used only to reach the window service for the screen width when sizing tabs.
     */
    private final CommonApplication app = CommonApplication.getApplication_2();

    private ScrollIndicatorView stab_indicator;
    private ViewPager health_viewPager;
    private IndicatorViewPager indicatorViewPager;
    /**
     * Kept so MyAdapter can inflate tab views after onCreateView returns.
     */
    private LayoutInflater inflater;
    
    /**
     * Both the tab label and the key getFragmentForPage compares against to pick the circle
     * fragment.
     */
    private String titleNameLeft="我的圈子";
    private String titleNameRight="热门话题";
    private ArrayList<String> listString;

    @SuppressLint("InflateParams")
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    	mView = inflater.inflate(R.layout.health_forum_layout, null);
        this.inflater=inflater;
        init();
        return mView;
    }

    private void init() {
        // Built only once per fragment instance, so recreating the view does not add duplicate
        // titles.
        if(listString==null){
        	listString=new ArrayList<String>();
            listString.add(titleNameLeft);
            listString.add(titleNameRight);
        }
        health_viewPager = (ViewPager) mView.findViewById(R.id.health_viewPager);
        stab_indicator = (ScrollIndicatorView) mView.findViewById(R.id.stab_indicator);
        // 设置滚动监听
        stab_indicator.setOnTransitionListener(new OnTransitionTextListener().setColorId(getActivity(), R.color.tab_border_color, R.color.class_title_color));
        // 设置指示器
        stab_indicator.setScrollBar(new LayoutBar(getActivity(), R.layout.health_tab_foot, ScrollBar.Gravity.BOTTOM_FLOAT).setPaddingHorizontal(0));
        
        // ViewPager raises any limit below 1 to its default of 1, so one neighbouring page is
        // still kept alive.
        health_viewPager.setOffscreenPageLimit(0);
        indicatorViewPager = new IndicatorViewPager(stab_indicator, health_viewPager);
        // Uses the child fragment manager so the page fragments are nested under this fragment.
        indicatorViewPager.setAdapter(new MyAdapter(getChildFragmentManager(),listString));
    }

    private class MyAdapter extends IndicatorViewPager.IndicatorFragmentPagerAdapter {

        private ArrayList<String> listString;
        public MyAdapter(FragmentManager fragmentManager,ArrayList<String> listString) {
            super(fragmentManager);
            this.listString=listString;
        }

        @Override
        public int getCount() {
            // A null list yields zero tabs instead of an exception.
            return listString==null?0:listString.size();
        }

        @Override
        public View getViewForTab(int position, View convertView, ViewGroup container) {
            // Reuses convertView when given one. The inflated layout's root must be a TextView,
            // because of the cast below.
            if (convertView == null) {
                convertView = inflater.inflate(R.layout.health_tab_text, container, false);
            }
            TextView textView = (TextView) convertView;
            WindowManager wm = (WindowManager) app.getSystemService(app.WINDOW_SERVICE);
            // Each tab gets half the screen width, so the two tabs span the screen. For example, a
            // 1080-pixel display gives 540-pixel tabs.
            int width = wm.getDefaultDisplay().getWidth();
            textView.setWidth(width / 2);
            textView.setText(listString.get(position));
            return convertView;
        }

        @Override
        public Fragment getFragmentForPage(int position) {
        	Fragment mFrag=null;
        	// Any title other than titleNameLeft falls through to HealthForumFragment. A new
        	// fragment is created on every call.
        	if (listString.get(position).equals(titleNameLeft)) {
        		mFrag = new HealthForumCommunityFragment();    // 我的圈子
			}else {
				mFrag = new HealthForumFragment();  // 热门话题
			}
        	
        	return mFrag;
        }

    }
}
