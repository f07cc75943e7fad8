/*
 * Describes one area node as id, name and child flag; it is Serializable, and getUIStringValue
 * gives areaName as its display text.
 */
package com.torrerix.common.area;

import base.library.baseioc.extend.StringValueOnUIShow;

import java.io.Serializable;

/**
 * 地区节点; hasChild 1: 有下级地区, 0: 没有
 */
public class AreaResultBean implements StringValueOnUIShow, Serializable {

	private static final long serialVersionUID = 2650917358120436571L;

	private String areaId;
	private String areaName;
	/**
	 * An int flag rather than a boolean; an unset value reads as 0, the no-children case.
	 */
	private int hasChild;

	public String getAreaId() {
		return areaId;
	}

	public void setAreaId(String areaId) {
		this.areaId = areaId;
	}

	public String getAreaName() {
		return areaName;
	}

	public void setAreaName(String areaName) {
		this.areaName = areaName;
	}

	public int getHasChild() {
		return hasChild;
	}

	public void setHasChild(int hasChild) {
		this.hasChild = hasChild;
	}

	/**
	 * 列表中显示地区名称
	 */
	@Override
	public String getUIStringValue() {
		return areaName;
	}

}
