/*
 * Robolectric tests that drive the resident app's message centre, its push handling and
 * bridge-driven web pages against a stub server started fresh for each test. Each test logs a
 * seeded resident in by SMS, opens screens through the app's intents and checks both what the
 * screens show and what the server then reports. Pushes are produced by asking the server's admin
 * endpoint to send a message and feeding the returned payload to the push agent's handler, as the
 * push service would. The default time zone and running-task list are adjusted around the
 * background push so the app takes its notification path.
 */
package com.torrerix.resident.ui;

import static com.torrerix.resident.ui.SelfScreens.bridgeSend;
import static com.torrerix.TestSupport.call;
import static com.torrerix.resident.ui.SelfScreens.click;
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
import android.app.ActivityManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.AbsListView;

import com.alibaba.fastjson.JSON;
import com.torrerix.TestSupport;
import com.torrerix.YktHttp;
import com.torrerix.common.message.UserMessageListResult;
import com.torrerix.config.ConfigApplication;
import com.torrerix.config.IntentFactory;
import com.torrerix.resident.R;
import com.torrerix.stubapi.StubServer;
import com.umeng.message.PushAgent;
import com.umeng.message.entity.UMessage;

import java.net.URLEncoder;
import java.util.Collections;
import java.util.TimeZone;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** M1 message centre, M2 push messages, X1 web pages with the JS bridge. */
@RunWith(RobolectricTestRunner.class)
public class MessageCenterTest {
	/** The resident the seed's messages are addressed to. */
	private static final String PHONE = "13800001501";
	/**
	 * Started in setUp and stopped in tearDown, so no test sees another's server-side changes.
	 */
	private StubServer server;
	/**
	 * The logged-in resident's id, used to query the server's message list directly.
	 */
	private String myId;

	@Before
	public void setUp() throws Exception {
		server = TestSupport.startServer();
		myId = TestSupport.loginBySms(server, PHONE).result.residentId;
	}

	@After
	public void tearDown() {
		server.stop();
	}

	@Test
	public void messageCentreOpensMarksReadDeletesAndCountsOnTheBell() throws Exception {
		Activity main = open(IntentFactory.getMainTabActivity());
		click(main, R.id.common_bell_container);
		Activity centre = open(started(main));
		AbsListView list = (AbsListView) centre.findViewById(R.id.msg_activity_xlistview);
		// The seed holds three messages for this resident, matching the bell's "3" below; the + 2
		// is counted on top of them in every showing call of this file.
		showing(list, 3 + 2);
		assertEquals("3", text(main, R.id.common_bell_text));
		assertEquals("签约消息", text(list.getChildAt(1), R.id.lv_text_content));
		// Tapping the first message both opens its screen and marks it read, which the bell then
		// counts down from 3 to 2 and the row shows by hiding its unread mark.
		tap(list, 1);
		assertEquals(IntentFactory.getSignDoctorListActivity().getAction(), started(centre).getAction());
		TestSupport.idleUntil(() -> "2".equals(text(main, R.id.common_bell_text)));
		assertEquals(View.GONE, list.getChildAt(1).findViewById(R.id.messagecenter_item_isread).getVisibility());

		// Deleting the second message shrinks the list by one, so the row at child 2 now holds the
		// message that followed it.
		list.getChildAt(2).findViewById(R.id.lv_tv_dele).performClick();
		showing(list, 2 + 2);
		assertEquals("公共卫生提醒", text(list.getChildAt(2), R.id.lv_text_content));

		// The right menu button enters editing, where the read-all control is offered.
		click(centre, R.id.menutop_right);
		click(centre, R.id.messageCenter_mesReaded);
		// Checks the server rather than the bell: after read-all its unread count is 0, while the
		// two messages left after the deletion remain.
		TestSupport.idleUntil(() -> messages().countNum == 0);
		assertEquals(2, messages().msgList.size());
	}

