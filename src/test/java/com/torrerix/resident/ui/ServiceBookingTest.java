/*
 * Runs the service-booking flows end to end through the resident screens, against a stub server
 * started fresh for each test. setUp signs in one resident and adds a family member, which the
 * booking screens offer as a second service object. Tests move from screen to screen with
 * ServiceScreens.next, and use ServiceScreens.back to return a finished child screen's result to
 * its parent. That keeps each picker's result arriving in the order a real user would produce it.
 * Server calls made through TestSupport.call set up bookings and reviews directly, and are used
 * again afterwards to check what the screens stored.
 */
package com.torrerix.resident.ui;

import static com.torrerix.resident.ui.ServiceScreens.assertTexts;
import static com.torrerix.resident.ui.ServiceScreens.back;
import static com.torrerix.TestSupport.call;
import static com.torrerix.resident.ui.ServiceScreens.click;
import static com.torrerix.resident.ui.ServiceScreens.next;
import static com.torrerix.resident.ui.ServiceScreens.nth;
import static com.torrerix.resident.ui.ServiceScreens.start;
import static com.torrerix.resident.ui.ServiceScreens.text;
import static com.torrerix.resident.ui.ServiceScreens.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import android.app.Activity;
import android.view.View;
import android.widget.GridView;
import android.widget.ListView;
import base.library.baseioc.iocutil.BaseUtil;
import base.library.basetools.TimeUtils;
import com.torrerix.TestSupport;
import com.torrerix.YktHttp;
import com.torrerix.common.CommonResult;
import com.torrerix.common.message.UserMessageListResult;
import com.torrerix.common.service.DoctorListItemBean;
import com.torrerix.common.service.GetOrderInfoResult;
import com.torrerix.common.service.GetOrderReviewsByDsIdResult;
import com.torrerix.common.service.OrderInfoBean;
import com.torrerix.common.service.OrderListItemBean;
import com.torrerix.common.service.OrderListResult;
import com.torrerix.config.IntentFactory;
import com.torrerix.resident.R;
import com.torrerix.resident.adapter.ServiceTimeGridViewAdapter;
import com.torrerix.stubapi.StubServer;
import com.torrerix.ui.ServiceOrderDetailActivity;
import java.util.Date;
import java.util.HashMap;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Jobs H4–H7: book a free or a characteristic service, read a service's reviews, my service orders. */
@Config(qualifiers = "h1600dp")
@RunWith(RobolectricTestRunner.class)
public class ServiceBookingTest {
	private StubServer server;
	private String me;

	@Before
	public void setUp() throws Exception {
		server = TestSupport.startServer();
		// "me" is the resident the screens run as. Its id is needed for direct bookings and
		// lookups.
		me = ServiceScreens.resident(server, "13800001411", "张三").result.residentId;
		ServiceScreens.member(me, "张小红", 200);
	}

	@After
	public void tearDown() {
		server.stop();
	}

	/** Picks the n-th time slot of the time screen and confirms it. */
	private static void pickTime(Activity from, int n) throws Exception {
		ServiceTimeSelectActivity time = next(from);
		assertTexts(time, R.id.timeTv, "08:00-10:00", "10:00-12:00", "14:00-16:00");
		nth(time, R.id.timeTv, n).performClick();
		GridView slots = (GridView) time.findViewById(R.id.timeGridView);
		// The adapter marks the selection asynchronously, so confirming before it settles would
		// send no slot back.
		TestSupport.idleUntil(() -> ((ServiceTimeGridViewAdapter) slots.getAdapter()).getSelectPosition() == n);
		click(time, R.id.menutop_right);
		// back returns the picked slot to the booking screen. The caller then reads it from
		// serviceTimeTV.
		back(time);
	}

	private static void pickMember(Activity from, int n) throws Exception {
		ServiceMemberSelectActivity members = next(from);
		// Row 0 is the resident and row 1 is the member added in setUp.
		nth(members, R.id.lv_image_checkbox, n).performClick();
		back(members);
	}

