/*
 * Hosts the news channel tabs: a scrolling indicator over a ViewPager that creates one page per
 * subscribed channel. The channel lists come from a single request when the view is created. For a
 * logged-in user, the settings button opens a sort screen and passes it the current and
 * unsubscribed lists. The fragment stays registered on EventBus from onCreate to onDestroy. A
 * NewsTypeSortEvent carrying channel ids rebuilds both lists from listNewsChannelAll, refreshes
 * the tabs, selects the channel again and uploads the new order.
 */
package com.torrerix.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import base.library.baseioc.annotation.InjectFragment;
import base.library.basetools.NetStatusUtils;
import base.library.basetools.StringUtils;
import base.view.viewpager.IndicatorViewPager;
import base.view.viewpager.LayoutBar;
import base.view.viewpager.OnTransitionTextListener;
import base.view.viewpager.ScrollBar;
import base.view.viewpager.ScrollIndicatorView;

import baseconfig.http.JsonCacheGetHandler;
import baseconfig.http.JsonCacheSaveHandler;

import com.torrerix.CommonApplication;
import com.torrerix.CommonIntentFactory;
import com.torrerix.YktHttp;
import com.torrerix.common.CommonResult;
import com.torrerix.common.eventbus.NewsTypeSortEvent;
import com.torrerix.common.news.NewsChanneleBean;
import com.torrerix.common.news.NewsChanneleResult;
import com.torrerix.library.R;

import config.http.JsonHttpHandler;
import config.ui.AppFragment;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

/** 新闻频道页面 fragment */
@InjectFragment(isRefresh = true)
public class NewsTypeFragment extends AppFragment {

    Views views;
    /** 当前页码 */
    private int currentIndex;
    private LayoutInflater inflater;
    /** 当前频道的结果 */
    private NewsChanneleBean currentNewsTypeResultBean;

