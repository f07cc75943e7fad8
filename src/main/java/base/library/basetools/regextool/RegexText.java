package base.library.basetools.regextool;

import android.widget.TextView;

/**
 * Chained checks of TextView contents:
 * {@code RegexText.with(cb).doRegex(tv, regex, errorInfo, emptyInfo).doRegexSize(...).builder()}.
 * Checks run in order; the first failure calls the callback once and the later checks are skipped.
 * builder() tells whether all passed.
 */
public class RegexText {

	private final RegexCallBack callBack;
	private boolean isPass = true;

	private RegexText(RegexCallBack callBack) {
		this.callBack = callBack;
	}

	public static RegexText with(RegexCallBack callBack) {
		return new RegexText(callBack);
	}

	/** The text must match regex: emptyInfo when it is empty, errorInfo when it does not match. */
	public RegexText doRegex(TextView tv, String regex, String errorInfo, String emptyInfo) {
		if (isPass) {
			String value = tv.getText().toString();
			if (value.length() == 0) {
				fail(tv, value, emptyInfo);
			} else if (!value.matches(regex)) {
				fail(tv, value, errorInfo);
			}
		}
		return this;
	}

	/**
	 * The text length must be within min..max: emptyInfo when it is empty, errorInfo otherwise.
	 */
	public RegexText doRegexSize(TextView tv, int min, int max, String errorInfo, String emptyInfo) {
		if (isPass) {
			String value = tv.getText().toString();
			if (value.length() == 0) {
				fail(tv, value, emptyInfo);
			} else if (value.length() < min || value.length() > max) {
				fail(tv, value, errorInfo);
			}
		}
		return this;
	}

	/** True when every check passed. */
	public boolean builder() {
		return isPass;
	}

	private void fail(TextView tv, String value, String info) {
		isPass = false;
		callBack.errorRegex(tv, value, info);
	}
}
