/*
 * Shows recommended news in a list that supports pull-to-refresh and pull-to-load-more, fetching
 * 20 items per request, and opens a news detail screen when an item is tapped. onCreateView builds
 * the list and requests the first page. onRefresh requests the first page again, while onLoadMore
 * passes the last loaded item's messageId as the cursor. Every page goes into the shared dataList
 * that the adapter reads, and each response ends the list's refresh or loading indicator.
 */
package com.torrerix.resident.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import base.library.baseioc.annotation.InjectFragment;
import base.library.baseioc.https.config.JsonHttpListener;
import base.library.baseioc.iocutil.BaseUtil;
import base.view.xlistview.XListView;

import com.torrerix.YktHttp;
import com.torrerix.adapter.NewsRecommendListAdapter;
import com.torrerix.common.news.NewsListBean;
import com.torrerix.common.news.RecomNewsListBean;
import com.torrerix.common.news.RecomNewsListResult;
import com.torrerix.config.ConfigApplication;
import com.torrerix.config.IntentFactory;
import com.torrerix.resident.R;

import config.ui.AppFragment;

import java.util.ArrayList;

@InjectFragment(isRefresh=true)
public class NewsRecommendFragment extends AppFragment implements XListView.IXListViewListener {
	
	private final ConfigApplication app=ConfigApplication.getApplication();
	
	private XListView converList;
	private NewsRecommendListAdapter mAdapter;
	
	/**
	 * The adapter holds this same list instance, so the code only clears and appends to it in
	 * place and never reassigns it.
	 */
	private final ArrayList<RecomNewsListBean> dataList=new ArrayList<RecomNewsListBean>();
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,Bundle savedInstanceState) {
		mView=inflater.inflate(R.layout.xlist_common_lay_nodivider,null);
		converList=(XListView) mView.findViewById(R.id.converList);
		mAdapter=new NewsRecommendListAdapter(mContext, dataList);
		converList.setAdapter(mAdapter);
		converList.setPullLoadEnable(true);
		converList.setPullRefreshEnable(true);
		converList.setXListViewListener(this);
		converList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,int position, long id) {
				RecomNewsListBean bean=(RecomNewsListBean) converList.getItemAtPosition(position);
				if(bean!=null){
					// Only the news id, type, title and video length are copied into a
					// NewsListBean, and that bean is what gets serialized into the detail intent.
					NewsListBean infoBean=new NewsListBean();
					infoBean.newsId=bean.newsId;
					infoBean.newsType=bean.newsType;
					infoBean.title=bean.title;
					infoBean.videoLength=bean.videoLength;
					Intent intent=IntentFactory.getNewsInfoActivity();
					BaseUtil.serializablePut(intent, infoBean);
					startActivity(intent);
				}
			}
		});
		doHttpNewsGetRecomNewsList("");
		return mView;
	}
	
	/**
	 * An empty lastId marks a first-page request, and a successful response then replaces dataList
	 * instead of appending to it.
	 */
	private void doHttpNewsGetRecomNewsList(final String lastId){
		// The page size "20" sent here is the same number the size check in the callback compares
		// against.
		YktHttp.newsGetRecomNewsList(app.getUserID(),lastId,"20","1")
		.doHttp(RecomNewsListResult.class, new JsonHttpListener() {
			@Override
			public boolean httpCallBackFilter(String resultString, int status) {
				return false;
			}

			@Override
			public void httpCallBack(Object resultObject, String resultString,int status) {
				RecomNewsListResult result=(RecomNewsListResult) resultObject;
				if(result!=null&&(result.ret==1)&&result.recomNewsList!=null){
					if(TextUtils.isEmpty(lastId)){
						dataList.clear();
					}
					dataList.addAll(result.recomNewsList);
					mAdapter.notifyDataSetChanged();
					// A page shorter than 20 turns load-more off. For example, 13 items disables
					// it, while exactly 20 keeps it on because another page may exist.
					if(result.recomNewsList.size()<20){
						converList.setCanLoading(false);
					}else{
						converList.setCanLoading(true);
					}
				}
				// This runs after failed or empty responses too, so the refresh or loading
				// indicator is stopped in every case.
				converList.stopRefreshAndLoading();
			}
		});
	}

	@Override
	public void onRefresh() {
		doHttpNewsGetRecomNewsList("");
	}

	@Override
	public void onLoadMore() {
		// With no items loaded there is no last messageId to use as a cursor, so the request falls
		// back to a first-page request.
		if(dataList.size()>0){
			doHttpNewsGetRecomNewsList(dataList.get(dataList.size()-1).messageId);
		}else{
			doHttpNewsGetRecomNewsList("");
		}
	}
}
