/*
 * Lets the user pick one doctor offered for a given service in a given area, and hands that doctor
 * back to the calling screen as the activity result. onCreate reads the service and area ids from
 * the launching intent and closes the screen at once if either is empty. Otherwise it wires the
 * header, the adapter and the row click listener, then requests the doctor list. The HTTP callback
 * refills listDoctors, which is the list the adapter renders. Tapping a row's checkbox returns
 * that entry; tapping the row itself opens the doctor detail screen.
 */
package com.torrerix.resident.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import base.library.baseioc.annotation.InjectLayer;
import base.library.baseioc.annotation.view.InjectView;
import base.library.baseioc.iocutil.BaseUtil;
import base.view.menutopview.MenuTopListener;

import baseconfig.tools.ToastUtil;

import com.torrerix.YktHttp;
import com.torrerix.common.service.GetServiceDoctorListResult;
import com.torrerix.common.service.ServiceDoctorBean;
import com.torrerix.config.IntentFactory;
import com.torrerix.resident.R;
import com.torrerix.resident.adapter.SelectServiceDoctorAdapter;

import config.http.JsonHttpHandler;
import config.ui.BaseAppActivity;

import java.util.ArrayList;

@InjectLayer(R.layout.common_listview_lay)
public class SelectServiceDoctorListActivity extends BaseAppActivity implements
		MenuTopListener {

	@InjectView(id = R.id.listview)
	ListView listview;

	private String serviceId;
	private String areaId;

	/**
	 * The same list instance is given to the adapter. It is refilled in place with clear/addAll,
	 * so the adapter sees new data after notifyDataSetChanged without being rebuilt.
	 */
	private final ArrayList<ServiceDoctorBean> listDoctors = new ArrayList<ServiceDoctorBean>();
	private SelectServiceDoctorAdapter mAdapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mymenutop.setCenterText("选择医生");

		serviceId = getIntent().getStringExtra("SERVICE_ID_KEY");
		areaId = getIntent().getStringExtra("SERVICE_AREA_ID_KEY");

		// Both ids are needed by the request at 88. If either is missing, the screen toasts and
		// finishes, mAdapter stays null and no request is sent.
		if (TextUtils.isEmpty(serviceId) || TextUtils.isEmpty(areaId)) {
			ToastUtil.makeShortToast(mContext, "数据异常");
			this.finish();
		} else {
			View view = LayoutInflater.from(mContext).inflate(
					R.layout.select_service_doctor_activity_header_lay, null);
			// The header is added before setAdapter, which older Android versions require. It also
			// takes ListView position 0, so every doctor row is shifted down by one.
			listview.addHeaderView(view);
			mAdapter = new SelectServiceDoctorAdapter(mContext, listDoctors,
					mClickListener);
			listview.setAdapter(mAdapter);
			listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
				@Override
				public void onItemClick(AdapterView<?> parent, View view,
						int position, long id) {
					// getItemAtPosition already accounts for the header, e.g. position 1 maps to
					// listDoctors index 0. The header itself was added without data and yields
					// null, which the check below skips.
					ServiceDoctorBean item = (ServiceDoctorBean) listview
							.getItemAtPosition(position);
					if (item != null) {
						Intent intent = IntentFactory.getDoctorDetailActivity();
						intent.putExtra("DOCTOR_DETAIL_DOCTOR_ID_KEY",
								item.doctorId);
						startActivity(intent);
					}
				}
			});

			doHttpServiceGetServiceDoctor();

		}

	}

	/**
	 * 获取服务下的所有医生
	 */
	private void doHttpServiceGetServiceDoctor() {
		// The loading indicator is dismissed in the callback before the result is checked, so it
		// closes on failure too. On a failed or empty response the current list is left unchanged.
		showLoading();
		YktHttp.serviceGetServiceDoctor(serviceId, areaId).doHttp(
				GetServiceDoctorListResult.class, new JsonHttpHandler() {

					@Override
					public void httpCallBack(Object resultObject,
							String resultString, int errorCode) {
						GetServiceDoctorListResult result = (GetServiceDoctorListResult) resultObject;
						dismissLoading();
						if (result != null && result.ret == 1
								&& result.serviceDoctorList != null) {
							listDoctors.clear();
							listDoctors.addAll(result.serviceDoctorList);
							mAdapter.notifyDataSetChanged();
						}
					}

				});

	}

	/**
	 * The adapter attaches this listener to each row's checkbox and reads the view tag as an
	 * Integer index into listDoctors, not as a ListView position, so no header offset applies. The
	 * chosen doctor's selection flag is flipped, the object is put into the result intent and the
	 * screen finishes with RESULT_OK.
	 */
	private final View.OnClickListener mClickListener = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			int vID = v.getId();
			if (vID == R.id.checkBox) {
				int index = (Integer) v.getTag();
				ServiceDoctorBean obj = listDoctors.get(index);
				obj.isSelected = !obj.isSelected;
				v.setSelected(obj.isSelected);
				Intent data = new Intent();
				BaseUtil.serializablePut(data, obj);
				setResult(RESULT_OK, data);
				finish();
			}
		}
	};

	/**
	 * Only the top-left menu button is handled; it closes the screen without setting a result.
	 */
	@Override
	public void onMenuTopClick(View v, int vID) {
		if (vID == R.id.menutop_left) {
			finish();
		}

	}

}
