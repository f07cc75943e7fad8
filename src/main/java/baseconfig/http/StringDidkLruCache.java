package baseconfig.http;

import android.content.Context;

import base.library.basetools.EncryptUtils;

import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Arrays;
import java.util.Comparator;

/**
 * Disk cache of reply texts, each with the time it was saved: one file per key in the app's
 * cache folder, the least recently used dropped once the folder passes MAX_SIZE. Until
 * initialize has run, nothing is read or stored.
 */
public final class StringDidkLruCache {
	private static final long MAX_SIZE = 5 * 1024 * 1024;
	private static File cacheDir;

	/**
	 * A cached text and its save time (ms).
	 */
	static final class Entry {
		final String value;
		final long saveTime;

		Entry(String value, long saveTime) {
			this.value = value;
			this.saveTime = saveTime;
		}
	}

	public static synchronized void initialize(Context context) {
		cacheDir = new File(context.getCacheDir(), "StringDidkLruCache");
		cacheDir.mkdirs();
	}

	/**
	 * File layout: the save time on the first line, then the text (UTF-8).
	 */
	static synchronized void put(String key, String value) {
		if (cacheDir == null || key == null || value == null)
			return;
		cacheDir.mkdirs();
		File file = getFile(key);
		OutputStream out = null;
		try {
			out = new FileOutputStream(file);
			out.write((System.currentTimeMillis() + "\n" + value).getBytes("UTF-8"));
		} catch (IOException e) {
			file.delete();
			return;
		} finally {
			close(out);
		}
		trim();
	}

	static synchronized Entry get(String key) {
		if (cacheDir == null || key == null)
			return null;
		File file = getFile(key);
		if (!file.isFile())
			return null;
		InputStream in = null;
		try {
			in = new FileInputStream(file);
			ByteArrayOutputStream bytes = new ByteArrayOutputStream();
			byte[] buffer = new byte[8192];
			int n;
			while ((n = in.read(buffer)) != -1)
				bytes.write(buffer, 0, n);
			String text = bytes.toString("UTF-8");
			int newline = text.indexOf('\n');
			long saveTime = Long.parseLong(text.substring(0, newline));
			// The modification time marks the last use, for trim.
			file.setLastModified(System.currentTimeMillis());
			return new Entry(text.substring(newline + 1), saveTime);
		} catch (Exception e) {
			return null;
		} finally {
			close(in);
		}
	}

	private static File getFile(String key) {
		return new File(cacheDir, EncryptUtils.EncodingMD5(key));
	}

	private static void trim() {
		File[] files = cacheDir.listFiles();
		if (files == null)
			return;
		long size = 0;
		for (File file : files)
			size += file.length();
		if (size <= MAX_SIZE)
			return;
		Arrays.sort(files, new Comparator<File>() {
			@Override
			public int compare(File a, File b) {
				return Long.compare(a.lastModified(), b.lastModified());
			}
		});
		for (File file : files) {
			if (size <= MAX_SIZE)
				break;
			size -= file.length();
			file.delete();
		}
	}

	private static void close(Closeable closeable) {
		if (closeable == null)
			return;
		try {
			closeable.close();
		} catch (IOException e) {
		}
	}
}
