package base.library.basetools;

import com.alibaba.fastjson.JSON;

/**
 * fastjson parsing.
 */
public final class Handler_Json {

	private Handler_Json() {
	}

	/**
	 * Parses json into a bean of the class; null when it cannot be parsed.
	 */
	public static <T> T JsonToBean(Class<T> clazz, String json) {
		try {
			return JSON.parseObject(json, clazz);
		} catch (Exception e) {
			return null;
		}
	}
}
