/*
 * Carries the settings for one text entry field: title, single or multi-line mode, allowed
 * characters, length limits, Android input type, a pattern, whether empty input is accepted, a
 * preset value and the two error texts. It is Serializable, so the whole setup can be passed on as
 * one object.
 */
package com.torrerix.common.model;

import java.io.Serializable;

import android.text.InputType;

/**
 * 编辑栏数据模型
 */
public class EditTextModel implements Serializable{
	
	private static final long serialVersionUID = 838517269193510627L;
	
	public String title = "输入内容";	// 标题
	public boolean isSigleLine = true;	// 单行或多行，默认单行
	public String digits = null;	// 可输入字符范围
	/**
	 * Both limits default to -1 until a value is set.
	 */
	public int maxLength = -1;		// 可输入长度范围
	public int minLength = -1;
	public int length = -1;			// 可输入字符长度
	/**
	 * Defaults to plain text input from Android's InputType.
	 */
	public int inputType = InputType.TYPE_CLASS_TEXT;
	public String regexString = null;	// 正则表达式
	public boolean isCanEmpty = false;	// 是否可为空
	public String defaultValue = null;	// 默认值
	public String errorInfo = "输入格式不正确";		// 格式不正确时提示信息
	public String errorEmpty= "输入不能为空";
	
}
