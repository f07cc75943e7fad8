/*
 * Wraps a single ChunyuDiseaseResultBean in the private field chunyu, with a getter and setter.
 */
package com.torrerix.common.chunyu;

public class ChunyuDiseaseResult {
	private ChunyuDiseaseResultBean chunyu;

	public ChunyuDiseaseResultBean getChunyu() {
		return chunyu;
	}

	public void setChunyu(ChunyuDiseaseResultBean chunyu) {
		this.chunyu = chunyu;
	}
	
}
