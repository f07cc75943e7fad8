/*
 * Shows an order built on an earlier screen and lets the user adjust it before submitting.
 * onCreate loads the OrderInfoBean from the launch bundle and fills the screen in initView. After
 * that, clicks and returned results edit that one shared bean in place. Contact changes come back
 * under request code 333 and door-service choices under request code 14. Tapping confirm sends the
 * bean's fields as a string map. On success it opens the feedback screen with the new order id and
 * returns RESULT_OK to the caller.
 */
package com.torrerix.resident.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import base.library.baseioc.annotation.InjectLayer;
import base.library.baseioc.annotation.view.InjectAll;
import base.library.baseioc.annotation.view.InjectView;
import base.library.baseioc.iocutil.BaseUtil;
import base.library.basetools.SpanStringUtil;
import base.view.menutopview.MenuTopListener;

import baseconfig.tools.ToastUtil;

import com.torrerix.AppUtil;
import com.torrerix.YktHttp;
import com.torrerix.common.service.AddOrderResult;
import com.torrerix.common.service.OrderInfoBean;
import com.torrerix.common.service.ServiceIndoorSetBean;
import com.torrerix.config.ConfigApplication;
import com.torrerix.config.IntentFactory;
import com.torrerix.resident.R;

import config.http.JsonHttpHandler;
import config.ui.BaseAppActivity;

import java.util.HashMap;

