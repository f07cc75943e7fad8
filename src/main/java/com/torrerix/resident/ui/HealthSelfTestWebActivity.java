/*
 * Runs one self-test as a web page, launched from the category list. A cover image with a start
 * button is shown first, and the WebView only becomes visible after that button is tapped. Web
 * loading and the JS bridge come from HealthSelfWebJSActivity: this class sets its own layout, so
 * isLoadUserLayout returns true and the WebView is handed over through setWebView. Messages from
 * the page arrive in JSWebCallBack and are routed by dataType: close with RESULT_OK, open a share
 * panel, or load another URL.
 */
package com.torrerix.resident.ui;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;

import base.library.baseioc.annotation.view.InjectAll;
import base.library.baseioc.annotation.view.InjectView;
import base.library.baseioc.iocutil.BaseUtil;
import base.library.basetools.picasso.PicassoUtil;
import base.view.menutopview.MenuTopListener;

import baseconfig.tools.debug.MLog;

import com.alibaba.fastjson.JSON;
import com.squareup.picasso.Picasso;
import com.torrerix.common.bundle.WebUrlInfo;
import com.torrerix.common.healthself.HealthLiteracyItemBean;
import com.torrerix.common.jsbridge.JSHealthTestShare;
import com.torrerix.common.jsbridge.JSOpenUrlInfo;
import com.torrerix.common.jsbridge.JSTypeResult;
import com.torrerix.library.umeng.UmengShare;
import com.torrerix.resident.R;

/** 
 * @说明:健康素质列表条目点击进入WebActivity
 */
public class HealthSelfTestWebActivity extends HealthSelfWebJSActivity implements MenuTopListener {

	@InjectAll
	Views views;

	private HealthLiteracyItemBean item;
	private WebUrlInfo mWebUrlInfo;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Must run before setWebView, because views.common_webview comes from this layout.
		setInitContentView(R.layout.health_self_test_web_activity_lay);
		// This both configures the WebView and starts loading the URL taken from the launch
		// bundle.
		setWebView(views.common_webview);
		mWebUrlInfo = BaseUtil.serializableGet(mBundle, WebUrlInfo.class);
		views.begigBtn.setOnClickListener(mClickListener);
		item = BaseUtil.serializableGet(mBundle, HealthLiteracyItemBean.class);
		// The cover is only replaced when the item exists and its URL passes the Picasso check;
		// otherwise the layout's own image stays.
		if (item != null && PicassoUtil.isAvailablePicassoUrl(item.maxPicUrl)) {
			Picasso.with(mContext).load(item.maxPicUrl).placeholder(R.drawable.test).into(views.bgImgView);
		}

	}

	private final View.OnClickListener mClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			// Swaps the cover for the page; the page has already been loading in the hidden
			// WebView.
			if (v.getId() == R.id.begigBtn) {
				views.firstView.setVisibility(View.GONE);
				views.common_webview.setVisibility(View.VISIBLE);
			}
		}
	};

	@Override
	public void onMenuTopClick(View v, int vID) {
		if (vID == R.id.menutop_left) {
			finish();
		}
	}

	// =================================================JS交互实现区域=======================================================
	@Override
	public boolean isLoadUserLayout() {
		// true makes the base onCreate skip its common layout, leaving the WebView to be supplied
		// here.
		return true;
	}

	@Override
	public String JSWebCallBack(String handlerName, Object data) {
		// This string is sent back to the page through the bridge callback; only a failed parse
		// turns it into "fail".
		String result = "success";
		String dataString = data.toString();
		MLog.i(dataString);
		// The same JSON is parsed twice: first to read dataType, then again into the class that
		// branch needs.
		JSTypeResult typeResult = JSON.parseObject(dataString, JSTypeResult.class);
		if (typeResult == null) {
			result = "fail";
		} else {
			if (typeResult.dataType == 0) {// 返回列表并通知刷新
				// RESULT_OK is what makes the list screen refetch its data.
				setResult(RESULT_OK);
				finish();
			} else if (typeResult.dataType == 1) {// 打开分享
				JSHealthTestShare share = JSON.parseObject(dataString, JSHealthTestShare.class);
				// Only the link comes from the page; the title and description shared are fixed.
				UmengShare.openShareAction(this, "国家健康促进智能网络平台", null, "居民掌上健康素养测试，测评分为11个模块，每个模块6道选择题，涵盖健康素养66条全部基本知识和理念、健康生活方式与行为、基本技能...", share.htmlUrl);
			} else if (typeResult.dataType == 2) {
				JSOpenUrlInfo urlInfo = JSON.parseObject(dataString, JSOpenUrlInfo.class);
				// loadUrl ignores a null address.
				loadUrl(urlInfo.htmlUrl);
			}
		}
		return result;
	}

	// endregion
	class Views {
		@InjectView(id = R.id.begigBtn)
		ImageView begigBtn;
		@InjectView(id = R.id.bgImgView)
		ImageView bgImgView;
		@InjectView(id = R.id.common_webview)
		WebView common_webview;
		@InjectView(id = R.id.firstView)
		FrameLayout firstView;

	}

}
