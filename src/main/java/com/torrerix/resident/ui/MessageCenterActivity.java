/*
 * Shows the signed-in user's messages in a pull-to-refresh list that loads pages of 20 from the
 * server, using the last loaded msgId as the cursor for the next page. Tapping a row marks it read
 * on the server and opens a screen chosen by its taskType. An edit mode swaps the list into
 * checkboxes for bulk mark-read or delete. The unread count msgCountNum starts from the server's
 * countNum, is adjusted locally after each successful status change and is posted as a
 * MessageNumberEvent. EventBus and the broadcast receiver are registered in onCreate and released
 * in onDestroy; login events and broadcasts both reload the first page.
 */
package com.torrerix.resident.ui;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import base.library.baseioc.annotation.view.InjectAll;
import base.library.baseioc.annotation.view.InjectView;
import base.library.baseioc.iocutil.BaseUtil;
import base.library.basetools.ListUtils;
import base.view.menutopview.MenuTopListener;
import base.view.xlistview.XListView;

import baseconfig.tools.ToastUtil;
import baseconfig.tools.debug.MLog;

import com.alibaba.fastjson.JSONArray;
import com.torrerix.AppUtil;
import com.torrerix.YktHttp;
import com.torrerix.common.CommonResult;
import com.torrerix.common.bundle.WebUrlInfo;
import com.torrerix.common.eventbus.UserLoginEvent;
import com.torrerix.common.eventbusentry.MessageClearAllEvent;
import com.torrerix.common.eventbusentry.MessageItemPositionEvent;
import com.torrerix.common.eventbusentry.MessageNumberEvent;
import com.torrerix.common.eventbusentry.SwitchFramentEvent;
import com.torrerix.common.groupask.GroupAskItem;
import com.torrerix.common.message.UserMessageBean;
import com.torrerix.common.message.UserMessageListResult;
import com.torrerix.common.news.NewsListBean;
import com.torrerix.config.ConfigApplication;
import com.torrerix.config.IntentFactory;
import com.torrerix.resident.R;
import com.torrerix.resident.adapter.MessageCenterAdapter;

