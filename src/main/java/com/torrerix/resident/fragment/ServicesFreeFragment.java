/*
 * Shows a grid of free services, read from the bundle as a serialized ServiceItemBean list, and
 * opens the matching screen when an item is tapped. Each grid button carries its list index as its
 * view tag. The click listener uses that index to pick the bean. It opens the family-doctor screen
 * for the service named "家庭医生" and the pre-service screen with the service id for any other
 * service.
 */
package com.torrerix.resident.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;

import base.library.baseioc.annotation.InjectFragment;
import base.library.baseioc.annotation.util.InjectUtil;

import com.torrerix.common.service.ServiceItemBean;
import com.torrerix.config.ConfigApplication;
import com.torrerix.config.IntentFactory;
import com.torrerix.resident.R;
import com.torrerix.resident.adapter.ServiceFreeAdapter;

import config.ui.AppFragment;

import java.util.ArrayList;

@InjectFragment(isRefresh = true)
public class ServicesFreeFragment extends AppFragment {

	private ArrayList<ServiceItemBean> list;
	private final ConfigApplication app=ConfigApplication.getApplication();
	@SuppressLint("InflateParams")
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
							 Bundle savedInstanceState) {
		mView = inflater.inflate(R.layout.services_free_frg, null);
		// The key comes from InjectUtil.getBeanListKey for the bean class, so the sender must
		// store the list under that same key.
		list = (ArrayList<ServiceItemBean>) mBundle
				.getSerializable(InjectUtil
						.getBeanListKey(ServiceItemBean.class));
		gridview_free = (GridView)mView.findViewById(R.id.gridview_free);
		// The adapter receives the shared click listener, so item taps arrive there and not
		// through a grid item listener.
		gridview_free.setAdapter(new ServiceFreeAdapter(mContext,list,gridViewClickListener));
		return mView;
	}

	private GridView gridview_free;

	private final View.OnClickListener gridViewClickListener=new View.OnClickListener() {
		
		@Override
		public void onClick(View v) {
			// Every tap is ignored unless app.isUserLogin returns true.
			if(!app.isUserLogin(mContext)){
				return;
			}
			int vID=v.getId();
			if(vID==R.id.lv_layout_container){//按钮容器
				// The tag holds the item's position in list, so for example tag 2 selects
				// list.get(2).
				int index=(Integer)v.getTag();
				ServiceItemBean bean= list.get(index);
				if("家庭医生".equals(bean.serviceName)){
					//跳转到签约家庭医生界面
					startActivity(IntentFactory.getFamilyDoctorActivity());
				}else{
					Intent intent=IntentFactory.getResidentPreServiceActivity();
					// The receiving screen reads the service id from the "SERVICE_ID_KEY" extra.
					intent.putExtra("SERVICE_ID_KEY", bean.serviceId);
					startActivity(intent);
				}
			}
		}
	};
	
}
