/*
 * Summary of one group question as listed in GetGroupAskListResult; it implements Serializable so
 * that list can be serialized whole.
 */
package com.torrerix.common.groupask;

import java.io.Serializable;

public class GroupAskItem implements Serializable{

	private static final long serialVersionUID = -3841883649306797908L;
	public String groupAskId;  // 群提问内容id
	public String content;  // 群提问内容描述
	public int askNums;   // 提问人数
	public long createTime;  // 创建时间
	public String doctorName;
	@Override
	public String toString() {
		// The text form covers every field.
		return "GroupAskItem [groupAskId=" + groupAskId + ", content="
				+ content + ", askNums=" + askNums + ", createTime="
				+ createTime + ", doctorName=" + doctorName + "]";
	}

}
