// Stand-in for the Upyun block-upload SDK (not served by any registry): the upload client.
// It sends the file to the app's own API address (the stub server's file store), at API_BASEURL + save-key.
package com.upyun.block.api.main;

import android.os.Handler;
import android.os.Looper;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.torrerix.PublicKeys;
import com.upyun.block.api.listener.CompleteListener;
import com.upyun.block.api.listener.ProgressListener;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.Charset;
import java.util.Base64;
import java.util.HashMap;
import java.util.Map;

public class UploaderManager {

	private static final Map<String, UploaderManager> instances = new HashMap<String, UploaderManager>();

	private final String bucket;
	private int connectTimeout = 60;	// seconds
	private int responseTimeout = 60;	// seconds

	private UploaderManager(String bucket) {
		this.bucket = bucket;
	}

	/** One shared client per bucket. */
	public static synchronized UploaderManager getInstance(String bucket) {
		UploaderManager manager = instances.get(bucket);
		if (manager == null) {
			manager = new UploaderManager(bucket);
			instances.put(bucket, manager);
		}
		return manager;
	}

	public void setConnectTimeout(int seconds) {
		this.connectTimeout = seconds;
	}

	public void setResponseTimeout(int seconds) {
		this.responseTimeout = seconds;
	}

	/** The upload parameters of one file: its bucket, and where it is saved. */
	public Map<String, Object> fetchFileInfoDictionaryWith(File file, String savePath) {
		Map<String, Object> map = new HashMap<String, Object>();
		map.put("bucket", bucket);
		map.put("save-key", savePath);
		return map;
	}

	/** Sends the file on a worker thread; the listeners are called on the main thread. */
	public void upload(String policy, String signature, final File file, final ProgressListener progressListener,
			final CompleteListener completeListener) {
		JSONObject params = JSON.parseObject(new String(Base64.getDecoder().decode(policy), Charset.forName("UTF-8")));
		final String url = PublicKeys.API_BASEURL + params.getString("save-key");
		new Thread(new Runnable() {
			@Override
			public void run() {
				try {
					HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
					conn.setConnectTimeout(connectTimeout * 1000);
					conn.setReadTimeout(responseTimeout * 1000);
					conn.setRequestMethod("PUT");
					conn.setDoOutput(true);
					final long total = file.length();
					conn.setFixedLengthStreamingMode(total);
					InputStream in = new FileInputStream(file);
					OutputStream out = conn.getOutputStream();
					byte[] buffer = new byte[8192];
					long sent = 0;
					int n;
					while ((n = in.read(buffer)) > 0) {
						out.write(buffer, 0, n);
						sent += n;
						if (progressListener != null) {
							final long done = sent;
							post(new Runnable() {
								@Override
								public void run() {
									progressListener.transferred(done, total);
								}
							});
						}
					}
					in.close();
					out.close();
					final int code = conn.getResponseCode();
					InputStream body = code < 400 ? conn.getInputStream() : conn.getErrorStream();
					ByteArrayOutputStream reply = new ByteArrayOutputStream();
					while (body != null && (n = body.read(buffer)) > 0) {
						reply.write(buffer, 0, n);
					}
					conn.disconnect();
					final String text = reply.toString("UTF-8");
					complete(completeListener, code == 200, code == 200 ? text : null, code == 200 ? null : "HTTP " + code + " " + text);
				} catch (Exception e) {
					complete(completeListener, false, null, e.toString());
				}
			}
		}, "upload " + file.getName()).start();
	}

	private static void complete(final CompleteListener listener, final boolean ok, final String result, final String error) {
		if (listener == null) {
			return;
		}
		post(new Runnable() {
			@Override
			public void run() {
				listener.result(ok, result, error);
			}
		});
	}

	/** To the main thread; with no main looper (plain JVM) on the calling thread. */
	private static void post(Runnable r) {
		Looper main = Looper.getMainLooper();
		if (main == null) {
			r.run();
		} else {
			new Handler(main).post(r);
		}
	}
}
