/*
 * Tests a single post's page against the stub server: reading, commenting with a photo, replying,
 * liking, collecting, sharing, reporting, following the circle and deleting. Each test logs in and
 * seeds posts or comments through the API where it needs them. open() then builds the page from a
 * post id and stores it in activity and list, which every private helper reads, so open() must run
 * before tapComment, headerText or menu. Results are checked on screen, in toasts and against what
 * the server returns.
 */
package com.torrerix.ui.forum;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.torrerix.CommonIntentFactory;
import com.torrerix.TestSupport;
import com.torrerix.YktHttp;
import com.torrerix.common.CommonResult;
import com.torrerix.common.forum.GetPostCommentResult;
import com.torrerix.common.forum.PostCommentResultBean;
import com.torrerix.common.forum.PostListResult;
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
import java.util.HashMap;
import java.util.List;

import javax.imageio.ImageIO;

/** F6-F8: a post's page: comments and replies, like, collect, share, report, follow, deleting. */
@RunWith(RobolectricTestRunner.class)
public class ForumPostDetailActivityTest {

	private StubServer server;
	/**
	 * Set by open(); it is null until then.
	 */
	private ForumPostDetailActivity activity;
	private ListView list;

	@Before
	public void setUp() throws Exception {
		server = TestSupport.startServer();
	}

	@After
	public void tearDown() {
		server.stop();
	}