	@Test
	public void editingAnEmptyMessageCentreIsRefused() throws Exception {
		// Logging in as a resident with no messages replaces the session from setUp, so the list
		// holds only the two extra rows.
		TestSupport.loginBySms(server, "13800001502");
		Activity centre = open(IntentFactory.getMessageCenterActivity());
		AbsListView list = (AbsListView) centre.findViewById(R.id.msg_activity_xlistview);
		showing(list, 2);
		click(centre, R.id.menutop_right);
		assertEquals("没有消息进行编辑！请下拉刷新", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void pushInTheForegroundRefreshesTheOpenMessageCentre() throws Exception {
		Activity centre = open(IntentFactory.getMessageCenterActivity());
		AbsListView list = (AbsListView) centre.findViewById(R.id.msg_activity_xlistview);
		showing(list, 3 + 2);
		// Sent while the message centre is open in the app, so the new message is expected in the
		// list rather than as a notification.
		push("TYPE_DOCTOR_REMIND", "请按时复查血压", "/page/health/h5/802");
		showing(list, 4 + 2);
		// The new message appears at child 1, ahead of the three seeded ones.
		assertEquals("请按时复查血压", text(list.getChildAt(1), R.id.messagecenter_subTitle));
	}

	@Test
	public void pushInTheBackgroundNotifiesAndOpensItsScreen() throws Exception {
		ActivityManager.RunningTaskInfo other = new ActivityManager.RunningTaskInfo();
		other.topActivity = new ComponentName("com.example.other", "com.example.other.Main");
		// With another package's activity on top of the only running task, the app takes itself to
		// be in the background and posts a notification.
		shadowOf((ActivityManager) context().getSystemService(Context.ACTIVITY_SERVICE)).setTasks(Collections.singletonList(other));
		// notifications go out between 8:00 and 22:00 only: make it noon here
		TimeZone zone = TimeZone.getDefault();
		// The current UTC hour h gives the offset that makes local time noon, kept within -11 to
		// +12: for h = 3, floorMod(12 - 3 + 11, 24) - 11 = 9, so GMT+09:00; for h = 20 it is
		// floorMod(3, 24) - 11 = -8, so GMT-08:00.
		int offset = Math.floorMod(12 - (int) (System.currentTimeMillis() / 3600000 % 24) + 11, 24) - 11;
		TimeZone.setDefault(TimeZone.getTimeZone(String.format("GMT%+03d:00", offset)));
		try {
			push("TYPE_SYS_REMIND", "冬季饮食建议", "/page/health/h5/802");
		} finally {
			// The default zone is process-wide, so it is put back even if the push fails, before
			// any later test runs.
			TimeZone.setDefault(zone);
		}
		NotificationManager manager = (NotificationManager) context().getSystemService(Context.NOTIFICATION_SERVICE);
		Notification notification = shadowOf(manager).getAllNotifications().get(0);
		// The notification's saved intent opens the main tab screen, which is expected to go on to
		// start the web page for the message's link.
		Activity main = open(shadowOf(notification.contentIntent).getSavedIntent());
		Intent web = started(main);
		assertEquals(IntentFactory.getJSBridgeWebActivity().getAction(), web.getAction());
		assertTrue(shadowOf((WebView) open(web).findViewById(R.id.common_webview)).getLastLoadedUrl().endsWith("/page/health/h5/802"));
	}

	@Test
	public void reminderPageOpensItsLinkThroughTheJsBridge() throws Exception {
		Activity centre = open(IntentFactory.getMessageCenterActivity());
		AbsListView list = (AbsListView) centre.findViewById(R.id.msg_activity_xlistview);
		showing(list, 3 + 2);
		tap(list, 3);
		Activity page = open(started(centre));
		WebView web = (WebView) page.findViewById(R.id.common_webview);
		// The page's HTML is read from the stub server to get at the link its bridge call carries.
		String html = fetch(shadowOf(web).getLastLoadedUrl(), null);
		assertTrue(html.contains("天气转冷"));
		// the page's link hands the bridge what to open
		String link = html.replaceAll("(?s).*onclick='bridge\\((.*?)\\)'.*", "$1").replace("&quot;", "\"");
		bridgeSend(web, link);
		Activity linked = open(started(page));
		String url = shadowOf((WebView) linked.findViewById(R.id.common_webview)).getLastLoadedUrl();
		assertTrue(fetch(url, null).contains("少盐少油"));
	}

	/** The back office sends me a message; the push service hands its payload to the app's handler. */
	private void push(String type, String content, String contentUrl) throws Exception {
		// Only the free-text fields are URL-encoded; the phone number is all digits.
		String form = "phoneNo=" + PHONE + "&taskType=" + type + "&taskName=" + URLEncoder.encode("提醒", "UTF-8") + "&content="
				+ URLEncoder.encode(content, "UTF-8") + "&contentUrl=" + URLEncoder.encode(contentUrl, "UTF-8");
		UMessage message = new UMessage();
		// The admin endpoint answers with JSON whose "push" field is the payload a real push would
		// carry, used here as the message's custom content.
		message.custom = JSON.parseObject(fetch(server.baseUrl() + "/usermessage/admin/sendMessage.htm", form)).getString("push");
		// Calls the handler directly with the app context, skipping the push service itself.
		PushAgent.getInstance(context()).getMessageHandler().dealWithCustomMessage(context(), message);
		TestSupport.idleUntil(() -> true);
	}

	private UserMessageListResult messages() throws Exception {
		// Reads the list straight from the server for the logged-in resident, so checks see stored
		// state rather than the screen.
		return call(YktHttp.usermessageGetUserMessageList(myId, "", "20"), UserMessageListResult.class);
	}

	private static Context context() {
		return ConfigApplication.getApplication();
	}
}
