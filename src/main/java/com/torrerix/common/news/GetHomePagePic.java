/*
 * A status code plus the list of home page carousel pictures.
 */
package com.torrerix.common.news;

import java.util.ArrayList;

public class GetHomePagePic {
	public int ret;
	public ArrayList<HomePagePicResult> picList;
}
