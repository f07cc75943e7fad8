/*
 * Shows one doctor's bookable service and builds an order draft from the user's choices. onCreate
 * reads a DoctorListItemBean from the intent and seeds an OrderInfoBean with doctor, service and
 * current-user fields. It then loads the service details and a short review list over HTTP.
 * Picking a member, then a time, then optionally an in-home visit happens in sub-activities, and
 * onActivityResult copies each result into the shared orderInfoItem. The click handler enforces
 * that order: no time before a member, and no in-home choice or booking before a time. The booking
 * button sends the whole draft to a confirm screen, and when that succeeds this activity closes
 * with RESULT_OK.
 */
package com.torrerix.resident.ui;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import base.library.baseioc.annotation.InjectLayer;
import base.library.baseioc.annotation.view.InjectAll;
import base.library.baseioc.annotation.view.InjectView;
import base.library.baseioc.https.config.JsonHttpListener;
import base.library.baseioc.iocutil.BaseUtil;
import base.library.basetools.StringUtils;
import base.library.basetools.picasso.RoundedTransformationBuilder;
import base.view.dialog.BaseDialogClickListener;
import base.view.menutopview.MenuTopListener;
import base.view.tagtextviews.TagTextView;
import base.view.tagtextviews.util.TagTextValue;

import baseconfig.tools.ToastUtil;

import com.squareup.picasso.Picasso;
import com.torrerix.YktHttp;
import com.torrerix.common.bundle.WebUrlInfo;
import com.torrerix.common.resident.FamilyMemberBean;
import com.torrerix.common.service.DoctorListItemBean;
import com.torrerix.common.service.GetOrderReviewsByDsIdResult;
import com.torrerix.common.service.OrderInfoBean;
import com.torrerix.common.service.OrderTimeBean;
import com.torrerix.common.service.ServiceImageUrlBean;
import com.torrerix.common.service.ServiceIndoorSetBean;
import com.torrerix.common.service.ServiceInfoItemBean;
import com.torrerix.common.service.ServiceInfoResult;
import com.torrerix.common.service.ServiceTagListItem;
import com.torrerix.config.ConfigApplication;
import com.torrerix.config.IntentFactory;
import com.torrerix.dialog.Common_Dialog_Submit;
import com.torrerix.resident.R;
import com.torrerix.resident.adapter.OrderReviewsListSimpleAdapter;

import config.http.JsonHttpHandler;
import config.ui.BaseAppActivity;

import java.util.ArrayList;

/**
 * The layout comes from this annotation, and the Views fields are injected by the annotation
 * framework. onCreate uses views right after super.onCreate, so injection must be complete by
 * then.
 */
@InjectLayer(R.layout.increment_service_pre_activity_lay)
public class IncrementServicePreActivity extends BaseAppActivity implements MenuTopListener {
    /**
     * The same key is used to receive the doctor item in onCreate and to pass it on to the review
     * list screen.
     */
    public static final String INCREMENT_SERVICE_DOCTOR_ITEM_KEY = "INCREMENT_SERVICE_DOCTOR_ITEM_KEY";

    /**
     * Application singleton that supplies the user id, the user name, the area id and the resident
     * profile used for the draft and for the profile check.
     */
    private final ConfigApplication app = ConfigApplication.getApplication();
    @InjectAll
    Views views;

    /**
     * Non-null once onCreate gets past its check; the click handlers and initView dereference it
     * without checking.
     */
    private DoctorListItemBean doctorItem;
    /**
     * Stays null until the service info request returns ret == 1, so the handlers that need it
     * check for null first.
     */
    private ServiceInfoItemBean serviceInfo;

    private FamilyMemberBean mMemberBean;
    /**
     * The order draft. onCreate and each sub-activity result fill it in step by step, and the
     * confirm screen receives it as a whole.
     */
    private OrderInfoBean orderInfoItem;

