/*
 * Flat result holder: ret, six doctor strings, three remind strings, a receiveList of
 * AskReceiveListItemBean, and the integers status and shutSign.
 */
package com.torrerix.common.ask;

import java.util.ArrayList;

/**
 * 问诊详情数据
 * @ClassName: AskInfoListResult 
 */
public class AskInfoListResult {
	public int ret;
	
	public String doctorId;
	public String doctorName;
	public String doctorTitle;
	public String doctorAreaName;
	public String doctorDepartName;
	public String doctorHeadUrl;

	public String askRemind;
	public String noReplyRemind;
	public String replyedRemind;
	
	public ArrayList<AskReceiveListItemBean> receiveList;
	public int status;
	public int shutSign;
	
}
