package baseconfig.http;

import android.util.LruCache;

import com.alibaba.fastjson.JSON;

/**
 * Memory cache of beans, kept as their JSON text for the life of the process.
 */
public final class StringLruCache {
	private static final LruCache<String, String> cache = new LruCache<String, String>(100);

	public static void saveBean(String key, Object bean) {
		cache.put(key, JSON.toJSONString(bean));
	}

	/**
	 * A new bean parsed from the saved text, or null when nothing is saved under key.
	 */
	public static <T> T getBean(String key, Class<T> cls) {
		String json = cache.get(key);
		if (json == null)
			return null;
		return JSON.parseObject(json, cls);
	}
}
