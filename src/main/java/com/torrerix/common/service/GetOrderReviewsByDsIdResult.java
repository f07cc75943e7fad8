/*
 * Holds order review entries, an int reviewNums and an int ret field.
 */
package com.torrerix.common.service;

import java.util.ArrayList;

public class GetOrderReviewsByDsIdResult {
	public ArrayList<OrderReviewsListItemBean> orderReviewsList;
	public int ret;
	public int reviewNums;
}
