/*
 * Lists the resident's service orders with paging and pull-to-refresh and opens order details when
 * a row is tapped. Row buttons either open the evaluation screen or cancel an appointment after a
 * confirmation dialog. loadData fetches 20 orders per call and clears orderList first when the
 * cursor is empty; the cursor for more orders is the last order's orderId. A TYPE_ORDER broadcast
 * reloads the first page, and a finished evaluation arriving through EventBus is merged into the
 * matching order. Both listeners registered in onCreateView are released in onDestroy.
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
import base.view.dialog.BaseDialogClickListener;
import base.view.xlistview.XListView;

import com.torrerix.AppUtil;
import com.torrerix.YktHttp;
import com.torrerix.common.CommonResult;
import com.torrerix.common.MessageItemBean;
import com.torrerix.common.eventbusentry.ServiceOrderEvaluateEvent;
import com.torrerix.common.service.OrderListItemBean;
import com.torrerix.common.service.OrderListResult;
import com.torrerix.config.ConfigApplication;
import com.torrerix.config.IntentFactory;
import com.torrerix.dialog.Common_Dialog_Submit;
import com.torrerix.resident.R;
import com.torrerix.resident.adapter.ServiceListAdapter;

import config.http.JsonHttpHandler;
import config.ui.AppFragment;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;

/**
 * 我的消息->服务
 *
 */
@InjectFragment(isRefresh=true)
public class MessageServiceOrderFragment extends AppFragment implements XListView.IXListViewListener{

	private XListView listview;
	private ServiceListAdapter mAdapter;
	private final ConfigApplication app = ConfigApplication.getApplication();
	private final ArrayList<OrderListItemBean> orderList = new ArrayList<OrderListItemBean>();
	
