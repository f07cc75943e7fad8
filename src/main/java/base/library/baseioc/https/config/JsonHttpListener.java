package base.library.baseioc.https.config;

/**
 * Result callback of one JSON request. Status: 200 data (object null when parsing failed), 400
 * empty body or failure, 402 bad URL, parameters or client, 406 cancelled.
 */
public interface JsonHttpListener {
    /**
     * Sees the raw reply text before it is parsed; true swallows the result, so httpCallBack is
     * not called.
     */
    boolean httpCallBackFilter(String resultString, int status);

    void httpCallBack(Object resultObject, String resultString, int status);
}
