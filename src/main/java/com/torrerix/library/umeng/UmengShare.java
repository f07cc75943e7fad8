package com.torrerix.library.umeng;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

/**
 * 分享: 没有第三方分享 SDK 时交给系统的分享选择 (ACTION_SEND, 纯文本)
 */
public final class UmengShare {

	private UmengShare() {
	}

	/**
	 * 居民端的分享平台配置. 系统分享无需平台的 key, 这里没有要配置的内容
	 */
	public static void setPlatformConfigResident() {
	}

	/**
	 * 打开分享; 参数都可为 null. 分享文字为 text 和 targetUrl, title 为主题;
	 * 系统文本分享不带图片, imageUrl 不使用
	 */
	public static void openShareAction(Activity activity, String title, String imageUrl, String text, String targetUrl) {
		StringBuilder content = new StringBuilder();
		if (!TextUtils.isEmpty(text)) {
			content.append(text);
		}
		if (!TextUtils.isEmpty(targetUrl)) {
			if (content.length() > 0) {
				content.append('\n');
			}
			content.append(targetUrl);
		}
		Intent intent = new Intent(Intent.ACTION_SEND);
		intent.setType("text/plain");
		if (!TextUtils.isEmpty(title)) {
			intent.putExtra(Intent.EXTRA_SUBJECT, title);
		}
		intent.putExtra(Intent.EXTRA_TEXT, content.toString());
		activity.startActivity(Intent.createChooser(intent, "分享到"));
	}

}
