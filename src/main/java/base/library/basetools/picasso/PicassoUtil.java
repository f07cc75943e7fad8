package base.library.basetools.picasso;

/**
 * What Picasso may load: a URL, or a local path that becomes a file:// URI.
 */
public final class PicassoUtil {

	private PicassoUtil() {
	}

	/**
	 * True when there is something to load: not null and not only whitespace (Picasso rejects
	 * a blank path).
	 */
	public static boolean isAvailablePicassoUrl(String url) {
		return url != null && url.trim().length() > 0;
	}

	/**
	 * An absolute local path ("/...") gets the file:// scheme; anything else is returned as it is.
	 */
	public static String getPicassoUrl(String url) {
		if (url != null && url.startsWith("/")) {
			return "file://" + url;
		}
		return url;
	}
}
