/*
 * Shows one group-notice thread with a doctor as a pull-to-refresh list, and sends text, image and
 * voice replies to it. The GroupAskItem passed in the bundle supplies the thread id and the
 * doctor's name for the title. Without that item, nothing loads or sends. History comes in pages
 * of 10, and older pages are added at the top. Each reply the server accepts is added at the
 * bottom. A broadcast receiver, registered in onCreate and removed in onDestroy, reloads the
 * latest page when a matching group-ask message arrives.
 */
package com.torrerix.resident.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ListView;

import base.library.baseioc.annotation.view.InjectAll;
import base.library.baseioc.annotation.view.InjectView;
import base.library.baseioc.iocutil.BaseUtil;
import base.library.basetools.ListUtils;
import base.view.menutopview.MenuTopListener;
import base.view.pulltorefresh.library.PullToRefreshBase;
import base.view.pulltorefresh.library.PullToRefreshBase.Mode;
import base.view.pulltorefresh.library.PullToRefreshBase.OnRefreshListener2;
import base.view.pulltorefresh.library.PullToRefreshListView;

import com.torrerix.AppUtil;
import com.torrerix.YktHttp;
import com.torrerix.common.MessageItemBean;
import com.torrerix.common.groupask.GetGroupAskInfoListResult;
import com.torrerix.common.groupask.GroupAskAddGroupAskedResult;
import com.torrerix.common.groupask.GroupAskInfoItem;
import com.torrerix.common.groupask.GroupAskItem;
import com.torrerix.config.ConfigApplication;
import com.torrerix.resident.R;
import com.torrerix.resident.adapter.GroupChatDetailListAdapter;
import com.torrerix.ui.Common_ChatActivity;

import config.http.JsonHttpHandler;
import config.upyuntools.UpYunResult;
import config.upyuntools.UpYunTool;
import config.upyuntools.UpyunFileListener;

import java.util.ArrayList;
import java.util.HashMap;

/** 群发的 详细 */
public class GroupChatDetailActivity extends Common_ChatActivity implements MenuTopListener {
	
	
	/**
	 * Filled by the injection library after setInitContentView, so views must not be touched
	 * before that call in onCreate.
	 */
	@InjectAll Views views;
	
	class Views {
		@InjectView(id = R.id.refreshListView) PullToRefreshListView refreshListView;
		
	}
	
	/**设置标题栏信息
	 * **/
	  @Override
	  public void onMenuTopClick(View v, int vID) {
		if (vID == R.id.menutop_left) {
			finish();
		}
	}
	
	
	private GroupChatDetailListAdapter mAdapter;
	private final ConfigApplication app = ConfigApplication.getApplication() ;	
	private GroupAskItem mGroupAskItemInfo;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setInitContentView(R.layout.groupchat_detail_act_layout);
		
		// May be null if the launching intent carried no GroupAskItem. Every later step checks for
		// that and then does nothing.
		mGroupAskItemInfo =  BaseUtil.serializableGet(mBundle, GroupAskItem.class);
		updateUIByInfo() ;
		
		//设置列表刷新模式及适配器
		views.refreshListView.setMode(Mode.BOTH);
		mAdapter = new GroupChatDetailListAdapter(mContext, listDatas);
		views.refreshListView.setAdapter(mAdapter);
		views.refreshListView.setOnRefreshListener(listOnRefreshListener2); 
		//加载数据信息
		doHttpGetGroupChatListInfo("") ;
		
