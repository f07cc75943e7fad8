/*
 * Shows one department handed over by the caller: its doctors in a list and its HTML introduction
 * in a text view. onCreate reads the department bean from the intent; without it the screen shows
 * a toast and closes, otherwise it binds the bean's doctor list, opens a doctor detail screen on
 * tap and renders the introduction. The top-menu left button closes the screen.
 */
package com.torrerix.resident.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import base.library.baseioc.annotation.InjectLayer;
import base.library.baseioc.annotation.view.InjectView;
import base.view.menutopview.MenuTopListener;

import baseconfig.tools.ToastUtil;

import com.torrerix.common.areasite.DoctorListBean;
import com.torrerix.common.areasite.HospitalDepartListBean;
import com.torrerix.config.IntentFactory;
import com.torrerix.resident.R;
import com.torrerix.resident.adapter.DepartDoctorListAdapter;

import config.ui.BaseAppActivity;

@InjectLayer(R.layout.areasite_depart_info_activity_lay)
public class AreaSiteDepartInfoActivity extends BaseAppActivity implements MenuTopListener {
	
	/**
	 * Extra key callers use to put the serializable department bean into the intent;
	 * AreaSiteInfoActivity uses this same constant when it starts this screen.
	 */
	public static final String AREA_SITE_DEPART_ITEM_KEY = "AREA_SITE_DEPART_ITEM_KEY";
	
	@InjectView( id = R.id.departIntr )
	TextView departIntr;
	
	@InjectView( id = R.id.doctorList )
	ListView doctorList;
	
	private DepartDoctorListAdapter mAdapter;
	
	private HospitalDepartListBean departInfo;
	
	@Override
	protected void onCreate( Bundle savedInstanceState ) {
		super.onCreate( savedInstanceState );
		mymenutop.setCenterText( "科室" );
		
		departInfo = (HospitalDepartListBean)getIntent().getSerializableExtra( AREA_SITE_DEPART_ITEM_KEY );
		// finish() does not end onCreate, so the else branch is what keeps a missing extra from
		// reaching departInfo.doctorList below.
		if ( departInfo == null ) {
			ToastUtil.makeShortToast( mContext, "数据异常" );
			finish();
		} else {
			mAdapter = new DepartDoctorListAdapter( mContext, departInfo.doctorList );
			doctorList.setAdapter( mAdapter );
			doctorList.setOnItemClickListener( new AdapterView.OnItemClickListener() {

				@Override
				public void onItemClick( android.widget.AdapterView<?> parent,
						View view, int position, long id ) {
					DoctorListBean item = (DoctorListBean)doctorList.getItemAtPosition( position );
					if ( item != null ) {
						Intent intent = IntentFactory.getDoctorDetailActivity();
						intent.putExtra( "DOCTOR_DETAIL_DOCTOR_ID_KEY", item.userId );
						// The same two extras, with type 4, are sent by the doctor tap in
						// AreaSiteInfoActivity.
						intent.putExtra( "DOCTOR_DETAIL_TYPE_KEY", 4 );
						mContext.startActivity( intent );
					}
				}
			} );
			// A null or empty introduction leaves the text view as the layout defines it;
			// otherwise the HTML is turned into styled text.
			if ( !TextUtils.isEmpty( departInfo.departIntro ) ) {
				departIntr.setText( Html.fromHtml( departInfo.departIntro ) );
			}
		}
	}

	@Override
	public void onMenuTopClick(View v, int vID) {
		if ( vID == R.id.menutop_left ) {
			finish();
		}
	}

}
