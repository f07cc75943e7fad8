package base.library.basetools.picasso;

import android.graphics.Bitmap;
import android.graphics.Matrix;

import com.squareup.picasso.Transformation;

/**
 * Picasso transformation: crops the centre of the picture to the width:height proportion (a
 * square for the one-size form) and scales it to width x height. With isScaleUp false a picture
 * smaller than that is not enlarged, only cropped.
 */
public class CropSquareTransformation implements Transformation {

	private final int width;
	private final int height;
	private final boolean isScaleUp;

	public CropSquareTransformation(int width, int height, boolean isScaleUp) {
		this.width = width;
		this.height = height;
		this.isScaleUp = isScaleUp;
	}

	/** Square of size x size. */
	public CropSquareTransformation(int size, boolean isScaleUp) {
		this(size, size, isScaleUp);
	}

	@Override
	public Bitmap transform(Bitmap source) {
		int sourceWidth = source.getWidth();
		int sourceHeight = source.getHeight();
		int cropWidth = sourceWidth;
		int cropHeight = sourceHeight;
		if ((long) sourceWidth * height > (long) sourceHeight * width) {
			cropWidth = Math.max(1, (int) ((long) sourceHeight * width / height));
		} else {
			cropHeight = Math.max(1, (int) ((long) sourceWidth * height / width));
		}
		float scale = (float) width / cropWidth;
		if (!isScaleUp && scale > 1f) {
			scale = 1f;
		}
		Matrix matrix = new Matrix();
		matrix.setScale(scale, scale);
		Bitmap result = Bitmap.createBitmap(source, (sourceWidth - cropWidth) / 2, (sourceHeight - cropHeight) / 2,
				cropWidth, cropHeight, matrix, true);
		if (result != source) {
			source.recycle();
		}
		return result;
	}

	@Override
	public String key() {
		return "CropSquareTransformation(" + width + "x" + height + "," + isScaleUp + ")";
	}
}
