/*
 * Tests a circle's page. A resident posts twenty times into circle 701 through the API. The page,
 * built from a serialized SubjectResultBean, must show those twenty newest first, load two more
 * from its footer, and follow the circle from its header. The static helpers open, title and
 * followed are also used by the post-page test in this package.
 */
package com.torrerix.ui.forum;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.ListView;

import base.library.baseioc.iocutil.BaseUtil;

import com.torrerix.CommonIntentFactory;
import com.torrerix.TestSupport;
import com.torrerix.YktHttp;
import com.torrerix.common.forum.HealthSubjectResult;
import com.torrerix.common.forum.PostItemBean;
import com.torrerix.common.forum.SubjectResultBean;
import com.torrerix.config.ConfigApplication;
import com.torrerix.library.R;
import com.torrerix.stubapi.StubServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** F4: a circle's page, its posts newest first, twenty at a time. */
@RunWith(RobolectricTestRunner.class)
public class ForumDetailActivityTest {

	private StubServer server;

	@Before
	public void setUp() throws Exception {
		server = TestSupport.startServer();
	}

	@After
	public void tearDown() {
		server.stop();
	}

	/** The circle page, opened as the forum lists open it. */
	static ForumDetailActivity open(String subjectId, String subjectName) {
		SubjectResultBean subject = new SubjectResultBean();
		subject.subjectId = subjectId;
		subject.subjectName = subjectName;
		Intent intent = CommonIntentFactory.getForumDetailActivity(RuntimeEnvironment.getApplication());
		BaseUtil.serializablePut(intent, subject);
		return Robolectric.buildActivity(ForumDetailActivity.class, intent).setup().get();
	}

	@Test
	public void openCirclePageThroughPostsAndFollow() throws Exception {
		TestSupport.loginBySms(server, "13800000041");
		String userId = ConfigApplication.getApplication().getUserID();
		// Twenty posts fill exactly one page, so the footer load below can only bring posts that
		// were on the server before the test.
		for (int i = 1; i <= 20; i++) {
			assertTrue(Screens.release(userId, "701", "第" + i + "帖"));
		}
		ForumDetailActivity activity = open("701", "高血压交流");
		final ListView list = (ListView) activity.findViewById(R.id.myXListView);
		TestSupport.idleUntil(() -> posts(list) == 20);
		assertEquals("第20帖", title(list, 0));

		Screens.layout(list).findViewById(R.id.xlistview_footer_content).performClick();
		// The 20 new posts plus 2 already on the server make 22.
		TestSupport.idleUntil(() -> posts(list) == 22);
		// Index 21 is the last of the 22, the oldest post in the circle.
		assertEquals("每天什么时候测血压最准？", title(list, 21));

		Screens.layout(list).findViewById(R.id.noticeBtn).performClick();
		TestSupport.idleUntil(() -> followed(userId) == 1);
	}

	/**
	 * Counts only PostItemBean items, so headers or other adapter entries do not inflate the
	 * number.
	 */
	private static int posts(ListView list) {
		int n = 0;
		for (int i = 0; i < list.getAdapter().getCount(); i++) {
			n += list.getAdapter().getItem(i) instanceof PostItemBean ? 1 : 0;
		}
		return n;
	}

	/** The title of the list's k-th post. */
	static String title(ListView list, int k) {
		// Adapter positions include the header views, so k is shifted by the header count; k = 0
		// is the first post below the headers.
		return ((PostItemBean) list.getAdapter().getItem(list.getHeaderViewsCount() + k)).title;
	}

	/** How many circles the server says the user follows. */
	static int followed(String userId) throws Exception {
		// The server's followed-circle list is used as the source of truth, not what the screen
		// shows.
		return TestSupport.call(YktHttp.forumGetAttentionSubjectList(userId, "0", ""), HealthSubjectResult.class).noticeSubjectList.size();
	}
}
