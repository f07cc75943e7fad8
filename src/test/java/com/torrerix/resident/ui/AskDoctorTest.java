/*
 * Runs the ask-a-doctor screens through Robolectric against a fresh stub server, on a tall screen
 * so whole lists are laid out. Each test logs one resident in, seeds asks, reviews or family
 * members through direct API calls, then drives a screen: department and doctor lists, doctor
 * detail, reviews, ask creation with album or camera pictures, the chat with text, voice and
 * picture messages, rating and picture viewers. Doctor actions are played by posting to the stub's
 * doctor endpoints. The static helpers read list rows, tap rows and build the next started
 * activity from its intent; several are package-visible.
 */
package com.torrerix.resident.ui;

import static com.torrerix.TestSupport.call;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.RatingBar;
import android.widget.TextView;

import base.library.baseioc.iocutil.BaseUtil;
import base.library.basetools.EncryptUtils;
import base.library.basetools.FileUtils;
import base.view.pulltorefresh.library.PullToRefreshListView;
import base.view.upimg.UpImgHelper;

import com.torrerix.AppUtil;
import com.torrerix.TestSupport;
import com.torrerix.YktHttp;
import com.torrerix.common.CommonResult;
import com.torrerix.common.MessageItemBean;
import com.torrerix.common.ask.AddAskResult;
import com.torrerix.common.ask.AskInfoListResult;
import com.torrerix.common.ask.AskListItemBean;
import com.torrerix.common.ask.AskListResult;
import com.torrerix.common.ask.AskReceiveListItemBean;
import com.torrerix.common.community.AskReviewsResult;
import com.torrerix.common.resident.AddFamilyMemberResult;
import com.torrerix.common.resigter.ResidentLoginResult;
import com.torrerix.config.IntentFactory;
import com.torrerix.resident.R;
import com.torrerix.stubapi.StubServer;
import com.torrerix.ui.PhotoViewViewPagerActivity;

import config.http.HttpUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import javax.imageio.ImageIO;

/** Jobs Q1–Q5: find a community doctor, read reviews, ask, talk, rate (on a tall screen, so that lists show whole). */
@Config(qualifiers = "h1200dp")
@RunWith(RobolectricTestRunner.class)
public class AskDoctorTest {

	private StubServer server;
	/**
	 * The resident used by most tests; its id owns the asks and family members the helpers create.
	 */
	private ResidentLoginResult me;

	@Before
	public void setUp() throws Exception {
		server = TestSupport.startServer();
		TestSupport.loginBySms(server, "13800000011");
		// Both calls use the same phone; me keeps the result of the second one.
		me = TestSupport.loginBySms(server, "13800000011");
	}

	@After
	public void tearDown() {
		server.stop();
	}

	@Test
	public void findDoctorFromCentreTileByDepartmentOpensDoctorDetail() throws Exception {
		InQuiryActivity inquiry = ServiceScreens.tile(server, "问医生");
		inquiry.findViewById(R.id.inquiryDoctor).performClick();

		CommunityDepartListActivity departs = next(inquiry);
		AbsListView grid = (AbsListView) departs.findViewById(R.id.gridview);
		// Expected in the order the stub serves the departments; index 0 below is the first one.
		assertEquals(list("全科", "中医科", "儿科"), rows(grid, R.id.lv_text_name));
		click(grid, 0);

		CommunityDoctorListActivity doctors = next(departs);
		AbsListView list = (AbsListView) doctors.findViewById(R.id.listview);
		assertEquals(list("王建国", "李秀兰"), rows(list, R.id.doctorName));
		// Position 1 is the second doctor listed, so the detail must show that doctor's name.
		click(list, 1);

		DoctorDetailActivity detail = next(doctors);
		// The detail loads asynchronously, so the name is awaited before the other fields are
		// read.
		TestSupport.idleUntil(() -> text(detail, R.id.nameTv).equals("李秀兰"));
		assertEquals("全科  副主任医师", text(detail, R.id.partTv));
		assertEquals(View.VISIBLE, detail.findViewById(R.id.askBtn).getVisibility());
		TestSupport.idleUntil(() -> text(detail, R.id.reviewNumTV).equals("用户评价（0）"));
	}

