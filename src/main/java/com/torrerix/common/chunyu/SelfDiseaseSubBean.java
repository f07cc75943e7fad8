/*
 * Holds one category of the disease library: its name, the disease names under it as plain
 * strings, and the int type that places it on a page.
 */
package com.torrerix.common.chunyu;

import java.util.ArrayList;

/**
 * 疾病库的一个分类 (assets chunyu/diseases.json): 分类名, 该分类的疾病名称,
 * type 为分类所属的页 (ChunyuDiseaseLibFragment 按 type 筛选)
 */
public class SelfDiseaseSubBean {

	private String category;
	private ArrayList<String> name_list;
	private int type;

	public String getCategory() {
		return category;
	}
	public void setCategory(String category) {
		this.category = category;
	}
	public ArrayList<String> getName_list() {
		return name_list;
	}
	public void setName_list(ArrayList<String> name_list) {
		this.name_list = name_list;
	}
	public int getType() {
		return type;
	}
	public void setType(int type) {
		this.type = type;
	}

}
