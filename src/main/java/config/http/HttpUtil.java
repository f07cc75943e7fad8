package config.http;

import android.os.Build;

import base.library.baseioc.https.asynchttp.JsonAsyncHttp;
import base.library.baseioc.https.okhttp.JsonOKHttp;
import base.library.basetools.EncryptUtils;

import com.alibaba.fastjson.JSONObject;
import com.torrerix.PublicKeys;

import java.util.HashMap;

/**
 * Helpers of the API facades (YktHttp*): endpoint URL, request builders, device fields,
 * password encoding.
 */
public final class HttpUtil {

	/**
	 * Full address of an endpoint: path like "/resident/login.htm" under PublicKeys.API_BASEURL,
	 * read at each call so a changed base takes effect at once.
	 */
	public static String getApiUrl(String path) {
		return PublicKeys.API_BASEURL + path;
	}

	/**
	 * POST request on the async client (JsonAsyncHttp defaults).
	 */
	public static JsonAsyncHttp getHttpClientAsync(String url, HashMap<String, String> hashMap) {
		return new JsonAsyncHttp().setUrl(url).setRequestParams(hashMap);
	}

	/**
	 * Same request over OkHttp.
	 */
	public static JsonOKHttp getHttpClient(String url, HashMap<String, String> hashMap) {
		return new JsonOKHttp().setUrl(url).setRequestParams(hashMap);
	}

	/**
	 * Adds the device fields that doctorRegister sends by hand (platformType "1" = Android,
	 * platformModel, osVersion). Keys already in the map are kept.
	 */
	public static void putPhoneInfo(HashMap<String, String> hashMap) {
		if (!hashMap.containsKey("platformType"))
			hashMap.put("platformType", "1");
		if (!hashMap.containsKey("platformModel"))
			hashMap.put("platformModel", Build.MODEL);
		if (!hashMap.containsKey("osVersion"))
			hashMap.put("osVersion", Build.VERSION.RELEASE);
	}

	/**
	 * Packs the caller's fields into one field jsonStr holding their JSON object (null values
	 * left out; a null or empty map gives "{}"), as the other group-ask calls send them.
	 */
	public static HashMap<String, String> getRealHashMapJSON(HashMap<String, String> infoHashMap) {
		JSONObject json = new JSONObject();
		if (infoHashMap != null)
			json.putAll(infoHashMap);
		HashMap<String, String> hashMap = new HashMap<String, String>();
		hashMap.put("jsonStr", json.toJSONString());
		return hashMap;
	}

	/**
	 * One-way encoding of a password before it is sent: MD5 of the UTF-8 text, 32 lower-case hex
	 * digits.
	 */
	public static String encodePassword(String password) {
		return EncryptUtils.EncodingMD5(password);
	}
}
