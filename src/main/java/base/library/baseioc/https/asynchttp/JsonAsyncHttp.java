/*
 * Builds and sends one HTTP request on a shared client held by AsyncHttpConfig, then delivers the
 * reply text, or an object fastjson parsed from it, to a JsonHttpListener. Chained setters fill
 * the URL, the parameter map, the GET/POST and async/sync choice, the tag and the listeners; a
 * doHttp overload then stores the target class and listener and runs the private doHttp. That
 * method validates the URL and parameters, derives a cache key, checks the client and asks the
 * cache listener before dispatching. The reply handler strips wrapping quotes, runs the listener's
 * filter, parses, saves to cache and calls back. Status codes passed back: 200 for a result, 400
 * for empty or failed replies, 402 for setup errors and 406 for cancellation.
 */
package base.library.baseioc.https.asynchttp;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import base.library.baseioc.https.HttpConfig;
import base.library.baseioc.https.config.JsonCacheGetListener;
import base.library.baseioc.https.config.JsonCacheSaveListener;
import base.library.baseioc.https.config.JsonHttpListener;

import com.alibaba.fastjson.JSON;
import com.loopj.android.http.RequestParams;
import com.loopj.android.http.TextHttpResponseHandler;

import cz.msebera.android.httpclient.Header;

import java.io.File;
import java.util.HashMap;

public final class JsonAsyncHttp {
    /**
     * Accumulates every parameter from the four setRequestParams variants; a later key of the same
     * name overwrites an earlier one. doHttp converts it to RequestParams, and it also feeds the
     * cache key, so changing parameters changes the key.
     */
    private final HashMap<String, Object> mObjectMap = new HashMap<>();
    /***
     * 构建Url
     */
    private String Url = null;
    /***
     * true表示用Ajax调用
     */
    private boolean isAjax = true;
    /***
     * true表示使用post
     */
    private boolean isPost = true;
    /***
     * 缓存有效期不小于0时，true表示把缓存结果也回调给JsonHttpListener
     */
    private boolean isCacheExecuteToHttp = true;

    /***
     * AsyncHttpClient请求的TAG
     */
    private String calltag;
    /***
     * 开启调试信息
     */
    private boolean isDebug;
    /**
     * Stays null when debugging is off; isEnableHttp then logs its errors under "AsyncHttp"
     * instead.
     */
    private String debugTag;
    /***
     * json格式的数据，解析结果的返回接口
     */
    private JsonHttpListener jsonHttpListener;
    /***
     * json格式的数据，解析的类
     */
    private Class<?> cls;
    /***
     * json格式的数据，请求前检查缓存的结果的接口
     */
    private JsonCacheGetListener cacheGetListener;
    /***
     * json格式的数据，请求成功后结果保存的接口
     */
    private JsonCacheSaveListener cacheSaveListener;
    /***
     * 请求参数构建和解析，是否正常
     */
    private boolean isTrueParams = true;
    /***
     * 请求前构建请求key
     */
    private String key;

    /**
     * Debug is switched on here only when HttpConfig.debug_autonewhttp is set, and setDebug still
     * requires HttpConfig.debug_public.
     */
    public JsonAsyncHttp() {
        if (HttpConfig.debug_autonewhttp)
            setDebug();
    }

    /***
     * json格式的数据，请求前检查缓存的结果的接口
     *
     * @param cacheGetListener
     * @return
     */
    public JsonAsyncHttp setCacheGetListener(JsonCacheGetListener cacheGetListener) {
        this.cacheGetListener = cacheGetListener;
        return this;
    }

    /***
     * 缓存有效期不小于0时，true表示把缓存结果也回调给JsonHttpListener
     *
     * @param isCacheExecuteToHttp
     * @return
     */
    public JsonAsyncHttp setCacheExecuteToHttp(boolean isCacheExecuteToHttp) {
        this.isCacheExecuteToHttp = isCacheExecuteToHttp;
        return this;
    }

    /***
     * json格式的数据，请求成功后结果保存的接口
     *
     * @param cacheSaveListener
     */
    public JsonAsyncHttp setCacheSaveListener(JsonCacheSaveListener cacheSaveListener) {
        this.cacheSaveListener = cacheSaveListener;
        return this;
    }

    /***
     * json格式的数据，解析结果的返回接口
     *
     * @param listener
     */
    public JsonAsyncHttp setJsonHttpListener(JsonHttpListener listener) {
        this.jsonHttpListener = listener;
        return this;
    }

