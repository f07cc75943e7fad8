/*
 * Holds three private lists of ChunYuTypeResultBean under other_symptoms, possible_diseases and
 * similar_problems, each with a plain getter and setter.
 */
package com.torrerix.common.chunyu;

import java.util.ArrayList;

public class SelfSymptomsSearchResultBean {

	private ArrayList<ChunYuTypeResultBean> other_symptoms;
	private ArrayList<ChunYuTypeResultBean> possible_diseases;
	private ArrayList<ChunYuTypeResultBean> similar_problems;
	/**
	 * Getters hand back the stored list itself, so changes a caller makes to it show up here.
	 */
	public ArrayList<ChunYuTypeResultBean> getOther_symptoms() {
		return other_symptoms;
	}
	/**
	 * Setters accept null, and a list that was never set also reads as null.
	 */
	public void setOther_symptoms(ArrayList<ChunYuTypeResultBean> other_symptoms) {
		this.other_symptoms = other_symptoms;
	}
	public ArrayList<ChunYuTypeResultBean> getPossible_diseases() {
		return possible_diseases;
	}
	public void setPossible_diseases(ArrayList<ChunYuTypeResultBean> possible_diseases) {
		this.possible_diseases = possible_diseases;
	}
	public ArrayList<ChunYuTypeResultBean> getSimilar_problems() {
		return similar_problems;
	}
	public void setSimilar_problems(ArrayList<ChunYuTypeResultBean> similar_problems) {
		this.similar_problems = similar_problems;
	}
	
}
