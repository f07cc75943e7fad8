package com.torrerix.common.healthself;

import java.util.ArrayList;

/**
 * 健康自测   查询
 *
 */

public class HealthSelfListResult {
	public int ret;     //调用结果
	/**
	 * Records compare by healthId, so two with the same id count as equal.
	 */
	public ArrayList<HealthListBean> healthList; //健康自测列表
	
	
	
}
