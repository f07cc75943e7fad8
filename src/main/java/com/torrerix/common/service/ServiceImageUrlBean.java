/*
 * Holds a single imgUrl string, used as the element type of ServiceInfoItemBean.picUrl.
 */
package com.torrerix.common.service;

public class ServiceImageUrlBean {
	public String imgUrl;
}
