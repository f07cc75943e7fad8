/*
 * Lists the current user's public health reminders, paged 20 at a time by the remindId of the last
 * row. Tapping a reminder that has a content URL opens it in the web activity. If the reminder is
 * still unread (status 0), it is also reported as read to the server and marked read locally. The
 * first load and pull-to-refresh use an empty cursor, which replaces the list. Load-more appends.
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
import base.library.baseioc.iocutil.BaseUtil;
import base.view.menutopview.MenuTopListener;
import base.view.xlistview.XListView;

import com.torrerix.YktHttp;
import com.torrerix.common.CommonResult;
import com.torrerix.common.bundle.WebUrlInfo;
import com.torrerix.common.remind.RemindListBean;
import com.torrerix.common.remind.RemindListResult;
import com.torrerix.config.ConfigApplication;
import com.torrerix.config.IntentFactory;
import com.torrerix.resident.R;
import com.torrerix.resident.adapter.PublicServiceRemindListAdapter;

import config.ui.BaseAppActivity;

import java.util.ArrayList;

/**
 * 公共卫生提醒列表
 */
@InjectLayer(R.layout.xlist_common_lay_nodivider)
public class PublicSerivceRemindActivity extends BaseAppActivity implements MenuTopListener,
		XListView.IXListViewListener {
	@InjectView(id = R.id.converList)
	XListView converList;
	private final ConfigApplication app = ConfigApplication.getApplication();
	private PublicServiceRemindListAdapter mAdapter;

	private final ArrayList<RemindListBean> dataList = new ArrayList<RemindListBean>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		mymenutop.setCenterText("公共卫生提醒");

		mAdapter = new PublicServiceRemindListAdapter(mContext, dataList);
		converList.setAdapter(mAdapter);
		converList.setPullLoadEnable(true);
		converList.setPullRefreshEnable(true);
		converList.setXListViewListener(this);
		converList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				RemindListBean item = (RemindListBean) converList.getItemAtPosition(position);
				// Rows without a contentUrl do nothing when tapped.
				if (item != null && !TextUtils.isEmpty(item.contentUrl)) {
					Intent intent = IntentFactory.getJSBridgeWebActivity();
					WebUrlInfo mUrlInfo = new WebUrlInfo().setTitle("公共卫生提醒").setUrl(item.contentUrl);
					BaseUtil.serializablePut(intent, mUrlInfo);
					startActivity(intent);
					// The local status is set to 1 and redrawn right away, without waiting on the
					// server. The modify request's callback ignores its result, so the row stays
					// shown as read even if that request fails.
					if (item.status == 0) {
						// The numeric remindId is turned into a string by concatenation. "1" is
						// the status sent for a read reminder.
						doHttpSignModifyDoctorRemind(item.remindId + "", "1");
						item.status = 1;
						mAdapter.notifyDataSetChanged();
					}
				}
			}
		});

		doHttpSignGetDoctorRemind("");
	}

	/**
	 * 修改提醒状态
	 */
	private void doHttpSignModifyDoctorRemind(final String remindId, String status) {
		YktHttp.signModifyDoctorRemind(remindId, app.getUserID(), status).doHttp(CommonResult.class,
				new JsonHttpListener() {
					@Override
					public boolean httpCallBackFilter(String resultString, int status) {
						return false;
					}

					@Override
					public void httpCallBack(Object resultObject, String resultString, int status) {
					}
				});
	}

	private void doHttpSignGetDoctorRemind(final String lastId) {
		// The arguments are the user id, the cursor and the page size "20", which matches the
		// short-page check below.
		YktHttp.signGetDoctorRemind(app.getUserID(), lastId, "20").doHttp(RemindListResult.class,
				new JsonHttpListener() {
					@Override
					public boolean httpCallBackFilter(String resultString, int status) {
						return false;
					}

					@Override
					public void httpCallBack(Object resultObject, String resultString, int status) {
						RemindListResult result = (RemindListResult) resultObject;
						if (result != null && result.ret == 1) {
							if (result.remindList != null) {
								// An empty lastId means a fresh load, so earlier reminders are
								// cleared before the new page is added.
								if (TextUtils.isEmpty(lastId)) {
									dataList.clear();
								}
								dataList.addAll(result.remindList);
								mAdapter.notifyDataSetChanged();
								// Exactly 20 rows keeps load-more on. A page of, say, 5 switches
								// it off because no further page is expected.
								if (result.remindList.size() < 20) {
									converList.setCanLoading(false);
								} else {
									converList.setCanLoading(true);
								}
							}
						}
						// This runs whatever the outcome, so the refresh or load indicator always
						// stops.
						converList.stopRefreshAndLoading();
					}
				});
	}

	@Override
	public void onMenuTopClick(View v, int vID) {
		if (vID == R.id.menutop_left) {
			finish();
		}
	}

	@Override
	public void onRefresh() {
		doHttpSignGetDoctorRemind("");
	}

	@Override
	public void onLoadMore() {
		// With no items there is no cursor, so load-more asks for the first page.
		if (dataList.size() > 0) {
			// The last row's remindId, as a string, is the cursor for the next page.
			doHttpSignGetDoctorRemind(dataList.get(dataList.size() - 1).remindId + "");
		} else {
			doHttpSignGetDoctorRemind("");
		}
	}
}
