/*
 * Lists the user's consultations (asks) in a paged, pull-to-refresh XListView. Tapping a row opens
 * the matching detail screen, and a delete button removes an entry after a confirmation dialog.
 * All loads go through doHttpAskGetAsk: an empty cursor replaces askList, and any other value
 * appends to it. The first page is reloaded on a TYPE_ASK broadcast and on any SwitchFramentEvent,
 * while AskItemStatusChangeEvent patches one entry in place. The receiver and EventBus
 * registrations made in onCreateView are released in onDestroy.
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
import base.view.dialog.BaseDialogClickListener;
import base.view.xlistview.XListView;

import baseconfig.tools.ToastUtil;

import com.torrerix.AppUtil;
import com.torrerix.YktHttp;
import com.torrerix.common.CommonResult;
import com.torrerix.common.MessageItemBean;
import com.torrerix.common.ask.AskListItemBean;
import com.torrerix.common.ask.AskListResult;
import com.torrerix.common.eventbus.AskItemStatusChangeEvent;
import com.torrerix.common.eventbusentry.SwitchFramentEvent;
import com.torrerix.config.ConfigApplication;
import com.torrerix.config.IntentFactory;
import com.torrerix.dialog.Common_Dialog_Submit;
import com.torrerix.resident.R;
import com.torrerix.resident.adapter.ResidentAskListAdapter;

import config.http.JsonHttpHandler;
import config.ui.AppFragment;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;

/**
 * 我的消息->问诊
 *
 */
@InjectFragment(isRefresh=true)
public class MessageResidentAskFragment extends AppFragment implements XListView.IXListViewListener{

	private XListView converList;
	private ResidentAskListAdapter mAdapter;
	private final ConfigApplication app = ConfigApplication.getApplication();
	private final ArrayList<AskListItemBean> askList = new ArrayList<AskListItemBean>();
	private final int pagesize = 20;

