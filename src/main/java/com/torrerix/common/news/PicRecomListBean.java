/*
 * Describes one recommended picture. recomType decides what objectId refers to, and isSkip chooses
 * between opening a page and loading skipUrl.
 */
package com.torrerix.common.news;

/** 垂图推荐 */
public class PicRecomListBean {
	public String picUrl;
	/** recomType:1-床位图，2-专题，recomType=1时此值为床位id,recomType=2时此值为专题id */
	public int objectId;
	public String title;
	/** 垂图推荐id */
	public int recomId;
	/** 推荐类型:1-床位图，2-专题，3-历史床位图床位 */
	public int recomType;
	/** 0跳页面，1跳html */
	public int isSkip;
	/** 跳转Url */
	public String skipUrl;
}
