/*
 * Represents one stock phrase with a selection flag. Equality and hash use only content, so two
 * beans with the same text count as one in sets and list lookups whatever isSelected holds. As a
 * StringValueOnAppend it hands back its content as the text to append.
 */
package com.torrerix.common.healthself;

import base.library.baseioc.extend.StringValueOnAppend;

import java.io.Serializable;

public class CommonWordsBean implements Serializable,StringValueOnAppend{

	/**
	 * 常用语
	 */
	public boolean isSelected = false;
	public String content ;
	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		// Computes 31 * 1 plus the content hash, so a null content gives 31.
		result = prime * result + ((content == null) ? 0 : content.hashCode());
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
		CommonWordsBean other = (CommonWordsBean) obj;
		// Two null contents count as equal, which matches hashCode using 0 for null.
		if (content == null) {
			if (other.content != null)
				return false;
		} else if (!content.equals(other.content))
			return false;
		return true;
	}
	@Override
	public String getAppendStringValue(String key) {
		return content;
	}
	 
	 
}
