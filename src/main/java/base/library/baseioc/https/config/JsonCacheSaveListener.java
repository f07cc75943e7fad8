package base.library.baseioc.https.config;

/**
 * Stores the text of a successful reply under the request key.
 */
public interface JsonCacheSaveListener {
    void saveResulit(String key, String json);
}
