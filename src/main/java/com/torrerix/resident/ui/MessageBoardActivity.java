/*
 * Shows the user's message board: a version label, a button that opens the screen for writing a
 * message, and a pull-to-refresh list of earlier messages fetched in pages of 20. Each fetch goes
 * through doHttpAddressGetAppUserMessage, which either replaces or extends dataList. The list is
 * reset on creation, on pull-to-refresh and when the writing screen returns RESULT_OK. Load-more
 * pages onward from the last shown item. A notice replaces the list whenever dataList is empty.
 */
package com.torrerix.resident.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import base.library.baseioc.annotation.InjectLayer;
import base.library.baseioc.annotation.view.InjectAll;
import base.library.baseioc.annotation.view.InjectView;
import base.library.baseioc.https.config.JsonHttpListener;
import base.library.basetools.TelePhoneUtil;
import base.view.menutopview.MenuTopListener;
import base.view.xlistview.XListView;

import com.torrerix.YktHttp;
import com.torrerix.common.ui.MessageWordBean;
import com.torrerix.common.ui.MessageWorkResult;
import com.torrerix.config.ConfigApplication;
import com.torrerix.config.IntentFactory;
import com.torrerix.resident.R;
import com.torrerix.resident.adapter.MessageWordListAdapter;

import config.ui.BaseAppActivity;

import java.util.ArrayList;

/**留言板界面
 * 
 */
@InjectLayer(R.layout.message_board_activity_lay)
public class MessageBoardActivity extends BaseAppActivity implements MenuTopListener, XListView.IXListViewListener{
	
	private final ConfigApplication app = ConfigApplication.getApplication();
	@InjectAll
	Views views;
	class Views{
		@InjectView(id = R.id.versionTv)
		TextView versionTv;
		@InjectView(id = R.id.messageBtn)
		Button messageBtn;
		@InjectView(id = R.id.wordList)
		XListView wordList;
		@InjectView(id = R.id.noticeTv)
		TextView noticeTv;
	}
	
	/**
	 * The adapter reads this same list, so it is changed in place and followed by
	 * notifyDataSetChanged rather than replaced.
	 */
	private final ArrayList<MessageWordBean> dataList = new ArrayList<MessageWordBean>();
	private MessageWordListAdapter mAdapter;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mymenutop.setCenterText("留言板");
		views.versionTv.setText("示例应用"+TelePhoneUtil.getPackageVersionName(mContext));
		views.messageBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				startActivityForResult(IntentFactory.getCreateMessageWordActivity(), 100);
			}
		});
		mAdapter = new MessageWordListAdapter(mContext, dataList);
		views.wordList.setAdapter(mAdapter);
		
		views.wordList.setPullLoadEnable(true);
		views.wordList.setPullRefreshEnable(true);
		views.wordList.setXListViewListener(this);
		
		// At this point dataList is still empty, so the notice shows and the list stays hidden
		// until the first response fills it.
		if (dataList.size() == 0) {
			views.noticeTv.setVisibility(View.VISIBLE);
			views.wordList.setVisibility(View.GONE);
		}
		else {
			views.noticeTv.setVisibility(View.GONE);
			views.wordList.setVisibility(View.VISIBLE);
		}
		
		// An empty lastId asks for the first page, and the callback then clears any old items.
		doHttpAddressGetAppUserMessage("");
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// The request code is not checked, so any RESULT_OK result reloads from the first page.
		if (resultCode == RESULT_OK) {
			doHttpAddressGetAppUserMessage("");
		}
	}
	
	@Override
	public void onMenuTopClick(View v, int vID) {
		if (vID == R.id.menutop_left) {
			finish();
		}
	}
	
	/*** 获取留言记录 */
	private void doHttpAddressGetAppUserMessage(final String lastId){
		YktHttp.addressGetAppUserMessage(app.getUserID(),lastId,"20").doHttp(MessageWorkResult.class, new JsonHttpListener() {
			@Override
			public boolean httpCallBackFilter(String resultJson, int retCode) {
				return false;
			}

			@Override
			public void httpCallBack(Object resultObject, String resultJson, int retCode) {
				final MessageWorkResult result = (MessageWorkResult)resultObject;
				// On a failed or empty response dataList is left as it was, but the steps below
				// still run.
				if(result != null && result.ret == 1 && result.appUserMessageList != null){
					// An empty lastId means a fresh load that replaces the list; a set lastId
					// appends the next page.
					if(TextUtils.isEmpty(lastId)){
						dataList.clear();
					}
					dataList.addAll(result.appUserMessageList);
					mAdapter.notifyDataSetChanged();
					
					// A page shorter than the requested 20 means no more exist. For example, 7
					// items turns load-more off, while exactly 20 keeps it on.
					if(result.appUserMessageList.size() < 20){
						views.wordList.setCanLoading(false);
					}
					else{
						views.wordList.setCanLoading(true);
					}
				}
				// This runs on every response, success or not, so the pull indicators always stop.
				views.wordList.stopRefreshAndLoading();
				if (dataList.size() == 0) {
					views.noticeTv.setVisibility(View.VISIBLE);
					views.wordList.setVisibility(View.GONE);
				}
				else {
					views.noticeTv.setVisibility(View.GONE);
					views.wordList.setVisibility(View.VISIBLE);
				}
			}});
	}

	@Override
	public void onRefresh() {
		doHttpAddressGetAppUserMessage("");
	}

	@Override
	public void onLoadMore() {
		// The messageId of the last loaded item is the cursor for the next page; an empty list
		// falls back to a first-page load.
		if(dataList.size() > 0)
			doHttpAddressGetAppUserMessage(dataList.get(dataList.size()-1).messageId);
		else
			doHttpAddressGetAppUserMessage("");
	}
}
