package base.library.baseioc.https.asynchttp;

import android.content.Context;
import android.util.Log;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpRequest;
import com.loopj.android.http.RequestParams;
import com.loopj.android.http.ResponseHandlerInterface;
import com.loopj.android.http.SyncHttpClient;

import cz.msebera.android.httpclient.client.methods.HttpUriRequest;
import cz.msebera.android.httpclient.impl.client.DefaultHttpClient;
import cz.msebera.android.httpclient.protocol.BasicHttpContext;
import cz.msebera.android.httpclient.protocol.HttpContext;

import java.io.File;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;
import java.util.TreeMap;

/**
 * The shared loopj clients, the request key and the filling of RequestParams.
 */
public final class AsyncHttpConfig {
    private static AsyncHttpClient clientAsync;
    private static SyncHttpClient clientSync;

    /**
     * Client that runs requests on its own threads; handlers deliver on the looper of the thread
     * that built them. Each request gets its own context over the shared one (cookies stay
     * shared), so requests running at once never read each other's connection.
     */
    public static synchronized AsyncHttpClient getClientAsync() {
        if (clientAsync == null)
            clientAsync = new AsyncHttpClient() {
                @Override
                protected AsyncHttpRequest newAsyncHttpRequest(DefaultHttpClient client, HttpContext httpContext,
                        HttpUriRequest uriRequest, String contentType, ResponseHandlerInterface responseHandler,
                        Context context) {
                    return super.newAsyncHttpRequest(client, new BasicHttpContext(httpContext), uriRequest,
                            contentType, responseHandler, context);
                }
            };
        return clientAsync;
    }

    /**
     * Client that runs each request on the calling thread.
     */
    public static synchronized SyncHttpClient getClientSync() {
        if (clientSync == null)
            clientSync = new SyncHttpClient();
        return clientSync;
    }

    /**
     * Key of a request: the URL followed by its parameters sorted by name, so the same request
     * always gives the same key.
     */
    public static String getKeyString(String url, HashMap<String, Object> hashMap) {
        StringBuilder key = new StringBuilder(String.valueOf(url));
        if (hashMap != null && !hashMap.isEmpty()) {
            char separator = '?';
            for (Map.Entry<String, Object> entry : new TreeMap<>(hashMap).entrySet()) {
                key.append(separator).append(entry.getKey()).append('=');
                Object value = entry.getValue();
                if (value instanceof Object[])
                    key.append(Arrays.toString((Object[]) value));
                else
                    key.append(value);
                separator = '&';
            }
        }
        return key.toString();
    }

    /**
     * Puts every value in the form its type asks for: String as a field, File and File[] as
     * uploads, anything else through RequestParams.put(String, Object). Null values are left out.
     *
     * @return false when a value could not be added (e.g. a missing file)
     */
    public static boolean setRequestParamsByObject(RequestParams requestParams, HashMap<String, Object> hashMap,
                                                   boolean isDebug, String debugTag) {
        try {
            for (Map.Entry<String, Object> entry : hashMap.entrySet()) {
                String name = entry.getKey();
                Object value = entry.getValue();
                if (isDebug)
                    Log.i(debugTag, "请求参数@" + name + "=" + value);
                if (value instanceof String)
                    requestParams.put(name, (String) value);
                else if (value instanceof File)
                    requestParams.put(name, (File) value);
                else if (value instanceof File[])
                    requestParams.put(name, (File[]) value);
                else
                    requestParams.put(name, value);
            }
            return true;
        } catch (Exception e) {
            if (isDebug)
                Log.e(debugTag, "请求参数错误@" + e);
            return false;
        }
    }
}