    class Views {
        @InjectView(id = R.id.phoneBtn)
        ImageView phoneBtn;
        @InjectView(id = R.id.doctor_logo)
        ImageView doctor_logo;
        /**
         * These three tabs switch between the service, strengths and introduction panels.
         */
        @InjectView(id = R.id.firstTabView)
        LinearLayout firstTabView;
        @InjectView(id = R.id.secondTabView)
        LinearLayout secondTabView;
        @InjectView(id = R.id.thirdTabView)
        LinearLayout thirdTabView;
        @InjectView(id = R.id.doctorName)
        TextView doctorName;
        @InjectView(id = R.id.areaName)
        TextView areaName;
        @InjectView(id = R.id.areaNameView)
        LinearLayout areaNameView;
        @InjectView(id = R.id.scoreTv)
        TextView scoreTv;
        @InjectView(id = R.id.DepartAndTitle)
        TextView DepartAndTitle;
        @InjectView(id = R.id.DepartPhone)
        TextView DepartPhone;

        /**
         * The panel for the first tab; firstBottom is its underline indicator.
         */
        @InjectView(id = R.id.ServiceIntrlView)
        LinearLayout ServiceIntrlView;
        @InjectView(id = R.id.firstBottom)
        ImageView firstBottom;
        @InjectView(id = R.id.servicePic)
        ImageView servicePic;
        /**
         * A TagTextView despite the field name; fillServiceData fills it with the service's tag
         * names.
         */
        @InjectView(id = R.id.tagtextview)
        TagTextView label_listView;
        @InjectView(id = R.id.servicePrice)
        TextView servicePrice;
        @InjectView(id = R.id.serviceScore)
        TextView serviceScore;
        @InjectView(id = R.id.serviceTimes)
        TextView serviceTimes;
        @InjectView(id = R.id.serviceLong)
        TextView serviceLong;
        @InjectView(id = R.id.ServiceDetailView)
        LinearLayout ServiceDetailView;

        @InjectView(id = R.id.serviceObjectView)
        LinearLayout serviceObjectView;
        @InjectView(id = R.id.serviceObject)
        TextView serviceObject;
        @InjectView(id = R.id.serviceTimeView)
        LinearLayout serviceTimeView;
        /**
         * Besides showing the chosen slot, its text is used as the flag that a time has been
         * chosen; it is empty until the time result arrives.
         */
        @InjectView(id = R.id.serviceTime)
        TextView serviceTime;

        /**
         * Hidden in onCreate and shown only after a time slot that allows an in-home visit.
         */
        @InjectView(id = R.id.serviceIndoorView)
        LinearLayout serviceIndoorView;
        @InjectView(id = R.id.serviceIndoor)
        TextView serviceIndoor;
        @InjectView(id = R.id.preBtn)
        Button preBtn;

        @InjectView(id = R.id.doctorBeGoodView)
        LinearLayout doctorBeGoodView;
        @InjectView(id = R.id.secondBottom)
        ImageView secondBottom;
        @InjectView(id = R.id.beGoodView)
        LinearLayout beGoodView;
        @InjectView(id = R.id.beGoodTv)
        TextView beGoodTv;
        @InjectView(id = R.id.intrlView)
        LinearLayout intrlView;

        @InjectView(id = R.id.doctorIntrlView)
        LinearLayout doctorIntrlView;
        @InjectView(id = R.id.thirdBottom)
        ImageView thirdBottom;
        @InjectView(id = R.id.doctorIntrlTv)
        TextView doctorIntrlTv;

        @InjectView(id = R.id.commentCountTV)
        TextView commentCountTV;
        @InjectView(id = R.id.serviceCommentView)
        LinearLayout serviceCommentView;
        @InjectView(id = R.id.commentList)
        ListView commentList;
    }

