/*
 * Holds one symptom-library entry, a name and a selected flag, exposed through the two interfaces
 * it implements. Equality and hashing both use symptomName alone. So entries with the same name
 * collapse to one in hash-based collections, whatever their isSelect value.
 */
package com.torrerix.common.followup;

import base.library.baseioc.extend.StringValueOnAppend;
import base.library.baseioc.extend.StringValueOnUISelect;

/**
 * 文件描述：症状库
 * hashCode equals 必须重写否则会出现重复
 */

public class HealthSymptom implements StringValueOnUISelect,StringValueOnAppend{

	/**
	 * 症状库的名称
	 */
	public String symptomName;
	
	/**
	 * 是否选中
	 */
	public boolean isSelect;

	/**
	 * Ignores tag and returns symptomName.
	 */
	@Override
	public String getAppendStringValue(String tag) {
		return symptomName;
	}

	@Override
	public boolean getUISelectValue() {
		return isSelect;
	}

	/**
	 * Example: a null name hashes to 31 * 1 + 0 = 31. Changing symptomName after insertion into a
	 * hash set changes this value.
	 */
	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		result = prime * result
				+ ((symptomName == null) ? 0 : symptomName.hashCode());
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
		HealthSymptom other = (HealthSymptom) obj;
		if (symptomName == null) {
			if (other.symptomName != null)
				return false;
		} else if (!symptomName.equals(other.symptomName))
			return false;
		return true;
	}
	

	
}