    /***
     * 是否开启调试
     */
    public JsonAsyncHttp setDebug() {
        // The global debug_public flag overrides the caller: with it off, calling setDebug turns
        // logging off and clears the tag.
        if (HttpConfig.debug_public) {
            this.debugTag = "AsyncHttp";
            isDebug = true;
        } else {
            this.debugTag = null;
            isDebug = false;
        }
        return this;
    }

    /***
     * 是否开启调试
     */
    public JsonAsyncHttp setDebug(String debugTag) {
        if (HttpConfig.debug_public) {
            // An empty or null tag falls back to "AsyncHttp", so logging never runs with a null
            // tag while isDebug is true.
            if (TextUtils.isEmpty(debugTag))
                this.debugTag = "AsyncHttp";
            else
                this.debugTag = debugTag;
            isDebug = true;
        } else {
            this.debugTag = null;
            isDebug = false;
        }
        return this;
    }

    /***
     * 构建Url
     *
     * @param url
     */
    public JsonAsyncHttp setUrl(String url) {
        this.Url = url;
        return this;
    }

    /***
     * 构建上传内容
     *
     * @param hashMap
     */
    public JsonAsyncHttp setRequestParams(HashMap<String, String> hashMap) {
        // Null or empty maps are ignored; entries are merged, not replaced, so repeated calls add
        // to the same request.
        if (hashMap != null && !hashMap.isEmpty()) {
            mObjectMap.putAll(hashMap);
        }
        return this;
    }

    /***
     * 构建上传文件
     *
     * @param hashMap
     */
    public JsonAsyncHttp setRequestParamsFile(HashMap<String, File> hashMap) {
        if (hashMap != null && !hashMap.isEmpty()) {
            mObjectMap.putAll(hashMap);
        }
        return this;
    }

    /***
     * 构建上传文件数组
     *
     * @param hashMap
     */
    public JsonAsyncHttp setRequestParamsFileArray(HashMap<String, File[]> hashMap) {
        if (hashMap != null && !hashMap.isEmpty()) {
            mObjectMap.putAll(hashMap);
        }
        return this;
    }

    /***
     * 构建上传对象参数
     *
     * @param hashMap
     */
    public JsonAsyncHttp setRequestParamsObject(HashMap<String, Object> hashMap) {
        if (hashMap != null && !hashMap.isEmpty()) {
            mObjectMap.putAll(hashMap);
        }
        return this;
    }

    /***
     * 设置请求模式和方式
     *
     * @param isPost
     * @param isAjax
     */
    public JsonAsyncHttp setMode(boolean isPost, boolean isAjax) {
        // Sets both flags at once; isPost picks POST over GET, and isAjax picks the async client
        // over the sync one.
        this.isPost = isPost;
        this.isAjax = isAjax;
        return this;
    }

    /***
     * true表示用Ajax调用
     *
     * @param isAjax
     */
    public JsonAsyncHttp setAjax(boolean isAjax) {
        this.isAjax = isAjax;
        return this;
    }

    /***
     * true表示使用post
     *
     * @param isPost
     */
    public JsonAsyncHttp setMethodType(boolean isPost) {
        this.isPost = isPost;
        return this;
    }

    /***
     * 构造TAG标记
     *
     * @param calltag
     */
    public JsonAsyncHttp setTag(String calltag) {
        this.calltag = calltag;
        return this;
    }

    public String getTag() {
        return calltag;
    }

    /***
     * 构建请求缓存key
     *
     * @return
     */
    private String getAsyncHttpKey() {
        // Built from Url joined with calltag plus the parameter map. doHttp calls this before
        // giving calltag its default, so an unset tag adds the text "null". The same URL, tag and
        // parameters always yield the same key.
        return AsyncHttpConfig.getKeyString(Url + calltag, mObjectMap);
    }

    /***
     * Url是否正确
     *
     * @return
     */
    private boolean isTrueHttp() {
        // A null or empty URL fails; the URL is not otherwise checked.
        if (TextUtils.isEmpty(Url))
            return false;
        return true;
    }

