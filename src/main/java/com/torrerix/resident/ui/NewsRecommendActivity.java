/*
 * Shows a cursor-paged, pull-to-refresh list of recommended news for the current user, 20 items
 * per request. onCreate and onRefresh request with an empty cursor. onLoadMore sends the messageId
 * of the last loaded item. The single callback either replaces or appends dataList depending on
 * that cursor, then turns further loading on or off from the page size. Tapping a row opens the
 * news detail screen.
 */
package com.torrerix.resident.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;

import base.library.baseioc.annotation.InjectLayer;
import base.library.baseioc.annotation.view.InjectView;
import base.library.baseioc.https.config.JsonHttpListener;
import base.library.baseioc.iocutil.BaseUtil;
import base.view.menutopview.MenuTopListener;
import base.view.xlistview.XListView;

import com.torrerix.YktHttp;
import com.torrerix.adapter.NewsRecommendListAdapter;
import com.torrerix.common.news.NewsListBean;
import com.torrerix.common.news.RecomNewsListBean;
import com.torrerix.common.news.RecomNewsListResult;
import com.torrerix.config.ConfigApplication;
import com.torrerix.config.IntentFactory;
import com.torrerix.resident.R;

import config.ui.BaseAppActivity;

import java.util.ArrayList;

@InjectLayer(R.layout.xlist_common_lay_nodivider)
public class NewsRecommendActivity extends BaseAppActivity implements MenuTopListener, XListView.IXListViewListener {
	@InjectView(id = R.id.converList)
	XListView converList;

	private final ConfigApplication app = ConfigApplication.getApplication();
	private NewsRecommendListAdapter mAdapter;
	/**
	 * The same list instance is held by the adapter, so the callback mutates it in place and then
	 * notifies the adapter instead of replacing it.
	 */
	private final ArrayList<RecomNewsListBean> dataList = new ArrayList<RecomNewsListBean>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		mymenutop.setCenterText("健康推荐");

		mAdapter = new NewsRecommendListAdapter(mContext, dataList);
		converList.setAdapter(mAdapter);
		converList.setPullLoadEnable(true);
		converList.setPullRefreshEnable(true);
		converList.setXListViewListener(this);
		converList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// Only newsId, newsType, title and videoLength are copied into the NewsListBean
				// that is serialized into the detail intent.
				RecomNewsListBean item = (RecomNewsListBean) converList.getItemAtPosition(position);
				if (item != null) {
					NewsListBean result = new NewsListBean();
					result.newsId = item.newsId;
					result.newsType = item.newsType;
					result.title = item.title;
					result.videoLength = item.videoLength;
					Intent intent = IntentFactory.getNewsInfoActivity();
					BaseUtil.serializablePut(intent, result);
					startActivity(intent);
				}
			}
		});

		doHttpNewsGetRecomNewsList("");
	}

	private void doHttpNewsGetRecomNewsList(final String lastId) {
		// The arguments are the user id, the cursor, the page size "20" and a fixed "0". The
		// callback compares the returned count against the same 20.
		YktHttp.newsGetRecomNewsList(app.getUserID(), lastId, "20", "0").doHttp(RecomNewsListResult.class,
				new JsonHttpListener() {
					@Override
					public boolean httpCallBackFilter(String resultString, int status) {
						return false;
					}

					@Override
					public void httpCallBack(Object resultObject, String resultString, int status) {
						RecomNewsListResult result = (RecomNewsListResult) resultObject;
						if (result != null && result.ret == 1) {
							if (result.recomNewsList != null) {
								// An empty cursor marks a first-page load, so old rows are cleared
								// first. For example, refreshing with 35 rows shown leaves only
								// the new page.
								if (TextUtils.isEmpty(lastId)) {
									dataList.clear();
								}
								dataList.addAll(result.recomNewsList);
								mAdapter.notifyDataSetChanged();
								// A full page of 20 keeps load-more enabled. A short page, such as
								// 7, means the end was reached, so loading is disabled.
								if (result.recomNewsList.size() < 20) {
									converList.setCanLoading(false);
								} else {
									converList.setCanLoading(true);
								}
							}
						}
						// This runs for null or failed results too, so the refresh or load
						// indicator always stops.
						converList.stopRefreshAndLoading();
					}
				});
	}

	@Override
	public void onMenuTopClick(View v, int vID) {
		if (vID == R.id.menutop_left) {
			finish();
		}
	}

	@Override
	public void onRefresh() {
		doHttpNewsGetRecomNewsList("");
	}

	@Override
	public void onLoadMore() {
		if (dataList.size() > 0) {
			// The cursor is the messageId of the last row, so pages chain in order.
			doHttpNewsGetRecomNewsList(dataList.get(dataList.size() - 1).messageId);
		} else {
			doHttpNewsGetRecomNewsList("");
		}
	}
}
