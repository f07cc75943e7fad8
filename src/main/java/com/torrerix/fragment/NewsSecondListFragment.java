/*
 * Lists the news of one topic inside a column, paging by the id of the last loaded item.
 * onCreateView reads the column id, column name and topic id from the arguments, binds newslist to
 * the adapter and requests the first page. Pull-down refresh sends an empty id and replaces the
 * list; pull-up sends the last item's newsId and appends. Unlike NewsListFragment, it has no
 * banner and sends the request without cache handlers.
 */
package com.torrerix.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import base.library.baseioc.iocutil.BaseUtil;
import base.library.basetools.ListUtils;
import base.view.xlistview.XListView;

import com.torrerix.CommonIntentFactory;
import com.torrerix.YktHttp;
import com.torrerix.adapter.NewsInfoAdapter;
import com.torrerix.common.news.NewsListBean;
import com.torrerix.common.news.RecomNewsTopicResult;
import com.torrerix.library.R;

import config.http.JsonHttpHandler;
import config.ui.AppFragment;

import java.util.ArrayList;
import java.util.List;

public class NewsSecondListFragment extends AppFragment implements XListView.IXListViewListener {
    Views views;
    // 列表是否可以加载更多
    private boolean enableLoadMore = true;
    // 列表界面的适配器
    private NewsInfoAdapter newsadapter;
    // 列表界面的适配器结束
    private Long newsTypeId;// 栏目ID
    private String newsTypeName;// 栏目名称
    /**
     * Topic id from the "tag_number2" argument, 0 when absent; it is sent as a string alongside
     * the column id.
     */
    private Long newsTopicId;// 专题ID

    private final int pagesize = 20;
    /**
     * The adapter is built over this same list, so callbacks modify it in place and then notify
     * the adapter.
     */
    private final List<NewsListBean> newslist = new ArrayList<NewsListBean>();

    @Override
    @SuppressLint("InflateParams")
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mView = inflater.inflate(R.layout.newsinfo_layout, null);
        views = new Views();
        views.NewsListView = (XListView) mView.findViewById(R.id.NewsListView);
        initView();
        // initView runs first because it reads the arguments the request needs and creates the
        // adapter that the response callback notifies.
        getNews();
        return mView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    private void initView() {
        newsTypeId = mBundle.getLong("tag_number", 0L);
        newsTypeName = mBundle.getString("tag_text");
        newsTopicId = mBundle.getLong("tag_number2", 0L);

        newsadapter = new NewsInfoAdapter(mContext, newslist);
        views.NewsListView.setAdapter(newsadapter);
        views.NewsListView.setPullLoadEnable(true);
        views.NewsListView.setPullRefreshEnable(true);
        views.NewsListView.setXListViewListener(this);
        views.NewsListView.setOnItemClickListener(newsItemClickListener);
    }

    /**
     * 从列表最后一条之后继续获取新闻，列表为空时获取最新的新闻
     */
    private void getNews() {
        String lastID = "";
        // An empty id means the first page; otherwise the last item's newsId is sent (for example,
        // 8812 becomes "8812").
        if (newslist.size() > 0) {
            lastID = newslist.get(newslist.size() - 1).newsId + "";
        }
        getNews(lastID);
    }

    /**
     * 初始化新闻的列表信息
     */
    private void getNews(final String lastID) {
        YktHttp.newsGetNewsTopic("" + newsTypeId, "" + newsTopicId, lastID, "" + pagesize)
                .doHttp(RecomNewsTopicResult.class, new JsonHttpHandler() {
                    @Override
                    public void httpCallBack(Object resultObject, String resultString, int status) {
                        final RecomNewsTopicResult result = (RecomNewsTopicResult) resultObject;
                        // A null or failed response leaves the list as it was; a successful one
                        // with an empty lastID replaces it.
                        if (result != null && result.ret == 1) {
                            if (TextUtils.isEmpty(lastID)) {
                                newslist.clear();
                                newslist.addAll(result.newsList);
                            } else {
                                newslist.addAll(result.newsList);
                            }
                        }
                        // A successful page under 20 items ends paging (for example, 7 items),
                        // while a full page of 20 keeps it on; a failure re-enables it so another
                        // pull can retry.
                        if (result != null && result.ret == 1 && ListUtils.getSize(result.newsList) < pagesize) {
                            enableLoadMore = false;
                        } else {
                            enableLoadMore = true;
                        }
                        // Called for every response, so the refresh and load-more indicators
                        // always stop.
                        setListViewData();
                    }
                });
    }

    /**
     * 获取数据之后的回调
     */
    private void setListViewData() {
        views.NewsListView.setCanLoading(enableLoadMore);
        views.NewsListView.stopRefreshAndLoading();
        newsadapter.notifyDataSetChanged();
    }

    @Override
    public void onRefresh() {
        getNews("");
    }

    @Override
    public void onLoadMore() {
        getNews();
    }

    class Views {
        XListView NewsListView;
    }

    private final AdapterView.OnItemClickListener newsItemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // Opens the detail screen for the tapped item, passing the item serialized together
            // with the column name.
            NewsListBean result = (NewsListBean) views.NewsListView.getItemAtPosition(position);
            Intent intent = CommonIntentFactory.getNewsInfoActivity(mContext);
            BaseUtil.serializablePut(intent, result);
            intent.putExtra("tag_text", newsTypeName);
            startActivity(intent);
        }
    };

}
