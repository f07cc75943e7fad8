package com.torrerix.common;

/**
 * 错误结果
 * 
 */
public class ErrorResult {

	public int ret;// 状态
	public String msg;// 错误信息
	
}
