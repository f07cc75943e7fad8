/*
 * Wraps one private list of ChunYuSearchResultBean named chunyu, reached only through its getter
 * and setter.
 */
package com.torrerix.common.chunyu;

import java.util.ArrayList;

public class ChunYuSearchResult {
	private ArrayList<ChunYuSearchResultBean> chunyu;

	public ArrayList<ChunYuSearchResultBean> getChunyu() {
		return chunyu;
	}

	public void setChunyu(ArrayList<ChunYuSearchResultBean> chunyu) {
		this.chunyu = chunyu;
	}
	
}
