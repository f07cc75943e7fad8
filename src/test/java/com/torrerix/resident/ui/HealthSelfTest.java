/*
 * Robolectric tests of the health self-service area against a stub server, logged in by SMS once
 * per test. They cover the member hub, recording measurements in ruler editors, common remark
 * phrases, and the self-test and literacy web tests. Each screen is built from the intent its
 * parent started, and the child's result goes back to the parent through back with that same
 * intent. Stored data is checked through records, where type "0" holds blood pressure, "2" check
 * photos and "3" blood glucose.
 */
package com.torrerix.resident.ui;

import static com.torrerix.resident.ui.SelfScreens.back;
import static com.torrerix.resident.ui.SelfScreens.bridgeSend;
import static com.torrerix.TestSupport.call;
import static com.torrerix.resident.ui.SelfScreens.click;
import static com.torrerix.resident.ui.SelfScreens.drag;
import static com.torrerix.resident.ui.SelfScreens.fetch;
import static com.torrerix.resident.ui.SelfScreens.open;
import static com.torrerix.resident.ui.SelfScreens.showing;
import static com.torrerix.resident.ui.SelfScreens.started;
import static com.torrerix.resident.ui.SelfScreens.tap;
import static com.torrerix.resident.ui.SelfScreens.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.webkit.WebView;
import android.widget.AbsListView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;

import base.library.baseioc.iocutil.BaseUtil;
import base.view.xlistview.XListView;

import com.torrerix.TestSupport;
import com.torrerix.YktHttp;
import com.torrerix.common.healthself.HealthListBean;
import com.torrerix.common.healthself.HealthSelfListResult;
import com.torrerix.common.resident.AddFamilyMemberResult;
import com.torrerix.common.resident.FamilyMemberBean;
import com.torrerix.config.IntentFactory;
import com.torrerix.resident.R;
import com.torrerix.stubapi.StubServer;

import java.util.HashMap;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** HS1–HS5: the self-service hub, measurements, common remark phrases, self-assessment and literacy tests. */
@RunWith(RobolectricTestRunner.class)
public class HealthSelfTest {
	private StubServer server;
	/**
	 * Resident id from the login; operate opens the record screen as this member, and records
	 * queries as this member.
	 */
	private String myId;

	@Before
	public void setUp() throws Exception {
		server = TestSupport.startServer();
		myId = TestSupport.loginBySms(server, "13800001411").result.residentId;
	}

	@After
	public void tearDown() {
		server.stop();
	}

	@Test
	public void selfServiceHubFromCentreTileOffersRecordAndTestsForEachMember() throws Exception {
		HashMap<String, String> member = new HashMap<String, String>();
		member.put("userId", myId);
		member.put("name", "张小明");
		member.put("relation", "儿子");
		// A son is added, so the hub's member pager has two pages: self and son.
		assertEquals(1, call(YktHttp.residentAddFamilyMember(member), AddFamilyMemberResult.class).ret);
		HealthSelfServiceActivity hub = ServiceScreens.tile(server, "健康自助");
		ViewPager pager = (ViewPager) hub.findViewById(R.id.memberViewPager);
		TestSupport.idleUntil(() -> pager.getAdapter() != null && pager.getAdapter().getCount() == 2);
		pager.setCurrentItem(1, false);
		TestSupport.idleUntil(() -> true);
		click(hub, R.id.RecordView);
		// After the pager moves to page 1, the record view passes the son as its serialized
		// member, so the hub's actions follow the pager's current member.
		assertEquals("张小明", BaseUtil.serializableGet(started(hub), FamilyMemberBean.class).name);
		click(hub, R.id.StatisticsView);
		// The statistics view only shows a toast saying the feature is not finished yet.
		assertEquals("功能待完善", ShadowToast.getTextOfLatestToast());
		click(hub, R.id.selfTestView);
		assertEquals(IntentFactory.getHealthSelfTestActivity().getAction(), started(hub).getAction());
	}

