/*
 * Serializable department entry nesting a list of DoctorListBean, which is also serializable, so
 * the doctors serialize along with it.
 */
package com.torrerix.common.areasite;

import java.io.Serializable;
import java.util.ArrayList;

public class HospitalDepartListBean implements Serializable{

	public String departId;
	public String departName;
	public String departIntro;
	public String departIcon;
	public ArrayList<DoctorListBean> doctorList;
}
