/*
 * Reply for the health-literacy list: status code, a test URL and the categories.
 */
package com.torrerix.common.healthself;

import java.util.ArrayList;

/**
 * 健康素养列表   请求
 *
 */

public class HealthLiteracyListResult {
	public int ret;     //调用结果
	public String testUrl;
	public ArrayList<HealthLiteracyItemBean> typeList;
}
