/*
 * Named value pair whose display text and identity both come from name alone; url plays no part in
 * hashCode or equals.
 */
package com.torrerix.common.apivalue;

import base.library.baseioc.extend.StringValueOnUIShow;

import java.io.Serializable;

public class ApiValue implements StringValueOnUIShow, Serializable{

	private static final long serialVersionUID = 6488972632841986120L;

	public String name;
	public String url;
	
	@Override
	public String getUIStringValue() {
		return name;
	}

	/**
	 * The printed label reads ApiUrl, not the class name.
	 */
	@Override
	public String toString() {
		return "ApiUrl [name=" + name + ", url=" + url + "]";
	}

	/**
	 * Only name feeds the hash, which keeps it consistent with equals; a null name gives 31 * 1 +
	 * 0 = 31.
	 */
	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		result = prime * result + ((name == null) ? 0 : name.hashCode());
		return result;
	}

	/**
	 * Two instances with the same name but different url are equal, and the getClass comparison
	 * rejects subclasses.
	 */
	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		if (getClass() != obj.getClass())
			return false;
		ApiValue other = (ApiValue) obj;
		if (name == null) {
			if (other.name != null)
				return false;
		} else if (!name.equals(other.name))
			return false;
		return true;
	}

}