	@Test
	public void bookFreePublicServiceStoresOrder() throws Exception {
		PublicServiceActivity services = start(PublicServiceActivity.class, IntentFactory.getPublicServiceActivity());
		assertTexts(services, R.id.lv_text_title, "0-6岁儿童健康管理", "老年人健康体检");
		nth(services, R.id.lv_layout_container, 0).performClick();
		ResidentPreServiceActivity pre = next(services);
		// No bookings exist yet, so the counter reads zero.
		TestSupport.idleUntil(() -> text(pre, R.id.serviceTimes).equals("0人预约"));
		click(pre, R.id.serviceTipView);
		assertEquals("请携带儿童预防接种证和母子健康手册。", text(next(pre), R.id.textTv));

		click(pre, R.id.serviceObject);
		pickMember(pre, 1);
		assertEquals("张小红", text(pre, R.id.serviceObjectTV));
		click(pre, R.id.selectObjectView);
		ServiceObjectSelectActivity contents = next(pre);
		assertTexts(contents, R.id.objectName, "新生儿家庭访视", "母乳喂养指导", "体格检查", "生长发育评估");
		// Ticking two contents in order makes the booking screen join them with a comma in that
		// same order.
		nth(contents, R.id.selectImg, 0).performClick();
		nth(contents, R.id.selectImg, 1).performClick();
		click(contents, R.id.menutop_right);
		back(contents);
		assertEquals("新生儿家庭访视,母乳喂养指导", text(pre, R.id.selectObjectTV));
		click(pre, R.id.selectDoctorView);
		SelectServiceDoctorListActivity doctors = next(pre);
		assertTexts(doctors, R.id.doctorName, "王建国", "李秀兰");
		// The second doctor is picked, and the confirm screen must show that doctor.
		nth(doctors, R.id.checkBox, 1).performClick();
		back(doctors);
		click(pre, R.id.serviceTimeView);
		pickTime(pre, 0);
		// The slot is prefixed by the chosen date, so only the ending is fixed.
		assertTrue(text(pre, R.id.serviceTimeTV).endsWith(" 08:00-10:00"));

		click(pre, R.id.preBtn);
		ServiceOrderConfirmActivity confirm = next(pre);
		assertEquals("社区医生：李秀兰", text(confirm, R.id.serviceDoctor));
		assertEquals("服务对象：张小红", text(confirm, R.id.serviceObject));
		// The link person is changed here, and the order detail at the end must show the new name
		// and phone.
		click(confirm, R.id.linkMan);
		ServiceChangeLinkPeopleActivity link = next(confirm);
		type(link, R.id.LinkName, "张妈妈");
		type(link, R.id.LinkPhone, "13900001111");
		click(link, R.id.menutop_right);
		back(link);
		click(confirm, R.id.confirmBtn);
		ServiceOrderFeedBackActivity feedback = next(confirm);
		TestSupport.idleUntil(() -> text(feedback, R.id.serviceName).equals("0-6岁儿童健康管理"));
		assertEquals("李秀兰", text(feedback, R.id.serviceDoctor));
		assertEquals("张小红", text(feedback, R.id.serviceobject));
		click(feedback, R.id.checkOrderBtn);
		ServiceOrderDetailActivity detail = next(feedback);
		assertEquals("服务对象：张小红", text(detail, R.id.serviceObject));
		assertEquals("张妈妈", text(detail, R.id.linkManName));
		assertEquals("13900001111", text(detail, R.id.linkManPhone));
	}

