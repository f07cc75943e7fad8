/*
 * Builds an OkHttp request from a URL and either a string map or a prepared body, runs it, and
 * reports the reply to a JsonHttpListener with a status code. Callers chain the setters first.
 * Then doHttp(cls, listener) checks the URL and the client, derives the cache key and tag,
 * optionally answers from cache, and makes the network call. parseResponse strips surrounding
 * quotes from the body. parseHttpCallBackSucess then filters the result, parses it with fastjson
 * into an object or list, and saves it to cache. Status 200 means a body arrived, 400 a failure or
 * empty body, and 402 a bad URL, missing client or null request.
 */
package base.library.baseioc.https.okhttp;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

import base.library.baseioc.https.HttpConfig;
import base.library.baseioc.https.config.JsonCacheGetListener;
import base.library.baseioc.https.config.JsonCacheSaveListener;
import base.library.baseioc.https.config.JsonHttpListener;

import com.alibaba.fastjson.JSON;
import com.squareup.okhttp.Callback;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.RequestBody;
import com.squareup.okhttp.Response;

import java.io.IOException;
import java.util.HashMap;

/**
 * 返回JSON解析并且回调的封装类
 */
public final class JsonOKHttp {

    /**
     * When null, the body string itself is handed back as the result object and no JSON parsing
     * happens; it is set only through doHttp(cls, listener).
     */
    private Class<?> cls;                           //JSON解析实体类的Class
    private HashMap<String, String> mRequestHashMap;    //请求需要的参数
    private RequestBody mRequestBody;
    private JsonHttpListener jsonHttpListener;      //返回结果与失败状态回调函数注册
    private JsonCacheGetListener cacheGetListener;  //缓存得到的回调函数
    private JsonCacheSaveListener cacheSaveListener;//缓存保存的回调函数
    /**
     * Only matters when a cached entry with a non-negative cache time is found: true delivers the
     * cached object to the listener before the network decision is made.
     */
    private boolean isCacheExecuteToHttp = true;    //读到缓存后是否先用缓存数据回调
    /**
     * If still empty when doHttp runs, it is replaced by the cache key, so every request carries a
     * tag that OkHttpUtil.CancleHttp can target.
     */
    private String tag;                         //请求设置的TAG
    /**
     * Computed in doHttp from Url + tag and the parameter map; the same value is used to read and
     * to save cache entries.
     */
    private String key;                             //请求KEY

    private String Url = null;
    /**
     * False runs execute() and blocks the calling thread until the response arrives.
     */
    private boolean isAjax = true;                         //是否异步
    private boolean isPost = true;                          //默认是POST方式
    private boolean isDebug;                                //日志是否打印
    private String debugTag;
    private final Handler UIHandler;                        //post线程

    public JsonOKHttp() {
        Looper looper = Looper.myLooper();
        if (looper == null) {
            looper = Looper.getMainLooper();// 当前线程没有looper时使用主线程looper
        }
        // Results from asynchronous requests are posted to the looper of the thread that built
        // this object (or to the main looper if that thread has none), so build it on the thread
        // that should receive callbacks.
        UIHandler = new Handler(looper); //当前线程请求结果返回
        if (HttpConfig.debug_autonewhttp) {
            setDebug();
        }
    }

    public JsonOKHttp setCacheGetListener(JsonCacheGetListener cacheGetListener) {
        this.cacheGetListener = cacheGetListener;
        return this;
    }

    public JsonOKHttp setCacheExecuteToHttp(boolean isCacheExecuteToHttp) {
        this.isCacheExecuteToHttp = isCacheExecuteToHttp;
        return this;
    }

    public JsonOKHttp setCacheSaveListener(JsonCacheSaveListener cacheSaveListener) {
        this.cacheSaveListener = cacheSaveListener;
        return this;
    }

    public JsonOKHttp setJsonHttpListener(JsonHttpListener jsonHttpListener) {
        this.jsonHttpListener = jsonHttpListener;
        return this;
    }

    /**
     * Logging is enabled only while HttpConfig.debug_public is set; otherwise the tag is cleared
     * and logging stays off even though it was requested.
     */
    public JsonOKHttp setDebug() {//使用默认日志TAG
        if (HttpConfig.debug_public) {
            debugTag = "OkHttpInfo";
            isDebug = true;
        } else {
            debugTag = null;
            isDebug = false;
        }
        return this;
    }