import config.http.JsonHttpHandler;
import config.ui.BaseAppActivity;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MessageCenterActivity extends BaseAppActivity implements XListView.IXListViewListener,MenuTopListener,View.OnClickListener
{
	/**
	 * Unread total: replaced by the server's countNum on each successful fetch, reset to 0 on a
	 * failed one, and moved up or down locally after status updates.
	 */
	private int msgCountNum = 0;
	private final ConfigApplication app = ConfigApplication.getApplication();
	private MessageCenterAdapter messageCenterAdapter;
	/**
	 * The same list instance is handed to the adapter, so every mutation here must be followed by
	 * notifyDataSetChanged for the rows to update.
	 */
	private final ArrayList<UserMessageBean> listDatas = new ArrayList<UserMessageBean>();
	/**
	 * A successful page shorter than this switches load-more off.
	 */
	private final int pagesize = 20;
	private boolean enableLoadMore = true; 
	private boolean editFlag = false; //是否进入编辑模式
	/**
	 * Checked rows keyed by list position, which is one more than the adapter's checkbox index
	 * (row 0 is key 1). Here only its emptiness is read, to colour the delete button and guard
	 * deletion; the map itself is handed to the adapter.
	 */
	private Map<Integer ,CheckBox> isCheckMap = new HashMap<Integer, CheckBox>();
	@InjectAll Views views;
	class Views
	{
		@InjectView(id = R.id.msg_activity_xlistview) XListView msg_activity_xlistview;
		@InjectView(id = R.id.messageCenter_edit_re) RelativeLayout messageCenter_edit_re;
		@InjectView(id = R.id.messageCenter_mesReaded) TextView messageCenter_mesReaded;
		@InjectView(id = R.id.messageCenter_mesDelete) TextView messageCenter_mesDelete;
	}
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setInitContentView(R.layout.messagecenter_activity);
		mymenutop.setCenterText("消息中心");
		mymenutop.setRightText("编辑");
		initView();
		// Both registrations are undone in onDestroy; they must stay paired there.
		EventBus.getDefault().register(this);
		mContext.registerReceiver(mReceiver, AppUtil.getMessageCenterIntentFiliter());
	}
	private void initView()
	{
		views.messageCenter_mesReaded.setOnClickListener(this);
		views.messageCenter_mesDelete.setOnClickListener(this);
		messageCenterAdapter = new MessageCenterAdapter(mContext,listDatas);
		views.msg_activity_xlistview.setAdapter(messageCenterAdapter);
		views.msg_activity_xlistview.setXListViewListener(this);
		views.msg_activity_xlistview.setOnItemClickListener(messageCenterOnItemClickListener);
		// An empty cursor requests the first page and replaces the list.
		getUserMessageList("");
	}
	@Override
	public void onDestroy()
	{
		EventBus.getDefault().unregister(this);
		mContext.unregisterReceiver(mReceiver);
		super.onDestroy();
	}
	public void onEventMainThread(UserLoginEvent event)
	{
		// Clearing first keeps the previous account's rows off screen until the new first page
		// arrives.
		listDatas.clear();
		messageCenterAdapter.notifyDataSetChanged();
		onRefresh();
	}
	public void onEventMainThread(MessageClearAllEvent event){
		// Depending on the adapter's flag, this either closes the adapter's delete button or
		// leaves checkbox mode and drops all checks.
		if(messageCenterAdapter != null && messageCenterAdapter.isReflushFlag()){
			messageCenterAdapter.closeDelteBt();
		}else{
			goneCheckBox();
			messageCenterAdapter.clearCheck();
		}
	}
	private void goneCheckBox(){
		// Unlike disableCheckBox, this neither hides the edit bar nor refetches; it only resets
		// the mode flag and reapplies the current list state.
		messageCenterAdapter.checkBoxGone();
		editFlag = false;
		setListViewData();
	}
	@SuppressLint("NewApi")
	@Override
	public void onClick(View v)
	{
		switch (v.getId()) {
		case R.id.messageCenter_mesReaded:
		{
			// Marks every loaded message read, not just the checked ones; the ids are sent as a
			// JSON array such as [5,9].
			Long[] ids = new Long[listDatas.size()];
			for(int i = 0;i< listDatas.size();i++){
				ids[i] = listDatas.get(i).msgId;
			}
			String mesIds = JSONArray.toJSONString(ids);
			doDeleteEditMessage(mesIds, 1,2);
			break;
		}
		case R.id.messageCenter_mesDelete:
		{
			// Goes ahead when the map is null or holds at least one check; an empty map means
			// nothing is selected and the tap does nothing.
			if(!(isCheckMap != null && isCheckMap.isEmpty())){
				String mesIds = messageCenterAdapter.getCheckedIds();
				doDeleteEditMessage(mesIds, 2,2);
			}
			break;
		}
		}
	}

	@Override
	public void onMenuTopClick(View v, int vID)
	{
		if (vID == R.id.menutop_left)
		{
			// In edit mode the back button leaves edit mode instead of closing the screen.
			if(editFlag){
				disableCheckBox();
			}else{
				finish();
			}
		} else if (vID == R.id.menutop_right)
		{
			if(editFlag){//编辑模式点击全选
				Map<Integer ,CheckBox> checkboxMap = messageCenterAdapter.getMapCheckBox();
				if(checkboxMap != null){
					// Select-all checks one checkbox per loaded row and stores it under i+1, the
					// same key a tap on that row uses, so adapter index 0 becomes key 1.
					for(int i = 0;i<listDatas.size();i++){
						CheckBox checkBox = checkboxMap.get(i);
						checkBox.setChecked(true);
						isCheckMap.put(i+1, checkBox);
					}
					messageCenterAdapter.setIsCheckMap(isCheckMap);
					changeDelete();
				}
			}else{//编辑
				// Edit mode needs at least one loaded message.
				if(messageCenterAdapter == null || listDatas.size() == 0){ //当没有数据的时候
					ToastUtil.makeShortToast(mContext,"没有消息进行编辑！请下拉刷新");
					return;
				}
				showCheckBox();
			}
		}
	}
	@Override
	public void onRefresh()
	{
		getUserMessageList("");
	}
	@Override
	public void onLoadMore()
	{
		getUserMessageList();
	}
		// 第一次获取数据或刷新时 lastID 为 ""，加载更多时 lastID 为当前最后一条数据的 msgId
	private void getUserMessageList()
	{
		  // Example: if the last loaded row has msgId 340 the cursor is "340"; an empty list gives
		  // "", which behaves like a refresh.
		  String lastID = "";
	        if (   listDatas.size() > 0) {        	
	        	lastID =  listDatas.get( listDatas.size() - 1).msgId + "";
	        }
	        getUserMessageList(lastID);
	}
	private void getUserMessageList(final String lastID)
	{
		// Sends the user id, the cursor and the page size "20".
		YktHttp.usermessageGetUserMessageList(app.getUserID(), lastID,String.valueOf(pagesize)).doHttp(UserMessageListResult.class, new JsonHttpHandler()
		{
			@Override
			public void httpCallBack(Object resultObject, String resultString, int status)
			{
				UserMessageListResult result = (UserMessageListResult) resultObject;	
				if (result != null && result.ret == 1)
				{
						// An empty cursor means this response replaces the list; any other cursor
						// appends to it.
						if (TextUtils.isEmpty(lastID)) 
						{		//当是第一次获取数据或刷新数据时，我们需要清除数据 ，同时我们也要将onrefresh 和 onLoadMore  stop掉
							listDatas.clear();
							listDatas.addAll(result.msgList);		
						} else 
						{			//当是获取更多数据时，我们只需要添加数据
							listDatas.addAll(result.msgList);
						}
						msgCountNum = result.countNum;
				} else {
					msgCountNum = 0;
				}
				// Only a successful short page turns load-more off: 12 rows gives false, 20 rows
				// gives true, and a failed call leaves it on so the user can scroll to retry.
				if (result != null && result.ret == 1 && ListUtils.getSize(result.msgList) < pagesize)
				{// 当为最小数时，我们加载数据时，则我们到达底部时则不会触发加载更多事件
					enableLoadMore = false;
				} else
				{
					enableLoadMore = true;
				}
				// Runs on success and failure alike, so the spinners always stop and the count is
				// always posted.
				setListViewData();
				sendMessCountNum();
			}
		});
	}
	//设置listview数据
	private void setListViewData(){
		views.msg_activity_xlistview.setCanLoading(enableLoadMore);  // 设置是否能够加载 ，具体如果enable = false 则 到达底部时无法触发加载更多事件
		views.msg_activity_xlistview.setCanRefreshing(true);// 设置是否能刷新 ，下拉刷新的事件 
		// Ends whichever of the pull-to-refresh or load-more indicators is running.
		views.msg_activity_xlistview.stopRefreshAndLoading();
		messageCenterAdapter.notifyDataSetChanged();		
	}
	//---------- 点击某个item后进行的处理     开始   -------------------
	private void doActionByItem(UserMessageBean item){
		if(item != null){
			MLog.i(item);
			if(item.status != 1)  {
				// Fired before navigating and not awaited; the row turns read only after the
				// server replies.
				doHttpUpdateMessageStatua(item.msgId, 1);
			}
			if("TYPE_ASK".equals(item.taskType)){//我的提问 
				Intent intent = IntentFactory.getAskDetailActivity();
				intent.putExtra("RRSIDENT_ASK_ID_KEY", item.taskId);
				mContext.startActivity(intent);
			}else if("TYPE_CHUNYU".equals(item.taskType)){//春雨医生咨询单
				Intent intent = IntentFactory.getChunyuFastAskDetailActivity();
				intent.putExtra("RRSIDENT_CHUNYU_PROBLEM_ID_KEY", item.taskId);
				mContext.startActivity(intent);
			}else if("TYPE_DOCTOR_NOTICE".equals(item.taskType)){//医生通知
				Intent intent = IntentFactory.getDoctorNotifyInfoActivity();
				intent.putExtra("DOCTOR_NOTIFY_INFO_ID_KEY", item.taskId);
				startActivity(intent);
			}else if("TYPE_DOCTOR_RECOM".equals(item.taskType)){//医生推荐
				Intent intent = IntentFactory.getNewsInfoActivity();
				NewsListBean result = new NewsListBean();
				// For parseLong to succeed, taskId must be a decimal number.
				result.newsId = Long.parseLong(item.taskId);
				BaseUtil.serializablePut(intent, result);
				intent.putExtra("tag_text", "");
				startActivity(intent);
			}else if("TYPE_FORUM".equals(item.taskType)){//论坛     // 社区问答详情
				Intent intent = IntentFactory.getForumPostDetailActivity();
				intent.putExtra("tag_text", item.taskId);
				startActivity(intent);
			}else if("TYPE_ORDER".equals(item.taskType)){//订单
				//通知所有fram切换刷新
				SwitchFramentEvent event = new SwitchFramentEvent();
				event.isSwitchOrderList = true;
				EventBus.getDefault().post(event);
			}else if("TYPE_DOCTOR_REMIND".equals(item.taskType)){//医生提醒
				// Without a contentUrl this tap only marks the message read.
				if(!TextUtils.isEmpty(item.contentUrl))
				{
					WebUrlInfo mUrlInfo = new WebUrlInfo();
					mUrlInfo.setUrl(item.contentUrl);
					mUrlInfo.setTitle("公共卫生提醒");
					Intent intent = IntentFactory.getJSBridgeWebActivity();
					BaseUtil.serializablePut(intent, mUrlInfo);
					startActivity(intent);
				}
			}else if("TYPE_SIGN".equals(item.taskType)){//家庭签约医生列表界面
				Intent intent = IntentFactory.getSignDoctorListActivity();
				startActivity(intent);
			}else if("TYPE_GROUPASK".equals(item.taskType)){// 群问答详情
				Intent intent = IntentFactory.getGroupChatDetailActivity();
				GroupAskItem askItem = new GroupAskItem();
				askItem.groupAskId = item.taskId;
				BaseUtil.serializablePut(intent, askItem);
				startActivity(intent);
			}else if("TYPE_SYS_REMIND".equals(item.taskType))//系统提醒 
			{
				if(!TextUtils.isEmpty(item.contentUrl))
				{
					WebUrlInfo mUrlInfo = new WebUrlInfo();
					mUrlInfo.setUrl(item.contentUrl);
					mUrlInfo.setTitle("公共卫生提醒");
					Intent intent = IntentFactory.getJSBridgeWebActivity();
					BaseUtil.serializablePut(intent, mUrlInfo);
					startActivity(intent);
				}
			}
		}
	}
	//---------------- 点击某个item后进行的处理     结束 -------------------
	
	//-------------设置消息状态  开始-------------------
	//修改消息状态
	private void doHttpUpdateMessageStatua(final long msgId,final int msgStatus)
	{
		// Status codes used here: 0 unread, 1 read, 2 deleted. Local rows and the count change
		// only after the server answers ret == 1.
		YktHttp.usermessageUpdateMessageById(msgId +"",msgStatus +"").doHttp(CommonResult.class, new JsonHttpHandler()
		{
			@Override
			public void httpCallBack(Object resultObject, String resultString, int status)
			{
				CommonResult result = (CommonResult) resultObject;
				if(result != null && result.ret == 1 ){
					if(msgStatus == 1){
						setStatusToRead(msgId);
					}else if(msgStatus == 2){
						setStatusTodelete(msgId);
					}else if(msgStatus == 0){
						setStatusToNoRead(msgId);
					}
				}
			}
		});
	}
	//设置消息为标记未读
	private void setStatusToNoRead(long msgId){
		// Finds the row with indexOf on a probe bean carrying only msgId; if no row matches, index
		// is -1 and only the count changes.
		UserMessageBean tempMessageBean = new UserMessageBean();
		tempMessageBean.msgId = msgId;
		int index = listDatas.indexOf(tempMessageBean);
		if(index >= 0){
			listDatas.get(index).status = 0;
			messageCenterAdapter.notifyDataSetChanged();
		}
		// The count goes up even when the row is not loaded.
		msgCountNum++;
		sendMessCountNum();
	}
	//设置消息为已读
	private void setStatusToRead(long msgId){
		UserMessageBean tempMessageBean = new UserMessageBean();
		tempMessageBean.msgId = msgId;
		int index = listDatas.indexOf(tempMessageBean);
		if(index >= 0){
			listDatas.get(index).status = 1;
			messageCenterAdapter.notifyDataSetChanged();
		}
		// The decrement is unconditional; sendMessCountNum keeps the total from going below zero.
		msgCountNum--;
		sendMessCountNum();
	}
	//设置消息为删除  (其实就是从列表中删除数据)
	private void setStatusTodelete(long msgId){
		UserMessageBean tempMessageBean = new UserMessageBean();
		tempMessageBean.msgId = msgId;
		int index = listDatas.indexOf(tempMessageBean);
		// Defaults to read, so deleting a row that is not loaded leaves the count alone; only
		// removing an unread (0) row lowers it.
		int preStatus = 1; 
		if(index >= 0){
			UserMessageBean userMessageBean = listDatas.get(index);
			preStatus = userMessageBean.status;
			userMessageBean.status = 2;
			listDatas.remove(userMessageBean);
			messageCenterAdapter.notifyDataSetChanged();
		}
		if(preStatus == 0){
			msgCountNum--;
			sendMessCountNum();
		}
	}
	//-------------设置消息状态  结束-------------------
	//-------  发送未读消息数量  -----------
	private void sendMessCountNum(){
		// Negative totals are posted as 0, e.g. -1 becomes 0.
		if(msgCountNum < 0) msgCountNum = 0;
		MessageNumberEvent event =  new MessageNumberEvent();
		event.msgCountNum = msgCountNum;
		EventBus.getDefault().post(event); 
	}
	public void onEventMainThread(MessageItemPositionEvent event){
		Long msgId = event.msgId;
		int flag = event.flag;
		// Flag 0 marks the message read and flag 1 deletes it; any other flag is ignored.
		if(flag == 0){//标记已读
			doHttpUpdateMessageStatua(msgId, 1);
		}else if(flag == 1){//删除
			doHttpUpdateMessageStatua(msgId, 2);
		}
	}
	private final BroadcastReceiver mReceiver = new BroadcastReceiver(){
		@Override
		public void onReceive(Context context, Intent intent) {
			// Any broadcast matching the filter reloads the first page.
			getUserMessageList("");
		}
	};
	private void doDeleteEditMessage(String mesIds, final int msgStatus,final int isDeleteEditStatus){
		// The loading dialog stays up until the callback; both outcomes dismiss it.
		showLoading();
		YktHttp.usermessageUpdateMessageByIds(mesIds, msgStatus+"").doHttp(CommonResult.class, new JsonHttpHandler() {
			
			@Override
			public void httpCallBack(Object resultObject, String resultString, int status) {
				dismissLoading();
				CommonResult result = (CommonResult) resultObject;
				if(result != null && result.ret == 1){
					if(msgStatus == 1){//已读
						doDeleteEditDatas(msgStatus, isDeleteEditStatus);
					}
					if(msgStatus == 2){//删除
						doDeleteEditDatas(msgStatus, isDeleteEditStatus);
					}
				}else{
					ToastUtil.makeShortToast(mContext,"编辑出错");
				}
			}
		});
	}
	//处理
	private void doDeleteEditDatas(final int msgStatus,final int isDeleteEditStatus){
		// The adapter's selected rows; each is removed from listDatas by object equality.
		List<UserMessageBean> delPos = messageCenterAdapter.getDelPosition();
		if(msgStatus == 1 ){//已读  -- 全部已读
			for(int i = 0 ;i< listDatas.size();i++){
				// Counts down once per row that was unread: 3 unread rows with a count of 5 leave
				// 2.
				if(listDatas.get(i).status == 0) msgCountNum--;
				listDatas.get(i).status = 1;
			}
			messageCenterAdapter.notifyDataSetChanged();
			sendMessCountNum();
		}else if(msgStatus == 2){//删除
			if(delPos != null  && delPos.size() > 0){
				for(int i = 0 ;i< delPos.size();i++){
					listDatas.remove(delPos.get(i));
				}
				// Emptying the check map turns the delete button grey again.
				isCheckMap.clear();
				changeDelete();
				messageCenterAdapter.notifyDataSetChanged();
			} 
		}else {
			ToastUtil.makeShortToast(mContext,"无法取得状态");
		}
		
	}
	//去掉编辑模式
	private void disableCheckBox(){
		messageCenterAdapter.checkBoxGone();
		views.messageCenter_edit_re.setVisibility(View.GONE);
		editFlag = false;
		// Load-more is turned back on regardless of enableLoadMore.
		views.msg_activity_xlistview.setCanLoading(true);  // 设置是否能够加载 ，具体如果enable = false 则 到达底部时无法触发加载更多事件
		views.msg_activity_xlistview.setCanRefreshing(true);// 设置是否能刷新 ，下拉刷新的事件 
		views.msg_activity_xlistview.showFooterCompleteView();
		mymenutop.setRightText("编辑");
		// Fetches using the last-row cursor, so rows are appended after the current ones.
		getUserMessageList();
	}
	//出现编辑模式
	private void showCheckBox(){
		messageCenterAdapter.checkBoxVisibility();
		views.messageCenter_edit_re.setVisibility(View.VISIBLE);
		editFlag = true;
		// Refresh and load-more are blocked in edit mode so the list cannot be replaced while rows
		// are being checked.
		views.msg_activity_xlistview.setCanLoading(false);  // 设置是否能够加载 ，具体如果enable = false 则 到达底部时无法触发加载更多事件
		views.msg_activity_xlistview.setCanRefreshing(false);// 设置是否能刷新 ，下拉刷新的事件 
		views.msg_activity_xlistview.stopRefreshAndLoading();
		views.msg_activity_xlistview.hideFooterCompleteView();
		mymenutop.setRightText("全选");
		changeDelete();
		messageCenterAdapter.notifyDataSetChanged();
	}
	//如果选中radio则删除按钮有色，否则删除按钮无色
	private void changeDelete(){
		// Grey when nothing is checked; black otherwise, including when the map is null.
		if(isCheckMap != null && isCheckMap.isEmpty()){
			views.messageCenter_mesDelete.setTextColor(getResources().getColor(R.color.common_line_little));
		}else{
			views.messageCenter_mesDelete.setTextColor(getResources().getColor(R.color.color_black));
		}
	}
	private final AdapterView.OnItemClickListener messageCenterOnItemClickListener = new AdapterView.OnItemClickListener() {

		@Override
		public void onItemClick(AdapterView<?> parent, View view,
				int position, long id) {
			// When the adapter's flag is set, a tap opens the message unless the adapter is in its
			// delete state; otherwise the tap toggles that row's checkbox.
			if(messageCenterAdapter != null && messageCenterAdapter.isReflushFlag()){
				if (!messageCenterAdapter.isDeleteStatus()) {
					UserMessageBean item = (UserMessageBean)parent.getItemAtPosition(position);
					doActionByItem(item);
				}
			}else{
				Map<Integer ,CheckBox> checkboxMap = messageCenterAdapter.getMapCheckBox();
				if(checkboxMap == null || checkboxMap.isEmpty()){
					return;
				}
				// The checkbox map is indexed from 0 while isCheckMap uses the tapped position, so
				// position 3 toggles checkbox 2 and key 3, the same key select-all gives adapter
				// row 2.
				CheckBox checkBox = checkboxMap.get(position - 1);
				if(checkBox.isChecked()){//状态为被选中
					checkBox.setChecked(false);
					isCheckMap.remove(position);
				}else{
					checkBox.setChecked(true);
					isCheckMap.put(position, checkBox);
				}
				messageCenterAdapter.setIsCheckMap(isCheckMap);
				changeDelete();
			}
		}
	};
}
