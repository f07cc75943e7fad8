package com.torrerix;

import java.io.File;

/**
 * App-wide settings: API address, broadcast action prefix, storage sub-folders.
 */
public final class PublicKeys {

	/**
	 * Base address of the back-end API (endpoint paths such as "/resident/login.htm" follow it).
	 * CommonApplication may replace it with the address the API manager file names.
	 */
	public static String API_BASEURL = "https://api.health-app.example:8888/api";

	/**
	 * Height in px of the news-topic pictures (16:9 of the screen width), worked out once by
	 * AppUtil; 0 until then.
	 */
	public static int NewsTopic_ImageHeight = 0;

	/**
	 * Prefix of the app-update download broadcasts; the package name (and a screen suffix) follow.
	 */
	public static final String UpdateAppVersion_Action = "com.torrerix.action.UpdateAppVersion.";

	/**
	 * Folders in the app's data directory (beside its own files/ and cache/, hence names of their
	 * own: the clear-cache screen empties them).
	 */
	public static final String StoreContext_Files = "store_files";
	public static final String StoreContext_CompressCache = "store_compresscache";
	public static final String StoreContext_XMPP = "store_xmpp";
	public static final String StoreContext_XMPP_Sound = StoreContext_XMPP + File.separator + "sound";

	/** Folders on external storage, under the company folder that also holds the API manager file. */
	public static final String StoreExternal_Config = "torrerix" + File.separator + "config";
	public static final String StoreExternal_Cache = "torrerix" + File.separator + "cache";
	public static final String StoreExternal_Files = "torrerix" + File.separator + "files";
	public static final String StoreExternal_Picture = "torrerix" + File.separator + "picture";
}
