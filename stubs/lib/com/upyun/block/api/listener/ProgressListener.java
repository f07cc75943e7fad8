// Stand-in for the Upyun block-upload SDK (not served by any registry): upload progress callback.
package com.upyun.block.api.listener;

public interface ProgressListener {
	void transferred(long transferedBytes, long totalBytes);
}
