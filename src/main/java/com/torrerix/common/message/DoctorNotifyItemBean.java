/*
 * Holds one doctor notification as four strings: title, source, creation time and HTML content.
 */
package com.torrerix.common.message;

/**
 * 医生通知: 标题, 发布者, 发布时间 (毫秒数字符串), 内容 (HTML)
 */
public class DoctorNotifyItemBean {

	private String title;
	private String notifySource;
	/**
	 * Kept as a string of milliseconds, so callers must convert it to a number before formatting
	 * it as a date.
	 */
	private String createTime;
	private String content;

	public String getTitle() {
		return title;
	}
	public void setTitle(String title) {
		this.title = title;
	}
	public String getNotifySource() {
		return notifySource;
	}
	public void setNotifySource(String notifySource) {
		this.notifySource = notifySource;
	}
	public String getCreateTime() {
		return createTime;
	}
	public void setCreateTime(String createTime) {
		this.createTime = createTime;
	}
	public String getContent() {
		return content;
	}
	public void setContent(String content) {
		this.content = content;
	}

}