	@Test
	public void bookCharacteristicServiceWithHomeVisit() throws Exception {
		CharacteristicSrviceActivity types = start(CharacteristicSrviceActivity.class, IntentFactory.getCharacteristicSrviceActivity());
		assertTexts(types, R.id.service_name, "中医理疗", "康复护理");
		((android.view.ViewGroup) types.findViewById(R.id.flowgridview)).getChildAt(0).performClick();
		IncrementServiceDoctorListActivity doctors = next(types);
		// The list holds three rows including a repeated name, and searching "张" keeps the two
		// matching rows.
		assertTexts(doctors, R.id.doctorName, "张明", "王建国", "张明");
		type(doctors, R.id.searchEt, "张");
		assertTexts(doctors, R.id.doctorName, "张明", "张明");
		ListView list = (ListView) doctors.findViewById(R.id.doctorList);
		// Position getHeaderViewsCount() is the first data row after the headers. A null view and
		// id 0 are enough for the click listener.
		list.performItemClick(null, list.getHeaderViewsCount(), 0);

		IncrementServicePreActivity pre = next(doctors);
		TestSupport.idleUntil(() -> text(pre, R.id.serviceLong).equals("服务时长：45分钟"));
		assertEquals("￥ 80.0", text(pre, R.id.servicePrice));
		assertTrue(text(pre, R.id.tagtextview).contains("舒筋活络"));
		click(pre, R.id.serviceObjectView);
		pickMember(pre, 0);
		click(pre, R.id.serviceTimeView);
		pickTime(pre, 0);
		// The home-visit row only appears for this service once an object and a time are chosen.
		assertEquals(View.VISIBLE, pre.findViewById(R.id.serviceIndoorView).getVisibility());
		click(pre, R.id.serviceIndoorView);
		ServiceWayActivity way = next(pre);
		assertEquals("3号楼201", text(way, R.id.houseNumTv));
		click(way, R.id.menutop_right);
		back(way);
		assertEquals("是", text(pre, R.id.serviceIndoor));

		click(pre, R.id.preBtn);
		ServiceOrderConfirmActivity confirm = next(pre);
		// The price of 80.0 becomes 100.0 in total once home visit is set to yes.
		assertEquals("合计：100.0元", text(confirm, R.id.totalPrice));
		click(confirm, R.id.confirmBtn);
		ServiceOrderFeedBackActivity feedback = next(confirm);
		TestSupport.idleUntil(() -> text(feedback, R.id.servicePrice).equals("￥100.0"));
		assertEquals("中医推拿", text(feedback, R.id.serviceName));
		assertEquals("是", text(feedback, R.id.serviceIndoor));
	}

	@Test
	public void fullTimeSlotIsRefused() throws Exception {
		String today = TimeUtils.DATE_FORMAT_DATE.format(new Date());
		// ret 1 means the booking was accepted. It holds doctor 501's 10:00-12:00 slot for today.
		assertEquals(1, ServiceScreens.book(me, "802", "501", "10:00-12:00", "80211").ret);

		ServiceTimeSelectActivity time = start(ServiceTimeSelectActivity.class, IntentFactory.getServiceTimeSelectActivity()
				.putExtra("SERVICE_ID_KEY", "801").putExtra("SERVICE_DOCTOR_ID_KEY", "501").putExtra("SERVICE_MEMBER_ID_KEY", me));
		assertTexts(time, R.id.timeTv, "08:00-10:00", "10:00-12:00", "14:00-16:00");
		assertTrue(nth(time, R.id.timeTv, 0).isEnabled());
		// That slot is taken by the booking above, so it shows disabled even though this screen is
		// for service 801.
		assertFalse(nth(time, R.id.timeTv, 1).isEnabled());
		// a slot taken today is not carried to the next day, where none was checked
		nth(time, R.id.timeTv, 0).performClick();
		GridView slots = (GridView) time.findViewById(R.id.timeGridView);
		TestSupport.idleUntil(() -> ((ServiceTimeGridViewAdapter) slots.getAdapter()).getSelectPosition() == 0);
		// Moving to the next day drops today's pick, so confirming sends back RESULT_CANCELED
		// rather than a time.
		click(time, R.id.nextDayBtn);
		click(time, R.id.menutop_right);
		assertTrue(time.isFinishing());
		assertEquals(Activity.RESULT_CANCELED, shadowOf(time).getResultCode());

		// A hand-built order aimed at the taken slot reaches the confirm screen without passing
		// through the time picker's check.
		OrderInfoBean stale = new OrderInfoBean();
		stale.userId = stale.serviceObject = me;
		stale.serviceId = "801";
		stale.doctorId = "501";
		stale.reserveDate = today;
		stale.reserveTime = "10:00-12:00";
		stale.contentIds = "80111";
		android.content.Intent intent = IntentFactory.getServiceOrderConfirmActivity();
		BaseUtil.serializablePut(intent, stale);
		ServiceOrderConfirmActivity confirm = start(ServiceOrderConfirmActivity.class, intent);
		click(confirm, R.id.confirmBtn);
		TestSupport.idleUntil(() -> "订单提交失败".equals(ShadowToast.getTextOfLatestToast()));
		// The refused order was not stored, so the only order is the one booked at the start.
		assertEquals(1, call(YktHttp.orderGetOrderByResidentId(me, "", "20"), OrderListResult.class).orderList.size());
		// ret 0: the server still refuses a second booking of the same doctor and slot.
		assertEquals(0, ServiceScreens.book(me, "802", "501", "10:00-12:00", "80211").ret);
	}

