/*
 * Shows a grid of departments for the current area and opens the doctor list for the department
 * that is tapped. The department request goes out with cache save and cache read handlers. Results
 * are copied into the list that the adapter already holds. The screen registers with EventBus and
 * closes itself when a `SwitchFramentEvent` arrives.
 */
package com.torrerix.resident.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;

import base.library.baseioc.annotation.InjectLayer;
import base.library.baseioc.annotation.view.InjectView;
import base.library.baseioc.https.config.JsonHttpListener;
import base.view.menutopview.MenuTopListener;

import baseconfig.http.JsonCacheGetHandler;
import baseconfig.http.JsonCacheSaveHandler;

import com.torrerix.YktHttp;
import com.torrerix.common.areasite.HospitalDepartListBean;
import com.torrerix.common.community.HospitalDepartResult;
import com.torrerix.common.eventbusentry.SwitchFramentEvent;
import com.torrerix.config.ConfigApplication;
import com.torrerix.config.IntentFactory;
import com.torrerix.resident.R;
import com.torrerix.resident.adapter.CommunityDepartListAdapter;

import config.ui.BaseAppActivity;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;

/**
 * 类描述： 科室列表
 */
@InjectLayer(R.layout.commmunity_depart_list_activity_lay)
public class CommunityDepartListActivity extends BaseAppActivity implements
		MenuTopListener {
	private final ConfigApplication app = ConfigApplication.getApplication();
	@InjectView(id = R.id.gridview)
	GridView gridview;

	private CommunityDepartListAdapter mAdapter;
	/**
	 * The adapter keeps this same list instance, so the list is refilled in place and never
	 * replaced.
	 */
	private final ArrayList<HospitalDepartListBean> dataList = new ArrayList<HospitalDepartListBean>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mymenutop.setCenterText("科室");
		mAdapter = new CommunityDepartListAdapter(mContext, dataList);
		gridview.setAdapter(mAdapter);
		gridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				HospitalDepartListBean item = (HospitalDepartListBean) gridview
						.getItemAtPosition(position);
				if (item != null) {
					Intent intent = IntentFactory.getCommunityDoctorListActivity();
					// This key matches `CommunityDoctorListActivity.DOCTOR_DEPART_ID`; that screen
					// closes with a toast when the id is empty.
					intent.putExtra("DOCTOR_DEPART_ID", item.departId);
					startActivity(intent);
				}
			}
		});

		doHttpAskGetHospitalDepart();
		// Unregistered in `onDestroy`, so finished instances stop receiving events.
		EventBus.getDefault().register(this);
	}
		
		/**
		 * 功能描述：切换fragment是要关闭
		 * @param event
		 */
		public void onEventMainThread(SwitchFramentEvent event) {
			// EventBus calls this on the main thread for each posted `SwitchFramentEvent`.
			finish();
		}
	
	
	
	@Override
	public void onMenuTopClick(View v, int vID) {
		if (vID == R.id.menutop_left) {
			finish();
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		EventBus.getDefault().unregister(this);
	}
	
	/**
	 * 功能描述：得到科室信息 
	 */
	private void doHttpAskGetHospitalDepart(){
		// The area id comes from the application object; the response can be saved to and read
		// from the cache through the two handlers (with 3600L given to the read handler).
		YktHttp.askGetHospitalDepart(app.getAreaId()).setCacheSaveListener(new JsonCacheSaveHandler()).setCacheGetListener(new JsonCacheGetHandler(3600L)).doHttp(HospitalDepartResult.class, new JsonHttpListener() {
			@Override
			public boolean httpCallBackFilter(String resultString, int status) {
				return false;
			}

			@Override
			public void httpCallBack(Object resultObject, String resultString,
					int status) {
				HospitalDepartResult result = (HospitalDepartResult) resultObject;
				// A null result or list keeps the previous entries, but the grid is still
				// notified.
				if (result != null && result.departList != null) {
					dataList.clear();
					dataList.addAll(result.departList);
				}
				mAdapter.notifyDataSetChanged();
			}
		});
		
	}
}
