/*
 * Lists the doctors a family member can sign with in that member's area, and returns the chosen
 * doctor to the caller as the activity result. The member must arrive as a serializable extra
 * under SIGN_MEMBER_ITEM_KEY; without it the screen toasts and finishes. The area id is sent to
 * the server, and the callback refills listDatas, which the adapter shows. The adapter routes row
 * taps back through listOnClickListener: the checkbox returns the doctor, and the row container
 * opens the doctor detail screen.
 */
package com.torrerix.resident.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import base.library.baseioc.annotation.InjectLayer;
import base.library.baseioc.annotation.view.InjectView;
import base.library.baseioc.iocutil.BaseUtil;
import base.view.menutopview.MenuTopListener;

import baseconfig.tools.ToastUtil;

import com.torrerix.YktHttp;
import com.torrerix.common.resident.FamilyMemberBean;
import com.torrerix.common.sign.GetDoctorInfo;
import com.torrerix.common.sign.GetDoctorResult;
import com.torrerix.config.IntentFactory;
import com.torrerix.resident.R;
import com.torrerix.resident.adapter.SelectSignDoctorListAdapter;

import config.http.JsonHttpHandler;
import config.ui.BaseAppActivity;

import java.util.ArrayList;

@InjectLayer(R.layout.common_listview_lay)
public class SelectSignDocterListActivity extends BaseAppActivity implements MenuTopListener {
	/**
	 * Extra key under which the caller must put the FamilyMemberBean whose areaId drives the
	 * doctor query.
	 */
	public static final String SIGN_MEMBER_ITEM_KEY = "SIGN_MEMBER_ITEM_KEY";
	
	FamilyMemberBean mMemberBean;
	
	@InjectView(id = R.id.listview)
	ListView listview;
	
	private final ArrayList<GetDoctorInfo> listDatas = new ArrayList<GetDoctorInfo>();
	private SelectSignDoctorListAdapter mAdapter;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mymenutop.setCenterText("选择医生");
		mMemberBean = (FamilyMemberBean) getIntent().getSerializableExtra(SIGN_MEMBER_ITEM_KEY);
		if(mMemberBean == null){
			ToastUtil.makeShortToast(mContext, "数据异常");
			this.finish();
		}else {
			mAdapter = new SelectSignDoctorListAdapter(mContext, listDatas, listOnClickListener);
			listview.setAdapter(mAdapter);
			doHttpSignGetDoctor();
		}
	}
	
	/**
	 * Both branches read the view tag as an Integer index into listDatas. This list view has no
	 * header, so tag indexes and list indexes line up.
	 */
	private final View.OnClickListener listOnClickListener = new View.OnClickListener() {
		
		@Override
		public void onClick(View v) {
			int vID = v.getId();
			if(vID == R.id.lv_image_checkbox){
				int index = (Integer) v.getTag();
				GetDoctorInfo item = listDatas.get(index);
				// The chosen GetDoctorInfo goes back inside a plain result intent via
				// BaseUtil.serializablePut, and the screen closes with RESULT_OK.
				Intent data = new Intent();
				BaseUtil.serializablePut(data, item);
				setResult(RESULT_OK, data);
				finish();
			}else if(vID == R.id.lv_container_click){
				int index = (Integer) v.getTag();
				GetDoctorInfo item = listDatas.get(index);
				Intent intent = IntentFactory.getDoctorDetailActivity();
				intent.putExtra("DOCTOR_DETAIL_DOCTOR_ID_KEY", item.doctorId);
				startActivity(intent);
			}
		}
	};

	@Override
	public void onMenuTopClick(View v, int vID) {
		if (vID == R.id.menutop_left) {
			finish();
		}
	}
	
	/**
	 * The request is keyed only by the member's areaId. onCreate calls it only after confirming
	 * mMemberBean is non-null.
	 */
	private void doHttpSignGetDoctor(){
		showLoading();
		YktHttp.signGetDoctor(mMemberBean.areaId).doHttp(GetDoctorResult.class, new JsonHttpHandler() {
			
			@Override
			public void httpCallBack(Object resultObject, String resultString, int errorCode) {
				// The loading indicator is dismissed before the result is checked, so it closes
				// even when the request fails.
				dismissLoading();
				GetDoctorResult result = (GetDoctorResult) resultObject;
				// Only a non-null result with ret 1 replaces the list contents. Any other outcome
				// keeps the current rows and shows no message.
				if(result != null && result.ret == 1){
					listDatas.clear();
					listDatas.addAll(result.doctorList);
					mAdapter.notifyDataSetChanged();
				}
			}
		});
		
	}

}
