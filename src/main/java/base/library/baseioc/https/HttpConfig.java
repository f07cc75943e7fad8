package base.library.baseioc.https;

/**
 * Logging switches of the HTTP builders (JsonAsyncHttp, JsonOKHttp).
 */
public final class HttpConfig {
    /**
     * Master switch: setDebug() turns logging on only while this is true.
     */
    public static boolean debug_public = false;
    /**
     * true: every new builder calls setDebug() itself.
     */
    public static boolean debug_autonewhttp = false;
}
