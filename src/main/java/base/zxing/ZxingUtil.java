/*
 * Shows a string as a QR code in a dialog. showZxingImageDialog puts the text into the fragment's
 * arguments, the dialog reads it back when it builds its view, and createQRCode draws it as a
 * square bitmap in the two colours from resources. Tapping anywhere on the dialog's view dismisses
 * it.
 */
package base.zxing;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import base.library.basetools.DisplayUtil;

import com.cylaza.R;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import java.util.HashMap;
import java.util.Map;

/**
 * 二维码生成与显示
 */
public final class ZxingUtil {

	/**
	 * Bundle key that carries the text from showZxingImageDialog to the dialog; passing it as a
	 * fragment argument keeps it when the fragment is recreated.
	 */
	private static final String KEY_TEXT = "ZXING_TEXT";

	private ZxingUtil() {
	}

	/**
	 * 在对话框中显示 text 的二维码, 点击关闭
	 */
	public static void showZxingImageDialog(FragmentManager fManager, String text) {
		ZxingImageDialog dialog = new ZxingImageDialog();
		Bundle args = new Bundle();
		args.putString(KEY_TEXT, text);
		dialog.setArguments(args);
		dialog.show(fManager, "ZxingImageDialog");
	}

	/**
	 * 二维码对话框 (layout zxing_dialog)
	 */
	public static class ZxingImageDialog extends DialogFragment {

		@Override
		public void onCreate(Bundle savedInstanceState) {
			super.onCreate(savedInstanceState);
			// A theme of 0 keeps the default theme for the no-title style.
			setStyle(STYLE_NO_TITLE, 0);
		}

		@Override
		public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
			View view = inflater.inflate(R.layout.zxing_dialog, container, false);
			ImageView image = (ImageView) view.findViewById(R.id.zxing_image);
			// The code is 70% of the width that DisplayUtil reports; for example, 1080 px gives
			// (int) 756.0 = 756 px.
			int size = (int) (0.7f * DisplayUtil.getDispalyWidth(getActivity()));
			int color = getResources().getColor(R.color.zxing_cratedialog_color);
			int bgColor = getResources().getColor(R.color.zxing_cratedialog_bgcolor);
			// If encoding fails, the image stays empty, but the dialog still opens and can be
			// closed by a tap.
			try {
				image.setImageBitmap(createQRCode(getArguments().getString(KEY_TEXT), size, color, bgColor));
			} catch (WriterException e) {
				e.printStackTrace();
			}
			// The listener sits on the root view, so a tap anywhere on the dialog closes it.
			view.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					dismiss();
				}
			});
			return view;
		}
	}

	/**
	 * size x size 像素的二维码 (QRCodeWriter, UTF-8)
	 */
	private static Bitmap createQRCode(String text, int size, int color, int bgColor) throws WriterException {
		Map<EncodeHintType, Object> hints = new HashMap<EncodeHintType, Object>();
		hints.put(EncodeHintType.CHARACTER_SET, "UTF-8");
		// Quiet zone of one module around the code.
		hints.put(EncodeHintType.MARGIN, 1);
		// If size is smaller than the code needs, the writer returns a larger matrix. This is why
		// the width and height below come from the matrix and not from size.
		BitMatrix matrix = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, size, size, hints);
		int width = matrix.getWidth();
		int height = matrix.getHeight();
		int[] pixels = new int[width * height];
		for (int y = 0; y < height; y++) {
			for (int x = 0; x < width; x++) {
				// Row-major index; for example, with width 756, (x=3, y=2) lands at 2*756+3 =
				// 1515.
				pixels[y * width + x] = matrix.get(x, y) ? color : bgColor;
			}
		}
		Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
		bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
		return bitmap;
	}

}
