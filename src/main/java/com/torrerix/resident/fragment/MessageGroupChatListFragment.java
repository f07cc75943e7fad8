/*
 * Shows the signed-in user's group chats in a paged, pull-to-refresh XListView and opens a group
 * chat detail screen when a row is tapped. The first load, a pull-down refresh and a matching
 * message broadcast all call loadData with an empty cursor, which replaces the list. Load-more
 * instead passes the last item's groupAskId, so the next page is appended. Each network callback
 * changes notifyData in place and then notifies the adapter. The receiver registered in
 * onCreateView is unregistered in onDestroy.
 */
package com.torrerix.resident.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import base.library.baseioc.annotation.InjectFragment;
import base.library.baseioc.iocutil.BaseUtil;
import base.library.basetools.ListUtils;
import base.view.xlistview.XListView;

import com.torrerix.AppUtil;
import com.torrerix.YktHttp;
import com.torrerix.common.MessageItemBean;
import com.torrerix.common.groupask.GetGroupAskListResult;
import com.torrerix.common.groupask.GroupAskItem;
import com.torrerix.config.ConfigApplication;
import com.torrerix.config.IntentFactory;
import com.torrerix.resident.R;
import com.torrerix.resident.adapter.MessageGroupChatAdapter;

import config.http.JsonHttpHandler;
import config.ui.AppFragment;

import java.util.ArrayList;

/**
 *	群聊列表
 */
@InjectFragment(isRefresh=true)
public class MessageGroupChatListFragment extends AppFragment implements XListView.IXListViewListener{

	private XListView converList;
	private MessageGroupChatAdapter mAdapter;
	private final ConfigApplication app = ConfigApplication.getApplication();
	/**
	 * Handed to the adapter at creation and only changed in place: a load either clears and
	 * refills it or appends to it, and the adapter is notified afterwards.
	 */
	private final ArrayList<GroupAskItem> notifyData = new ArrayList<GroupAskItem>();
	/**
	 * Rows asked for per call; a reply shorter than this means the last page was reached.
	 */
	private final int pagesize = 20;
	
	public MessageGroupChatListFragment(){
		super();
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,Bundle savedInstanceState) {
		mView = inflater.inflate(R.layout.xlist_common_lay_nodivider, null);
		converList = (XListView) mView.findViewById(R.id.converList);
		mAdapter = new MessageGroupChatAdapter(mContext,notifyData);
		converList.setAdapter(mAdapter);
		converList.setPullLoadEnable(true);
		converList.setPullRefreshEnable(true);
		converList.setXListViewListener(this);
		converList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,int position, long id) {
				GroupAskItem item = (GroupAskItem) converList.getItemAtPosition(position);
				Intent intent = IntentFactory.getGroupChatDetailActivity();
				// The whole GroupAskItem is put into the intent through BaseUtil, so the detail
				// screen gets the row's data and not just an id.
				BaseUtil.serializablePut(intent, item);
				startActivity(intent);
			}
		});
		loadData("");
		IntentFilter intentFilter = new IntentFilter();
		intentFilter.addAction(AppUtil.getMessageBroadCastString("TYPE_GROUPASK"));
		mContext.registerReceiver(mReceiver, intentFilter);
		return mView;
	}

	@Override
	public void onDestroy() {
		mContext.unregisterReceiver(mReceiver);
		super.onDestroy();
	}
	
	private final BroadcastReceiver mReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			MessageItemBean item = BaseUtil.serializableGet(intent, MessageItemBean.class);
			// The intent filter already limits the action, so only the carried item's type is
			// checked here; a missing item or any other type does not reload.
			if (item != null &&  "TYPE_GROUPASK".equals(item.type)) {
				loadData("");
			} 
		}
	};
	
	private void loadData(final String lastid){
		YktHttp.groupAskGetGroupAskList(app.getUserID(),lastid,String.valueOf(pagesize)).doHttp(GetGroupAskListResult.class, new JsonHttpHandler() {
			@Override
			public void httpCallBack(Object resultObject, String resultString, int status) {
				GetGroupAskListResult result = (GetGroupAskListResult) resultObject;
				// An empty lastid marks a first page, so old rows are dropped before the new ones
				// are added; any other cursor appends. Example: a reply of 20 rows keeps load-more
				// on, and a reply of 7 turns it off.
				if (result != null && result.ret == 1) {
					if (TextUtils.isEmpty(lastid)) {
						notifyData.clear();
					}
					notifyData.addAll(result.groupAskList);
					if (ListUtils.getSize(result.groupAskList) < pagesize) {
						converList.setCanLoading(false);
					}else{
						converList.setCanLoading(true);
					}
				}
				// Runs even when the call failed or ret is not 1, so the refresh and load
				// indicators always stop.
				converList.stopRefreshAndLoading();
				mAdapter.notifyDataSetChanged();
			}
		});
	}

	@Override
	public void onRefresh() {
		loadData("");
	}

	@Override
	public void onLoadMore() {
		String lastID = "";
		if (notifyData.size() > 0) {
			// The last loaded item's groupAskId, made into a string, is the cursor for the next
			// page; with no items the cursor stays empty and the list reloads from the start.
			lastID = notifyData.get(notifyData.size() - 1).groupAskId + "";
		}
		loadData(lastID);
	}
	
}
