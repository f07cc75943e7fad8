/*
 * Holds one body part by name with its symptoms, each a SelfSymptomSubBean; the list stays null
 * until setSymptoms is called.
 */
package com.torrerix.common.chunyu;

import java.util.ArrayList;

/**
 * 身体部位及其症状 (assets chunyu/male_symptoms.json, female_symptoms.json)
 */
public class SelfSymptomBean {

	private String name;
	private ArrayList<SelfSymptomSubBean> symptoms;

	public String getName() {
		return name;
	}
	public void setName(String name) {
		this.name = name;
	}
	public ArrayList<SelfSymptomSubBean> getSymptoms() {
		return symptoms;
	}
	public void setSymptoms(ArrayList<SelfSymptomSubBean> symptoms) {
		this.symptoms = symptoms;
	}

}
