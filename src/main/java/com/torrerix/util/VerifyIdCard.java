package com.torrerix.util;

import base.library.basetools.IDCardUtils;

/**
 * ID number check and the birth date it holds.
 */
public final class VerifyIdCard {

	private VerifyIdCard() {
	}

	/** Same check as IDCardUtils.isIDCardValidate. */
	public static boolean verify(String idCard) {
		return IDCardUtils.isIDCardValidate(idCard);
	}

	/** Birth date of a valid 18-character number as "yyyy-MM-dd". */
	public static String getBirthDateFromCard(String idCard) {
		return idCard.substring(6, 10) + "-" + idCard.substring(10, 12) + "-" + idCard.substring(12, 14);
	}
}
