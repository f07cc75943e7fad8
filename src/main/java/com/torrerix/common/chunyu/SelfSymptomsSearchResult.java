/*
 * Wraps a single SelfSymptomsSearchResultBean in the private field chunyu, with accessors.
 */
package com.torrerix.common.chunyu;

public class SelfSymptomsSearchResult {

	private SelfSymptomsSearchResultBean chunyu;

	public SelfSymptomsSearchResultBean getChunyu() {
		return chunyu;
	}

	public void setChunyu(SelfSymptomsSearchResultBean chunyu) {
		this.chunyu = chunyu;
	}
	
}
