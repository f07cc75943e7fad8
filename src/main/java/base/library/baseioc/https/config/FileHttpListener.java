package base.library.baseioc.https.config;

import java.io.File;

/**
 * Callback of a file download (FileAsyncHttp).
 */
public interface FileHttpListener {
    /**
     * valueProgress: bytesWritten / totalSize, 0 while the size is unknown.
     */
    void httpCallBackProgress(long bytesWritten, long totalSize, double valueProgress);

    /**
     * status 200: the file is complete; any other status: the download failed.
     */
    void httpCallBackFile(File file, int status);
}
