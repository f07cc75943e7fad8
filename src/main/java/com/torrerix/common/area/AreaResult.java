/*
 * Holds the decoded area query reply: a ret status and the list of area nodes, each an
 * AreaResultBean, reached through plain getters and setters.
 */
package com.torrerix.common.area;

import java.util.ArrayList;

/**
 * 地区查询结果 (/sys/getArea.htm)
 */
public class AreaResult {

	private int ret;
	private ArrayList<AreaResultBean> areaList;

	public int getRet() {
		return ret;
	}

	public void setRet(int ret) {
		this.ret = ret;
	}

	public ArrayList<AreaResultBean> getAreaList() {
		return areaList;
	}

	public void setAreaList(ArrayList<AreaResultBean> areaList) {
		this.areaList = areaList;
	}

}