	public MessageServiceOrderFragment(){
		super();
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,Bundle savedInstanceState) {
		mView = inflater.inflate(R.layout.xlist_common_lay, null);
		listview = (XListView) mView.findViewById(R.id.converList);
		// myClickListener handles the buttons inside each row, while the item click below handles
		// taps on the row itself.
		mAdapter = new ServiceListAdapter(mContext,orderList,myClickListener);
		listview.setAdapter(mAdapter);
		listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,int position, long id) {
				OrderListItemBean item = (OrderListItemBean) listview.getItemAtPosition(position);
				if (item != null) {
					Intent intent = IntentFactory.getServiceOrderDetailActivity();
					// The whole order object goes into the intent under SERVICE_ORDER_ITEM_KEY,
					// not just its id.
					intent.putExtra("SERVICE_ORDER_ITEM_KEY", item);
					startActivity(intent);
				}
			}
		});
		listview.setPullLoadEnable(true);
		listview.setPullRefreshEnable(true);
		listview.setXListViewListener(this);
		loadData("");
		EventBus.getDefault().register(this);
		// 注册广播 用于刷新数据
		mContext.registerReceiver(mReceiver, new IntentFilter(AppUtil.getMessageBroadCastString("TYPE_ORDER")));
		return mView;
	}
	
	@Override
	public void onDestroy() {
		EventBus.getDefault().unregister(this);
		mContext.unregisterReceiver(mReceiver);
		super.onDestroy();
	}
	
	public void onEventMainThread(ServiceOrderEvaluateEvent event) {
		// 订单评价完成,状态变化
		if (event.isOrderEvaluateFinish && event.item != null) {
			OrderListItemBean item = event.item;
			mAdapter.notifyDataSetChanged();
			if (item != null) {
				for (OrderListItemBean orderItem : orderList) {
					// Entries with an empty orderId are skipped. Only the first order with the
					// same id gets the eight evaluation fields copied onto it, and then the list
					// redraws.
					if (!TextUtils.isEmpty(orderItem.orderId) && orderItem.orderId.equals(item.orderId)) {
						orderItem.opinion = item.opinion;
						orderItem.attitudeGood = item.attitudeGood;
						orderItem.attitudeBad = item.attitudeBad;
						orderItem.content = item.content;
						orderItem.silkBanner = item.silkBanner;
						orderItem.skillGood = item.skillGood;
						orderItem.unSeasonal = item.unSeasonal;
						orderItem.unEnjoy = item.unEnjoy;
						mAdapter.notifyDataSetChanged();
						break;
					}
				}
			}
		}
	}
	
	private void loadData(final String lastId){
		YktHttp.orderGetOrderByResidentId(app.getUserID(), lastId, "20")
		.doHttp(OrderListResult.class, new JsonHttpHandler() {
			@Override
			public void httpCallBack(Object resultObject, String resultString, int status) {
				final OrderListResult result = (OrderListResult) resultObject;
				// A reply counts only when ret is 1 and orderList is not null; otherwise the list
				// and adapter stay as they were, but the indicators below still stop.
				if (result != null && result.ret == 1 && result.orderList != null) {
					if (TextUtils.isEmpty(lastId)) {
						orderList.clear();
					}
					orderList.addAll(result.orderList);
					mAdapter.notifyDataSetChanged();
					// The threshold is 20: a full page keeps load-more on, and 19 or fewer turns it
					// off.
					if (result.orderList.size() < 20) {
						listview.setCanLoading(false);
					}else{
						listview.setCanLoading(true);
					}
				}
				listview.stopRefreshAndLoading();
			}
		});
	}
	
	private final BroadcastReceiver mReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			if (AppUtil.getMessageBroadCastString("TYPE_ORDER").equals(intent.getAction())) {
				MessageItemBean item = BaseUtil.serializableGet(intent, MessageItemBean.class);
				if (item != null) {
					loadData("");
				}
			}
		}
	};
	
	private final View.OnClickListener myClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			final int id = v.getId();
			// The tag is read before the id is checked, so every view wired to this listener must
			// carry an Integer position tag.
			final int position = (Integer) v.getTag();
			if (id == R.id.commonBtn){
				// The order is taken from the adapter by data position and passed whole to the
				// evaluation screen.
				final OrderListItemBean item = (OrderListItemBean) mAdapter.getItem(position);
				if (item != null) {
					// 订单评论界面
					Intent intent = IntentFactory.getServiceEvaluateActivity();
					intent.putExtra("SERVICE_EVALUATE_ITEM_KEY", item);
					startActivity(intent);	
				}
			}else if(id == R.id.cancelBtn){
				// 订单取消预约
				showCancleOrderDialog(position);
			}
		}
	};
	
	private void showCancleOrderDialog(final int position){
		Common_Dialog_Submit dialogComplete = new Common_Dialog_Submit(mContext,new BaseDialogClickListener() {
			@Override
			public void onDialogItemClick(View v, Object tag) {
				if (v.getId() == R.id.dialog_submit) {
					// The order is looked up when the user confirms, not when the dialog opened.
					final OrderListItemBean item = orderList.get(position);
					if (item != null) {
						// Status "2" is sent to cancel. On ret 1 the same code is written into the
						// local item so the row redraws without a reload; a failed call changes
						// nothing and shows no message.
						YktHttp.orderFinishOrCancelOrder(item.orderId + "","2").doHttp(CommonResult.class, new JsonHttpHandler() {
							@Override
							public void httpCallBack(Object resultObject, String resultString, int status) {
								CommonResult result = (CommonResult) resultObject;
								if (result != null && result.ret == 1) {
									// 订单取消成功
									item.status = 2;
									mAdapter.notifyDataSetChanged();
								}
							}
						});
					}
				}
			}
		});
		// The title and both button labels are set on the built dialog before it is shown.
		dialogComplete.setText(R.id.dialog_title, "是否取消预约");
		dialogComplete.setText(R.id.dialog_submit, "确定");
		dialogComplete.setText(R.id.dialog_cancle, "取消");
		dialogComplete.show();
	}

	@Override
	public void onRefresh() {
		loadData("");
	}

	@Override
	public void onLoadMore() {
		// When orders are loaded, the last one's orderId becomes the cursor; otherwise an empty
		// cursor reloads the first page.
		if ( orderList != null && orderList.size() >0 ){
			loadData(orderList.get(orderList.size() - 1).orderId + "");
		}else{
			loadData("");
		}
	}
}