	@Test
	public void readPostThenCommentAndReplyToComment() throws Exception {
		// The first comment is written by one resident and the page is opened by a second. That
		// makes the comment someone else's, so it offers reply but not delete.
		comment(TestSupport.loginBySms(server, "13800000061").result.residentId, "711", "老张", "我每天早上测血压");
		TestSupport.loginBySms(server, "13800000062");
		open("711");
		assertNotNull(Screens.text(list, "降压药能不能自己停？"));

		((EditText) activity.findViewById(R.id.commentET)).setText("谢谢分享");
		activity.findViewById(R.id.takePicBtn).performClick();
		ShadowDialog.getLatestDialog().findViewById(R.id.upimg_popupwindows_photo).performClick();
		// A real 300×300 JPEG is written to the cache directory and returned as the picker's
		// result, so the comment carries an actual picture.
		File photo = new File(RuntimeEnvironment.getApplication().getCacheDir(), "comment.jpg");
		ImageIO.write(new BufferedImage(300, 300, BufferedImage.TYPE_INT_RGB), "jpg", photo);
		// The picker activity never runs; its recorded intent is answered with RESULT_OK and the
		// file's URI.
		shadowOf(activity).receiveResult(shadowOf(activity).getNextStartedActivity(), Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
		activity.findViewById(R.id.sendBtn).performClick();
		// Sending opens a nickname prompt as a popup window. The nickname typed there is the name
		// the reply row shows later.
		PopupWindow prompt = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
		((EditText) prompt.getContentView().findViewById(R.id.nickNameEt)).setText("小李");
		prompt.getContentView().findViewById(R.id.submitBt).performClick();
		TestSupport.idleUntil(() -> Screens.text(Screens.layout(list), "谢谢分享") != null);
		assertEquals("评论成功", Screens.lastToast());

		Dialog menu = tapComment("我每天早上测血压");
		assertEquals(View.GONE, menu.findViewById(R.id.comment_popupwindows_delete).getVisibility());
		menu.findViewById(R.id.comment_popupwindows_comment).performClick();
		// The reply box is a new dialog, so the wait skips the menu, which still counts as the
		// latest dialog until then.
		TestSupport.idleUntil(() -> ShadowDialog.getLatestDialog() != menu && ShadowDialog.getLatestDialog().isShowing());
		Dialog reply = ShadowDialog.getLatestDialog();
		EditText box = (EditText) reply.findViewById(R.id.commentET);
		assertEquals("回复老张", box.getHint().toString());
		box.setText("多谢老张");
		reply.findViewById(R.id.sendBtn).performClick();
		TestSupport.idleUntil(() -> Screens.text(Screens.layout(list), "多谢老张") != null);
		assertEquals("小李 回复 老张", ((TextView) Screens.near(list, "多谢老张", R.id.nickname)).getText().toString());
		// the picture went with the first comment only, not again with the text-only reply
		List<PostCommentResultBean> sent = TestSupport.call(YktHttp.forumGetCommentList("711", "", "0", "", "20"), GetPostCommentResult.class).commentList;
		// Comments come back in posting order: index 0 is 老张's, 1 is the photo comment, 2 is the
		// reply. A non-empty picUrl marks a picture, which gives "谢谢分享 true, 多谢老张 false".
		assertEquals("谢谢分享 true, 多谢老张 false", sent.get(1).words + " " + !sent.get(1).picUrl.isEmpty() + ", " + sent.get(2).words + " " + !sent.get(2).picUrl.isEmpty());
	}

	@Test
	public void likeCollectShareReportAndFollowFromPost() throws Exception {
		String userId = TestSupport.loginBySms(server, "13800000071").result.residentId;
		open("711");
		View like = activity.findViewById(R.id.lv_subject_zan_icon);
		like.performClick();
		// The like count goes 0 → 1 → 0 as the same icon is tapped twice.
		TestSupport.idleUntil(() -> "1".equals(headerText(R.id.lv_subject_zan_item)));
		like.performClick();
		TestSupport.idleUntil(() -> "0".equals(headerText(R.id.lv_subject_zan_item)));

		menu(R.id.MenuItem01);
		TestSupport.idleUntil(() -> "收藏成功".equals(Screens.lastToast()));
		// menu() reads the first item's label before tapping it, so after collecting, that label
		// must have become the cancel-collect one.
		assertEquals("取消收藏", menu(R.id.MenuItem01));
		TestSupport.idleUntil(() -> "取消收藏成功".equals(Screens.lastToast()));

		menu(R.id.MenuItem02);
		Intent share = shadowOf(activity).getNextStartedActivity();
		// The share chooser wraps the send intent, whose text is the post body.
		Intent sent = share.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals("血压正常了也不要自行停药，调整用药请先咨询医生。", sent.getStringExtra(Intent.EXTRA_TEXT));

		menu(R.id.MenuItem03);
		// The two report reasons get different answers from the server: the second item succeeds
		// and the fourth fails.
		ShadowDialog.getLatestDialog().findViewById(R.id.postReport02).performClick();
		TestSupport.idleUntil(() -> "举报成功".equals(Screens.lastToast()));
		menu(R.id.MenuItem03);
		ShadowDialog.getLatestDialog().findViewById(R.id.postReport04).performClick();
		TestSupport.idleUntil(() -> "举报失败".equals(Screens.lastToast()));

		Screens.layout(list).findViewById(R.id.noticeBtn).performClick();
		TestSupport.idleUntil(() -> ForumDetailActivityTest.followed(userId) == 1);
	}

	@Test
	public void deleteOwnCommentAndPost() throws Exception {
		String userId = TestSupport.loginBySms(server, "13800000081").result.residentId;
		// The new post is the subject's newest, so it is index 0 of the post list.
		assertTrue(Screens.release(userId, "702", "我的提问"));
		String postId = posts("702", userId).postList.get(0).postId;
		comment(userId, postId, "小陈", "补充一下");
		open(postId);
		// The post is the resident's own, so the delete-post button is visible.
		assertEquals(View.VISIBLE, activity.findViewById(R.id.forum_delete_post).getVisibility());

		Dialog menu = tapComment("补充一下");
		// For one's own comment, the menu offers delete and hides reply.
		assertEquals(View.GONE, menu.findViewById(R.id.comment_popupwindows_comment).getVisibility());
		menu.findViewById(R.id.comment_popupwindows_delete).performClick();
		ShadowDialog.getLatestDialog().findViewById(R.id.dialog_submit).performClick();
		TestSupport.idleUntil(() -> Screens.text(Screens.layout(list), "补充一下") == null && list.getAdapter().getCount() == 3);

		activity.findViewById(R.id.forum_delete_post).performClick();
		ShadowDialog.getLatestDialog().findViewById(R.id.dialog_submit).performClick();
		// Deleting the post finishes the page.
		TestSupport.idleUntil(() -> activity.isFinishing());
		assertEquals("话题删除成功", Screens.lastToast());
		// With the resident's post gone, the subject's newest post is the one that was there
		// before.
		assertEquals("控糖饮食的三个要点", posts("702", userId).postList.get(0).title);
	}

	@Test
	public void othersPostCannotBeDeleted() throws Exception {
		String userId = TestSupport.loginBySms(server, "13800000091").result.residentId;
		open("712");
		// On someone else's post the delete button is INVISIBLE, and the server also refuses a
		// delete made through the API.
		assertEquals(View.INVISIBLE, activity.findViewById(R.id.forum_delete_post).getVisibility());
		assertEquals("只能删除自己的帖子", TestSupport.call(YktHttp.forumDeletePost("712", userId, "0"), CommonResult.class).msg);
		assertEquals(1, posts("702", userId).postList.size());
	}

	/** The post's page as a message opens it: by post id. */
	private void open(String postId) throws Exception {
		Intent intent = CommonIntentFactory.getForumPostDetailActivity(RuntimeEnvironment.getApplication());
		intent.putExtra("tag_text", postId);
		activity = Robolectric.buildActivity(ForumPostDetailActivity.class, intent).setup().get();
		list = (ListView) activity.findViewById(R.id.myXListView);
		// A filled header title marks the post as loaded; the helpers below assume this.
		TestSupport.idleUntil(() -> headerText(R.id.forum_postTitle).length() > 0);
	}

	/** Taps the comment row showing words; returns the reply / delete menu it opens. */
	private Dialog tapComment(String words) throws Exception {
		TestSupport.idleUntil(() -> Screens.text(Screens.layout(list), words) != null);
		// The text view's position in the list is its comment row, headers included. The click
		// goes by position and item id only, with no row view.
		int position = list.getPositionForView(Screens.text(list, words));
		list.performItemClick(null, position, list.getItemIdAtPosition(position));
		return ShadowDialog.getLatestDialog();
	}

	private String headerText(int id) {
		return ((TextView) Screens.layout(list).findViewById(id)).getText().toString();
	}

	/** Opens the top-right menu and taps an item; returns the first item's label as shown. */
	private String menu(int item) {
		// Opens the top-right popup; getLatestPopupWindow then returns its content.
		activity.findViewById(R.id.menutop_right).performClick();
		View menu = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
		String label = ((TextView) menu.findViewById(R.id.MenuItem01_Text)).getText().toString();
		menu.findViewById(item).performClick();
		return label;
	}

	private static void comment(String userId, String postId, String nickname, String words) throws Exception {
		HashMap<String, String> map = new HashMap<String, String>();
		map.put("postId", postId);
		map.put("userId", userId);
		map.put("userType", "0");
		map.put("nickname", nickname);
		map.put("words", words);
		// A ret of 1 is the success answer the test requires before going on.
		assertEquals(1, TestSupport.call(YktHttp.forumCommentPost(map), CommonResult.class).ret);
	}

	private static PostListResult posts(String subjectId, String userId) throws Exception {
		return TestSupport.call(YktHttp.forumGetPostList(subjectId, "", "20", userId, "0"), PostListResult.class);
	}
}
