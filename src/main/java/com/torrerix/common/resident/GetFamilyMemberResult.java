/*
 * Holds a list of FamilyMemberBean entries alongside an int ret field.
 */
package com.torrerix.common.resident;

import java.util.ArrayList;

public class GetFamilyMemberResult {
	public ArrayList<FamilyMemberBean> familyList;
	public int ret;

}
