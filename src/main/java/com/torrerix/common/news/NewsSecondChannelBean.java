/*
 * One second-level channel within a topic: id, name and creation time.
 */
package com.torrerix.common.news;

import java.io.Serializable;

public class NewsSecondChannelBean implements Serializable {

	private static final long serialVersionUID = 2527750388275408808L;
	public long id;
	public String name;
	public long createTime;

}
