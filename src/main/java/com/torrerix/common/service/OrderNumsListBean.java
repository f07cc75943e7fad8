/*
 * Pairs a reserveTime text with an int orderNums count.
 */
package com.torrerix.common.service;

public class OrderNumsListBean {
	public int orderNums;
	public String reserveTime;
}
