package com.torrerix.common.ask;

/**
 * 添加问诊返回实体类
 * @ClassName: AddAskResult 
 */
public class AddAskResult {
	public int ret;
	/**
	 * askId sits at top level, not inside a result object.
	 */
	public String askId;
}
