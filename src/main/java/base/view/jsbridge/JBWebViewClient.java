/*
 * Bridges Java and the page's JavaScript over a WebView. After each page load, onPageFinished
 * injects BRIDGE_JS and flushes the messages queued before the load; Java-to-page messages go
 * through _handleMessageFromJava. The page queues its own messages and points a hidden iframe at
 * the wvjbscheme URL. shouldOverrideUrlLoading catches that navigation, and flushMessageQueue
 * pulls the queue with _fetchQueue. handleMessage routes each entry to a pending Java callback
 * (responseId) or to a handler, passing a callback that queues the reply when the page asked for
 * one (callbackId).
 */
package base.view.jsbridge;

import android.annotation.SuppressLint;
import android.webkit.ValueCallback;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * WebViewJavascriptBridge 式的 WebViewClient: 页面加载完注入 window.WebViewJavascriptBridge
 * (send / callHandler / registerHandler). 页面发消息时跳转 wvjbscheme://__WVJB_QUEUE_MESSAGE__,
 * 这里取出队列交给按名注册的 handler (无名的交给构造时的默认 handler); 回应按 callbackId/responseId 配对.
 * 子类覆盖 onPageFinished / shouldOverrideUrlLoading 时要调 super.
 */
public class JBWebViewClient extends WebViewClient {

	/** 页面处理一条消息; callback 为 null 表示页面不要回应 */
	public interface WVJBHandler {
		void request(Object data, WVJBResponseCallback callback);
	}

	public interface WVJBResponseCallback {
		void callback(Object data);
	}

	private static final String SCHEME = "wvjbscheme://";
	/**
	 * Marker looked for in the iframe URL, signalling that the page has messages waiting.
	 */
	private static final String QUEUE_HAS_MESSAGE = "__WVJB_QUEUE_MESSAGE__";

	/**
	 * The first check makes a second injection into the same page do nothing, and the last lines
	 * fire WebViewJavascriptBridgeReady so that page code can wait for the bridge.
	 */
	private static final String BRIDGE_JS = "(function(){"
			+ "if(window.WebViewJavascriptBridge){return;}"
			+ "var queue=[],handlers={},callbacks={},uid=1,defaultHandler=null;"
			+ "var iframe=document.createElement('iframe');iframe.style.display='none';document.documentElement.appendChild(iframe);"
			+ "function doSend(m,cb){if(cb){var id='cb_'+(uid++)+'_'+new Date().getTime();callbacks[id]=cb;m.callbackId=id;}"
			+ "queue.push(m);iframe.src='" + SCHEME + QUEUE_HAS_MESSAGE + "';}"
			+ "window.WebViewJavascriptBridge={"
			+ "init:function(h){defaultHandler=h;},"
			+ "send:function(d,cb){doSend({data:d},cb);},"
			+ "registerHandler:function(n,h){handlers[n]=h;},"
			+ "callHandler:function(n,d,cb){doSend({handlerName:n,data:d},cb);},"
			+ "_fetchQueue:function(){var s=JSON.stringify(queue);queue=[];return s;},"
			+ "_handleMessageFromJava:function(s){var m=JSON.parse(s);"
			+ "if(m.responseId){var c=callbacks[m.responseId];if(c){c(m.responseData);delete callbacks[m.responseId];}return;}"
			+ "var r;if(m.callbackId){var cid=m.callbackId;r=function(d){doSend({responseId:cid,responseData:d});};}"
			+ "var h=m.handlerName?handlers[m.handlerName]:defaultHandler;if(h){h(m.data,r);}}};"
			+ "var e=document.createEvent('Events');e.initEvent('WebViewJavascriptBridgeReady');"
			+ "e.bridge=window.WebViewJavascriptBridge;document.dispatchEvent(e);"
			+ "})();";

	private final WebView webView;
	private final WVJBHandler messageHandler;
	private final Map<String, WVJBHandler> messageHandlers = new HashMap<String, WVJBHandler>();
	/**
	 * Callbacks waiting for the page's reply, keyed by the callbackId that was sent; each is
	 * removed on its first reply.
	 */
	private final Map<String, WVJBResponseCallback> responseCallbacks = new HashMap<String, WVJBResponseCallback>();
	/** 页面加载完之前要发给页面的消息 */
	private List<JSONObject> startupMessageQueue = new ArrayList<JSONObject>();
	private long uniqueId = 0;

	@SuppressLint("SetJavaScriptEnabled")
	public JBWebViewClient(WebView webView, WVJBHandler messageHandler) {
		this.webView = webView;
		this.messageHandler = messageHandler;
		// The bridge works entirely through injected script, so JavaScript must be enabled.
		webView.getSettings().setJavaScriptEnabled(true);
	}

