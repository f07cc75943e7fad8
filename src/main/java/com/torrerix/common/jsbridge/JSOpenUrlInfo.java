/*
 * Holds a page that the page script asks to open, with htmlUrl and title as public fields and
 * matching getters.
 */
package com.torrerix.common.jsbridge;

import java.io.Serializable;

/**
 * H5 要求打开的新页面 (dataType 2): 地址和标题
 */
public class JSOpenUrlInfo implements Serializable {

	private static final long serialVersionUID = 3342816078857165923L;

	public String htmlUrl;
	public String title;

	public String getHtmlUrl() {
		return htmlUrl;
	}

	public String getTitle() {
		return title;
	}

}
