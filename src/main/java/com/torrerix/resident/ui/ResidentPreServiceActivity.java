/*
 * Booking screen for a single service. The service id from the launching intent is used to fetch
 * service details, which are then shown. The user's choices are gathered into one OrderInfoBean,
 * which is handed to the confirm screen. Each choice (family member, service content, doctor,
 * time, home visit) comes from a sub-screen started with startActivityForResult, and
 * onActivityResult copies the returned bean into orderInfoItem and the matching label. The click
 * handler enforces the step order, and an area-change event from EventBus (registered in onCreate,
 * unregistered in onDestroy) clears the doctor, time and home-visit choices.
 */
package com.torrerix.resident.ui;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ImageSpan;
import android.view.View;
import android.widget.Button;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import base.library.baseioc.annotation.InjectLayer;
import base.library.baseioc.annotation.view.InjectAll;
import base.library.baseioc.annotation.view.InjectView;
import base.library.baseioc.iocutil.BaseUtil;
import base.library.basetools.StringUtils;
import base.view.dialog.BaseDialogClickListener;
import base.view.menutopview.MenuTopListener;
import base.view.viewpager.FixedIndicatorView;
import base.view.viewpager.IndicatorViewPager;

import baseconfig.tools.ToastUtil;

import com.torrerix.YktHttp;
import com.torrerix.common.bundle.WebUrlInfo;
import com.torrerix.common.eventbus.UserInfoChangeEvent;
import com.torrerix.common.resident.FamilyMemberBean;
import com.torrerix.common.service.OrderInfoBean;
import com.torrerix.common.service.OrderTimeBean;
import com.torrerix.common.service.ServiceDoctorBean;
import com.torrerix.common.service.ServiceIndoorSetBean;
import com.torrerix.common.service.ServiceInfoItemBean;
import com.torrerix.common.service.ServiceInfoResult;
import com.torrerix.common.service.ServiceProConItemBean;
import com.torrerix.config.ConfigApplication;
import com.torrerix.config.IntentFactory;
import com.torrerix.dialog.Common_Dialog_Submit;
import com.torrerix.resident.R;
import com.torrerix.resident.adapter.ServiceImagePagerAdapter;
import com.torrerix.resident.adapter.ServiceUsefulPeopleGridAdapter;

import config.http.JsonHttpHandler;
import config.ui.BaseAppActivity;

import de.greenrobot.event.EventBus;

/**
 * 预约服务Activity
 */
