/*
 * Robolectric tests for the news article screen and the doctor-recommended news list, run against
 * a stub server started for each test. Articles are opened the way the news lists open them, with
 * a serialized item carrying only the news id. The article's menu, comment page, like and dislike
 * controls and JS bridge are driven through views and WebView shadows, and results are confirmed
 * through toasts, the views and direct server calls. Collecting and login-gated behaviour depend
 * on which resident, if any, is logged in when the screen opens.
 */
package com.torrerix.resident.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import base.library.baseioc.iocutil.BaseUtil;

import com.alibaba.fastjson.JSON;
import com.torrerix.CommonIntentFactory;
import com.torrerix.TestSupport;
import com.torrerix.YktHttp;
import com.torrerix.common.news.GetCollectNewsResult;
import com.torrerix.common.news.NewsListBean;
import com.torrerix.config.ConfigApplication;
import com.torrerix.config.IntentFactory;
import com.torrerix.fragment.NewsScreens;
import com.torrerix.resident.R;
import com.torrerix.stubapi.StubServer;
import com.torrerix.ui.forum.Screens;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.InputStream;
import java.net.URL;
import java.util.Scanner;

/** N5–N8: reading an article, its comments and likes, collecting and sharing it, recommended news. */
@RunWith(RobolectricTestRunner.class)
public class NewsInfoTest {

	/**
	 * Fresh per test: started in setUp and stopped in tearDown.
	 */
	private StubServer server;

	@Before
	public void setUp() throws Exception {
		server = TestSupport.startServer();
	}

	@After
	public void tearDown() {
		server.stop();
	}

	/** Opens an article as the news lists do, and waits for its two pages. */
	static NewsInfoActivity open(long newsId) throws Exception {
		Intent intent = CommonIntentFactory.getNewsInfoActivity(RuntimeEnvironment.getApplication());
		NewsListBean item = new NewsListBean();
		item.newsId = newsId;
		// Only newsId is set on the item; the rest of the article is loaded by the screen itself.
		BaseUtil.serializablePut(intent, item);
		intent.putExtra("tag_text", "健康资讯");
		// setup() takes the activity through create, start and resume before the wait for its
		// views.
		NewsInfoActivity activity = Robolectric.buildActivity(NewsInfoActivity.class, intent).setup().get();
		TestSupport.idleUntil(() -> activity.findViewById(R.id.newsHeader_TV_title) != null
				&& activity.findViewById(R.id.common_webview) != null);
		return activity;
	}

	/** Opens the article's menu and taps one of its items. */
	private static void menu(NewsInfoActivity activity, int item) {
		activity.findViewById(R.id.menutop_right).performClick();
		// Takes the most recent popup from the application shadow; when no menu opened, as for a
		// logged-out user in articleMenuNeedsLogin, this is null and the next line throws.
		PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
		popup.getContentView().findViewById(item).performClick();
	}

