package com.torrerix.stubapi;

import com.alibaba.fastjson.JSONObject;

import java.nio.charset.Charset;

/** The release packages of the seed appVersions, in the file store at their appUrl as the back office uploads them. */
final class ReleaseFiles {

	/** Size of each package, enough for several progress steps of a download. */
	static final int SIZE = 64 * 1024;

	private ReleaseFiles() {
	}

	static void put(Store store) {
		for (JSONObject release : store.seedList("appVersions")) {
			byte[] line = (release.getString("appName") + " " + release.getString("versionsName") + "\n")
					.getBytes(Charset.forName("UTF-8"));
			byte[] data = new byte[SIZE];
			for (int i = 0; i < SIZE; i++) {
				data[i] = line[i % line.length];
			}
			store.files.put(release.getString("appUrl"), data);
		}
	}
}
