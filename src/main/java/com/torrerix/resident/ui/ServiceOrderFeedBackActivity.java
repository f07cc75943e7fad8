/*
 * Shows a just-placed order after submission. onCreate reads the order id, and
 * doHttpOrderGetOrderInfo fetches the order. reflashView copies the fetched order into the text
 * fields. Two buttons leave the screen, either to the order detail page with the fetched order or
 * to the main tab, and both finish this activity.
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
import base.view.menutopview.MenuTopListener;

import baseconfig.tools.ToastUtil;

import com.torrerix.AppUtil;
import com.torrerix.YktHttp;
import com.torrerix.common.service.GetOrderInfoResult;
import com.torrerix.common.service.OrderListItemBean;
import com.torrerix.config.IntentFactory;
import com.torrerix.resident.R;

import config.http.JsonHttpHandler;
import config.ui.BaseAppActivity;

@InjectLayer(R.layout.service_order_feedback_activity_lay)
public class ServiceOrderFeedBackActivity extends BaseAppActivity implements MenuTopListener {
	/**
	 * Extra key under which ServiceOrderConfirmActivity passes the new order id.
	 */
	public static final String SERVICE_ORDER_ITEM_ID_KEY = "SERVICE_ORDER_ITEM_ID_KEY";
	@InjectAll Views views;
	private String orderId;
	/**
	 * Stays null until the fetch succeeds; the detail button passes whatever value it holds at
	 * click time.
	 */
	private OrderListItemBean orderInfo;
	
	private final View.OnClickListener myClickListener = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			if (v.getId() == R.id.checkOrderBtn) {
				Intent intent = IntentFactory.getServiceOrderDetailActivity();
				intent.putExtra("SERVICE_ORDER_ITEM_KEY", orderInfo);
				startActivity(intent);
				finish();
			} else if (v.getId() == R.id.goBackBtn) {
				startActivity(IntentFactory.getMainTabActivity());
				finish();
			} 
			
		}
	};
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mymenutop.setCenterText("订单确认");
		orderId = getIntent().getStringExtra(SERVICE_ORDER_ITEM_ID_KEY);
		// Without an id, no listeners are attached and no request is sent before finishing.
		if (TextUtils.isEmpty(orderId)) {
			ToastUtil.makeShortToast(mContext, "数据异常");
			finish();
		} else {
			views.checkOrderBtn.setOnClickListener(myClickListener);
			views.goBackBtn.setOnClickListener(myClickListener);
			doHttpOrderGetOrderInfo();
		}
	}
	
	/**
	 * Does nothing while the order is null. The price follows the same isDoor rule as the confirm
	 * screen: servicePrice alone when isDoor is 0, otherwise AppUtil.addPrices of servicePrice and
	 * doorPrice.
	 */
	private void reflashView() {
		if (orderInfo != null) {
			views.serviceName.setText(orderInfo.serviceName);
			views.serviceAddress.setText(orderInfo.serviceAddress);
			views.serviceTime.setText(orderInfo.reserveDate + " "  + orderInfo.reserveTime);
			views.serviceDoctor.setText(orderInfo.doctorName);
			views.serviceobject.setText(orderInfo.serviceObjectName);
			if (orderInfo.isDoor == 0) {
				views.serviceIndoor.setText("否");
				views.servicePrice.setText("￥" + orderInfo.servicePrice);
			} else {
				views.serviceIndoor.setText("是");
				views.servicePrice.setText("￥" + AppUtil.addPrices(orderInfo.servicePrice, orderInfo.doorPrice).toPlainString());
			}
		}
	}
	
	private void doHttpOrderGetOrderInfo () {
		showLoading();
		YktHttp.orderGetOrderInfo(orderId).doHttp(GetOrderInfoResult.class, new JsonHttpHandler(){
			@Override
			public void httpCallBack(Object resultObject, String resultString,int status) {
				// The loading indicator is dismissed on every callback before the result is
				// checked. A failed fetch leaves the fields unfilled and shows no message.
				dismissLoading();
				GetOrderInfoResult result = (GetOrderInfoResult)resultObject;
				if (result != null && result.ret == 1 && result.result != null) {
					orderInfo = result.result;
					reflashView();
				}
			}
		});
	}

	@Override
	public void onMenuTopClick(View v, int vID) {
		if (vID == R.id.menutop_left) {
			finish();
		} 
	}
	
	class Views {
		
		@InjectView(id = R.id.serviceTime)
		TextView serviceTime;
		@InjectView(id = R.id.serviceobject)
		TextView serviceobject;
		@InjectView(id = R.id.serviceAddress)
		TextView serviceAddress;
		@InjectView(id = R.id.serviceIndoor)
		TextView serviceIndoor;
		@InjectView(id = R.id.serviceDoctor)
		TextView serviceDoctor;
		@InjectView(id = R.id.serviceName)
		TextView serviceName;
		@InjectView(id = R.id.servicePrice)
		TextView servicePrice;
		@InjectView(id = R.id.checkOrderBtn)
		Button checkOrderBtn;
		@InjectView(id = R.id.goBackBtn)
		Button goBackBtn;
	}
}
