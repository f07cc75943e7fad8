/*
 * Shows one doctor's profile, picked by the doctor id in the launching Intent, and shows or hides
 * sections according to the entry type also passed in. onCreate checks the id, sets visibility for
 * the type, wires the click handlers, then calls loadData. loadData fetches the profile into the
 * doctor field and hands it to reflashView for drawing. Only the ask entry type also fetches
 * reviews into the shared reviewsList behind the adapter. The click handler reads doctor, so the
 * area row works only after the profile request succeeds. Any SwitchFramentEvent posted on the
 * EventBus closes the page.
 */
package com.torrerix.resident.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import base.library.baseioc.annotation.InjectLayer;
import base.library.baseioc.annotation.view.InjectAll;
import base.library.baseioc.annotation.view.InjectView;
import base.library.baseioc.https.config.JsonHttpListener;
import base.library.basetools.StringUtils;
import base.library.basetools.picasso.RoundedTransformationBuilder;
import base.view.menutopview.MenuTopListener;

import baseconfig.tools.ToastUtil;

import com.squareup.picasso.Picasso;
import com.torrerix.YktHttp;
import com.torrerix.common.community.AskReviewsResult;
import com.torrerix.common.eventbusentry.SwitchFramentEvent;
import com.torrerix.common.resigter.DoctorLoginResult;
import com.torrerix.common.resigter.DoctorLoginResultBean;
import com.torrerix.common.service.OrderReviewsListItemBean;
import com.torrerix.config.IntentFactory;
import com.torrerix.resident.R;
import com.torrerix.resident.adapter.AskReviewsListAdapter;

import config.http.JsonHttpHandler;
import config.ui.BaseAppActivity;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;

/**
 * 医生详情页面
 */
@InjectLayer(R.layout.doctor_detail_activity_lay)
public class DoctorDetailActivity extends BaseAppActivity implements MenuTopListener {
	
	/** 详情界面类型 ASK咨询  SIGN签约 SERVICE服务 */
	public static final String DOCTOR_DETAIL_TYPE_KEY = "DOCTOR_DETAIL_TYPE_KEY";
	/**
	 * Extra key for the doctor id; an empty or missing value makes onCreate show an error toast
	 * and finish without loading anything.
	 */
	public static final String DOCTOR_DETAIL_DOCTOR_ID_KEY = "DOCTOR_DETAIL_DOCTOR_ID_KEY";  
	/**
	 * Entry types carried under DOCTOR_DETAIL_TYPE_KEY. onCreate sends FROM_SERVICE_TYPE and any
	 * unrecognised value down the same final branch.
	 */
	public static final int FROM_ZXING_TYPE = 0;
	public static final int FROM_SIGN_TYPE = 1;
	public static final int FROM_ASK_TYPE = 2;
	public static final int FROM_SERVICE_TYPE = 3;
	public static final int FROM_AREASITE_TYPE = 4;
	
	@InjectAll Views views;
	private AskReviewsListAdapter mAdapter;
	
    /**
     * Backing list for mAdapter. It is cleared and refilled in place before the adapter is
     * notified, so the adapter keeps pointing at this same instance.
     */
    private final ArrayList<OrderReviewsListItemBean> reviewsList = new ArrayList<OrderReviewsListItemBean>();
    /**
     * Entry type read in onCreate; it is FROM_SERVICE_TYPE (3) when the Intent carries none.
     */
    private int type;
    private String doctorId;
    /**
     * Stays null until loadData gets a response with ret 1 and a non-null result; the click
     * handler and reflashView read it.
     */
    private DoctorLoginResultBean doctor;
    
