/*
 * A status code plus the recommended news entries.
 */
package com.torrerix.common.news;

import java.util.ArrayList;

/*获取用户订阅新闻列表返回 */
public class RecomNewsListResult{
	public int ret;
	public ArrayList<RecomNewsListBean> recomNewsList;
}
