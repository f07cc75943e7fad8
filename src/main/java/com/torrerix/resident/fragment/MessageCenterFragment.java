/*
 * Shows the signed-in user's messages in a pull-to-refresh list. Messages are fetched over HTTP in
 * pages of 20, each page keyed by the id of the last message already loaded. A reload from the
 * first page runs when the view is created, on pull-to-refresh, on a matching broadcast and after
 * a login event. Load-more appends the next page. A popup menu can mark all messages read, delete
 * them all, or toggle an edit mode in which check boxes and two buttons mark selected messages
 * read or delete them. After each successful server change the local list is updated, the adapter
 * is notified and the unread count is posted on EventBus for other subscribers.
 */
package com.torrerix.resident.fragment;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.Button;
import android.widget.CheckBox;

import base.library.baseioc.annotation.view.InjectAll;
import base.library.baseioc.annotation.view.InjectView;
import base.library.baseioc.iocutil.BaseUtil;
import base.library.basetools.ListUtils;
import base.view.dialog.BaseDialogClickListener;
import base.view.dialog.BasePopupWindowUserConfig;
import base.view.menutopview.MenuTopListener;
import base.view.menutopview.MenuTopView;
import base.view.xlistview.XListView;
import base.view.xlistview.XListView.IXListViewListener;

import baseconfig.tools.ToastUtil;
import baseconfig.tools.debug.MLog;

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
import config.ui.AppFragment;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Implements the list view, top menu and click listener interfaces so that the list, the menu bar
 * and both edit buttons all call back into this one object.
 */