	/** 发给页面的默认 handler (init 注册的) */
	public void send(Object data, WVJBResponseCallback responseCallback) {
		sendData(data, responseCallback, null);
	}

	/** 调用页面按名注册的 handler */
	public void callHandler(String handlerName, Object data, WVJBResponseCallback responseCallback) {
		sendData(data, responseCallback, handlerName);
	}

	public void registerHandler(String handlerName, WVJBHandler handler) {
		// Null names or handlers are ignored rather than stored.
		if (handlerName != null && handler != null) {
			messageHandlers.put(handlerName, handler);
		}
	}

	private void sendData(Object data, WVJBResponseCallback responseCallback, String handlerName) {
		JSONObject message = new JSONObject();
		message.put("data", data);
		if (responseCallback != null) {
			// Ids run java_cb_1, java_cb_2 and so on, a prefix different from the page's cb_ ids,
			// so replies on each side match only their own requests.
			String callbackId = "java_cb_" + (++uniqueId);
			responseCallbacks.put(callbackId, responseCallback);
			message.put("callbackId", callbackId);
		}
		if (handlerName != null) {
			message.put("handlerName", handlerName);
		}
		queueMessage(message);
	}

	private void queueMessage(JSONObject message) {
		if (startupMessageQueue != null) {
			startupMessageQueue.add(message);
		} else {
			dispatchMessage(message);
		}
	}

	private void dispatchMessage(JSONObject message) {
		// The message becomes JSON text and is then encoded again as a JSON string, which is also
		// a valid JavaScript string literal; for example, {"a":1} is passed as "{\"a\":1}" and the
		// page parses it back.
		String script = "WebViewJavascriptBridge._handleMessageFromJava(" + JSON.toJSONString(message.toJSONString()) + ");";
		webView.evaluateJavascript(script, null);
	}

	/** 取出页面的消息队列并逐条处理 */
	private void flushMessageQueue() {
		webView.evaluateJavascript("WebViewJavascriptBridge._fetchQueue();", new ValueCallback<String>() {
			@Override
			public void onReceiveValue(String value) {
				// 返回值是 JS 字符串的 JSON 形式, 先去一层引号
				if (value == null || "null".equals(value)) {
					return;
				}
				// Decoding once gives the JSON array text that _fetchQueue built, and parsing that
				// text gives the messages.
				String queue = JSON.parseObject(value, String.class);
				JSONArray messages = JSON.parseArray(queue);
				if (messages == null) {
					return;
				}
				for (int i = 0; i < messages.size(); i++) {
					handleMessage(messages.getJSONObject(i));
				}
			}
		});
	}

	private void handleMessage(JSONObject message) {
		String responseId = message.getString("responseId");
		// A reply to an earlier Java call: its callback fires once and is forgotten, and a reply
		// with an unknown id is dropped.
		if (responseId != null) {
			WVJBResponseCallback responseCallback = responseCallbacks.remove(responseId);
			if (responseCallback != null) {
				responseCallback.callback(message.get("responseData"));
			}
			return;
		}
		WVJBResponseCallback responseCallback = null;
		final String callbackId = message.getString("callbackId");
		// The page wants an answer, so the callback queues a message that carries this id back as
		// responseId.
		if (callbackId != null) {
			responseCallback = new WVJBResponseCallback() {
				@Override
				public void callback(Object data) {
					JSONObject response = new JSONObject();
					response.put("responseId", callbackId);
					response.put("responseData", data);
					queueMessage(response);
				}
			};
		}
		String handlerName = message.getString("handlerName");
		// No name means the default handler given to the constructor; a name with no registered
		// handler drops the message, and the page's callback is never answered.
		WVJBHandler handler = handlerName == null ? messageHandler : messageHandlers.get(handlerName);
		if (handler != null) {
			handler.request(message.get("data"), responseCallback);
		}
	}

	@Override
	public void onPageFinished(WebView view, String url) {
		super.onPageFinished(view, url);
		// Injected on every finished page, because a new page starts without the bridge.
		view.evaluateJavascript(BRIDGE_JS, null);
		if (startupMessageQueue != null) {
			List<JSONObject> queue = startupMessageQueue;
			// Cleared before dispatching, so messages sent from now on go straight to the page.
			startupMessageQueue = null;
			for (JSONObject message : queue) {
				dispatchMessage(message);
			}
		}
	}

	@Override
	public boolean shouldOverrideUrlLoading(WebView view, String url) {
		if (url != null && url.startsWith(SCHEME)) {
			// Only the queue marker triggers a fetch, and any other wvjbscheme URL is just
			// swallowed.
			if (url.indexOf(QUEUE_HAS_MESSAGE) > 0) {
				flushMessageQueue();
			}
			// Returning true keeps the WebView from trying to load the custom scheme.
			return true;
		}
		return super.shouldOverrideUrlLoading(view, url);
	}
}
