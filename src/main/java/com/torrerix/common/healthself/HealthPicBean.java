/*
 * Holds one picture URL, used as the list element in HealthListBean and HealthSelfPicList.
 */
package com.torrerix.common.healthself;

import java.io.Serializable;

public class HealthPicBean implements Serializable{
	
    public String imgUrl;
	
}
