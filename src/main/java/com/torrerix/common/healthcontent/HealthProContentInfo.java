/*
 * Describes one content entry inside a HealthProContent series, with name, member text, title,
 * description, a display colour code and a URL.
 */
package com.torrerix.common.healthcontent;

import java.io.Serializable;

public class HealthProContentInfo implements Serializable{

	private static final long serialVersionUID = -1962324938370019392L;

	public long contentId;    // 健康干预内容id
	public String contentName;   // 健康干预名称
	public String numsDespit;  // 成员描述内容或者指标描述内容
	public String contentTitle; // 干预内容标题列表
	public String contentInfo;  // 干预内容描述
	/**
	 * The colour code is a String, so values such as "1" must be compared as text, not as numbers.
	 */
	public String color; // 什么颜色显示（0 未设定颜色， 1 红色，2 紫色，3 灰色）
	public String contentUrl;	// 内容URL
	@Override
	public String toString() {
		// contentUrl is left out of the text form.
		return "HealthProContentInfo [contentId=" + contentId
				+ ", contentName=" + contentName + ", numsDespit="
				+ numsDespit + ", contentTitle=" + contentTitle
				+ ", contentInfo=" + contentInfo + ", color=" + color
				+ "]";
	}
	
	
}
