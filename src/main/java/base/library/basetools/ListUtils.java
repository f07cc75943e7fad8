package base.library.basetools;

import java.util.List;

/**
 * Null-safe list checks.
 */
public final class ListUtils {

	private ListUtils() {
	}

	/** Size of the list; 0 for null. */
	public static int getSize(List<?> list) {
		return list == null ? 0 : list.size();
	}

	/** True for null or empty. */
	public static boolean isEmpty(List<?> list) {
		return list == null || list.size() == 0;
	}
}
