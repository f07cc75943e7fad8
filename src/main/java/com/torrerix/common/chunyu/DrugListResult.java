/*
 * Wraps one private list of strings, drug_list, exposed only through its getter and setter.
 */
package com.torrerix.common.chunyu;

import java.util.ArrayList;

public class DrugListResult {

	private ArrayList<String> drug_list;

	public ArrayList<String> getDrug_list() {
		return drug_list;
	}

	public void setDrug_list(ArrayList<String> drug_list) {
		this.drug_list = drug_list;
	}
	
}