	/**
	 * Posts one review form and returns the server's answer, where ret 1 means stored.
	 */
	private static CommonResult review(String userId, String orderId, String opinion, String content) throws Exception {
		HashMap<String, String> map = new HashMap<String, String>();
		map.put("userId", userId);
		map.put("orderId", orderId);
		map.put("opinion", opinion);
		map.put("content", content);
		return call(YktHttp.orderAddOrderReviews(map), CommonResult.class);
	}

	@Test
	public void readServiceReviewsOfDoctor() throws Exception {
		String other = ServiceScreens.resident(server, "13800001422", "李四").result.residentId;
		String first = ServiceScreens.book(me, "811", "503", "08:00-10:00", "").orderId;
		String second = ServiceScreens.book(other, "811", "503", "08:00-10:00", "").orderId;
		// An order that is not yet finished cannot be reviewed.
		assertEquals(0, review(me, first, "2", "还没做完").ret);
		call(YktHttp.orderFinishOrCancelOrder(first, "1"), CommonResult.class);
		call(YktHttp.orderFinishOrCancelOrder(second, "1"), CommonResult.class);
		assertEquals(1, review(me, first, "2", "推拿手法很专业").ret);
		assertEquals(1, review(other, second, "1", "准时上门").ret);
		// A second review of the same order is refused.
		assertEquals(0, review(other, second, "1", "再评一次").ret);

		DoctorListItemBean doctor = new DoctorListItemBean();
		doctor.doctorId = "503";
		doctor.serviceId = "811";
		IncrementServicePreActivity pre = start(IncrementServicePreActivity.class, IntentFactory.getIncrementServicePreActivity().putExtra("INCREMENT_SERVICE_DOCTOR_ITEM_KEY", doctor));
		// Both finished orders' reviews count toward this doctor and service, giving 2.
		TestSupport.idleUntil(() -> text(pre, R.id.commentCountTV).equals("评价（ 2 ）"));
		click(pre, R.id.serviceCommentView);
		OrderReviewsDetailListActivity reviews = next(pre);
		// The later review, from the second resident, is listed first.
		assertTexts(reviews, R.id.content, "准时上门", "推拿手法很专业");
	}

