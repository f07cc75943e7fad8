package base.library.basetools;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Reading files under assets/.
 */
public final class AssetsUtil {

	private static final String ASSET_URL = "file:///android_asset/";

	private AssetsUtil() {
	}

	/**
	 * The asset as UTF-8 text; null when it cannot be read.
	 */
	public static String getString(Context context, String fileName) {
		InputStream is = null;
		try {
			is = context.getAssets().open(fileName);
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			byte[] buffer = new byte[4096];
			int len;
			while ((len = is.read(buffer)) != -1) {
				out.write(buffer, 0, len);
			}
			return out.toString("UTF-8");
		} catch (IOException e) {
			return null;
		} finally {
			close(is);
		}
	}

	/**
	 * The asset decoded as a Bitmap; null when it cannot be read.
	 */
	public static Bitmap getImage(Context context, String fileName) {
		InputStream is = null;
		try {
			is = context.getAssets().open(fileName);
			return BitmapFactory.decodeStream(is);
		} catch (IOException e) {
			return null;
		} finally {
			close(is);
		}
	}

	/**
	 * URL of the asset for loaders such as Picasso or WebView (file:///android_asset/...).
	 */
	public static String getPath(String fileName) {
		return ASSET_URL + fileName;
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
