/*
 * Pairs a title and content for a plain text screen; both are final and set only in the
 * constructor, so an instance cannot change after creation.
 */
package com.torrerix.common.bundle;

import java.io.Serializable;

/**
 * 纯文本显示界面 (Common_TextViewActivity) 的标题和内容
 */
public class TextViewInfo implements Serializable {

	private static final long serialVersionUID = -3305618402749318726L;

	private final String title;
	private final String content;

	public TextViewInfo(String title, String content) {
		this.title = title;
		this.content = content;
	}

	public String getTitle() {
		return title;
	}

	public String getContent() {
		return content;
	}

}