	@Test
	public void readArticleAndChangeFont() throws Exception {
		TestSupport.loginBySms(server, "13800000092");
		NewsInfoActivity activity = open(601);
		WebView web = (WebView) activity.findViewById(R.id.common_webview);
		String page = shadowOf(web).getLastLoadedUrl();
		assertEquals(server.baseUrl() + "/page/news/601", page);
		// The \A delimiter makes next() return the whole stream as one token, so the full page
		// text is checked.
		try (InputStream in = new URL(page).openStream()) {
			assertTrue(new Scanner(in, "UTF-8").useDelimiter("\\A").next().contains("戴口罩、勤洗手"));
		}

		// Each tap on the third item toggles the stored font size, so two taps go from big back to
		// normal.
		menu(activity, R.id.MenuItem03);
		assertEquals("big", ConfigApplication.getApplication().getData("WEBVIEW_FONT_SIZE_KEY"));
		menu(activity, R.id.MenuItem03);
		assertEquals("normal", ConfigApplication.getApplication().getData("WEBVIEW_FONT_SIZE_KEY"));

		// the page asks, through the JS bridge, for another article: it replaces this one
		shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "wvjbscheme://__WVJB_QUEUE_MESSAGE__");
		shadowOf(web).getLastEvaluatedJavascriptCallback()
				.onReceiveValue(JSON.toJSONString("[{\"data\":{\"dataType\":3,\"newsId\":602}}]"));
		// The article screen finishes and starts another with the new item, whose id is read back
		// from its intent.
		TestSupport.idleUntil(() -> activity.isFinishing());
		Intent next = shadowOf(activity).getNextStartedActivity();
		assertEquals(602, BaseUtil.serializableGet(next, NewsListBean.class).newsId);
	}

	@Test
	public void commentReplyLikeOrDislike() throws Exception {
		TestSupport.loginBySms(server, "13800000093");
		NewsInfoActivity activity = open(601);
		activity.findViewById(R.id.layout_selector).performClick();
		// The selector switches the pager to page 1, the comments.
		assertEquals(1, ((ViewPager) activity.findViewById(R.id.myviewpager)).getCurrentItem());
		// the comment page's first load has answered (its list ends in 没有更多数据) before the user writes
		TestSupport.idleUntil(() -> activity.findViewById(R.id.mXListView).findViewById(R.id.completeTV).isShown());
		activity.findViewById(R.id.text_click).performClick();
		TextView submit = (TextView) activity.findViewById(R.id.text_submit);
		EditText input = (EditText) activity.findViewById(R.id.edt_content);
		// nothing typed: the send button does nothing
		submit.performClick();
		input.setText("写得很好");
		submit.performClick();
		// Waits for the toast, since the comment is sent to the server before the list refreshes.
		TestSupport.idleUntil(() -> "评论成功".equals(Screens.lastToast()));
		View list = activity.findViewById(R.id.mXListView);
		assertNotNull(Screens.text(Screens.layout(list), "写得很好"));
		// The header count and the bottom bar's number both go from 0 to 1 after the one comment.
		assertEquals("最新评论数（1）", ((TextView) activity.findViewById(R.id.newsHeader_TV_commentnum)).getText().toString());
		assertEquals("1", ((TextView) activity.findViewById(R.id.text_comment)).getText().toString());

		// The reply button in the row of the new comment opens the input for a reply to it.
		Screens.near(list, "写得很好", R.id.lv_image_commit).performClick();
		input.setText("同意");
		submit.performClick();
		TestSupport.idleUntil(() -> "评论回复成功".equals(Screens.lastToast()));
		assertNotNull(Screens.text(Screens.layout(list), "同意"));

		// The left header view likes: the count becomes 1 and the icon is selected.
		activity.findViewById(R.id.newsHeader_LeftView).performClick();
		TextView likes = (TextView) activity.findViewById(R.id.newsHeader_TV_Like);
		TestSupport.idleUntil(() -> "1".equals(likes.getText().toString()));
		assertTrue(activity.findViewById(R.id.newsHeader_IV_Like).isSelected());
		// The right header view dislikes; after a like it is refused with a toast.
		activity.findViewById(R.id.newsHeader_RightView).performClick();
		assertEquals("已经点过赞了", Screens.lastToast());

		// another resident sees what the server holds, and may dislike
		TestSupport.loginBySms(server, "13800000094");
		NewsInfoActivity other = open(601);
		View otherList = other.findViewById(R.id.mXListView);
		// The other resident sees the first one's comment prefixed "@匿名用户:" and the like count
		// kept by the server.
		TestSupport.idleUntil(() -> Screens.text(Screens.layout(otherList), "@匿名用户:写得很好") != null);
		assertEquals("1", ((TextView) other.findViewById(R.id.newsHeader_TV_Like)).getText().toString());
		other.findViewById(R.id.newsHeader_RightView).performClick();
		TextView dislikes = (TextView) other.findViewById(R.id.newsHeader_TV_LikeNo);
		TestSupport.idleUntil(() -> "1".equals(dislikes.getText().toString()));
	}

	@Test
	public void collectOrShareArticle() throws Exception {
		String userId = TestSupport.loginBySms(server, "13800000095").result.residentId;
		NewsInfoActivity activity = open(602);
		menu(activity, R.id.MenuItem01);
		TestSupport.idleUntil(() -> "收藏成功".equals(Screens.lastToast()));
		// Asks the server for this resident's collects; the entry's messageId is the article's
		// newsId.
		GetCollectNewsResult mine = TestSupport.call(YktHttp.newsGetCollects(userId, "", "20", "0"), GetCollectNewsResult.class);
		assertEquals(602, mine.collectsList.get(0).messageId);
		// the menu now shows the article as collected; collecting again takes it back
		activity.findViewById(R.id.menutop_right).performClick();
		ImageView icon = (ImageView) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow()
				.getContentView().findViewById(R.id.MenuItem01_Image);
		// The menu icon must come from the collected drawable, which shows the screen knows its
		// collect state.
		assertEquals(R.drawable.news_collection_click, shadowOf(icon.getDrawable()).getCreatedFromResId());
		((View) icon.getParent()).performClick();
		TestSupport.idleUntil(() -> "取消收藏成功".equals(Screens.lastToast()));
		assertEquals(0, TestSupport.call(YktHttp.newsGetCollects(userId, "", "20", "0"), GetCollectNewsResult.class).collectsList.size());

		menu(activity, R.id.MenuItem02);
		// Sharing starts a chooser; the intent to share is its EXTRA_INTENT, whose text is the
		// title, a newline and the article's URL.
		Intent share = shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
		assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).contains("高血压患者日常饮食注意事项\n" + server.baseUrl() + "/page/news/602"));
	}

	@Test
	public void articleMenuNeedsLogin() throws Exception {
		// No login in this test, so tapping the menu must show no popup at all.
		NewsInfoActivity activity = open(602);
		activity.findViewById(R.id.menutop_right).performClick();
		assertNull(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow());
	}

	@Test
	public void doctorRecommendedNews() throws Exception {
		TestSupport.loginBySms(server, "13800000096");
		NewsRecommendActivity activity = Robolectric.buildActivity(NewsRecommendActivity.class,
				IntentFactory.getNewsRecommendActivity()).setup().get();
		View list = activity.findViewById(R.id.converList);
		// Waits on one recommended title, then checks a second is shown and a third, not
		// recommended for this resident, is not.
		TestSupport.idleUntil(() -> Screens.text(Screens.layout(list), "糖尿病的早期信号") != null);
		assertNotNull(Screens.text(list, "高血压患者日常饮食注意事项"));
		assertNull(Screens.text(list, "老年人适量运动的好处"));
		NewsScreens.tapRow(list, "糖尿病的早期信号");
		Intent next = shadowOf(activity).getNextStartedActivity();
		// Tapping a row opens the article screen with that row's news id, 606.
		assertEquals(606, BaseUtil.serializableGet(next, NewsListBean.class).newsId);
	}
}
