package com.torrerix.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.torrerix.TestSupport;
import com.torrerix.common.news.NewsChanneleBean;
import com.torrerix.library.R;
import com.torrerix.resident.ui.MainTabActivity;
import com.torrerix.stubapi.StubServer;
import com.torrerix.ui.NewsChannelSortActivity;
import com.torrerix.ui.NewsSearchResultActivity;
import com.torrerix.ui.NewsTopicDetailActivity;
import com.torrerix.ui.forum.Screens;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** N1–N4: the "健康知识" tab, its channels, topics and search. */
@RunWith(RobolectricTestRunner.class)
public class NewsTabTest {

	private StubServer server;
	private ActivityController<MainTabActivity> mainTab;
	private MainTabActivity main;

	@Before
	public void setUp() throws Exception {
		server = TestSupport.startServer();
	}

	@After
	public void tearDown() {
		server.stop();
	}

	/** Opens the main tabs on "资讯" (健康知识) and waits for the channel tabs. */
	private View openNewsTab() throws Exception {
		mainTab = Robolectric.buildActivity(MainTabActivity.class).setup();
		main = mainTab.get();
		Screens.text(Screens.layout(main, R.id.common_indicator), "资讯").performClick();
		TestSupport.idleUntil(() -> Screens.text(Screens.layout(main, R.id.newstab_indicator), "养生保健") != null);
		return newsPages();
	}

	/** The channel pages: the pager under the channel tabs (its id is its fragment's own). */
	private ViewPager newsPages() {
		return (ViewPager) ((ViewGroup) main.findViewById(R.id.newstab_layout).getParent()).getChildAt(1);
	}

	@Test
	public void browseNewsByChannel() throws Exception {
		View pages = openNewsTab();
		TestSupport.idleUntil(() -> Screens.text(Screens.layout(pages), "儿童预防接种时间表") != null);
		assertNotNull(Screens.text(pages, "春季流感高发，专家提醒做好防护"));
		assertNotNull(Screens.text(pages, "高血压患者日常饮食注意事项"));
		// a short page is the last one: "load more" is no longer offered
		ListView list = NewsScreens.tapRow(pages, "高血压患者日常饮食注意事项");
		assertEquals(View.GONE, list.findViewById(R.id.xlistview_footer_content).getVisibility());
		Intent open = shadowOf(main).getNextStartedActivity();
		assertEquals("com.torrerix.resident.ui.NewsInfoActivity", open.getAction());
		assertEquals("健康资讯", open.getStringExtra("tag_text"));

		// the second channel has topics: its news page, then its topic page
		Screens.text(Screens.layout(main, R.id.newstab_indicator), "养生保健").performClick();
		TestSupport.idleUntil(() -> Screens.text(Screens.layout(pages), "老年人适量运动的好处") != null);
		Screens.text(pages, "专题").performClick();
		TestSupport.idleUntil(() -> Screens.text(Screens.layout(pages), "中医保健") != null);
	}

	@Test
	public void chooseAndSortChannels() throws Exception {
		TestSupport.loginBySms(server, "13800000091");
		openNewsTab();
		ActivityController<NewsChannelSortActivity> controller = openSort();
		GridView current = (GridView) Screens.layout(controller.get(), R.id.gridview_current);
		GridView more = (GridView) Screens.layout(controller.get(), R.id.gridview_more);
		// the fixed channel stays; 养生保健 leaves, 疾病预防 joins, then 养生保健 joins again after it
		current.performItemClick(current.getChildAt(0), 0, 0);
		current.performItemClick(current.getChildAt(1), 1, 1);
		Screens.layout(more);
		more.performItemClick(more.getChildAt(1), 1, 1);
		assertEquals(2, current.getAdapter().getCount());
		assertEquals("疾病预防", ((NewsChanneleBean) current.getAdapter().getItem(1)).channelName);
		Screens.layout(more);
		more.performItemClick(more.getChildAt(0), 0, 0);
		assertEquals("养生保健", ((NewsChanneleBean) current.getAdapter().getItem(2)).channelName);
		leave(controller);

		// each tab shows its own channel's articles, the first also after a jump back from the third
		View indicator = main.findViewById(R.id.newstab_indicator);
		TestSupport.idleUntil(() -> Screens.text(Screens.layout(indicator), "疾病预防") != null);
		ViewPager pages = newsPages();
		String[][] tabs = { { "健康资讯", "春季流感高发，专家提醒做好防护" }, { "疾病预防", "糖尿病的早期信号" }, { "养生保健", "老年人适量运动的好处" } };
		for (int i : new int[] { 0, 1, 2, 0 }) {
			final String[] tab = tabs[i];
			Screens.text(Screens.layout(indicator), tab[0]).performClick();
			assertEquals(i, pages.getCurrentItem());
			TestSupport.idleUntil(() -> Screens.text(shownPage(pages), tab[1]) != null);
			for (String[] other : tabs) {
				assertTrue(other == tab || Screens.text(shownPage(pages), other[1]) == null);
			}
		}
		// the third tab's 专题 comes back after a jump to the first tab (the page opens on 资讯 again),
		// with its own topics only
		showTopics(indicator, pages);
		Screens.text(Screens.layout(indicator), "健康资讯").performClick();
		TestSupport.idleUntil(() -> Screens.text(shownPage(pages), tabs[0][1]) != null);
		showTopics(indicator, pages);
		for (String other : new String[] { "慢病防治", tabs[0][1], tabs[1][1] }) {
			assertNull(Screens.text(shownPage(pages), other));
		}
		// a later visit takes 疾病预防, added in the earlier one, out again and puts it back last
		controller = openSort();
		current = (GridView) Screens.layout(controller.get(), R.id.gridview_current);
		current.performItemClick(current.getChildAt(1), 1, 1);
		assertEquals(2, current.getAdapter().getCount());
		more = (GridView) Screens.layout(controller.get(), R.id.gridview_more);
		more.performItemClick(more.getChildAt(0), 0, 0);
		assertEquals("疾病预防", ((NewsChanneleBean) current.getAdapter().getItem(2)).channelName);
		leave(controller);

		// the server holds the new order: a fresh start shows it
		main = Robolectric.buildActivity(MainTabActivity.class).setup().get();
		TestSupport.idleUntil(() -> Screens.text(Screens.layout(main, R.id.newstab_indicator), "疾病预防") != null);
		assertTrue(Screens.text(main.findViewById(R.id.newstab_indicator), "养生保健").getRight()
				<= Screens.text(main.findViewById(R.id.newstab_indicator), "疾病预防").getLeft());
	}

