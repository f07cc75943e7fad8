/*
 * Wraps one private list of SelfDiseaseSubBean named commondisease; the getter returns the same
 * list reference that the setter stored.
 */
package com.torrerix.common.chunyu;

import java.util.ArrayList;

public class SelfDiseaseListResult {

	private ArrayList<SelfDiseaseSubBean> commondisease;

	public ArrayList<SelfDiseaseSubBean> getCommondisease() {
		return commondisease;
	}

	public void setCommondisease(ArrayList<SelfDiseaseSubBean> commondisease) {
		this.commondisease = commondisease;
	}
	
}
