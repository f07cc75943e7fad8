/*
 * Shows one news column as a pull-to-refresh list with an auto-advancing picture banner as its
 * header. onCreateView builds the list, attaches the banner header and requests the first page.
 * Each response is merged into newslist and piclist, which the two adapters read directly, and
 * then the list and the header are refreshed. Paging is keyed on the newsId of the last loaded
 * item: refresh sends an empty id and replaces the list, while load-more appends. A Handler loop
 * advances the banner every 5000 ms until onDestroy clears it.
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
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import base.library.baseioc.annotation.InjectFragment;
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

import com.torrerix.CommonApplication;
import com.torrerix.CommonIntentFactory;
import com.torrerix.YktHttp;
import com.torrerix.adapter.NewsHeaderPagerAdapter;
import com.torrerix.adapter.NewsInfoAdapter;
import com.torrerix.common.news.NewsListBean;
import com.torrerix.common.news.PicRecomListBean;
import com.torrerix.common.news.RecomNewsResult;
import com.torrerix.library.R;

import config.http.JsonHttpHandler;
import config.ui.AppFragment;

import java.util.ArrayList;
import java.util.List;

@InjectFragment(isRefresh = true)
public class NewsListFragment extends AppFragment implements XListView.IXListViewListener {
    /**
     * Holds the list view looked up in onCreateView; every later method reaches the list through
     * it.
     */
    Views views;
    // 列表是否可以加载更多
    private boolean enableLoadMore = true;
    // 列表界面的适配器
    private NewsInfoAdapter newsadapter;
    // 列表界面的适配器结束
    private Long newsTypeId;// 栏目ID
    private String newsTypeName;// 栏目名称
    private final CommonApplication app = CommonApplication.getApplication_2();

    /**
     * Page size sent with every request and compared against the returned count, so a page shorter
     * than 20 marks the end of the column.
     */
    private final int pagesize = 20;
    /**
     * newsadapter is built over this same list, so callbacks edit it in place and then only notify
     * the adapter; assigning a new list here would leave the adapter showing the old one.
     */
    private final List<NewsListBean> newslist = new ArrayList<NewsListBean>();

    // header
    private View mHeaderView;
    private FrameLayout newsPiclistContainer;
    private LayoutInflater inflater;
    /**
     * Banner items, shared the same way with mBannerAdapter and read by the tap handler and the
     * rotation loop.
     */
    private final List<PicRecomListBean> piclist = new ArrayList<PicRecomListBean>();
    private NewsHeaderPagerAdapter mBannerAdapter;
    private ChildViewPager viewPager;
    private Indicator indicator;
    private IndicatorViewPager indicatorViewPager;
    private View searchView;
    private EditText searchEt;

    // 自动轮播
    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Code 5 is the only message handled; it is first posted when the banner is built.
            if (msg.what == 5) {
                if (piclist.size() > 1) {
                    int item = viewPager.getCurrentItem();
                    // Wraps around: with 3 pictures, item 2 goes back to 0; any other item moves
                    // one step forward.
                    if (item == piclist.size() - 1) {
                        viewPager.setCurrentItem(0);
                    } else {
                        viewPager.setCurrentItem(item + 1);
                    }
                }
                // The message reposts itself, forming a 5000 ms loop; once onDestroy sets mHandler
                // to null this check fails and the loop ends.
                if (mHandler != null) {
                    mHandler.sendEmptyMessageDelayed(5, 5000);
                }
            }
        }
    };

    @Override
    @SuppressLint("InflateParams")
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Order matters: initView needs the list view, and addHeaderPictrue runs before getNews so
        // the banner container and adapter exist when the response arrives, since
        // setListViewHeader uses them without a null check.
        mView = inflater.inflate(R.layout.newsinfo_layout, null);
        views = new Views();
        views.NewsListView = (XListView) mView.findViewById(R.id.NewsListView);
        this.inflater = inflater;
        initView();
        addHeaderPictrue();
        getNews();
        return mView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Drops any pending rotation message before clearing the field, so no tick runs against
        // the destroyed views.
        mHandler.removeMessages(5);
        mHandler = null;
    }

    private void initView() {
        // Column id defaults to 0 when the arguments carry none; it is sent as a string in every
        // request.
        newsTypeId = mBundle.getLong("tag_number", 0L);
        newsTypeName = mBundle.getString("tag_text");
        newsadapter = new NewsInfoAdapter(mContext, newslist);
        views.NewsListView.setAdapter(newsadapter);
        views.NewsListView.setPullLoadEnable(true);
        views.NewsListView.setPullRefreshEnable(true);
        views.NewsListView.setXListViewListener(this);
        views.NewsListView.setOnItemClickListener(newsItemClickListener);
    }

    @SuppressLint("InflateParams")
    private void addHeaderPictrue() {
        LinearLayout linearLayout = new LinearLayout(mContext);
        linearLayout.setOrientation(LinearLayout.VERTICAL);
        AbsListView.LayoutParams layoutParams = new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, AbsListView.LayoutParams.WRAP_CONTENT);
        linearLayout.setLayoutParams(layoutParams);
        // The banner view and its pager are built only once. The wrapping LinearLayout is new on
        // every call, so the banner leaves its old wrapper first.
        if (mHeaderView == null) {
            mHeaderView = inflater.inflate(R.layout.newsinfo_header_banner_view, null);
            mHeaderView.setTag("mHeaderView");
            // Banner height is 46% of the display width; for example, 1080 px wide gives (int)
            // 496.8 = 496 px.
            int headerviewheight = (int) (DisplayUtil.getDispalyWidth(mContext) * 0.46f);
            newsPiclistContainer = (FrameLayout) mHeaderView.findViewById(R.id.newsPiclistContainer);
            newsPiclistContainer.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, headerviewheight));

            viewPager = (ChildViewPager) mHeaderView.findViewById(R.id.bannerViewPager);
            indicator = (Indicator) mHeaderView.findViewById(R.id.guide_indicator);
            indicatorViewPager = new IndicatorViewPager(indicator, viewPager);
            // 隐藏搜索框
            searchView = mHeaderView.findViewById(R.id.searchView);
            searchView.setVisibility(View.GONE);
            searchEt = (EditText) mHeaderView.findViewById(R.id.searchEt);

            mBannerAdapter = new NewsHeaderPagerAdapter(mContext, piclist);
            // Tapping the banner opens the article for the current picture; only newsId is filled
            // in, from the picture's objectId, and the column name is sent as an empty string.
            viewPager.setOnSingleTouchListener(new ChildViewPager.OnSingleTouchListener() {
                @Override
                public void onSingleTouch() {
                    PicRecomListBean data = piclist.get(viewPager.getCurrentItem());
                    if (data != null) {
                        NewsListBean n = new NewsListBean();
                        n.newsId = data.objectId;
                        Intent intent = CommonIntentFactory.getNewsInfoActivity(mContext);
                        BaseUtil.serializablePut(intent, n);
                        intent.putExtra("tag_text", "");
                        startActivity(intent);
                    }
                }
            });
            indicatorViewPager.setAdapter(mBannerAdapter);
            // Starts the rotation loop once, together with the banner itself.
            mHandler.sendEmptyMessageDelayed(5, 5000);
            searchEt.setOnEditorActionListener(new TextView.OnEditorActionListener() {
                @Override
                public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                    return false;
                }
            });
        }
        if (mHeaderView.getParent() != null) {
            ((ViewGroup) mHeaderView.getParent()).removeView(mHeaderView);
        }
        linearLayout.addView(mHeaderView);
        views.NewsListView.addHeaderView(linearLayout);
        // Hides the banner container while no pictures have loaded, which is the case when the
        // header is first built.
        setHeaderPicView();
    }

    // 设置有图片的时候才显示
    private void setHeaderPicView() {
        if (newsPiclistContainer != null) {
            if (ListUtils.isEmpty(piclist)) {
                newsPiclistContainer.setVisibility(View.GONE);
            } else {
                newsPiclistContainer.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * 从列表最后一条之后继续获取新闻，列表为空时获取最新的新闻
     */
    private void getNews() {
        // An empty id asks for the newest page; otherwise the last shown item's id (for example,
        // newsId 8812 becomes "8812") asks for the items after it.
        String lastID = "";
        if (newslist.size() > 0) {
            lastID = newslist.get(newslist.size() - 1).newsId + "";
        }
        getNews(lastID);
    }

    /**
     * 初始化新闻的列表信息
     */
    private void getNews(final String lastID) {
        // 请求参数：栏目ID、当前页数据中见到的最后一条记录ID、每页的大小、页码
        JsonAsyncHttp httpJSON = YktHttp.newsGetNews("" + newsTypeId, lastID, "" + pagesize, "" + 1);
        // The page argument above is always "1", and paging relies on lastID; the request is sent
        // through a cache read handler constructed with 5 * 60 = 300 and a cache save handler.
        httpJSON.setCacheGetListener(new JsonCacheGetHandler(5 * 60L))
                .setCacheSaveListener(new JsonCacheSaveHandler())
                .doHttp(RecomNewsResult.class, new JsonHttpHandler() {
                    @Override
                    public void httpCallBack(Object resultObject, String resultString, int status) {
                        final RecomNewsResult result = (RecomNewsResult) resultObject;
                        // A null or failed response leaves newslist unchanged; an empty lastID
                        // means a first load or refresh, so the old items are cleared before the
                        // new page is added.
                        if (result != null && result.ret == 1) {
                            if (TextUtils.isEmpty(lastID)) {
                                newslist.clear();
                                newslist.addAll(result.newsList);
                            } else {
                                newslist.addAll(result.newsList);
                            }
                        }
                        // A short successful page disables load-more: 12 items < 20 turns it off,
                        // while exactly 20 keeps it on. A failed request turns it back on so the
                        // user can pull again.
                        if (result != null && result.ret == 1 && ListUtils.getSize(result.newsList) < pagesize) {
                            enableLoadMore = false;
                        } else {
                            enableLoadMore = true;
                        }

                        // A first page that is not empty always replaces the banner; a later page
                        // replaces it only when its picture list differs in size and is not empty.
                        if (result != null && !TextUtils.isEmpty(lastID) && ListUtils.getSize(piclist) == ListUtils.getSize(result.picRecomList)) {

                        } else {
                            // A null result or an empty picture list never clears the banner
                            // already shown.
                            if (result != null && ListUtils.getSize(result.picRecomList) > 0) {
                                piclist.clear();
                                piclist.addAll(result.picRecomList);
                                setHeaderPicView();
                                mBannerAdapter.notifyDataSetChanged();
                            }
                        }
                        // Runs on every response, success or failure, so the pull indicators are
                        // stopped each time.
                        setListViewData();
                        setListViewHeader();
                    }
                });
    }

    // 获得数据之后重置Header
    private void setListViewHeader() {
        // Unlike setHeaderPicView this has no null check, so it relies on addHeaderPictrue having
        // created the container in onCreateView.
        if (piclist.size() <= 0) {
            newsPiclistContainer.setVisibility(View.GONE);
        } else {
            newsPiclistContainer.setVisibility(View.VISIBLE);
        }
        mBannerAdapter.notifyDataSetChanged();
    }

    /**
     * 获取数据之后的回调
     */
    private void setListViewData() {
        // Applies the end-of-list flag decided in the callback, stops both pull indicators, then
        // redraws the rows from newslist.
        views.NewsListView.setCanLoading(enableLoadMore);
        views.NewsListView.stopRefreshAndLoading();
        newsadapter.notifyDataSetChanged();
    }

    @Override
    public void onRefresh() {
        // Pull-down always sends an empty id, so the response replaces the list and may replace
        // the banner.
        getNews("");
    }

    @Override
    public void onLoadMore() {
        // Pull-up derives the id from the current last item, so the response is appended.
        getNews();
    }

    class Views {
        XListView NewsListView;
    }

    private final AdapterView.OnItemClickListener newsItemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // Reads the item through the list view rather than indexing newslist, because the
            // list's positions also count the banner header row.
            NewsListBean result = (NewsListBean) views.NewsListView.getItemAtPosition(position);
            Intent intent = CommonIntentFactory.getNewsInfoActivity(mContext);
            BaseUtil.serializablePut(intent, result);
            // The detail screen receives the column name along with the serialized item.
            intent.putExtra("tag_text", newsTypeName);
            startActivity(intent);
        }
    };

}
