/*
 * Lets the resident choose who a signing is for, from themselves plus their family members, and
 * returns the chosen FamilyMemberBean to the caller. The list combines the logged-in resident's
 * own record, built from ConfigApplication, with the family list returned by
 * residentGetFamilyMember. Anyone whose signStatus is 1 or 2 is left out. The confirm button and
 * the row taps open editing screens for results. Returning from the member editor with RESULT_OK
 * reloads the whole list. Returning from the personal center (request 100) copies the refreshed
 * resident data into the first row.
 */
package com.torrerix.resident.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;

import base.library.baseioc.annotation.InjectLayer;
import base.library.baseioc.annotation.view.InjectView;
import base.library.baseioc.iocutil.BaseUtil;
import base.view.menutopview.MenuTopListener;

import com.torrerix.YktHttp;
import com.torrerix.common.resident.FamilyMemberBean;
import com.torrerix.common.resident.GetFamilyMemberResult;
import com.torrerix.common.resigter.LoginResidentBean;
import com.torrerix.config.ConfigApplication;
import com.torrerix.config.IntentFactory;
import com.torrerix.resident.R;
import com.torrerix.resident.adapter.SelectSignMemberListAdapter;

import config.http.JsonHttpHandler;
import config.ui.BaseAppActivity;

import java.util.ArrayList;

@InjectLayer(R.layout.select_sign_member_activity_lay)
public class SelectSignMemberActivity extends BaseAppActivity implements
		MenuTopListener {

	/**
	 * Shared request code for both launches of the family member editor, from the confirm button
	 * and from a row tap. A RESULT_OK from either one reloads the list.
	 */
	public static final int Operate_FamilyMember_Request = 1021;
	
	@InjectView(id = R.id.listview)
	ListView listview;
	@InjectView(id = R.id.confirmBtn)
	Button confirmBtn;
	
	private SelectSignMemberListAdapter mAdapter;
	
	/**
	 * Application instance used for the current user id and the cached resident record.
	 */
	private final ConfigApplication app = ConfigApplication.getApplication();
	private final ArrayList<FamilyMemberBean> listDatas = new ArrayList<FamilyMemberBean>();
	
	/**
	 * Attached only to confirmBtn. It opens the family member editor with no member attached.
	 */
	private final View.OnClickListener mClickListener = new View.OnClickListener() {
		
		@Override
		public void onClick(View v) {
			int vID = v.getId();
			if(vID == R.id.confirmBtn){
				Intent intent = IntentFactory.getFamilyMemberOperateActivity();
				startActivityForResult(intent, Operate_FamilyMember_Request);
			}
		}
	};
	
	/**
	 * The tag is read before the id check, so every view the adapter hands this listener must
	 * carry an Integer index into listDatas.
	 */
	private final View.OnClickListener listClickListener = new View.OnClickListener() {
		
		@Override
		public void onClick(View v) {
			int vID = v.getId();
			int index = (Integer) v.getTag();
			FamilyMemberBean item = listDatas.get(index);
			if(vID == R.id.lv_image_checkbox){
				Intent data = new Intent();
				BaseUtil.serializablePut(data, item);
				setResult(RESULT_OK, data);
				finish();
			}else if(vID == R.id.lv_container_click){
				// A row is treated as the user's own when its memberId equals the logged-in user
				// id; the own row gets memberId = residentId when it is built at 394. That row
				// opens the personal center under request 100, and other rows open the editor with
				// the member attached.
				if(app.getUserID().equals(item.memberId)){
					Intent intent = IntentFactory.getPersonalCenterActivity();
					startActivityForResult(intent, 100);
				}else{
					Intent intent = IntentFactory.getFamilyMemberOperateActivity();
					BaseUtil.serializablePut(intent, item);
					startActivityForResult(intent, Operate_FamilyMember_Request);
				}
				
			}
		}
	};
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mymenutop.setCenterText("签约对象");
		confirmBtn.setOnClickListener(mClickListener);
		
		mAdapter = new SelectSignMemberListAdapter(mContext, listDatas, listClickListener);
		listview.setAdapter(mAdapter);
		doHttpGetMemberList();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		switch (requestCode) {
		// A cancelled editor leaves the list as it is; only RESULT_OK triggers a fresh fetch.
		case Operate_FamilyMember_Request:
			if(resultCode== RESULT_OK){
				doHttpGetMemberList();
			}
			break;
		// Handled whatever the result code is. The resident record is re-read from the application
		// and its fields are copied onto row 0, the same fields set when the own row is built,
		// with relation again blank.
		case 100:
			LoginResidentBean residentBean = app.getResident().result;
			if(listDatas.size() > 0 && listDatas.get(0) != null && residentBean != null){
				FamilyMemberBean item = listDatas.get(0);
				item.areaId = residentBean.areaId;
				item.areaName = residentBean.areaName;
				item.birthday = residentBean.birthday;
				item.headUrl = residentBean.headUrl;
				item.memberId = residentBean.residentId;
				item.name = residentBean.name;
				item.linkPhone = residentBean.linkPhone;
				item.relation= "";
				item.sex = residentBean.sex;
				item.signStatus = residentBean.signStatus;
				item.houseNum = residentBean.houseNum;
			}
			mAdapter.notifyDataSetChanged();
			break;

		default:
			break;
		}

	}

	@Override
	public void onMenuTopClick(View v, int vID) {
		if (vID == R.id.menutop_left) {
			finish();
		}

	}
	
	/**
	 * 获取家庭成员
	 */
	private void doHttpGetMemberList(){
		// This local variable shadows the field of the same name; both come from
		// ConfigApplication.getApplication().
		final ConfigApplication app = ConfigApplication.getApplication();
		showLoading();
		YktHttp.residentGetFamilyMember(app.getUserID()).doHttp(GetFamilyMemberResult.class, new JsonHttpHandler() {
			
			@Override
			public void httpCallBack(Object resultObject, String resultString, int errorCode) {
				GetFamilyMemberResult result = (GetFamilyMemberResult) resultObject;
				dismissLoading();
				// The list is cleared only on success, so a failed reload keeps the previous rows.
				if(result != null && result.ret == 1){
					listDatas.clear();
					LoginResidentBean residentBean = app.getResident().result;
					// The resident's own row is added first, and only when their signStatus is
					// neither 1 nor 2. The same rule is applied to each family member below, e.g.
					// members with statuses 0, 1, 2, 3 leave only the 0 and 3 entries.
					if(residentBean.signStatus != 1 && residentBean.signStatus != 2){
						FamilyMemberBean item = new FamilyMemberBean();
						item.areaId = residentBean.areaId;
						item.areaName = residentBean.areaName;
						item.birthday = residentBean.birthday;
						item.headUrl = residentBean.headUrl;
						item.memberId = residentBean.residentId;
						item.name = residentBean.name;
						item.linkPhone = residentBean.linkPhone;
						item.relation= "";
						item.sex = residentBean.sex;
						item.signStatus = residentBean.signStatus;
						item.houseNum = residentBean.houseNum;
						listDatas.add(item);
					}
					if(result.familyList != null){
						for(FamilyMemberBean item : result.familyList){
							if(item.signStatus != 1 && item.signStatus != 2){
								listDatas.add(item);
							}
						}
					}
					
					
					// A single notify after all rows are added redraws the list once.
					mAdapter.notifyDataSetChanged();
				}

			}
		});
		
	}

}
