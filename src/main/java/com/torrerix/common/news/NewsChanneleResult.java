/*
 * A status code plus two lists: the subscribed channels and those still open to choose.
 */
package com.torrerix.common.news;

import java.util.ArrayList;

/** 新闻频道返回 */
public class NewsChanneleResult {
	public int ret;
	public ArrayList<NewsChanneleBean> subscribedList;		// 已订阅频道
	public ArrayList<NewsChanneleBean> nosubscribedList;	// 可选频道
}
