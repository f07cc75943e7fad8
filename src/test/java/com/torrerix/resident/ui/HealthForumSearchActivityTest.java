/*
 * Robolectric tests of the circle search screen against a stub server that each test starts and
 * stops. They check that the button is labelled confirm when there is a query and runs the search,
 * and labelled cancel when the query is empty and closes the screen. They also check that results
 * list only matching circles and that a result opens its circle.
 */
package com.torrerix.resident.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.torrerix.CommonIntentFactory;
import com.torrerix.TestSupport;
import com.torrerix.resident.R;
import com.torrerix.stubapi.StubServer;
import com.torrerix.ui.forum.ForumDetailActivity;
import com.torrerix.ui.forum.Screens;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** F2: searching circles by name. */
@RunWith(RobolectricTestRunner.class)
public class HealthForumSearchActivityTest {

	private StubServer server;
	/**
	 * Built fresh in setUp after the server starts, so every test begins with an empty search
	 * screen.
	 */
	private HealthForumSearchActivity activity;

	@Before
	public void setUp() throws Exception {
		server = TestSupport.startServer();
		Intent intent = CommonIntentFactory.getHealthForumSearchActivity(RuntimeEnvironment.getApplication());
		activity = Robolectric.buildActivity(HealthForumSearchActivity.class, intent).setup().get();
	}

	@After
	public void tearDown() {
		server.stop();
	}

	@Test
	public void searchCirclesAndOpenOneTitledByItsName() throws Exception {
		((EditText) activity.findViewById(R.id.health_search_edit)).setText("妈妈");
		TextView button = (TextView) activity.findViewById(R.id.health_search_cancle);
		// With text in the field the button reads confirm (确定), and clicking it runs the search.
		assertEquals("确定", button.getText().toString());
		button.performClick();
		final ListView list = (ListView) activity.findViewById(R.id.health_search_listView);
		// Results arrive asynchronously. The wait ends when the matching circle shows, and the two
		// circles that do not match must be absent.
		TestSupport.idleUntil(() -> Screens.text(Screens.layout(list), "孕妈妈") != null);
		assertNull(Screens.text(list, "高血压交流"));
		assertNull(Screens.text(list, "糖尿病之家"));

		TextView row = Screens.text(list, "孕妈妈");
		list.performItemClick(row, list.getPositionForView(row), 0);
		Intent next = shadowOf(activity).getNextStartedActivity();
		// The detail intent is identified by its action string, and building ForumDetailActivity
		// from it titles the screen with the circle's name followed by 圈.
		assertEquals("com.torrerix.resident.ui.ForumDetailActivity", next.getAction());
		ForumDetailActivity circle = Robolectric.buildActivity(ForumDetailActivity.class, next).setup().get();
		assertEquals("孕妈妈圈", ((TextView) circle.findViewById(R.id.menutop_center)).getText().toString());
	}

	@Test
	public void emptyQueryClearsResultsAndCloses() throws Exception {
		EditText edit = (EditText) activity.findViewById(R.id.health_search_edit);
		edit.setText("糖尿病");
		activity.findViewById(R.id.health_search_cancle).performClick();
		ListView list = (ListView) activity.findViewById(R.id.health_search_listView);
		TestSupport.idleUntil(() -> Screens.text(Screens.layout(list), "糖尿病之家") != null);

		// Clearing the field changes the button to cancel (取消) and empties the results without
		// another click; a click then finishes the screen.
		edit.setText("");
		TextView button = (TextView) activity.findViewById(R.id.health_search_cancle);
		assertEquals("取消", button.getText().toString());
		assertNull(Screens.text(Screens.layout(list), "糖尿病之家"));
		button.performClick();
		assertTrue(activity.isFinishing());
	}
}