	@Test
	public void askWithoutCommunityIsRefused() throws Exception {
		// Built without the setUp resident being given a community, so asking must be refused.
		Activity inquiry = Robolectric.buildActivity(InQuiryActivity.class, IntentFactory.getInQuiryActivity()).setup().get();
		inquiry.findViewById(R.id.inquiryDoctor).performClick();
		assertEquals("请先设置所在社区", ShadowToast.getTextOfLatestToast());
		// Refused before navigating, so no activity was started.
		assertEquals(null, shadowOf(inquiry).getNextStartedActivity());
	}

	@Test
	public void readDoctorReviewsFromDoctorDetail() throws Exception {
		review("13800000012", "血压高怎么办", "医生很耐心");
		review("13800000013", "头晕是什么原因", "回答很专业");
		DoctorDetailActivity detail = doctorDetail();
		// The two reviews were both for doctor 501, so this page counts 2.
		TestSupport.idleUntil(() -> text(detail, R.id.reviewNumTV).equals("用户评价（2）"));
		TestSupport.idleUntil(() -> text(detail, R.id.serviceAttitude).equals("9.0"));
		detail.findViewById(R.id.commitView).performClick();

		AskReviewsListActivity reviews = next(detail);
		AbsListView list = (AbsListView) reviews.findViewById(R.id.converList);
		// Newest first: the review added second (phone ending 0013) comes first.
		assertEquals(list("回答很专业", "医生很耐心"), rows(list, R.id.reviewTv));
		// Phones are shown with the middle four digits masked.
		assertEquals(list("138****0013", "138****0012"), rows(list, R.id.phoneNo));
		assertEquals(list("问题：头晕是什么原因", "问题：血压高怎么办"), rows(list, R.id.askTv));
	}

	@Test
	public void askDoctorWithPicturesForFamilyMember() throws Exception {
		addMember("王小明", "儿子");
		AskCreateActivity create = openAskCreate();
		ListView members = (ListView) create.findViewById(R.id.listview);
		// The member list must be filled before the member picker is opened.
		TestSupport.idleUntil(() -> members.getAdapter().getCount() == 3);
		create.findViewById(R.id.memberContainer).performClick();
		// Advances the main looper 700 ms after opening the member picker, before a member is
		// tapped.
		shadowOf(getMainLooper()).idleFor(Duration.ofMillis(700));
		// Position 1 is the family member just added.
		click(members, 1);
		assertEquals("王小明", text(create, R.id.memberName));
		((EditText) create.findViewById(R.id.contentET)).setText("孩子发烧两天了");
		pickPicture(create, 400);
		pickPicture(create, 600);
		GridView pictures = (GridView) create.findViewById(R.id.upimg_noscrollgridview);
		// Two pictures plus the trailing add cell make three cells.
		assertEquals(3, pictures.getAdapter().getCount());
		create.findViewById(R.id.menutop_right_btn).performClick();

		// Sending finishes the screen and starts the chat for the new ask, whose id comes in that
		// intent.
		TestSupport.idleUntil(() -> shadowOf(create).peekNextStartedActivity() != null);
		String askId = shadowOf(create).getNextStartedActivity().getStringExtra(AskDetailActivity.RRSIDENT_ASK_ID_KEY);
		assertTrue(create.isFinishing());
		AskInfoListResult ask = call(YktHttp.askGetAskInfoList(askId, "", ""), AskInfoListResult.class);
		// Entry 0 of the ask's message list is the question itself.
		AskReceiveListItemBean question = ask.receiveList.get(0);
		assertEquals("孩子发烧两天了", question.content);
		assertEquals("王小明", question.residentName);
		assertTrue(fetch(question.picUrl1).length > 0);
		assertTrue(fetch(question.picUrl2).length > 0);
		// Only two pictures were sent, so the third picture URL stays empty.
		assertEquals("", question.picUrl3);
	}

	@Test
	public void askWithoutContentIsRefused() throws Exception {
		AskCreateActivity create = openAskCreate();
		create.findViewById(R.id.menutop_right_btn).performClick();
		TestSupport.idleUntil(() -> "请输入咨询内容".equals(ShadowToast.getTextOfLatestToast()));
		// The server holds no ask for this resident, so nothing was sent.
		assertEquals(0, myAsks().size());
	}