    /***
     * Client是否为空值
     *
     * @return
     */
    private boolean isEnableHttp() {
        boolean result = true;
        // Only the client that will actually be used is checked: the async one when isAjax is
        // true, otherwise the sync one.
        if (isAjax) {
            if (AsyncHttpConfig.getClientAsync() == null) {
                if (TextUtils.isEmpty(debugTag))
                    Log.e("AsyncHttp", "Client空错误@异步Http请求Client为空值");
                else
                    Log.e(debugTag, "Client空错误@异步Http请求Client为空值");
                result = false;
            }
        } else {
            if (AsyncHttpConfig.getClientSync() == null) {
                if (TextUtils.isEmpty(debugTag))
                    Log.e("AsyncHttp", "Client空错误@@同步Http请求Client为空值");
                else
                    Log.e(debugTag, "Client空错误@@同步Http请求Client为空值");
                result = false;
            }
        }
        return result;
    }

    /***
     * 接口的回调调用
     * JsonHttpListener
     *
     * @param obj
     * @param string
     * @param status
     */
    private void httpCallBack(Object obj, String string, int status) {
        // With no listener the result is dropped, and only a debug log records it.
        if (jsonHttpListener == null) {
            if (isDebug)
                Log.i(debugTag, "结果状态JSON解析@status:200;msg:没有回调注册函数");
        } else {
            jsonHttpListener.httpCallBack(obj, string, status);
        }
    }

    /***
     * 处理请求的返回结果
     *
     * @param realDataString
     */
    private void parseHttpCallBackSucess(String realDataString) {
        // The filter sees the text before any other check, including null or empty text. If it
        // returns true, nothing is called back and nothing is saved to cache.
        boolean isFilter = false;
        if (jsonHttpListener != null)
            isFilter = jsonHttpListener.httpCallBackFilter(realDataString, 200);
        if (isFilter) {
            if (isDebug) {
                Log.i(debugTag, "结果状态过滤拦截@status:204;msg:过滤器拦截成功，不调用HttpCallBack了");
            }
            return;
        }
        // A null or empty reply, including one reduced to null by quote stripping, reports status
        // 400 with no object.
        if (TextUtils.isEmpty(realDataString)) {
            if (isDebug)
                Log.i(debugTag, "结果状态JSON解析@status:400;msg:没有数据返回");
            httpCallBack(null, realDataString, 400);
            return;
        }
        // With no target class the raw text is both the object and the text passed back, and it is
        // saved to cache under key.
        if (cls == null) {
            if (isDebug)
                Log.i(debugTag, "结果状态JSON解析@status:200;msg:不进行JSON解析");
            if (cacheSaveListener != null)
                cacheSaveListener.saveResulit(key, realDataString);
            httpCallBack(realDataString, realDataString, 200);
            return;
        }
        Object returnObject = null;
        // Text starting with "[" becomes a List of cls, anything else one cls instance. For
        // example, with cls User, "[{..},{..}]" yields a two-element List. Parse exceptions are
        // swallowed and leave returnObject null.
        if (realDataString.startsWith("[")) {
            try {
                returnObject = JSON.parseArray(realDataString, cls);
            } catch (Exception e) {
            }
        } else {
            try {
                returnObject = JSON.parseObject(realDataString, cls);
            } catch (Exception e) {
            }
        }
        // A parse failure still reports status 200, with a null object and the raw text, and it
        // skips the cache save; listeners must tell the cases apart by the null object.
        if (returnObject == null) {
            if (isDebug)
                Log.i(debugTag, "结果状态JSON解析@status:200;msg:对象解析错误");
            httpCallBack(null, realDataString, 200);
            return;
        } else {
            if (isDebug)
                Log.i(debugTag, "结果状态JSON解析@status:200;msg:对象解析成功");
            if (cacheSaveListener != null)
                cacheSaveListener.saveResulit(key, realDataString);
            httpCallBack(returnObject, realDataString, 200);
            return;
        }

    }

