/*
 * Shows the self-assessment test categories fetched from the server and opens a web test screen
 * for the tapped one. The list comes from one HTTP request, made in onCreate and again whenever
 * the test screen returns RESULT_OK for request code 301, so a finished test shows in the
 * refreshed list. The adapter and the click listener share dataList. A successful response refills
 * that list and also sets testUrl, which the click listener uses to build each test's address.
 */
package com.torrerix.resident.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import base.library.baseioc.annotation.InjectLayer;
import base.library.baseioc.annotation.view.InjectView;
import base.library.baseioc.iocutil.BaseUtil;
import base.view.menutopview.MenuTopListener;
import baseconfig.tools.ToastUtil;

import com.torrerix.YktHttp;
import com.torrerix.common.bundle.WebUrlInfo;
import com.torrerix.common.healthself.HealthLiteracyItemBean;
import com.torrerix.common.healthself.HealthLiteracyListResult;
import com.torrerix.config.ConfigApplication;
import com.torrerix.config.IntentFactory;
import com.torrerix.resident.R;
import com.torrerix.resident.adapter.HealthSelfTestAdapter;

import config.http.JsonHttpHandler;
import config.ui.BaseAppActivity;

import java.util.ArrayList;

/** 
 * @说明:自评自测
 */
@InjectLayer(R.layout.common_listview_lay_nodivider)
public class HealthSelfTestActivity extends BaseAppActivity implements MenuTopListener {

	@InjectView(id = R.id.listview)
	ListView listview;

	/**
	 * Supplies the user id for both the list request and the test URL.
	 */
	private final ConfigApplication app = ConfigApplication.getApplication();

	private HealthSelfTestAdapter mAdapter;
	/**
	 * The adapter keeps this exact list instance, so the list is cleared and refilled in place,
	 * never reassigned; notifyDataSetChanged then redraws the rows.
	 */
	private final ArrayList<HealthLiteracyItemBean> dataList = new ArrayList<HealthLiteracyItemBean>();

	// 列表接口返回的测试URL，点击条目时拼接参数使用
	private String testUrl;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mymenutop.setCenterText("自评自测");

		mAdapter = new HealthSelfTestAdapter(mContext, dataList);
		listview.setAdapter(mAdapter);
		listview.setOnItemClickListener(mItemClickListener);
		doHttpHealthGgetHealthLiteracyList();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// 301 is the request code the item click uses; results for other codes are ignored, and a
		// cancelled test leaves the list as it was.
		if (requestCode == 301) {
			if (resultCode == RESULT_OK) {// 解决测试完成后Listview的刷新显示
				doHttpHealthGgetHealthLiteracyList();
			}
		}
	}

	// 注册条目事件
	private final AdapterView.OnItemClickListener mItemClickListener = new AdapterView.OnItemClickListener() {
		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
			HealthLiteracyItemBean item = dataList.get(position);
			if (item != null) {
				WebUrlInfo mWebUrlInfo = new WebUrlInfo().setTitle(item.typeName);
				// The parameters are appended with "&" directly after testUrl; for example testUrl
				// "…?x=1", user id 42 and typeId 3 give "…?x=1&userid=42&answerType=3".
				String url = testUrl + "&userid=" + app.getUserID() + "&answerType=" + item.typeId;
				mWebUrlInfo.setUrl(url);
				Intent intent = IntentFactory.getHealthSelfTestWebActivity();
				// Both objects travel in the intent: the web screen reads WebUrlInfo for its title
				// and URL, and the item for its cover image.
				BaseUtil.serializablePut(intent, mWebUrlInfo);
				BaseUtil.serializablePut(intent, item);
				startActivityForResult(intent, 301);
			}
		}
	};

	@Override
	public void onMenuTopClick(View v, int vID) {
		if (vID == R.id.menutop_left) {
			finish();
		}
	}

	// ================================================Http操作-区域=======================================================
	/**
	 * 获取素质列表
	 */
	private void doHttpHealthGgetHealthLiteracyList() {
		showLoading();
		// The response is parsed into HealthLiteracyListResult before httpCallBack runs, and the
		// loading dialog shown above is always dismissed there.
		YktHttp.healthGetHealthLiteracyList(app.getUserID(), "0").doHttp(HealthLiteracyListResult.class, new JsonHttpHandler() {
			@Override
			public void httpCallBack(Object resultObject, String resultString, int statusCode) {
				dismissLoading();
				HealthLiteracyListResult result = (HealthLiteracyListResult) resultObject;
				// A null result, a ret other than 1, or a missing typeList counts as failure; the
				// old rows and testUrl stay untouched.
				if (result == null || result.ret != 1 || result.typeList == null) {
					ToastUtil.makeShortToast(mContext, "获取列表失败，请稍后重试");
				} else {
					// Clearing first means rows are replaced, not appended, on each refresh.
					dataList.clear();
					testUrl = result.testUrl;
					dataList.addAll(result.typeList);
					mAdapter.notifyDataSetChanged();
				}
			}
		});
	}

	// endregion
}
