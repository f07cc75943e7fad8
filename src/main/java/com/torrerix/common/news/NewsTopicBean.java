/*
 * Describes one news topic with its picture, name, description, creation time and the second-level
 * channels it contains.
 */
package com.torrerix.common.news;

import java.io.Serializable;
import java.util.ArrayList;

public class NewsTopicBean implements Serializable{

	private static final long serialVersionUID = -543391925541877423L;
	public long id;
	public String picUrl;
	public String name;
	public String describe;
	public ArrayList<NewsSecondChannelBean> secondTopicList;
	public long createTime;

}
