/*
 * Serializable holder of three values for an empty-data display: text, an int image id and a url.
 */
package com.torrerix.common.bundle;

import java.io.Serializable;

/**
 * 展示无数据界面封装对象
 * 
 * @ClassName: NodataInfo
 * 
 */

public class NodataInfo implements Serializable{

	private static final long serialVersionUID = 5619746737510996003L;
	public String nodataText;
	public int nodataImageRes;
	public String nodataUrl; //点击跳转的Url
}
