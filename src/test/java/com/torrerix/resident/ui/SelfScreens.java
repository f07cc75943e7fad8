package com.torrerix.resident.ui;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.AbsListView;
import android.widget.TextView;

import com.torrerix.TestSupport;



import java.awt.image.BufferedImage;
import java.io.File;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import javax.imageio.ImageIO;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** Shared steps of the health self-service, message and web-page tests. */
final class SelfScreens {
	private SelfScreens() {
	}


	/** The intent of the next screen the given one started. */
	static Intent started(Activity from) throws Exception {
		TestSupport.idleUntil(() -> shadowOf(from).peekNextStartedActivity() != null);
		return shadowOf(from).getNextStartedActivity();
	}

	/** The screen an intent names, built as Android would. */
	@SuppressWarnings("unchecked")
	static <T extends Activity> T open(Intent intent) throws Exception {
		String name = intent.getComponent() != null ? intent.getComponent().getClassName()
				: RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(intent, 0).activityInfo.name;
		return (T) Robolectric.buildActivity((Class<T>) Class.forName(name), new Intent(intent)).setup().get();
	}

	/** Hands the result the child screen finished with back to the screen that started it with request. */
	static void back(Activity child, Activity parent, Intent request) throws Exception {
		TestSupport.idleUntil(child::isFinishing);
		shadowOf(parent).receiveResult(request, shadowOf(child).getResultCode(), shadowOf(child).getResultIntent());
	}

	static String text(View root, int id) {
		return ((TextView) root.findViewById(id)).getText().toString();
	}

	static String text(Activity screen, int id) {
		return text(screen.getWindow().getDecorView(), id);
	}

	/** A new JPEG of that width in the cache, as the album hands it back. */
	static File photo(int width) throws Exception {
		File photo = new File(RuntimeEnvironment.getApplication().getCacheDir(), "self" + width + ".jpg");
		ImageIO.write(new BufferedImage(width, 300, BufferedImage.TYPE_INT_RGB), "jpg", photo);
		return photo;
	}

	static void click(Activity screen, int id) {
		screen.findViewById(id).performClick();
	}

	/** Waits until the list holds count rows (headers and footers included) and shows them. */
	static void showing(AbsListView list, int count) throws Exception {
		TestSupport.idleUntil(() -> list.getAdapter() != null && list.getAdapter().getCount() == count && list.getChildCount() > 0
				&& !list.isLayoutRequested());
	}

	/** Taps the row at that list position (headers included). */
	static void tap(AbsListView list, int position) {
		list.performItemClick(list.getChildAt(position - list.getFirstVisiblePosition()), position, list.getItemIdAtPosition(position));
	}

	/** A finger drag across a view: dx pixels to the left (negative: to the right), slowly. */
	static void drag(View view, float dx) {
		long t = SystemClock.uptimeMillis();
		float x = view.getWidth() / 2f + Math.max(dx, 0);
		view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, 10, 0));
		view.dispatchTouchEvent(MotionEvent.obtain(t, t + 1000, MotionEvent.ACTION_MOVE, x - dx, 10, 0));
		view.dispatchTouchEvent(MotionEvent.obtain(t, t + 2000, MotionEvent.ACTION_UP, x - dx, 10, 0));
	}

	/** What a web view loads at that URL (a form post when form is not null), as text. */
	static String fetch(String url, String form) throws Exception {
		HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
		if (form != null) {
			connection.setDoOutput(true);
			try (OutputStream out = connection.getOutputStream()) {
				out.write(form.getBytes(StandardCharsets.UTF_8));
			}
		}
		try (InputStream in = connection.getInputStream()) {
			return new String(in.readAllBytes(), StandardCharsets.UTF_8);
		}
	}

	/**
	 * What the page's JS bridge does when the page sends data (a JSON object) to the app: it signals
	 * through the bridge URL, the client fetches the page's queue and the app's handler answers.
	 */
	static void bridgeSend(WebView web, String data) throws Exception {
		shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "wvjbscheme://__WVJB_QUEUE_MESSAGE__");
		String queue = "[{\"data\":" + data + ",\"callbackId\":\"cb_1\"}]";
		shadowOf(web).getLastEvaluatedJavascriptCallback().onReceiveValue(com.alibaba.fastjson.JSON.toJSONString(queue));
		TestSupport.idleUntil(() -> true);
	}
}
