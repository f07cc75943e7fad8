// Stand-in for the Umeng push SDK (not served by any registry): one push message.
package com.umeng.message.entity;

public class UMessage {

	/** The app-defined payload of a custom message (JSON text). */
	public String custom;
}
