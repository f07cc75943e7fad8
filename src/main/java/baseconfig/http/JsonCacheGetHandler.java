package baseconfig.http;

/**
 * Cache read with a maximum age: the cached result is delivered first, and while it is no older
 * than the given seconds no request is sent.
 */
public class JsonCacheGetHandler extends JsonCacheGetUserHandler {
	private final long maxCacheTime;

	public JsonCacheGetHandler(long maxCacheTime) {
		this.maxCacheTime = maxCacheTime;
	}

	@Override
	public boolean httpCallBackLocal(Object resultObject, int status, long cacheTime) {
		return cacheTime <= maxCacheTime;
	}
}
