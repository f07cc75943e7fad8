package base.library.basetools.regextool;

import android.widget.TextView;

/**
 * Told about the first failed check of a RegexText chain.
 */
public interface RegexCallBack {

	/** tv failed a check; value is its text, errorInfo the message given for that case. */
	void errorRegex(TextView tv, String value, String errorInfo);
}
