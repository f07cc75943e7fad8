// Stand-in for the Umeng push SDK (not served by any registry): handler of incoming push messages.
package com.umeng.message;

import android.content.Context;

import com.umeng.message.entity.UMessage;

public class UmengMessageHandler {

	/** A custom (app-defined) message; does nothing unless overridden. */
	public void dealWithCustomMessage(Context context, UMessage msg) {
	}
}
