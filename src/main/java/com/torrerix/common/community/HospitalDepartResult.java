package com.torrerix.common.community;

import com.torrerix.common.areasite.HospitalDepartListBean;

import java.util.ArrayList;

/**
 * 文件描述：医院科室解析
 */

public class HospitalDepartResult {

	/**
	 * 医院科室返回的结果集
	 */
	public ArrayList<HospitalDepartListBean> departList;

	/**
	 * 判断成功与否的判断
	 * @ret: ret=0成功   ret>0请求异常
	 */
	public int ret;

}
