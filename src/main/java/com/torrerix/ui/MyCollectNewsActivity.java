/*
 * Shows the user's saved items as two swipeable tabs, articles and topics. init builds the title
 * list and ties the tab strip to the ViewPager through IndicatorViewPager, and MyAdapter turns
 * each title into a tab view and a fragment.
 */
package com.torrerix.ui;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import base.view.menutopview.MenuTopListener;
import base.view.viewpager.IndicatorViewPager;
import base.view.viewpager.ScrollIndicatorView;

import com.torrerix.CommonApplication;
import com.torrerix.common.eventbus.MyCollectEvent;
import com.torrerix.fragment.MyCollectNewsArticleFragment;
import com.torrerix.fragment.MyCollectNewsTopicFragment;
import com.torrerix.library.R;

import config.ui.BaseAppActivity;

import java.util.ArrayList;

public class MyCollectNewsActivity extends BaseAppActivity implements MenuTopListener {
    CommonApplication app = CommonApplication.getApplication_2();
    private ScrollIndicatorView stab_indicator;
    private ViewPager health_viewPager;
    /**
     * Tab titles in order; a title's text also decides which fragment its page gets.
     */
    private ArrayList<String> listString;
    private IndicatorViewPager indicatorViewPager;

    /**
     * Also the key getFragmentForPage compares against, so the article page is whichever title
     * equals this value.
     */
    private String titleNameLeft = "文章";
    private String titleNameRight = "话题";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        int resuiltId;
        resuiltId = R.layout.health_forum_layout;
        setInitContentView(resuiltId);
        mymenutop.setCenterText("收藏");
        init();
    }

    private void init() {
        // Built only once; a later call keeps the existing list.
        if (listString == null) {
            listString = new ArrayList<String>();
            listString.add(titleNameLeft);
            listString.add(titleNameRight);
        }
        stab_indicator = (ScrollIndicatorView) findViewById(R.id.stab_indicator);
        health_viewPager = (ViewPager) findViewById(R.id.health_viewPager);
        // ViewPager treats a limit below 1 as 1, so one neighbouring page on each side is still
        // kept.
        health_viewPager.setOffscreenPageLimit(0);
        // 设置viewpager保留界面不重新加载的页面数量；
        indicatorViewPager = new IndicatorViewPager(stab_indicator,
                health_viewPager);
        indicatorViewPager.setAdapter(new MyAdapter(
                getSupportFragmentManager(), listString));

    }

    /**
     * Only the left button acts, closing the screen.
     */
    @Override
    public void onMenuTopClick(View v, int vID) {
        MyCollectEvent mess = new MyCollectEvent();
        if (R.id.menutop_left == vID) {
            finish();
        } else if (R.id.menutop_right == vID) {

        }
    }

    /**
     * Serves a tab view and a fragment for each title it is given.
     */
    private class MyAdapter extends IndicatorViewPager.IndicatorFragmentPagerAdapter {
        private ArrayList<String> listString;

        public MyAdapter(FragmentManager fragmentManager,
                         ArrayList<String> listString) {
            super(fragmentManager);
            this.listString = listString;
        }

        @Override
        public int getCount() {
            // A null list gives no pages.
            return listString == null ? 0 : listString.size();
        }

        @Override
        public View getViewForTab(int position, View convertView,
                                  ViewGroup container) {
            if (convertView == null) {
                convertView = LayoutInflater.from(mContext).inflate(
                        R.layout.health_tab_text, container, false);
            }
            TextView textView = (TextView) convertView;
            // Each tab is set to half the default display's width, so the two tabs together span
            // the screen; e.g. a 1080-pixel wide display gives 540-pixel tabs.
            WindowManager wm = (WindowManager) app
                    .getSystemService(Context.WINDOW_SERVICE);
            int width = wm.getDefaultDisplay().getWidth();
            textView.setWidth(width / 2);
            textView.setText(listString.get(position));
            return convertView;
        }

        @Override
        public Fragment getFragmentForPage(int position) {
            Fragment fragment;
            // The page whose title equals titleNameLeft gets the article fragment; every other
            // title gets the topic fragment.
            if (listString.get(position).equals(titleNameLeft)) {
                fragment = new MyCollectNewsArticleFragment();
            } else {
                fragment = new MyCollectNewsTopicFragment();
            }
            return fragment;
        }

    }

}
