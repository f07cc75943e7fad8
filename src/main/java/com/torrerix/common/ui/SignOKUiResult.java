/*
 * Serializable holder of three display strings with no logic of its own. The fixed
 * serialVersionUID keeps its serialized form stable.
 */
package com.torrerix.common.ui;

import java.io.Serializable;

/**
 *
 * 医生页面中包含的信息实体类
 */
public class SignOKUiResult implements Serializable {

	private static final long serialVersionUID = -6327878314996789892L;
	public String doorPlateNum;  //门牌号
	public String signUserName; //签署用户名
	public String signDoctorName; //签署医生姓名

}
