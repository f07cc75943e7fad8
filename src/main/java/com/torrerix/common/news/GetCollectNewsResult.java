/*
 * A status code plus the list of saved news items.
 */
package com.torrerix.common.news;

import java.util.ArrayList;

/** 获取收藏新闻返回 */
public class GetCollectNewsResult {
	public int ret;
	public ArrayList<CollectNewsBean> collectsList;
}
