/*
 * Drives the quick-question screens for online doctors under Robolectric, against a server started
 * for each test and after an SMS login. The first test checks the age and content prompts and
 * attaches a picture through the picker dialog, answering it with a simulated activity result. It
 * then submits and reads the stored thread back over HTTP to check the content, sex, age and
 * picture, and finally posts a second question and deletes the older one from the user's list. The
 * second test plays the doctor through a reply endpoint plus a push broadcast. It checks that the
 * chat grows with each message and that the input bar hides once the question is closed.
 */
package com.torrerix.resident.ui;

import static com.torrerix.TestSupport.call;
import static com.torrerix.resident.ui.AskDoctorTest.fetch;
import static com.torrerix.resident.ui.AskDoctorTest.list;
import static com.torrerix.resident.ui.AskDoctorTest.messageList;
import static com.torrerix.resident.ui.AskDoctorTest.next;
import static com.torrerix.resident.ui.AskDoctorTest.photo;
import static com.torrerix.resident.ui.AskDoctorTest.rows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.net.Uri;
import android.content.Intent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;

import com.torrerix.TestSupport;
import com.torrerix.common.CommonResult;
import com.torrerix.common.ask.AskInfoListResult;
import com.torrerix.common.ask.AskReceiveListItemBean;
import com.torrerix.common.resigter.ResidentLoginResult;
import com.torrerix.config.IntentFactory;
import com.torrerix.resident.R;
import com.torrerix.stubapi.StubServer;
import com.torrerix.YktHttp;

import config.http.HttpUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.HashMap;
import java.util.List;

/** Jobs C1–C2: a quick question to the online doctors, my questions, and going on with one. */
@Config(qualifiers = "h1200dp")
@RunWith(RobolectricTestRunner.class)
public class ChunyuFastAskTest {

	/**
	 * Started in setUp and stopped in tearDown, so each test runs against its own server data.
	 */
	private StubServer server;
	private ResidentLoginResult me;

	@Before
	public void setUp() throws Exception {
		server = TestSupport.startServer();
		TestSupport.loginBySms(server, "13800000021");
		me = TestSupport.loginBySms(server, "13800000021");
	}

	@After
	public void tearDown() {
		server.stop();
	}

	@Test
	public void quickQuestionWithPictureListsAndDeletes() throws Exception {
		ChunyuFastAskActivity first = open();
		// An empty age is refused with the age prompt even though content is filled in.
		fill(first, "", "孩子发烧三天");
		first.findViewById(R.id.menutop_right_btn).performClick();
		assertEquals("请输入年龄", ShadowToast.getTextOfLatestToast());
		// With the age now given, the empty content is what gets refused.
		fill(first, "35", "");
		first.findViewById(R.id.menutop_right_btn).performClick();
		assertEquals("请输入咨询内容", ShadowToast.getTextOfLatestToast());
		fill(first, "35", "孩子发烧三天");
		// Picking the women radio button is what the later residentSex check of "0" reads back.
		first.findViewById(R.id.RBSexwomen).performClick();
		GridView grid = (GridView) first.findViewById(R.id.upimg_noscrollgridview);
		// The picture grid opens with one cell, whose image starts the photo dialog; waiting keeps
		// the click from running before the adapter has laid it out.
		TestSupport.idleUntil(() -> grid.getChildCount() == 1);
		grid.getChildAt(0).findViewById(R.id.upimg_image).performClick();
		// The photo option starts an activity, and the test answers it with RESULT_OK and a file
		// URI, as a picker would.
		ShadowDialog.getLatestDialog().findViewById(R.id.upimg_popupwindows_photo).performClick();
		shadowOf(first).receiveResult(shadowOf(first).getNextStartedActivity(), Activity.RESULT_OK,
				new Intent().setData(Uri.fromFile(photo(500))));
		// A second cell appears once the returned picture is added to the grid.
		TestSupport.idleUntil(() -> grid.getChildCount() == 2);
		first.findViewById(R.id.menutop_right_btn).performClick();

		// Submitting moves straight to the chat screen and finishes the form.
		ChunyuFastAskDetailActivity chat = next(first);
		assertTrue(first.isFinishing());
		// The thread is read from the server by the problem id the chat was opened with, so these
		// checks see stored data rather than the screen.
		List<AskReceiveListItemBean> held = thread(chat.getIntent().getStringExtra("RRSIDENT_CHUNYU_PROBLEM_ID_KEY"));
		assertEquals("孩子发烧三天", held.get(0).content);
		assertEquals("0", held.get(0).residentSex);
		assertEquals("35", held.get(0).residentAge);
		// picUrl1 must lead to a file the server actually returns, not merely be set.
		assertTrue(fetch(held.get(0).picUrl1).length > 0);

		ChunyuFastAskActivity second = open();
		fill(second, "35", "咳嗽有痰");
		second.findViewById(R.id.menutop_right_btn).performClick();
		next(second);
		// A fresh form lists the user's earlier questions in converList with the newest first, so
		// the cough question sits above the fever one.
		ChunyuFastAskActivity mine = open();
		AbsListView list = (AbsListView) mine.findViewById(R.id.converList);
		assertEquals(list("病情描述：咳嗽有痰", "病情描述：孩子发烧三天"), rows(list, R.id.LV_text));
		// Row 1 is the older fever question; deleting goes through a confirmation dialog before
		// the list changes.
		AskDoctorTest.rowOf((ListView) list, 1).findViewById(R.id.deleteBtn).performClick();
		ShadowDialog.getLatestDialog().findViewById(R.id.dialog_submit).performClick();
		// Removal completes asynchronously, so the test waits for the list to shrink to one row.
		TestSupport.idleUntil(() -> rows(list, R.id.LV_text).size() == 1);
		assertEquals(list("病情描述：咳嗽有痰"), rows(list, R.id.LV_text));
	}