//订单确认、填写
@InjectLayer(R.layout.service_order_confirm_activity_lay)
public class ServiceOrderConfirmActivity extends BaseAppActivity implements MenuTopListener {
	/**
	 * Request code for the contact-change screen; onActivityResult uses it to tell that result
	 * apart from request code 14.
	 */
	public static final int CHANGE_SERVICE_LINK_MAN_REQUEST_CODE = 333;
	@InjectAll
	Views views;
	/**
	 * Working copy of the order. Every click handler and returned result writes into it, and
	 * doHttpOrderAddOrderInfo reads it at submit time.
	 */
	private OrderInfoBean orderInfoItem;
	private final ConfigApplication app = ConfigApplication.getApplication();
	/**
	 * One listener for all clickable views, dispatched by view id.
	 */
	private final View.OnClickListener myClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			if (v.getId() == R.id.linkMan) {
				Intent intent = IntentFactory.getServiceChangeLinkPeopleActivity();
				// The contact text currently on screen is passed so the next screen can start from
				// it.
				intent.putExtra("SERVICE_LINK_PEOPLE_NAME_KEY", views.linkManName.getText().toString());
				intent.putExtra("SERVICE_LINK_PEOPLE_PHONE_KEY", views.linkManPhone.getText().toString());
				startActivityForResult(intent, CHANGE_SERVICE_LINK_MAN_REQUEST_CODE);
			} else if (v.getId() == R.id.confirmBtn) {
				doHttpOrderAddOrderInfo();
			} else if (v.getId() == R.id.freeBtnView) {
				views.freeBtn.setSelected(true);
				views.indoorBtn.setSelected(false);
				// payType 0 goes with the freeBtn option and 1 with indoorBtn; the two image views
				// are kept mutually selected.
				orderInfoItem.payType = 0;
			} else if (v.getId() == R.id.indoorBtnView) {
				views.freeBtn.setSelected(false);
				views.indoorBtn.setSelected(true);
				orderInfoItem.payType = 1;
			} else if (v.getId() == R.id.indoorServiceView) {
				Intent intent = IntentFactory.getServiceWayActivity();
				ServiceIndoorSetBean infoItem = new ServiceIndoorSetBean();
				infoItem.areaName = orderInfoItem.areaName;
				infoItem.houseNum = orderInfoItem.houseNum;
				// The bean's serviceObject is passed as the member id on the service-way screen.
				infoItem.memberId = orderInfoItem.serviceObject;
				infoItem.doctorName = orderInfoItem.doctorName;
				infoItem.doctorTitle = orderInfoItem.doctorTitle;
				infoItem.inDoorPrice = orderInfoItem.doorPrice;
				intent.putExtra("SERVICE_ORDER_INFO_KEY", infoItem);
				// Request code 14 is matched literally in onActivityResult.
				startActivityForResult(intent, 14);
			}
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mymenutop.setCenterText("订单确认");
		orderInfoItem = BaseUtil.serializableGet(mBundle, OrderInfoBean.class);
		// With no order bean, no listeners are attached and initView never runs, because every
		// later step dereferences orderInfoItem.
		if (orderInfoItem == null) {
			ToastUtil.makeShortToast(mContext, "数据异常");
			finish();
		} else {
			views.linkMan.setOnClickListener(myClickListener);
			views.confirmBtn.setOnClickListener(myClickListener);
			views.freeBtnView.setOnClickListener(myClickListener);
			views.indoorBtnView.setOnClickListener(myClickListener);
			views.indoorServiceView.setOnClickListener(myClickListener);
			initView();
		}

	}

	private void initView() {
		views.linkManName.setText(orderInfoItem.linkName);
		views.linkManPhone.setText(orderInfoItem.linkPhone);
		views.serviceTime.setText("预约时间：" + orderInfoItem.reserveDate + " " + orderInfoItem.reserveTime);
		views.serviceAddress.setText("服务地址：" + orderInfoItem.areaName);
		// The door-service row can only be opened when the order allows it.
		if (orderInfoItem.canIndoor) {
			views.indoorServiceView.setVisibility(View.VISIBLE);
		} else {
			views.indoorServiceView.setVisibility(View.GONE);
		}
		// With isDoor 0 the total is servicePrice alone. Otherwise it is AppUtil.addPrices of
		// servicePrice and doorPrice, shown as a double.
		if (orderInfoItem.isDoor == 0) {
			views.serviceIndoor.setText("否");
			setTotalPrice(orderInfoItem.servicePrice);
		} else {
			views.serviceIndoor.setText("是");
			setTotalPrice(AppUtil.addPrices(orderInfoItem.servicePrice, orderInfoItem.doorPrice).doubleValue());
		}
		views.serviceObject.setText("服务对象：" + orderInfoItem.serviceObjectName);
		views.serviceName.setText("服务内容：" + orderInfoItem.serviceName);
		views.serviceDoctor.setText("社区医生：" + orderInfoItem.doctorName);
		views.servicePrice.setText("￥ " + orderInfoItem.servicePrice);
		views.freeBtn.setSelected(true);
		views.indoorBtn.setSelected(false);
		// Every fresh screen starts on pay type 0, matching the freeBtn selection just made.
		orderInfoItem.payType = 0;
	}

	/**
	 * Only the number is colored with text_focus. For s = 50.0 the text reads "合计：50.0元", with
	 * "50.0" colored.
	 */
	private void setTotalPrice(double s) {
		SpannableStringBuilder builder = new SpannableStringBuilder();
		builder.append("合计：");
		final SpannableString totalPS = new SpannableString(s + "");
		SpanStringUtil.setForecolor(totalPS, mContext.getResources().getColor(R.color.text_focus));
		builder.append(totalPS);
		builder.append("元");
		views.totalPrice.setText(builder);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (requestCode == 14 && resultCode == RESULT_OK) {
			String houseNum = data.getStringExtra("SERVICE_WAY_SELECT_HOUSENUM_KEY");
			// A missing extra reads as 0, which is treated as no door service.
			int isDoor = data.getIntExtra("SERVICE_WAY_SELECT_KEY", 0);
			if (isDoor == 0) {
				views.serviceIndoor.setText("否");
				// Writes plain text, so the total shown here has no colored span, unlike
				// setTotalPrice.
				views.totalPrice.setText("合计：" + orderInfoItem.servicePrice + "元");
				orderInfoItem.isDoor = 0;
			} else {
				// houseNum is only updated when door service is chosen; choosing no door leaves
				// the earlier value in the bean.
				orderInfoItem.houseNum = houseNum;
				views.serviceIndoor.setText("是");
				views.totalPrice.setText("合计：" + AppUtil.addPrices(orderInfoItem.servicePrice, orderInfoItem.doorPrice).toPlainString() + "元");
				orderInfoItem.isDoor = 1;
			}
		} else if (requestCode == CHANGE_SERVICE_LINK_MAN_REQUEST_CODE && resultCode == RESULT_OK) {
			orderInfoItem.linkName = data.getStringExtra("SERVICE_LINK_PEOPLE_NAME_KEY");
			orderInfoItem.linkPhone = data.getStringExtra("SERVICE_LINK_PEOPLE_PHONE_KEY");
			views.linkManName.setText(orderInfoItem.linkName);
			views.linkManPhone.setText(orderInfoItem.linkPhone);
		}
	}

	/**
	 * isDoor and payType are turned into strings; every other value goes into the map exactly as
	 * stored in the bean.
	 */
	private void doHttpOrderAddOrderInfo() {
		final HashMap<String, String> hashMap = new HashMap<String, String>();
		hashMap.put("userId", orderInfoItem.userId);
		hashMap.put("userName", orderInfoItem.userName);
		hashMap.put("serviceId", orderInfoItem.serviceId);
		hashMap.put("serviceName", orderInfoItem.serviceName);
		hashMap.put("serviceObject", orderInfoItem.serviceObject);
		hashMap.put("reserveDate", orderInfoItem.reserveDate);
		hashMap.put("reserveTime", orderInfoItem.reserveTime);
		hashMap.put("doctorId", orderInfoItem.doctorId);
		hashMap.put("serviceAddress", orderInfoItem.serviceAddress);
		hashMap.put("houseNum", orderInfoItem.houseNum);
		hashMap.put("isDoor", orderInfoItem.isDoor + "");
		hashMap.put("payType", orderInfoItem.payType + "");
		hashMap.put("linkName", orderInfoItem.linkName);
		hashMap.put("linkPhone", orderInfoItem.linkPhone);
		hashMap.put("contentIds", orderInfoItem.contentIds);
		YktHttp.orderAddOrderInfo(hashMap).doHttp(AddOrderResult.class, new JsonHttpHandler() {
			@Override
			public void httpCallBack(Object resultObject, String resultString, int status) {
				final AddOrderResult result = (AddOrderResult) resultObject;
				// Success requires a non-null result with ret 1. The feedback screen is started
				// before this one finishes, and the caller gets RESULT_OK. On failure a toast is
				// shown and the screen stays open, so the user can submit again.
				if (result != null && result.ret == 1) {
					Intent intent = IntentFactory.getServiceOrderFeedBackActivity();
					intent.putExtra(ServiceOrderFeedBackActivity.SERVICE_ORDER_ITEM_ID_KEY, result.orderId);
					startActivity(intent);
					setResult(RESULT_OK);
					finish();
				} else {
					ToastUtil.makeShortToast(mContext, "订单提交失败");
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
		@InjectView(id = R.id.linkMan)
		LinearLayout linkMan;
		@InjectView(id = R.id.serviceTime)
		TextView serviceTime;
		@InjectView(id = R.id.linkManName)
		TextView linkManName;
		@InjectView(id = R.id.linkManPhone)
		TextView linkManPhone;
		@InjectView(id = R.id.serviceAddress)
		TextView serviceAddress;
		@InjectView(id = R.id.serviceIndoor)
		TextView serviceIndoor;
		@InjectView(id = R.id.serviceObject)
		TextView serviceObject;
		@InjectView(id = R.id.serviceName)
		TextView serviceName;
		@InjectView(id = R.id.serviceDoctor)
		TextView serviceDoctor;
		@InjectView(id = R.id.servicePrice)
		TextView servicePrice;
		@InjectView(id = R.id.freeBtnView)
		LinearLayout freeBtnView;
		@InjectView(id = R.id.indoorBtnView)
		LinearLayout indoorBtnView;
		@InjectView(id = R.id.freeBtn)
		ImageView freeBtn;
		@InjectView(id = R.id.indoorBtn)
		ImageView indoorBtn;
		@InjectView(id = R.id.indoorServiceView)
		LinearLayout indoorServiceView;
		@InjectView(id = R.id.confirmBtn)
		Button confirmBtn;
		@InjectView(id = R.id.totalPrice)
		TextView totalPrice;
	}
}
