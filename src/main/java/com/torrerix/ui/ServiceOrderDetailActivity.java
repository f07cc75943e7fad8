/*
 * Shows the details of one service booking order, passed in as a serializable intent extra.
 * onCreate shows a toast and finishes when the extra is missing. Otherwise initView looks up every
 * TextView into Views before any text is set, and each field is filled with labelled text. The
 * door-service flag changes both the indoor label and the price shown.
 */
package com.torrerix.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import base.library.basetools.TimeUtils;
import base.view.menutopview.MenuTopListener;

import baseconfig.tools.ToastUtil;

import com.torrerix.AppUtil;
import com.torrerix.common.service.OrderListItemBean;
import com.torrerix.library.R;

import config.ui.BaseAppActivity;

/*
 * 签约服务--服务预约 --订单详情
 */
public class ServiceOrderDetailActivity extends BaseAppActivity implements MenuTopListener {
	/**
	 * Intent extra key under which callers must put the OrderListItemBean.
	 */
	public static final String SERVICE_ORDER_ITEM_KEY = "SERVICE_ORDER_ITEM_KEY";
	private OrderListItemBean orderItem;
	
	Views views = new Views();
	
	
	class Views {
		TextView linkManName;
		TextView linkManPhone;
		TextView serviceTime;
		TextView serviceAddress;
		TextView serviceObject;
		TextView serviceName;
		TextView serviceDoctor;
		TextView serviceIndoor;
		TextView houseNum;
		TextView servicePrice;
		TextView orderTime;
	}
	
	@Override
	public void onMenuTopClick(View v, int vID) {
		if (vID == R.id.menutop_left) {
			finish();
		}
	}

	@Override
	protected void onCreate(Bundle bundle) {
		super.onCreate(bundle);
		this.setInitContentView(R.layout.service_order_detail_activity_lay);
		orderItem = (OrderListItemBean) getIntent().getSerializableExtra(SERVICE_ORDER_ITEM_KEY);
		// finish() does not return from onCreate, so the else branch is what keeps the views from
		// being filled without data.
		if(orderItem==null){
			ToastUtil.makeShortToast(this.mContext, "数据异常");
			finish();
		}else{
			// Has to come first: the Views fields stay null until initView looks them up.
			initView();
			views.linkManName.setText(orderItem.linkName);
			views.linkManPhone.setText(orderItem.linkPhone);
			views.serviceTime.setText("服务时间：" + orderItem.reserveDate + " " + orderItem.reserveTime);
			views.serviceAddress.setText("服务地址：" + orderItem.serviceAddress);
			views.serviceObject.setText("服务对象：" + orderItem.serviceObjectName);
			views.serviceName.setText("服务内容：" + orderItem.serviceName);
			views.serviceDoctor.setText("社区医生：" + orderItem.doctorName);
			
			// Only isDoor 0 counts as no door service; then the house number is left unset and the
			// price is the service price alone. Any other value shows the house number and the sum
			// of the service price and the door price.
			if (orderItem.isDoor == 0) {
				views.serviceIndoor.setText("否");
				views.servicePrice.setText("￥" + orderItem.servicePrice);
			} else {
				views.serviceIndoor.setText("是");
				views.houseNum.setText(orderItem.houseNum);
				views.servicePrice.setText("￥" + AppUtil.addPrices(orderItem.servicePrice, orderItem.doorPrice).toPlainString());
			}
			views.linkManPhone.setText(orderItem.linkPhone);
			// createTime is formatted with TimeUtils.formatTime for display.
			views.orderTime.setText(TimeUtils.formatTime(orderItem.createTime));
			mymenutop.setCenterText("订单详情");
		}
	}

	private void initView() {
		views.linkManName = (TextView) findViewById(R.id.linkManName);
		views.linkManPhone = (TextView) findViewById(R.id.linkManPhone);
		views.serviceTime = (TextView) findViewById(R.id.serviceTime);
		views.serviceAddress = (TextView) findViewById(R.id.serviceAddress);
		views.serviceObject = (TextView) findViewById(R.id.serviceObject);
		views.serviceName = (TextView) findViewById(R.id.serviceName);
		views.serviceDoctor = (TextView) findViewById(R.id.serviceDoctor);
		views.serviceIndoor = (TextView) findViewById(R.id.serviceIndoor);
		views.servicePrice = (TextView) findViewById(R.id.servicePrice);
		views.houseNum = (TextView) findViewById(R.id.houseNum);
		views.orderTime  = (TextView) findViewById(R.id.orderTime);
	}

}
