/*
 * Shows health-literacy test categories in a grid and opens a web page for the category that is
 * tapped. The category list and the test page's base URL come from the same server response.
 * Returning from the web page with RESULT_OK reloads the list, so the grid shows changes made
 * there.
 */
package com.torrerix.resident.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;

import base.library.baseioc.annotation.InjectLayer;
import base.library.baseioc.annotation.view.InjectView;
import base.library.baseioc.iocutil.BaseUtil;
import base.view.menutopview.MenuTopListener;

import com.torrerix.YktHttp;
import com.torrerix.common.bundle.WebUrlInfo;
import com.torrerix.common.healthself.HealthLiteracyItemBean;
import com.torrerix.common.healthself.HealthLiteracyListResult;
import com.torrerix.config.ConfigApplication;
import com.torrerix.config.IntentFactory;
import com.torrerix.resident.R;
import com.torrerix.resident.adapter.HealthAccomplishmentTestAdapter;

import config.http.JsonHttpHandler;
import config.ui.BaseAppActivity;

import java.util.ArrayList;

/** 健康素养测试*/
@InjectLayer(R.layout.health_accomplishment_test_activity_lay)
public class HealthAccomplishmentTestActivity extends BaseAppActivity implements MenuTopListener {
	
	@InjectView(id = R.id.gridview) GridView gridview;
	
	/*****************set up menutop********************/
	@Override
	public void onMenuTopClick(View v, int vID) {
		if (vID == R.id.menutop_left) {
			finish() ;
		}
	}

	private final ConfigApplication app = ConfigApplication.getApplication();
	private HealthAccomplishmentTestAdapter mAdapter;
	private final ArrayList<HealthLiteracyItemBean> dataList = new ArrayList<HealthLiteracyItemBean>();
	/**
	 * Set in the same callback that fills dataList, so any item that can be tapped already has the
	 * testUrl from its own response.
	 */
	private String testUrl;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		mymenutop.setCenterText("健康素养测试");
		
		mAdapter = new HealthAccomplishmentTestAdapter(mContext, dataList);
		gridview.setAdapter(mAdapter);
		gridview.setOnItemClickListener(mItemClickListener);
		
		//向服务 请求加载数据
		doHttpHealthGetHealthLiteracyList() ;		
	}
	
	private final AdapterView.OnItemClickListener mItemClickListener = new AdapterView.OnItemClickListener() {
		public void onItemClick(android.widget.AdapterView<?> parent, View view, int position, long id) {
			HealthLiteracyItemBean mItem = dataList.get(position);
			//跳转到H5界面显示
			if (mItem!= null) {
				// The user id and the category's typeId are added to testUrl with "&" separators.
				// A testUrl ending in "x?a=1" gives "x?a=1&userid=...&answerType=..." for the
				// tapped item.
				WebUrlInfo mWebUrlInfo = new WebUrlInfo().setTitle(mItem.typeName).setUrl(testUrl + "&userid="+app.getUserID() +"&answerType="+mItem.typeId) ;
				Intent intent = IntentFactory.getHealthSelfTestWebActivity();
				BaseUtil.serializablePut(intent, mWebUrlInfo);
				// Request code 301 links this launch to the reload in onActivityResult.
				startActivityForResult(intent, 301);
			}
		}
	};
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only a RESULT_OK return reloads; backing out without a result keeps the current grid.
		if (requestCode == 301 && resultCode == RESULT_OK) {
			doHttpHealthGetHealthLiteracyList() ;	
		}
	}
	
	private void doHttpHealthGetHealthLiteracyList(){
		showLoading() ;
		String userId = app.getUserID() ;
		String userType = "1" ;
		YktHttp
		.healthGetHealthLiteracyList(userId, userType)
		.doHttp(HealthLiteracyListResult.class, new JsonHttpHandler() {
			@Override
			public void httpCallBack(Object resultObject, String resultString,int stutus) {
				dismissLoading() ;
				HealthLiteracyListResult result = (HealthLiteracyListResult)resultObject ;
				if (result != null&& result.ret == 1 ) {
					// If the response has no typeList, the old grid and old testUrl are kept.
					// Otherwise both are replaced.
					if (result.typeList != null) {
						dataList.clear() ;
						testUrl = result.testUrl ;
						dataList.addAll(result.typeList) ;
						mAdapter.notifyDataSetChanged();
					}
				}				
			}
		});
	}
}
