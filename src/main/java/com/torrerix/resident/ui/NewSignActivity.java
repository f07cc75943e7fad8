/*
 * Collects the three inputs for a family-doctor signing request, the member to sign, the
 * house-number address and the doctor, and submits them. Each input comes back from a child screen
 * through onActivityResult under its own request code. The address and doctor pickers open only
 * after a member is chosen, and the doctor picker also needs an address. A doctor may arrive
 * preset in the launching intent, and an area-change event on EventBus clears it. A successful
 * submit opens the confirmation screen, sets RESULT_OK, marks the cached resident as signed when
 * the member is the user, and closes.
 */
package com.torrerix.resident.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import base.library.baseioc.annotation.InjectLayer;
import base.library.baseioc.annotation.view.InjectAll;
import base.library.baseioc.annotation.view.InjectView;
import base.library.baseioc.iocutil.BaseUtil;
import base.view.menutopview.MenuTopListener;

import baseconfig.tools.ToastUtil;

import com.torrerix.YktHttp;
import com.torrerix.common.CommonResult;
import com.torrerix.common.bundle.WebUrlInfo;
import com.torrerix.common.eventbus.UserInfoChangeEvent;
import com.torrerix.common.resident.FamilyMemberBean;
import com.torrerix.common.sign.GetDoctorInfo;
import com.torrerix.common.ui.SignOKUiResult;
import com.torrerix.config.ConfigApplication;
import com.torrerix.config.IntentFactory;
import com.torrerix.resident.R;

import config.http.JsonHttpHandler;
import config.ui.BaseAppActivity;

import de.greenrobot.event.EventBus;

/**发起签约*/
@InjectLayer(R.layout.new_sign_activity_lay)
public class NewSignActivity extends BaseAppActivity implements MenuTopListener{
	/**
	 * Shared application object whose cached resident fills the orderer line and whose user id
	 * decides whether signStatus is updated.
	 */
	ConfigApplication  app = ConfigApplication.getApplication();	
	//选择签约人
	public static final  int REQUESTCODE_SelectSignMember =11;
	//修改门牌地址
	public static final  int REQUESTCODE_ModifyDoorplate =14;
	//选择签约医生
	public static final  int REQUESTCODE_SelectSignDoctor =15;
	
	private String doctorId;
	//门牌地址
	private String textDoorplate ="";
	//家庭成员信息
	private FamilyMemberBean mMemberBean;
	/**签约医生*/
	private GetDoctorInfo mDoctorInfo;
	
	
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mymenutop.setCenterText("发起签约");
		
		// Paired with the unregister in onDestroy, so onEventMainThread receives events only while
		// this screen exists.
		EventBus.getDefault().register(this);
		
		//取得传递的数据
		mDoctorInfo = BaseUtil.serializableGet(getIntent(), GetDoctorInfo.class);
		
		// The preset doctor is optional; without it the doctor line stays empty until the picker
		// returns.
		if(mDoctorInfo!=null){
			views.selectDoctor.setText(mDoctorInfo.name);
		}
		
		//选择签约人
		views.signManView.setOnClickListener(mClickListener);
		//选择签约医生
		views.selectDoctorView.setOnClickListener(mClickListener);
		//选择门牌数字
		views.addressView.setOnClickListener(mClickListener);
		
