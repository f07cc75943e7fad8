package com.torrerix.common.eventbus;

/**
 * 文件描述：服务列表的status的状态改变了10：待接单 15：咨询中 20：待用户评价 25：
 * 24小时后有的预约服务距离24小时后一天释放资源 30：关闭 该关闭就不能双向感应
 */

public class AskItemStatusChangeEvent {

	/**
	 * 咨询咨询id
	 */
	public String askId;
	
	/**
	 * status的状态改变
	 */
	public int status;
	
	/**
	 * 咨询关闭的标识0：用户关闭 1：服务关闭
	 */
	public int shutSign;

}