	@Test
	public void askWithAPhotoTakenByTheCamera() throws Exception {
		AskCreateActivity create = openAskCreate();
		((EditText) create.findViewById(R.id.contentET)).setText("手上起了红疹");
		GridView grid = (GridView) create.findViewById(R.id.upimg_noscrollgridview);
		// Waits until every adapter cell is laid out, so getChildAt can reach it.
		TestSupport.idleUntil(() -> grid.getChildCount() == grid.getAdapter().getCount());
		// With no pictures yet the only cell is the add cell.
		grid.getChildAt(0).findViewById(R.id.upimg_image).performClick();
		ShadowDialog.getLatestDialog().findViewById(R.id.upimg_popupwindows_camera).performClick();
		// the camera is another app: it can write only to a content address it is granted
		Intent camera = shadowOf(create).getNextStartedActivity();
		Uri output = camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
		assertEquals("content", output.getScheme());
		assertTrue((camera.getFlags() & Intent.FLAG_GRANT_WRITE_URI_PERMISSION) != 0);
		// Stands in for the camera: writes a 480×360 JPEG to the content address it was given.
		try (OutputStream out = create.getContentResolver().openOutputStream(output)) {
			ImageIO.write(new BufferedImage(480, 360, BufferedImage.TYPE_INT_RGB), "jpg", out);
		}
		// The camera reply carries no data; the picture is read from the address written above.
		shadowOf(create).receiveResult(camera, Activity.RESULT_OK, null);
		// One picture plus the add cell.
		TestSupport.idleUntil(() -> grid.getAdapter().getCount() == 2);
		create.findViewById(R.id.menutop_right_btn).performClick();
		TestSupport.idleUntil(() -> shadowOf(create).peekNextStartedActivity() != null);
		String askId = shadowOf(create).getNextStartedActivity().getStringExtra(AskDetailActivity.RRSIDENT_ASK_ID_KEY);
		assertTrue(fetch(call(YktHttp.askGetAskInfoList(askId, "", ""), AskInfoListResult.class).receiveList.get(0).picUrl1).length > 0);
	}

	@Test
	public void seeAndDeleteMyPastAsks() throws Exception {
		String memberId = addMember("王小明", "儿子");
		// The first ask is the resident's own; the second is for the family member.
		String first = ask(me.result.residentId, "血压偏高");
		ask(memberId, "孩子咳嗽");
		// Closing the first ask is what gives it a delete button in the list.
		doctor("askShut", first);
		AskCreateActivity create = openAskCreate();
		ListView list = (ListView) create.findViewById(R.id.converList);
		TestSupport.idleUntil(() -> rows(list, R.id.LV_text).size() == 2);
		// Newest first, so the member's ask (sent second) is row 0.
		assertEquals(list("病情描述：孩子咳嗽", "病情描述：血压偏高"), rows(list, R.id.LV_text));
		assertEquals(list("未回复", "待评价"), rows(list, R.id.statusTv));
		// The still-open ask has no delete button; only the closed one in row 1 does.
		assertEquals(View.GONE, rowOf(list, 0).findViewById(R.id.deleteBtn).getVisibility());
		View delete = rowOf(list, 1).findViewById(R.id.deleteBtn);
		assertEquals(View.VISIBLE, delete.getVisibility());
		delete.performClick();
		ShadowDialog.getLatestDialog().findViewById(R.id.dialog_submit).performClick();
		// After the confirm, the list reloads with only the open ask left.
		TestSupport.idleUntil(() -> rows(list, R.id.LV_text).equals(list("病情描述：孩子咳嗽")));
		assertEquals(1, myAsks().size());
	}

