package com.torrerix.resident.ui;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.torrerix.TestSupport;
import com.torrerix.resident.R;
import com.torrerix.stubapi.StubServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/**
 * The README's start command: the host's part. Starts the stub API server, points the app at it,
 * launches the launcher as Android would, goes on to the main tabs and prints what each screen shows.
 * Run with: mvn -B -q test -Dtest=StartApp -Dsurefire.failIfNoSpecifiedTests=false
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

	@Test
	public void run() throws Exception {
		StubServer server = TestSupport.startServer();
		try {
			Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
					.getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
			WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class, launch).setup().get();
			print("Welcome", welcome.getWindow().getDecorView());
			TestSupport.idleUntil(() -> shadowOf(welcome).peekNextStartedActivity() != null);
			Intent next = shadowOf(welcome).getNextStartedActivity();
			if (next.getComponent() != null && next.getComponent().getClassName().equals(GuideActivity.class.getName())) {
				GuideActivity guide = Robolectric.buildActivity(GuideActivity.class, next).setup().get();
				print("Guide", guide.getWindow().getDecorView());
				next = enterFromGuide(guide);
			}
			MainTabActivity main = Robolectric.buildActivity(MainTabActivity.class, next).setup().get();
			ViewPager tabs = (ViewPager) main.findViewById(R.id.common_viewPager);
			for (int i = 0; i < tabs.getAdapter().getCount(); i++) {
				tabs.setCurrentItem(i, false);
				TestSupport.idleUntil(() -> true);
				Thread.sleep(500);
				TestSupport.idleUntil(() -> true);
				print("Main tab " + (i + 1), main.getWindow().getDecorView());
			}
		} finally {
			server.stop();
		}
	}

	/** Goes to the guide's last page and taps its enter button, as a user would. */
	static Intent enterFromGuide(GuideActivity guide) throws Exception {
		ViewPager pager = (ViewPager) guide.findViewById(R.id.guide_viewPager);
		pager.setCurrentItem(pager.getAdapter().getCount() - 1, false);
		TestSupport.idleUntil(() -> true);
		for (int i = 0; i < pager.getChildCount(); i++) {
			View button = pager.getChildAt(i).findViewById(R.id.goToMainBtn);
			if (button.getVisibility() == View.VISIBLE) {
				button.performClick();
			}
		}
		return shadowOf(guide).getNextStartedActivity();
	}

	/**
	 * The texts of the visible views, in layout order; of a pager, only its current page when
	 * currentPageOnly.
	 */
	static List<String> texts(View root, boolean currentPageOnly) {
		List<String> out = new ArrayList<String>();
		collect(root, out, currentPageOnly);
		return out;
	}

	private static void collect(View view, List<String> out, boolean currentPageOnly) {
		if (view.getVisibility() != View.VISIBLE) {
			return;
		}
		if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
			out.add(((TextView) view).getText().toString());
		}
		if (view instanceof ViewGroup) {
			ViewGroup group = (ViewGroup) view;
			for (int i = 0; i < group.getChildCount(); i++) {
				View child = group.getChildAt(i);
				if (!currentPageOnly || !(group instanceof ViewPager) || child.getLeft() == group.getScrollX()) {
					collect(child, out, currentPageOnly);
				}
			}
		}
	}

	private static void print(String screen, View root) {
		System.out.println("== " + screen);
		for (String text : texts(root, true)) {
			System.out.println("   " + text);
		}
	}
}
