/*
 * A search entry screen that keeps a saved history of search terms, newest first. initData loads
 * the saved history from StringLruCache under a fixed key into historyData, which also backs the
 * list adapter. Searching, either from the input box or by tapping a history row, goes through
 * startSearch: it opens the result screen and then records the term with saveHSearchistory, which
 * saves the list again and toggles the list's visibility. The footer's clear button empties the
 * list and saves it through the same method.
 */
package com.torrerix.resident.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;

import base.library.baseioc.annotation.InjectLayer;
import base.library.baseioc.annotation.view.InjectAll;
import base.library.baseioc.annotation.view.InjectView;
import base.view.menutopview.MenuTopListener;

import baseconfig.http.StringLruCache;
import baseconfig.tools.ToastUtil;

import com.torrerix.common.chunyu.ChunyuSearchHistoryResult;
import com.torrerix.config.IntentFactory;
import com.torrerix.resident.R;
import com.torrerix.resident.adapter.ChunyuSearchHistoryListAdapter;

import config.ui.BaseAppActivity;

import java.util.ArrayList;

/**
 * 咨询搜索页面
 */
@InjectLayer(R.layout.chunyu_search_activity_lay)
public class ChunyuSearchActivity extends BaseAppActivity implements MenuTopListener {

	/** 当前页面View注入实体 **/
	@InjectAll
	Views views;

	/** 搜索历史 **/
	private final ArrayList<String> historyData = new ArrayList<String>();

	/**
	 * Built in initView over historyData, so all changes to the list reach it through
	 * notifyDataSetChanged.
	 */
	private ChunyuSearchHistoryListAdapter mAdapter;

	/**
	 * The cached wrapper, reused for every save. It is created on the first save when nothing was
	 * cached.
	 */
	private ChunyuSearchHistoryResult result;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mymenutop.setCenterText("搜索");

		initView();
		initData();
	}

	private void initView(){
		View footerView=LayoutInflater.from(this).inflate(R.layout.chunyu_search_history_footer_lay, null);
		footerView.findViewById(R.id.clearBtn).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				historyData.clear();
				// An empty value is never added, so this call only saves the emptied list and
				// hides the list view.
				saveHSearchistory("");
			}
		});

		views.listView.addFooterView(footerView);
		mAdapter=new ChunyuSearchHistoryListAdapter(this,historyData);
		views.listView.setAdapter(mAdapter);
		// initView runs before initData, so the history is still empty here and the list always
		// starts invisible; initData checks again after loading.
		if (historyData.size() == 0)
			views.listView.setVisibility(View.INVISIBLE);
		else
			views.listView.setVisibility(View.VISIBLE);
		views.listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1,int arg2, long arg3) {
				// The footer row comes after the history rows, so its position equals the size and
				// is ignored here.
				if (arg2 < historyData.size()) {
					startSearch(historyData.get(arg2));
				}
			}
		});
		views.searchIV.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				String content = views.searchET.getText().toString().trim();
				if (TextUtils.isEmpty(content))
					ToastUtil.makeShortToast(mContext, "请输入搜索内容");
				else
					startSearch(content);
			}
		});
	}

	/**
	 * 进行搜索
	 */
	private void startSearch(String value) {
		Intent intent = IntentFactory.getChunyuSearchResultActivity();
		intent.putExtra("SEARCH_VALUE", value);
		intent.putExtra("SEARCH_TYPE", 0);
		startActivity(intent);
		// The term is recorded after the result screen is started, so a tapped history entry
		// passes through the duplicate check as well.
		saveHSearchistory(value);
	}

	/**
	 * 保存搜索历史
	 */
	private void saveHSearchistory(String value) {
		// A term that is already saved is not moved to the front, and there is no size limit. With
		// ["b","a"], searching "a" leaves it unchanged, while searching "c" gives ["c","b","a"].
		boolean isHad = false;
		for (String item : historyData) {
			if (item.equals(value)) {
				isHad = true;
				break;
			}
		}
		if (!isHad && !TextUtils.isEmpty(value)) 
			historyData.add(0, value);
		if (result==null)
			result=new ChunyuSearchHistoryResult();
		// The wrapper holds this same list, so the saved data is always the current history.
		result.historyData=historyData;
		StringLruCache.saveBean("chunyu_search_result", result);
		if (historyData.size() == 0)
			views.listView.setVisibility(View.INVISIBLE);
		else
			views.listView.setVisibility(View.VISIBLE);
		mAdapter.notifyDataSetChanged();
	}

	private void initData() {
		// The same key that saveHSearchistory writes to. A missing entry, or one with null
		// historyData, leaves the history empty.
		result=StringLruCache.getBean("chunyu_search_result", ChunyuSearchHistoryResult.class);
		if (result!=null&&result.historyData!=null)
			historyData.addAll(result.historyData);
		if (historyData.size() == 0)
			views.listView.setVisibility(View.INVISIBLE);
		else
			views.listView.setVisibility(View.VISIBLE);
		mAdapter.notifyDataSetChanged();
	}


	/**
	 * 导航条按钮点击事件
	 */
	public void onMenuTopClick(View v, int id) {
		switch (id) {
		case R.id.menutop_left:
			finish();
			break;
		}
	}

	/**
	 * View注入实体
	 */
	class Views {
		@InjectView(id = R.id.searchET)
		EditText searchET;
		@InjectView(id = R.id.searchIV)
		ImageView searchIV;
		@InjectView(id = R.id.listView)
		ListView listView;
	}
}
