/*
 * Lists the content items of one HealthProObject passed in the fragment's bundle, then scrolls to
 * the position that the adapter's getEnableIndex returns. If the object or its content list is
 * missing, the list stays empty.
 */
package com.torrerix.resident.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import base.library.baseioc.annotation.InjectFragment;
import base.library.baseioc.annotation.view.InjectAll;
import base.library.baseioc.annotation.view.InjectView;
import base.library.baseioc.iocutil.BaseUtil;

import com.torrerix.common.healthcontent.HealthProContent;
import com.torrerix.common.healthcontent.HealthProObject;
import com.torrerix.resident.R;
import com.torrerix.resident.adapter.ServiceHealthContentAdapter;

import config.ui.AppFragment;

import java.util.ArrayList;

@InjectFragment(isRefresh = true)
public class ServiceHealthContentFragment extends AppFragment {

	@InjectAll
	private Views views;

	private HealthProObject mHealthProObject;
	private final ArrayList<HealthProContent> listDatas = new ArrayList<HealthProContent>();
	ServiceHealthContentAdapter contentAdapter;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		mView = inflater.inflate(R.layout.common_listview_lay_nodivider, null);
		initView();
		return mView;
	}

	private void initView() {
		// Injection has to happen first, because views.listview is used further down in this
		// method.
		BaseUtil.initInjectAll(this, mView);

		mHealthProObject = BaseUtil.serializableGet(mBundle, HealthProObject.class);
		if(mHealthProObject !=null && mHealthProObject.objectConList !=null){
			listDatas.addAll(mHealthProObject.objectConList);
		}

		contentAdapter = new ServiceHealthContentAdapter(mContext,listDatas);
		views.listview.setAdapter(contentAdapter);
		
		// The selection is applied 100 ms after the adapter is attached, through the list's
		// message queue, instead of being set directly.
		views.listview.postDelayed(new Runnable() {
			@Override
			public void run() {
				views.listview.setSelection(contentAdapter.getEnableIndex());
			}
		},100);
	}

	/**
	 * initInjectAll binds this holder to the list in the inflated layout.
	 */
	class Views {
		@InjectView(id = R.id.listview)
		ListView listview;
	}
}
