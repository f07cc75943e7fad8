/*
 * Lets the user pick one service content item for a given member and service, then hands the pick
 * back to the caller as the activity result. onCreate reads the service id, member id and an
 * optional preselected item from the launch data, then requests the item list over HTTP. The
 * response fills listDatas and goes through setAdapterData into a ServiceObjectStageAdapter.
 * EventBus events from the list change the adapter's selection or open a web page for an item. The
 * save button returns whatever the adapter holds as selected.
 */
package com.torrerix.resident.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ListView;

import base.library.baseioc.annotation.InjectLayer;
import base.library.baseioc.annotation.view.InjectView;
import base.library.baseioc.iocutil.BaseUtil;
import base.view.menutopview.MenuTopListener;

import baseconfig.tools.ToastUtil;

import com.torrerix.YktHttp;
import com.torrerix.common.bundle.WebUrlInfo;
import com.torrerix.common.eventbusentry.ServiceObjectDetailEnvent;
import com.torrerix.common.eventbusentry.ServiceObjectSelectEvent;
import com.torrerix.common.service.GetServiceProConReslut;
import com.torrerix.common.service.ServiceProConItemBean;
import com.torrerix.config.ConfigApplication;
import com.torrerix.config.IntentFactory;
import com.torrerix.resident.R;
import com.torrerix.resident.adapter.ServiceObjectStageAdapter;

import config.http.JsonHttpHandler;
import config.ui.BaseAppActivity;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;

@InjectLayer(R.layout.service_object_select_activity_lay)
public class ServiceObjectSelectActivity extends BaseAppActivity implements MenuTopListener {
	@InjectView(id = R.id.listview)
	ListView listview;

	/**
	 * Service id from the "SERVICE_ID_KEY" extra; sent with userId in the list request.
	 */
	private String mServiceId;
	private String userId;
	/**
	 * One list instance for the whole activity; each successful response clears and refills it
	 * rather than replacing it.
	 */
	private final ArrayList<ServiceProConItemBean> listDatas = new ArrayList<ServiceProConItemBean>();
	/**
	 * Preselected item taken from the launch bundle; applied to the adapter by the first
	 * setAdapterData call and then set to null.
	 */
	private ServiceProConItemBean mServiceProConItemBean;
	private final ConfigApplication app = ConfigApplication.getApplication();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Registering here lets the onEventMainThread handlers receive events. The matching
		// unregister in onDestroy also runs when onCreate finishes early because an id is missing.
		EventBus.getDefault().register(this);
		mymenutop.setCenterText("选择服务");
		mymenutop.setRightText("保存");
		mServiceId = getIntent().getStringExtra("SERVICE_ID_KEY");
		userId = getIntent().getStringExtra("SERVICE_MEMBER_ID_KEY");
		mServiceProConItemBean = BaseUtil.serializableGet(mBundle, ServiceProConItemBean.class);
		// Both ids are required; if either is null or empty, no request is made and the screen
		// closes.
		if (TextUtils.isEmpty(mServiceId) || TextUtils.isEmpty(userId)) {
			ToastUtil.makeShortToast(mContext, "数据异常");
			finish();
		} else {
			doHttpServiceGetServiceProCon();
		}
	}

	@Override
	protected void onDestroy() {
		EventBus.getDefault().unregister(this);
		super.onDestroy();
	}

	/**
	 * Expects the adapter that setAdapterData installs; the event's parentID and itemInfo are
	 * passed straight to it as the new selection.
	 */
	public void onEventMainThread(ServiceObjectSelectEvent event) {
		ServiceObjectStageAdapter mAdapter = (ServiceObjectStageAdapter) listview.getAdapter();
		mAdapter.setSelectData(event.parentID, event.itemInfo);
	}

	public void onEventMainThread(ServiceObjectDetailEnvent event) {
		if (event.itemInfo != null) {
			Intent intent = IntentFactory.getCommon_WebInfoActivity();
			// The item's contentName becomes the page title and its contentInfo becomes the URL to
			// load.
			WebUrlInfo mWebUrlInfo = new WebUrlInfo().setTitle(event.itemInfo.contentName).setUrl(event.itemInfo.contentInfo);
			BaseUtil.serializablePut(intent, mWebUrlInfo);
			startActivity(intent);
		}
	}

	/**
	 * The first call builds the adapter and passes it both the bundle item and the preselection.
	 * Later calls reuse the same adapter and only refresh it.
	 */
	public void setAdapterData() {
		if (listview.getAdapter() == null) {
			final ServiceProConItemBean item = BaseUtil.serializableGet(mBundle, ServiceProConItemBean.class);
			final ServiceObjectStageAdapter mAdapter = new ServiceObjectStageAdapter(mContext, listDatas, item);
			mAdapter.setSelectData(mServiceProConItemBean);
			listview.setAdapter(mAdapter);
		} else {
			ServiceObjectStageAdapter mAdapter = (ServiceObjectStageAdapter) listview.getAdapter();
			mAdapter.setSelectData(mServiceProConItemBean);// 列表数据变动
			mAdapter.notifyDataSetChanged();
		}
		// Cleared after use, so any later call passes null to setSelectData instead of the
		// original preselection.
		mServiceProConItemBean = null;
	}

	@Override
	public void onMenuTopClick(View v, int vID) {
		if (vID == R.id.menutop_left) {
			finish();
		} else if (vID == R.id.menutop_right) {
			ServiceObjectStageAdapter mAdapter = (ServiceObjectStageAdapter) listview.getAdapter();
			if (mAdapter == null) {
				finish();
			} else {
				// With no selection the result is RESULT_OK with no data intent; otherwise the
				// selected item is serialized into the returned intent.
				if (mAdapter.getSelectData() == null) {
					setResult(RESULT_OK);
					finish();
				} else {
					Intent data = new Intent();
					BaseUtil.serializablePut(data, mAdapter.getSelectData());
					setResult(RESULT_OK, data);
					finish();
				}
			}
		}
	}

	private void doHttpServiceGetServiceProCon() {
		YktHttp.serviceGetServiceProCon(userId, mServiceId).doHttp(GetServiceProConReslut.class, new JsonHttpHandler() {
			@Override
			public void httpCallBack(Object resultObject, String resultString, int status) {
				GetServiceProConReslut result = ((GetServiceProConReslut) resultObject);
				// A response counts as success only when it is non-null, ret is 1 and the list is
				// non-null. On any other outcome listDatas keeps its old contents, but
				// setAdapterData still runs, so the list and save button work either way.
				if (result != null && result.ret == 1 && result.serviceProConList != null) {
					listDatas.clear();
					listDatas.addAll(result.serviceProConList);
					setAdapterData();
				} else {
					setAdapterData();
				}
			}
		});
	}
}