    /**
     * A single listener serves every clickable view and branches on the view id.
     */
    private final View.OnClickListener mClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            int vId = v.getId();
            if (vId == R.id.phoneBtn) {
                // With an empty phone number a toast is shown instead of calling. ACTION_CALL
                // dials directly rather than opening the dialer, which on Android needs the
                // CALL_PHONE permission.
                if (TextUtils.isEmpty(doctorItem.linkPhone)) {
                    ToastUtil.makeShortToast(mContext, "电话号码为空");
                } else {
                    final Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + doctorItem.linkPhone));
                    startActivity(intent);
                }
            } else if (vId == R.id.areaNameView) {
                // The area id is passed under "tag_text"; without an area id the click does
                // nothing.
                final String areaId = doctorItem.areaId;
                if (!TextUtils.isEmpty(areaId)) {
                    final Intent intent = IntentFactory.getAreaSiteInfoActivity();
                    intent.putExtra("tag_text", areaId);
                    startActivity(intent);
                }
            } else if (vId == R.id.firstTabView) {
                // Each tab shows its own panel and underline and hides the other two. Underlines
                // use INVISIBLE so the tab row keeps its height, while panels use GONE so they
                // collapse.
                views.firstBottom.setVisibility(View.VISIBLE);
                views.ServiceIntrlView.setVisibility(View.VISIBLE);
                views.secondBottom.setVisibility(View.INVISIBLE);
                views.doctorBeGoodView.setVisibility(View.GONE);
                views.thirdBottom.setVisibility(View.INVISIBLE);
                views.doctorIntrlView.setVisibility(View.GONE);
            } else if (vId == R.id.secondTabView) {
                views.firstBottom.setVisibility(View.INVISIBLE);
                views.ServiceIntrlView.setVisibility(View.GONE);
                views.secondBottom.setVisibility(View.VISIBLE);
                views.doctorBeGoodView.setVisibility(View.VISIBLE);
                views.thirdBottom.setVisibility(View.INVISIBLE);
                views.doctorIntrlView.setVisibility(View.GONE);
            } else if (vId == R.id.thirdTabView) {
                views.firstBottom.setVisibility(View.INVISIBLE);
                views.ServiceIntrlView.setVisibility(View.GONE);
                views.secondBottom.setVisibility(View.INVISIBLE);
                views.doctorBeGoodView.setVisibility(View.GONE);
                views.thirdBottom.setVisibility(View.VISIBLE);
                views.doctorIntrlView.setVisibility(View.VISIBLE);
            } else if (vId == R.id.ServiceDetailView) {
                // Opens a web page titled with the service name, using serviceDetailsInfo as the
                // URL. Before the service info has loaded the click is ignored.
                if (serviceInfo != null) {
                    final Intent intent = IntentFactory.getCommon_WebInfoActivity();
                    WebUrlInfo mWebUrlInfo = new WebUrlInfo().setTitle(serviceInfo.serviceName)
                            .setUrl(serviceInfo.serviceDetailsInfo);
                    BaseUtil.serializablePut(intent, mWebUrlInfo);
                    startActivity(intent);
                }
            } else if (vId == R.id.serviceObjectView) {
                // Choosing a member needs a complete profile: user name, area id, a resident
                // result, and that result's sex and birthday. If any of these is missing, a dialog
                // offers to open the personal center instead.
                if (TextUtils.isEmpty(app.getUserName()) || TextUtils.isEmpty(app.getAreaId())
                        || app.getResident() == null || app.getResident().result == null
                        || TextUtils.isEmpty(app.getResident().result.sex) || TextUtils.isEmpty(app.getResident().result.birthday)) {
                    final Common_Dialog_Submit dialog = new Common_Dialog_Submit(mContext, "请完善个人信息", new BaseDialogClickListener() {
                        @Override
                        public void onDialogItemClick(View v, Object tag) {
                            if (v.getId() == R.id.dialog_submit) {
                                startActivity(IntentFactory.getPersonalCenterActivity());
                            }
                        }
                    });
                    // Relabels the dialog's submit button.
                    dialog.setText(R.id.dialog_submit, "去设置");
                    dialog.show();
                } else {
                    final Intent startIntent = IntentFactory.getServiceMemberSelectActivity();
                    // Request code 11 must match the member branch in onActivityResult.
                    startActivityForResult(startIntent, 11);
                }
            } else if (vId == R.id.serviceTimeView) {
                // serviceObject is set only by the member result, so this check enforces
                // member-before-time.
                if (TextUtils.isEmpty(orderInfoItem.serviceObject)) {
                    ToastUtil.makeShortToast(mContext, "请先选择服务对象");
                } else if (serviceInfo != null) {
                    // The service's beginDateTime is passed as the start time, so the picker needs
                    // loaded service info; until then the click does nothing.
                    final Intent startIntent = IntentFactory.getServiceTimeSelectActivity();
                    // The time picker gets the service, chosen member and doctor ids, plus the service's
                    // earliest start time.
                    startIntent.putExtra("SERVICE_ID_KEY", orderInfoItem.serviceId);
                    startIntent.putExtra("SERVICE_MEMBER_ID_KEY", orderInfoItem.serviceObject);
                    startIntent.putExtra("SERVICE_DOCTOR_ID_KEY", orderInfoItem.doctorId);
                    startIntent.putExtra("SERVICE_TIME_START_TIME_KEY", serviceInfo.beginDateTime);

                    // Request code 234 must match the time branch in onActivityResult.
                    startActivityForResult(startIntent, 234);
                }
            } else if (vId == R.id.serviceIndoorView) {
                // Needs both a member and a shown time. The row itself is visible only after a
                // time slot that allows in-home visits.
                if (TextUtils.isEmpty(orderInfoItem.serviceObject)) {
                    ToastUtil.makeShortToast(mContext, "请先选择服务对象");
                } else if (TextUtils.isEmpty(views.serviceTime.getText().toString())) {
                    ToastUtil.makeShortToast(mContext, "请先选择服务时间");
                } else {
                    Intent intent = IntentFactory.getServiceWayActivity();
                    // The bean is built from the draft; doorPrice was copied there from the chosen
                    // time slot.
                    ServiceIndoorSetBean infoItem = new ServiceIndoorSetBean();
                    infoItem.areaName = orderInfoItem.areaName;
                    infoItem.houseNum = orderInfoItem.houseNum;
                    infoItem.memberId = orderInfoItem.serviceObject;
                    infoItem.doctorName = orderInfoItem.doctorName;
                    infoItem.doctorTitle = orderInfoItem.doctorTitle;
                    infoItem.inDoorPrice = orderInfoItem.doorPrice;
                    intent.putExtra("SERVICE_ORDER_INFO_KEY", infoItem);
                    // Request code 14 must match the service-way branch in onActivityResult.
                    startActivityForResult(intent, 14);
                }
            } else if (vId == R.id.preBtn) {
                // Booking needs a member and a time. The in-home choice is optional, and isDoor
                // stays 0 unless the service-way result sets it.
                if (TextUtils.isEmpty(orderInfoItem.serviceObject)) {
                    ToastUtil.makeShortToast(mContext, "请先选择服务对象");
                } else if (TextUtils.isEmpty(views.serviceTime.getText().toString())) {
                    ToastUtil.makeShortToast(mContext, "请先选择服务时间");
                } else {
                    Intent intent = IntentFactory.getServiceOrderConfirmActivity();
                    BaseUtil.serializablePut(intent, orderInfoItem);
                    // Request code 237; a RESULT_OK from the confirm screen closes this activity
                    // too.
                    startActivityForResult(intent, 237);
                }

            } else if (vId == R.id.serviceCommentView) {
                final Intent startIntent = IntentFactory.getOrderReviewsDetailListActivity();
                startIntent.putExtra(INCREMENT_SERVICE_DOCTOR_ITEM_KEY, doctorItem);
                startActivity(startIntent);
            } else if (vId == R.id.servicePic) {
                // Image URLs are collected in picUrl order. Nothing opens without service info or
                // picUrl, but an empty picUrl list still opens the viewer with no images.
                ArrayList<String> images = new ArrayList<>();
                if (serviceInfo != null && serviceInfo.picUrl != null) {
                    for (ServiceImageUrlBean item : serviceInfo.picUrl) {
                        images.add(item.imgUrl);
                    }
                    final Intent startIntent = IntentFactory.getPhotoPicturesActivity();
                    startIntent.putExtra("ACTIVITY_TITLE_KEY", "场景");
                    startIntent.putStringArrayListExtra("IMAGE_DATA_LIST_KEY", images);
                    startActivity(startIntent);
                }

            } else if (vId == R.id.beGoodView) {
                // Shows the doctor's strengths text full-screen under a fixed title.
                Intent intent = IntentFactory.getContentDisplayActivity();
                intent.putExtra("ACTIVITY_TITLE_KEY", "擅长");
                intent.putExtra("ACTIVITY_CONTENT_KEY", doctorItem.beGood);
                startActivity(intent);
            } else if (vId == R.id.intrlView) {
                // Same screen as above, showing the doctor's introduction instead.
                Intent intent = IntentFactory.getContentDisplayActivity();
                intent.putExtra("ACTIVITY_TITLE_KEY", "医学背景");
                intent.putExtra("ACTIVITY_CONTENT_KEY", doctorItem.intro);
                startActivity(intent);
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Sets the centered title of the top menu bar.
        mymenutop.setCenterText("服务");
        // A missing extra shows a toast and finishes. The else branch then skips all setup, so no
        // listeners are attached and no requests are sent.
        doctorItem = (DoctorListItemBean) getIntent().getSerializableExtra(INCREMENT_SERVICE_DOCTOR_ITEM_KEY);
        if (doctorItem == null) {
            ToastUtil.makeShortToast(mContext, "数据异常");
            finish();
        } else {
            // The draft gets its doctor and service fields from doctorItem and its user fields
            // from the app. linkName is set to the user name, and isDoor and canIndoor start off
            // until a time result says otherwise.
            orderInfoItem = new OrderInfoBean();

            orderInfoItem.doctorName = doctorItem.doctorName;
            orderInfoItem.doctorId = doctorItem.doctorId;
            orderInfoItem.doctorTitle = doctorItem.title;

            orderInfoItem.serviceId = doctorItem.serviceId;
            orderInfoItem.servicePrice = doctorItem.servicePrice;

            orderInfoItem.userId = app.getUserID();
            orderInfoItem.userName = app.getUserName();
            orderInfoItem.linkName = app.getUserName();
            orderInfoItem.isDoor = 0;
            orderInfoItem.canIndoor = false;
            // The contact phone comes from the resident profile, or is an empty string when no
            // profile is loaded.
            if (app.getResident() != null && app.getResident().result != null) {
                orderInfoItem.linkPhone = app.getResident().result.phoneNo;
            } else {
                orderInfoItem.linkPhone = "";
            }
            // Hidden until a chosen time slot allows an in-home visit.
            views.serviceIndoorView.setVisibility(View.GONE);

            views.phoneBtn.setOnClickListener(mClickListener);
            views.firstTabView.setOnClickListener(mClickListener);
            views.secondTabView.setOnClickListener(mClickListener);
            views.thirdTabView.setOnClickListener(mClickListener);
            views.preBtn.setOnClickListener(mClickListener);
            views.areaNameView.setOnClickListener(mClickListener);

            views.intrlView.setOnClickListener(mClickListener);
            views.beGoodView.setOnClickListener(mClickListener);

            views.servicePic.setOnClickListener(mClickListener);
            views.ServiceDetailView.setOnClickListener(mClickListener);

            views.serviceObjectView.setOnClickListener(mClickListener);
            views.serviceTimeView.setOnClickListener(mClickListener);
            views.serviceIndoorView.setOnClickListener(mClickListener);

            views.serviceCommentView.setOnClickListener(mClickListener);

            // The doctor header is filled before the requests, so it shows while they load.
            initView();

            // Both requests start together and finish in any order; only the service info request
            // shows the loading indicator.
            doHttpServiceGetServiceInfo();
            doHttpOrderGetOrderReviewsByDsId();
        }
    }

    private void initView() {
        // A usable head URL loads as an oval with the default image as its error fallback;
        // otherwise the default image is loaded directly.
        if (StringUtils.isAvailablePicassoUrl(doctorItem.headUrl)) {
            Picasso
                    .with(mContext)
                    .load(doctorItem.headUrl).error(R.drawable.default_photo_round).transform(new RoundedTransformationBuilder().oval(true).build())
                    .into(views.doctor_logo);
        } else {
            Picasso.with(mContext).load(R.drawable.default_photo_round).into(views.doctor_logo);
        }
        views.doctorName.setText(doctorItem.doctorName);
        // Appending "" turns the value into text, so setText does not take a number, which
        // setText(int) would read as a string resource id.
        views.scoreTv.setText(doctorItem.avgNums + "");
        views.DepartAndTitle.setText(doctorItem.departName + "  " + doctorItem.title);
        // Without a phone number the label is shown with no number after it.
        if (TextUtils.isEmpty(doctorItem.linkPhone)) {
            views.DepartPhone.setText("科室电话：");
        } else {
            views.DepartPhone.setText("科室电话：" + doctorItem.linkPhone);
        }
        views.areaName.setText(doctorItem.areaName);
        views.beGoodTv.setText(doctorItem.beGood);
        views.doctorIntrlTv.setText(doctorItem.intro);

        // Starts on the first tab, the same state the firstTabView click sets.
        views.firstBottom.setVisibility(View.VISIBLE);
        views.ServiceIntrlView.setVisibility(View.VISIBLE);
        views.secondBottom.setVisibility(View.INVISIBLE);
        views.doctorBeGoodView.setVisibility(View.GONE);
        views.thirdBottom.setVisibility(View.INVISIBLE);
        views.doctorIntrlView.setVisibility(View.GONE);
    }

    /**
     * Runs only after serviceInfo is set from a successful response. The price comes from the
     * draft, which got it from doctorItem, not from the service info.
     */
    private void fillServiceData() {
        views.servicePrice.setText("￥ " + orderInfoItem.servicePrice);
        views.serviceScore.setText("送" + serviceInfo.accumPoints + "积分");
        views.serviceTimes.setText(serviceInfo.reservePeopleNums + "人预约");
        views.serviceLong.setText("服务时长：" + serviceInfo.serviceTime + "分钟");

        // Copies the service name into the draft so the confirm screen receives it with the rest
        // of the order.
        orderInfoItem.serviceName = serviceInfo.serviceName;
        // Each service tag becomes one TagTextValue carrying only its name; a null tag list passes
        // null to the view.
        if (serviceInfo.tagList != null) {
            ArrayList<TagTextValue> listTagTextValues = new ArrayList<TagTextValue>();
            for (ServiceTagListItem tagItem : serviceInfo.tagList) {
                TagTextValue tempValue = new TagTextValue();
                tempValue.textValue = tagItem.tagName;
                listTagTextValues.add(tempValue);
            }
            views.label_listView.setTagTextDatas(listTagTextValues);
        } else {
            views.label_listView.setTagTextDatas(null);
        }
    }

    // ServiceGetServiceInfo
    private void doHttpServiceGetServiceInfo() {
        showLoading();
        // The loading indicator is dismissed whatever the result. Only ret == 1 counts as success;
        // anything else leaves the service fields empty and serviceInfo null.
        YktHttp.serviceGetServiceInfo(doctorItem.serviceId).doHttp(ServiceInfoResult.class, new JsonHttpHandler() {
            @Override
            public void httpCallBack(Object resultObject, String resultString, int status) {
                ServiceInfoResult result = (ServiceInfoResult) resultObject;
                dismissLoading();
                if (result != null && result.ret == 1) {
                    serviceInfo = result.result;
                    fillServiceData();
                }
            }
        });
    }

    // OrderGetOrderReviewsByDsId
    private void doHttpOrderGetOrderReviewsByDsId() {
        // The doctor and service ids select the reviews; the empty string and "3" are passed
        // through as given.
        YktHttp.orderGetOrderReviewsByDsId(doctorItem.doctorId, doctorItem.serviceId, "", "3").doHttp(GetOrderReviewsByDsIdResult.class,new JsonHttpListener() {
            @Override
            public boolean httpCallBackFilter(String resultString, int status) {
                return false;
            }

            @Override
            public void httpCallBack(Object resultObject, String resultString, int status) {
                GetOrderReviewsByDsIdResult result = (GetOrderReviewsByDsIdResult) resultObject;
                // On failure or a null list the count label keeps its layout text. An empty list
                // shows a count of 0 and no adapter is set. Otherwise the label shows the
                // response's reviewNums, not the list size, and the list is bound.
                if (result != null && result.ret == 1 && result.orderReviewsList != null) {
                    if (result.orderReviewsList.size() == 0) {
                        views.commentCountTV.setText("评价（ 0 ）");
                    } else {
                        views.commentCountTV.setText("评价（ " + result.reviewNums + " ）");
                        OrderReviewsListSimpleAdapter adapter = new OrderReviewsListSimpleAdapter(mContext, result.orderReviewsList);
                        views.commentList.setAdapter(adapter);
                    }
                }
            }
        });
    }


    /**
     * Each branch applies only on RESULT_OK, so a cancelled sub-activity leaves the draft
     * unchanged.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 11 && resultCode == RESULT_OK) {
            // The member's id becomes serviceObject, which unlocks the time and booking steps. The
            // member's area name fills both areaName and serviceAddress.
            mMemberBean = BaseUtil.serializableGet(data, FamilyMemberBean.class);
            if (mMemberBean != null) {
                views.serviceObject.setText(mMemberBean.name);

                orderInfoItem.serviceObject = mMemberBean.memberId;
                orderInfoItem.serviceObjectName = mMemberBean.name;
                orderInfoItem.areaName = mMemberBean.areaName;
                orderInfoItem.serviceAddress = mMemberBean.areaName;
                orderInfoItem.houseNum = mMemberBean.houseNum;
            }
        } else if (requestCode == 234 && resultCode == RESULT_OK) {
            // The row shows date and time joined by one space, for example reserveDate "D" and
            // reserveTime "T" shown as "D T".
            OrderTimeBean item = (OrderTimeBean) data.getSerializableExtra("SERVICE_TIME_SELECT_KEY");
            if (item != null) {
                views.serviceTime.setText(item.reserveDate + " " + item.reserveTime);
                orderInfoItem.reserveDate = item.reserveDate;
                orderInfoItem.reserveTime = item.reserveTime;
                orderInfoItem.canIndoor = item.isCanInDoor;
                orderInfoItem.doorPrice = item.doorPrice;
                // isDoor is reset to 0 on every new time, so an earlier in-home choice does not
                // carry over to the new slot.
                orderInfoItem.isDoor = 0;

                // The in-home row appears only when the slot allows it and the service has isDoor
                // == 1. For example, a slot with isCanInDoor true on a service with isDoor 0
                // leaves canIndoor false and the row hidden.
                if (orderInfoItem.canIndoor && serviceInfo.isDoor == 1) {
                    views.serviceIndoorView.setVisibility(View.VISIBLE);
                } else {
                    orderInfoItem.canIndoor = false;
                    views.serviceIndoorView.setVisibility(View.GONE);
                }
            }
        } else if (requestCode == 14 && resultCode == RESULT_OK) {
            // houseNum from the service-way screen overwrites the member's value. A missing mode
            // extra defaults to 0, which means "no"; any non-zero value is stored as 1.
            String houseNum = data.getStringExtra("SERVICE_WAY_SELECT_HOUSENUM_KEY");
            int isDoor = data.getIntExtra("SERVICE_WAY_SELECT_KEY", 0);
            orderInfoItem.houseNum = houseNum;
            if (isDoor == 0) {
                views.serviceIndoor.setText("否");
                orderInfoItem.isDoor = 0;
            } else {
                views.serviceIndoor.setText("是");
                orderInfoItem.isDoor = 1;
            }
        } else if (requestCode == 237 && resultCode == RESULT_OK) {
            // Passes the confirmed booking back to the caller as RESULT_OK and closes this screen.
            setResult(RESULT_OK);
            finish();
        }
    }

    @Override
    public void onMenuTopClick(View v, int vID) {
        // The left menu button closes the screen; other menu buttons are ignored.
        if (vID == R.id.menutop_left) {
            finish();
        }
    }

}
