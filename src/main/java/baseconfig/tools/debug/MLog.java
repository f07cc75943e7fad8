/*
 * Writes debug lines at info level under the tag MLog: strings as they are, other objects as
 * fastjson text.
 */
package baseconfig.tools.debug;

import android.util.Log;

import com.alibaba.fastjson.JSON;

/**
 * 调试日志: 字符串原样输出, 其它对象输出其JSON
 */
public final class MLog {

	private static final String TAG = "MLog";

	private MLog() {
	}

	public static void i(Object msg) {
		Log.i(TAG, msg instanceof String ? (String) msg : JSON.toJSONString(msg));
	}
}
