/*
 * Holds one disease's detail: a name, a list of departments, and text sections for description,
 * symptoms, checkups, cure and prevention, each a single string.
 */
package com.torrerix.common.chunyu;

import java.util.ArrayList;

/**
 * 疾病详情: 名称, 就诊科室, 简介, 症状, 检查, 治疗, 预防
 */
public class ChunyuDiseaseResultBean {

	private String name;
	/**
	 * The only list field; it stays null until set, and getDepartment returns the stored list
	 * itself, so a caller's changes to it show in the bean.
	 */
	private ArrayList<String> department;
	private String description;
	private String symptoms;
	private String checkups;
	private String cure;
	private String prevention;

	public String getName() {
		return name;
	}
	public void setName(String name) {
		this.name = name;
	}
	public ArrayList<String> getDepartment() {
		return department;
	}
	public void setDepartment(ArrayList<String> department) {
		this.department = department;
	}
	public String getDescription() {
		return description;
	}
	public void setDescription(String description) {
		this.description = description;
	}
	public String getSymptoms() {
		return symptoms;
	}
	public void setSymptoms(String symptoms) {
		this.symptoms = symptoms;
	}
	public String getCheckups() {
		return checkups;
	}
	public void setCheckups(String checkups) {
		this.checkups = checkups;
	}
	public String getCure() {
		return cure;
	}
	public void setCure(String cure) {
		this.cure = cure;
	}
	public String getPrevention() {
		return prevention;
	}
	public void setPrevention(String prevention) {
		this.prevention = prevention;
	}

}