	@Test
	public void recordBloodPressureThenEditAndDeleteIt() throws Exception {
		Activity operate = operate(R.id.bloodpressureView);
		ListView list = (ListView) operate.findViewById(R.id.recordList);
		click(operate, R.id.commonOperateView);
		Intent request = started(operate);
		Activity editor = open(request);
		// A drag of 100 raises systolic from 120 to 130. Elsewhere -50 lowers diastolic from 80 to
		// 75 and 400 raises it to 120, so each 10 of drag moves the reading by 1.
		assertEquals("120", text(editor, R.id.ContractionTv));
		drag(editor.findViewById(R.id.ContractionRulerView), 100);
		assertEquals("130", text(editor, R.id.ContractionTv));
		((EditText) editor.findViewById(R.id.remarkTv)).setText("晨起测量");
		click(editor, R.id.menutop_right);
		back(editor, operate, request);
		// One record yields two list children. The child at index 0 is not a record, because after
		// deletion one child remains and no records are left.
		showing(list, 2);
		assertEquals("130/80", text(list.getChildAt(1), R.id.itemValue));
		// records returns the latest first, and the remark typed before saving is stored with the
		// record.
		HealthListBean held = records("0").get(0);
		assertEquals("晨起测量", held.remark);

		tap(list, 1);
		request = started(operate);
		editor = open(request);
		// Opening an existing record shows the delete button.
		assertEquals(View.VISIBLE, editor.findViewById(R.id.deleteBtn).getVisibility());
		drag(editor.findViewById(R.id.DiastoleRulerView), -50);
		click(editor, R.id.menutop_right);
		back(editor, operate, request);
		TestSupport.idleUntil(() -> "130/75".equals(text(list.getChildAt(1), R.id.itemValue)));
		// The edited record keeps its healthId, so editing updates the record instead of adding a
		// new one.
		assertEquals(held.healthId, records("0").get(0).healthId);

		tap(list, 1);
		request = started(operate);
		editor = open(request);
		click(editor, R.id.deleteBtn);
		back(editor, operate, request);
		showing(list, 1);
		assertTrue(records("0").isEmpty());
	}

	@Test
	public void recordOtherMeasurementsAndPageThemByType() throws Exception {
		Activity operate = operate(R.id.heightandweightView);
		click(operate, R.id.commonOperateView);
		Activity editor = open(started(operate));
		drag(editor.findViewById(R.id.WeightRulerView), 20);
		// A weight drag of 20 gives 60.2.
		assertEquals("60.2", text(editor, R.id.WeightTv));
		click(editor, R.id.menutop_right);
		TestSupport.idleUntil(editor::isFinishing);

		operate = operate(R.id.bloodglucoseView);
		for (int id : new int[] { R.id.beforeOperateView, R.id.afterOperateView }) {
			click(operate, id);
			editor = open(started(operate));
			// Before-meal glucose gets a drag of 30 and after-meal a drag of 100. Both readings,
			// 5.9 and 6.6, fit a start of 5.6 moved 0.1 per 10 of drag.
			drag(editor.findViewById(R.id.rulerView), id == R.id.beforeOperateView ? 30 : 100);
			click(editor, R.id.menutop_right);
			TestSupport.idleUntil(editor::isFinishing);
		}
		// Latest first: the after-meal record comes first and the before-meal 5.9 second.
		assertEquals("餐后血糖", records("3").get(0).title);
		assertEquals(5.9, records("3").get(1).bloodSugar, 0.001);

		operate = operate(R.id.checkView);
		click(operate, R.id.commonOperateView);
		editor = open(started(operate));
		click(editor, R.id.menutop_right);
		// A check record cannot be saved without a picture.
		assertEquals("请先选择图片", ShadowToast.getTextOfLatestToast());
		for (int width : new int[] { 500, 600 }) {
			click(editor, R.id.takePic);
			ShadowDialog.getLatestDialog().findViewById(R.id.upimg_popupwindows_photo).performClick();
			// Each photo request is answered with a file result of a different width, as a picker
			// would return it, and the editor fills its picture slots.
			shadowOf(editor).receiveResult(shadowOf(editor).getNextStartedActivity(), Activity.RESULT_OK,
					new Intent().setData(Uri.fromFile(SelfScreens.photo(width))));
		}
		assertEquals(View.VISIBLE, editor.findViewById(R.id.secendPicView).getVisibility());
		click(editor, R.id.menutop_right);
		TestSupport.idleUntil(editor::isFinishing);
		// The check record stores both pictures, and the second picture's url returns content.
		assertEquals(2, records("2").get(0).picUrl.size());
		assertTrue(fetch(records("2").get(0).picUrl.get(1).imgUrl, null).length() > 0);

		click(operate, R.id.rightBtn);
		Activity all = open(started(operate));
		XListView list = (XListView) all.findViewById(R.id.recordListView);
		// Four records (one weight, two glucose, one check) plus two list children that are not
		// records.
		showing(list, 4 + 2);
		click(all, R.id.recordNameView);
		GridView types = (GridView) all.findViewById(R.id.typeGridView);
		// The type grid shows five types; index 1 is blood glucose, which filters the list down to
		// its two records.
		showing(types, 5);
		tap(types, 1);
		assertEquals("血糖", text(all, R.id.recordName));
		showing(list, 2 + 2);
		// Child 1 is the latest glucose record, the after-meal 6.6.
		assertEquals("6.6", text(list.getChildAt(1), R.id.itemValue));
	}

