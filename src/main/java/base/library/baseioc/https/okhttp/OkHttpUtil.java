/*
 * Static helpers that validate request tags and cancel OkHttp calls by tag through the shared
 * client from OkHttpConfig.
 */
package base.library.baseioc.https.okhttp;

import android.text.TextUtils;

import java.util.HashMap;

public class OkHttpUtil {

    /**
     * Null and empty strings are rejected; any other non-null object counts as a valid tag.
     */
    public static boolean isTrueHttpTag(Object object) {
        if (object == null) {
            return false;
        }
        if (object instanceof String) {
            return !TextUtils.isEmpty(((String) object)) ? true : false;
        }
        return true;
    }

    public static void CancleHttp(String Url, HashMap<String, String> mRequestHashMap) {
        // The tag is derived from the URL and the map alone.
        final String tag = OkHttpConfig.getKeyString(Url, mRequestHashMap);
        if (TextUtils.isEmpty(tag)) {
            return;
        }
        if (OkHttpConfig.getOkHttpClient() == null) {
            return;
        }
        // The cancel runs on a new thread so the caller does not wait for it.
        new Thread() {
            @Override
            public void run() {
                OkHttpConfig.getOkHttpClient().cancel(tag);
            }
        }.start();
    }

    public static void CancleHttp(final Object tag) {
        if (OkHttpConfig.getOkHttpClient() == null) {
            return;
        }
        if (!isTrueHttpTag(tag)) {
            return;
        }
        new Thread() {
            @Override
            public void run() {
                OkHttpConfig.getOkHttpClient().cancel(tag);
            }
        }.start();
    }
}
