package base.library.basetools;

import java.util.Calendar;

/**
 * Check of a Chinese resident ID number (18 characters, GB 11643).
 */
public final class IDCardUtils {

	/** Weights of the first 17 digits for the check digit. */
	private static final int[] WEIGHTS = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
	/** Check character for (weighted sum % 11). */
	private static final char[] CHECK_CODES = {'1', '0', 'X', '9', '8', '7', '6', '5', '4', '3', '2'};
	/** Valid province codes (first two digits). */
	private static final String PROVINCE_CODES = ",11,12,13,14,15,21,22,23,31,32,33,34,35,36,37,41,42,43,44,45,46,"
			+ "50,51,52,53,54,61,62,63,64,65,71,81,82,91,";

	private IDCardUtils() {
	}

	/**
	 * True for 17 digits plus a check character (a digit, or X in either case) whose province
	 * code is known, whose birth date (digits 7-14, yyyyMMdd) is a real day from 1900 up to today,
	 * and whose check character matches. Null or anything else is false.
	 */
	public static boolean isIDCardValidate(String idCard) {
		if (idCard == null || !idCard.matches("\\d{17}[\\dXx]")) {
			return false;
		}
		if (!PROVINCE_CODES.contains("," + idCard.substring(0, 2) + ",")) {
			return false;
		}
		if (!isBirthDate(idCard.substring(6, 14))) {
			return false;
		}
		int sum = 0;
		for (int i = 0; i < 17; i++) {
			sum += (idCard.charAt(i) - '0') * WEIGHTS[i];
		}
		return CHECK_CODES[sum % 11] == Character.toUpperCase(idCard.charAt(17));
	}

	private static boolean isBirthDate(String yyyyMMdd) {
		int year = Integer.parseInt(yyyyMMdd.substring(0, 4));
		int month = Integer.parseInt(yyyyMMdd.substring(4, 6));
		int day = Integer.parseInt(yyyyMMdd.substring(6, 8));
		if (year < 1900 || month < 1 || month > 12 || day < 1) {
			return false;
		}
		Calendar birth = Calendar.getInstance();
		birth.clear();
		birth.set(year, month - 1, 1);
		if (day > birth.getActualMaximum(Calendar.DAY_OF_MONTH)) {
			return false;
		}
		birth.set(Calendar.DAY_OF_MONTH, day);
		return !birth.after(Calendar.getInstance());
	}
}
