/*
 * Pairs a service name with a selection flag and exposes them through the two interfaces, so code
 * using those interfaces reads name as the shown text and isSelect as the selected state.
 */
package com.torrerix.common.resident;

import base.library.baseioc.extend.StringValueOnUISelect;
import base.library.baseioc.extend.StringValueOnUIShow;

/**
 * 
 * 描述：选择服务适配器实体类 
 */
public class ServiceSelectBean implements StringValueOnUIShow,StringValueOnUISelect{

	public String name;	//服务名
	public boolean isSelect = false;	//是否被选中
	
	@Override
	public String getUIStringValue() {		
		return name;
	}

	@Override
	public boolean getUISelectValue() {		
		return isSelect;
	}

}
