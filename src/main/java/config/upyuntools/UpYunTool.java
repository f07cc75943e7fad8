/*
 * Uploads one local file to UpYun, either as an MP3 under /upload/askmp3/ or as an image with an
 * optional thumbnail under /upload/ask/, and reports through UpyunFileListener. Each path fills
 * the single UpYunResult created in the constructor. A repeated call on the same instance
 * therefore overwrites the earlier fields, and sendEvent delivers the same object each time. Image
 * uploads start the thumbnail upload from the main upload's success callback.
 */
package config.upyuntools;

import android.annotation.SuppressLint;
import android.content.Context;

import base.library.basetools.FileUtils;
import base.library.basetools.ImageUtils;
import base.library.basetools.TimeUtils;
import base.library.basetools.imagecore.ImageRealSize;
import base.view.upimg.UpImgHelper;

import com.upyun.block.api.listener.CompleteListener;

import java.text.SimpleDateFormat;
import java.util.UUID;

public class UpYunTool {
	private final Context mContext;
	private final String filePath;
	private final UpyunFileListener upyunFileListener;
	private final UpYunResult upYunResult;

	private boolean isUpThumb = true;

	// 用于单个文件上传
	public UpYunTool(Context context, String filePath, UpyunFileListener upyunFileListener) {
		this.mContext = context;
		this.filePath = filePath;
		this.upyunFileListener = upyunFileListener;
		upYunResult = new UpYunResult();
	}

	public UpYunTool setIsUpThumb(boolean isUpThumb) {
		this.isUpThumb = isUpThumb;
		return this;
	}

	public void doUpyunSound() {
		// Cleared first so that a failed upload reports an empty fileUrl even if this instance ran
		// before.
		upYunResult.fileUrl = "";
		SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy/MM/dd/HH");
		String baseupaskpath = "/upload/askmp3/" + TimeUtils.formatTime(TimeUtils.getCurrentTime(), simpleDateFormat);
		String uuid  = UUID.randomUUID().toString();
		uuid = uuid.replace("-", "");
		// No slash is added before the UUID, so the name follows the hour segment directly: the
		// .../HH folder text, then 32 hex characters, then .mp3.
		final String uppathImage = baseupaskpath + uuid + ".mp3";
		new UpYunUpLoadTask(filePath, uppathImage, new CompleteListener() {
			@Override
			public void result(boolean status, String arg1, String arg2) {
				if (status) {
					upYunResult.fileUrl = uppathImage;
					upYunResult.isTrueUpYun = true;
					sendEvent();
				} else {
					upYunResult.fileUrl = "";
					upYunResult.isTrueUpYun = false;
					sendEvent();
				}
			}
		}).excute();
	}

	@SuppressLint("SimpleDateFormat")
	public void doUpyunImage() {
		upYunResult.fileUrl = "";
		upYunResult.thumbUrl = "";
		SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy/MM/dd/HH");
		// 图片上传
		String baseupaskpath = "/upload/ask/" + TimeUtils.formatTime(TimeUtils.getCurrentTime(), simpleDateFormat);
		// The thumbnail is made with the argument 260 in the compress cache before uploading,
		// whether or not it will be sent.
		final String pathThumb = ImageUtils.SavethumbnailImagesFit(filePath, FileUtils.getPathContext(mContext, UpImgHelper.PATH_CACHE_COMPRESS), 260);
		FileUtils.getFileExtension(filePath);

		String uuid  = UUID.randomUUID().toString();
		uuid = uuid.replace("-", "");
		final String uppathImage = baseupaskpath + uuid + "/" + "l" + "." + "jpg";
		final String uppathThumb = baseupaskpath + uuid + "/" + "s" + "." + "jpg";
		new UpYunUpLoadTask(filePath, uppathImage, new CompleteListener() {
			@Override
			public void result(boolean status, String arg1, String arg2) {
				if (status) {
					upYunResult.fileUrl = uppathImage;
					// 进行缩略图上传
					if (isUpThumb) {
						// 上传缩略图
						doUpyunImageThumb(pathThumb, uppathThumb);
					} else {
						// 不进行缩略图上传
						ImageRealSize imageSize = ImageUtils.calImageSize(filePath);
						if (imageSize != null) {
							upYunResult.picTip = imageSize.width + "," + imageSize.height;
						} else {
							upYunResult.picTip = "";
						}
						upYunResult.fileUrl = uppathImage;
						upYunResult.isTrueUpYun = true;
						upYunResult.isTrueUpYun = true;
						sendEvent();
					}
				} else {
					upYunResult.fileUrl = "";
					upYunResult.isTrueUpYun = false;
					sendEvent();
				}
			}
		}).excute();
	}

	private void doUpyunImageThumb(final String pathThumb, final String uppathThumb) {
		new UpYunUpLoadTask(pathThumb, uppathThumb, new CompleteListener() {
			@Override
			public void result(boolean status, String arg1, String arg2) {
				if (status) {
					// With a thumbnail, picTip is taken from the thumbnail file, not the original.
					ImageRealSize imageSize = ImageUtils.calImageSize(pathThumb);
					if (imageSize != null) {
						upYunResult.picTip = imageSize.width + "," + imageSize.height;
					} else {
						upYunResult.picTip = "";
					}
					upYunResult.thumbUrl = uppathThumb;
					upYunResult.isTrueUpYun = true;
				} else {
					upYunResult.isTrueUpYun = false;
				}
				// Called on both branches, so the listener hears back once whatever the thumbnail
				// outcome.
				sendEvent();
			}
		}).excute();
	}

	private void sendEvent() {
		if (upyunFileListener != null) {
			upyunFileListener.onUpyunFileBack(upYunResult);
		}
	}
}
