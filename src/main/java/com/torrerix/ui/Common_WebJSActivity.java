/*
 * Hosts an H5 page in a WebView and bridges messages between its JavaScript and Java through a
 * JBWebViewClient. onCreate either inflates its own WebView layout or leaves the view for the
 * subclass to supply through setWebView(WebView). Either path configures the view and then loads
 * the URL, title and GET or POST parameters read from a WebUrlInfo in the launch bundle. Messages
 * arriving from JavaScript are posted to the main-thread handler and answered with the subclass's
 * JSWebCallBack result, while JSWebSendMessage pushes data the other way. The back key and the
 * top-left menu button share one time-based rule for either stepping back in web history or
 * closing the page.
 */
package com.torrerix.ui;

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
import base.view.jsbridge.JBWebViewClient.WVJBHandler;
import base.view.jsbridge.JBWebViewClient.WVJBResponseCallback;
import base.view.menutopview.MenuTopListener;

import baseconfig.tools.ToastUtil;

import com.torrerix.AppUtil;
import com.torrerix.common.bundle.WebUrlInfo;
import com.torrerix.library.R;

import config.ui.BaseAppActivity;

/**
 * 描述:h5 交互调用
 */

public abstract class Common_WebJSActivity extends BaseAppActivity
        implements MenuTopListener {
    private WebView mywebview;
    private JBWebViewClient webViewClient;
    private final Handler mHandler = new Handler();
    private String lastUrl = "", currentUrl = "";
    /**
     * Time of the last accepted back action, which the AppUtil checks compare against to tell a
     * quick repeat from a normal press.
     */
    private long time_backclik = 0;
    private WebUrlInfo mWebUrlInfo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // When the subclass uses its own layout, mywebview stays null here and nothing is loaded
        // until it calls setWebView(WebView).
        if (!isLoadUserLayout()) {
            setInitContentView(R.layout.common_webview);
            mywebview = (WebView) findViewById(R.id.common_webview);
        }
        if (mywebview != null) {
            // The page data must be read before setWebView, because the MyWebViewClient
            // constructor reads its JavaScript handler names.
            mWebUrlInfo = BaseUtil.serializableGet(mBundle, WebUrlInfo.class);
            setWebView();
            showWebInfo();
        }

    }

    /**
     * 向h5 js发送消息
     *
     * @param HandlerName js注册的Key
     * @param data        send:不包含key,callHandler:包含key
     * @param response    H5javascript返回数据
     */
    public void JSWebSendMessage(String HandlerName, Object data, WVJBResponseCallback response) {
        // An empty or null handler name sends a message without a key; otherwise the named
        // JavaScript handler is called. Exceptions from either call are printed and swallowed, so
        // a failed send gives no result and no error to the caller.
        if (TextUtils.isEmpty(HandlerName)) {
            try {
                webViewClient.send(data, response);//不包含Key
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            try {
                webViewClient.callHandler(HandlerName, data, response);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 自定义webView对象
     *
     * @param mWebView
     */
    public void setWebView(WebView mWebView) {
        // Lets a subclass with its own layout supply the view; a null argument stores null and
        // skips setup and loading.
        this.mywebview = mWebView;
        if (mywebview != null) {
            setWebView();
            showWebInfo();
        }
    }


    /**
     * 显示webView 页面
     */
    private void showWebInfo() {
        mWebUrlInfo = BaseUtil.serializableGet(mBundle, WebUrlInfo.class);
        if (!TextUtils.isEmpty(mWebUrlInfo.getTitle())) {
            mymenutop.setCenterText(mWebUrlInfo.getTitle());
        } else {
            mymenutop.setCenterText("亿康通信息界面");
        }
        // POST sends the parsed parameter bytes as the body, or no body when parsing yields null.
        if (mWebUrlInfo.isPost()) {
            byte[] postdata = mWebUrlInfo.parseWebPostParams();
            if (postdata != null) {
                mywebview.postUrl(mWebUrlInfo.getUrl(), postdata);
            } else {
                mywebview.postUrl(mWebUrlInfo.getUrl(), null);
            }
        } else {
            // GET parameters are concatenated straight onto the URL, and no separator is added
            // here, so the parsed string must carry its own.
            mywebview.loadUrl(mWebUrlInfo.getUrl() + mWebUrlInfo.parseWebGetParams());
        }
    }


    /**
     * 设置WebView属性
     */
    @SuppressLint({"SetJavaScriptEnabled", "NewApi"})
    private void setWebView() {
        WebSettings wSet = mywebview.getSettings();
        wSet.setJavaScriptEnabled(true);
        wSet.setDomStorageEnabled(true);
        wSet.setDefaultFontSize(16);
        wSet.setDisplayZoomControls(true);// 显示缩放按钮
        // Cached resources are used even when expired, and the network is used only when nothing
        // is cached.
        wSet.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);// 缓存模式
        WebChromeClient wcc = new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String title) {
                // Once a page reports a non-empty title, it replaces the title chosen in
                // showWebInfo.
                if (!TextUtils.isEmpty(title)) {
                    mymenutop.setCenterText(title);
                }
                super.onReceivedTitle(view, title);
            }
        };
        mywebview.setWebChromeClient(wcc);
        webViewClient = new MyWebViewClient(mywebview);
        mywebview.setWebViewClient(webViewClient);
        // Any drag on the page hides the soft keyboard.
        mywebview.setOnTouchListener(new View.OnTouchListener() {
            @SuppressLint("ClickableViewAccessibility")
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_MOVE:
                        hideImput();
                        break;
                    case MotionEvent.ACTION_UP:
                        break;
                }

                // Returning false leaves the touch to the WebView, so scrolling and clicks still
                // work.
                return false;
            }
        });
    }

    /**
     * 重定向访问地址
     *
     * @param newUrl
     */
    public void loadUrl(String newUrl) {
        // Null URLs are ignored, and so are calls made before a WebView exists.
        if (mywebview != null && newUrl != null) {
            mywebview.loadUrl(newUrl);
        }
    }

    /**
     * 隐藏键盘
     */
    private void hideImput() {
        InputMethodManager imm = (InputMethodManager) mContext.getSystemService(
                Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(mywebview.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
    }


    @Override
    public void onMenuTopClick(View v, int vID) {
        if (vID == R.id.menutop_left) {
            // The force-close test runs first, so when it holds the page closes without stepping
            // back through web history.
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
        // Starts as true, so a back press that passes neither timing check is consumed with no
        // action.
        boolean state = true;
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Mirrors onMenuTopClick, but closes through the default back handling instead of
            // calling finish.
            if (AppUtil.isForceCloseUI(time_backclik)) {
                time_backclik = System.currentTimeMillis();
                ToastUtil.makeOkToastThr(mContext, "快速双击强制关闭了此页面");
                state = super.onKeyDown(keyCode, event);
            } else if (AppUtil.isTrueKeyBack(time_backclik)) {
                time_backclik = System.currentTimeMillis();
                if (mywebview != null) {
                    if (mywebview.canGoBack()) {
                        mywebview.goBack();
                    } else {
                        state = super.onKeyDown(keyCode, event);
                    }
                } else {
                    state = super.onKeyDown(keyCode, event);
                }
            }
        } else {
            // Keys other than back keep their default handling.
            state = super.onKeyDown(keyCode, event);
        }
        return state;
    }

    /**
     * 是否是用户自定义布局,有则不调用本类中的布局文件
     */
    public abstract boolean isLoadUserLayout();

    /**
     * 接收消息
     *
     * @param handlerName Handler的key
     * @param jsonObject
     * @return
     */
    public abstract String JSWebCallBack(String handlerName, Object jsonObject);


    /**
     * 自定义WebViewClient类，用于资源回调处理以及监听回调处理
     */
    class MyWebViewClient extends JBWebViewClient {

        public MyWebViewClient(WebView webView) {
            // Messages without a registered key go to a handler with an empty name, so
            // JSWebCallBack receives "" as the handler name for them.
            super(webView, new JSWebHandler(""));
            // Each name listed in WebUrlInfo gets its own handler that passes that name to
            // JSWebCallBack.
            if (mWebUrlInfo != null && mWebUrlInfo.getJsHandlers() != null) {
                for (String handler : mWebUrlInfo.getJsHandlers()) {
                    registerHandler(handler, new JSWebHandler(handler));
                }
            }
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Records the previous and the new URL before deciding how to load.
            lastUrl = new String(currentUrl);
            currentUrl = new String(url);
            boolean state = false;
            // Only bridge URLs starting with wvjbscheme go to the parent client for message
            // handling; every other URL is loaded into this same WebView, and false is returned.
            if (url.startsWith("wvjbscheme")) {
                state = super.shouldOverrideUrlLoading(view, url);
            } else {
                view.loadUrl(url);
            }
            return state;
        }

    }


    /**
     * 接收WebView带有key 的消息,以及进行回调（call）
     */
    class JSWebHandler implements WVJBHandler {

        private final String handlerName;

        public JSWebHandler(String handlerName) {
            this.handlerName = handlerName;
        }

        @Override
        public void request(final Object data, final WVJBResponseCallback callback) {
            // The Handler was created with the activity, so JSWebCallBack and the response
            // callback run on the main thread instead of the WebView's calling thread.
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    callback.callback(JSWebCallBack(handlerName, data));
                }
            });
        }
    }

}
