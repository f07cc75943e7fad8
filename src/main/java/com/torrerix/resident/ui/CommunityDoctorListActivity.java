/*
 * Lists the doctors of one department in the current area, using a department id passed by the
 * department grid. A missing id closes the screen straight away. Otherwise the cached request
 * fills the list that the adapter shares, and tapping a doctor opens the doctor detail screen.
 * Like the department screen, it closes when a `SwitchFramentEvent` is posted.
 */
package com.torrerix.resident.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import base.library.baseioc.annotation.InjectLayer;
import base.library.baseioc.annotation.view.InjectView;
import base.view.menutopview.MenuTopListener;

import baseconfig.http.JsonCacheGetHandler;
import baseconfig.http.JsonCacheSaveHandler;
import baseconfig.tools.ToastUtil;

import com.torrerix.YktHttp;
import com.torrerix.common.eventbusentry.SwitchFramentEvent;
import com.torrerix.common.sign.GetDoctorInfo;
import com.torrerix.common.sign.GetDoctorResult;
import com.torrerix.config.ConfigApplication;
import com.torrerix.config.IntentFactory;
import com.torrerix.resident.R;
import com.torrerix.resident.adapter.CommunityDoctorListAdapter;

import config.http.JsonHttpHandler;
import config.ui.BaseAppActivity;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;

/**
 * 类描述： 医生列表
 */
@InjectLayer(R.layout.common_listview_lay)
public class CommunityDoctorListActivity extends BaseAppActivity implements
		MenuTopListener {
	private final ConfigApplication app = ConfigApplication.getApplication();
	public static final String DOCTOR_DEPART_ID = "DOCTOR_DEPART_ID";
	@InjectView(id = R.id.listview)
	ListView listview;
	private CommunityDoctorListAdapter mAdapter;
	private String departId = "";
	private final ArrayList<GetDoctorInfo> listDatas = new ArrayList<GetDoctorInfo>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mymenutop.setCenterText("医生");
		// `getStringExtra` returns null when the extra is missing, and `TextUtils.isEmpty` treats
		// that the same as an empty id.
		departId = getIntent().getStringExtra(DOCTOR_DEPART_ID);
		if (TextUtils.isEmpty(departId)) {
			// 参数异常
			ToastUtil.makeShortToast(mContext, "数据异常");
			// On this path no adapter, request or EventBus registration is set up.
			finish();
		} else {
			mAdapter = new CommunityDoctorListAdapter(mContext, listDatas);
			listview.setAdapter(mAdapter);
			listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {

				@Override
				public void onItemClick(AdapterView<?> parent, View view,
						int position, long id) {
					GetDoctorInfo doctorInfo = (GetDoctorInfo) listview
							.getItemAtPosition(position);
					if (doctorInfo != null) {
						Intent intent = IntentFactory.getDoctorDetailActivity();
						// The detail screen reads a display type and the doctor id under these two
						// keys.
						intent.putExtra(
								"DOCTOR_DETAIL_TYPE_KEY",
								2);
						intent.putExtra(
								"DOCTOR_DETAIL_DOCTOR_ID_KEY",
								doctorInfo.doctorId);
						startActivity(intent);
					}
				}
			});
			doHttpAskGetDoctor();
			// Registration happens only on the valid-id path.
			EventBus.getDefault().register(this);
		}
		
	}
	
	@Override
	protected void onDestroy() {
		EventBus.getDefault().unregister(this);
		super.onDestroy();
	}
	
	/**
	 * 功能描述：切换fragment是要关闭
	 * @param event
	 */
	public void onEventMainThread(SwitchFramentEvent event) {
		finish();
	}

	/**
	 * 功能描述：获取医生列表
	 */
	private void doHttpAskGetDoctor(){
		// The loading indicator is dismissed first thing in the callback, whatever the outcome.
		showLoading();
		YktHttp.askGetDoctor(app.getAreaId(), departId).setCacheSaveListener(new JsonCacheSaveHandler()).setCacheGetListener(new JsonCacheGetHandler(3600L)).doHttp(GetDoctorResult.class, new JsonHttpHandler() {
			@Override
			public void httpCallBack(Object resultObject, String resultString,
					int status) {
				dismissLoading();
				GetDoctorResult result = (GetDoctorResult) resultObject;
				// Only `ret == 1` replaces the list contents; any other value or a null result
				// leaves the current entries shown.
				if (result != null && result.ret == 1) {
					listDatas.clear();
					listDatas.addAll(result.doctorList);
					mAdapter.notifyDataSetChanged();
				}
			}
		});
		
	}
	
	
	@Override
	public void onMenuTopClick(View v, int vID) {
		// Only the top bar's left button is handled, and it closes the screen.
		if (vID == R.id.menutop_left) {
			finish();
		}
	}
	
	
}
