/*
 * Shows one news channel's topic list under a header that holds a rotating picture banner and a
 * search box. onCreateView reads the channel id and name from mBundle, builds the list and the
 * header, then asks for the first page with an empty last id. getNews(String) fills newsTopiclist
 * and piclist from a server or cached response, sets enableLoadMore from the page size, and
 * setListViewData passes that state to the list view. Pull-to-refresh starts again from an empty
 * id, while load-more passes the id of the last loaded topic. mHandler moves the banner on every
 * five seconds until onDestroy stops it.
 */
package com.torrerix.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import base.library.baseioc.https.asynchttp.JsonAsyncHttp;
import base.library.baseioc.iocutil.BaseUtil;
import base.library.basetools.DisplayUtil;
import base.library.basetools.ListUtils;
import base.view.viewpager.ChildViewPager;
import base.view.viewpager.Indicator;
import base.view.viewpager.IndicatorViewPager;
import base.view.xlistview.XListView;

import baseconfig.http.JsonCacheGetHandler;
import baseconfig.http.JsonCacheSaveHandler;

import com.torrerix.CommonIntentFactory;
import com.torrerix.YktHttp;
import com.torrerix.adapter.NewsHeaderPagerAdapter;
import com.torrerix.adapter.NewsTopicAdapter;
import com.torrerix.common.news.NewsListBean;
import com.torrerix.common.news.NewsTopicBean;
import com.torrerix.common.news.PicRecomListBean;
import com.torrerix.common.news.RecomNewsResult;
import com.torrerix.library.R;

import config.http.JsonHttpHandler;
import config.ui.AppFragment;

import java.util.ArrayList;
import java.util.List;

public class NewsTopicFragment extends AppFragment implements XListView.IXListViewListener {

    Views views;
    /** 一页获取的item数量 */
    private final int pagesize = 20;
    /**
     * Shared by mAdapter and getNews. It is cleared only when a first page arrives and is appended
     * to otherwise, so its last element gives the cursor for the next page.
     */
    private final List<NewsTopicBean> newsTopiclist = new ArrayList<>();
    private NewsTopicAdapter mAdapter;
    /**
     * Read from the "tag_number" argument, or 0 if absent. It is sent with every request and
     * passed on to the search and detail screens.
     */
    private long newsTypeId;
    private String newsTypeName;
    /**
     * 标记是否可以加载更多
     */
    private boolean enableLoadMore = true;
    /**
     * Kept from onCreateView so that addHeaderPictrue can inflate the header layout.
     */
    private LayoutInflater inflater;
    /**
     * 轮播图
     */
    private final List<PicRecomListBean> piclist = new ArrayList<>();
    /**
     * Wraps piclist, so clearing and refilling piclist and then notifying this adapter updates the
     * banner.
     */
    private NewsHeaderPagerAdapter mBannerAdapter;
    private View searchView;
    private EditText searchEt;
    private FrameLayout newsPiclistContainer;

    /** 轮播图片 */
    private IndicatorViewPager indicatorViewPager;
    private ChildViewPager viewPager;
    private Indicator indicator;
    private View mHeaderView;

