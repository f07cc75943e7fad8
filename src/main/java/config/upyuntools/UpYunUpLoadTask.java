/*
 * Wraps one form upload through the UpYun block SDK. It builds the file-info parameters for the
 * remote path, derives a policy and a signature from them, and hands the file with both listeners
 * to UploaderManager.upload.
 */
package config.upyuntools;

import com.upyun.block.api.listener.CompleteListener;
import com.upyun.block.api.listener.ProgressListener;
import com.upyun.block.api.main.UploaderManager;
import com.upyun.block.api.utils.UpYunUtils;

import java.io.File;
import java.util.Map;

public class UpYunUpLoadTask {
	CompleteListener completeListener;
	ProgressListener progressListener;
	String filePath;
	String upPath;

	public UpYunUpLoadTask(String filePath,String upPath, CompleteListener completeListener,
			ProgressListener progressListener) {
		this.completeListener = completeListener;
		this.progressListener = progressListener;
		this.filePath = filePath;
		this.upPath = upPath;
	}
	public UpYunUpLoadTask(String filePath,String upPath,CompleteListener completeListener) {
		this.completeListener = completeListener;
		// The three-argument form runs without progress reports.
		this.progressListener = null;
		this.filePath = filePath;
		this.upPath = upPath;
	}

	public void excute() {
		try {
			File file = new File(filePath);
			// 获取实例
			UploaderManager uploaderManager = UploaderManager.getInstance("YOUR_BUCKET_NAME");
			uploaderManager.setConnectTimeout(60);
			uploaderManager.setResponseTimeout(60);
			Map<String, Object> paramsMap = uploaderManager.fetchFileInfoDictionaryWith(file, upPath);
			String policy = UpYunUtils.getPolicy(paramsMap);
			String signature = UpYunUtils.getSignature(paramsMap, "YOUR_FORM_API_SECRET");
			uploaderManager.upload(policy, signature, file, progressListener, completeListener);
		} catch (Exception e) {
			if (completeListener != null) {
				completeListener.result(false, null, null);
			}
		}
	}
}
