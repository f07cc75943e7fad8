/*
 * Holds one tag with its id, its name and an ischeck flag that starts at 0.
 */
package com.torrerix.common.entry;

/**
 * 文件描述：自己回复的标签内容数据（精华）
 */

public class TagListBean {

	public int tagId;
	public String tagName;
	public int ischeck = 0;

}
