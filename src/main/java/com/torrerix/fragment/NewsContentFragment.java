/*
 * Loads a page described by a WebUrlInfo from the fragment's bundle into a WebView, by POST with a
 * byte body or by GET with a query string appended. JavaScript and DOM storage are on, and the
 * text size toggles between normal and largest; the choice is kept in app data so the next
 * onCreateView restores it. MyWebViewClient registers a JSWebHandler for each handler name in the
 * WebUrlInfo. A bridge message that parses as a JSNewsInfo with a nonzero newsId opens the news
 * info activity and finishes the current one. Each move gesture on the page posts a hide
 * NewsContentEvent.
 */
package com.torrerix.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;

import base.library.baseioc.iocutil.BaseUtil;
import base.view.jsbridge.JBWebViewClient;

import com.alibaba.fastjson.JSON;
import com.torrerix.CommonApplication;
import com.torrerix.CommonIntentFactory;
import com.torrerix.common.bundle.WebUrlInfo;
import com.torrerix.common.eventbus.NewsContentEvent;
import com.torrerix.common.jsbridge.JSNewsInfo;
import com.torrerix.common.news.NewsListBean;
import com.torrerix.library.R;

import config.ui.AppFragment;

import de.greenrobot.event.EventBus;

/**
 * 通用的web页面
 * 
 */
public class NewsContentFragment extends AppFragment {
	/**
	 * App-data key that stores "big" or "normal".
	 */
	private static final String WEBVIEW_FONT_SIZE_KEY = "WEBVIEW_FONT_SIZE_KEY";
	private final CommonApplication app = CommonApplication.getApplication_2();

	private WebView mywebview;
	private JBWebViewClient webViewClient;
	/**
	 * Only "big" selects the largest size; null or any other value gives normal.
	 */
	private String fontType;

	/**
	 * Bound to the looper of the thread that builds the fragment; bridge callbacks post to it
	 * before parsing and starting activities.
	 */
	private final Handler mHandler = new Handler();
	private WebUrlInfo mWebUrlInfo;

	@SuppressLint("InflateParams")
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		mView = inflater.inflate(R.layout.common_webview, null);

