/*
 * Reacts to SMS content changes by reading the body of the newest inbox message. When the body
 * holds a standalone run of 4 to 6 digits, the first such run is written into the EditText through
 * the handler, and the cursor is moved to its end.
 */
package base.library.baseioc.extend;

import android.content.Context;
import android.database.ContentObserver;
import android.database.Cursor;
import android.net.Uri;
import android.os.Handler;
import android.widget.EditText;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 短信观察者: 收到短信时取最新一条收件箱短信中的验证码填入输入框
 */
public class SmsObserver extends ContentObserver {
	private static final Uri		SMS_INBOX	= Uri.parse("content://sms/inbox");
	// 4到6位连续数字
	private static final Pattern	CODE		= Pattern.compile("(?<!\\d)\\d{4,6}(?!\\d)");

	private final Context			mContext;
	private final Handler			mHandler;
	private final EditText			mEditText;

	public SmsObserver(Context context, Handler handler, EditText editText) {
		super(handler);
		mContext = context;
		mHandler = handler;
		mEditText = editText;
	}

	@Override
	public void onChange(boolean selfChange) {
		super.onChange(selfChange);
		Cursor cursor = mContext.getContentResolver().query(SMS_INBOX, new String[] { "body" }, null, null,
				"date desc");
		if (cursor == null) {
			return;
		}
		String body = null;
		if (cursor.moveToFirst()) {
			body = cursor.getString(0);
		}
		cursor.close();
		if (body == null) {
			return;
		}
		Matcher matcher = CODE.matcher(body);
		if (matcher.find()) {
			final String code = matcher.group();
			mHandler.post(new Runnable() {
				@Override
				public void run() {
					mEditText.setText(code);
					mEditText.setSelection(code.length());
				}
			});
		}
	}
}
