/*
 * Opens the url of the WebUrlInfo passed in the launch bundle inside a WebView titled with its
 * title. The back button on the menu steps back through the page history before closing the
 * screen.
 */
package com.torrerix.ui;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import base.library.baseioc.annotation.InjectLayer;
import base.library.baseioc.annotation.view.InjectView;
import base.library.baseioc.iocutil.BaseUtil;
import base.view.menutopview.MenuTopListener;

import com.torrerix.common.bundle.WebUrlInfo;
import com.torrerix.library.R;

import config.ui.BaseAppActivity;

/**
 * 网页信息界面: 标题取 WebUrlInfo 的 title, WebView 打开它的 url
 */
@InjectLayer(R.layout.common_webinfo)
public class Common_WebInfoActivity extends BaseAppActivity implements MenuTopListener {

	@InjectView(id = R.id.webview) WebView webview;

	@Override
	public void onMenuTopClick(View v, int vID) {
		// Only the left menu button is handled.
		if (vID == R.id.menutop_left) {
			// 网页内有上一页时先回退
			if (webview.canGoBack()) {
				webview.goBack();
			} else {
				finish();
			}
		}
	}

	@SuppressLint("SetJavaScriptEnabled")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The title and url both come from the WebUrlInfo serialized in the launch bundle.
		WebUrlInfo mWebUrlInfo = BaseUtil.serializableGet(mBundle, WebUrlInfo.class);
		mymenutop.setCenterText(mWebUrlInfo.getTitle());

		WebSettings wSet = webview.getSettings();
		// JavaScript and DOM storage are turned on for pages that rely on scripts and local
		// storage.
		wSet.setJavaScriptEnabled(true);
		wSet.setDomStorageEnabled(true);
		// 页面内的链接仍在本 WebView 中打开
		webview.setWebViewClient(new WebViewClient());
		webview.loadUrl(mWebUrlInfo.getUrl());
	}
}
