/*
 * Robolectric tests that drive the doctor-push tabs, an electronic follow-up form, a doctor
 * notice, two reminder lists and a group-notice chat against a stub server. Each test starts its
 * own server and logs in by SMS as a seeded resident. Each test works through clicks on real
 * screens and then reads the server's own state through YktHttp requests sent with call. A passing
 * test therefore proves both what the screens show and what was stored. The static helpers at the
 * end turn a row view into a list item click, read a text cell and type into edit fields.
 */
package com.torrerix.resident.ui;

import static com.torrerix.TestSupport.call;
import static com.torrerix.resident.ui.SignScreens.list;
import static com.torrerix.resident.ui.SignScreens.listOf;
import static com.torrerix.resident.ui.SignScreens.next;
import static com.torrerix.resident.ui.SignScreens.row;
import static com.torrerix.resident.ui.SignScreens.rows;
import static com.torrerix.resident.ui.SignScreens.text;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.AbsListView;
import android.widget.EditText;
import android.widget.TextView;

import base.library.baseioc.iocutil.BaseUtil;
import base.view.pulltorefresh.library.PullToRefreshListView;

import com.torrerix.TestSupport;
import com.torrerix.YktHttp;
import com.torrerix.common.bundle.WebUrlInfo;
import com.torrerix.common.followup.FollowupInfoResult;
import com.torrerix.common.groupask.GetGroupAskInfoListResult;
import com.torrerix.common.remind.RemindListResult;
import com.torrerix.config.IntentFactory;
import com.torrerix.resident.R;
import com.torrerix.resident.adapter.DoctorRemindListAdapter;
import com.torrerix.resident.adapter.ElectronFollowUpListAdapter;
import com.torrerix.resident.adapter.MessageGroupChatAdapter;
import com.torrerix.resident.adapter.PublicServiceRemindListAdapter;
import com.torrerix.stubapi.StubServer;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Jobs S7–S10 and M3: doctor pushes, e-follow-up forms, a notice, reminders, group notices (the seed's doctors address 13800001301). */
@RunWith(RobolectricTestRunner.class)
public class DoctorPushTest {

	/**
	 * Started in setUp and stopped in tearDown, so each test has its own stub server.
	 */
	private StubServer server;
	/**
	 * Resident id from the SMS login, used as the user in the follow-up, reminder and group-ask
	 * requests that check what the screens stored.
	 */
	private String me;

	@Before
	public void setUp() throws Exception {
		server = TestSupport.startServer();
		// Login runs before any screen is built, so the screens and the direct server requests
		// work as the same resident.
		me = TestSupport.loginBySms(server, "13800001301").result.residentId;
	}

	@After
	public void tearDown() {
		// Stops this test's server so the next test's startServer runs against its own instance.
		server.stop();
	}

	@Test
	public void doctorPushShowsItsThreeTabs() throws Exception {
		// setup() takes the activity through create, start and resume, so its tab indicator and
		// pager exist before they are read.
		Activity push = Robolectric.buildActivity(DoctorPushActivity.class, IntentFactory.getDoctorPushActivity()).setup().get();
		ViewGroup tabs = (ViewGroup) push.findViewById(R.id.messagelog_indicator);
		List<String> titles = new ArrayList<String>();
		// Labels are read in child order, so the assertion checks the tab names and their order:
		// health recommendations, electronic follow-up, doctor notices.
		for (int i = 0; i < tabs.getChildCount(); i++) {
			titles.add(((TextView) tabs.getChildAt(i).findViewById(R.id.tab_text)).getText().toString());
		}
		assertEquals(list("健康推荐", "电子随访", "医生通知"), titles);
		// Clicking the third indicator child must move the pager to page 2, which shows that tabs
		// and pages match by index.
		tabs.getChildAt(2).performClick();
		assertEquals(2, ((android.support.v4.view.ViewPager) push.findViewById(R.id.messagelog_viewPager)).getCurrentItem());
	}

	@Test
	public void fillInElectronFollowUpForm() throws Exception {
		Activity push = Robolectric.buildActivity(DoctorPushActivity.class, IntentFactory.getDoctorPushActivity()).setup().get();
		// The follow-up list is picked by its adapter class from the whole decor view, so the test
		// does not depend on which pager page holds it.
		AbsListView forms = listOf(push.getWindow().getDecorView(), ElectronFollowUpListAdapter.class);
		assertEquals(list("糖尿病随访", "高血压随访"), rows(forms, R.id.titleTv));
		// Opens the second form, the hypertension follow-up, through the list's item click path
		// rather than a view click.
		click(forms, row(forms, 1, R.id.titleTv));
		Activity form = next(push);
		// An empty time field means the form's data has not arrived yet, so the checks wait until
		// it is filled.
		TestSupport.idleUntil(() -> text(form, R.id.timeTv).length() > 0);
		assertEquals("随访（高血压）", text(form, R.id.typeName));

		// Systolic 150 and diastolic 95; the server later returns them in that order.
		fill(form, R.id.highXueya, "150");
		fill(form, R.id.lowXueya, "95");
		AbsListView symptoms = (AbsListView) form.findViewById(R.id.gridView);
		// The symptom at position 1 is the one later stored as headache and dizziness.
		symptoms.performItemClick(null, 1, 1);
		form.findViewById(R.id.addDrugBtn).performClick();
		// The add-drug button shows a dialog, and getLatestDialog returns the most recently shown
		// one, so the drug fields below are filled inside it.
		android.app.Dialog drug = ShadowDialog.getLatestDialog();
		fill(drug.findViewById(R.id.drugName), "硝苯地平");
		fill(drug.findViewById(R.id.drugTimes), "2");
		fill(drug.findViewById(R.id.drugValue), "10");
		drug.findViewById(R.id.dialog_submit).performClick();
		assertEquals(1, ((AbsListView) form.findViewById(R.id.drugList)).getAdapter().getCount());

		// The first submit has no weight and is refused with a toast asking for it; only after 70
		// is entered does the second submit go through.
		form.findViewById(R.id.menutop_right_btn).performClick();
		assertEquals("请填写体重", ShadowToast.getTextOfLatestToast());
		fill(form, R.id.weightET, "70");
		form.findViewById(R.id.menutop_right_btn).performClick();
		// A successful submit finishes the form, and the wait lets the asynchronous request and
		// the finish complete before the success toast is read.
		TestSupport.idleUntil(form::isFinishing);
		assertEquals("提交成功", ShadowToast.getTextOfLatestToast());
		// The red dot on the form's row in the original list disappears once the form has been
		// handed in.
		TestSupport.idleUntil(() -> row(forms, 1, R.id.titleTv).findViewById(R.id.redDog).getVisibility() == View.GONE);

		// Reads follow-up 721 for this resident straight from the server; stolic, diastolic,
		// weight, symptom and first drug must match what was entered.
		FollowupInfoResult held = call(YktHttp.flupGetFollowupInfo("721", me), FollowupInfoResult.class);
		assertEquals(list("150", "95", "70", "头痛头晕", "硝苯地平"), list(held.result.syStolic, held.result.diaStolic,
				held.result.weight, held.result.symptom, held.result.medicationList.get(0).name));
		// Reopening the same row loads the saved values and has no submit button at all, so a
		// handed-in form opens read-only.
		click(forms, row(forms, 1, R.id.titleTv));
		Activity filled = next(push);
		TestSupport.idleUntil(() -> text(filled, R.id.highXueya).equals("150"));
		assertEquals(null, filled.findViewById(R.id.menutop_right_btn));
	}

	@Test
	public void readDoctorNotice() throws Exception {
		// Notice 711 exists in the seed data; its HTML is loaded with loadDataWithBaseURL, which
		// the WebView shadow records.
		Intent intent = IntentFactory.getDoctorNotifyInfoActivity().putExtra("DOCTOR_NOTIFY_INFO_ID_KEY", "711");
		Activity notice = Robolectric.buildActivity(DoctorNotifyInfoActivity.class, intent).setup().get();
		WebView page = (WebView) notice.findViewById(R.id.common_webview);
		// The notice arrives asynchronously, so the test waits until the shadow has recorded a
		// load.
		TestSupport.idleUntil(() -> shadowOf(page).getLastLoadDataWithBaseURL() != null);
		String html = shadowOf(page).getLastLoadDataWithBaseURL().data;
		assertEquals(true, html.contains("<h3>冬季流感预防通知</h3>") && html.contains("王建国") && html.contains("<p>近期流感高发"));

		// The same intent is reused with id 799, which the seed lacks; the screen then hides its
		// web view instead of showing a page.
		intent.putExtra("DOCTOR_NOTIFY_INFO_ID_KEY", "799");
		Activity missing = Robolectric.buildActivity(DoctorNotifyInfoActivity.class, intent).setup().get();
		TestSupport.idleUntil(() -> missing.findViewById(R.id.common_webview).getVisibility() == View.GONE);
	}

	@Test
	public void doctorReminderFromCentreTileOpensAndIsMarkedRead() throws Exception {
		// Opens the reminder screen through the service-centre tile labelled for medical-visit
		// reminders.
		DoctorRemindActivity reminds = ServiceScreens.tile(server, "就医提醒");
		AbsListView list = listOf(reminds.getWindow().getDecorView(), DoctorRemindListAdapter.class);
		assertEquals(list("老年人免费体检", "血压复查提醒"), rows(list, R.id.titleTV));
		// The doctor cell joins the department and the doctor's name with a bar padded by two
		// spaces on each side.
		assertEquals("全科  |  李秀兰", cell(row(list, 0, R.id.titleTV), R.id.doctorTv));
		click(list, row(list, 1, R.id.titleTV));
		Activity detail = next(reminds);
		assertEquals(list("血压复查提醒", "王建国", "和平里一社区"), list(text(detail, R.id.remindTitle), text(detail, R.id.doctorName), text(detail, R.id.areaName)));
		// After the second reminder is opened, its unread marker on the row disappears and the
		// server sets its status to 1, while the unopened first reminder keeps status 0.
		TestSupport.idleUntil(() -> row(list, 1, R.id.titleTV).findViewById(R.id.tipImage).getVisibility() == View.GONE);
		TestSupport.idleUntil(() -> call(YktHttp.signGetDoctorRemind(me, "", "20"), RemindListResult.class).remindList.get(1).status == 1);
		assertEquals(0, call(YktHttp.signGetDoctorRemind(me, "", "20"), RemindListResult.class).remindList.get(0).status);
	}

	@Test
	public void publicServiceReminderOpensItsPage() throws Exception {
		// Shows the same two seeded reminder titles as the doctor reminder list.
		Activity reminds = Robolectric.buildActivity(PublicSerivceRemindActivity.class, IntentFactory.getPublicSerivceRemindActivity()).setup().get();
		AbsListView list = listOf(reminds.getWindow().getDecorView(), PublicServiceRemindListAdapter.class);
		assertEquals(list("老年人免费体检", "血压复查提醒"), rows(list, R.id.titleTV));
		click(list, row(list, 0, R.id.titleTV));
		// The started intent is matched by action against the factory's JS-bridge web screen
		// intent, and its serialized WebUrlInfo carries the reminder's page url.
		Intent page = shadowOf(reminds).getNextStartedActivity();
		assertEquals(IntentFactory.getJSBridgeWebActivity().getAction(), page.getAction());
		assertEquals("http://files.example/remind/702.html", BaseUtil.serializableGet(page, WebUrlInfo.class).getUrl());
		// Opening the page also marks the first reminder as read on the server.
		TestSupport.idleUntil(() -> call(YktHttp.signGetDoctorRemind(me, "", "20"), RemindListResult.class).remindList.get(0).status == 1);
	}

	@Test
	public void replyToDoctorGroupNotice() throws Exception {
		Activity push = Robolectric.buildActivity(DoctorPushActivity.class, IntentFactory.getDoctorPushActivity()).setup().get();
		AbsListView groups = listOf(push.getWindow().getDecorView(), MessageGroupChatAdapter.class);
		// Each group row shows how many people received that notice.
		assertEquals(list("通知人数  2", "通知人数  3"), rows(groups, R.id.lv_text_title));
		// click resolves the row position from any view inside the row, so the content view works
		// as well as the title.
		click(groups, row(groups, 0, R.id.lv_text_content));
		Activity chat = next(push);
		// Messages sit in a pull-to-refresh wrapper, and getRefreshableView returns the list
		// inside it.
		AbsListView list = ((PullToRefreshListView) chat.findViewById(R.id.refreshListView)).getRefreshableView();
		assertEquals(list("天气转冷，高血压患者请注意保暖，按时服药。"), rows(list, R.id.contentTv));
		// The doctor's message row shows the name, the gender in full-width brackets and the
		// community.
		assertEquals("李秀兰（女） 　和平里一社区", cell(row(list, 0, R.id.contentTv), R.id.groupChatName));

		fill(chat, R.id.chat_contentET, "好的，谢谢医生");
		chat.findViewById(R.id.chat_sendtext).performClick();
		// Sending is asynchronous; the reply counts as sent once the list holds two messages.
		TestSupport.idleUntil(() -> rows(list, R.id.contentTv).size() == 2);
		assertEquals("好的，谢谢医生", rows(list, R.id.contentTv).get(1));
		// The resident's own reply row has no sender-name view, so it uses a different row layout
		// from the doctor's rows.
		assertEquals(null, row(list, 1, R.id.contentTv).findViewById(R.id.groupChatName));
		// On the server, group notice 732 stores the reply as the second received entry, under the
		// same doctor.
		GetGroupAskInfoListResult held = call(YktHttp.groupAskGetGroupAskInfoList(me, "732", "", "10"), GetGroupAskInfoListResult.class);
		assertEquals(list("李秀兰", "好的，谢谢医生"), list(held.doctorName, held.receiveList.get(1).content));
		// Logging in as a second resident shows that this resident's list for the same group
		// notice still holds only one entry.
		String other = TestSupport.loginBySms(server, "13800001302").result.residentId;
		assertEquals(1, call(YktHttp.groupAskGetGroupAskInfoList(other, "732", "", "10"), GetGroupAskInfoListResult.class).receiveList.size());
	}

	/**
	 * performItemClick needs a position and an item id, and both are derived from the row view.
	 * Callers can pass any view inside a row; getPositionForView returns INVALID_POSITION for a
	 * view that is not in the list.
	 */
	static void click(AbsListView list, View row) {
		int position = list.getPositionForView(row);
		list.performItemClick(row, position, list.getItemIdAtPosition(position));
	}

	/**
	 * Throws NullPointerException if the row has no view with that id.
	 */
	static String cell(View row, int id) {
		return ((TextView) row.findViewById(id)).getText().toString();
	}

	/**
	 * Finds the field by id in the activity and passes it to the view overload.
	 */
	static void fill(Activity activity, int id, String text) {
		fill(activity.findViewById(id), text);
	}

	/**
	 * The view must be an EditText, or the cast throws ClassCastException.
	 */
	static void fill(View edit, String text) {
		((EditText) edit).setText(text);
	}
}
