/*
 * Serializable content item identified by contentId alone: equals and hashCode ignore name, count
 * text, finish state, info and execution time. getAppendStringValue lets generic code ask for
 * either the id or the name by field name.
 */
package com.torrerix.common.service;

import android.text.TextUtils;

import base.library.baseioc.extend.StringValueOnAppend;

import java.io.Serializable;

public class ServiceProConItemContentInfo implements Serializable,StringValueOnAppend{
	
	private static final long serialVersionUID = 8449137403370479566L;

	public String contentId;
	public String contentName;
	public String numsDespit;  //第几次，第几个
	public String isFinish;
	public String contentInfo;
	public String executeTime;
	
	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		// A null contentId hashes to exactly 31, which matches equals treating two null ids as
		// equal.
		result = prime * result
				+ ((contentId == null) ? 0 : contentId.hashCode());
		return result;
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		if (getClass() != obj.getClass())
			return false;
		ServiceProConItemContentInfo other = (ServiceProConItemContentInfo) obj;
		if (contentId == null) {
			if (other.contentId != null)
				return false;
		} else if (!contentId.equals(other.contentId))
			return false;
		return true;
	}	

	@Override
	public String toString() {
		return "ServiceProConItemContentInfo [contentId=" + contentId
				+ ", contentName=" + contentName + ", numsDespit=" + numsDespit
				+ ", isFinish=" + isFinish + ", contentInfo=" + contentInfo
				+ ", executeTime=" + executeTime + "]";
	}

	@Override
	public String getAppendStringValue(String filedName) {
		// The emptiness check must come first, because the equals calls below would throw on a
		// null name, whereas here null yields contentId; unknown names such as isFinish also fall
		// through to contentId.
		if(TextUtils.isEmpty(filedName))return contentId;
		
		if(filedName.equals("contentId"))return contentId;
		if(filedName.equals("contentName"))return contentName;
		
		return contentId;
	}

}
