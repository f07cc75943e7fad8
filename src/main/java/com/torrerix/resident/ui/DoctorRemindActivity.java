/*
 * Lists public-health reminders for the current user, with pull-to-refresh and load-more in pages
 * of 20. The first load and refresh call the list request with an empty lastId, which clears
 * dataList before adding. Load-more passes the last loaded item's remindId to fetch the next page.
 * Tapping an item opens its detail and, if it is unread, marks it read both on the server and in
 * the list.
 */
package com.torrerix.resident.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;

import base.library.baseioc.annotation.InjectLayer;
import base.library.baseioc.annotation.view.InjectView;
import base.library.baseioc.https.config.JsonHttpListener;
import base.view.menutopview.MenuTopListener;
import base.view.xlistview.XListView;

import com.torrerix.YktHttp;
import com.torrerix.common.CommonResult;
import com.torrerix.common.remind.RemindListBean;
import com.torrerix.common.remind.RemindListResult;
import com.torrerix.config.ConfigApplication;
import com.torrerix.config.IntentFactory;
import com.torrerix.resident.R;
import com.torrerix.resident.adapter.DoctorRemindListAdapter;

import config.ui.BaseAppActivity;

import java.util.ArrayList;

@InjectLayer(R.layout.xlist_common_lay_nodivider)
public class DoctorRemindActivity extends BaseAppActivity implements MenuTopListener, XListView.IXListViewListener {
	@InjectView(id=R.id.converList) XListView converList;
	
	private DoctorRemindListAdapter mAdapter;
	
	private final ConfigApplication app = ConfigApplication.getApplication();
	
	/**
	 * Backing list for mAdapter, shared by refresh, paging and the click handler.
	 */
	private final ArrayList<RemindListBean> dataList = new ArrayList<RemindListBean>();
	
	@Override protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mymenutop.setCenterText("公共卫生提醒");
		mAdapter = new DoctorRemindListAdapter(mContext, dataList);
		converList.setAdapter(mAdapter);
		converList.setPullLoadEnable(true);
		converList.setPullRefreshEnable(true);
		converList.setXListViewListener(this);
		converList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				RemindListBean bean = (RemindListBean) converList.getItemAtPosition(position);
				if(bean != null) {
					Intent intent = IntentFactory.getDoctorRemindDetailActivity();
					intent.putExtra("DOCTOR_REMIND_ITEM_KEY", bean);
					startActivity(intent);
					// Status 0 means unread. The mark-read request sends status "1" and the local
					// flag flips at once, so the row redraws as read without waiting for the
					// response.
					if(bean.status == 0) {  //标记已读
						doHttpSignModifyDoctorRemind(bean.remindId+"", "1");
						bean.status = 1;
						mAdapter.notifyDataSetChanged();
					}
				}
			}
		});
		doHttpSignGetDoctorRemind("");
	}
	
	/** 标记已读 */
	private void doHttpSignModifyDoctorRemind(String remindId, String status) {
		YktHttp.signModifyDoctorRemind(remindId, app.getUserID(), status).doHttp(CommonResult.class, new JsonHttpListener() {
			@Override public boolean httpCallBackFilter(String jsObject, int code) {
				return false;
			}
			
			// Empty callback: the result of the mark-read request is not checked.
			@Override public void httpCallBack(Object result, String jsObject, int code) {
			}
		});
	}
	
	private void doHttpSignGetDoctorRemind(final String lastId) {
		YktHttp.signGetDoctorRemind(app.getUserID(), lastId, "20").doHttp(RemindListResult.class, new JsonHttpListener() {
			
			@Override public boolean httpCallBackFilter(String jsObject, int code) {
				return false;
			}
			
			@Override public void httpCallBack(Object result, String jsObject, int code) {
				RemindListResult remindListResult = (RemindListResult) result;
				if(remindListResult != null && remindListResult.ret == 1) {
					if(remindListResult.remindList != null) {
						// An empty lastId marks a refresh, so old rows are dropped; paging appends
						// instead.
						if(TextUtils.isEmpty(lastId)) dataList.clear();
						dataList.addAll(remindListResult.remindList);
						mAdapter.notifyDataSetChanged();
						// A page shorter than 20 means no more data. For example, 13 items turns
						// load-more off, while exactly 20 keeps it on.
						if(remindListResult.remindList.size() < 20) converList.setCanLoading(false);
						else converList.setCanLoading(true);
					}
				}
				// Runs on every callback, including failed or ret != 1 responses, so the pull
				// indicators stop.
				converList.stopRefreshAndLoading();
			}
		});
	}
	
	@Override public void onMenuTopClick(View v, int vID) {
		if(vID == R.id.menutop_left) finish();
	}
	@Override public void onRefresh() {
		doHttpSignGetDoctorRemind("");
	}
	@Override public void onLoadMore() {
		// The paging cursor is the last loaded item's remindId; with an empty list no request is
		// made.
		if(dataList.size() > 0) doHttpSignGetDoctorRemind(dataList.get(dataList.size() - 1).remindId+"");
	}

}
