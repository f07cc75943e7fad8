package baseconfig.http;

import base.library.baseioc.https.config.JsonCacheSaveListener;

/**
 * Saves each successful reply text, with the time, in StringDidkLruCache.
 */
public class JsonCacheSaveHandler implements JsonCacheSaveListener {

	@Override
	public void saveResulit(String key, String json) {
		StringDidkLruCache.put(key, json);
	}
}
