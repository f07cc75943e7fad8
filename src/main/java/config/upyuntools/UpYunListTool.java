/*
 * Uploads a list of local images to UpYun one at a time, each as a large image plus an optional
 * thumbnail, and reports once through UpyunImageListListener. doUpyunImage starts the chain at
 * index 0, and each upload's completion callback calls doUpItemImg with the next index, so uploads
 * never overlap. The shared isUpTure flag and listResult list collect the outcome. After the first
 * failure the chain stops at the next step and hands back the successes gathered so far.
 */
package config.upyuntools;

import android.content.Context;

import base.library.basetools.FileUtils;
import base.library.basetools.ImageUtils;
import base.library.basetools.TimeUtils;
import base.library.basetools.imagecore.ImageRealSize;
import base.view.upimg.UpImgHelper;

import com.upyun.block.api.listener.CompleteListener;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

/**
 * 一次性上传多张图片
 */
public class UpYunListTool {
	private final List<String> listImg;
	/**
	 * Starts true and is only ever set false, by setUpStausFalse; it is the success flag passed to
	 * the listener.
	 */
	private boolean isUpTure = true;
	/**
	 * Receives only items whose uploads all succeeded, in list order; failed items are never
	 * added.
	 */
	private final ArrayList<UpYunResult> listResult = new ArrayList<>();
	private final UpyunImageListListener upyunImageListListener;

	private boolean isUpThumb = true;

	private final Context mContext;

	public UpYunListTool(Context context, List<String> listFile, UpyunImageListListener upyunImageListListener) {
		this.mContext = context;
		this.listImg = listFile;
		this.upyunImageListListener = upyunImageListListener;
	}

	public void doUpyunImage() {
		// A null or empty list reports success at once with an empty result list.
		if (listImg == null || listImg.size() < 1) {
			if (upyunImageListListener != null) {
				upyunImageListListener.onUpyunImageBack(isUpTure, listResult);
			}
			return;
		}
		doUpItemImg(0);
	}

	public UpYunListTool setIsUpThumb(boolean isUpThumb) {
		this.isUpThumb = isUpThumb;
		return this;
	}

	private void doUpItemImg(final int index) {
		// Reaching the list size ends the chain, and the flag may already be false if the last
		// item failed. Otherwise a false flag left by the previous item ends the chain early. The
		// listener is reached only from these two exits.
		if (index == listImg.size()) {
			if (upyunImageListListener != null) {
				upyunImageListListener.onUpyunImageBack(isUpTure, listResult);
			}
			return;
		}
		if (!isUpTure) {
			if (upyunImageListListener != null) {
				upyunImageListListener.onUpyunImageBack(isUpTure, listResult);
			}
			return;
		}
		final String pathImg = listImg.get(index);
		SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy/MM/dd/HH");
		// 图片上传
		String baseupaskpath = "/upload/ask/" + TimeUtils.formatTime(TimeUtils.getCurrentTime(), simpleDateFormat);
		// The thumbnail is built from the local file before the main upload starts, even when
		// isUpThumb is false and it goes unused.
		final String pathThumb = ImageUtils.SavethumbnailImagesFit(pathImg, FileUtils.getPathContext(mContext, UpImgHelper.PATH_CACHE_COMPRESS), 260);
		FileUtils.getFileExtension(pathImg);

		String uuid  = UUID.randomUUID().toString();
		uuid = uuid.replace("-", "");
		// Remote paths join the hour-stamped folder and the 32-character hyphen-free UUID with no
		// separator, then add l.jpg for the full image and s.jpg for the thumbnail.
		final String uppathImage = baseupaskpath + uuid + "/" + "l" + "." + "jpg";
		final String uppathThumb = baseupaskpath + uuid + "/" + "s" + "." + "jpg";

		new UpYunUpLoadTask(pathImg, uppathImage, new CompleteListener() {
			@Override
			public void result(boolean status, String arg1, String arg2) {
				if (status) {
					final UpYunResult upYunResult = new UpYunResult();
					// 进行缩略图上传
					if (isUpThumb) {
						upYunResult.fileUrl = uppathImage;
						// 上传缩略图
						doUpItemThumb(index, upYunResult, pathThumb, uppathThumb);
					} else {
						ImageRealSize imageSize = ImageUtils.calImageSize(pathImg);
						if (imageSize != null) {
							upYunResult.picTip = imageSize.width + "," + imageSize.height;
						} else {
							upYunResult.picTip = "";
						}
						upYunResult.fileUrl = uppathImage;
						upYunResult.isTrueUpYun = true;
						// 加入结果集中
						listResult.add(upYunResult);
						// 进行下一个上传
						doUpItemImg(index + 1);
					}
				} else {
					setUpStausFalse();
					// 上传下一个
					doUpItemImg(index + 1);
				}
			}
		}).excute();
	}

	private void doUpItemThumb(final int index, final UpYunResult upYunResult, final String pathThumb, final String uppathThumb) {
		new UpYunUpLoadTask(pathThumb, uppathThumb, new CompleteListener() {
			@Override
			public void result(boolean status, String arg1, String arg2) {
				if (status) {
					ImageRealSize imageSize = ImageUtils.calImageSize(pathThumb);
					if (imageSize != null) {
						upYunResult.picTip = imageSize.width + "," + imageSize.height;
					} else {
						upYunResult.picTip = "";
					}
					upYunResult.thumbUrl = uppathThumb;
					upYunResult.isTrueUpYun = true;

					// 加入结果集中
					listResult.add(upYunResult);
					// 进行下一个上传
					doUpItemImg(index + 1);
				} else {
					upYunResult.isTrueUpYun = false;
					setUpStausFalse();
					// 上传下一个
					doUpItemImg(index + 1);
				}
			}
		}).excute();
	}

	private void setUpStausFalse() {
		this.isUpTure = false;
	}

	private void sendEventError() {
		if (upyunImageListListener != null) {
			upyunImageListListener.onUpyunImageBack(false, null);
		}
	}
}