	@Test
	public void myServiceOrdersFromBookingMessageListCancelAndRate() throws Exception {
		String done = ServiceScreens.book(me, "801", "502", "08:00-10:00", "80111").orderId;
		String open = ServiceScreens.book(me, "802", "501", "10:00-12:00", "80211").orderId;
		// Only the first order is finished, so it alone gets a rate button and a "completed"
		// message.
		call(YktHttp.orderFinishOrCancelOrder(done, "1"), CommonResult.class);
		MainTabActivity main = Robolectric.buildActivity(MainTabActivity.class).setup().get();
		click(main, R.id.common_bell_container);
		MessageCenterActivity centre = next(main);
		String today = TimeUtils.DATE_FORMAT_DATE.format(new Date());
		// Messages run newest first: the completion message, then the two bookings in reverse
		// order.
		assertTexts(centre, R.id.messagecenter_subTitle, "您预约的0-6岁儿童健康管理已完成，欢迎评价",
				"您已预约老年人健康体检，时间：" + today + " 10:00-12:00", "您已预约0-6岁儿童健康管理，时间：" + today + " 08:00-10:00");
		// the booking of 老年人健康体检: the second message, after the list's header
		SelfScreens.tap((ListView) centre.findViewById(R.id.msg_activity_xlistview), 2);
		// The tap lands on the main screen's order list: the open order first, then the finished
		// one.
		assertTexts(main, R.id.TV_tip, "待完成", "已完成");
		assertTexts(main, R.id.TV_title, "老年人健康体检:血常规 ", "0-6岁儿童健康管理:新生儿家庭访视 ");

		nth(main, R.id.cancelBtn, 0).performClick();
		// Cancelling needs the confirmation dialog's submit button, not just the row button.
		ShadowDialog.getLatestDialog().findViewById(R.id.dialog_submit).performClick();
		assertTexts(main, R.id.TV_tip, "已取消", "已完成");
		// Status 2 is what the server stores for the cancelled order.
		assertEquals(2, call(YktHttp.orderGetOrderInfo(open), GetOrderInfoResult.class).result.status);
		assertEquals("您预约的老年人健康体检已取消", call(YktHttp.usermessageGetUserMessageList(me, "", "20"), UserMessageListResult.class).msgList.get(0).content);

		// Index 0 is the only rate button, which belongs to the finished order.
		nth(main, R.id.commonBtn, 0).performClick();
		ServiceEvaluateActivity rate = next(main);
		assertEquals("服务内容：0-6岁儿童健康管理", text(rate, R.id.ServiceName));
		click(rate, R.id.menutop_right);
		// Submitting without a satisfaction level is refused with a toast.
		assertEquals("请选择满意度", ShadowToast.getTextOfLatestToast());
		click(rate, R.id.henmanyiTextView);
		click(rate, R.id.attitudeGood);
		type(rate, R.id.contentET, "医生很细心");
		click(rate, R.id.menutop_right);
		// After rating, the list row shows the chosen level instead of a button.
		assertTexts(main, R.id.commonTip, "已评价：很满意");
		GetOrderReviewsByDsIdResult stored = call(YktHttp.orderGetOrderReviewsByDsId("502", "801", "", "20"), GetOrderReviewsByDsIdResult.class);
		assertEquals("医生很细心", stored.orderReviewsList.get(0).content);
		assertEquals(1, stored.orderReviewsList.get(0).attitudeGood);
	}

	@Test
	public void satisfiedRatingSendsNoTagsTickedUnderVerySatisfied() throws Exception {
		String done = ServiceScreens.book(me, "801", "502", "08:00-10:00", "80111").orderId;
		call(YktHttp.orderFinishOrCancelOrder(done, "1"), CommonResult.class);
		OrderListItemBean order = call(YktHttp.orderGetOrderByResidentId(me, "", "20"), OrderListResult.class).orderList.get(0);
		ServiceEvaluateActivity rate = start(ServiceEvaluateActivity.class, IntentFactory.getServiceEvaluateActivity().putExtra("SERVICE_EVALUATE_ITEM_KEY", order));
		click(rate, R.id.henmanyiTextView);
		click(rate, R.id.attitudeGood);
		// Switching from "very satisfied" to "satisfied" must clear the attitude tag ticked under
		// the first level.
		click(rate, R.id.manyiTextView);
		click(rate, R.id.menutop_right);
		TestSupport.idleUntil(() -> rate.isFinishing());
		GetOrderReviewsByDsIdResult stored = call(YktHttp.orderGetOrderReviewsByDsId("502", "801", "", "20"), GetOrderReviewsByDsIdResult.class);
		// The stored opinion is 1 with attitudeGood 0, so the tag ticked earlier was not sent.
		assertEquals(1, stored.orderReviewsList.get(0).opinion);
		assertEquals(0, stored.orderReviewsList.get(0).attitudeGood);
	}
}
