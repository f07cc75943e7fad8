package com.torrerix.common.community;

import com.torrerix.common.service.OrderReviewsListItemBean;

import java.util.ArrayList;

/**
 * 文件描述：咨询服务评论
 */

public class AskReviewsResult {
	/**
	 * 判断成功与否
	 * @ret:ret=0请求成功  ret>0请求异常
	 */
	public int ret;
	/**
	 * 获取评论的数量
	 */
	public int reviewNums;
	/**
	 * 服务评论列表
	 */
	public ArrayList<OrderReviewsListItemBean> reviewsList;
}
