// Stand-in for the Umeng/Agoo push SDK (not served by any registry): the device's push registration.
package org.android.agoo.client;

import android.content.Context;

public class BaseRegistrar {

	/** A fixed token for this app on this device (there is no push service to register with). */
	public static String getRegistrationId(Context context) {
		return "stub-" + context.getPackageName();
	}
}