	public MessageResidentAskFragment() {
		super();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,Bundle savedInstanceState) {
		mView = inflater.inflate(R.layout.xlist_common_lay_nodivider, null);
		converList = (XListView) mView.findViewById(R.id.converList);
		// mClickListener is a field, so it is already built when onCreateView runs; the adapter
		// uses it to report delete-button clicks back here.
		mAdapter = new ResidentAskListAdapter(mContext,askList,mClickListener);
		converList.setAdapter(mAdapter);
		converList.setPullLoadEnable(true);
		converList.setPullRefreshEnable(true);
		converList.setXListViewListener(this);
		converList.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,int position, long id) {
				AskListItemBean askData = (AskListItemBean) converList.getItemAtPosition(position);
				if (askData != null) {
					// chunyuType 0 and 1 open different detail screens with different extra keys;
					// any other value opens nothing, but the row is still marked read below.
					if (askData.chunyuType == 0) {
						// 不是春雨问诊
						Intent intent = IntentFactory.getAskDetailActivity();
						intent.putExtra("RRSIDENT_ASK_ID_KEY", askData.askId);
						mContext.startActivity(intent);
					}else if(askData.chunyuType == 1){
						Intent intent = IntentFactory.getChunyuFastAskDetailActivity();
						intent.putExtra("RRSIDENT_CHUNYU_PROBLEM_ID_KEY",askData.askId);
						mContext.startActivity(intent);
					}
					// A status of 0 is flipped to 1 locally so the row redraws as read without a
					// reload; nothing is sent to the server here.
					if (askData.status == 0) {
						askData.status = 1;
						mAdapter.notifyDataSetChanged();
					}
				}
			}
		});
		
		doHttpAskGetAsk("");
		mContext.registerReceiver(mReceiver, new IntentFilter(AppUtil.getMessageBroadCastString("TYPE_ASK")));
		EventBus.getDefault().register(this);
		return mView;
	}
	
	/**
	 * Any switch event reloads the first page, whichever tab it targets.
	 */
	public void onEventMainThread(SwitchFramentEvent event) {
		onRefresh();
	}
	
	public void onEventMainThread(AskItemStatusChangeEvent event) {
		// 问诊的状态发生变化
		for (AskListItemBean item : askList) {
			// Only the first entry with the same askId is updated; if no entry matches, the event
			// is ignored.
			if (item.askId.equals(event.askId)) {
				item.status = event.status;
				item.shutSign = event.shutSign;
				mAdapter.notifyDataSetChanged();
				break;
			}
		}
	}
	
	// 点击事件处理
	private final View.OnClickListener mClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			int id = v.getId();
			if (id == R.id.deleteBtn) {
				// The row position comes from the button's tag, which must hold an Integer.
				final int position = (Integer) v.getTag();
				Common_Dialog_Submit myDialog = new Common_Dialog_Submit(mContext,"是否确认删除该问诊记录？", new BaseDialogClickListener() {
					public void onDialogItemClick(View v, Object tag) {
						if (v.getId() == R.id.dialog_submit) {
							doHttpAskDeleteAsk(position);
						}
					}
				});
				myDialog.show();
			}
		}
	};

	// 删除记录
	private void doHttpAskDeleteAsk(final int position) {
		// The askId is read when the request starts. On success the entry is found again by that
		// id rather than by position, so rows added or removed in the meantime do not change which
		// one is dropped.
		final String residentID = askList.get(position).askId;
		YktHttp.askDeleteAsk(residentID, "0").doHttp(CommonResult.class,new JsonHttpHandler() {
					public void httpCallBack(Object resultObject,String resultString, int status) {
						CommonResult result = (CommonResult) resultObject;
						if (result != null && result.ret == 1) {
							for (int i = 0; i < askList.size(); i++) {
								if (residentID.equals(askList.get(i).askId)) {
									askList.remove(i);
									break;
								}
							}
							mAdapter.notifyDataSetChanged();
						} else {
							ToastUtil.makeShortToast(mContext, "删除失败");
						}
					}
				});
	}
	
	@Override
	public void onDestroy() {
		mContext.unregisterReceiver(mReceiver);
		EventBus.getDefault().unregister(this);
		super.onDestroy();
	}
	
	private final BroadcastReceiver mReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			 // The first page is reloaded only when the action matches and the intent carries a
			 // non-null MessageItemBean.
			 if (AppUtil.getMessageBroadCastString("TYPE_ASK").equals(intent.getAction())) {
				MessageItemBean item = BaseUtil.serializableGet(intent, MessageItemBean.class);
				if (item != null) {
					doHttpAskGetAsk("");
				}
			}
		}
	};

	// 获取问诊数据
	private void doHttpAskGetAsk(final String lastId) {
		YktHttp.askGetAsk(app.getUserID(), lastId, String.valueOf(pagesize), "").doHttp(AskListResult.class, new JsonHttpHandler() {
					public void httpCallBack(Object resultObject,String resultString, int status) {
						AskListResult result = (AskListResult) resultObject;
						// Success here depends only on askList being present, not on a ret code.
						// Example: 20 rows keep load-more on and 12 turn it off; the indicators
						// stop and the adapter is notified even when the call fails.
						if (result != null && result.askList != null) {
							if (TextUtils.isEmpty(lastId)) {
								askList.clear();
							}
							askList.addAll(result.askList);
							if (result.askList.size() < pagesize) {
								converList.setCanLoading(false);
							}else{
								converList.setCanLoading(true);
							}
						}
						converList.stopRefreshAndLoading();
						mAdapter.notifyDataSetChanged();
					}
				});
	}

	@Override
	public void onRefresh() {
		doHttpAskGetAsk("");
	}

	@Override
	public void onLoadMore() {
		String lastID = "";
		if (askList.size() > 0) {
			// The value sent is the number of entries already held, e.g. "40" after two full
			// pages; with an empty list it stays "" and the first page is reloaded.
			lastID = ListUtils.getSize(askList) + "";
		}
		doHttpAskGetAsk(lastID);
	}
}
