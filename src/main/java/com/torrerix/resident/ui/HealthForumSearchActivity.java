/*
 * Searches forum posts by keyword and opens the post a user taps. The button next to the search
 * box reads "取消" while the box is empty and "确定" once text is entered. Its click handler picks its
 * action from that label: confirm runs a new search, cancel closes the screen. Results come 20 at
 * a time. Load-more sends the last post's subjectId so the server returns the next page.
 */
package com.torrerix.resident.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import base.library.baseioc.annotation.view.InjectAll;
import base.library.baseioc.annotation.view.InjectView;
import base.library.baseioc.iocutil.BaseUtil;
import base.view.ClearEditText;
import base.view.xlistview.XListView;

import com.torrerix.CommonIntentFactory;
import com.torrerix.YktHttp;
import com.torrerix.common.forum.SubjectResultBean;
import com.torrerix.common.healthforum.HealthSubjectResult;
import com.torrerix.config.ConfigApplication;
import com.torrerix.resident.R;
import com.torrerix.resident.adapter.HealthForumSearchAdapter;

import config.http.JsonHttpHandler;
import config.ui.BaseAppActivity;

import java.util.ArrayList;
import java.util.List;

/** 健康论坛搜索 */
public class HealthForumSearchActivity  extends BaseAppActivity implements XListView.IXListViewListener{
	@InjectAll private Views views;
	class Views {
		@InjectView(id = R.id.health_search_cancle)TextView health_search_cancle;
		@InjectView(id = R.id.health_search_edit) ClearEditText health_search_edit;
		@InjectView(id = R.id.health_search_listView) XListView health_search_listView;
	}
	
	private List<SubjectResultBean> residentList = new ArrayList<SubjectResultBean>();
	private HealthForumSearchAdapter searchAdapter;
	private ConfigApplication app = ConfigApplication.getApplication() ;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setInitContentView(R.layout.health_forum_search_activity) ;
		// The adapter keeps a reference to residentList, so every clear or addAll here must be
		// followed by notifyDataSetChanged.
		searchAdapter = new HealthForumSearchAdapter(getApplicationContext(), residentList);
		views.health_search_listView.setAdapter(searchAdapter) ;
		mymenutop.setVisibility(View.GONE);
		initView();
	}
	
	private void initView(){
		 setCancelStatus();
		 views.health_search_listView.setPullLoadEnable(true);
		 // Pull-down refresh is off, which is why onRefresh is empty. Only load-more fetches data
		 // after the first search.
		 views.health_search_listView.setPullRefreshEnable(false);
		 views.health_search_listView.setXListViewListener(this);
		 // Load-more starts finished, so nothing loads before the first search.
		 views.health_search_listView.setDataLoadComplete();
		 views.health_search_edit.addTextChangedListener(new TextWatcher() {
			public void onTextChanged(CharSequence s, int start, int before,int count) {}
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {}
			public void afterTextChanged(Editable s) {
				//设置是否需要 修改 
				setCancelStatus();
			}
		  });
		views.health_search_cancle.setOnClickListener(mClickListener);  
		views.health_search_listView.setOnItemClickListener(mItemClickListener);
	}
	
	private void setCancelStatus() {
		String filterStr = views.health_search_edit.getText().toString() ;
		// Emptying the box also clears the previous results and stops load-more, not only the
		// button label.
		if (TextUtils.isEmpty(filterStr)) {
			views.health_search_cancle.setText("取消");
			views.health_search_listView.setDataLoadComplete();
			residentList.clear();
			searchAdapter.notifyDataSetChanged();
		}else{
			views.health_search_cancle.setText("确定");
		}
	}
	
	private final View.OnClickListener mClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View view) {
			// The action depends on the label text, so it must match the strings set in
			// setCancelStatus.
			String text = ((TextView) view).getText().toString();
			if ("确定".equals(text)) {
				String filterStr = views.health_search_edit.getText().toString() ;
				//加载搜索结果
				initData(filterStr,"") ;
			} else {
				finish();
			}
		}
	};
	
	 /**
	  * 点击 条目进入 论坛详情 
	  */
	private final AdapterView.OnItemClickListener mItemClickListener = new AdapterView.OnItemClickListener() {
		public void onItemClick(AdapterView<?> parent, View view, int position, long id) {	
			// The tap position is one more than the index in residentList. Position 1 opens the
			// first result.
			showForumDetail(residentList.get(position -1));
		}
	};
	
	/**
	 * 显示论坛活动详情
	 * @param InfoBean
	 */
	private void showForumDetail(SubjectResultBean InfoBean){
		Intent intent = CommonIntentFactory.getForumDetailActivity(mContext) ;
		BaseUtil.serializablePut(intent, InfoBean) ;
		startActivity(intent);
	}
	
	
	@Override
	public void onRefresh() {
	}
	@Override
	public void onLoadMore() {
		// With no results yet there is no last id, so load-more does nothing.
		if (residentList !=null && residentList.size() > 0 ) {
			String filterStr = views.health_search_edit.getText().toString() ;
			// The last loaded post's subjectId is the cursor for the next page of the same
			// keyword.
			String lastid = residentList.get(residentList.size()-1).subjectId ;
			 //加载下一页
			initData(filterStr,lastid+"") ;
		}
	}
	
	
	/**
	 * 搜索帖子
	 * @param key
	 * @param lastid
	 */
	private void initData(final String key,final String lastid){
		// An empty lastid starts a new search and replaces the list. Any other value adds the next
		// page at the end.
		showLoading() ;
		YktHttp.forumSearchSubject( app.getUserID()+"", app.getUserType() +"",key,lastid, "20")
		.doHttp(HealthSubjectResult.class,new JsonHttpHandler() {
					@Override
					public void httpCallBack(Object resultObject, String resultString, int stutus) {
						
						HealthSubjectResult result = (HealthSubjectResult)resultObject ;
						if (result!= null && result.ret == 1) {	
							if (TextUtils.isEmpty(lastid)) {
								residentList.clear();
							}
							residentList.addAll(result.subjectList) ;
							// A page of fewer than 20 items disables load-more; a full page keeps it
							// on.
							if (result.subjectList.size() < 20 ) {
								views.health_search_listView.setCanLoading(false);
							}else{
								views.health_search_listView.setCanLoading(true);
							}
						}
						// These run whether the request succeeded or not, so the dialog and the
						// list's loading state are always cleared.
						searchAdapter.notifyDataSetChanged();
						dismissLoading() ;
						views.health_search_listView.stopRefreshAndLoading();
					}
				});
	}
}
