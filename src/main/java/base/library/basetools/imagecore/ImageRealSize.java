package base.library.basetools.imagecore;

/**
 * Pixel size of an image file.
 */
public class ImageRealSize {
	public int width;
	public int height;
}