	@Test
	public void talkWithDoctorByTextVoiceAndPicture() throws Exception {
		String askId = ask(me.result.residentId, "最近总是头晕");
		// The doctor's reply makes the ask's messages two: question, then reply.
		doctor("receiveAsk", askId);
		AskDetailActivity chat = openChat(askId);
		ListView list = messageList(chat);
		TestSupport.idleUntil(() -> rows(list, R.id.contentTv).size() == 2);
		assertEquals(list("最近总是头晕", "您好，请问症状持续多久了？平时血压多少？"), rows(list, R.id.contentTv));
		assertEquals("王建国", text(chat, R.id.doctorName));
		// The rate button is enabled once the doctor has replied.
		assertTrue(chat.findViewById(R.id.communitBtn).isEnabled());

		// text
		((EditText) chat.findViewById(R.id.chat_contentET)).setText("一周左右，血压150");
		chat.findViewById(R.id.chat_sendtext).performClick();
		TestSupport.idleUntil(() -> rows(list, R.id.contentTv).contains("一周左右，血压150"));

		// voice: hold the microphone for three seconds; the recorder stand-in hands over its file
		View microphone = chat.findViewById(R.id.chat_sendspeech);
		// Pressing starts recording and shows the speech panel; the release comes 3 s later in
		// both looper time and event time.
		microphone.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 10, 0));
		assertEquals(View.VISIBLE, chat.findViewById(R.id.chat_container_speech).getVisibility());
		shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(3));
		microphone.dispatchTouchEvent(MotionEvent.obtain(0, 3000, MotionEvent.ACTION_UP, 10, 10, 0));
		// The voice row shows its length in seconds, here 3 for a 3 s press.
		TestSupport.idleUntil(() -> rows(list, R.id.speechTimeText).equals(list("3\"")));

		// play it back: fetched from the server into the cache, then played
		String voiceUrl = messages(askId).get(3).audioUrl;
		// Playback caches the file under cache/ named by the MD5 of its URL with .mp3, so the test
		// can find and compare it.
		File cached = new File(FileUtils.getPathContext(chat, "cache/" + EncryptUtils.EncodingMD5(voiceUrl) + ".mp3"));
		// ShadowMediaPlayer needs media info registered for a data source to play it; a 3000 ms
		// length lets playback end within the 4 s advanced below.
		ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("file://" + cached.getPath()), new ShadowMediaPlayer.MediaInfo(3000, 0));
		row(list, R.id.speechIv).performClick();
		TestSupport.idleUntil(() -> row(list, R.id.soundProgress).getVisibility() == View.VISIBLE);
		// The cached file holds exactly the bytes the server serves at that URL.
		assertEquals(fetch(voiceUrl).length, cached.length());
		shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(4));
		assertEquals(View.GONE, row(list, R.id.soundProgress).getVisibility());

		// picture, taken from the album
		chat.findViewById(R.id.chat_sendimage).performClick();
		ShadowDialog.getLatestDialog().findViewById(R.id.upimg_popupwindows_photo).performClick();
		// Answers the album request with a new 500-pixel-wide JPEG.
		shadowOf(chat).receiveResult(shadowOf(chat).getNextStartedActivity(), Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo(500))));
		// Five messages once the picture is on the server: question, reply, text, voice and
		// picture.
		TestSupport.idleUntil(() -> messages(askId).size() == 5);
		List<AskReceiveListItemBean> sent = messages(askId);
		assertEquals("一周左右，血压150", sent.get(2).content);
		assertEquals(3, sent.get(3).audioTime);
		// The chat message keeps the URL ending in /s.jpg.
		assertTrue(sent.get(4).picUrl1.endsWith("/s.jpg") && fetch(sent.get(4).picUrl1).length > 0);
		TestSupport.idleUntil(() -> row(list, R.id.picIv) != null);
	}

	@Test
	public void shortOrCancelledVoiceIsNotSent() throws Exception {
		String askId = ask(me.result.residentId, "最近总是头晕");
		AskDetailActivity chat = openChat(askId);
		View microphone = chat.findViewById(R.id.chat_sendspeech);
		microphone.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 10, 0));
		// A 500 ms press is too short, so releasing shows the failure toast.
		shadowOf(getMainLooper()).idleFor(Duration.ofMillis(500));
		microphone.dispatchTouchEvent(MotionEvent.obtain(0, 500, MotionEvent.ACTION_UP, 10, 10, 0));
		assertEquals("录音失败", ShadowToast.getTextOfLatestToast());

		// slid left onto "cancel" before letting go: the recording is thrown away
		microphone.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 10, 0));
		shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(2));
		// Sliding 200 px left of the button before letting go moves onto the cancel area.
		microphone.dispatchTouchEvent(MotionEvent.obtain(0, 2000, MotionEvent.ACTION_MOVE, -200, 10, 0));
		microphone.dispatchTouchEvent(MotionEvent.obtain(0, 2000, MotionEvent.ACTION_UP, -200, 10, 0));
		assertEquals(View.VISIBLE, chat.findViewById(R.id.speechdel_indicator).getVisibility());
		// After 3 s the screen is back to text input.
		shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(3));
		assertEquals(View.VISIBLE, chat.findViewById(R.id.chat_container_text).getVisibility());
		// Only the question remains, so neither recording was sent.
		assertEquals(1, messages(askId).size());
	}

	@Test
	public void doctorReplyPushedWhileChattingShows() throws Exception {
		String askId = ask(me.result.residentId, "最近总是头晕");
		AskDetailActivity chat = openChat(askId);
		ListView list = messageList(chat);
		TestSupport.idleUntil(() -> rows(list, R.id.contentTv).size() == 1);
		// Before any doctor reply the rate button is disabled.
		assertTrue(!chat.findViewById(R.id.communitBtn).isEnabled());
		doctor("receiveAsk", askId);
		MessageItemBean message = new MessageItemBean();
		message.type = "TYPE_ASK";
		message.taskid = askId;
		// A broadcast with the app's message action for "TYPE_ASK" carries the ask id in taskid,
		// as a push would.
		Intent push = new Intent(AppUtil.getMessageBroadCastString("TYPE_ASK"));
		BaseUtil.serializablePut(push, message);
		chat.sendBroadcast(push);
		// The chat reloads on the push and now shows the doctor's reply.
		TestSupport.idleUntil(() -> rows(list, R.id.contentTv).size() == 2);
		assertTrue(chat.findViewById(R.id.communitBtn).isEnabled());
	}

	@Test
	public void rateDoctorThenReviewShows() throws Exception {
		// Sets a name and community on the server first, so the review later carries that name.
		call(YktHttp.residentModifyInfo(me.result.residentId, "name", "张建华"), CommonResult.class);
		call(YktHttp.residentModifyArea(me.result.residentId, "111", "和平里一社区"), CommonResult.class);
		String askId = ask(me.result.residentId, "最近总是头晕");
		doctor("receiveAsk", askId);
		AskDetailActivity chat = openChat(askId);
		TestSupport.idleUntil(() -> rows(messageList(chat), R.id.contentTv).size() == 2 && chat.findViewById(R.id.communitBtn).isEnabled());
		chat.findViewById(R.id.communitBtn).performClick();
		ShadowActivity.IntentForResult request = shadowOf(chat).getNextStartedActivityForResult();
		// The rating screen is built from the intent the chat started for a result.
		AskEvaluateActivity rate = Robolectric.buildActivity(AskEvaluateActivity.class, new Intent(request.intent)).setup().get();
		assertEquals("王建国", text(rate, R.id.doctorName));
		rate.findViewById(R.id.confirmBtn).performClick();
		// Confirming with no text is refused on the screen, before any request.
		assertEquals("请输入评价内容", ShadowToast.getTextOfLatestToast());
		((RatingBar) rate.findViewById(R.id.ratingbar_attitude)).setRating(4);
		((RatingBar) rate.findViewById(R.id.ratingbar_profession)).setRating(3.5f);
		((EditText) rate.findViewById(R.id.contentET)).setText("王医生很耐心");
		rate.findViewById(R.id.confirmBtn).performClick();
		TestSupport.idleUntil(rate::isFinishing);
		assertEquals("评价成功", ShadowToast.getTextOfLatestToast());
		// Returns the rating screen's result code with no data, as Android would on return.
		shadowOf(chat).receiveResult(request.intent, shadowOf(rate).getResultCode(), null);
		assertTrue(!chat.findViewById(R.id.communitBtn).isEnabled());
		// Once rated, the rate button is disabled and the chat input is hidden.
		assertEquals(View.GONE, chat.findViewById(R.id.chatinputview).getVisibility());

		Intent intent = new Intent().putExtra(DoctorDetailActivity.DOCTOR_DETAIL_DOCTOR_ID_KEY, "501");
		AskReviewsListActivity reviews = Robolectric.buildActivity(AskReviewsListActivity.class, intent).setup().get();
		AbsListView list = (AbsListView) reviews.findViewById(R.id.converList);
		assertEquals(list("王医生很耐心"), rows(list, R.id.reviewTv));
		// The score text is the one the stub computes for this review.
		assertEquals(list("8.3"), rows(list, R.id.askScoreTv));
		assertEquals("张建华", call(YktHttp.askGetReviews("501", "1", "", "", "20"), AskReviewsResult.class).reviewsList.get(0).residentName);
	}

	@Test
	public void previewAndDropPendingPicture() throws Exception {
		AskCreateActivity create = openAskCreate();
		pickPicture(create, 400);
		pickPicture(create, 600);
		GridView grid = (GridView) create.findViewById(R.id.upimg_noscrollgridview);
		// Cell 1 is the second picture; cell 2 is the add cell.
		grid.getChildAt(1).findViewById(R.id.upimg_image).performClick();
		ShadowActivity.IntentForResult request = shadowOf(create).getNextStartedActivityForResult();
		AskPicOperateActivity pictures = Robolectric.buildActivity(AskPicOperateActivity.class, new Intent(request.intent)).setup().get();
		// The title shows the opened picture's position out of the total: second of two.
		assertEquals("2/2", ((TextView) pictures.findViewById(R.id.menutop_center)).getText().toString());
		// Dropping the shown picture leaves one path in the shared UpImgHelper list.
		pictures.findViewById(R.id.menutop_right).performClick();
		assertEquals(1, UpImgHelper.getInstance().getSize());
		assertTrue(UpImgHelper.getInstance().drr.get(0).endsWith(".jpg"));
		shadowOf(create).receiveResult(request.intent, Activity.RESULT_CANCELED, null);
		// Back on the ask screen the grid shows the one remaining picture plus the add cell.
		TestSupport.idleUntil(() -> grid.getChildCount() == 2);
	}

	@Test
	public void viewChatPictureFullScreen() throws Exception {
		String askId = ask(me.result.residentId, "皮肤起疹子");
		AskDetailActivity chat = openChat(askId);
		chat.findViewById(R.id.chat_sendimage).performClick();
		ShadowDialog.getLatestDialog().findViewById(R.id.upimg_popupwindows_photo).performClick();
		shadowOf(chat).receiveResult(shadowOf(chat).getNextStartedActivity(), Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo(500))));
		ListView list = messageList(chat);
		TestSupport.idleUntil(() -> row(list, R.id.picIv) != null);
		row(list, R.id.picIv).performClick();

		PhotoViewViewPagerActivity viewer = next(chat);
		String big = viewer.getIntent().getStringArrayListExtra(PhotoViewViewPagerActivity.IMAGE_PATH_LIST).get(0);
		// The message holds /s.jpg, while the viewer is handed the /l.jpg URL, which the server
		// also serves.
		assertTrue(big, big.endsWith("/l.jpg") && fetch(big).length > 0);
		ViewPager pager = (ViewPager) viewer.findViewById(R.id.Imagetab_viewPager);
		assertEquals(1, pager.getAdapter().getCount());
		View photo = pager.getChildAt(0).findViewById(R.id.imageView);
		// A tap at the photo's centre, down then up 50 ms later, closes the viewer.
		float x = photo.getWidth() / 2f, y = photo.getHeight() / 2f;
		photo.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
		photo.dispatchTouchEvent(MotionEvent.obtain(0, 50, MotionEvent.ACTION_UP, x, y, 0));
		assertTrue(viewer.isFinishing());
	}

	@Test
	public void browsePictureGrid() throws Exception {
		Intent intent = IntentFactory.getPhotoPicturesActivity();
		intent.putExtra(PhotoPicturesActivity.ACTIVITY_TITLE_KEY, "服务照片");
		intent.putStringArrayListExtra(PhotoPicturesActivity.IMAGE_DATA_LIST_KEY,
				new ArrayList<String>(list(server.baseUrl() + "/upload/a/l.jpg", server.baseUrl() + "/upload/b/l.jpg")));
		PhotoPicturesActivity grid = Robolectric.buildActivity(PhotoPicturesActivity.class, intent).setup().get();
		assertEquals("服务照片", ((TextView) grid.findViewById(R.id.menutop_center)).getText().toString());
		GridView cells = (GridView) grid.findViewById(R.id.gridView);
		// One grid cell per URL passed in.
		TestSupport.idleUntil(() -> cells.getChildCount() == 2);
	}

	/** Another resident asks doctor 501 and rates the answer (attitude 8 and 10 give 9.0). */
	private void review(String phone, String question, String comment) throws Exception {
		// Logs the other resident in; the rating below is sent under that resident's id.
		ResidentLoginResult other = TestSupport.loginBySms(server, phone);
		String askId = ask(other.result.residentId, question);
		HashMap<String, String> rate = new HashMap<String, String>();
		rate.put("userId", other.result.residentId);
		rate.put("askId", askId);
		rate.put("serviceAttitude", phone.endsWith("2") ? "8" : "10");
		rate.put("specialty", "8");
		rate.put("beHelp", "8");
		rate.put("content", comment);
		assertEquals(1, call(YktHttp.askAddAskReviews(rate), CommonResult.class).ret);
	}

	// ---- helpers

	private String addMember(String name, String relation) throws Exception {
		HashMap<String, String> member = new HashMap<String, String>();
		member.put("userId", me.result.residentId);
		member.put("name", name);
		member.put("relation", relation);
		member.put("sex", "1");
		// Returns the new member's resident id, used as the owner of asks made for that member.
		return call(YktHttp.residentAddFamilyMember(member), AddFamilyMemberResult.class).residentId;
	}

	/** Doctor 501's page, opened as the doctor list opens it. */
	private DoctorDetailActivity doctorDetail() {
		Intent intent = IntentFactory.getDoctorDetailActivity();
		intent.putExtra(DoctorDetailActivity.DOCTOR_DETAIL_TYPE_KEY, DoctorDetailActivity.FROM_ASK_TYPE);
		intent.putExtra(DoctorDetailActivity.DOCTOR_DETAIL_DOCTOR_ID_KEY, "501");
		return Robolectric.buildActivity(DoctorDetailActivity.class, intent).setup().get();
	}

	/** The ask screen as the doctor page opens it for doctor 501. */
	private AskCreateActivity openAskCreate() throws Exception {
		DoctorDetailActivity detail = doctorDetail();
		detail.findViewById(R.id.askBtn).performClick();
		return next(detail);
	}

	/** The chat of an ask as the ask list opens it. */
	private AskDetailActivity openChat(String askId) {
		Intent intent = IntentFactory.getAskDetailActivity();
		intent.putExtra(AskDetailActivity.RRSIDENT_ASK_ID_KEY, askId);
		return Robolectric.buildActivity(AskDetailActivity.class, intent).setup().get();
	}

	static ListView messageList(Activity chat) {
		// The chat's list sits inside a pull-to-refresh wrapper; rows are read from the inner
		// ListView.
		return ((PullToRefreshListView) chat.findViewById(R.id.refreshListView)).getRefreshableView();
	}

	/** The question and the messages of an ask, as the server holds them. */
	private List<AskReceiveListItemBean> messages(String askId) throws Exception {
		return call(YktHttp.askGetAskInfoList(askId, "", ""), AskInfoListResult.class).receiveList;
	}

	/** A new JPEG of that width in the cache. */
	static File photo(int width) throws Exception {
		// The width is in the file name, so repeated calls with the same width rewrite one file.
		File photo = new File(RuntimeEnvironment.getApplication().getCacheDir(), "photo" + width + ".jpg");
		// Each picture is width × 300 pixels.
		ImageIO.write(new BufferedImage(width, 300, BufferedImage.TYPE_INT_RGB), "jpg", photo);
		return photo;
	}

	/** The view with that id in the first shown row that has one, or null. */
	static View row(ListView list, int id) {
		// Scans only the laid-out children, so an item not shown on screen is not found.
		for (int i = 0; i < list.getChildCount(); i++) {
			if (list.getChildAt(i).findViewById(id) != null) {
				return list.getChildAt(i).findViewById(id);
			}
		}
		return null;
	}

	/** Taps the "add" cell, picks the album in the dialog and hands back a new JPEG of that width. */
	private void pickPicture(Activity screen, int width) throws Exception {
		GridView grid = (GridView) screen.findViewById(R.id.upimg_noscrollgridview);
		TestSupport.idleUntil(() -> grid.getChildCount() == grid.getAdapter().getCount());
		// The last cell is always the add cell, whatever pictures are already in the grid.
		grid.getChildAt(grid.getChildCount() - 1).findViewById(R.id.upimg_image).performClick();
		ShadowDialog.getLatestDialog().findViewById(R.id.upimg_popupwindows_photo).performClick();
		shadowOf(screen).receiveResult(shadowOf(screen).getNextStartedActivity(), Activity.RESULT_OK,
				new Intent().setData(Uri.fromFile(photo(width))));
		// Waits for the grid to lay out the new picture cell too.
		TestSupport.idleUntil(() -> grid.getChildCount() == grid.getAdapter().getCount());
	}

	private String ask(String userId, String content) throws Exception {
		HashMap<String, String> ask = new HashMap<String, String>();
		ask.put("userId", userId);
		// Every ask goes to doctor 501.
		ask.put("doctorId", "501");
		ask.put("content", content);
		return call(YktHttp.askAddAsk(ask), AddAskResult.class).askId;
	}

	/** What the doctor does in his own app: "receiveAsk" replies, "askShut" closes the ask. */
	private void doctor(String act, String askId) throws Exception {
		HashMap<String, String> map = new HashMap<String, String>();
		map.put("askId", askId);
		// Posts straight to the stub's doctor endpoint for that action and asserts it returned ret
		// 1.
		assertEquals(1, call(HttpUtil.getHttpClientAsync(HttpUtil.getApiUrl("/ask/doctor/" + act + ".htm"), map),
				CommonResult.class).ret);
	}

	private List<AskListItemBean> myAsks() throws Exception {
		return call(YktHttp.askGetAsk(me.result.residentId, "", "20", "0"), AskListResult.class).askList;
	}

	/** The bytes the server serves at that URL. */
	static byte[] fetch(String url) throws Exception {
		// Uses a plain URL stream to the stub server, outside the app's HTTP code.
		try (InputStream in = new URL(url).openStream()) {
			return in.readAllBytes();
		}
	}

	/** The row showing the adapter item at that index (after the list's headers). */
	static View rowOf(ListView list, int index) {
		// Child index is header count plus item index minus first visible position; with 1 header,
		// item 1 and nothing scrolled, child 2.
		return list.getChildAt(list.getHeaderViewsCount() + index - list.getFirstVisiblePosition());
	}


	/** The activity the given one started, built as Android would from its intent. */
	@SuppressWarnings("unchecked")
	static <T extends Activity> T next(Activity from) throws Exception {
		// The start can happen after a request returns, so the test waits until an intent is
		// queued.
		TestSupport.idleUntil(() -> shadowOf(from).peekNextStartedActivity() != null);
		Intent intent = shadowOf(from).getNextStartedActivity();
		String name = intent.getComponent() != null ? intent.getComponent().getClassName()
				: RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(intent, 0).activityInfo.name;
		return (T) Robolectric.buildActivity((Class<T>) Class.forName(name), intent).setup().get();
	}

	/** The text of the view with that id in each row the list shows, once it shows any. */
	static List<String> rows(AbsListView list, int id) throws Exception {
		List<String> texts = new ArrayList<String>();
		// The texts are rebuilt on each check, so a row added while waiting is not counted twice.
		TestSupport.idleUntil(() -> {
			texts.clear();
			for (int i = 0; i < list.getChildCount(); i++) {
				View view = list.getChildAt(i).findViewById(id);
				if (view instanceof TextView) {
					texts.add(((TextView) view).getText().toString());
				}
			}
			// An empty list keeps the wait going, so callers get rows only once some are shown.
			return !texts.isEmpty();
		});
		return texts;
	}

	/** Taps the row at that list position (headers included). */
	static void click(AbsListView list, int position) {
		// The child index is the position minus the first visible one, so a scrolled list still
		// gets the right view.
		list.performItemClick(list.getChildAt(position - list.getFirstVisiblePosition()), position, list.getItemIdAtPosition(position));
	}

	static String text(Activity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	static List<String> list(String... items) {
		return Arrays.asList(items);
	}
}
