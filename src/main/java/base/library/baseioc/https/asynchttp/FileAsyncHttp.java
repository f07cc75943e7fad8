package base.library.baseioc.https.asynchttp;

import base.library.baseioc.https.config.FileHttpListener;

import com.loopj.android.http.FileAsyncHttpResponseHandler;

import cz.msebera.android.httpclient.Header;

import java.io.File;

/**
 * Downloads one URL into a file with a GET on the shared async client. Callbacks come on the
 * looper of the thread that calls doHttp.
 */
public class FileAsyncHttp {
    private String Url;

    public FileAsyncHttp setUrl(String url) {
        this.Url = url;
        return this;
    }

    /**
     * Writes the reply body to file: progress while it arrives, then httpCallBackFile with 200, or
     * with 400 after a failure (the partial file is deleted, so a retry starts clean).
     */
    public void doHttp(File file, final FileHttpListener listener) {
        AsyncHttpConfig.getClientAsync().get(Url, new FileAsyncHttpResponseHandler(file) {
            @Override
            public void onProgress(long bytesWritten, long totalSize) {
                double progress = totalSize > 0 ? (double) bytesWritten / totalSize : 0;
                listener.httpCallBackProgress(bytesWritten, totalSize, progress);
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, File file) {
                listener.httpCallBackFile(file, 200);
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable throwable, File file) {
                deleteTargetFile();
                listener.httpCallBackFile(file, 400);
            }
        });
    }
}
