package base.library.basetools;

import base.library.baseioc.extend.StringValueOnAppend;
import base.library.basetools.picasso.PicassoUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

/**
 * Null-safe string helpers.
 */
public final class StringUtils {

	private StringUtils() {
	}

	/** True for null or "". */
	public static boolean isEmpty(String str) {
		return str == null || str.length() == 0;
	}

	/** True for null, "" or whitespace only. */
	public static boolean isBlank(String str) {
		return str == null || str.trim().length() == 0;
	}

	/** "" for null, else the string itself. */
	public static String nullStrToEmpty(String str) {
		return str == null ? "" : str;
	}

	/** Same as PicassoUtil.isAvailablePicassoUrl. */
	public static boolean isAvailablePicassoUrl(String url) {
		return PicassoUtil.isAvailablePicassoUrl(url);
	}

	/** Same as PicassoUtil.getPicassoUrl. */
	public static String getPicassoUrl(String url) {
		return PicassoUtil.getPicassoUrl(url);
	}

	/**
	 * A count for display: below 1000 as it is, from 1000 in thousands with one decimal, cut not
	 * rounded, and a trailing ".0" dropped (999 → "999", 1000 → "1k", 1250 → "1.2k").
	 */
	public static String getNumberStringByKB(int number) {
		if (number < 1000) {
			return String.valueOf(number);
		}
		int tenths = number / 100;
		if (tenths % 10 == 0) {
			return (tenths / 10) + "k";
		}
		return (tenths / 10) + "." + (tenths % 10) + "k";
	}

	/**
	 * The items' append values for tag (null as ""), joined with separator; "" for an empty list.
	 */
	public static String appendString(List<? extends StringValueOnAppend> list, String separator, String tag) {
		StringBuilder sb = new StringBuilder();
		if (list != null) {
			for (int i = 0; i < list.size(); i++) {
				if (i > 0) {
					sb.append(separator);
				}
				sb.append(nullStrToEmpty(list.get(i).getAppendStringValue(tag)));
			}
		}
		return sb.toString();
	}

	/** As appendString(list, separator, tag) with a null tag. */
	public static String appendString(List<? extends StringValueOnAppend> list, String separator) {
		return appendString(list, separator, null);
	}

	/** The non-empty pieces of str split at separator; empty for null or "". */
	public static ArrayList<String> getListString(String str, String separator) {
		ArrayList<String> list = new ArrayList<String>();
		if (isEmpty(str)) {
			return list;
		}
		for (String item : str.split(Pattern.quote(separator))) {
			if (item.length() > 0) {
				list.add(item);
			}
		}
		return list;
	}

	/** The pieces of getListString as numbers; null when one is not a number. */
	public static ArrayList<Long> getListLong(String str, String separator) {
		ArrayList<Long> list = new ArrayList<Long>();
		try {
			for (String item : getListString(str, separator)) {
				list.add(Long.parseLong(item.trim()));
			}
		} catch (NumberFormatException e) {
			return null;
		}
		return list;
	}
}
