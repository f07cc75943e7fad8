/*
 * Checks the launch path on first start. The welcome screen starts the guide, the guide's enter
 * button starts the main tabs, and each of the four tabs must come to show an expected text. Each
 * screen is built from the intent the previous one recorded, as Android would start it. A second
 * welcome screen in the same test must then skip the guide.
 */
package com.torrerix.resident.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.view.ViewPager;

import com.torrerix.TestSupport;
import com.torrerix.resident.R;
import com.torrerix.stubapi.StubServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class StartAppTest {
	private StubServer server;

	@Before
	public void setUp() throws Exception {
		server = TestSupport.startServer();
	}

	@After
	public void tearDown() {
		server.stop();
	}

	@Test
	public void startAppShowsGuideOnceThenMainTabsFilledFromServer() throws Exception {
		Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
				.getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
		WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class, launch).setup().get();
		TestSupport.idleUntil(() -> shadowOf(welcome).peekNextStartedActivity() != null);
		Intent guideIntent = shadowOf(welcome).getNextStartedActivity();
		assertEquals(GuideActivity.class.getName(), guideIntent.getComponent().getClassName());

		GuideActivity guide = Robolectric.buildActivity(GuideActivity.class, guideIntent).setup().get();
		Intent mainIntent = StartApp.enterFromGuide(guide);
		// The main screen is matched by the intent's action, not by its component, because that is
		// how the guide's intent names it.
		assertEquals("com.torrerix.resident.ui.MainTabActivity", mainIntent.getAction());

		MainTabActivity main = Robolectric.buildActivity(MainTabActivity.class, mainIntent).setup().get();
		ViewPager tabs = (ViewPager) main.findViewById(R.id.common_viewPager);
		// There is one text per tab, in pager order; the last is what the fourth tab shows when
		// nobody is logged in.
		String[] expected = { "春季流感高发，专家提醒做好防护", "高血压交流", "养生保健", "未登录" };
		for (int i = 0; i < expected.length; i++) {
			tabs.setCurrentItem(i, false);
			final String text = expected[i];
			// texts(..., false) reads every pager page, not only the current one, so a text stays
			// found once its tab has loaded.
			TestSupport.idleUntil(() -> StartApp.texts(main.getWindow().getDecorView(), false).contains(text));
		}
		List<String> news = StartApp.texts(main.getWindow().getDecorView(), false);
		assertTrue(news.contains("健康资讯"));

		// A second start of the same version goes straight to the main tabs.
		WelcomeActivity again = Robolectric.buildActivity(WelcomeActivity.class, launch).setup().get();
		// This uses the same launch intent within the same test, so whatever the first start
		// recorded about having shown the guide is still in place.
		TestSupport.idleUntil(() -> shadowOf(again).peekNextStartedActivity() != null);
		assertEquals("com.torrerix.resident.ui.MainTabActivity", shadowOf(again).getNextStartedActivity().getAction());
	}
}