		views.lincenceTV.setOnClickListener(mClickListener);
		//确认签约
		views.confirmBtn.setOnClickListener(mClickListener);
		
		
		// Both levels are checked because either the cached resident or its result may be null;
		// the line shows name and phone separated by two spaces.
		if (app.getResident()!= null && app.getResident().result != null) {
			views.orderMan.setText(app.getResident().result.name+"  "+app.getResident().result.phoneNo);
		}
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		EventBus.getDefault().unregister(this);
	}
	
	/**
	 * An area change invalidates the chosen doctor, so it is cleared and submit refuses until a
	 * new one is picked.
	 */
	public void onEventMainThread(UserInfoChangeEvent event){
		if (event != null && event.isUserAreaChanged) {
			mDoctorInfo = null;
			views.selectDoctor.setText("");
		}
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		
		// A result code other than RESULT_OK, for example after pressing back, leaves every field
		// unchanged.
		if (requestCode == REQUESTCODE_ModifyDoorplate && resultCode == RESULT_OK) {
			String value = null;
			if (data != null) {
				value = data.getExtras().getString("tag_text");
			}
			// Null or empty returned text clears the stored address rather than keeping the old
			// one.
			if (TextUtils.isEmpty(value)) {
				 textDoorplate ="";
			}else {
				 textDoorplate =value;
			}
			views.addrssTv.setText(textDoorplate);
		}
		//选择签约医生页回调
		else if (requestCode == REQUESTCODE_SelectSignDoctor && resultCode == RESULT_OK) {
			// The picked doctor replaces the preset or earlier choice.
			mDoctorInfo = BaseUtil.serializableGet(data, GetDoctorInfo.class);
			if (mDoctorInfo != null) {
				views.selectDoctor.setText(mDoctorInfo.name);
			}
		}
		//选择签约人页面回调
		else if (requestCode == REQUESTCODE_SelectSignMember && resultCode == RESULT_OK) {
			mMemberBean = BaseUtil.serializableGet(data, FamilyMemberBean.class);
			if (mMemberBean!= null) {
				views.signMan.setText(mMemberBean.name);
				// The member's stored house number, when present, replaces any address entered so
				// far; an empty one keeps the current address.
				if (!TextUtils.isEmpty(mMemberBean.houseNum)) {
					textDoorplate = mMemberBean.houseNum;
					views.addrssTv.setText(mMemberBean.houseNum);
				}
			}
		}
	}
	
	private final View.OnClickListener mClickListener = new View.OnClickListener() {
		
		@Override
		public void onClick(View v) {
			final int vID = v.getId();
			if (vID == R.id.signManView) {
				//选择签约人
				startActivityForResult(IntentFactory.getSelectSignMemberActivity(), REQUESTCODE_SelectSignMember);
			}
			else if (vID == R.id.addressView) {
				//修改门牌
				if (mMemberBean ==null ) {
					ToastUtil.makeShortToast(mContext, "请先选择签约人");
				}else {
					Intent intentModifyDoor = IntentFactory.getModifyDoorplateActivity();
					 // The current label is passed so the editor starts from the existing address;
					 // an empty label sends no extra.
					 String tempDoorText = views.addrssTv.getText().toString();
					if (!TextUtils.isEmpty(tempDoorText)) {
						intentModifyDoor.putExtra("tag_text", tempDoorText);
					}
					//房屋区域
					if (mMemberBean != null) {
							intentModifyDoor.putExtra("RESIDENT_AREA_KEY", mMemberBean.areaName);
					}
					// mMemberBean is non-null here because the outer branch already checked it.
					intentModifyDoor.putExtra("RESIDENT_ID_KEY", mMemberBean.memberId);
					startActivityForResult(intentModifyDoor, REQUESTCODE_ModifyDoorplate);
				}
			}
			else if (vID == R.id.selectDoctorView) {
				//选择医生
				if (mMemberBean ==null ) {
					ToastUtil.makeShortToast(mContext, "请先选择签约人");
				}
				else if (TextUtils.isEmpty(textDoorplate)) {
					ToastUtil.makeShortToast(mContext, "请填写签约人门牌地址");
				}
				else {
					Intent intent = IntentFactory.getSelectSignDocterListActivity();
					// The whole member bean travels to the doctor list as an extra.
					intent.putExtra("SIGN_MEMBER_ITEM_KEY", mMemberBean);
					startActivityForResult(intent, REQUESTCODE_SelectSignDoctor);
				}
			}
			else if (vID == R.id.lincenceTV) {
				Intent intent = IntentFactory.getCommon_WebInfoActivity();
				WebUrlInfo mWebUrlInfo = new WebUrlInfo().setTitle("家庭医生服务协议")
						.setUrl("file:///android_asset/ykt_app_family_doctor_licence.html");
				BaseUtil.serializablePut(intent, mWebUrlInfo);
				startActivity(intent);
			}
			else if (vID == R.id.confirmBtn) {
				doHttpSignRequestSign();
			}
		}
	};

	@Override
	public void onMenuTopClick(View view, int tag) {
		if (tag == R.id.menutop_left) {
			finish();
		}
	}
	
	/**家庭医生签约*/
	private void doHttpSignRequestSign(){
	
		// The confirm button is always clickable, so each required input is checked again here;
		// the first missing one stops the request with its own toast.
		if (mMemberBean == null) {
			ToastUtil.makeFailToastThr(mContext, "请选择签约人");
			return;
		}
		
		if (mDoctorInfo == null) {
			ToastUtil.makeFailToastThr(mContext, "请选择签约医生");
			return;
		}
		
		if (TextUtils.isEmpty(textDoorplate)) {
			ToastUtil.makeFailToastThr(mContext, "请输入门牌地址");
			return;
		}
		YktHttp.signRequestSign(mMemberBean.memberId, mDoctorInfo.doctorId, textDoorplate).doHttp(CommonResult.class,new JsonHttpHandler() {
			
			@Override
			public void httpCallBack(Object obj,String jsonStrr, int responseCode) {
				CommonResult mResult =  (CommonResult) obj;
				// A null result or any ret other than 1 keeps the screen open with a failure
				// toast, so the user can retry with the same inputs.
				if ( mResult == null || mResult.ret != 1 ) {
					ToastUtil.makeShortToast(mContext, "签约失败");
					return;
				}
				
				Intent intent = IntentFactory.getConfirmSignActivity();
				SignOKUiResult   result = new SignOKUiResult();
				result.signUserName = mMemberBean.name;
				result.signDoctorName = mDoctorInfo.name;
				result.doorPlateNum = textDoorplate;
				// Member name, doctor name and address travel to the confirmation screen as one
				// serialized SignOKUiResult.
				BaseUtil.serializablePut(intent, result);
				startActivity(intent);
				// Lets a caller that started this screen for a result know that a signing went
				// through.
				setResult(RESULT_OK);
			    
				// The cached signStatus is set to 1 only when the signed member is the user;
				// signing another family member leaves it untouched.
				if (mMemberBean.memberId.equals(app.getUserID())
						&& app.getResident() != null && app.getResident().result != null) {
					app.getResident().result.signStatus = 1;
				}
				
				finish();
			}
			
		});
	}

	class Views {
		@InjectView(id = R.id.signManView)
		LinearLayout signManView;
		@InjectView(id = R.id.addressView)
		LinearLayout addressView;
		
		@InjectView(id = R.id.orderMan)
		TextView orderMan;
		@InjectView(id = R.id.signMan)
		TextView signMan;
		@InjectView(id = R.id.addrssTv)
		TextView addrssTv;
		@InjectView(id = R.id.selectDoctor)
		TextView selectDoctor;
		
		@InjectView(id = R.id.lincenceTV)
		TextView lincenceTV;
		
		@InjectView(id = R.id.selectDoctorView)
		LinearLayout selectDoctorView;
		@InjectView(id = R.id.confirmBtn)
		Button confirmBtn;
	}

	@InjectAll
	private Views views;
}
