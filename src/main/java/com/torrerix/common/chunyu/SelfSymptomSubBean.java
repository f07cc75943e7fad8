/*
 * Holds a single symptom's name, with a plain getter and setter.
 */
package com.torrerix.common.chunyu;

/**
 * 一个症状
 */
public class SelfSymptomSubBean {

	private String name;

	public String getName() {
		return name;
	}
	public void setName(String name) {
		this.name = name;
	}

}
