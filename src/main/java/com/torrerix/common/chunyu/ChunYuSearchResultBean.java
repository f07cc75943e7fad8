/*
 * Holds one group of a search reply: its type tag, id, name and description, plus in result the
 * ChunYuTypeResultBean items of that group; unlike those items it is not Serializable.
 */
package com.torrerix.common.chunyu;

import java.util.ArrayList;

/**
 * 搜索结果中的一组; type 如 DISEASE_DESC, DRUG_DESC, TREAT_INFO, PEDIA_INFO, SIMILAR_PRO,
 * DISEASE_PREDICT, TERM_LINK, NEARBY_DOC
 */
public class ChunYuSearchResultBean {

	private String type;
	private String id;
	private String name;
	private String desc;
	/**
	 * Stays null until setResult is called; the getter returns the stored list itself, not a copy.
	 */
	private ArrayList<ChunYuTypeResultBean> result;

	public String getType() {
		return type;
	}
	public void setType(String type) {
		this.type = type;
	}
	public String getId() {
		return id;
	}
	public void setId(String id) {
		this.id = id;
	}
	public String getName() {
		return name;
	}
	public void setName(String name) {
		this.name = name;
	}
	public String getDesc() {
		return desc;
	}
	public void setDesc(String desc) {
		this.desc = desc;
	}
	public ArrayList<ChunYuTypeResultBean> getResult() {
		return result;
	}
	public void setResult(ArrayList<ChunYuTypeResultBean> result) {
		this.result = result;
	}

}