	@Test
	public void continueQuickQuestionAfterAnswer() throws Exception {
		ChunyuFastAskActivity ask = open();
		fill(ask, "60", "血糖偏高怎么办");
		ask.findViewById(R.id.menutop_right_btn).performClick();
		ChunyuFastAskDetailActivity chat = next(ask);
		String problemId = chat.getIntent().getStringExtra("RRSIDENT_CHUNYU_PROBLEM_ID_KEY");
		ListView messages = messageList(chat);
		// The chat opens with the question itself as its only message.
		assertEquals(list("血糖偏高怎么办"), rows(messages, R.id.contentTv));

		// An empty shut value keeps the question open after this reply.
		service(problemId, "少吃甜食，复查空腹血糖", "");
		// The reply is brought onto the screen by sending the TYPE_CHUNYU push broadcast for this
		// problem id, as a pushed message would arrive.
		chat.sendBroadcast(push(problemId));
		TestSupport.idleUntil(() -> rows(messages, R.id.contentTv).size() == 2);
		((EditText) chat.findViewById(R.id.chat_contentET)).setText("空腹7.5");
		chat.findViewById(R.id.chat_sendtext).performClick();
		// The server must store the typed text as the third message before the screen is checked
		// for it.
		TestSupport.idleUntil(() -> thread(problemId).size() == 3);
		assertEquals("空腹7.5", thread(problemId).get(2).content);
		TestSupport.idleUntil(() -> rows(messages, R.id.contentTv).size() == 3);

		// closed by the doctor: no more input
		service(problemId, "", "1");
		chat.sendBroadcast(push(problemId));
		// The closing reply carries no text; the only effect checked is the input area turning
		// GONE.
		TestSupport.idleUntil(() -> chat.findViewById(R.id.chatinputview).getVisibility() == View.GONE);
	}

	private ChunyuFastAskActivity open() {
		// Builds a new activity through its full lifecycle with the intent from IntentFactory;
		// each call is a separate screen instance.
		return Robolectric.buildActivity(ChunyuFastAskActivity.class, IntentFactory.getChunyuFastAskActivity()).setup().get();
	}

	/**
	 * An empty string leaves a field blank, which the validation checks rely on.
	 */
	private static void fill(Activity screen, String age, String content) {
		((EditText) screen.findViewById(R.id.memberAgeET)).setText(age);
		((EditText) screen.findViewById(R.id.contentET)).setText(content);
	}

	private List<AskReceiveListItemBean> thread(String problemId) throws Exception {
		// Reads a problem's messages straight from the API, bypassing the UI.
		return call(YktHttp.medicineGetAskChunInfoN(problemId), AskInfoListResult.class).receiveList;
	}

	/** What the online doctor does: answers, and with shut "1" closes the question. */
	private void service(String problemId, String content, String shut) throws Exception {
		HashMap<String, String> map = new HashMap<String, String>();
		map.put("problemId", problemId);
		map.put("content", content);
		map.put("shut", shut);
		// The reply endpoint must answer ret 1, so a failed reply stops the test here rather than
		// in a later wait.
		assertEquals(1, call(HttpUtil.getHttpClientAsync(HttpUtil.getApiUrl("/medicine/doctor/reply.htm"), map),
				CommonResult.class).ret);
	}

	private static Intent push(String problemId) {
		// Builds the broadcast the chat reacts to: the action comes from AppUtil for TYPE_CHUNYU,
		// and the message bean, with the problem id as taskid, is put in with
		// BaseUtil.serializablePut.
		com.torrerix.common.MessageItemBean message = new com.torrerix.common.MessageItemBean();
		message.type = "TYPE_CHUNYU";
		message.taskid = problemId;
		Intent intent = new Intent(com.torrerix.AppUtil.getMessageBroadCastString("TYPE_CHUNYU"));
		base.library.baseioc.iocutil.BaseUtil.serializablePut(intent, message);
		return intent;
	}
}