	/** Opens 内容定制 from the news tab over the main tabs. */
	private ActivityController<NewsChannelSortActivity> openSort() {
		main.findViewById(R.id.newstab_setting).performClick();
		return TestSupport.over(mainTab, () -> NewsScreens.started(main, NewsChannelSortActivity.class));
	}

	/** Leaves 内容定制: the main tabs come back, then it is destroyed. */
	private void leave(ActivityController<NewsChannelSortActivity> sort) {
		TestSupport.back(sort, mainTab);
		sort.destroy();
	}

	/** Taps the 养生保健 tab, then its 专题, and waits for its first topic. */
	private static void showTopics(View indicator, ViewPager pages) throws Exception {
		Screens.text(Screens.layout(indicator), "养生保健").performClick();
		TestSupport.idleUntil(() -> Screens.text(shownPage(pages), "专题") != null);
		Screens.text(shownPage(pages), "专题").performClick();
		TestSupport.idleUntil(() -> Screens.text(shownPage(pages), "四季养生") != null);
	}

	/** The page the pager shows, laid out. */
	private static View shownPage(ViewPager pager) {
		Screens.layout(pager);
		for (int i = 0; i < pager.getChildCount(); i++) {
			if (pager.getChildAt(i).getLeft() == pager.getScrollX()) {
				return pager.getChildAt(i);
			}
		}
		return pager;
	}

	@Test
	public void channelSortNeedsLogin() throws Exception {
		openNewsTab();
		main.findViewById(R.id.newstab_setting).performClick();
		assertNull(shadowOf(main).getNextStartedActivity());
	}

	@Test
	public void browseSpecialTopics() throws Exception {
		View pages = openNewsTab();
		Screens.text(Screens.layout(main, R.id.newstab_indicator), "养生保健").performClick();
		TestSupport.idleUntil(() -> Screens.text(Screens.layout(pages), "专题") != null);
		Screens.text(pages, "专题").performClick();
		TestSupport.idleUntil(() -> Screens.text(Screens.layout(pages), "四季养生") != null);
		NewsScreens.tapRow(pages, "四季养生");
		NewsTopicDetailActivity topic = NewsScreens.started(main, NewsTopicDetailActivity.class).get();
		View tabs = topic.findViewById(R.id.newstab_indicator);
		assertNotNull(Screens.text(Screens.layout(tabs), "饮食养生"));
		assertNotNull(Screens.text(tabs, "运动养生"));
		View topicPages = topic.findViewById(R.id.newstab_viewPager);
		TestSupport.idleUntil(() -> Screens.text(Screens.layout(topicPages), "冬季饮食养生：温补为主") != null);
		Screens.text(tabs, "运动养生").performClick();
		TestSupport.idleUntil(() -> Screens.text(Screens.layout(topicPages), "老年人适量运动的好处") != null);
	}

	@Test
	public void searchNews() throws Exception {
		View pages = openNewsTab();
		Screens.text(Screens.layout(main, R.id.newstab_indicator), "养生保健").performClick();
		TestSupport.idleUntil(() -> Screens.text(Screens.layout(pages), "专题") != null);
		Screens.text(pages, "专题").performClick();
		TestSupport.idleUntil(() -> Screens.text(Screens.layout(pages), "四季养生") != null);
		EditText search = null;
		for (View v : pages.getFocusables(View.FOCUS_FORWARD)) {
			if (v.getId() == R.id.searchEt && v.isShown()) {
				search = (EditText) v;
			}
		}
		search.setText("养生");
		search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
		NewsSearchResultActivity result = NewsScreens.started(main, NewsSearchResultActivity.class).get();
		View list = result.findViewById(R.id.NewsListView);
		TestSupport.idleUntil(() -> Screens.text(Screens.layout(list), "冬季饮食养生：温补为主") != null);
		assertNull(Screens.text(list, "老年人适量运动的好处"));

		// nothing found: the screen says so
		Intent none = new Intent().putExtra("tag_number", "52").putExtra("tag_text", "感冒");
		NewsSearchResultActivity empty = Robolectric.buildActivity(NewsSearchResultActivity.class, none).setup().get();
		TextView noResult = (TextView) empty.findViewById(R.id.noResultView);
		TestSupport.idleUntil(() -> noResult.getVisibility() == View.VISIBLE);
	}
}