public class MessageCenterFragment extends AppFragment implements
		IXListViewListener, MenuTopListener, OnClickListener {

	@InjectAll
	Views views;
	private MessageCenterAdapter messageCenterAdapter;
	/**
	 * Unread count: taken from the server's countNum on each successful fetch, then adjusted
	 * locally by single-message updates, and clamped to zero before it is posted.
	 */
	private int msgCountNum = 0;
	private final ConfigApplication app = ConfigApplication.getApplication();

	/**
	 * Passed to the adapter in initView. The HTTP callbacks here change this list and then call
	 * notifyDataSetChanged.
	 */
	private final ArrayList<UserMessageBean> listDatas = new ArrayList<UserMessageBean>();

	@SuppressLint("InflateParams")
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		mView = inflater.inflate(R.layout.messagecenter_layout, null);
		// Injection fills the views fields, so it must run before initView, which dereferences
		// them.
		BaseUtil.initInjectAll(this, mView);
		initView();
		// Registration here is paired with unregistration in onDestroyView; both the EventBus
		// subscription and the broadcast receiver must be undone there.
		EventBus.getDefault().register(this);
		mContext.registerReceiver(mReceiver,
				AppUtil.getMessageCenterIntentFiliter());
		return mView;
	}

	/**
	 * 注销广播
	 */
	@Override
	public void onDestroyView() {
		EventBus.getDefault().unregister(this);
		mContext.unregisterReceiver(mReceiver);
		super.onDestroyView();
	}

	/**
	 * A page shorter than this marks the end of the data. The request in getUserMessageList passes
	 * the literal "20", so the two values must be changed together.
	 */
	private final int pagesize = 20;
	private boolean enableLoadMore = true;

	/**
	 * True while the check boxes are hidden. Menu item three reads it to choose between entering
	 * and leaving edit mode.
	 */
	private boolean flag = true;
	/**
	 * Set from the last argument of doDeleteEditMessage. Both calls in onClick pass 2, so doUI
	 * then shows the list's footer complete view.
	 */
	private int isDeleteEditStatus;

	/***
	 * 用户登录成功刷新消息list
	 * 
	 * @param event
	 */
	public void onEventMainThread(UserLoginEvent event) {
		// The list is emptied at once so the previous account's messages vanish before the new
		// fetch returns.
		listDatas.clear();
		messageCenterAdapter.notifyDataSetChanged();
		onRefresh();
	}

	/**
	 * 删除所有消息
	 * 
	 * @param event
	 */
	public void onEventMainThread(MessageClearAllEvent event) {
		// When the adapter reports isReflushFlag, only its delete button is closed. Otherwise edit
		// mode is left, the selection is cleared and the footer complete view is shown.
		if (messageCenterAdapter != null
				&& messageCenterAdapter.isReflushFlag()) {
			messageCenterAdapter.closeDelteBt();
		} else {
			goneCheckBox();
			messageCenterAdapter.clearCheck();
			views.messageCenter_xlistview.showFooterCompleteView();
		}
	}

	public void onEventMainThread(MessageItemPositionEvent event) {

	}

	private final BaseDialogClickListener operateMenuDialogClickListener = new BaseDialogClickListener() {

		@Override
		public void onDialogItemClick(View v, Object tag) {
			// Item one marks every message read on the server (status 1), item two deletes every
			// message (status 2), and item three toggles edit mode.
			int vID = v.getId();
			if (vID == R.id.MenuItem01) {
				doHttpUpdateMessageById(1);
			} else if (vID == R.id.MenuItem02) {
				doHttpUpdateMessageById(2);
			} else if (vID == R.id.MenuItem03) {
				// Edit mode is refused while the list is empty, because there is nothing to
				// select.
				if (messageCenterAdapter == null
						|| listDatas.size() == 0) {
					goneCheckBox();
					ToastUtil.makeShortToast(mContext, "没有消息进行编辑！请下拉刷新");
					return;
				}
				if (flag) {
					showCheckBox();
				} else {
					goneCheckBox();
					messageCenterAdapter.clearCheck();
					views.messageCenter_xlistview.showFooterCompleteView();
				}

			}
		}

	};

	@Override
	public void onMenuTopClick(View v, int vID) {
		if (vID == R.id.menutop_right) {
			// A new popup is built on every click and dropped down under the right-hand view of
			// the top menu.
			MenuOperatePopupWindows popupWindows = new MenuOperatePopupWindows(
					mContext, operateMenuDialogClickListener);
			popupWindows.showAsDropDown(views.messageCenter_menutop
					.getViewRight(), 0, 0);
		}
	}

	/**
	 * Leaves edit mode. setListViewData then turns refresh back on and sets load-more from
	 * enableLoadMore.
	 */
	private void goneCheckBox() {
		messageCenterAdapter.checkBoxGone();
		views.messageCenter_mesReaded.setVisibility(View.GONE);
		views.messageCenter_mesDelete.setVisibility(View.GONE);
		flag = true;
		setListViewData();
	}

	/**
	 * Enters edit mode and turns off refreshing and loading, so the rows cannot be replaced while
	 * a selection is being made.
	 */
	private void showCheckBox() {
		messageCenterAdapter.checkBoxVisibility();
		views.messageCenter_mesReaded.setVisibility(View.VISIBLE);
		views.messageCenter_mesDelete.setVisibility(View.VISIBLE);
		flag = false;
		views.messageCenter_xlistview.setCanLoading(false);
		views.messageCenter_xlistview.setCanRefreshing(false);
		views.messageCenter_xlistview.stopRefreshAndLoading();
		views.messageCenter_xlistview.hideFooterCompleteView();
		messageCenterAdapter.notifyDataSetChanged();
	}

	/**
	 * 广播接收器 用于刷新消息中心
	 */
	private final BroadcastReceiver mReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			// Any broadcast that matches the message-center filter reloads the list from the first
			// page.
			getUserMessageList("");
		}
	};

	@Override
	public void onRefresh() {
		// An empty last id asks for the first page, and the callback replaces the list instead of
		// appending.
		getUserMessageList("");
	}

	@Override
	public void onLoadMore() {
		// Continues after the last loaded message.
		getUserMessageList();
	}

	/**
	 * Each field is filled by the injection call in onCreateView with the view that has the given
	 * id.
	 */
	class Views {
		@InjectView(id = R.id.messageCenter_menutop)
		MenuTopView messageCenter_menutop;
		@InjectView(id = R.id.messageCenter_xlistview)
		XListView messageCenter_xlistview;
		@InjectView(id = R.id.messageCenter_mesReaded)
		Button messageCenter_mesReaded;
		@InjectView(id = R.id.messageCenter_mesDelete)
		Button messageCenter_mesDelete;
	}

	private void initView() {
		views.messageCenter_mesReaded.setOnClickListener(this);
		views.messageCenter_mesDelete.setOnClickListener(this);
		views.messageCenter_menutop.setMenuClickListener(this);
		messageCenterAdapter = new MessageCenterAdapter(mContext, listDatas);
		views.messageCenter_xlistview.setAdapter(messageCenterAdapter);
		views.messageCenter_xlistview.setXListViewListener(this);
		views.messageCenter_xlistview
				.setOnItemClickListener(messageCenterOnItemClickListener);
		// First load of the list. It runs before the EventBus and broadcast registrations in
		// onCreateView.
		getUserMessageList("");
	}

	private final OnItemClickListener messageCenterOnItemClickListener = new OnItemClickListener() {

		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position,
				long id) {

			// In normal mode a tap opens the message, unless the adapter is in delete status. In
			// edit mode a tap toggles that row's check box.
			if (messageCenterAdapter != null
					&& messageCenterAdapter.isReflushFlag()) {
				if (!messageCenterAdapter.isDeleteStatus()) {
					UserMessageBean item = (UserMessageBean) parent
							.getItemAtPosition(position);
					doActionByItem(item);
				}
			} else {
				Map<Integer, CheckBox> checkboxMap = messageCenterAdapter
						.getMapCheckBox();
				if (checkboxMap == null || checkboxMap.isEmpty()) {
					return;
				}
				// The check box is looked up at position - 1, but isCheckMap uses the unshifted
				// position. For example, a tap at position 3 toggles the box stored under key 2
				// and records it under key 3.
				CheckBox checkBox = checkboxMap.get(position - 1);
				if (checkBox.isChecked()) {
					checkBox.setChecked(false);
					isCheckMap.remove(position);
				} else {
					checkBox.setChecked(true);
					isCheckMap.put(position, checkBox);
				}
				messageCenterAdapter.setIsCheckMap(isCheckMap);
			}

		}
	};

	/**
	 * An unread message is first marked read on the server. That update is asynchronous, and
	 * navigation does not wait for it. The task type then decides where to go. TYPE_FORUM and
	 * unknown types do nothing beyond the read update.
	 */
	private void doActionByItem(final UserMessageBean item) {
		if (item == null) {
			return;
		}
		MLog.i(item);
		if (item.status != 1) {
			doHttpUpdateMessageStatua(item.msgId, 1);
		}

		if ("TYPE_ASK".equals(item.taskType)) {
			Intent intent = IntentFactory.getAskDetailActivity();
			intent.putExtra("RRSIDENT_ASK_ID_KEY", item.taskId);
			mContext.startActivity(intent);
		} else if ("TYPE_CHUNYU".equals(item.taskType)) {
			Intent intent = IntentFactory.getChunyuFastAskDetailActivity();
			intent.putExtra("RRSIDENT_CHUNYU_PROBLEM_ID_KEY",
					item.taskId);
			mContext.startActivity(intent);
		} else if ("TYPE_DOCTOR_NOTICE".equals(item.taskType)) {
			Intent intent = IntentFactory.getDoctorNotifyInfoActivity();
			intent.putExtra("DOCTOR_NOTIFY_INFO_ID_KEY", item.taskId);
			startActivity(intent);
		} else if ("TYPE_DOCTOR_RECOM".equals(item.taskType)) {
			Intent intent = IntentFactory.getNewsInfoActivity();
			NewsListBean result = new NewsListBean();
			// This branch requires taskId to be numeric text, because Long.parseLong throws
			// NumberFormatException otherwise.
			result.newsId = Long.parseLong(item.taskId);
			BaseUtil.serializablePut(intent, result);
			intent.putExtra("tag_text", "");
			startActivity(intent);
		} else if ("TYPE_FORUM".equals(item.taskType)) {
			// 论坛消息不做跳转
		} else if ("TYPE_ORDER".equals(item.taskType)) {
			// Order messages open no screen. Instead they post an event so that a subscriber
			// elsewhere switches to the order list.
			SwitchFramentEvent event = new SwitchFramentEvent();
			event.isSwitchOrderList = true;
			EventBus.getDefault().post(event);

		} else if ("TYPE_DOCTOR_REMIND".equals(item.taskType)) {
			// Reminders open a web page titled as a public-health reminder, and only when
			// contentUrl is non-empty.
			if (!TextUtils.isEmpty(item.contentUrl)) {
				WebUrlInfo mUrlInfo = new WebUrlInfo();
				mUrlInfo.setUrl(item.contentUrl);
				mUrlInfo.setTitle("公共卫生提醒");
				Intent intent = IntentFactory.getJSBridgeWebActivity();
				BaseUtil.serializablePut(intent, mUrlInfo);
				startActivity(intent);
			}
		} else if ("TYPE_SIGN".equals(item.taskType)) {
			Intent intent = IntentFactory.getSignDoctorListActivity();
			startActivity(intent);
		} else if ("TYPE_GROUPASK".equals(item.taskType)) {
			Intent intent = IntentFactory.getGroupChatDetailActivity();
			GroupAskItem askItem = new GroupAskItem();
			askItem.groupAskId = item.taskId;
			BaseUtil.serializablePut(intent, askItem);
			startActivity(intent);
		} else if ("TYPE_SYS_REMIND".equals(item.taskType)) {
			if (!TextUtils.isEmpty(item.contentUrl)) {
				WebUrlInfo mUrlInfo = new WebUrlInfo();
				mUrlInfo.setUrl(item.contentUrl);
				mUrlInfo.setTitle("公共卫生提醒");
				Intent intent = IntentFactory.getJSBridgeWebActivity();
				BaseUtil.serializablePut(intent, mUrlInfo);
				startActivity(intent);
			}
		}
	}

	/**
	 * For example, if the loaded messages end with msgId 31, the request asks for the page after
	 * "31". An empty list sends "", which the callback treats as a refresh.
	 */
	private void getUserMessageList() {
		String lastID = "";
		if (listDatas.size() > 0) {
			lastID = listDatas.get(listDatas.size() - 1).msgId + "";
		}
		getUserMessageList(lastID);
	}

	private void getUserMessageList(final String lastID) {
		YktHttp.usermessageGetUserMessageList(app.getUserID(), lastID, "20")
				.doHttp(UserMessageListResult.class, new JsonHttpHandler() {
					@Override
					public void httpCallBack(Object resultObject,
							String resultString, int status) {
						// On success, an empty lastID replaces the list and any other value
						// appends the page. A null result or a ret other than 1 leaves the list
						// unchanged but resets the count to 0.
						UserMessageListResult result = (UserMessageListResult) resultObject;
						if (result != null && result.ret == 1) {
							if (TextUtils.isEmpty(lastID)) {
								listDatas.clear();
								listDatas.addAll(result.msgList);
							} else {
								listDatas.addAll(result.msgList);
							}
							msgCountNum = result.countNum;
						} else {
							msgCountNum = 0;
						}

						// For example, a successful page of 12 messages (fewer than 20) turns
						// load-more off. A failed request, or a full page of 20, leaves it on.
						if (result != null
								&& result.ret == 1
								&& ListUtils.getSize(result.msgList) < pagesize) {
							enableLoadMore = false;
						} else {
							enableLoadMore = true;
						}

						setListViewData();
						sendMessCountNum();

					}
				});
	}

	/**
	 * Refresh is always re-enabled here, load-more follows enableLoadMore, and any running refresh
	 * or load indicator is stopped.
	 */
	private void setListViewData() {
		views.messageCenter_xlistview.setCanLoading(enableLoadMore);
		views.messageCenter_xlistview.setCanRefreshing(true);
		views.messageCenter_xlistview.stopRefreshAndLoading();
		messageCenterAdapter.notifyDataSetChanged();
	}

	/**
	 * 更新消息状态
	 * 
	 * @param msgId
	 * @param msgStatus
	 *            0未读 1已读 2删除
	 */
	private void doHttpUpdateMessageStatua(final long msgId, final int msgStatus) {
		// Updates one message. The local list and the count change only if the server returns ret
		// 1.
		YktHttp.usermessageUpdateMessageById(msgId + "", msgStatus + "")
				.doHttp(CommonResult.class, new JsonHttpHandler() {

					@Override
					public void httpCallBack(Object resultObject,
							String resultString, int status) {
						CommonResult result = (CommonResult) resultObject;
						if (result != null && result.ret == 1) {
							if (msgStatus == 1) {
								setStatusToRead(msgId);
							} else if (msgStatus == 2) {
								setStatusTodelete(msgId);
							} else if (msgStatus == 0) {
								setStatusToNoRead(msgId);
							}
						}

					}
				});

	}

	/**
	 * 更新用户全部消息状态 msgStatus 0未读 1已读 2删除
	 * 
	 * @param msgStatus
	 */
	private void doHttpUpdateMessageById(final int msgStatus) {
		String userId = app.getUserID();
		// Updates every message of the current user, identified by the app's user id. The local
		// change again happens only when ret is 1.
		YktHttp.usermessageUpdateAllMessageByUserId(userId, msgStatus + "")
				.doHttp(CommonResult.class, new JsonHttpHandler() {

					@Override
					public void httpCallBack(Object resultObject,
							String resultString, int status) {
						CommonResult result = (CommonResult) resultObject;
						if (result != null && result.ret == 1) {
							if (msgStatus == 1) {
								setStatusToRead();
							} else if (msgStatus == 2) {
								setStatusTodelete();
							} else if (msgStatus == 0) {
								setStatusToNoRead();
							}
						}

					}
				});

	}

	private void sendMessCountNum() {
		// Local decrements can push the count below zero, for example when a message is read while
		// the count is already 0. Such values are posted as 0.
		if (msgCountNum < 0) {
			msgCountNum = 0;
		}
		MessageNumberEvent event = new MessageNumberEvent();
		event.msgCountNum = msgCountNum;
		EventBus.getDefault().post(event);
	}

	/**
	 * Marks every loaded message unread. The unread count is not recalculated here.
	 */
	private void setStatusToNoRead() {
		for (UserMessageBean item : listDatas) {
			item.status = 0;
		}
		messageCenterAdapter.notifyDataSetChanged();
	}

	private void setStatusToRead() {
		for (UserMessageBean item : listDatas) {
			item.status = 1;
		}
		messageCenterAdapter.notifyDataSetChanged();
		msgCountNum = 0;
		sendMessCountNum();
	}

	/**
	 * After a delete-all the list is emptied and load-more is turned back on. The count becomes 0.
	 */
	private void setStatusTodelete() {
		for (UserMessageBean item : listDatas) {
			item.status = 2;
		}

		listDatas.clear();
		enableLoadMore = true;
		setListViewData();

		msgCountNum = 0;
		sendMessCountNum();
	}

	private void setStatusToNoRead(final long msgId) {
		UserMessageBean tempMessageBean = new UserMessageBean();
		tempMessageBean.msgId = msgId;
		// The probe bean carries only msgId, so indexOf finds an entry only if UserMessageBean
		// equality compares that field.
		int index = listDatas.indexOf(tempMessageBean);
		if (index >= 0) {
			listDatas.get(index).status = 0;
			messageCenterAdapter.notifyDataSetChanged();
		}
		// The count is increased even when the message is not in the loaded list.
		msgCountNum++;
		sendMessCountNum();
	}

	private void setStatusToRead(final long msgId) {
		UserMessageBean tempMessageBean = new UserMessageBean();
		tempMessageBean.msgId = msgId;
		int index = listDatas.indexOf(tempMessageBean);
		if (index >= 0) {
			listDatas.get(index).status = 1;
			messageCenterAdapter.notifyDataSetChanged();
		}
		// The count is decreased even when the message is not found locally.
		msgCountNum--;
		sendMessCountNum();
	}

	private void setStatusTodelete(final long msgId) {
		UserMessageBean tempMessageBean = new UserMessageBean();
		tempMessageBean.msgId = msgId;
		int index = listDatas.indexOf(tempMessageBean);
		// The default of 1 means a message that is missing from the list leaves the count alone.
		// Only removing a message whose previous status was 0 (unread) lowers it.
		int preStatus = 1;
		if (index >= 0) {
			UserMessageBean userMessageBean = listDatas.get(index);
			preStatus = userMessageBean.status;
			userMessageBean.status = 2;
			listDatas.remove(userMessageBean);
			messageCenterAdapter.notifyDataSetChanged();
		}
		if (preStatus == 0) {
			msgCountNum--;
			sendMessCountNum();
		}
	}

	/**
	 * Selected rows keyed by list view position. It is handed to the adapter on every toggle.
	 */
	private Map<Integer, CheckBox> isCheckMap = new HashMap<Integer, CheckBox>();

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// 标记已读
		case R.id.messageCenter_mesReaded: {
			if (messageCenterAdapter != null) {
				String mesIds = messageCenterAdapter.getCheckedIds();
				// A checked-ids string of exactly two characters is treated as no selection, and a
				// toast is shown instead of a request.
				if (mesIds != null && mesIds.length() == 2) {
					ToastUtil.makeShortToast(mContext, "请选择未读消息！");
				} else {
					doDeleteEditMessage(mesIds, 1, 2);
				}
			}
		}
			break;
		// 删除选中消息
		case R.id.messageCenter_mesDelete: {
			if (messageCenterAdapter != null) {
				String mesIds = messageCenterAdapter.getCheckedIds();
				if (mesIds != null && mesIds.length() == 2) {
					ToastUtil.makeShortToast(mContext, "请选择要删除的消息！");
				} else {
					doDeleteEditMessage(mesIds, 2, 2);
					break;
				}
			}
		}
			break;
		default:
			break;
		}
	}

	/**
	 * 标记已读，删除
	 * 
	 * @param mesIds
	 *            选中消息的id
	 * @param msgStatus
	 *            1已读 2删除
	 * @param i
	 */
	private void doDeleteEditMessage(final String mesIds, final int msgStatus,
			final int i) {
		// The id string from the adapter is sent as-is. On failure a toast is shown and edit mode
		// stays open, with its selection intact.
		YktHttp.usermessageUpdateMessageByIds(mesIds, "" + msgStatus).doHttp(
				CommonResult.class, new JsonHttpHandler() {

					@Override
					public void httpCallBack(Object resultObject,
							String resultString, int status) {
						CommonResult result = (CommonResult) resultObject;
						if (result != null && result.ret == 1) {
							if (msgStatus == 1) {
								doDeleteEditDatas(msgStatus, i);
							}
							if (msgStatus == 2) {
								doDeleteEditDatas(msgStatus, i);
							}
						} else {
							ToastUtil.makeShortToast(mContext, "编辑出错");
						}

					}
				});
	}

	/**
	 * 删除选中消息的数据改变
	 * 
	 * @param msgStatus
	 * @param isDeleteEditStatus
	 */
	private void doDeleteEditDatas(int msgStatus, int isDeleteEditStatus) {
		// Status 1 sets the new status on each selected bean. Status 2 also removes those beans
		// from the adapter's list. Any other status shows a toast and changes nothing.
		this.isDeleteEditStatus = isDeleteEditStatus;

		// 得到选择的消息
		List<UserMessageBean> delPos = messageCenterAdapter.getDelPosition();
		// 得到数据源listdatas
		ArrayList<UserMessageBean> listDatas = messageCenterAdapter
				.getListDatas();
		// 编辑后需要处理的数据
		ArrayList<UserMessageBean> listDatasSelect;

		if (msgStatus == 1) {
			if (delPos != null && delPos.size() > 0) {
				for (int i = 0; i < delPos.size(); i++) {
					UserMessageBean userMessageBean = delPos.get(i);
					userMessageBean.status = msgStatus;
				}
				// The adapter's selection is cleared once it has been applied.
				messageCenterAdapter.clearDelPos();
			}
			// The check map is cleared even when nothing was selected, so the next edit session
			// starts empty.
			messageCenterAdapter.getIsCheckMap().clear();
			doUI();
		} else if (msgStatus == 2) {
			if (delPos != null && delPos.size() > 0) {
				listDatasSelect = new ArrayList<UserMessageBean>();
				for (int i = 0; i < delPos.size(); i++) {
					UserMessageBean userMessageBean = delPos.get(i);
					userMessageBean.status = msgStatus;
					listDatasSelect.add(userMessageBean);
				}

				messageCenterAdapter.clearDelPos();

				// Rows are matched to the selected beans by msgId, not by object identity.
				for (int j = 0; j < listDatasSelect.size(); j++) {

					for (int i = 0; i < listDatas.size(); i++) {
						if (listDatas.get(i).msgId == listDatasSelect.get(j).msgId) {
							listDatas.remove(i);
							messageCenterAdapter.notifyDataSetChanged();
						}
					}
				}
			}
			messageCenterAdapter.getIsCheckMap().clear();
			doUI();
		} else {
			ToastUtil.makeShortToast(mContext, "无法取得状态");
		}
	}

	/**
	 * Leaves edit mode and clears all selections. The onRefresh call then reloads the first page,
	 * so the server's state replaces these local edits.
	 */
	private void doUI() {
		messageCenterAdapter.checkBoxGone();
		views.messageCenter_mesReaded.setVisibility(View.GONE);
		views.messageCenter_mesDelete.setVisibility(View.GONE);
		flag = true;
		messageCenterAdapter.clearCheck();
		setListViewData();
		if (isDeleteEditStatus == 2) {
			views.messageCenter_xlistview.showFooterCompleteView();
		}
		onRefresh();
		messageCenterAdapter.notifyDataSetChanged();
	}

	/**
	 * Three-item drop-down menu. Each item's clicks go to the given listener, and the window wraps
	 * its content in both directions.
	 */
	class MenuOperatePopupWindows extends BasePopupWindowUserConfig {

		public MenuOperatePopupWindows(Context mContext,
				BaseDialogClickListener listener) {
			super(mContext, R.layout.messagecenter_operate_menu, listener);
			popContext = mContext;
			setListener(R.id.MenuItem01);
			setListener(R.id.MenuItem02);
			setListener(R.id.MenuItem03);
		}

		private MenuOperatePopupWindows(Context mContext, int layoutId,
				BaseDialogClickListener listener) {
			super(mContext, layoutId, listener);
		}

		@Override
		public int getLayoutParam_Width() {
			return ViewGroup.LayoutParams.WRAP_CONTENT;
		}

		@Override
		public int getLayoutParam_Height() {
			return ViewGroup.LayoutParams.WRAP_CONTENT;
		}
	}
}
