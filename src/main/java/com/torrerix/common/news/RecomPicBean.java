/*
 * Describes one recommended picture with its id, title, type and optional link target.
 */
package com.torrerix.common.news;

public class RecomPicBean {
	public String picUrl;
	/** objectId只存在于recomType为1和2时 */
	public int objectId;
	public String title;
	public int recomId;
	/** 推荐类型:1-图片，2-专题，3-历史图片 */
	public int recomType;
	/** 是否有跳转动作:0-无，1-有 */
	public int isSkip;
	/** 跳转链接 */
	public String skipUrl;
}
