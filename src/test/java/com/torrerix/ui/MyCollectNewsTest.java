/*
 * Tests the favourites screen. A resident logs in and collects two articles and one forum post
 * through the app's own API calls. The screen's article page is then checked three ways: opening a
 * row, deleting a row, and the server's remaining count. Its topic tab must list only the
 * collected post. Both pages live in one ViewPager, and rows are found by their texts through the
 * forum test helpers.
 */
package com.torrerix.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import base.library.baseioc.iocutil.BaseUtil;

import com.torrerix.TestSupport;
import com.torrerix.YktHttp;
import com.torrerix.common.CommonResult;
import com.torrerix.common.news.GetCollectNewsResult;
import com.torrerix.common.news.NewsListBean;
import com.torrerix.config.IntentFactory;
import com.torrerix.fragment.NewsScreens;
import com.torrerix.library.R;
import com.torrerix.stubapi.StubServer;
import com.torrerix.ui.forum.Screens;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** P6: my favourites, articles and forum posts. */
@RunWith(RobolectricTestRunner.class)
public class MyCollectNewsTest {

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
	public void myFavouritesShowCollectedArticlesAndPosts() throws Exception {
		String userId = TestSupport.loginBySms(server, "13800000097").result.residentId;
		// collected from the article screen (N7) and the forum, with the app's own calls
		TestSupport.call(YktHttp.serveAddCollects("601", userId, "0"), CommonResult.class);
		TestSupport.call(YktHttp.serveAddCollects("603", userId, "0"), CommonResult.class);
		TestSupport.call(YktHttp.forumAddCollect("711", userId, "0"), CommonResult.class);

		MyCollectNewsActivity activity = Robolectric.buildActivity(MyCollectNewsActivity.class,
				IntentFactory.getMyCollectNewsActivity()).setup().get();
		View pages = activity.findViewById(R.id.health_viewPager);
		// Waits on the row of a second collected article, which must still be there after the
		// delete below.
		TestSupport.idleUntil(() -> Screens.text(Screens.layout(pages), "儿童预防接种时间表") != null);
		NewsScreens.tapRow(pages, "春季流感高发，专家提醒做好防护");
		Intent open = shadowOf(activity).getNextStartedActivity();
		NewsListBean article = BaseUtil.serializableGet(open, NewsListBean.class);
		// The tapped row opens its article with the whole NewsListBean serialized into the intent.
		// Id 601 and isCollect 1 show it is the collected article and is marked as collected.
		assertEquals(601, article.newsId);
		assertEquals(1, article.isCollect);

		// the row's delete button takes it out of the favourites
		Screens.near(pages, "春季流感高发，专家提醒做好防护", R.id.lv_tv_dele).performClick();
		TestSupport.idleUntil(() -> Screens.text(Screens.layout(pages), "春季流感高发，专家提醒做好防护") == null);
		assertNotNull(Screens.text(pages, "儿童预防接种时间表"));
		// The server's own list agrees: two articles were collected and one was deleted, leaving
		// one.
		assertEquals(1, TestSupport.call(YktHttp.newsGetCollects(userId, "", "20", "0"), GetCollectNewsResult.class)
				.collectsList.size());

		// Switches the pager to the topic page by tapping its label in the tab indicator.
		Screens.text(Screens.layout(activity, R.id.stab_indicator), "话题").performClick();
		TestSupport.idleUntil(() -> Screens.text(Screens.layout(pages), "降压药能不能自己停？") != null);
		NewsScreens.tapRow(pages, "降压药能不能自己停？");
		// A collected post opens by its id, passed in the "tag_text" extra.
		assertEquals("711", shadowOf(activity).getNextStartedActivity().getStringExtra("tag_text"));
		// Only post 711 was collected, so the title of another forum post must not appear.
		assertNull(Screens.text(pages, "控糖饮食的三个要点"));
	}
}
