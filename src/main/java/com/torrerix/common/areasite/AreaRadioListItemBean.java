package com.torrerix.common.areasite;

/**
 * 首页广播列表项
 * @ClassName: AreaRadioListItemBean 
 */
public class AreaRadioListItemBean {
	/**
	 * The single content field is null until set.
	 */
	public String content;
}
