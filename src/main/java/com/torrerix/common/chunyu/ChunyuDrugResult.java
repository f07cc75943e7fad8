/*
 * Wraps a single ChunyuDrugResultBean in the private field chunyu, with a getter and setter.
 */
package com.torrerix.common.chunyu;

public class ChunyuDrugResult {

	private ChunyuDrugResultBean chunyu;

	public ChunyuDrugResultBean getChunyu() {
		return chunyu;
	}

	public void setChunyu(ChunyuDrugResultBean chunyu) {
		this.chunyu = chunyu;
	}
	
}