	@Override protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mymenutop.setCenterText("医生详情");
		doctorId = getIntent().getStringExtra(DOCTOR_DETAIL_DOCTOR_ID_KEY);
		if(TextUtils.isEmpty(doctorId)) {
			ToastUtil.makeShortToast(mContext, "数据异常");
			finish();
		} else {
			type = getIntent().getIntExtra(DOCTOR_DETAIL_TYPE_KEY, FROM_SERVICE_TYPE);
			mAdapter = new AskReviewsListAdapter(mContext, reviewsList);
			views.reviewsListView.setAdapter(mAdapter);
			// Every branch sets the same six views, so no section keeps its layout default. The
			// ask entry is the only one that shows the reviews list, its "view all" row and
			// divider, and the only one that requests reviews.
			if(type == FROM_ASK_TYPE) { //问医生
				views.askBtn.setVisibility(View.VISIBLE);
				views.areasite_container.setVisibility(View.GONE);
				views.askScoreView.setVisibility(View.VISIBLE);
				views.commitView.setVisibility(View.VISIBLE);
				views.commitViewDeliver.setVisibility(View.VISIBLE);
				views.reviewsListView.setVisibility(View.VISIBLE);
				doHttpAskGetReviews();
			} else if(type == FROM_AREASITE_TYPE) { //区域签约
				views.askBtn.setVisibility(View.GONE);
				views.areasite_container.setVisibility(View.GONE);
				views.askScoreView.setVisibility(View.VISIBLE);
				views.commitView.setVisibility(View.GONE);
				views.commitViewDeliver.setVisibility(View.GONE);
				views.reviewsListView.setVisibility(View.GONE);
			}else if(type == FROM_SIGN_TYPE) { //签约
				views.askBtn.setVisibility(View.GONE);
				views.areasite_container.setVisibility(View.VISIBLE);
				views.askScoreView.setVisibility(View.VISIBLE);
				views.commitView.setVisibility(View.GONE);
				views.commitViewDeliver.setVisibility(View.GONE);
				views.reviewsListView.setVisibility(View.GONE);
			} else if(type == FROM_ZXING_TYPE) {
				views.askBtn.setVisibility(View.VISIBLE);
				views.areasite_container.setVisibility(View.VISIBLE);
				views.askScoreView.setVisibility(View.VISIBLE);
				views.commitView.setVisibility(View.GONE);
				views.commitViewDeliver.setVisibility(View.GONE);
				views.reviewsListView.setVisibility(View.GONE);
			} else { //服务
				views.askBtn.setVisibility(View.GONE);
				views.areasite_container.setVisibility(View.VISIBLE);
				views.askScoreView.setVisibility(View.VISIBLE);
				views.commitView.setVisibility(View.GONE);
				views.commitViewDeliver.setVisibility(View.GONE);
				views.reviewsListView.setVisibility(View.GONE);
			}
			views.askBtn.setOnClickListener(mClickListener);
			views.areasite.setOnClickListener(mClickListener);
			views.commitView.setOnClickListener(mClickListener);
			// Tapping a review opens the ask detail for that review's askId with IS_SHOW_IMG set
			// to false; a null item is ignored.
			views.reviewsListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
				@Override
				public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
					OrderReviewsListItemBean bean = (OrderReviewsListItemBean) views.reviewsListView.getItemAtPosition(position);
					if(bean != null) {
						Intent intent = IntentFactory.getAskDetailActivity();
	    				intent.putExtra("RRSIDENT_ASK_ID_KEY", bean.askId);
	    				intent.putExtra("IS_SHOW_IMG", false);
	    				startActivity(intent);
					}
				}
			});
			// The profile request runs for every entry type, separately from the review request
			// started above, so either callback may arrive first.
			loadData();
			EventBus.getDefault().register(this);
		}
	}
	
	@Override protected void onDestroy() {
		EventBus.getDefault().unregister(this);
		super.onDestroy();
	}
	
	/**
	 * Any SwitchFramentEvent closes this page, whatever its flags; the onEventMainThread name
	 * makes EventBus deliver it on the main thread.
	 */
	public void onEventMainThread(SwitchFramentEvent event) {
		finish();
	}
	
	/**
	 * Shared by askBtn, the area row and the "view all" row, and chooses its action by view id.
	 */
	private final View.OnClickListener mClickListener = new View.OnClickListener() {
		
		@Override
		public void onClick(View v) {
			if(v.getId() == R.id.askBtn) {
				Intent intent = IntentFactory.getAskCreateActivity();
				intent.putExtra("ASK_DOCTOR_ID_KEY", doctorId);
				startActivity(intent);
			} else if(v.getId() == R.id.layout_areasite) {
				// doctor is null until loadData succeeds, so a tap before then, or on a profile
				// without areaId, does nothing.
				String areaId = doctor == null ? null : doctor.areaId;
				if(!TextUtils.isEmpty(areaId)) {
					Intent intent = IntentFactory.getAreaSiteInfoActivity();
					intent.putExtra("tag_text", areaId);
					startActivity(intent);
				}
			} else if(v.getId() == R.id.commitView) { //查看全部
				// Opens the full review list with the doctor id under DOCTOR_DETAIL_DOCTOR_ID_KEY.
				Intent intent = IntentFactory.getAskReviewsListActivity();
				intent.putExtra(DOCTOR_DETAIL_DOCTOR_ID_KEY, doctorId);
				startActivity(intent);
			}
		}
	};
	

	private void loadData() {
		showLoading();
		// dismissLoading runs first on every callback, matching the showLoading above. Only ret ==
		// 1 with a non-null result stores doctor and redraws; otherwise the views keep their
		// layout contents.
		YktHttp.doctorGetUserInfo(doctorId).doHttp(DoctorLoginResult.class, new JsonHttpHandler() {
			@Override public void httpCallBack(Object result, String jsObject, int code) {
				dismissLoading();
				DoctorLoginResult loginResult = (DoctorLoginResult) result;
				if(loginResult != null && loginResult.ret == 1) {
					doctor = loginResult.result;
					if(doctor != null) {
						reflashView();
					}
				} 
			}
		});
	}
	
	/** 网络请求 获取对应医生评价 */
	private void doHttpAskGetReviews() {
		// A non-null reviews list replaces reviewsList's contents. The heading shows the server's
		// reviewNums rather than the list size, so it can report a total larger than the number of
		// rows shown.
		YktHttp.askGetReviews(doctorId, "1", "", "", "3").doHttp(AskReviewsResult.class, new JsonHttpListener() {
			
			@Override public boolean httpCallBackFilter(String jsObject, int code) {
				return false;
			}
			
			@Override public void httpCallBack(Object result, String jsObject, int code) {
				AskReviewsResult reviewsResult = (AskReviewsResult) result;
				if(reviewsResult != null && reviewsResult.reviewsList != null) {
					reviewsList.clear();
					reviewsList.addAll(reviewsResult.reviewsList);
					mAdapter.notifyDataSetChanged();
					views.reviewNumTV.setText("用户评价（" + reviewsResult.reviewNums + "）");
				}
			}
		});
	}
	
	private void reflashView() {
		// A usable URL loads the head image resized to 160x160 and cropped to an oval, with the
		// default drawable as placeholder. Otherwise the default drawable is shown without
		// rounding.
		if (StringUtils.isAvailablePicassoUrl(doctor.headUrl)) {
			Picasso.with(mContext)
	       	.load(doctor.headUrl)
	       	.resize(160, 160)
	       	.placeholder(R.drawable.ykt_doctor_small)
	       	.transform(new RoundedTransformationBuilder().oval(true).build())
	       	.into(views.doctorLogo);
		} else {
			Picasso.with(mContext).load(R.drawable.ykt_doctor_small).into(views.doctorLogo);
		}
		views.nameTv.setText(StringUtils.nullStrToEmpty(doctor.name));
		// Department and title are joined by two spaces, for example "Cardiology  Chief".
		views.partTv.setText(StringUtils.nullStrToEmpty(doctor.departName)+"  "+StringUtils.nullStrToEmpty(doctor.title));
		views.addressTv.setText(StringUtils.nullStrToEmpty(doctor.areaName));
		
		
		// Each of the three ratings drives both a number label and a tier icon through
		// setTextAndImage.
		setTextAndImage(views.serviceAttitude, views.serviceAttitudeIv, doctor.serviceAttitude);
		setTextAndImage(views.specialty, views.specialtyIv, doctor.specialty);
		setTextAndImage(views.beHelp, views.beHelpIv, doctor.beHelp);
		
		// These three fields are set directly, without the nullStrToEmpty wrapping used for the
		// fields above.
		views.beGoodTv.setText(doctor.beGood);
		views.introTv.setText(doctor.intro);
		
		views.linkPhone.setText(doctor.linkPhone);
	}
	
	/**
	 * Does nothing if either view is null. Tiers: below 4 uses cb1 and the low icon, 4 up to but
	 * not including 8 uses cg1 and the middle icon, and 8 or more uses co1 and the high icon. For
	 * example 3.9 is low, and 4 is middle and shows as "4.0" because a double is concatenated.
	 */
	private void setTextAndImage(TextView textView, ImageView iv, double num) {
		if (textView != null && iv != null) {
			textView.setText(num + "");
			if (num < 4) {
				textView.setTextColor(getResources().getColor(R.color.cb1));
				iv.setImageResource(R.drawable.inquiry_low);
			} else if (num >= 4 && num < 8) {
				textView.setTextColor(getResources().getColor(R.color.cg1));
				iv.setImageResource(R.drawable.inquiry_middle);
			} else {
				textView.setTextColor(getResources().getColor(R.color.co1));
				iv.setImageResource(R.drawable.inquiry_high);
			}
		}
	}
	
	class Views {
		@InjectView(id=R.id.reviewsListView) ListView reviewsListView;
		@InjectView(id=R.id.commitView) LinearLayout commitView;
		@InjectView(id=R.id.commitViewDeliver) View commitViewDeliver;
		@InjectView(id=R.id.askBtn) Button askBtn;
		@InjectView(id=R.id.doctorLogo) ImageView doctorLogo;
		@InjectView(id=R.id.nameTv) TextView nameTv;
		@InjectView(id=R.id.partTv) TextView partTv;
		@InjectView(id=R.id.addressTv) TextView addressTv;
		@InjectView(id=R.id.layout_areasite) LinearLayout areasite;
		@InjectView(id=R.id.layout_areasite_container) LinearLayout areasite_container;
		@InjectView(id=R.id.reviewNumTV) TextView reviewNumTV;
		
		@InjectView(id=R.id.serviceAttitude) TextView serviceAttitude;
		@InjectView(id=R.id.serviceAttitudeIv) ImageView serviceAttitudeIv;
		@InjectView(id=R.id.specialty) TextView specialty;
		@InjectView(id=R.id.specialtyIv) ImageView specialtyIv;
		@InjectView(id=R.id.beHelp) TextView beHelp;
		@InjectView(id=R.id.beHelpIv) ImageView beHelpIv;
		@InjectView(id=R.id.beGoodTv) TextView beGoodTv;
		@InjectView(id=R.id.introTv) TextView introTv;
		
		@InjectView(id=R.id.linkPhone) TextView linkPhone;
		
		@InjectView(id=R.id.askScoreView) LinearLayout askScoreView;
	}


	/**
	 * Only the left menu button is handled, and it closes the page.
	 */
	@Override public void onMenuTopClick(View v, int vID) {
		if(vID == R.id.menutop_left) finish();
	}
	
}
