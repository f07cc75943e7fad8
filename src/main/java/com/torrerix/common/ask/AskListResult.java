/*
 * Pairs an integer ret with an ArrayList of AskListItemBean rows.
 */
package com.torrerix.common.ask;

import java.util.ArrayList;

/**
 * 问诊列表数据
 * @ClassName: AskListResult 
 */
public class AskListResult {
	public int ret;
	public ArrayList<AskListItemBean> askList;
}