    /***
     * http进入回调实例化
     *
     * @return
     */
    private TextHttpResponseHandler getTextHttpResponseHandler() {
        // A new handler is made for each request, and its callbacks read this instance's fields at
        // the time they run.
        TextHttpResponseHandler appHttpResponseHandler = new TextHttpResponseHandler() {
            @Override
            public void onCancel() {
                // Cancellation reports status 406 with no object and no text.
                super.onCancel();
                if (isDebug)
                    Log.i(debugTag, "请求结果@status:406;msg:Json请求取消");
                httpCallBack(null, null, 406);
            }

            // Only text whose first and last characters are both quotes is unwrapped: "\"abc\""
            // becomes abc. A lone "\"" makes substring(1, 0) throw, which turns it into null. Text
            // quoted at one end only stays as it is, and empty text becomes null.
            @Override
            public void onSuccess(int statusCode, Header[] headers,
                                  String realDataString) {
                // 去掉包裹整个结果的双引号
                if ((!TextUtils.isEmpty(realDataString))
                        && (!realDataString.startsWith("\""))
                        && (!realDataString.endsWith("\""))) {
                } else if ((!TextUtils.isEmpty(realDataString))
                        && (realDataString.startsWith("\""))
                        && (realDataString.endsWith("\""))) {
                    try {
                        realDataString = realDataString.substring(1,
                                realDataString.length() - 1);
                    } catch (Exception e) {
                        realDataString = null;
                    }
                } else if (!TextUtils.isEmpty(realDataString)) {
                } else {
                    realDataString = null;
                }

                if (isDebug) {
                    Log.i(debugTag, "请求结果@status:200;msg:返回数据成功");
                    Log.i(debugTag, "结果JSON@" + realDataString);
                }
                parseHttpCallBackSucess(realDataString);
            }

            @Override
            public void onFailure(int statusCode, Header[] headers,
                                  String responseString, Throwable throwable) {
                // Every failure reports 400 whatever the HTTP status code; the response body and
                // the throwable are not passed on.
                httpCallBack(null, null, 400);
            }
        };
        // When reached through doHttp, calltag has already defaulted to the cache key, so the
        // handler is always tagged there.
        if (!TextUtils.isEmpty(calltag))
            appHttpResponseHandler.setTag(calltag);
        return appHttpResponseHandler;
    }

    /***
     * 开始调用http方法
     *
     * @param cls          json格式的数据，解析的类,类型为null的话不进行解析
     * @param mHttpAsyncListener json格式的数据，解析结果的返回接口
     */
    public void doHttp(Class<?> cls, JsonHttpListener mHttpAsyncListener) {
        // Stores cls and the listener before the shared private doHttp runs with no Context; a
        // null cls means the text is not parsed.
        this.cls = cls;
        setJsonHttpListener(mHttpAsyncListener);
        doHttp(null);
    }

    /***
     * 开始调用http方法
     *
     * @param mContext 请求所用的Context
     * @param cls      json格式的数据，解析的类,类型为null的话不进行解析
     * @param mHttpAsyncListener       json格式的数据，解析结果的返回接口
     */
    public void doHttp(Context mContext, Class<?> cls, JsonHttpListener mHttpAsyncListener) {
        // Same as the Context-free overload, but the Context is passed on to the client calls.
        this.cls = cls;
        setJsonHttpListener(mHttpAsyncListener);
        doHttp(mContext);
    }