	@Test
	public void bloodPressureMustHaveSystolicAboveDiastolic() throws Exception {
		Activity operate = operate(R.id.bloodpressureView);
		click(operate, R.id.commonOperateView);
		Activity editor = open(started(operate));
		drag(editor.findViewById(R.id.DiastoleRulerView), 400);
		// A drag of 400 takes diastolic from 80 to 120, equal to the default systolic; equal
		// values are refused, so systolic must be strictly higher.
		assertEquals("120", text(editor, R.id.DiastoleTv));
		click(editor, R.id.menutop_right);
		assertEquals("收缩压要比舒张压高！", ShadowToast.getTextOfLatestToast());
		assertTrue(records("0").isEmpty());
	}

	@Test
	public void commonWordsListAddPickAndDelete() throws Exception {
		Activity operate = operate(R.id.bloodpressureView);
		click(operate, R.id.commonOperateView);
		Activity editor = open(started(operate));
		click(editor, R.id.commonWordBtn);
		Intent wordsRequest = started(editor);
		Activity words = open(wordsRequest);
		ListView list = (ListView) words.findViewById(R.id.listView);
		// Four phrases are present before any are added.
		showing(list, 4);

		click(words, R.id.addWordView);
		Intent request = started(words);
		Activity add = open(request);
		click(add, R.id.menutop_right);
		// An empty phrase is refused with a toast asking for content.
		assertEquals("请输入内容", ShadowToast.getTextOfLatestToast());
		((EditText) add.findViewById(R.id.commonWordET)).setText(" 睡前测量 ");
		click(add, R.id.menutop_right);
		back(add, words, request);
		// The phrase is entered with surrounding spaces and later reads back without them.
		showing(list, 5);

		click(words, R.id.deleteWordView);
		request = started(words);
		Activity delete = open(request);
		ListView deleting = (ListView) delete.findViewById(R.id.listview);
		showing(deleting, 5);
		// Deleting the row at index 3 brings the list back to four, with the added phrase at index
		// 3.
		tap(deleting, 3);
		click(delete, R.id.menutop_right);
		back(delete, words, request);
		showing(list, 4);
		assertEquals("睡前测量", text(list.getChildAt(3), R.id.contentTv));

		tap(list, 3);
		tap(list, 0);
		click(words, R.id.menutop_right);
		back(words, editor, wordsRequest);
		// Picks are joined with a comma in tap order: row 3 first, then row 0.
		assertEquals("睡前测量,晨起测量", text(editor, R.id.remarkTv));
		// kept on the phone for the next visit
		showing((ListView) open(wordsRequest).findViewById(R.id.listView), 4);
	}

