/*
 * Hosts a two-tab pager for one news column, with NewsListFragment on tab 0 and NewsTopicFragment
 * on tab 1. initView reads the column id and name from the arguments. It then hands MyAdapter to
 * the IndicatorViewPager, which links the tab strip to the pager. MyAdapter supplies both the tab
 * labels and the page fragments, copying the column values into a new Bundle for each page.
 */
package com.torrerix.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import base.library.baseioc.annotation.InjectFragment;
import base.view.viewpager.FixedIndicatorView;
import base.view.viewpager.IndicatorViewPager;

import com.torrerix.library.R;

import config.ui.AppFragment;

/**
 * 普通新闻（栏目）
 */
@InjectFragment(isRefresh = true)
public class NewsParentFragment extends AppFragment {
    Views views = new Views();
    private long newsTypeId;
    private String newsTypeName;
    private MyAdapter myAdapter;
    IndicatorViewPager indicatorViewPager;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mView = inflater.inflate(R.layout.newsparent_layout, null);
        views.newsparent_indicator = (FixedIndicatorView) mView.findViewById(R.id.newsparent_indicator);
        views.newsparent_viewpager = (ViewPager) mView.findViewById(R.id.newsparent_viewpager);
        initView();
        return mView;
    }

    /**
     * The column fields are read before the adapter is attached, so pages created from it see the
     * values from the arguments.
     */
    private void initView() {
        newsTypeId = mBundle.getLong("tag_number", 0L);
        newsTypeName = mBundle.getString("tag_text");

        // 获取Indicator
        indicatorViewPager = new IndicatorViewPager(views.newsparent_indicator, views.newsparent_viewpager);

        // 注意这里使用getChildFragmentManager创建adapter
        myAdapter = new MyAdapter(mFManager_Child);
        indicatorViewPager.setAdapter(myAdapter);

    }

    /**
     * Supplies the tab views and the page fragments; getCount fixes the pager at two entries.
     */
    private class MyAdapter extends IndicatorViewPager.IndicatorFragmentPagerAdapter {
        private final LayoutInflater inflater;

        public MyAdapter(FragmentManager fragmentManager) {
            super(fragmentManager);
            inflater = LayoutInflater.from(mContext);
        }

        @Override
        public int getCount() {
            return 2;
        }

        @Override
        public View getViewForTab(int position, View convertView, ViewGroup container) {
            // Reuses a tab view handed back by the indicator and inflates one only when none is
            // given; the layout root is cast straight to TextView below.
            if (convertView == null) {
                convertView = inflater.inflate(R.layout.newsparent_indicator, container, false);
            }

            TextView textView = (TextView) convertView;
            // The first and last tabs get the left and right backgrounds; with a count of 2,
            // position 0 is labelled "资讯" and position 1 "专题".
            if (position == 0) {
                textView.setText("资讯");
                textView.setBackgroundResource(R.drawable.common_tab_left);
            } else if (position == getCount() - 1) {
                textView.setText("专题");
                textView.setBackgroundResource(R.drawable.common_tab_right);
            } else {
                textView.setBackgroundResource(R.drawable.common_tab_center);
            }
            return convertView;
        }

        @Override
        public Fragment getFragmentForPage(int position) {
            // Each call builds a new fragment with its own copy of the column id and name in its
            // arguments.
            Fragment mFragment;
            if (position == 0) {
                mFragment = new NewsListFragment();
                Bundle data = new Bundle();
                data.putLong("tag_number", newsTypeId);
                data.putString("tag_text", newsTypeName);
                mFragment.setArguments(data);
            } else if (position == 1) {
                mFragment = new NewsTopicFragment();
                Bundle data = new Bundle();
                data.putLong("tag_number", newsTypeId);
                data.putString("tag_text", newsTypeName);
                mFragment.setArguments(data);
            } else {
                mFragment = new NewsTopicFragment();
                Bundle data = new Bundle();
                data.putLong("tag_number", newsTypeId);
                data.putString("tag_text", newsTypeName);
                mFragment.setArguments(data);
            }
            return mFragment;
        }
    }


    /**
     * Holds the indicator and pager looked up in onCreateView.
     */
    class Views {
        FixedIndicatorView newsparent_indicator;
        ViewPager newsparent_viewpager;
    }
}