    /**
     * An empty or null tag falls back to the default "OkHttpInfo".
     */
    public JsonOKHttp setDebug(String tag) {
        if (HttpConfig.debug_public) {
            if (TextUtils.isEmpty(tag)) {
                this.debugTag = "OkHttpInfo";
            } else {
                this.debugTag = tag;
            }
            isDebug = true;
        } else {
            debugTag = null;
            isDebug = false;
        }
        return this;
    }

    public JsonOKHttp setUrl(String mUrl) {
        this.Url = mUrl;
        return this;
    }

    public JsonOKHttp setRequestParams(HashMap<String, String> mRequestHashMap) {
        this.mRequestHashMap = mRequestHashMap;
        return this;
    }

    /**
     * A non-null body takes precedence over the parameter map when the request is built, but the
     * map still feeds the cache key.
     */
    public JsonOKHttp setRequestBody(RequestBody mRequestBody) {
        this.mRequestBody = mRequestBody;
        return this;
    }

    public JsonOKHttp setMode(boolean isPost, boolean isAjax) {
        this.isPost = isPost;
        this.isAjax = isAjax;
        return this;
    }

    public JsonOKHttp setAjax(boolean isAjax) {
        this.isAjax = isAjax;
        return this;
    }

    public JsonOKHttp setMethodType(boolean ispost) {
        this.isPost = ispost;
        return this;
    }

    public String getTag() {
        return tag;
    }

    /**
     * Returns void, so it cannot be chained like the other setters; the tag is also mixed into the
     * cache key.
     */
    public void setTag(String tag) {
        this.tag = tag;
    }

    /**
     * 得到okhttp的CallBack回调函数
     */
    private Callback getCallback() {
        // OkHttp invokes this on its own worker thread, so both paths pass isCallLooper=true to
        // hand results over to UIHandler.
        return new Callback() {
            @Override
            public void onResponse(Response response) throws IOException {
                parseResponse(response, true);
            }

            @Override
            public void onFailure(Request arg0, IOException arg1) {
                if (isDebug) {
                    Log.i(debugTag, "请求结果@status:400;msg:失败");
                }
                httpCallBack(null, null, 400, true);
            }
        };
    }

