/*
 * Serializable schedule step identified by proId alone, holding a date, labels and a list of
 * ServiceProConItemContentInfo contents; equals and hashCode use only proId, so two steps with the
 * same id compare equal even when their contents differ.
 */
package com.torrerix.common.service;

import java.io.Serializable;
import java.util.ArrayList;

public class ServiceProConItemBean implements Serializable{
	
	
	private static final long serialVersionUID = -33920338059716713L;
	
	public String proId;
	public String proName; //第几天,星期几 等
	public String dateTime;
	public String proDes; //签约第一天 等
	public ArrayList<ServiceProConItemContentInfo> contentList;
	

	/**
	 * Leaves out proDes and prints contentList through ArrayList's toString, which prints each
	 * content item.
	 */
	@Override
	public String toString() {
		return "ServiceProConItemBean [proId=" + proId + ", proName="
				+ proName + ", dateTime=" + dateTime + ", contentList="
				+ contentList + "]";
	}

	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		result = prime * result + ((proId == null) ? 0 : proId.hashCode());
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
		ServiceProConItemBean other = (ServiceProConItemBean) obj;
		if (proId == null) {
			if (other.proId != null)
				return false;
		} else if (!proId.equals(other.proId))
			return false;
		return true;
	}
	
}
