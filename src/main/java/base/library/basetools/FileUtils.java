package base.library.basetools;

import android.content.Context;
import android.os.Environment;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Storage paths and small file helpers.
 * Context paths sit in the app's data directory (beside files/ and cache/), external paths under
 * the external storage root.
 */
public final class FileUtils {

	private FileUtils() {
	}

	/** Path of name inside the app's data directory. */
	public static String getPathContext(Context context, String name) {
		return context.getFilesDir().getParent() + File.separator + name;
	}

	/**
	 * File at path inside the app's data directory. Parent folders are made, the file itself is
	 * not; null when the folders cannot be made.
	 */
	public static File createFileInContext(Context context, String path) {
		return prepare(new File(getPathContext(context, path)));
	}

	/** External storage root; null when it is not mounted. */
	public static String getPathExternalStorage() {
		if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
			return Environment.getExternalStorageDirectory().getPath();
		}
		return null;
	}

	/** Path of name under the external storage root; null when it is not mounted. */
	public static String getPathExternalStorage(String name) {
		String root = getPathExternalStorage();
		return root == null ? null : root + File.separator + name;
	}

	/**
	 * File at path under the external storage root, parent folders made; null without external
	 * storage or when the folders cannot be made.
	 */
	public static File createFileInExternalStorage(Context context, String path) {
		String filePath = getPathExternalStorage(path);
		return filePath == null ? null : prepare(new File(filePath));
	}

	private static File prepare(File file) {
		File parent = file.getParentFile();
		if (parent != null && !parent.exists() && !parent.mkdirs()) {
			return null;
		}
		return file;
	}

	/** Extension after the last dot of the file name, without the dot; "" if none. */
	public static String getFileExtension(String filePath) {
		if (filePath == null) {
			return "";
		}
		int dot = filePath.lastIndexOf('.');
		int sep = filePath.lastIndexOf(File.separatorChar);
		return dot > sep ? filePath.substring(dot + 1) : "";
	}

	/** prefix + current time to the millisecond + suffix, e.g. voice_20150601120000123.mp3 */
	public static String getFilenameByTime(String prefix, String suffix) {
		return prefix + new SimpleDateFormat("yyyyMMddHHmmssSSS").format(new Date()) + suffix;
	}

	/** Whole file as text; null when it does not exist or cannot be read. */
	public static String readFile(String filePath, String charsetName) {
		File file = new File(filePath);
		if (!file.isFile()) {
			return null;
		}
		InputStream is = null;
		try {
			is = new FileInputStream(file);
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			byte[] buffer = new byte[4096];
			int len;
			while ((len = is.read(buffer)) != -1) {
				out.write(buffer, 0, len);
			}
			return out.toString(charsetName);
		} catch (IOException e) {
			return null;
		} finally {
			close(is);
		}
	}

	/** Writes content as UTF-8, appending or replacing; false on failure. */
	public static boolean writeFile(String filePath, String content, boolean append) {
		File file = prepare(new File(filePath));
		if (file == null) {
			return false;
		}
		FileOutputStream out = null;
		try {
			out = new FileOutputStream(file, append);
			out.write(content.getBytes("UTF-8"));
			return true;
		} catch (IOException e) {
			return false;
		} finally {
			if (out != null) {
				try {
					out.close();
				} catch (IOException e) {
				}
			}
		}
	}

	/** The stream's lines as UTF-8 text, null when reading fails; the stream is closed afterwards when isClose. */
	public static List<String> readInputStreamToList(InputStream is, boolean isClose) {
		List<String> list = new ArrayList<String>();
		try {
			BufferedReader reader = new BufferedReader(new InputStreamReader(is, "UTF-8"));
			String line;
			while ((line = reader.readLine()) != null) {
				list.add(line);
			}
		} catch (IOException e) {
			return null;
		} finally {
			if (isClose) {
				close(is);
			}
		}
		return list;
	}

	/**
	 * Deletes everything inside the folder at path (the folder stays); a plain file is deleted.
	 */
	public static void delAllFile(String path) {
		File file = new File(path);
		if (file.isDirectory()) {
			File[] children = file.listFiles();
			if (children != null) {
				for (File child : children) {
					if (child.isDirectory()) {
						delAllFile(child.getPath());
					}
					child.delete();
				}
			}
		} else if (file.isFile()) {
			file.delete();
		}
	}

	/** Size in MB of a file or of everything in a folder. */
	public static double getSizeMB(File file) {
		return getSize(file) / (1024.0 * 1024.0);
	}

	private static long getSize(File file) {
		if (file.isFile()) {
			return file.length();
		}
		long size = 0;
		File[] children = file.listFiles();
		if (children != null) {
			for (File child : children) {
				size += getSize(child);
			}
		}
		return size;
	}

	private static void close(InputStream is) {
		if (is != null) {
			try {
				is.close();
			} catch (IOException e) {
			}
		}
	}
}
