// Stand-in for the Umeng push SDK (not served by any registry): no push service; it keeps the
// message handler the app installs, so a message handed to that handler takes the app's own path.
package com.umeng.message;

import android.content.Context;

public class PushAgent {

	private static PushAgent instance;

	private UmengMessageHandler messageHandler;

	private PushAgent() {
	}

	public static synchronized PushAgent getInstance(Context context) {
		if (instance == null) {
			instance = new PushAgent();
		}
		return instance;
	}

	public void enable() {
	}

	public void onAppStart() {
	}

	public void setDebugMode(boolean debugMode) {
	}

	public void setMessageHandler(UmengMessageHandler messageHandler) {
		this.messageHandler = messageHandler;
	}

	/** The handler the app installed (for tests, which deliver messages through it). */
	public UmengMessageHandler getMessageHandler() {
		return messageHandler;
	}
}