    /**
     * Supplies the login state and user id used by the settings button and both requests.
     */
    CommonApplication app = CommonApplication.getApplication_2();
    private IndicatorViewPager indicatorViewPager;
    /** 当前展示的频道list */
    private final ArrayList<NewsChanneleBean> listNewsChannelCurrent = new ArrayList<>();
    /** 没有展示的频道 */
    private final ArrayList<NewsChanneleBean> listNewsChannelNoSort = new ArrayList<>();
    /** 频道的完整list */
    private final ArrayList<NewsChanneleBean> listNewsChannelAll = new ArrayList<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registration lasts from here until onDestroy, and onEventMainThread receives the
        // NewsTypeSortEvent posts.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @SuppressLint("InflateParams")
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        mView = inflater.inflate(R.layout.newstype_layout, null);
        views = new Views();
        views.newstab_indicator = (ScrollIndicatorView) mView.findViewById(R.id.newstab_indicator);
        views.newstab_viewPager = (ViewPager) mView.findViewById(R.id.newstab_viewPager);
        views.newstab_setting = (ImageView) mView.findViewById(R.id.newstab_setting);
        views.newstab_layout = (LinearLayout) mView.findViewById(R.id.newstab_layout);
        this.inflater = inflater;
        initView();
        return mView;
    }

    private void initView() {
        // An empty click listener makes the tab bar consume taps, so they do not reach the views
        // beneath it.
        views.newstab_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
        views.newstab_indicator.setOnTransitionListener(new OnTransitionTextListener().setColorId(getActivity(), R.color.color_white, R.color.color_white));
        views.newstab_indicator.setScrollBar(new LayoutBar(getActivity(), R.layout.newstype_tab_slider, ScrollBar.Gravity.BOTTOM_FLOAT).setPaddingHorizontal(8));
        views.newstab_viewPager.setOffscreenPageLimit(0);
        indicatorViewPager = new IndicatorViewPager(views.newstab_indicator, views.newstab_viewPager);
        // The adapter keeps listNewsChannelCurrent itself, so refilling that list and calling
        // notifyDataSetChanged changes the tabs without a new adapter.
        indicatorViewPager.setAdapter(new MyAdapter(getChildFragmentManager(), listNewsChannelCurrent));
        views.newstab_setting.setOnClickListener(myClickListener);
        doHttpGetNewsType();
    }
    private final View.OnClickListener myClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            int vID = v.getId();
            if (vID == R.id.newstab_setting) {
                // Only logged-in users can open the sort screen. The channel on the current page
                // is remembered so that doSetCurrentItem can select it again after sorting.
                if (app.isUserLogin(mContext)) {
                    currentIndex = views.newstab_viewPager.getCurrentItem();
                    if (currentIndex < listNewsChannelCurrent.size()) {
                        currentNewsTypeResultBean = listNewsChannelCurrent.get(currentIndex);
                        Intent intent = CommonIntentFactory.getNewsChannelSortActivity(mContext);
                        intent.putExtra(NewsChanneleBean.TAG_listCurrent, listNewsChannelCurrent);
                        intent.putExtra(NewsChanneleBean.TAG_listNoSort, listNewsChannelNoSort);
                        startActivity(intent);
                    }
                }
            }
        }
    };

    private class MyAdapter extends IndicatorViewPager.IndicatorFragmentPagerAdapter {
        private final List<NewsChanneleBean> list;

        public MyAdapter(FragmentManager fragmentManager, List<NewsChanneleBean> list) {
            super(fragmentManager);
            this.list = list;
        }

        @Override
        public int getCount() {
            return list == null ? 0 : list.size();
        }

        @Override
        public View getViewForTab(int position, View convertView, ViewGroup container) {
            // Reuses an existing tab view or inflates a new one. The cast below requires the root
            // of newstab_tab_top to be a TextView.
            if (convertView == null) {
                convertView = inflater.inflate(R.layout.newstype_tab_top, container, false);
            }
            TextView textView = (TextView) convertView;
            textView.setText(list.get(position).channelName);
            return convertView;
        }

        @Override
        public Fragment getFragmentForPage(int position) {
            NewsChanneleBean tChanneleBean = list.get(position);
            Fragment fragment;
            // An existTopic of 1 selects NewsParentLiteFragment, and any other value selects
            // NewsListFragment. Both receive the channel id under tag_number and the name under
            // tag_text.
            if (tChanneleBean.existTopic == 1) {
                fragment = new NewsParentLiteFragment();
            } else {
                fragment = new NewsListFragment();
            }
            Bundle bundle = new Bundle();
            bundle.putLong("tag_number", list.get(position).channelId);
            bundle.putString("tag_text", list.get(position).channelName);
            fragment.setArguments(bundle);
            return fragment;
        }
    }

    class Views {
        ScrollIndicatorView newstab_indicator;
        ViewPager newstab_viewPager;
        ImageView newstab_setting;
        LinearLayout newstab_layout;
    }

    /** 获取频道数据 */
    private void doHttpGetNewsType() {
        String userId = app.getUserID();
        JsonCacheGetHandler getHandler = null;
        // When offline, a cached copy is read according to the 21600 given to JsonCacheGetHandler.
        // When online, no cache reader is set. The response is saved in either case.
        if (!NetStatusUtils.isNetworkConnected(mContext)) {
            getHandler = new JsonCacheGetHandler(21600L);
        }
        YktHttp.newsGetNewsChannel(userId)
                .setCacheGetListener(getHandler).setCacheSaveListener(new JsonCacheSaveHandler())
                .doHttp(NewsChanneleResult.class, new JsonHttpHandler() {
                    @Override
                    public void httpCallBack(Object resultObject, String resultString, int status) {
                        NewsChanneleResult result = (NewsChanneleResult) resultObject;
                        // On success all three lists are rebuilt. The current list holds the
                        // subscribed channels in server order, the no-sort list holds the
                        // unsubscribed ones, and the full list holds both, current first. On
                        // failure the lists keep their old contents.
                        if (result != null && result.ret == 1) {
                            listNewsChannelCurrent.clear();
                            listNewsChannelNoSort.clear();
                            listNewsChannelAll.clear();
                            listNewsChannelCurrent.addAll(result.subscribedList);
                            listNewsChannelNoSort.addAll(result.nosubscribedList);
                            listNewsChannelAll.addAll(listNewsChannelCurrent);
                            listNewsChannelAll.addAll(listNewsChannelNoSort);
                        }
                        // This runs even on failure, so the tabs show whatever the lists hold.
                        indicatorViewPager.notifyDataSetChanged();
                    }
                });
    }

    /** 订阅新闻频道 */
    public void onEventMainThread(NewsTypeSortEvent event) {
        // An empty sortData is ignored. Otherwise the order matters: the lists first, then the
        // tabs, then the selection against the new tabs, then the upload.
        if (!TextUtils.isEmpty(event.sortData)) {
            doSortNewsType(event.sortData);
            indicatorViewPager.notifyDataSetChanged();
            doSetCurrentItem();
            doHttpAddNewsChannel(event.sortData);
        }
    }

    /** 设置当前item */
    private void doSetCurrentItem() {
        // With no current channels, nothing is selected. If no channel was remembered, the first
        // tab is chosen. Otherwise the remembered channel's new index is used; if it was
        // unsubscribed, the old index is kept but capped at the last tab. For example, a
        // remembered index of 5 with 3 channels left gives index 2.
        if (listNewsChannelCurrent.size() > 0) {
            if (currentNewsTypeResultBean == null && listNewsChannelCurrent.size() > 0) {
                indicatorViewPager.setCurrentItem(0, true);
            } else {
                // indexOf depends on NewsChanneleBean equality, in the same way as the lookup in
                // doSortNewsType.
                int index = listNewsChannelCurrent.indexOf(currentNewsTypeResultBean);
                if (index < 0) {
                    if (currentIndex >= listNewsChannelCurrent.size()) {
                        index = listNewsChannelCurrent.size() - 1;
                    } else {
                        index = currentIndex;
                    }
                }
                if (index >= 0) {
                    indicatorViewPager.setCurrentItem(index, true);
                } else {
                    indicatorViewPager.setCurrentItem(0, true);
                }
            }
        }
    }

    /*** 处理排序数据 */
    private void doSortNewsType(String data) {
        // The data is parsed as channel ids separated by commas. If it parses to nothing, the
        // method returns and both lists stay untouched.
        ArrayList<Long> listSort = StringUtils.getListLong(data, ",");
        if (listSort == null || listSort.size() <= 0) {
            return;
        }
        listNewsChannelCurrent.clear();
        listNewsChannelNoSort.clear();
        // Each id is looked up in listNewsChannelAll using a bean that carries only channelId, so
        // a channel is found only if equality is decided by that id. Unknown ids are skipped, and
        // the new order follows the given ids. For example, "7,3" with a full list of [3,5,7]
        // gives current [7,3] and no-sort [5].
        for (Long value : listSort) {
            NewsChanneleBean temp = new NewsChanneleBean();
            temp.channelId = value;
            int index = listNewsChannelAll.indexOf(temp);
            if (index >= 0) {
                NewsChanneleBean item = listNewsChannelAll.get(index);
                listNewsChannelCurrent.add(item);
            }
        }
        // Every channel in the full list that is not now subscribed goes to the no-sort list, in
        // full-list order.
        for (NewsChanneleBean temp : listNewsChannelAll) {
            if (!listNewsChannelCurrent.contains(temp)) {
                listNewsChannelNoSort.add(temp);
            }
        }
    }

    /** 上传频道的选择 */
    private void doHttpAddNewsChannel(String subscribed) {
        // Uploads only for a logged-in user. The response is not examined, so a failed upload
        // leaves the local order as it is.
        if (app.isUserLogin()) {
            YktHttp.newsAddNewsChannel(app.getUserID(), subscribed).doHttp(CommonResult.class, new JsonHttpHandler() {
                @Override
                public void httpCallBack(Object resultObject, String resultString, int status) {
                }
            });
        }
    }
}
