package base.library.baseioc.https.okhttp;

import android.util.Log;

import com.squareup.okhttp.FormEncodingBuilder;
import com.squareup.okhttp.HttpUrl;
import com.squareup.okhttp.OkHttpClient;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.RequestBody;

import java.util.HashMap;
import java.util.Map;
import java.util.TreeMap;

/**
 * The shared OkHttpClient (calls are cancelled through it by tag), the request key and the
 * building of requests.
 */
public final class OkHttpConfig {
    private static OkHttpClient okHttpClient;

    public static synchronized OkHttpClient getOkHttpClient() {
        if (okHttpClient == null)
            okHttpClient = new OkHttpClient();
        return okHttpClient;
    }

    /**
     * Key of a request: the URL followed by its parameters sorted by name.
     */
    public static String getKeyString(String url, HashMap<String, String> hashMap) {
        StringBuilder key = new StringBuilder(String.valueOf(url));
        if (hashMap != null && !hashMap.isEmpty()) {
            char separator = '?';
            for (Map.Entry<String, String> entry : new TreeMap<>(hashMap).entrySet()) {
                key.append(separator).append(entry.getKey()).append('=').append(entry.getValue());
                separator = '&';
            }
        }
        return key.toString();
    }

    /**
     * POST sends the parameters as a UTF-8 form, GET appends them to the query. Null values are
     * left out.
     *
     * @return null when the URL cannot be parsed
     */
    public static Request getOkHttpRequestByString(String url, HashMap<String, String> hashMap, boolean isPost,
                                                   String tag) {
        HttpUrl httpUrl = HttpUrl.parse(url);
        if (httpUrl == null)
            return null;
        Request.Builder builder = new Request.Builder().tag(tag);
        if (isPost) {
            FormEncodingBuilder form = new FormEncodingBuilder();
            if (hashMap != null) {
                for (Map.Entry<String, String> entry : hashMap.entrySet()) {
                    if (entry.getValue() != null)
                        form.add(entry.getKey(), entry.getValue());
                }
            }
            builder.url(httpUrl).post(form.build());
        } else {
            HttpUrl.Builder urlBuilder = httpUrl.newBuilder();
            if (hashMap != null) {
                for (Map.Entry<String, String> entry : hashMap.entrySet()) {
                    if (entry.getValue() != null)
                        urlBuilder.addQueryParameter(entry.getKey(), entry.getValue());
                }
            }
            builder.url(urlBuilder.build()).get();
        }
        return builder.build();
    }

    /**
     * Sends the given body with a POST.
     *
     * @return null when the URL cannot be parsed, or for GET, which carries no body
     */
    public static Request getOkHttpRequestByRequestBody(String url, RequestBody requestBody, boolean isPost,
                                                        String tag) {
        HttpUrl httpUrl = HttpUrl.parse(url);
        if (httpUrl == null || !isPost)
            return null;
        return new Request.Builder().tag(tag).url(httpUrl).post(requestBody).build();
    }

    public static void logRequestParam(boolean isDebug, String debugTag, HashMap<String, String> hashMap) {
        if (!isDebug || hashMap == null)
            return;
        for (Map.Entry<String, String> entry : hashMap.entrySet()) {
            Log.i(debugTag, "请求参数@" + entry.getKey() + "=" + entry.getValue());
        }
    }
}