	@Test
	public void selfTestOpensItsPageAndIsShownDoneAfterHandingIn() throws Exception {
		Activity tests = open(IntentFactory.getHealthSelfTestActivity());
		AbsListView list = (AbsListView) tests.findViewById(R.id.listview);
		// Two self-tests are listed; the first is tapped, and the second is the sleep quality
		// test.
		showing(list, 2);
		assertEquals("睡眠质量自测", text(list.getChildAt(1), R.id.lv_title));
		tap(list, 0);
		Intent request = started(tests);
		Activity test = open(request);
		WebView web = (WebView) test.findViewById(R.id.common_webview);
		click(test, R.id.begigBtn);
		assertEquals(View.VISIBLE, web.getVisibility());
		String url = shadowOf(web).getLastLoadedUrl();
		// The begin button shows the web view with a url carrying this resident's id and answer
		// type 901.
		assertTrue(url, url.endsWith("&userid=" + myId + "&answerType=901"));
		String page = fetch(url, null);
		assertTrue(page.contains("您的父母是否患有高血压？"));
		String action = find(page, "action=\"([^\"]+)\"");
		String form = "userid=" + myId + "&answerType=901&q0=1";
		// Posting only q0 is refused with the answer-all message; adding q1 is accepted and
		// reports one correct answer.
		assertTrue(fetch(action, form).contains("请回答全部题目"));
		assertTrue(fetch(action, form + "&q1=1").contains("答对 1 题"));
		// The bridge message with dataType 0 is sent before going back, and afterwards only the
		// first test's row shows the finished drawable.
		bridgeSend(web, "{\"dataType\":0}");
		back(test, tests, request);
		TestSupport.idleUntil(() -> drawn(list.getChildAt(0), R.id.rightImg) == R.drawable.selfcheck_finish);
		assertEquals(R.drawable.arrow_right_gray, drawn(list.getChildAt(1), R.id.rightImg));
	}

	@Test
	public void literacyTestGridShowsHandedInModulesAsFinished() throws Exception {
		Activity tests = open(IntentFactory.getHealthAccomplishmentTestActivity());
		AbsListView grid = (AbsListView) tests.findViewById(R.id.gridview);
		showing(grid, 2);
		assertEquals("基本知识和理念", text(grid.getChildAt(0), R.id.textTv));
		tap(grid, 1);
		Intent request = started(tests);
		Activity test = open(request);
		WebView web = (WebView) test.findViewById(R.id.common_webview);
		String url = shadowOf(web).getLastLoadedUrl();
		// The literacy module at index 1 loads answer type 912; one answer, q0=0, already yields
		// one correct answer.
		assertTrue(url, url.endsWith("&answerType=912"));
		String action = find(fetch(url, null), "action=\"([^\"]+)\"");
		assertTrue(fetch(action, "userid=" + myId + "&answerType=912&q0=0").contains("答对 1 题"));
		bridgeSend(web, "{\"dataType\":0}");
		back(test, tests, request);
		// The handed-in module at index 1 shows the finished icon, while module 0 keeps the
		// unfinished one.
		TestSupport.idleUntil(() -> drawn(grid.getChildAt(1), R.id.logoImg) == R.drawable.test_finish);
		assertEquals(R.drawable.test_unfinished, drawn(grid.getChildAt(0), R.id.logoImg));
	}

	/** The drawable resource an image view shows. */
	private static int drawn(View row, int id) {
		// Reads the resource id that Robolectric's drawable shadow recorded when the drawable was
		// created.
		return shadowOf(((ImageView) row.findViewById(id)).getDrawable()).getCreatedFromResId();
	}

	private static String find(String text, String regex) {
		// Returns group 1 of the first match, so an action="x" attribute yields x. A missing match
		// fails the test with the pattern as its message.
		Matcher matcher = Pattern.compile(regex).matcher(text);
		assertTrue(regex, matcher.find());
		return matcher.group(1);
	}

	/** Opens the record screen for myself and taps one kind of record. */
	private Activity operate(int kind) throws Exception {
		// The member is this resident under the name 我 ("me"), serialized into the record screen's
		// intent.
		FamilyMemberBean me = new FamilyMemberBean();
		me.memberId = myId;
		me.name = "我";
		Intent intent = IntentFactory.getHealthSelfRecordActivity();
		BaseUtil.serializablePut(intent, me);
		Activity record = open(intent);
		click(record, kind);
		// Returns the screen that tapping the kind starts.
		return open(started(record));
	}

	/** My records of one type, as the server holds them, latest first. */
	private List<HealthListBean> records(String typeId) throws Exception {
		// Queries with this resident's id and the type filter, using the same empty and "20"
		// arguments each time.
		return call(YktHttp.healthGetHealthItem(myId, "", typeId, "", "20"), HealthSelfListResult.class).healthList;
	}
}
