package base.library.baseioc.https.config;

/**
 * Cache read before a request. getCacheJson is asked first; getCacheTime and httpCallBackLocal
 * then refer to the entry it returned.
 */
public interface JsonCacheGetListener {
    /**
     * Cached reply text for the request key, or null when there is none.
     */
    String getCacheJson(String key);

    /**
     * Below 0: the cached result is delivered only when httpCallBackLocal accepts it. 0 or more:
     * the cached result may be delivered first, and httpCallBackLocal decides whether the request
     * is still sent.
     */
    long getCacheTime();

    /**
     * true: the cached result is enough, no request is sent.
     */
    boolean httpCallBackLocal(Object resultObject, int status, long cacheTime);
}
