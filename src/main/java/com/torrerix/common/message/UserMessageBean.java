package com.torrerix.common.message;

import java.io.Serializable;

/**
 * 消息中心的一条消息; 以 msgId 区分 (equals/hashCode)
 */
public class UserMessageBean implements Serializable {

	private static final long serialVersionUID = -6410367625091749028L;

	public long msgId;
	/** 消息类别: TYPE_ASK, TYPE_CHUNYU, TYPE_DOCTOR_NOTICE, TYPE_DOCTOR_RECOM, TYPE_FORUM, TYPE_ORDER, TYPE_DOCTOR_REMIND, TYPE_SIGN, TYPE_GROUPASK, TYPE_SYS_REMIND */
	public String taskType;
	/** 消息对应的业务 ID */
	public String taskId;
	public String taskName;
	/** 0: 未读; 1: 已读; 2: 已删除 */
	public int status;
	/** 0: 系统推送; 其他: 医生推送 */
	public int pushType;
	/** 列表编辑时的选中状态 (MessageCenterAdapter) */
	public int type;
	public String headUrl;
	/** 毫秒数字符串 */
	public String createTime;
	public String content;
	public String contentUrl;

	@Override
	public int hashCode() {
		return (int) (msgId ^ (msgId >>> 32));
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		if (getClass() != obj.getClass())
			return false;
		UserMessageBean other = (UserMessageBean) obj;
		return msgId == other.msgId;
	}

}
