package baseconfig.http;

import base.library.baseioc.https.config.JsonCacheGetListener;

/**
 * Reads the reply text saved by JsonCacheSaveHandler; the subclass decides in httpCallBackLocal
 * from the entry's age (cacheTime, seconds) whether the request is still sent.
 */
public abstract class JsonCacheGetUserHandler implements JsonCacheGetListener {
	private long cacheTime;

	@Override
	public String getCacheJson(String key) {
		StringDidkLruCache.Entry entry = StringDidkLruCache.get(key);
		if (entry == null)
			return null;
		// Never below 0: a negative time would mean "cache only" to the request.
		cacheTime = Math.max(0, (System.currentTimeMillis() - entry.saveTime) / 1000);
		return entry.value;
	}

	@Override
	public long getCacheTime() {
		return cacheTime;
	}
}
