/*
 * Serializable pair of a numeric long contentId and its contentName within an order.
 */
package com.torrerix.common.service;

import java.io.Serializable;

public class OrderContentListBean implements Serializable {
	public long contentId;
	public String contentName;
}
