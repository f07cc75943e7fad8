/*
 * Holds the outcome of one upload: remote paths, success flag and size text.
 */
package config.upyuntools;

/**
 *						单个文件上传返回的结构体
 */
public class UpYunResult {
	public String fileUrl;
	public String thumbUrl;
	public boolean isTrueUpYun;
	public String picTip;// 图片的宽高信息
}
