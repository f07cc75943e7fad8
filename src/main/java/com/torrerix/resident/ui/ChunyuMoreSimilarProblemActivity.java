/*
 * Pages through questions similar to a query given in the intent, and opens a detail screen when a
 * question is tapped. onCreate rejects an empty query, connects the adapter and the pull
 * listeners, and loads page 1. onRefresh reloads page 1, and onLoadMore asks for the page after
 * the last one that loaded. loadData is the only code that writes dataList and pageId.
 */
package com.torrerix.resident.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;

import base.library.baseioc.annotation.InjectLayer;
import base.library.baseioc.annotation.view.InjectView;
import base.view.menutopview.MenuTopListener;
import base.view.xlistview.XListView;

import baseconfig.tools.ToastUtil;

import com.torrerix.YktHttp;
import com.torrerix.common.chunyu.ChunYuTypeResultBean;
import com.torrerix.common.chunyu.SelfSymptomsSearchResult;
import com.torrerix.config.IntentFactory;
import com.torrerix.resident.R;
import com.torrerix.resident.adapter.ChunyuOtherSimilarAskListAdapter;

import config.http.JsonHttpHandler;
import config.ui.BaseAppActivity;

import java.util.ArrayList;

/**
 * 更多相似问题
 */
@InjectLayer(R.layout.xlist_common_lay)
public class ChunyuMoreSimilarProblemActivity extends BaseAppActivity implements
		MenuTopListener, XListView.IXListViewListener {

	/**
	 * Intent extra key for the search text that drives every page request.
	 */
	public static final String MORE_SIMILAR_PROBLEM_VALUE = "MORE_SIMILAR_PROBLEM_VALUE";

	/**
	 * The last page that loaded successfully. It changes only inside the response callback, so a
	 * failed load-more asks for the same page again: after page 2 loads, onLoadMore requests 3; if
	 * 3 fails, pageId stays 2 and the next attempt asks for 3 again.
	 */
	private int pageId;
	private String query;
	@InjectView(id = R.id.converList)
	XListView converList;
	private final ArrayList<ChunYuTypeResultBean> dataList = new ArrayList<ChunYuTypeResultBean>();
	private ChunyuOtherSimilarAskListAdapter mAdapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mymenutop.setCenterText("更多相似问题");

		query = getIntent().getStringExtra(MORE_SIMILAR_PROBLEM_VALUE);
		if (TextUtils.isEmpty(query)) {
			ToastUtil.makeShortToast(mContext, "数据异常");
			finish();
		} else {
			mAdapter = new ChunyuOtherSimilarAskListAdapter(this, dataList);
			converList.setAdapter(mAdapter);
			converList.setPullLoadEnable(true);
			converList.setPullRefreshEnable(true);
			converList.setXListViewListener(this);
			// The bean comes from the list view's own adapter by position, not from dataList by
			// index. It is passed to the detail screen under "ASK_INFO".
			converList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
				@Override
				public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
					Intent intent = IntentFactory.getChunyuSimilarProblemDetailActivity();
					intent.putExtra("ASK_INFO", (ChunYuTypeResultBean) converList.getItemAtPosition(position));
					startActivity(intent);
				}
			});
			loadData(1);
		}
	}

	/**
	 * The parameter shadows the field. The field is updated only on success, through the qualified
	 * this, after the page's items have been merged.
	 */
	private void loadData(int pageId) {
		YktHttp.medicineSimilarProblem(query, pageId + "").doHttp(SelfSymptomsSearchResult.class,
				new JsonHttpHandler() {
					@Override
					public void httpCallBack(Object resultObject, String resultString, int status) {
						SelfSymptomsSearchResult result = (SelfSymptomsSearchResult) resultObject;
						if (result != null && result.getChunyu() != null && result.getChunyu().getSimilar_problems() != null) {
							// Page 1 (first load or refresh) replaces the list; an empty page ends
							// load-more.
							if (pageId == 1) {
								dataList.clear();
							}
							dataList.addAll(result.getChunyu().getSimilar_problems());
							ChunyuMoreSimilarProblemActivity.this.pageId = pageId;
							mAdapter.notifyDataSetChanged();
							// An empty page turns off further loading. Any later page that has
							// items, including a refresh, turns it back on.
							converList.setCanLoading(!result.getChunyu().getSimilar_problems().isEmpty());
						}
						// Both indicators are stopped for every response, including failures and
						// results with no similar_problems.
						converList.stopRefreshAndLoading();
					}
				});
	}

	@Override
	public void onRefresh() {
		loadData(1);
	}

	@Override
	public void onLoadMore() {
		loadData(pageId + 1);
	}

	public void onMenuTopClick(View v, int id) {
		if (id == R.id.menutop_left) {
			finish();
		}
	}

}
