/*
 * Describes one message received under a group question: sender details, a content type, up to
 * three image slots with cache keys, an audio clip, and display state such as playback status and
 * whether to show the time. The type code tells whether content, the picture fields or the audio
 * fields carry the message. The class appears as the element of
 * GetGroupAskInfoListResult.receiveList and as GroupAskAddGroupAskedResult.result. Unlike
 * GroupAskItem, it does not implement Serializable.
 */
package com.torrerix.common.groupask;

public class GroupAskInfoItem {
	public String groupAskId;	 // 群提问id
	public String receiveId; // 接收消息id
	public String sex;  // 发送人性别
	public String communityName; // 发送人机构名称
	public String name;   // 发送人姓名
	public String userId; // 发送人id值
	public String content;  // 内容
	public int type;     // 0-文本 1-图片 2-声音 3-个案
	public String picUrl1; // 图片地址1
	/**
	 * Each picTipN belongs to the picUrlN of the same number, giving three fixed slots rather than
	 * a list.
	 */
	public String picTip1; 
	public String picUrl2;  // 图片地址2 最多3张图片
	public String picTip2;   // image手动管理缓存，这里增加缓存key
	public String picUrl3; 
	public String picTip3;   
	public String audioUrl; //  声音地址
	public int audioTime;   // 录音时长
	/**
	 * Only the value 1 has a stated meaning, playing; other values count as not playing.
	 */
	public int playStatus; // 声音播放状态  1 播放中
	public long createTime;
	/**
	 * Display flag kept on the data item itself rather than computed from createTime.
	 */
	public boolean isShowTime; // 是否显示时间
	@Override
	public String toString() {
		// The text form covers every field.
		return "GroupAskInfoItem [groupAskId=" + groupAskId + ", receiveId="
				+ receiveId + ", sex=" + sex + ", communityName="
				+ communityName + ", name=" + name + ", userId=" + userId
				+ ", content=" + content + ", type=" + type + ", picUrl1="
				+ picUrl1 + ", picTip1=" + picTip1 + ", picUrl2=" + picUrl2
				+ ", picTip2=" + picTip2 + ", picUrl3=" + picUrl3
				+ ", picTip3=" + picTip3 + ", audioUrl=" + audioUrl
				+ ", audioTime=" + audioTime + ", playStatus=" + playStatus
				+ ", createTime=" + createTime + ", isShowTime=" + isShowTime
				+ "]";
	}
	
}
