/*
 * Tests the followed-circles page of the main tab against a stub server: following a recommended
 * circle, refreshing recommendations, and unfollowing. The names helper reads the circles straight
 * from a list's adapter. The tests poll it while work runs because lists fill asynchronously.
 * Lists are laid out again before each text lookup, because rows added since the last layout have
 * no views until then.
 */
package com.torrerix.ui.forum;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.torrerix.TestSupport;
import com.torrerix.common.forum.SubjectResultBean;
import com.torrerix.library.R;
import com.torrerix.resident.ui.MainTabActivity;
import com.torrerix.stubapi.StubServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/** F1: the "我的圈子" page of the forum tab. */
@RunWith(RobolectricTestRunner.class)
public class HealthForumCommunityFragmentTest {

	private StubServer server;
	private Activity activity;

	@Before
	public void setUp() throws Exception {
		server = TestSupport.startServer();
	}

	@After
	public void tearDown() {
		server.stop();
	}

	@Test
	public void followAndUnfollowCirclesAndChangeRecommendations() throws Exception {
		TestSupport.loginBySms(server, "13800000011");
		activity = Robolectric.buildActivity(MainTabActivity.class).setup().get();
		// Waiting for three recommendations ensures the first load has finished before anything is
		// clicked.
		TestSupport.idleUntil(() -> names(R.id.healthListView).size() == 3);

		// The button is looked up inside the row that holds the circle's name, not anywhere on the
		// screen.
		Screens.near(Screens.layout(activity, R.id.healthListView), "糖尿病之家", R.id.health_attention_Bt).performClick();
		TestSupport.idleUntil(() -> names(R.id.attentionlistview).size() == 1);
		assertEquals("关注成功", Screens.lastToast());
		// Laid out again so the newly followed row has a view before the followed list is
		// searched.
		Screens.layout(activity, R.id.healthListView);
		ListView mine = (ListView) activity.findViewById(R.id.attentionlistview);
		assertNotNull(Screens.text(mine, "糖尿病之家"));

		// "换一批": the recommendations leave out the circle now followed
		Screens.text(Screens.layout(activity, R.id.healthListView), "换一批").performClick();
		TestSupport.idleUntil(() -> names(R.id.healthListView).size() == 2);
		assertTrue(!names(R.id.healthListView).contains("糖尿病之家"));

		Screens.layout(activity, R.id.healthListView);
		Screens.near(mine, "糖尿病之家", R.id.health_cancel_attention).performClick();
		// Both lists are awaited together: the followed list becomes empty while recommendations
		// return to three.
		TestSupport.idleUntil(() -> names(R.id.attentionlistview).isEmpty() && names(R.id.healthListView).size() == 3);
		View list = Screens.layout(activity, R.id.healthListView);
		assertNull(Screens.text(mine, "糖尿病之家"));
		assertNotNull(Screens.text(list, "还没有关注的圈子"));
	}

	/** The circle names a list's adapter holds (none before it has one). */
	private List<String> names(int listId) {
		List<String> names = new ArrayList<String>();
		ListAdapter adapter = ((ListView) activity.findViewById(listId)).getAdapter();
		// A list with no adapter yet yields an empty result instead of failing.
		for (int i = 0; adapter != null && i < adapter.getCount(); i++) {
			// Items of any other type are skipped, so only circles count.
			if (adapter.getItem(i) instanceof SubjectResultBean) {
				names.add(((SubjectResultBean) adapter.getItem(i)).subjectName);
			}
		}
		return names;
	}
}
