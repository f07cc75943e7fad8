/*
 * Shows the resident's family doctor, passed in as a serialized DoctorListBean, with an avatar,
 * department and title, and name. If that data is missing, the screen shows a toast and closes
 * before any listener is set. One click listener serves four views: the call icon dials the
 * doctor's phone, the inquiry row opens a new question carrying the doctor's userId, the push row
 * opens the doctor push screen, and the info row opens doctor details with type 4. The top menu's
 * left button closes the screen.
 */
package com.torrerix.resident.ui;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import base.library.baseioc.annotation.InjectLayer;
import base.library.baseioc.annotation.view.InjectAll;
import base.library.baseioc.annotation.view.InjectView;
import base.library.baseioc.iocutil.BaseUtil;
import base.library.basetools.StringUtils;
import base.library.basetools.picasso.RoundedTransformationBuilder;
import base.view.menutopview.MenuTopListener;

import baseconfig.tools.ToastUtil;

import com.squareup.picasso.Picasso;
import com.torrerix.common.areasite.DoctorListBean;
import com.torrerix.config.IntentFactory;
import com.torrerix.resident.R;

import config.ui.BaseAppActivity;

/**我的家庭医生*/
@InjectLayer(R.layout.my_family_doctor_activity_lay)
public class MyFamilyDoctorActivity extends BaseAppActivity implements MenuTopListener{
	/**
	 * Read once in onCreate from mBundle; every click branch reads it, which is why listeners are
	 * attached only when it is non-null.
	 */
	private DoctorListBean doctorInfo;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mymenutop.setCenterText("我的家庭医生");
		
		//取得传递的数据
		doctorInfo = BaseUtil.serializableGet(mBundle, DoctorListBean.class);
		
		// finish() does not end onCreate, so it is the else branch that keeps initView and the
		// listeners from running on null data.
		if (doctorInfo == null) {
			ToastUtil.makeShortToast(mContext, "数据异常");
			finish();
		}else {
			initView();
			views.doctorInfo.setOnClickListener(mClickListener);
			views.callBtn.setOnClickListener(mClickListener);
			views.inqureDoctor.setOnClickListener(mClickListener);
			views.DoctorPush.setOnClickListener(mClickListener);
		}
	}
	
	private void initView(){
		//加载医生图片资源或默认图片
		if (StringUtils.isAvailablePicassoUrl(doctorInfo.headUrl)) {
			Picasso.with(mContext).
			load(doctorInfo.headUrl)
			.resize(160, 160)
			.error(R.drawable.ykt_doctor_small)
			.transform(new RoundedTransformationBuilder()
					.borderWidth(2.0f)
					.borderColor(mContext.getResources().getColor(R.color.text_select_no_gray))
					.oval(true)
					.build())
					.into(views.doctorLogo);
		}else {
			// Without a usable URL the default drawable is shown as is, without the oval
			// transform.
			Picasso.with(mContext)
			.load(R.drawable.ykt_doctor_small)
			.into(views.doctorLogo);
		};
		// Null parts become empty strings, so a department "X" with a null title shows "X"
		// followed by two spaces instead of "null".
		views.doctorDepart.setText(StringUtils.nullStrToEmpty(doctorInfo.departName)+"  "+StringUtils.nullStrToEmpty(doctorInfo.title));
		views.doctorName.setText(StringUtils.nullStrToEmpty(doctorInfo.name));
	}
	
	private final View.OnClickListener mClickListener = new View.OnClickListener() {
		
		@Override
		public void onClick(View v) {
			
			if (v.getId()==R.id.callBtn) {
				
				// A null or empty phone number shows a toast instead of starting a call.
				if (TextUtils.isEmpty(doctorInfo.linkPhone)) {
					ToastUtil.makeShortToast(mContext,"获取医生电话失败");
				}else {
					 // 直接拨号
		            Intent intent = new Intent(
		                    Intent.ACTION_CALL,
		                    Uri.parse("tel:" + doctorInfo.linkPhone));
		            startActivity(intent);
				}
			}
			else if (v.getId() == R.id.inqureDoctor) {
				Intent intent = IntentFactory.getAskCreateActivity();
				// The question screen gets the doctor's userId under this extra key.
				intent.putExtra("ASK_DOCTOR_ID_KEY", doctorInfo.userId);
				startActivity(intent);
				
			}
			
			else if (v.getId() == R.id.DoctorPush) {
				 startActivity(IntentFactory.getDoctorPushActivity());
			}
			
			else if (v.getId() == R.id.doctorInfo) {
				//查看我的家庭医生基本信息
				Intent intent =IntentFactory.getDoctorDetailActivity();
				intent.putExtra("DOCTOR_DETAIL_DOCTOR_ID_KEY", doctorInfo.userId);
				// The doctor id goes with type 4, and the details screen is started through
				// mContext rather than the activity.
				intent.putExtra("DOCTOR_DETAIL_TYPE_KEY", 4);
				mContext.startActivity(intent);
			}
			
		}
	};
	
	
	class Views {
		@InjectView(id = R.id.doctorInfo)
		LinearLayout doctorInfo;
		@InjectView(id = R.id.inqureDoctor)
		LinearLayout inqureDoctor;
		@InjectView(id = R.id.DoctorPush)
		LinearLayout DoctorPush;
		@InjectView(id = R.id.doctorLogo)
		ImageView doctorLogo;
		@InjectView(id = R.id.callBtn)
		ImageView callBtn;
		@InjectView(id = R.id.doctorDepart)
		TextView doctorDepart;
		@InjectView(id = R.id.doctorName)
		TextView doctorName;
	}
	
	@InjectAll
	Views views;

	@Override
	public void onMenuTopClick(View view, int tag) {
		if (tag == R.id.menutop_left) {
			finish();
		}
	}
}