@InjectLayer(R.layout.resident_pre_service_activity_lay)
public class ResidentPreServiceActivity extends BaseAppActivity implements
		MenuTopListener {

	@InjectAll
	Views views;

	/**
	 * Request codes matched in onActivityResult; member selection and service-way selection use
	 * the literal codes 11 and 14 instead of constants.
	 */
	public static final int REQUESTCODE_SelectServiceTime = 234;

	public static final int REQUESTCODE_SelectServiceObject = 235;

	public static final int REQUESTCODE_SelectServiceDoctor = 236;

	public static final int REQUESTCODE_OrderConfirm = 237;

	/**
	 * Intent extra keys shared with the launched selection screens; SERVICE_ID_KEY is also read
	 * from this activity's own intent in onCreate.
	 */
	public static final String SERVICE_ID_KEY = "SERVICE_ID_KEY";

	public static final String SERVICE_MEMBER_ID_KEY = "SERVICE_MEMBER_ID_KEY";

	public static final String SERVICE_AREA_ID_KEY = "SERVICE_AREA_ID_KEY";

	public static final String SERVICE_DOCTOR_ID_KEY = "SERVICE_DOCTOR_ID_KEY";

	IndicatorViewPager imageIndicatorViewPager;

	/**
	 * Member returned by the member picker; its areaId is sent to the doctor list, so the doctor
	 * step depends on it being set.
	 */
	private FamilyMemberBean mMemberBean;

	/**
	 * Doctor returned by the doctor picker; cleared to null when the user's area changes.
	 */
	private ServiceDoctorBean mDoctorInfo;

	private ServiceUsefulPeopleGridAdapter mAdapter;

	/**
	 * The order being assembled: every picker result writes into it, and the submit button
	 * serializes the whole object to the confirm screen.
	 */
	private OrderInfoBean orderInfoItem;

	/**
	 * Stays null until loadData's callback succeeds; the click paths that read it check for null
	 * first, so they do nothing before the load.
	 */
	private ServiceInfoItemBean serviceInfo;
	
	/**
	 * Last content selection; it is sent back to the content picker so the earlier choice can be
	 * passed in again.
	 */
	private ServiceProConItemBean mServiceProConItemBean;

	private final ConfigApplication app = ConfigApplication.getApplication();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mymenutop.setCenterText("服务");
		mymenutop.setRightText("详情");
		EventBus.getDefault().register(this);
		// Order defaults: not a home visit (isDoor 0), home visit not allowed, and the contact
		// name taken from the logged-in user; the phone falls back to "" when no resident profile
		// is loaded.
		orderInfoItem = new OrderInfoBean();
		orderInfoItem.serviceId = getIntent().getStringExtra(SERVICE_ID_KEY);
		orderInfoItem.userId = app.getUserID();
		orderInfoItem.userName = app.getUserName();
		orderInfoItem.linkName = app.getUserName();
		orderInfoItem.isDoor = 0;
		orderInfoItem.canIndoor = false;
		if (app.getResident() != null && app.getResident().result != null) {
			orderInfoItem.linkPhone = app.getResident().result.phoneNo;
		} else {
			orderInfoItem.linkPhone = "";
		}
		// The home-visit row stays hidden until a chosen time slot allows it (see the time branch
		// of onActivityResult).
		views.serviceInDoorView.setVisibility(View.GONE);
		views.preBtn.setOnClickListener(myClickListener);
		views.selectDoctorView.setOnClickListener(myClickListener);
		views.selectObjectView.setOnClickListener(myClickListener);
		views.serviceInDoorView.setOnClickListener(myClickListener);
		views.serviceObject.setOnClickListener(myClickListener);
		views.serviceTimeView.setOnClickListener(myClickListener);
		views.serviceTipView.setOnClickListener(myClickListener);
		views.serviceTitleView.setOnClickListener(myClickListener);
		loadData();
	}
	/**
	 * Runs on the main thread once registered in onCreate. On an area change it resets the doctor,
	 * time and home-visit fields because the doctor list is fetched by area id; the member and
	 * content choices are kept.
	 */
	public void onEventMainThread(UserInfoChangeEvent event) {
		if(event!=null){
			if(event.isUserAreaChanged){
				mDoctorInfo = null;
				views.selectDoctorTV.setText("");
				orderInfoItem.doctorName = "";
				orderInfoItem.doctorId = "";
				orderInfoItem.doctorTitle = "";
				views.serviceTimeTV.setText("");
				orderInfoItem.reserveDate = "";
				orderInfoItem.reserveTime = "";
				orderInfoItem.canIndoor = false;
				orderInfoItem.doorPrice = 0;
				orderInfoItem.isDoor = 0;
				views.serviceInDoorTv.setText("否");
				orderInfoItem.canIndoor = false;
				views.serviceInDoorView.setVisibility(View.GONE);
			}
		}
	}
	/**
	 * Unregisters from EventBus, pairing with the register call in onCreate so no events reach a
	 * destroyed activity.
	 */
	@Override
	protected void onDestroy() {
		super.onDestroy();
		EventBus.getDefault().unregister(this);
	}
	/**
	 * Called only from loadData's success callback, so serviceInfo is non-null here. The banner is
	 * shown only when picture URLs exist. The comma-separated suitableCrowd string becomes one
	 * grid column per entry, e.g. "a,b,c" yields 3 columns and 3 cells.
	 */
	private void reflashView() {
		if (serviceInfo.picUrl != null && serviceInfo.picUrl.size() > 0) {
			views.picView.setVisibility(View.VISIBLE);
			initImageFragment();
		} else {
			views.picView.setVisibility(View.GONE);
		}
		if (!TextUtils.isEmpty(serviceInfo.suitableCrowd)) {
			views.usefulGrid.setVisibility(View.VISIBLE);
			String[] crowds = serviceInfo.suitableCrowd.split(",");
			if (crowds.length < 3 && crowds.length > 0) {
				views.usefulGrid.setNumColumns(crowds.length);
			} else {
				views.usefulGrid.setNumColumns(crowds.length);
			}
			mAdapter = new ServiceUsefulPeopleGridAdapter(mContext, crowds);
			views.usefulGrid.setAdapter(mAdapter);
		} else {
			views.usefulGrid.setVisibility(View.GONE);
		}
		// 标题增加带图标
		Bitmap tip = BitmapFactory.decodeResource(getResources(),
				R.drawable.service_providefree);
		ImageSpan imgSpan = new ImageSpan(this, tip);
		// The ImageSpan covers characters 0 to 4, all of "icon", so the drawable replaces that
		// placeholder word and the title text follows after a space.
		SpannableString spanString = new SpannableString("icon");
		spanString.setSpan(imgSpan, 0, 4, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		views.serviceTitle.setText(spanString);
		views.serviceTitle.append(" " + serviceInfo.serviceTitle);

		// Copies the name and price into the order so the confirm screen receives them with the
		// rest of the booking.
		orderInfoItem.serviceName = serviceInfo.serviceName;
		orderInfoItem.servicePrice = serviceInfo.servicePrice;
		views.servicePrice.setText(serviceInfo.servicePrice + "");
		views.serviceScore.setText("送" + serviceInfo.accumPoints + "积分");
		views.serviceTimes.setText(serviceInfo.reservePeopleNums
				+ "人预约");
	}

	/**
	 * Shows a loading state and fetches the service by orderInfoItem.serviceId. The spinner is
	 * dismissed on every callback, but the view refreshes only when the result is non-null with
	 * ret == 1. Otherwise serviceInfo stays null and the detail, notes and time clicks do nothing.
	 */
	private void loadData() {
		showLoading();
		YktHttp.serviceGetServiceInfo(orderInfoItem.serviceId).doHttp(
				ServiceInfoResult.class, new JsonHttpHandler() {

					@Override
					public void httpCallBack(Object resultObject,
							String resultString, int status) {
						ServiceInfoResult result = (ServiceInfoResult) resultObject;
						dismissLoading();
						if (result != null && result.ret == 1) {
							serviceInfo = result.result;
							reflashView();
						}
					}
				});
	}

	/**
	 * Dispatches on the clicked view id; the nested emptiness checks define the required order:
	 * member, then content, then doctor, then time, then home visit or submit.
	 */
	private final View.OnClickListener myClickListener = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			int vId = v.getId();
			if (vId == R.id.serviceTitleView) {
				if (serviceInfo != null) {
					// Opens the shared web page screen titled with the service name, using
					// serviceDetailsInfo as its URL.
					Intent intent = IntentFactory.getCommon_WebInfoActivity();
					WebUrlInfo mWebUrlInfo = new WebUrlInfo()
							.setTitle(serviceInfo.serviceName).setUrl(
									serviceInfo.serviceDetailsInfo);
					BaseUtil.serializablePut(intent, mWebUrlInfo);
					ResidentPreServiceActivity.this.startActivity(intent);
				}
			} else if (vId == R.id.serviceTipView) {
				if (serviceInfo != null) {
					Intent intent = IntentFactory.getServiceNotesActivity();
					intent.putExtra("SERVICE_NOTES_CONTENT_KEY",
							serviceInfo.serviceNotice);
					ResidentPreServiceActivity.this.startActivity(intent);
				}
			} else if (vId == R.id.serviceObject) {
				// Picking a member requires a complete profile: user name, area id, and a resident
				// record with sex and birthday. If any is missing, a dialog offers to open the
				// personal center instead.
				if (TextUtils.isEmpty(app.getUserName())
						|| TextUtils.isEmpty(app.getAreaId())
						|| app.getResident() == null
						|| app.getResident().result == null
						|| TextUtils
								.isEmpty(app.getResident().result.sex)
						|| TextUtils.isEmpty(app.getResident().result.birthday)) {
					final Common_Dialog_Submit dialog = new Common_Dialog_Submit(
							mContext, "请完善个人信息", new BaseDialogClickListener() {

								@Override
								public void onDialogItemClick(View v,
										Object tag) {
									if (v.getId() == R.id.dialog_submit) {
										startActivity(IntentFactory
												.getPersonalCenterActivity());
									}
								}
							});
					dialog.setText(R.id.dialog_submit, "去设置");
					dialog.show();
				} else {
					// Result arrives in onActivityResult under request code 11.
					startActivityForResult(
							IntentFactory.getServiceMemberSelectActivity(), 11);
				}
			} else if (vId == R.id.selectObjectView) {
				// The content picker needs a chosen member; it receives the user id, the service
				// id and, when present, the previous content selection.
				if(TextUtils.isEmpty(orderInfoItem.serviceObject)){
					ToastUtil.makeShortToast(mContext, "请先选择服务对象");
				}else{
					Intent intent = IntentFactory
							.getServiceObjectSelectActivity();
					intent.putExtra(SERVICE_MEMBER_ID_KEY, orderInfoItem.userId);
					intent.putExtra(SERVICE_ID_KEY, orderInfoItem.serviceId);
					if (mServiceProConItemBean != null) {
						BaseUtil.serializablePut(intent, mServiceProConItemBean);
					}
					startActivityForResult(intent, REQUESTCODE_SelectServiceObject);
				}
			} else if (vId == R.id.selectDoctorView) {
				// The doctor step needs both a member and content. mMemberBean is non-null here
				// because serviceObject is only ever set together with it in the code-11 branch.
				if(TextUtils.isEmpty(orderInfoItem.serviceObject)){
					ToastUtil.makeShortToast(mContext, "请先选择服务对象");
				}else{
					if(TextUtils.isEmpty(orderInfoItem.contentIds)){
						ToastUtil.makeShortToast(mContext, "请先选择服务内容");
					}else{
						Intent intent = IntentFactory
								.getSelectServiceDoctorListActivity();
						intent.putExtra(SERVICE_ID_KEY, orderInfoItem.serviceId);
						intent.putExtra(SERVICE_AREA_ID_KEY,
								mMemberBean.areaId);
						startActivityForResult(intent,
								REQUESTCODE_SelectServiceDoctor);
					}
				}
			} else if (vId == R.id.serviceTimeView) {
				// Time selection needs a doctor and a member, and passes serviceInfo.beginDateTime
				// as the start time; if serviceInfo has not loaded, the click is ignored without a
				// toast.
				if(TextUtils.isEmpty(orderInfoItem.doctorId)){
				    ToastUtil.makeShortToast(mContext, "请先选择医生");
				}else{
					if(TextUtils.isEmpty(orderInfoItem.serviceObject)){
						ToastUtil.makeShortToast(mContext, "请先选择服务对象");
					}else if (serviceInfo != null){
						Intent intent = IntentFactory
								.getServiceTimeSelectActivity();
						intent.putExtra(SERVICE_ID_KEY, orderInfoItem.serviceId);
						intent.putExtra(SERVICE_MEMBER_ID_KEY, orderInfoItem.serviceObject);
						intent.putExtra(SERVICE_DOCTOR_ID_KEY,
								orderInfoItem.doctorId);
						intent.putExtra("SERVICE_TIME_START_TIME_KEY",
								serviceInfo.beginDateTime);
						startActivityForResult(intent, REQUESTCODE_SelectServiceTime);
					}
				}
				
			} else if (vId == R.id.serviceInDoorView) {
				// The home-visit choice needs a doctor, a member and a time, and passes the
				// address, doctor and door price to the way screen under request code 14.
				if(TextUtils.isEmpty(orderInfoItem.doctorId)){
				    ToastUtil.makeShortToast(mContext, "请先选择医生");
				}else{
					if(TextUtils.isEmpty(orderInfoItem.serviceObject)){
						ToastUtil.makeShortToast(mContext, "请先选择服务对象");
					}else{
						// The time is checked through the label text, which is filled only when a
						// time is returned and cleared on an area change.
						if(TextUtils.isEmpty(views.serviceTimeTV.getText().toString())){
							ToastUtil.makeShortToast(mContext, "请先选择服务时间");
						}else{
							Intent intent = IntentFactory.getServiceWayActivity();
							ServiceIndoorSetBean infoItem = new ServiceIndoorSetBean();
							infoItem.areaName = orderInfoItem.areaName;
							infoItem.houseNum = orderInfoItem.houseNum;
							infoItem.memberId = orderInfoItem.serviceObject;
							infoItem.doctorName = orderInfoItem.doctorName;
							infoItem.doctorTitle = orderInfoItem.doctorTitle;
							infoItem.inDoorPrice = orderInfoItem.doorPrice;
							intent.putExtra("SERVICE_ORDER_INFO_KEY", infoItem);
							startActivityForResult(intent, 14);
						}
					}
				}
			} else if (vId == R.id.preBtn) {
				// Submitting needs all four choices; the confirm screen gets the whole order, and
				// its RESULT_OK closes this screen.
				if(TextUtils.isEmpty(orderInfoItem.doctorId)){
				    ToastUtil.makeShortToast(mContext, "请先选择医生");
				}else{
					if(TextUtils.isEmpty(orderInfoItem.serviceObject)){
						ToastUtil.makeShortToast(mContext, "请先选择服务对象");
					}else{
						if(TextUtils.isEmpty(views.serviceTimeTV.getText().toString())){
							ToastUtil.makeShortToast(mContext, "请先选择服务时间");
						}else{
							if(TextUtils.isEmpty(orderInfoItem.contentIds)){
								ToastUtil.makeShortToast(mContext, "请先选择服务内容");
							}else{
								Intent intent = IntentFactory.getServiceOrderConfirmActivity();
								BaseUtil.serializablePut(intent, orderInfoItem);
								startActivityForResult(intent, REQUESTCODE_OrderConfirm);
							}
						}
					}
				}
			}
		}
	};

	/**
	 * Binds the banner pager and its indicator to the picture URLs, creating a new
	 * IndicatorViewPager each time reflashView runs.
	 */
	private void initImageFragment() {
		imageIndicatorViewPager = new IndicatorViewPager(
				views.guide_indicator, views.bannerViewPager);
		ServiceImagePagerAdapter imagePagerAdapter = new ServiceImagePagerAdapter(
				mContext, serviceInfo.picUrl);
		imageIndicatorViewPager.setAdapter(imagePagerAdapter);
	}

	/**
	 * Every branch acts only on RESULT_OK, so a cancelled picker leaves the earlier choice
	 * unchanged.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// 医生
		if (requestCode == REQUESTCODE_SelectServiceDoctor
				&& resultCode == RESULT_OK) {
			// Copies the doctor's name, id and title into the order and label; a null bean leaves
			// the previous doctor in place.
			mDoctorInfo = BaseUtil.serializableGet(data,
					ServiceDoctorBean.class);
			if (mDoctorInfo != null) {
				views.selectDoctorTV.setText(mDoctorInfo.name);
				orderInfoItem.doctorName = mDoctorInfo.name;
				orderInfoItem.doctorId = mDoctorInfo.doctorId;
				orderInfoItem.doctorTitle = mDoctorInfo.title;
			}
		} else if (requestCode == 11 && resultCode == RESULT_OK) {
			// 家庭成员列表
			mMemberBean = BaseUtil
					.serializableGet(data, FamilyMemberBean.class);
			// The member's area name serves as both areaName and serviceAddress; its houseNum may
			// later be overwritten by the way screen.
			if (mMemberBean != null) {
				views.serviceObjectTV.setText(mMemberBean.name);
				orderInfoItem.serviceObject = mMemberBean.memberId;
				orderInfoItem.serviceObjectName = mMemberBean.name;
				orderInfoItem.areaName = mMemberBean.areaName;
				orderInfoItem.serviceAddress = mMemberBean.areaName;
				orderInfoItem.houseNum = mMemberBean.houseNum;
			}
			// 时间
		} else if (requestCode == REQUESTCODE_SelectServiceTime
				&& resultCode == RESULT_OK) {
			// A new time always resets the home visit to "否". The row is shown only if the slot
			// allows it and the service's isDoor is 1; otherwise canIndoor is forced false. For
			// example, a slot with isCanInDoor true on a service with isDoor 0 leaves the row
			// hidden.
			OrderTimeBean item = (OrderTimeBean) data
					.getSerializableExtra("SERVICE_TIME_SELECT_KEY");
			if (item != null) {
				views.serviceTimeTV.setText(item.reserveDate + " "
						+ item.reserveTime);
				orderInfoItem.reserveDate = item.reserveDate;
				orderInfoItem.reserveTime = item.reserveTime;
				orderInfoItem.canIndoor = item.isCanInDoor;
				orderInfoItem.doorPrice = item.doorPrice;
				orderInfoItem.isDoor = 0;
				views.serviceInDoorTv.setText("否");
				if (orderInfoItem.canIndoor && serviceInfo != null && serviceInfo.isDoor == 1) {
					views.serviceInDoorView.setVisibility(View.VISIBLE);
				} else {
					orderInfoItem.canIndoor = false;
					views.serviceInDoorView.setVisibility(View.GONE);
				}
			}
			// 是否上门
		} else if (requestCode == 14 && resultCode == RESULT_OK) {
			// The returned house number overwrites the member's; a missing way extra defaults to
			// 0, and any non-zero value is stored as 1.
			String houseNum = data.getStringExtra("SERVICE_WAY_SELECT_HOUSENUM_KEY");
			int isDoor = data.getIntExtra("SERVICE_WAY_SELECT_KEY", 0);
			orderInfoItem.houseNum = houseNum;
			if (isDoor == 0) {
				views.serviceInDoorTv.setText("否");
				orderInfoItem.isDoor = 0;
			} else {
				views.serviceInDoorTv.setText("是");
				orderInfoItem.isDoor = 1;
			}
		} else if (requestCode == REQUESTCODE_SelectServiceObject && resultCode == RESULT_OK){
			mServiceProConItemBean = BaseUtil
					.serializableGet(data, ServiceProConItemBean.class);
			// A null selection clears the content ids, names and label. Otherwise contentList is
			// joined with a comma separator twice, on contentName for display and on contentId for
			// the order.
			if(mServiceProConItemBean == null){
				orderInfoItem.contentIds = "";
				orderInfoItem.contentNames = "";
				views.selectObjectTV.setText(null);
			}else{
				String temp = StringUtils.appendString(
						mServiceProConItemBean.contentList, ",",
						"contentName");
				orderInfoItem.contentIds = StringUtils.appendString(
						mServiceProConItemBean.contentList, ",",
						"contentId");
				orderInfoItem.contentNames = temp;
				views.selectObjectTV.setText(temp);
			}
		}else if (requestCode == REQUESTCODE_OrderConfirm
				&& resultCode == RESULT_OK) {
			// The order was confirmed, so this booking screen closes.
			finish();
		}
	}

	/**
	 * The left menu button closes the screen; the right one opens the same detail web page as the
	 * title row, but only after serviceInfo has loaded.
	 */
	@Override
	public void onMenuTopClick(View v, int vID) {
		if (vID == R.id.menutop_left) {
			this.finish();
		} else if (vID == R.id.menutop_right) {
			if (serviceInfo != null) {
				Intent intent = IntentFactory.getCommon_WebInfoActivity();
				WebUrlInfo mWebUrlInfo = new WebUrlInfo().setTitle(
						serviceInfo.serviceName).setUrl(
						serviceInfo.serviceDetailsInfo);
				BaseUtil.serializablePut(intent, mWebUrlInfo);
				startActivity(intent);
			}
		}
	}

	/**
	 * Each field is bound to the widget whose id matches its name; onCreate attaches the one
	 * shared click listener to the clickable rows.
	 */
	class Views {
		@InjectView(id = R.id.preBtn)
		Button preBtn;

		@InjectView(id = R.id.serviceTitleView)
		LinearLayout serviceTitleView;

		@InjectView(id = R.id.serviceTipView)
		LinearLayout serviceTipView;

		@InjectView(id = R.id.serviceObject)
		LinearLayout serviceObject;

		@InjectView(id = R.id.selectObjectView)
		LinearLayout selectObjectView;

		@InjectView(id = R.id.selectDoctorView)
		LinearLayout selectDoctorView;

		@InjectView(id = R.id.serviceTimeView)
		LinearLayout serviceTimeView;

		@InjectView(id = R.id.serviceInDoorView)
		LinearLayout serviceInDoorView;

		@InjectView(id = R.id.picView)
		View picView;

		@InjectView(id = R.id.usefulGrid)
		GridView usefulGrid;

		@InjectView(id = R.id.bannerViewPager)
		ViewPager bannerViewPager;

		@InjectView(id = R.id.guide_indicator)
		FixedIndicatorView guide_indicator;

		@InjectView(id = R.id.serviceInDoorTv)
		TextView serviceInDoorTv;

		@InjectView(id = R.id.serviceTimeTV)
		TextView serviceTimeTV;

		@InjectView(id = R.id.selectDoctorTV)
		TextView selectDoctorTV;
		
		@InjectView(id = R.id.selectObjectTV)
		TextView selectObjectTV;

		@InjectView(id = R.id.servicePrice)
		TextView servicePrice;

		@InjectView(id = R.id.serviceScore)
		TextView serviceScore;

		@InjectView(id = R.id.serviceTimes)
		TextView serviceTimes;

		@InjectView(id = R.id.serviceObjectTV)
		TextView serviceObjectTV;

		@InjectView(id = R.id.serviceTitle)
		TextView serviceTitle;
	}

}
