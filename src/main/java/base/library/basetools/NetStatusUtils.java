/*
 * Reports whether the device has a connected active network, using the connectivity system
 * service.
 */
package base.library.basetools;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * Network state.
 */
public final class NetStatusUtils {

	private NetStatusUtils() {
	}

	/** True when an active network is connected. */
	public static boolean isNetworkConnected(Context context) {
		ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		if (cm == null) {
			return false;
		}
		NetworkInfo info = cm.getActiveNetworkInfo();
		// With no active network the info is null, which counts as disconnected, as does a missing
		// service.
		return info != null && info.isConnected();
	}
}
