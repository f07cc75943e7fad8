/*
 * Holds a list of RemindListBean reminder entries alongside an int ret field.
 */
package com.torrerix.common.remind;

import java.util.ArrayList;

public class RemindListResult {
	public ArrayList<RemindListBean> remindList;
	public int ret;
}
