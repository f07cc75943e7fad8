// Stand-in for the Upyun block-upload SDK (not served by any registry): policy and signature of a form upload.
package com.upyun.block.api.utils;

import com.alibaba.fastjson.JSON;

import java.nio.charset.Charset;
import java.security.MessageDigest;
import java.util.Base64;
import java.util.Map;

public class UpYunUtils {

	private static final Charset UTF8 = Charset.forName("UTF-8");

	/** The upload parameters as Base64 of their JSON text. */
	public static String getPolicy(Map<String, Object> paramsMap) {
		return Base64.getEncoder().encodeToString(JSON.toJSONString(paramsMap).getBytes(UTF8));
	}

	/** MD5 hex of "policy&secret". */
	public static String getSignature(Map<String, Object> paramsMap, String secret) {
		try {
			byte[] digest = MessageDigest.getInstance("MD5").digest((getPolicy(paramsMap) + "&" + secret).getBytes(UTF8));
			StringBuilder sb = new StringBuilder();
			for (byte b : digest) {
				sb.append(String.format("%02x", b & 0xff));
			}
			return sb.toString();
		} catch (Exception e) {
			throw new IllegalStateException(e);
		}
	}
}