		mywebview = (WebView) mView.findViewById(R.id.common_webview);
		fontType = app.getData(WEBVIEW_FONT_SIZE_KEY);
		// Must be set before setWebView, because the MyWebViewClient constructor reads it for
		// handler names.
		mWebUrlInfo = BaseUtil.serializableGet(mBundle, WebUrlInfo.class);
		setWebView();
		showWebInfo();
		return mView;
	}

	/** 显示传过来的webUrlInfo */
	private void showWebInfo() {
		mWebUrlInfo = BaseUtil.serializableGet(mBundle, WebUrlInfo.class);
		// A POST goes out even when parseWebPostParams returns null, just with a null body.
		if (mWebUrlInfo.isPost()) {
			byte[] postdata = mWebUrlInfo.parseWebPostParams();
			if (postdata != null) {
				mywebview.postUrl(mWebUrlInfo.getUrl(), postdata);
			} else {
				mywebview.postUrl(mWebUrlInfo.getUrl(), null);
			}
		} else {
			// For GET, the value of parseWebGetParams is appended straight to the URL.
			mywebview.loadUrl(mWebUrlInfo.getUrl() + mWebUrlInfo.parseWebGetParams());
		}
	}

	@Override
	public void onPause() {
		super.onPause();
		mywebview.onPause();
	}

	@Override
	public void onResume() {
		super.onResume();
		mywebview.onResume();
	}
	
	@SuppressLint("SetJavaScriptEnabled")
	private void setWebView(){
		WebSettings wSet = mywebview.getSettings();
		wSet.setJavaScriptEnabled(true);
		wSet.setDomStorageEnabled(true);// 开启本地存储
		// Cached content is used whenever present, even if expired, and the network only on a
		// cache miss.
		wSet.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);

		if ("big".equals(fontType)) {
			mywebview.getSettings().setTextSize(WebSettings.TextSize.LARGEST);
		} else {
			mywebview.getSettings().setTextSize(WebSettings.TextSize.NORMAL);
		}

		WebChromeClient wcc = new WebChromeClient() {
			@Override
			public void onReceivedTitle(WebView view, String title) {
				super.onReceivedTitle(view, title);
				TextUtils.isEmpty(title);
			}
		};
		mywebview.setWebChromeClient(wcc);
		webViewClient = new MyWebViewClient(mywebview);
		mywebview.setWebViewClient(webViewClient);
		
		mywebview.setOnTouchListener(new View.OnTouchListener() {
			@SuppressLint("ClickableViewAccessibility")
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				if (event.getAction() == MotionEvent.ACTION_MOVE) {
					// 滑动时关闭
					NewsContentEvent immStatusEvent = new NewsContentEvent();
					immStatusEvent.isHidden = true;
					EventBus.getDefault().post(immStatusEvent);
				}
				return false;
			}
		});
	}

	/**
	 * Toggles the size and saves it at once, so the app data and the WebView stay in step.
	 */
	public void setFontType() {
		if ("big".equals(fontType)) {
			mywebview.getSettings().setTextSize(WebSettings.TextSize.NORMAL);
			fontType = "normal";
			app.setData(WEBVIEW_FONT_SIZE_KEY, "normal");
		} else {
			mywebview.getSettings().setTextSize(WebSettings.TextSize.LARGEST);
			fontType = "big";
			app.setData(WEBVIEW_FONT_SIZE_KEY, "big");
		}
	}

	/** 处理js发来的数据 */
	class JSWebHandler implements JBWebViewClient.WVJBHandler {
		private final String handlerName;

		public JSWebHandler(String handlerName) {
			this.handlerName = handlerName;
		}

		@Override
		public void request(final Object data,
				JBWebViewClient.WVJBResponseCallback callback) {
			// The response callback is never used; the work is posted to mHandler.
			mHandler.post(new Runnable() {
				@Override
				public void run() {
					JSNewsInfo newsJSInfo = null;
					// Malformed or non-matching data leaves newsJSInfo null and the message is
					// dropped.
					try {
						newsJSInfo = JSON.parseObject(data.toString(),
								JSNewsInfo.class);
					} catch (Exception e) {
					}
					if (newsJSInfo == null) {
						return;
					}
					
					startNewInfoActivity(newsJSInfo);
				}
			});
		}
	}
	/** 跳转到咨询界面 */
	private void startNewInfoActivity(final JSNewsInfo newsJSInfo) {
		// A newsId of 0 counts as no target.
		if (newsJSInfo == null || 0 == newsJSInfo.newsId) {
			return;
		}
		Intent intent = CommonIntentFactory.getNewsInfoActivity(mContext);
		NewsListBean tempNewsInf = new NewsListBean();
		tempNewsInf.newsId = newsJSInfo.newsId;
		BaseUtil.serializablePut(intent, tempNewsInf);
		startActivity(intent);
		// Finishing the host activity leaves the newly opened news screen in its place.
		getActivity().finish();
	}

	class MyWebViewClient extends JBWebViewClient {
		public MyWebViewClient(WebView webView) {
			// The base class gets a JSWebHandler with an empty name as its default handler.
			super(webView, new JSWebHandler(""));
			
			// With no WebUrlInfo or no handler list, only that default handler is set.
			if (mWebUrlInfo == null || mWebUrlInfo.getJsHandlers() == null) {
				return;
			}
			
			for (String handlerName : mWebUrlInfo.getJsHandlers()) {
				registerHandler(handlerName, new JSWebHandler(handlerName));
			}
		}

		@Override
		public void onPageFinished(WebView view, String url) {
			super.onPageFinished(view, url);
		}

		@Override
		public boolean shouldOverrideUrlLoading(WebView view, String url) {
			return super.shouldOverrideUrlLoading(view, url);
		}

	}

}
