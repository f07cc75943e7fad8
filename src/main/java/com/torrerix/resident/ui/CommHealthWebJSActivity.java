/*
 * Hosts a WebView for a page whose URL and title come from a `JSOpenUrlInfo` read out of
 * `mBundle`. Settings and clients are set up before the first load. Titles reported by loaded
 * pages replace the toolbar text, and every link opens inside the same WebView. Both the toolbar's
 * left button and the hardware back key step back through the WebView history. They share
 * `time_backclik`, which `AppUtil` checks to decide between a forced close, a normal back step and
 * ignoring the press.
 */
package com.torrerix.resident.ui;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import base.library.baseioc.iocutil.BaseUtil;
import base.view.menutopview.MenuTopListener;

import baseconfig.tools.ToastUtil;

import com.torrerix.AppUtil;
import com.torrerix.common.jsbridge.JSOpenUrlInfo;
import com.torrerix.resident.R;

import config.ui.BaseAppActivity;

/**
 * 类描述： h5页面显示
 */
public class CommHealthWebJSActivity extends BaseAppActivity implements
		MenuTopListener {

	private WebView mywebview;
	private MyWebViewClient webViewClient;

	private JSOpenUrlInfo mWebUrlInfo;
	/**
	 * Time of the last back press that was acted on; it starts at 0 and is reset each time one of
	 * the `AppUtil` checks passes.
	 */
	private long time_backclik = 0;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setInitContentView(R.layout.common_webview);
		mywebview = (WebView) findViewById(R.id.common_webview);
		// Settings and clients are applied before `showWebInfo` starts loading, so the first page
		// already uses them.
		setWebView();
		showWebInfo();
	}

	/**
	 * 展示数据
	 */
	private void showWebInfo() {
		mWebUrlInfo = BaseUtil.serializableGet(mBundle,
				JSOpenUrlInfo.class);

		// An empty title falls back to a fixed default; `onReceivedTitle` may replace either once
		// the page reports its own title.
		if (!TextUtils.isEmpty(mWebUrlInfo.getTitle())) {
			mymenutop.setCenterText(mWebUrlInfo.getTitle());
		} else {
			mymenutop.setCenterText("亿康通信息界面");
		}

		mywebview.loadUrl(mWebUrlInfo.getHtmlUrl());
	}

	@SuppressLint({ "SetJavaScriptEnabled", "NewApi" })
	private void setWebView() {
		// 支持javascript
		WebSettings wSet = mywebview.getSettings();
		wSet.setJavaScriptEnabled(true);
		wSet.setDomStorageEnabled(true);
		wSet.setDefaultFontSize(16);
		wSet.setDisplayZoomControls(true);
		wSet.setBuiltInZoomControls(true);
		wSet.setSupportZoom(true);
		wSet.setUseWideViewPort(true);// 关键属性
		// With this mode a cached copy is used even if it has expired, and the network is used
		// only when nothing is cached.
		wSet.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);

		WebChromeClient wcc = new WebChromeClient() {
			@Override
			public void onReceivedTitle(WebView view, String title) {
				// Empty titles are skipped, so the toolbar keeps its previous text.
				if (!TextUtils.isEmpty(title)) {
					mymenutop.setCenterText(title);
				}
				super.onReceivedTitle(view, title);
			}
		};
		mywebview.setWebChromeClient(wcc);// 设置辅助工具
		mywebview.setInitialScale(100);

		// 保证跳转页面在webView中打开
		webViewClient = new MyWebViewClient();
		mywebview.setWebViewClient(webViewClient);

		mywebview.setOnTouchListener(new View.OnTouchListener() {

			@SuppressLint("ClickableViewAccessibility")
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				// The keyboard is hidden on every move event; returning false lets the WebView
				// still handle the touch for scrolling.
				if (event.getAction() == MotionEvent.ACTION_MOVE) {
					hideImput();
				}
				return false;
			}
		});
	}

	private void hideImput() {
		InputMethodManager inputMethodManager = (InputMethodManager) mContext
				.getSystemService(INPUT_METHOD_SERVICE);
		inputMethodManager.hideSoftInputFromWindow(mywebview.getWindowToken(),
				InputMethodManager.HIDE_NOT_ALWAYS);
	}

	class MyWebViewClient extends WebViewClient {

		@Override
		public void onPageFinished(WebView view, String url) {
			super.onPageFinished(view, url);
		}

		@Override
		public boolean shouldOverrideUrlLoading(WebView view, String url) {
			// Every link is loaded into this WebView, and returning true stops the system from
			// handing it to another app.
			view.loadUrl(url);
			return true;
		}

	}

	@Override
	public void onMenuTopClick(View v, int vID) {
		if (vID == R.id.menutop_left) {
			// Forced-close branch: the screen closes at once with a toast, whatever history
			// remains.
			if (AppUtil.isForceCloseUI(time_backclik)) {
				time_backclik = System.currentTimeMillis();
				ToastUtil.makeOkToastThr(mContext, "快速双击强制关闭了此页面");
				finish();
			} else if (AppUtil.isTrueKeyBack(time_backclik)) {
				time_backclik = System.currentTimeMillis();
				if (mywebview != null) {
					if (mywebview.canGoBack()) {
						mywebview.goBack();
					} else {
						finish();
					}
				} else {
					finish();
				}
			}
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			// On this branch the toast is shown, then the method falls through to
			// `super.onKeyDown`, which handles the back key itself.
			if (AppUtil.isForceCloseUI(time_backclik)) {
				time_backclik = System.currentTimeMillis();
				ToastUtil.makeOkToastThr(mContext, "快速双击强制关闭了此页面");
			} else if (AppUtil.isTrueKeyBack(time_backclik)) {
				// If there is no history to go back to, this also falls through to the superclass
				// handling.
				time_backclik = System.currentTimeMillis();
				if (mywebview != null) {
					if (mywebview.canGoBack()) {
						mywebview.goBack();
						return true;
					}
				}
			} else {
				// Consuming the press here keeps the page open and ignores it.
				return true;
			}
		}
		return super.onKeyDown(keyCode, event);
	}
}
