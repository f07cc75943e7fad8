package base.library.basetools;

import android.content.Context;

/**
 * dp to px and screen size.
 */
public final class DisplayUtil {

	private DisplayUtil() {
	}

	/** dp to px, rounded. */
	public static int dipTopx(Context context, float dipValue) {
		float scale = context.getResources().getDisplayMetrics().density;
		return (int) (dipValue * scale + 0.5f);
	}

	/** Screen width in px. */
	public static int getDispalyWidth(Context context) {
		return context.getResources().getDisplayMetrics().widthPixels;
	}

	/** Screen height in px. */
	public static int getDispalyHeight(Context context) {
		return context.getResources().getDisplayMetrics().heightPixels;
	}
}
