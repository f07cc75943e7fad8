/*
 * One received entry with resident details, text, audio and up to three picture slots, where each
 * picUrlN pairs with picTipN by its number.
 */
package com.torrerix.common.ask;

/**
 * 问诊列表item
 * @ClassName: AskReceiveListItemBean 
 */
public class AskReceiveListItemBean {
	
	public String receiveId;
	public String residentAreaName;
	public String residentId;
	public String residentName;
	public String residentSex;
	public String residentAge;
	public int type;
	public int audioTime;
	public String content;
	public String audioUrl;//语音地址
	public String picUrl1;//图片地址
	public String picUrl2;
	public String picUrl3;
	public String picTip1;//标签
	public String picTip2;
	public String picTip3;
	public long createTime;
	
	/**
	 * Defaults to 0, like every int field here, until a caller sets it.
	 */
	public int playStatus;//语音播放状态
	public String askId;

}