		//注册广播 
		IntentFilter intentFilter = new IntentFilter();
		// Only this one action is received, and onReceive checks the type again inside the
		// payload.
		intentFilter.addAction(AppUtil.getMessageBroadCastString("TYPE_GROUPASK"));
		mContext.registerReceiver(mReceiver, intentFilter);
	}
	
	@Override
	protected void onDestroy() {
		// Must stay paired with the registerReceiver in onCreate, since both use the same
		// mContext.
		mContext.unregisterReceiver(mReceiver);
		super.onDestroy();
	}
	/**
	 * 通过数据 设置 UI样式
	 */
	private void updateUIByInfo(){
		if (mGroupAskItemInfo != null) {
			mymenutop.setCenterText("通知-（"+mGroupAskItemInfo.doctorName +")医生");
		}else{
			mymenutop.setCenterText("通知-医生");
		}
	}
	
	
	/**
	 * 广播 接受 
	 */
	private final BroadcastReceiver mReceiver = new BroadcastReceiver() {
		public void onReceive(Context context, Intent intent) {
			MessageItemBean messageInfo = BaseUtil.serializableGet(intent, MessageItemBean.class);
			if (messageInfo == null) {
				return;
			}
			// Reloads only when the message's taskid equals this thread's groupAskId, so notices
			// for other threads are ignored.
			if ("TYPE_GROUPASK".equals(messageInfo.type)) {
				if (mGroupAskItemInfo!=null && mGroupAskItemInfo.groupAskId!= null && mGroupAskItemInfo.groupAskId.equals(messageInfo.taskid)) {
					//更新列表重新获取信息
					doHttpGetGroupChatListInfo("") ;
				}
				
			}
		}
	};
	
	
	@Override
	public void onMp3PalyStart(String playUrl) {
		// Hands the adapter the URL being played, which lets it mark the matching row. The empty
		// string in onMp3PlayStop means that no row is playing.
		mAdapter.setPlayUrl(playUrl);
	}

	@Override
	public void onMp3PlayStop() {
		mAdapter.setPlayUrl("");
	}
	
	
	/**
	 * 语音上传信息
	 */
	@Override
	public void sendMsgVoice(String amrFilePath, long recodeTime) {
		// The recording time is in milliseconds and is cut to whole seconds by integer division;
		// for example, 4500 becomes "4".
		final String audioTime =  recodeTime/1000 + "" ;
		new UpYunTool(mContext, amrFilePath, new UpyunFileListener() {
			@Override
			public void onUpyunFileBack(UpYunResult upYunResult) {
				// The message is posted only after a successful upload. A failed upload sends
				// nothing and shows nothing.
				if (upYunResult.isTrueUpYun) {
					doHttpReceiveAskSound(upYunResult.fileUrl, audioTime) ;
				}
			}
		}).doUpyunSound();
	}
	/**文本上传信息*/
	@Override
	public void sendMsgText(String content) {
		doHttpReceiveAskText(content) ;
	}
	/**图片上传信息*/
	@Override
	public void sendMsgImage(String originalFile, String bmpCompressFile) {
		// Only the compressed bitmap is uploaded; originalFile is not used here. The upload's
		// thumbUrl and picTip are then posted.
		new UpYunTool(mContext, bmpCompressFile, new UpyunFileListener() {
			@Override
			public void onUpyunFileBack(UpYunResult upYunResult) {
				if (upYunResult.isTrueUpYun) {
					//上传信息
					doHttpReceiveAskImage(upYunResult.thumbUrl, upYunResult.picTip) ;
				}
			}
		}).doUpyunImage();
		
	}
	
	
	
	/**
	 * 获取群组列表信息
	 * */
	private final ArrayList<GroupAskInfoItem> listDatas = new ArrayList<GroupAskInfoItem>();
	private final int pagesize = 10;
	/**
	 * An empty lastId fetches the newest page and replaces the list. A receiveId fetches the page
	 * before that item.
	 */
	private void doHttpGetGroupChatListInfo(final String lastId){
		// With no thread to load, the spinner is still stopped so the pull gesture does not hang.
		if (mGroupAskItemInfo == null) {
			views.refreshListView.onRefreshComplete();
			return;
		}
		YktHttp
		.groupAskGetGroupAskInfoList(app.getUserID(),mGroupAskItemInfo.groupAskId,lastId,pagesize+"")
		.doHttp(GetGroupAskInfoListResult.class, new JsonHttpHandler() {
			@Override
			public void httpCallBack(Object resultObject, String resultString,int stutus) {
				GetGroupAskInfoListResult result = (GetGroupAskInfoListResult) resultObject;
				if (result != null && result.ret == 1 ) {//成功返回数据信息
					if (TextUtils.isEmpty(lastId)) {
						listDatas.clear();
					}
					// An older page is inserted ahead of what is shown, so the list stays oldest
					// first.
					listDatas.addAll(0,result.receiveList) ;
					
					// A short page means there is no older history, so PULL_FROM_END turns off
					// pull-down. For example, 7 items (fewer than 10) leaves only pull-up active,
					// while a full 10 keeps both.
					if (ListUtils.getSize(result.receiveList) < pagesize) {
						views.refreshListView.setMode(Mode.PULL_FROM_END);
					}else{
						views.refreshListView.setMode(Mode.BOTH);
					}
					//更新 标题信息
					if (mGroupAskItemInfo != null) {
						// The title is rebuilt only when the server returns a non-empty doctor
						// name that differs from the stored one. askNums is copied only in that
						// case too.
						if (!TextUtils.isEmpty(result.doctorName) && !result.doctorName.equals(mGroupAskItemInfo.doctorName)) {
							mGroupAskItemInfo.askNums = result.askNums ;
							mGroupAskItemInfo.doctorName = result.doctorName ;
							updateUIByInfo() ;
						}
					}
				}else{
					// After a failed request both directions are enabled again so the user can
					// retry.
					views.refreshListView.setMode(Mode.BOTH);
				}
				// This runs on success and failure alike, so the refresh spinner always stops.
				views.refreshListView.onRefreshComplete();
				mAdapter.notifyDataSetChanged();
			}
		});
	}
	
	
	/**
	 * 刷新 群信息列表 
	 */
	private final OnRefreshListener2<ListView> listOnRefreshListener2 = new OnRefreshListener2<ListView>() {
		@Override
		public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
			//获取 上一个数据 
			String lastReceiveId = "" ;
			if (ListUtils.getSize(listDatas) > 0 ) {
				// The first item is the oldest one loaded, so its receiveId asks for the page
				// before it.
				lastReceiveId = new String(listDatas.get(0).receiveId) ;
			}
			
			//加载数据信息	
			doHttpGetGroupChatListInfo(lastReceiveId) ;
		}@Override
		public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
			//加载数据信息
			doHttpGetGroupChatListInfo("") ;
		}
	};
	
	
	private void doHttpReceiveAskText(String content){
		doHttpReceiveAskAll(content,"","","","") ;
	}
	private void doHttpReceiveAskImage(String url,String text){
		// Image and voice messages send a single space as content, not an empty string.
		doHttpReceiveAskAll(" ",url,text,"","") ;
	}
	private void doHttpReceiveAskSound(String audioUrl,String audioTime){
		doHttpReceiveAskAll(" ","","",audioUrl,audioTime) ;
	}
	
	
	/**
	 * 发送群信息
	 * @param content
	 * @param picUrl1
	 * @param picTip1
	 * @param audioUrl
	 * @param audioTime
	 */
	private void doHttpReceiveAskAll(String content,String picUrl1,String picTip1,String audioUrl,String audioTime){
		//发送数据
		if (mGroupAskItemInfo == null) {
			return;
		}
		showLoading() ;
		String groupAskId = mGroupAskItemInfo.groupAskId ;
		String userId = app.getUserID() ;
		// The sender is always posted with user type "1".
		String userType = "1" ;
		HashMap<String, String> map = new HashMap<String, String>();
		map.put("groupAskId", groupAskId);
		map.put("content", content);
		map.put("audioUrl", audioUrl);
		map.put("audioTime", audioTime);
		map.put("picUrl1", picUrl1);
		map.put("picTip1", picTip1);
		map.put("picUrl2", "");
		map.put("picTip2", "");
		map.put("picUrl3", "");
		map.put("picTip3", "");
		map.put("userType", userType);
		map.put("userId", userId);
		
		YktHttp.groupAskAddGroupAsked(map)
		.doHttp(GroupAskAddGroupAskedResult.class, new JsonHttpHandler() {
			@Override
			public void httpCallBack(Object resultObject, String resultString,int stutus) {
				// The loading dialog is closed before the result is checked, so it also closes on
				// failure.
				dismissLoading() ;
				GroupAskAddGroupAskedResult result = (GroupAskAddGroupAskedResult)resultObject ;
				if (result != null&& result.ret == 1 ) {
					// The accepted message is appended at the newest end with its time header
					// hidden.
					result.result.isShowTime = false ;
					listDatas.add(result.result) ;
				}
				mAdapter.notifyDataSetChanged();				
			}
		});
	}
}
