package base.library.basetools;

import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;

/**
 * Spans over the whole of a SpannableString.
 */
public final class SpanStringUtil {

	private SpanStringUtil() {
	}

	/** Text colour for the whole string. */
	public static void setForecolor(SpannableString span, int color) {
		setSpan(span, new ForegroundColorSpan(color));
	}

	/** Text size in px for the whole string. */
	public static void setTextsize(SpannableString span, int size) {
		setSpan(span, new AbsoluteSizeSpan(size));
	}

	/** Text size in px and colour for the whole string. */
	public static void setTextSizeAndForceColor(SpannableString span, int size, int color) {
		setTextsize(span, size);
		setForecolor(span, color);
	}

	/** Any span object over the whole string. */
	public static void setSpan(SpannableString span, Object what) {
		span.setSpan(what, 0, span.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
	}
}