    /***
     * 开始调用http方法
     *
     * @param mContext
     */
    private void doHttp(Context mContext) {
        // Checks run in a fixed order, URL, then parameters, then key, then client, then cache, so
        // each 402 return happens before any network or cache access.
        if (isDebug)
            Log.i(debugTag, "请求路径@" + Url);
        if (!isTrueHttp()) {
            if (isDebug)
                Log.i(debugTag, "请求路径不正确");
            httpCallBack(null, null, 402);
            return;
        }
        // Stays null when no parameters were set, which selects the client overloads that take no
        // parameters.
        RequestParams mRequestParams = null;
        if (mObjectMap != null && !mObjectMap.isEmpty()) {
            mRequestParams = new RequestParams();
            // The result is kept in a field; false means the map could not be converted, which
            // reports 402.
            isTrueParams = AsyncHttpConfig.setRequestParamsByObject(mRequestParams, mObjectMap, isDebug,
                    debugTag);
        }
        if (!isTrueParams) {
            httpCallBack(null, null, 402);
            return;
        }
        // The key must be computed before the cache lookup and kept for the cache save in
        // parseHttpCallBackSucess, so both use the same key.
        key = getAsyncHttpKey();
        // Untagged requests are tagged with their cache key.
        if (TextUtils.isEmpty(calltag)) {
            calltag = key;
        }
        if (!isEnableHttp()) {
            httpCallBack(null, null, 402);
            return;
        }
        // A true result means the cache has already answered, so no network request is made.
        if (isCacheReadOK())
            return;
        // With no Context, all eight method, client and parameter combinations use the overloads
        // without a Context.
        if (mContext == null) {
            if (isPost) {
                if (isAjax) {
                    if (mRequestParams == null)
                        AsyncHttpConfig.getClientAsync().post(Url, getTextHttpResponseHandler());
                    else
                        AsyncHttpConfig.getClientAsync().post(Url, mRequestParams, getTextHttpResponseHandler());
                } else {
                    if (mRequestParams == null)
                        AsyncHttpConfig.getClientSync().post(Url, getTextHttpResponseHandler());
                    else
                        AsyncHttpConfig.getClientSync().post(Url, mRequestParams, getTextHttpResponseHandler());
                }
            } else {
                if (isAjax) {
                    if (mRequestParams == null)
                        AsyncHttpConfig.getClientAsync().get(Url, getTextHttpResponseHandler());
                    else
                        AsyncHttpConfig.getClientAsync().get(Url, mRequestParams, getTextHttpResponseHandler());
                } else {
                    if (mRequestParams == null)
                        AsyncHttpConfig.getClientSync().get(Url, getTextHttpResponseHandler());
                    else
                        AsyncHttpConfig.getClientSync().get(Url, mRequestParams, getTextHttpResponseHandler());
                }
            }
        } else {
            // With a Context, a POST with no parameters passes an empty RequestParams, while a GET
            // uses the overload without parameters.
            if (isPost) {
                if (isAjax) {
                    if (mRequestParams == null)
                        AsyncHttpConfig.getClientAsync().post(mContext, Url, new RequestParams(),
                                getTextHttpResponseHandler());
                    else
                        AsyncHttpConfig.getClientAsync().post(mContext, Url, mRequestParams,
                                getTextHttpResponseHandler());
                } else {
                    if (mRequestParams == null)
                        AsyncHttpConfig.getClientSync().post(mContext, Url, new RequestParams(),
                                getTextHttpResponseHandler());
                    else
                        AsyncHttpConfig.getClientSync().post(mContext, Url, mRequestParams,
                                getTextHttpResponseHandler());
                }
            } else {
                if (isAjax) {
                    if (mRequestParams == null)
                        AsyncHttpConfig.getClientAsync().get(mContext, Url, getTextHttpResponseHandler());
                    else
                        AsyncHttpConfig.getClientAsync().get(mContext, Url, mRequestParams,
                                getTextHttpResponseHandler());
                } else {
                    if (mRequestParams == null)
                        AsyncHttpConfig.getClientSync().get(mContext, Url, getTextHttpResponseHandler());
                    else
                        AsyncHttpConfig.getClientSync().get(mContext, Url, mRequestParams,
                                getTextHttpResponseHandler());
                }
            }
        }

    }

    /***
     * 查询和处理缓存数据
     *
     * @return true表示已由缓存处理，不再执行http请求
     */
    private boolean isCacheReadOK() {
        // With no cache-get listener every request goes to the network.
        if (cacheGetListener == null)
            return false;
        String jsonString = cacheGetListener.getCacheJson(key);
        if (TextUtils.isEmpty(jsonString)) {
            return false;
        }
        Object object = null;
        try {
            // With no class the cached text itself is the result, as for a response. Text starting
            // with "[" is parsed as a List of cls, anything else as one cls object. A null result
            // counts as a cache miss, and the request goes ahead.
            if (cls == null)
                object = jsonString;
            else if (jsonString.startsWith("["))
                object = JSON.parseArray(jsonString, cls);
            else
                object = JSON.parseObject(jsonString, cls);
        } catch (Exception e) {
        }
        if (object == null) {
            if (isDebug)
                Log.i(debugTag, "缓存结果@没有从缓存中读取到结果");
            return false;
        }
        if (isDebug)
            Log.i(debugTag, "请求结果@从缓存中读取到结果了");
        // With a negative cache time, httpCallBackLocal decides alone: true delivers the cached
        // result to the JsonHttpListener and skips the network; false sends the request without
        // showing the cached result to that listener.
        if (cacheGetListener.getCacheTime() < 0) {
            if (cacheGetListener.httpCallBackLocal(object, 200, cacheGetListener.getCacheTime())) {
                if (isDebug)
                    Log.i(debugTag, "结果JSON缓存@" + jsonString);
                httpCallBack(object, jsonString, 200);
                return true;
            } else {
                return false;
            }
        } else {
            // With a cache time of zero or more, the cached result goes to the JsonHttpListener
            // first when isCacheExecuteToHttp is set, and then httpCallBackLocal decides whether
            // to skip the network. If it returns false, the listener is called twice: once with
            // the cached result and again with the network result.
            if (isCacheExecuteToHttp) {
                if (isDebug)
                    Log.i(debugTag, "结果JSON缓存@" + jsonString);
                httpCallBack(object, jsonString, 200);
            }
            return cacheGetListener.httpCallBackLocal(object, 200, cacheGetListener.getCacheTime());
        }
    }


}
