/*
 * A status code plus the home page news items.
 */
package com.torrerix.common.news;

import java.util.ArrayList;

/** 获取首页新闻列表返回 */
public class GetNewsHomeResult {
	public int ret;
	public ArrayList<NewsHomeItemBean> newsList;
}
