/*
 * Shows paged search results for a keyword and a type id taken from mBundle, in a pull-to-refresh
 * list. onCreate binds the adapter to newslist and requests the first page with an empty cursor.
 * onRefresh repeats that request, and onLoadMore passes the newsId of the last loaded item as the
 * cursor. Each response callback replaces or extends newslist and decides whether more pages may
 * load. setListViewData then syncs the list view and the empty-state text.
 */
package com.torrerix.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import base.library.baseioc.iocutil.BaseUtil;
import base.library.basetools.ListUtils;
import base.view.menutopview.MenuTopListener;
import base.view.xlistview.XListView;

import com.torrerix.CommonIntentFactory;
import com.torrerix.YktHttp;
import com.torrerix.adapter.NewsInfoAdapter;
import com.torrerix.common.news.NewsListBean;
import com.torrerix.common.news.RecomNewsResult;
import com.torrerix.library.R;

import config.http.JsonHttpHandler;
import config.ui.BaseAppActivity;

import java.util.ArrayList;
import java.util.List;

public class NewsSearchResultActivity extends BaseAppActivity implements MenuTopListener, XListView.IXListViewListener {
	private String keyWord;
	private String typeId;
	Views views;
	class Views {
		XListView NewsListView;
		TextView noResultView;
	}
	/**
	 * Starts true and is recomputed after every response, success or not.
	 */
	private boolean enableLoadMore = true;
	private NewsInfoAdapter newsadapter;
	/**
	 * Shared with the adapter; only the response callback changes it.
	 */
	private final List<NewsListBean> newslist = new ArrayList<NewsListBean>();
	@Override
	protected void onCreate(Bundle bundle) {
		super.onCreate(bundle);
		this.setInitContentView(R.layout.news_search_result_activity_lay);
		mymenutop.setCenterText("搜索");
		typeId =  mBundle.getString("tag_number");
		keyWord =  mBundle.getString("tag_text");
		views = new Views();
		views.NewsListView = (XListView)findViewById(R.id.NewsListView);
		views.noResultView = (TextView)findViewById(R.id.noResultView);
		newsadapter = new NewsInfoAdapter(mContext, newslist);
		views.NewsListView.setAdapter(newsadapter);
		views.NewsListView.setPullLoadEnable(true);
		views.NewsListView.setPullRefreshEnable(true);
		views.NewsListView.setXListViewListener(this);
		views.NewsListView.setOnItemClickListener(newsItemClickListener);
		doHttpNewsSearchNewsTopic("");
	}
	
	private final AdapterView.OnItemClickListener newsItemClickListener = new AdapterView.OnItemClickListener() {
		@Override
		public void onItemClick(AdapterView<?> parent, View arg1, int position, long id) {
			// The clicked item is taken through the list view and serialized into the intent for
			// the news detail screen.
			NewsListBean result = (NewsListBean)views.NewsListView.getItemAtPosition(position);
			Intent intent = CommonIntentFactory.getNewsInfoActivity(mContext);
			BaseUtil.serializablePut(intent, result);
			startActivity(intent);
		}
	};

	@Override
	public void onMenuTopClick(View v ,int vID) {
		if(vID==R.id.menutop_left){
			finish();
		}
	}

	private void setListViewData() {
		// Called after every response, so the refresh/loading spinners stop even when the request
		// failed.
		views.NewsListView.setCanLoading(enableLoadMore);
		views.NewsListView.stopRefreshAndLoading();
		newsadapter.notifyDataSetChanged();
		// An empty list hides the list view and shows the no-result text in its place.
		if (newslist.size() == 0) {
			views.NewsListView.setVisibility(View.GONE);
			views.noResultView.setVisibility(View.VISIBLE);
		} else {
			views.NewsListView.setVisibility(View.VISIBLE);
			views.noResultView.setVisibility(View.GONE);
		}
	}
	
	
	private void doHttpNewsSearchNewsTopic(final String lastId) {
		// Page size is sent as "20", which matches the size checked below.
		YktHttp.newsSearchNewsTopic(typeId, lastId, "20", keyWord).doHttp(RecomNewsResult.class, new JsonHttpHandler(){
			@Override
			public void httpCallBack(Object resultObject, String resultString, int status) {
				RecomNewsResult result = (RecomNewsResult)resultObject;
				// A null or failed result leaves the current items untouched.
				if(result!=null && result.ret==1){
					// An empty cursor means first page or refresh, so the old items are replaced
					// instead of appended.
					if (TextUtils.isEmpty(lastId))
						newslist.clear();
					newslist.addAll(result.newsList);
				}
				
				// Example: a page of 12 items (under 20) disables load-more; a full page of 20, or
				// a failed request, keeps it enabled so the user can retry.
				if(result!=null && result.ret==1 && ListUtils.getSize(result.newsList)<20){
					enableLoadMore = false;
				}else{
					enableLoadMore = true;
				}
				setListViewData();
			}
		});
	}
	@Override
	public void onRefresh() {
		doHttpNewsSearchNewsTopic("");
	}

	@Override
	public void onLoadMore() {
		if(newslist.size()>0){
			// The cursor is the last item's id as text, e.g. newsId 1053 becomes "1053".
			doHttpNewsSearchNewsTopic(newslist.get(newslist.size()-1).newsId+"");
		}else{
			doHttpNewsSearchNewsTopic("");
		}
	}
}