    /** 每5秒切换到下一张轮播图 */
    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Code 5 is the only message handled. Each one posts another code 5 after 5000 ms, so
            // the single send in addHeaderPictrue keeps the rotation running.
            if (msg.what == 5) {
                if (piclist.size() > 1) {
                    int item = viewPager.getCurrentItem();
                    // The banner wraps around. With three pictures, item 2 goes back to 0 and
                    // items 0 or 1 step forward. With one picture or none nothing moves, but the
                    // loop still reschedules.
                    if (item == piclist.size() - 1) {
                        viewPager.setCurrentItem(0);
                    } else {
                        viewPager.setCurrentItem(item + 1);
                    }
                }
                // onDestroy removes pending messages and nulls the field. This check stops a
                // message that is already being handled from starting the loop again.
                if (mHandler != null) {
                    mHandler.sendEmptyMessageDelayed(5, 5000L);
                }
            }
        }
    };
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        mView = inflater.inflate(R.layout.newstopic_fragment_layout, null);
        this.inflater = inflater;
        views = new Views();
        views.NewsListView = (XListView) mView.findViewById(R.id.NewsListView);
        initView();
        // initView has to run before getNews, because the request uses newsTypeId, which initView
        // reads from the arguments. The empty last id asks for the first page.
        addHeaderPictrue();
        getNews("");
        return mView;
    }

    private void initView() {
        newsTypeId = mBundle.getLong("tag_number", 0);
        newsTypeName = mBundle.getString("tag_text");
        mAdapter = new NewsTopicAdapter(mContext, newsTopiclist);
        views.NewsListView.setAdapter(mAdapter);
        views.NewsListView.setPullLoadEnable(false);
        views.NewsListView.setPullRefreshEnable(true);
        views.NewsListView.setShowComplete(false);
        views.NewsListView.setXListViewListener(this);
        views.NewsListView.setOnItemClickListener(listItemClickListener);
    }

    @SuppressLint("InflateParams")
    private void addHeaderPictrue(){
        LinearLayout linearLayout = new LinearLayout(mContext);
        linearLayout.setOrientation(LinearLayout.VERTICAL);// 设置线性布局的盛放方式：一个在上面，一个在下面
        linearLayout.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT,
                AbsListView.LayoutParams.WRAP_CONTENT));

        // The header, its banner adapter and listeners are built once per fragment instance, and
        // the rotation loop is started only here. The wrapper is new on every call, so the header
        // leaves its old wrapper first.
        if(mHeaderView == null){
            // 图片推荐 headerView
            mHeaderView = inflater.inflate(R.layout.newsinfo_header_banner_view, null);
            mHeaderView.setTag("mHeaderView");
            // The banner height is 46% of the display width. On a 1080-pixel-wide screen,
            // (int)(1080 * 0.46) gives a container 496 pixels tall.
            int headerviewheight = (int) (DisplayUtil.getDispalyWidth(mContext) * 0.46f);
            newsPiclistContainer = (FrameLayout) mHeaderView.findViewById(R.id.newsPiclistContainer);
            newsPiclistContainer.setLayoutParams(new LinearLayout.LayoutParams(android.view.ViewGroup.LayoutParams.MATCH_PARENT, headerviewheight));
            viewPager = (ChildViewPager) mHeaderView.findViewById(R.id.bannerViewPager);
            indicator = (Indicator) mHeaderView.findViewById(R.id.guide_indicator);
            indicatorViewPager = new IndicatorViewPager(indicator, viewPager);
            searchView = mHeaderView.findViewById(R.id.searchView);
            searchView.setVisibility(View.VISIBLE);
            searchEt = (EditText) mHeaderView.findViewById(R.id.searchEt);
            mBannerAdapter = new NewsHeaderPagerAdapter(mContext, piclist);
            mBannerAdapter.setRefreshOnChange(true);
            viewPager.setOnSingleTouchListener(new ChildViewPager.OnSingleTouchListener() {
                @Override
                public void onSingleTouch() {
                    // Opens the detail screen for the picture's objectId. The id is wrapped in a
                    // NewsListBean that has only newsId set, and tag_text is left empty.
                    PicRecomListBean item = piclist.get(viewPager.getCurrentItem());
                    if(item != null){
                        NewsListBean result = new NewsListBean();
                        result.newsId = item.objectId;
                         Intent intent = CommonIntentFactory.getNewsInfoActivity(mContext);
                        BaseUtil.serializablePut(intent, result);
                        intent.putExtra("tag_text", "");
                        startActivity(intent);
                    }
                  
                }
            });
            indicatorViewPager.setAdapter(mBannerAdapter);
            mHandler.sendEmptyMessageDelayed(5, 5000L);
            //搜索
            searchEt.setOnEditorActionListener(new TextView.OnEditorActionListener() {
                @Override
                public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                    // Only the search action opens the result screen, passing the channel id as a
                    // string and the trimmed query, then empties the box. Returning false leaves
                    // the event unconsumed, so default editor handling still runs.
                    if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                        // 跳转到搜索结果列表
                        Intent intent = CommonIntentFactory.getNewsSearchResultActivity(mContext);
                        intent.putExtra("tag_number", newsTypeId + "");
                        intent.putExtra("tag_text", searchEt.getText().toString().trim());
                        startActivity(intent);
                        searchEt.setText("");
                    }
                    return false;
                }
            });
        }
        if (mHeaderView.getParent() != null) {
            ((ViewGroup) mHeaderView.getParent()).removeView(mHeaderView);
        }
        linearLayout.addView(mHeaderView);
        views.NewsListView.addHeaderView(linearLayout);
        // Hides the banner container while piclist is empty. On the first call it is empty, so the
        // banner appears only after getNews fills it.
        setHeaderPicView();
    }


    private void setHeaderPicView(){
        if (newsPiclistContainer != null) {
            if (ListUtils.isEmpty(piclist)) {
                newsPiclistContainer.setVisibility(View.GONE);
            } else {
                newsPiclistContainer.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Load-more variant. It uses the id of the last loaded topic as the cursor, or an empty string
     * when nothing is loaded, which the callback then treats as a first page.
     */
    private void getNews(){
        String lastID = "";
        if (newsTopiclist.size() > 0) {
            lastID = newsTopiclist.get(newsTopiclist.size() - 1).id + "";
        }
        getNews(lastID);
    }

    private void getNews(final String lastID) {
        // The page size of 20 and the fixed "2" are sent as strings. A cached response, governed
        // by the 300 given to JsonCacheGetHandler, may answer the request, and each response is
        // saved to the cache.
        JsonAsyncHttp httpJSON = YktHttp.newsGetNews(newsTypeId + "", lastID, pagesize + "", "2");
        httpJSON.setCacheGetListener(new JsonCacheGetHandler(300L))
        .setCacheSaveListener(new JsonCacheSaveHandler())
         .doHttp(RecomNewsResult.class, new JsonHttpHandler() {
             @Override
             public void httpCallBack(Object resultObject, String resultString, int status) {
                 RecomNewsResult result = (RecomNewsResult) resultObject;
                 if (result != null && result.ret == 1) {
                     // An empty lastID marks a first page or a refresh, so the old topics are
                     // dropped before the new ones are appended.
                     if (TextUtils.isEmpty(lastID)) {
                         newsTopiclist.clear();
                     }
                     if (ListUtils.getSize(result.topicList) > 0) {
                         newsTopiclist.addAll(result.topicList);
                     }
                     // 如果服务端返回了 图片推荐 列表 才更新
                     if (result != null && (TextUtils.isEmpty(lastID) || ListUtils.getSize(piclist) != ListUtils.getSize(result.picTopicList))) {
                         if (ListUtils.getSize(result.picTopicList) > 0) {
                             piclist.clear();
                             piclist.addAll(result.picTopicList);
                             setHeaderPicView();
                             mBannerAdapter.notifyDataSetChanged();
                         }
                     }
                 }
                 // 是否可以加载更多
                 if (result != null && result.ret == 1 && ListUtils.getSize(result.topicList) != pagesize) {
                     enableLoadMore = false;
                 } else {
                     enableLoadMore = true;
                 }
                 // This runs on failure too, so the refresh or loading state is always stopped.
                 setListViewData();
             }
         });

    }

    /** 设置列表数据 */
    private void setListViewData() {
        // 设置是否加载
        views.NewsListView.setCanLoading(enableLoadMore);
        views.NewsListView.setCanRefreshing(true);
        views.NewsListView.stopRefreshAndLoading();
        mAdapter.notifyDataSetChanged();
    }

    class Views {
        XListView NewsListView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Removes pending rotation messages before the handler is dropped; see handleMessage.
        mHandler.removeMessages(5);
        mHandler = null;
    }

    /** 刷新列表 */
    @Override
    public void onRefresh() {
        // A refresh always starts again from the first page, which replaces the list.
        getNews("");
    }

    /** 加载更多事件 */
    @Override
    public void onLoadMore() {
        getNews();
    }

    /** 列表点击事件 */
    private final AdapterView.OnItemClickListener listItemClickListener = new AdapterView.OnItemClickListener() {

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // Positions include the header row, whose item is null, so tapping the header opens
            // nothing.
            NewsTopicBean item = (NewsTopicBean) views.NewsListView.getItemAtPosition(position);
            if (item != null) {
                Intent intent = CommonIntentFactory.getNewsTopicDetailActivity(mContext);
                BaseUtil.serializablePut(intent, item);
                intent.putExtra("tag_number", newsTypeId);
                startActivity(intent);
            }
        }
    };
}
