package config.http;

import android.text.TextUtils;

import base.library.baseioc.https.config.JsonHttpListener;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.torrerix.CommonApplication;
import com.torrerix.common.eventbus.HttpFilterEvent;

import de.greenrobot.event.EventBus;

/**
 * The app's request callback: subclasses implement only httpCallBack. The filter watches every
 * reply for the forced log-off.
 */
public abstract class JsonHttpHandler implements JsonHttpListener {

	/**
	 * errcode of a reply telling that this account has logged in on another device.
	 */
	private static final int ERRCODE_LOGIN_ELSEWHERE = 1001;

	/**
	 * On a reply with errcode ERRCODE_LOGIN_ELSEWHERE the user is logged off and an
	 * HttpFilterEvent (userId of the user logged off) is posted; the main tab screen shows the
	 * notice. The reply still reaches httpCallBack (it carries ret 0), so the screen that asked
	 * ends its loading as on any failure.
	 */
	@Override
	public boolean httpCallBackFilter(String resultString, int status) {
		// Only a JSON object naming errcode is parsed here; httpCallBack parses it again into its bean.
		if (TextUtils.isEmpty(resultString) || !resultString.startsWith("{") || !resultString.contains("\"errcode\""))
			return false;
		JSONObject json;
		try {
			json = JSON.parseObject(resultString);
			if (json.getIntValue("errcode") != ERRCODE_LOGIN_ELSEWHERE)
				return false;
		} catch (Exception e) {
			return false;
		}
		CommonApplication app = CommonApplication.getApplication_2();
		HttpFilterEvent event = new HttpFilterEvent();
		event.userId = app.getUserID();
		event.ret = json.getIntValue("ret");
		event.errcode = ERRCODE_LOGIN_ELSEWHERE;
		event.msg = json.getString("msg");
		app.doHttpFilterAction();
		EventBus.getDefault().post(event);
		return false;
	}
}
