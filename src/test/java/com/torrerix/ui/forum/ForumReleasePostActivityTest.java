/*
 * Tests the post-writing screen opened from a circle's detail screen, run against a stub server.
 * Setup logs in by SMS, opens circle 701, clicks its top-right button and builds the writing
 * screen from the intent that click started, so the circle stays underneath. The first test fills
 * the form, returns a generated JPEG as the picker's result, submits, answers the nickname prompt,
 * then reads the new post back from the circle's list and from the uploaded file's URL. The second
 * submits without a title and checks, via a direct server call, that nothing was added.
 */
package com.torrerix.ui.forum;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.torrerix.TestSupport;
import com.torrerix.YktHttp;
import com.torrerix.common.forum.PostItemBean;
import com.torrerix.common.forum.PostListResult;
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
import org.robolectric.shadows.ShadowDialog;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.InputStream;
import java.net.URL;

import javax.imageio.ImageIO;

/** F5: publishing a post with a picture from a circle's page. */
@RunWith(RobolectricTestRunner.class)
public class ForumReleasePostActivityTest {

	private StubServer server;
	private ForumDetailActivity circle;
	private ForumReleasePostActivity release;

	@Before
	public void setUp() throws Exception {
		server = TestSupport.startServer();
		TestSupport.loginBySms(server, "13800000051");
		circle = ForumDetailActivityTest.open("701", "高血压交流");
		circle.findViewById(R.id.menutop_right).performClick();
		// The click only queues the intent; building from that same intent gives the writing
		// screen whatever extras the circle put in it.
		Intent intent = shadowOf(circle).getNextStartedActivity();
		release = Robolectric.buildActivity(ForumReleasePostActivity.class, intent).setup().get();
	}

	@After
	public void tearDown() {
		server.stop();
	}

	@Test
	public void publishPostWithPictureSavingNicknameFirst() throws Exception {
		((EditText) release.findViewById(R.id.titleET)).setText("血压偏高怎么办");
		((EditText) release.findViewById(R.id.contentET)).setText("最近血压150/95，需要吃药吗？");
		// The grid is laid out first so its cells exist as views; the first cell's image opens the
		// photo dialog.
		Screens.layout(release.findViewById(R.id.upimg_noscrollgridview)).findViewById(R.id.upimg_image).performClick();
		ShadowDialog.getLatestDialog().findViewById(R.id.upimg_popupwindows_photo).performClick();
		// The result must be delivered against this exact request intent, which is why it is kept
		// and passed to receiveResult below.
		Intent pick = shadowOf(release).getNextStartedActivityForResult().intent;
		assertEquals(Intent.ACTION_PICK, pick.getAction());
		File picture = new File(RuntimeEnvironment.getApplication().getCacheDir(), "bp.jpg");
		// A real 640 x 480 JPEG in the cache directory gives the screen a readable file behind the
		// returned URI.
		ImageIO.write(new BufferedImage(640, 480, BufferedImage.TYPE_INT_RGB), "jpg", picture);
		shadowOf(release).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));

		release.findViewById(R.id.upimg_submit).performClick();
		// The nickname prompt comes up only after submit, so it is answered here, before waiting.
		nickname("健康小王");
		TestSupport.idleUntil(() -> release.isFinishing());

		ListView list = (ListView) circle.findViewById(R.id.myXListView);
		TestSupport.idleUntil(() -> "血压偏高怎么办".equals(ForumDetailActivityTest.title(list, 0)));
		// Adapter positions include header rows, so offsetting by the header count reaches the
		// first post.
		PostItemBean post = (PostItemBean) list.getAdapter().getItem(list.getHeaderViewsCount());
		assertEquals("健康小王", post.nickname);
		assertEquals("健康小王", ConfigApplication.getApplication().getNickName());
		// The picture URL must point into the server's upload area, and reading one byte proves
		// the file was stored.
		assertTrue(post.pics.startsWith(server.baseUrl() + "/upload/ask/"));
		InputStream stored = new URL(post.pics).openStream();
		assertTrue(stored.read() >= 0);
		stored.close();
	}

	@Test
	public void emptyTitleIsNotSent() throws Exception {
		((EditText) release.findViewById(R.id.contentET)).setText("没有标题的内容");
		release.findViewById(R.id.upimg_submit).performClick();
		nickname("小李");
		// The toast is awaited instead of checked at once because it appears only after pending
		// work runs.
		TestSupport.idleUntil(() -> "请输入标题".equals(Screens.lastToast()));
		assertTrue(!release.isFinishing());
		String userId = ConfigApplication.getApplication().getUserID();
		// The server still lists exactly two posts for the circle, so the untitled post was not
		// sent.
		assertEquals(2, TestSupport.call(YktHttp.forumGetPostList("701", "", "20", userId, "0"), PostListResult.class).postList.size());
	}

	/** Answers the nickname prompt the screen shows to a user without one. */
	private static void nickname(String nickname) {
		// The prompt is a PopupWindow, not a dialog, so it is found through the application's
		// shadow.
		PopupWindow prompt = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
		View view = prompt.getContentView();
		((EditText) view.findViewById(R.id.nickNameEt)).setText(nickname);
		view.findViewById(R.id.submitBt).performClick();
	}
}
