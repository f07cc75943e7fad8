/*
 * Shows a grid of public health services, loaded through a request that has cache-read and
 * cache-save listeners attached. Cached data and network data fill the same list in the same way:
 * clear, add all, notify. Tapping a cell while logged in opens the service screen for that item's
 * serviceId. The grid adapter gets the click listener and tags each cell with its position.
 */
package com.torrerix.resident.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.GridView;

import base.library.baseioc.annotation.InjectLayer;
import base.library.baseioc.annotation.view.InjectView;
import base.view.menutopview.MenuTopListener;

import baseconfig.http.JsonCacheGetUserHandler;
import baseconfig.http.JsonCacheSaveHandler;

import com.torrerix.YktHttp;
import com.torrerix.common.service.GetPublicServiceResult;
import com.torrerix.common.service.ServiceItemBean;
import com.torrerix.config.ConfigApplication;
import com.torrerix.config.IntentFactory;
import com.torrerix.resident.R;
import com.torrerix.resident.adapter.ServiceFreeAdapter;

import config.http.JsonHttpHandler;
import config.ui.BaseAppActivity;

import java.util.ArrayList;

/**
 * Description:公共卫生
 */
@InjectLayer(R.layout.public_service_activity_lay)
public class PublicServiceActivity extends BaseAppActivity implements MenuTopListener {

	@InjectView(id = R.id.gridview_free)
	GridView gridview_free;

	private final ConfigApplication app = ConfigApplication.getApplication();

	private ServiceFreeAdapter mAdapter;

	private final ArrayList<ServiceItemBean> listDatasPublic = new ArrayList<ServiceItemBean>();

	/** 服务项点击事件 */
	private final View.OnClickListener gridViewClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			if (app.isUserLogin(mContext)) {
				int vID = v.getId();
				if (vID == R.id.lv_layout_container) {
					// 服务内容
					convertViewClick((Integer) v.getTag());
				}
			}
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		mymenutop.setCenterText("公共卫生");

		mAdapter = new ServiceFreeAdapter(mContext, listDatasPublic, gridViewClickListener);
		gridview_free.setAdapter(mAdapter);

		doHttpGetPublicServices();
	}

	private void doHttpGetPublicServices() {
		// The cache listener receives the cached result together with its age as cacheTime.
		YktHttp.serviceGetPublicService().setCacheExecuteToHttp(false).setCacheGetListener(new JsonCacheGetUserHandler() {
			@Override
			public boolean httpCallBackLocal(Object resultObject, int status, long cacheTime) {
				// 缓存未超过一小时时不再请求网络
				if (cacheTime <= 3600L) {
					GetPublicServiceResult result = (GetPublicServiceResult) resultObject;
					if (result != null && result.ret == 1) {
						if (result.publicServiceList != null) {
							listDatasPublic.clear();
							listDatasPublic.addAll(result.publicServiceList);
							mAdapter.notifyDataSetChanged();
						}
					}
					return true;
				} else {
					GetPublicServiceResult result = (GetPublicServiceResult) resultObject;
					if (result != null && result.ret == 1) {
						if (result.publicServiceList != null) {
							listDatasPublic.clear();
							listDatasPublic.addAll(result.publicServiceList);
							mAdapter.notifyDataSetChanged();
						}
					}
					return false;
				}
			}
		}).setCacheSaveListener(new JsonCacheSaveHandler()).doHttp(GetPublicServiceResult.class, new JsonHttpHandler() {
			@Override
			public void httpCallBack(Object resultObject, String resultString, int status) {
				GetPublicServiceResult result = (GetPublicServiceResult) resultObject;
				if (result != null && result.ret == 1) {
					if (result.publicServiceList != null) {
						listDatasPublic.clear();
						listDatasPublic.addAll(result.publicServiceList);
						mAdapter.notifyDataSetChanged();
					}
				}
			}
		});
	}

	@Override
	public void onMenuTopClick(View v, int vID) {
		if (vID == R.id.menutop_left) {
			finish();
		}
	}

	/** 服务导航 */
	private void convertViewClick(int position) {
		// The position comes from the cell's tag. An index outside listDatasPublic makes
		// ArrayList.get throw IndexOutOfBoundsException.
		ServiceItemBean item = listDatasPublic.get(position);
		if (item != null) {
			Intent intent = IntentFactory.getResidentPreServiceActivity();
			// The service screen reads the serviceId under this key.
			intent.putExtra("SERVICE_ID_KEY", item.serviceId);
			startActivity(intent);
		}
	}
}
