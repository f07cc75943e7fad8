package base.library.basetools;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import base.library.basetools.imagecore.ImageRealSize;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Bitmap helpers.
 */
public final class ImageUtils {

	private ImageUtils() {
	}

	/**
	 * Pixel size of the image file, read from its header; null when it is not a decodable image.
	 */
	public static ImageRealSize calImageSize(String filePath) {
		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inJustDecodeBounds = true;
		BitmapFactory.decodeFile(filePath, options);
		if (options.outWidth <= 0 || options.outHeight <= 0) {
			return null;
		}
		ImageRealSize size = new ImageRealSize();
		size.width = options.outWidth;
		size.height = options.outHeight;
		return size;
	}

	/**
	 * Saves a JPEG copy of the image, its longer side at most maxSize px, into folder dirPath
	 * (named by the MD5 of the source path) and returns the new file's path; null on failure.
	 */
	public static String SavethumbnailImagesFit(String filePath, String dirPath, int maxSize) {
		ImageRealSize size = calImageSize(filePath);
		if (size == null) {
			return null;
		}
		// Decode at the largest power-of-two reduction that still keeps the long side >= maxSize.
		int longSide = Math.max(size.width, size.height);
		int sample = 1;
		while (longSide / (sample * 2) >= maxSize) {
			sample *= 2;
		}
		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inSampleSize = sample;
		Bitmap bitmap = BitmapFactory.decodeFile(filePath, options);
		if (bitmap == null) {
			return null;
		}
		if (Math.max(bitmap.getWidth(), bitmap.getHeight()) > maxSize) {
			Bitmap scaled = scaleImageFit(bitmap, maxSize);
			if (scaled != bitmap) {
				bitmap.recycle();
			}
			bitmap = scaled;
		}
		File dir = new File(dirPath);
		if (!dir.exists() && !dir.mkdirs()) {
			return null;
		}
		File out = new File(dir, EncryptUtils.EncodingMD5(filePath) + ".jpg");
		FileOutputStream fos = null;
		try {
			fos = new FileOutputStream(out);
			bitmap.compress(Bitmap.CompressFormat.JPEG, 80, fos);
			return out.getPath();
		} catch (IOException e) {
			return null;
		} finally {
			bitmap.recycle();
			if (fos != null) {
				try {
					fos.close();
				} catch (IOException e) {
				}
			}
		}
	}

	/**
	 * The bitmap scaled, aspect kept, so that its longer side is size px; null for null.
	 */
	public static Bitmap scaleImageFit(Bitmap bitmap, int size) {
		if (bitmap == null) {
			return null;
		}
		int width = bitmap.getWidth();
		int height = bitmap.getHeight();
		float scale = (float) size / Math.max(width, height);
		int newWidth = Math.max(1, Math.round(width * scale));
		int newHeight = Math.max(1, Math.round(height * scale));
		if (newWidth == width && newHeight == height) {
			return bitmap;
		}
		return Bitmap.createScaledBitmap(bitmap, newWidth, newHeight, true);
	}
}
