/*
 * Wraps one private list of SelfSymptomBean named bodypart, read and written through its
 * accessors.
 */
package com.torrerix.common.chunyu;

import java.util.ArrayList;

public class SelfSymptomResult {

	private ArrayList<SelfSymptomBean> bodypart;

	public ArrayList<SelfSymptomBean> getBodypart() {
		return bodypart;
	}

	public void setBodypart(ArrayList<SelfSymptomBean> bodypart) {
		this.bodypart = bodypart;
	}
	
}
