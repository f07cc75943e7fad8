/*
 * Serializable service entry whose identity is serviceId alone: equals and hashCode ignore icon,
 * name, description and isSelect, so hash-based collections treat entries with the same id as
 * duplicates. The entry also supplies serviceName and isSelect for display and selection, and
 * serviceId or serviceName as an appended value.
 */
package com.torrerix.common.service;

import android.text.TextUtils;

import base.library.baseioc.extend.StringValueOnAppend;
import base.library.baseioc.extend.StringValueOnUISelect;
import base.library.baseioc.extend.StringValueOnUIShow;

import java.io.Serializable;

//获取所有服务项目，有不同的接口，但最好采用这格类
public class ServiceItemBean implements Serializable,StringValueOnAppend,StringValueOnUIShow,StringValueOnUISelect{
	
	private static final long serialVersionUID = 6677841038187060156L;
	
	public String serviceIcon;
	public String serviceId;
	public String serviceDespt;
	public String serviceName;
	public boolean isSelect;

	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		// The hash is 31 plus the id's hash, or exactly 31 when serviceId is null, which matches
		// equals treating two null ids as equal.
		result = prime * result
				+ ((serviceId == null) ? 0 : serviceId.hashCode());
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
		ServiceItemBean other = (ServiceItemBean) obj;
		if (serviceId == null) {
			if (other.serviceId != null)
				return false;
		} else if (!serviceId.equals(other.serviceId))
			return false;
		return true;
	}

	@Override
	public String getAppendStringValue(String filedNmae) {
		// A null or empty field name, or any name other than serviceName, yields serviceId.
		if(TextUtils.isEmpty(filedNmae))return serviceId;
		
		if("serviceName".equals(filedNmae)){
			return serviceName;
		}
		
		return serviceId;
	}

	@Override
	public String getUIStringValue() {
		return serviceName;
	}

	@Override
	public boolean getUISelectValue() {
		return isSelect;
	}

}
