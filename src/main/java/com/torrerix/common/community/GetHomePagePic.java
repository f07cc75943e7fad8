package com.torrerix.common.community;

import com.torrerix.common.news.HomePagePicResult;

import java.util.ArrayList;

/**
 * 文件描述：获取该区域下的轮播图的解析数据
 */

public class GetHomePagePic {
	
	/**
	 * 获取成功与否的判断
	 * @ret  ret>0为出错
	 */
	public int ret;
	
	/**
	 * 图片返回的结果集
	 */
	public ArrayList<HomePagePicResult> picList;
}
