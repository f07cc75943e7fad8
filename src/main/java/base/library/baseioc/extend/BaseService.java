/*
 * Service base that keeps itself as mContext from onCreate and reads an integer option from start
 * intents.
 */
package base.library.baseioc.extend;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

/**
 * 继承Service的自己的扩展
 */
public abstract class BaseService extends Service {
	protected Context mContext;

	@Override
	public void onCreate() {
		super.onCreate();
		this.mContext = this;
	}

	/**
	 * 获取 Intent 传来的 extras 中的 appserviceopt 值 若无返回 -1
	 */
	protected int getOptValue(Intent intent) {
		int opt1 = -1;
		// Any exception, a null intent included, is swallowed here, so the method returns -1
		// instead of failing.
		try {
			Bundle extras = intent.getExtras();
			if (extras != null && extras.containsKey("appserviceopt")) {
				opt1 = extras.getInt("appserviceopt", -1);
			}
		} catch (Exception ex) {
		}
		return opt1;
	}
}