    /**
     * 解析okhttp返回的Response
     */
    private void parseResponse(Response response, boolean isCallLooper) {
        if (response == null) {
            if (isDebug) {
                Log.i(debugTag, "请求结果@status:400;msg:失败");
            }
            httpCallBack(null, null, 400, isCallLooper);
        }
        try {
            // Any non-2xx reply counts as a failure with status 400, and so does any exception
            // thrown while reading the body.
            if (response.isSuccessful()) {

                String responseString = response.body().string();
                String result;
                //先过滤数据，转义后返回的数据
                if (!TextUtils.isEmpty(responseString) && !responseString.startsWith("\"") && !responseString.endsWith("\"")) {
                    result = responseString;
                } else if (!TextUtils.isEmpty(responseString) && responseString.startsWith("\"") && responseString.endsWith("\"")) {
                    try {
                        result = responseString.substring(1, responseString.length() - 1);
                    } catch (Exception e) {
                        result = null;
                    }
                } else if (!TextUtils.isEmpty(responseString)) {
                    result = responseString;
                } else {
                    result = null;
                }
                if (isDebug) {
                    Log.i(debugTag, "请求结果@status:200;msg:返回数据成功");
                    Log.i(debugTag, "结果JSON@" + result);
                }
                // The result may be null here; null or empty data is turned into a 400 later, in
                // parseHttpCallBackSucess.
                httpCallBackSucess(result, isCallLooper);
            } else {
                if (isDebug) {
                    Log.i(debugTag, "请求结果@status:400;msg:失败");
                }
                httpCallBack(null, null, 400, isCallLooper);
            }
        } catch (Exception e) {
            if (isDebug) {
                Log.i(debugTag, "请求结果@status:400;msg:失败");
            }
            httpCallBack(null, null, 400, isCallLooper);
        } finally {
            try {
                // The body is closed after its string has been read, or after the failure path has
                // run.
                response.body().close();
            } catch (IOException e) {
                if (isDebug) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * 调用注册在类中的回调函数，并且转到UI线程
     */
    private void httpCallBack(final Object resultObject, final String resultString, final int status, boolean isCallLooper) {
        // Without a registered listener the result is dropped and only logged.
        if (jsonHttpListener == null) {
            if (isDebug) {
                Log.i(debugTag, "结果状态JSON解析@status:200;msg:没有回调注册函数");
            }
        } else if (isCallLooper) {
            // Posting makes listener code run on the looper captured in the constructor. The
            // direct call below is used when the caller is already on that thread or in
            // synchronous mode.
            UIHandler.post(new Runnable() {//线程UI
                @Override
                public void run() {
                    jsonHttpListener.httpCallBack(resultObject, resultString, status);
                }
            });
        } else {
            jsonHttpListener.httpCallBack(resultObject, resultString, status);
        }
    }

    /**
     * 调用注册在类中的回调函数，并且转到UI线程
     */
    private void httpCallBackSucess(final String realDataString, boolean isCallLooper) {
        // The whole parse and cache-save step runs inside the posted Runnable, so for asynchronous
        // calls the fastjson work also happens on the looper thread.
        if (isCallLooper) {
            UIHandler.post(new Runnable() {//线程UI
                @Override
                public void run() {
                    parseHttpCallBackSucess(realDataString);
                }
            });
        } else {
            parseHttpCallBackSucess(realDataString);
        }
    }

    private void parseHttpCallBackSucess(final String realDataString) {
        boolean isFilter = false;
        if (jsonHttpListener != null) {
            // The filter sees the raw string with 200. Returning true consumes the result, so no
            // parsing, cache saving or httpCallBack follows.
            isFilter = jsonHttpListener.httpCallBackFilter(realDataString, 200);
        }
        if (isFilter) {//过滤成功了，就不走httpCallBack回调了
            if (isDebug) {
                Log.i(debugTag, "结果状态过滤拦截@status:204;msg:过滤器拦截成功，不调用HttpCallBack了");
            }
        } else {
            if (TextUtils.isEmpty(realDataString)) {
                if (isDebug) {
                    Log.i(debugTag, "结果状态JSON解析@status:400;msg:没有数据返回");
                }
                // Passes false because this code already runs on the delivery thread.
                httpCallBack(null, realDataString, 400, false);
            } else if (cls == null) {
                if (isDebug) {
                    Log.i(debugTag, "结果状态JSON解析@status:200;msg:不进行JSON解析");
                }
                if (cacheSaveListener != null) {
                    cacheSaveListener.saveResulit(key, realDataString);
                }
                httpCallBack(realDataString, realDataString, 200, false);
            } else {
                Object object = null;
                // A leading "[" selects parseArray, which yields a List of cls; anything else is
                // parsed as one cls object. Any parse exception leaves object null.
                if (realDataString.startsWith("[")) {//解析数组
                    try {
                        object = JSON.parseArray(realDataString, cls);
                    } catch (Exception e) {
                        object = null;
                    }
                } else {
                    try {
                        object = JSON.parseObject(realDataString, cls);
                    } catch (Exception e) {
                        object = null;
                    }
                }
                if (object == null) {
                    if (isDebug) {
                        Log.i(debugTag, "结果状态JSON解析@status:200;msg:对象解析错误");
                    }
                    // A parse failure still reports status 200, with a null object and the raw
                    // string, and nothing is saved to cache.
                    httpCallBack(null, realDataString, 200, false);
                } else {
                    if (isDebug) {
                        Log.i(debugTag, "结果状态JSON解析@status:200;msg:对象解析成功");
                    }
                    // Only data that parsed successfully is written to cache, under the key
                    // computed in doHttp.
                    if (cacheSaveListener != null) {
                        cacheSaveListener.saveResulit(key, realDataString);
                    }
                    httpCallBack(object, realDataString, 200, false);
                }
            }
        }
    }

    /**
     * 检查请求地址是否为空
     */
    private boolean isTrueHttp() {
        if (TextUtils.isEmpty(Url)) {
            return false;
        }
        return true;
    }

    private String getOkHttpKey() {
        // Java string concatenation turns a null tag into the text "null" inside the key.
        return OkHttpConfig.getKeyString(Url + tag, mRequestHashMap);
    }

    private Request getOkHttpRequest() {
        if (mRequestBody != null) {
            return OkHttpConfig.getOkHttpRequestByRequestBody(Url, mRequestBody, isPost, tag);
        }
        return OkHttpConfig.getOkHttpRequestByString(Url, mRequestHashMap, isPost, tag);
    }

    /**
     * 请求服务器的接口
     */
    public void doHttp(Class<?> cls, JsonHttpListener jsonHttpListener) {
        // The class and listener are stored on the instance, so reusing one JsonOKHttp for another
        // call replaces them.
        this.cls = cls;
        setJsonHttpListener(jsonHttpListener);
        doHttp();//执行请求网络
    }

    /**
     * 请求服务器的接口--请求URL不可以为空
     */
    private void doHttp() {
        //日志打印请求的URL
        if (isDebug) {
            Log.i(debugTag, "请求路径@" + Url);
            OkHttpConfig.logRequestParam(isDebug, debugTag, mRequestHashMap);
        }
        //检测请求的地址是否正确
        if (!isTrueHttp()) {
            if (isDebug) {
                Log.i(debugTag, "请求路径不正确");
            }
            // A bad URL is reported synchronously with 402, even when asynchronous mode is
            // selected.
            httpCallBack(null, null, 402, false);
        } else {
            // The key is computed before an empty tag is replaced by it. A later doHttp on the
            // same object therefore builds its key with the new tag.
            key = getOkHttpKey();    //根据请求路径和请求参数得到缓存的KEY
            if (!OkHttpUtil.isTrueHttpTag(tag)) {
                setTag(key);
            }
            // This error is logged even when debugging is off.
            if (OkHttpConfig.getOkHttpClient() == null) {
                if (TextUtils.isEmpty(debugTag)) {
                    Log.e("OkHttpInfo", "OKHttpClient空错误@没有OKHttp的请求Client");
                } else {
                    Log.e(debugTag, "OKHttpClient空错误@没有OKHttp的请求Client");
                }
                httpCallBack(null, null, 402, false);
                return;
            }
            Request mRequest = getOkHttpRequest();
            if (mRequest == null) {
                if (isDebug) {
                    Log.i(debugTag, "请求参数不正确不正确");
                }
                httpCallBack(null, null, 402, false);
                return;
            }
            // The cache is consulted only after the request has been built, so a request that
            // cannot be built never gets cached data.
            if (isCacheReadOK()) {//读到缓存了
                return;
            }
            //执行OKHTTP网络请求
            if (isAjax) {
                OkHttpConfig.getOkHttpClient().newCall(mRequest).enqueue(getCallback());
            } else {
                Response response = null;
                try {
                    response = OkHttpConfig.getOkHttpClient().newCall(mRequest).execute();
                    // Passes false so the listener runs on the calling thread.
                    parseResponse(response, false);
                } catch (Exception e) {
                    if (isDebug) {
                        Log.i(debugTag, "请求结果@status:400;msg:失败");
                    }
                    httpCallBack(null, null, 400, false);
                }
            }
        }
    }

    /**
     * Returns true to skip the network call. A negative getCacheTime() means cache only: if
     * httpCallBackLocal returns true, the cached object is delivered and the request is skipped;
     * if false, the network runs without any cached delivery. A non-negative cache time may
     * deliver the cached data first, and httpCallBackLocal then decides. For example, cache time 0
     * with isCacheExecuteToHttp true and httpCallBackLocal false gives the listener the cached
     * data now and the network result later.
     */
    private boolean isCacheReadOK() {
        if (cacheGetListener == null) {
            return false;
        }
        String json = cacheGetListener.getCacheJson(key);
        if (TextUtils.isEmpty(json)) {
            return false;
        }
        Object object = null;
        try {
            if (cls == null) {
                // With no target class, the raw cached string serves as the result object.
                object = json;
            } else if (json.startsWith("[")) {
                object = JSON.parseArray(json, cls);
            } else {
                object = JSON.parseObject(json, cls);
            }
        } catch (Exception e) {
            object = null;
        }
        if (object == null) {
            if (isDebug) {
                Log.i(debugTag, "缓存结果@没有从缓存中读取到结果");
            }
            return false;
        } else {
            if (isDebug) {
                Log.i(debugTag, "请求结果@从缓存中读取到结果了");
            }
            if (cacheGetListener.getCacheTime() < 0) {//只要缓存结果的数据，不去请求网络了
                if (cacheGetListener.httpCallBackLocal(object, 200, cacheGetListener.getCacheTime())) {
                    if (isDebug) {
                        Log.i(debugTag, "结果JSON缓存@" + json);
                    }
                    httpCallBack(object, json, 200, false);//返回结果
                    return true;
                } else {
                    return false;
                }
            } else {//除了要缓存结果，还要执行网络请求
                if (isCacheExecuteToHttp) {//先使用缓存数据返回结果，然后再执行网络请求
                    if (isDebug) {
                        Log.i(debugTag, "结果JSON缓存@" + json);
                    }
                    httpCallBack(object, json, 200, false);//返回结果
                }
                return cacheGetListener.httpCallBackLocal(object, 200, cacheGetListener.getCacheTime());
            }
        }
    }
}
