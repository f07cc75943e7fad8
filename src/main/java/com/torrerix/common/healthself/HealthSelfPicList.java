/*
 * Wraps a list of HealthPicBean picture entries.
 */
package com.torrerix.common.healthself;

import java.util.ArrayList;

public class HealthSelfPicList {
	public ArrayList<HealthPicBean> picUrl;
}
