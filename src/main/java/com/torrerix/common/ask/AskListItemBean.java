/*
 * One list row of seven strings, a createTime long and three integers, status, shutSign and
 * chunyuType, all public with no behaviour.
 */
package com.torrerix.common.ask;

/**
 * 问诊列表item
 * @ClassName: AskListItemBean 
 */
public class AskListItemBean {
	public String rowsId;
	public String askId;
	public String doctorName;
	public String residentName;
	public String residentAreaName;
	public String departName;
	public String content;
	public long createTime;
	public int status;
	public int shutSign;
	public int chunyuType;
}
