/*
 * Shows short and long toasts. The plain makeShortToast and makeLongToast call Toast directly, so
 * they run on the caller's thread. The UI and Thr variants go through runOnUI, which runs the
 * toast at once on the main thread or posts it there from any other thread. The icon toasts build
 * their own view: a dark translucent box, centred on screen, with an icon to the left of white
 * text.
 */
package baseconfig.tools;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.cylaza.R;

/**
 * Toast 提示. ...UI 与 ...Thr 可在任意线程调用, 在主线程显示; Fail/Ok 带图标
 */
public final class ToastUtil {

	private ToastUtil() {
	}

	public static void makeShortToast(Context context, String text) {
		Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
	}

	public static void makeShortToast(Context context, int resId) {
		Toast.makeText(context, resId, Toast.LENGTH_SHORT).show();
	}

	public static void makeLongToast(Context context, String text) {
		Toast.makeText(context, text, Toast.LENGTH_LONG).show();
	}

	public static void makeShortToastUI(final Context context, final String text) {
		runOnUI(new Runnable() {
			@Override
			public void run() {
				makeShortToast(context, text);
			}
		});
	}

	public static void makeFailToastThr(Context context, String text) {
		makeIconToast(context, text, R.drawable.toasttip_fail);
	}

	public static void makeOkToastThr(Context context, String text) {
		makeIconToast(context, text, R.drawable.toasttip_success);
	}

	private static void makeIconToast(final Context context, final String text, final int iconResId) {
		runOnUI(new Runnable() {
			@Override
			public void run() {
				// 12 dp in pixels; for example, density 2.0 gives 24 px of padding, and half of
				// that (12 px) separates the icon from the text.
				int padding = (int) (12 * context.getResources().getDisplayMetrics().density);
				LinearLayout layout = new LinearLayout(context);
				layout.setOrientation(LinearLayout.HORIZONTAL);
				layout.setGravity(Gravity.CENTER_VERTICAL);
				layout.setPadding(padding, padding, padding, padding);
				// Black with alpha 0xcc, about 80% opaque.
				layout.setBackgroundDrawable(new ColorDrawable(0xcc000000));
				ImageView icon = new ImageView(context);
				icon.setImageResource(iconResId);
				icon.setPadding(0, 0, padding / 2, 0);
				layout.addView(icon);
				TextView textView = new TextView(context);
				textView.setTextColor(Color.WHITE);
				textView.setText(text);
				layout.addView(textView);

				// A custom view needs a bare Toast, so makeText is not used here.
				Toast toast = new Toast(context);
				toast.setView(layout);
				toast.setDuration(Toast.LENGTH_SHORT);
				toast.setGravity(Gravity.CENTER, 0, 0);
				toast.show();
			}
		});
	}

	private static void runOnUI(Runnable runnable) {
		// On the main thread the toast is shown at once; any other thread posts it to the main
		// looper through a new Handler.
		if (Looper.myLooper() == Looper.getMainLooper()) {
			runnable.run();
		} else {
			new Handler(Looper.getMainLooper()).post(runnable);
		}
	}
}
