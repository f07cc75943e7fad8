/*
 * Tests the forum tab's hot-topics list against a stub server. Setup logs in, opens the main tab
 * and finds the list under the tab indicator's parent, then waits until the row for POST is shown.
 * The test checks that the row shows its circle's name, likes the post from the list, waits for
 * the count to read 1, then asks the server directly to confirm the like.
 */
package com.torrerix.ui.forum;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.torrerix.TestSupport;
import com.torrerix.YktHttp;
import com.torrerix.common.CommonResult;
import com.torrerix.common.forum.GetPostInfoResult;
import com.torrerix.config.ConfigApplication;
import com.torrerix.library.R;
import com.torrerix.resident.ui.MainTabActivity;
import com.torrerix.stubapi.StubServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** F3: "热门话题", each circle with its latest post; liking from the list. */
@RunWith(RobolectricTestRunner.class)
public class HealthForumFragmentTest {

	/**
	 * The title used to find this post's row and the views beside it.
	 */
	private static final String POST = "降压药能不能自己停？";

	private StubServer server;
	private ListView hot;

	@Before
	public void setUp() throws Exception {
		server = TestSupport.startServer();
		TestSupport.loginBySms(server, "13800000031");
		Activity activity = Robolectric.buildActivity(MainTabActivity.class).setup().get();
		// the forum tab's own layout (its pager's id is its fragment's own)
		hot = (ListView) ((ViewGroup) activity.findViewById(R.id.stab_indicator).getParent()).findViewById(R.id.myXListView);
		// Each poll lays the list out again, because rows have no views until layout.
		TestSupport.idleUntil(() -> Screens.text(Screens.layout(hot), POST) != null);
	}

	@After
	public void tearDown() {
		server.stop();
	}

	@Test
	public void hotTopicsShowEachCircleLatestPostAndLikeFromList() throws Exception {
		// The circle title is read from the same row as the post, tying the post to its circle.
		assertEquals("高血压交流", ((TextView) Screens.near(hot, POST, R.id.lv_subject_forumTitle)).getText().toString());
		assertNotNull(Screens.text(hot, "控糖饮食的三个要点"));

		Screens.near(hot, POST, R.id.lv_subject_zanView).performClick();
		TestSupport.idleUntil(() -> "1".equals(likes()));
		// a post is liked once per user
		String userId = ConfigApplication.getApplication().getUserID();
		// Post 711 is liked again through a direct call as the same user, and the server must
		// refuse.
		assertEquals("已经赞过该帖子了", TestSupport.call(YktHttp.forumPraisePost("711", userId, "0"), CommonResult.class).msg);
		// The server's own like count must match the single like shown in the list.
		assertEquals(1, TestSupport.call(YktHttp.forumGetPostInfo("711", userId, "0", "1"), GetPostInfoResult.class).result.praises);
	}

	private String likes() {
		// Laid out on every call so the count reflects the adapter's current data, not a stale
		// row.
		View count = Screens.near(Screens.layout(hot), POST, R.id.lv_subject_zan_item);
		return ((TextView) count).getText().toString();
	}
}
