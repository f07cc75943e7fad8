/*
 * Abstract base for screens that show a web page talking to native code over a JS bridge. It reads
 * a WebUrlInfo from the launch bundle and configures the WebView. It installs a chrome client that
 * copies page titles to the top bar. It then installs a bridge client with a default handler plus
 * one handler per name listed in WebUrlInfo, and loads the URL by GET or POST. A subclass either
 * lets onCreate inflate the common layout (isLoadUserLayout false) or sets its own layout and
 * calls setWebView(WebView). Each bridge request is answered, on the Handler's thread, with the
 * string the subclass returns from JSWebCallBack. Back presses walk web history, and a quick
 * double press force-closes the screen.
 */
package com.torrerix.resident.ui;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;

import base.library.baseioc.iocutil.BaseUtil;
import base.view.jsbridge.JBWebViewClient;
import base.view.menutopview.MenuTopListener;

import baseconfig.tools.ToastUtil;

import com.torrerix.AppUtil;
import com.torrerix.common.bundle.WebUrlInfo;
import com.torrerix.resident.R;

import config.ui.BaseAppActivity;

/** 
 * @说明:JS加载网页的Activity
 */
public abstract class HealthSelfWebJSActivity extends BaseAppActivity implements MenuTopListener {
	/**
	 * Read twice from the bundle: in setWebView() so handler names exist before the client is
	 * built, and in showWebInfo for title and URL.
	 */
	private WebUrlInfo mWebUrlInfo;// 传递的参数
	private WebView mywebview;// 展示Web
	/**
	 * Created with the activity, so posted bridge work runs on the thread that created it, where
	 * views can be touched and finish called.
	 */
	private final Handler mHandler = new Handler();
	/**
	 * On each navigation passed to shouldOverrideUrlLoading, lastUrl takes the previous currentUrl
	 * and currentUrl takes the new address.
	 */
	private String lastUrl = "";// 记录上一次的网址
	private String currentUrl = "";// 记录本次的网址
	/**
	 * 0 means no earlier back press; each accepted press stores its time for the AppUtil checks.
	 */
	private long time_backclik = 0;// 最后一次点击退出按钮的时间,防止用户误操作

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// With a custom layout, mywebview is still null here, so nothing loads until the subclass
		// calls setWebView(WebView).
		if (!isLoadUserLayout()) {// 是否加载布局
			setInitContentView(R.layout.common_webview);
			mywebview = (WebView) findViewById(R.id.common_webview);
		}
		if (mywebview != null) {
			setWebView();
			showWebInfo();
		}
	}

	// =======================================JS交互操作======================================================
	/** 是否加载布局 **/
	public abstract boolean isLoadUserLayout();

	/**
	 * Remembers the name it was registered under ("" for the default handler) so JSWebCallBack can
	 * tell callers apart.
	 */
	class JSWebHandler implements JBWebViewClient.WVJBHandler {
		private final String handlerName;

		public JSWebHandler(String handlerName) {
			this.handlerName = handlerName;
		}

		@Override
		public void request(final Object data, final JBWebViewClient.WVJBResponseCallback callback) {
			// The reply to the page is whatever JSWebCallBack returns, computed inside this posted
			// Runnable.
			mHandler.post(new Runnable() {
				@Override
				public void run() {
					callback.callback(JSWebCallBack(JSWebHandler.this.handlerName, data));
				}
			});

		}
	}

	/**
	 * An empty name sends to the bridge's default handler, and any other name calls that named
	 * handler; exceptions are printed and swallowed, so callers get no error signal.
	 */
	public void JSWebSendMessage(String HandlerName, Object data, JBWebViewClient.WVJBResponseCallback responseCallback) {
		if (TextUtils.isEmpty(HandlerName)) {
			try {
				webViewClient.send(data, responseCallback);
			} catch (Exception e) {
				e.printStackTrace();
			}
		} else {
			try {
				webViewClient.callHandler(HandlerName, data, responseCallback);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * return "success"操作成功，语句最后一定要有！！正常结束原生代码
	 */
	public abstract String JSWebCallBack(String HandlerName, Object data);

	// =======================================WebView加载区域======================================================
	public void setWebView(WebView mWebView) {
		mywebview = mWebView;
		if (mywebview != null) {
			setWebView();
			showWebInfo();
		}
	}

	/*** 获取WebInfo */
	private void showWebInfo() {
		// The title falls back to fixed text when empty; a title reported later by the page
		// replaces it through onReceivedTitle.
		mWebUrlInfo = BaseUtil.serializableGet(mBundle, WebUrlInfo.class);
		if (!TextUtils.isEmpty(mWebUrlInfo.getTitle())) {
			mymenutop.setCenterText(mWebUrlInfo.getTitle());
		} else {
			mymenutop.setCenterText("示例应用信息界面");
		}
		// POST sends the encoded parameters, or no body when none are given; GET appends the
		// parsed query parameters to the URL.
		if (mWebUrlInfo.isPost()) {// post方式请求url
			byte[] postdata = mWebUrlInfo.parseWebPostParams();
			if (postdata != null) {
				mywebview.postUrl(mWebUrlInfo.getUrl(), postdata);
			} else {
				mywebview.postUrl(mWebUrlInfo.getUrl(), null);
			}
		} else {// get方式请求url
			mywebview.loadUrl(mWebUrlInfo.getUrl() + mWebUrlInfo.parseWebGetParams());
		}
	}

	@SuppressLint({ "SetJavaScriptEnabled", "NewApi" })
	private void setWebView() {
		WebSettings wSet = mywebview.getSettings();
		wSet.setJavaScriptEnabled(true);// 提供JS支持
		wSet.setDomStorageEnabled(true);// 开启Dom Storage功能,访问本地数据
		wSet.setDefaultFontSize(16);// 设置字体大小
		wSet.setDisplayZoomControls(true);// 显示缩放控件
		// Text is drawn at 80 percent of normal size, on top of the default font size of 16.
		wSet.setTextZoom(80);
		// Cached content is used whenever present, even if stale; the network is used only on a
		// cache miss.
		wSet.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);

		// 对应的浏览器的操作(自定义)
		WebChromeClient wcc = new WebChromeClient() {
			// 接受网站标题
			@Override
			public void onReceivedTitle(WebView view, String title) {
				if (!TextUtils.isEmpty(title)) {
					mymenutop.setCenterText(title);
				}
				super.onReceivedTitle(view, title);
			}
		};
		mywebview.setWebChromeClient(wcc);

		// 网页加载监听类，先取参数以便注册JS处理器
		mWebUrlInfo = BaseUtil.serializableGet(mBundle, WebUrlInfo.class);
		webViewClient = new MyWebViewClient(mywebview);
		mywebview.setWebViewClient(webViewClient);
		mywebview.setOnTouchListener(new View.OnTouchListener() {
			@SuppressLint("ClickableViewAccessibility")
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				// Dragging hides the keyboard; returning false lets the WebView still scroll.
				if (event.getAction() == MotionEvent.ACTION_MOVE) {
					hideImput();
				}
				return false;
			}
		});

	}

	/** 加载URL **/
	public void loadUrl(String newUrl) {
		if (mywebview != null && newUrl != null) {
			mywebview.loadUrl(newUrl);
		}
	}

	/** 关闭键盘 */
	private void hideImput() {
		InputMethodManager inputMethodManager = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
		inputMethodManager.hideSoftInputFromWindow(mywebview.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
	}

	// =================================================重写基类事件=================================================
	/** MENUTOP点击事件 **/
	@Override
	public void onMenuTopClick(View v, int vID) {
		if (vID == R.id.menutop_left) {
			// The force-close check runs first; a press matching neither check does nothing, and
			// the stored time changes only for accepted presses.
			if (AppUtil.isForceCloseUI(time_backclik)) {// 导航返回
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

	/** 返回按钮点击事件 **/
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			// The force-close branch only shows the toast and then falls through to the default
			// back handling. An accepted press goes back in web history when possible. A press
			// matching neither check is consumed.
			if (AppUtil.isForceCloseUI(time_backclik)) {// 连击两次退出了
				time_backclik = System.currentTimeMillis();
				ToastUtil.makeOkToastThr(mContext, "快速双击强制关闭了此页面");
			} else if (AppUtil.isTrueKeyBack(time_backclik)) {
				time_backclik = System.currentTimeMillis();
				if (mywebview != null) {
					if (mywebview.canGoBack()) {
						mywebview.goBack();
						return true;
					}
				}
			} else {
				return true;
			}
		}
		return super.onKeyDown(keyCode, event);
	}

	private JBWebViewClient webViewClient;

	class MyWebViewClient extends JBWebViewClient {

		public MyWebViewClient(WebView webView) {
			// The handler named "" receives messages not addressed to any registered name.
			super(webView, new JSWebHandler(""));
			// Without a handler list, only the default handler exists.
			if (mWebUrlInfo == null || mWebUrlInfo.getJsHandlers() == null) {
				return;
			}
			for (String handler : mWebUrlInfo.getJsHandlers()) {
				registerHandler(handler, new JSWebHandler(handler));
			}
		}

		@Override
		public void onPageFinished(WebView view, String url) {
			super.onPageFinished(view, url);
		}

		@Override
		public boolean shouldOverrideUrlLoading(WebView view, String url) {
			lastUrl = new String(currentUrl);
			currentUrl = new String(url);
			boolean result = true;
			// Bridge URLs go to the JS bridge; other URLs are loaded again in this same WebView so
			// redirects stay inside it.
			if (url.startsWith("wvjbscheme")) {// 跳转到js处理
				result = super.shouldOverrideUrlLoading(view, url);
			} else {
				// 服务端可以重定向Url
				view.loadUrl(url); // 重定向
				result = false;
			}
			return result;
		}

	}

}
