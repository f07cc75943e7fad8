/*
 * Robolectric tests of family-doctor signing against a stub server that each test starts and
 * stops. setUp logs in, sets the resident's name and area through the API, logs in again and adds
 * a wife as a family member. Both ids are then used by the tests. Some tests walk NewSignActivity
 * through its member, address and doctor pickers. Others call the sign endpoints directly. Either
 * way, the outcome is checked through the server's family-doctor list, which covers the resident's
 * family members as well. pick returns a picker's choice to its opener, and names trims picker row
 * titles down to the name.
 */
package com.torrerix.resident.ui;

import static com.torrerix.resident.ui.SignScreens.back;
import static com.torrerix.TestSupport.call;
import static com.torrerix.resident.ui.SignScreens.list;
import static com.torrerix.resident.ui.SignScreens.next;
import static com.torrerix.resident.ui.SignScreens.rows;
import static com.torrerix.resident.ui.SignScreens.text;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.AbsListView;
import android.widget.EditText;

import base.library.baseioc.iocutil.BaseUtil;

import com.torrerix.TestSupport;
import com.torrerix.YktHttp;
import com.torrerix.common.CommonResult;
import com.torrerix.common.bundle.WebUrlInfo;
import com.torrerix.common.resident.AddFamilyMemberResult;
import com.torrerix.common.sign.FamilyDoctorListBean;
import com.torrerix.common.sign.FamilyDoctorListResult;
import com.torrerix.config.IntentFactory;
import com.torrerix.resident.R;
import com.torrerix.stubapi.StubServer;
import com.torrerix.ui.Common_WebInfoActivity;

import config.http.HttpUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** Jobs S1–S3: the family-doctor page, signing a family doctor, my signed doctors. */
@RunWith(RobolectricTestRunner.class)
public class FamilyDoctorTest {

	private StubServer server;
	/**
	 * Id of the logged-in resident, whose family-doctor list also includes the wife's signs.
	 */
	private String me;
	/**
	 * Resident id of the added family member, expected later as the signed resident.
	 */
	private String wife;

	@Before
	public void setUp() throws Exception {
		server = TestSupport.startServer();
		me = TestSupport.loginBySms(server, "13800001311").result.residentId;
		// The name set here appears on the sign screen next to the phone number.
		call(YktHttp.residentModifyInfo(me, "name", "张三"), CommonResult.class);
		call(YktHttp.residentModifyArea(me, "11", "和平里街道"), CommonResult.class);
		// A second login follows the profile and area edits, before any screen is built.
		TestSupport.loginBySms(server, "13800001311");
		HashMap<String, String> member = new HashMap<String, String>();
		member.put("userId", me);
		member.put("name", "李梅");
		member.put("relation", "妻子");
		// The wife is given area 111 and a community name; AddFamilyMemberResult returns her
		// resident id.
		member.put("areaId", "111");
		member.put("areaName", "和平里一社区");
		wife = call(YktHttp.residentAddFamilyMember(member), AddFamilyMemberResult.class).residentId;
	}

	@After
	public void tearDown() {
		server.stop();
	}

	@Test
	public void familyDoctorPageFromCentreTileOpensItsPagesAndSteps() throws Exception {
		FamilyDoctorActivity page = ServiceScreens.tile(server, "家庭医生");
		// The second item starts a web info screen titled health records. Building
		// Common_WebInfoActivity from that intent checks that the intent makes it load the
		// expected page url.
		page.findViewById(R.id.secendItem).performClick();
		Intent web = shadowOf(page).getNextStartedActivity();
		assertEquals("健康档案", BaseUtil.serializableGet(web, WebUrlInfo.class).getTitle());
		Activity info = Robolectric.buildActivity(Common_WebInfoActivity.class, web).setup().get();
		WebView view = (WebView) info.findViewById(com.torrerix.library.R.id.webview);
		assertEquals("http://files.example/qyys/jkdan.html", shadowOf(view).getLastLoadedUrl());
		// Buttons and expected intents are paired by index. getNextStartedActivity removes the
		// intent it returns, so each round sees only the intent its own click started.
		int[] buttons = { R.id.signDoctor, R.id.saoyisao, R.id.checkSignDoctor };
		Intent[] targets = { IntentFactory.getNewSignActivity(), IntentFactory.getZxingActivity(), IntentFactory.getSignDoctorListActivity() };
		for (int i = 0; i < buttons.length; i++) {
			page.findViewById(buttons[i]).performClick();
			assertEquals(targets[i].getAction(), shadowOf(page).getNextStartedActivity().getAction());
		}
	}

	@Test
	public void signFamilyDoctorForAFamilyMember() throws Exception {
		Activity sign = Robolectric.buildActivity(NewSignActivity.class, IntentFactory.getNewSignActivity()).setup().get();
		// The orderer line shows the resident's name and phone number separated by two spaces.
		assertEquals("张三  13800001311", text(sign, R.id.orderMan));

		sign.findViewById(R.id.signManView).performClick();
		Activity members = next(sign);
		AbsListView list = (AbsListView) members.findViewById(R.id.listview);
		// The member picker lists the resident first and the wife second, so index 1 picks the
		// wife.
		assertEquals(list("张三", "李梅"), names(list));
		pick(sign, members, list, 1);
		assertEquals("李梅", text(sign, R.id.signMan));

		sign.findViewById(R.id.addressView).performClick();
		Activity doorplate = next(sign);
		((EditText) doorplate.findViewById(R.id.doorplateTv)).setText("3号楼2单元101");
		// The right-hand menu button saves the doorplate and closes the screen; back then hands
		// its result to the sign screen.
		doorplate.findViewById(R.id.menutop_right).performClick();
		TestSupport.idleUntil(doorplate::isFinishing);
		back(sign, doorplate);
		assertEquals("3号楼2单元101", text(sign, R.id.addrssTv));

		sign.findViewById(R.id.selectDoctorView).performClick();
		Activity doctors = next(sign);
		list = (AbsListView) doctors.findViewById(R.id.listview);
		// The doctor picker lists three doctors, and index 1 is the one whose id later reads as
		// 502.
		assertEquals(list("王建国", "李秀兰", "张明"), names(list));
		pick(sign, doctors, list, 1);
		assertEquals("李秀兰", text(sign, R.id.selectDoctor));

		sign.findViewById(R.id.confirmBtn).performClick();
		Activity confirm = next(sign);
		assertEquals("李梅", text(confirm, R.id.signResident));
		assertEquals("李秀兰", text(confirm, R.id.signDoctor));
		assertEquals("3号楼2单元101", text(confirm, R.id.doorParTV));
		// The first entry in the resident's family-doctor list belongs to the wife, so this list
		// includes family members' signs.
		FamilyDoctorListBean held = call(YktHttp.residentGetFamilyDoctor(me), FamilyDoctorListResult.class).familyDoctorList.get(0);
		// signStatus is joined to an empty string so that all three values can be compared as one
		// list of strings.
		assertEquals(list(wife, "502", "1"), list(held.residentId, held.doctorId, "" + held.signStatus));
	}

	@Test
	public void whoHasRequestedCannotRequestAgain() throws Exception {
		// The first request returns ret 1. A second request from the same resident is refused with
		// the already-applied message, even though it names a different doctor.
		assertEquals(1, call(YktHttp.signRequestSign(me, "501", "1号楼"), CommonResult.class).ret);
		CommonResult again = call(YktHttp.signRequestSign(me, "502", "1号楼"), CommonResult.class);
		assertEquals("已申请签约", again.msg);
		TestSupport.loginBySms(server, "13800001311");
		Activity members = Robolectric.buildActivity(SelectSignMemberActivity.class).setup().get();
		// The member picker then lists only the wife, so a resident with a pending request drops
		// out of the picker.
		assertEquals(list("李梅"), names((AbsListView) members.findViewById(R.id.listview)));
	}

	@Test
	public void mySignedDoctorsListAndCancelARequest() throws Exception {
		call(YktHttp.signRequestSign(me, "501", "1号楼"), CommonResult.class);
		// One request each: the resident to doctor 501 and the wife to doctor 502.
		call(YktHttp.signRequestSign(wife, "502", "1号楼"), CommonResult.class);
		Activity mine = Robolectric.buildActivity(SignDoctorListActivity.class, IntentFactory.getSignDoctorListActivity()).setup().get();
		AbsListView list = (AbsListView) mine.findViewById(R.id.doctorList);
		assertEquals(list("王建国", "李秀兰"), rows(list, R.id.nameTv));
		// Rows pair each doctor with the person who signed: the resident's row comes first, then
		// the wife's.
		assertEquals(list("张三", "李梅"), rows(list, R.id.signedMan));

		list.getChildAt(1).findViewById(R.id.cancleSignBtn).performClick();
		// Cancelling needs a second step: the confirm button in the dialog the cancel button
		// shows.
		ShadowDialog.getLatestDialog().findViewById(R.id.dialog_submit).performClick();
		TestSupport.idleUntil(() -> list.getChildCount() == 1);
		assertEquals(list("王建国"), rows(list, R.id.nameTv));
		// After one cancellation the resident's family-doctor list, which covers the wife too,
		// holds one entry instead of two.
		assertEquals(1, call(YktHttp.residentGetFamilyDoctor(me), FamilyDoctorListResult.class).familyDoctorList.size());
	}

	@Test
	public void aSignedDoctorShowsItsYearAndCannotBeCancelled() throws Exception {
		call(YktHttp.signRequestSign(me, "501", "1号楼"), CommonResult.class);
		String signId = call(YktHttp.residentGetFamilyDoctor(me), FamilyDoctorListResult.class).familyDoctorList.get(0).signId;
		HashMap<String, String> agree = new HashMap<String, String>();
		agree.put("signId", signId);
		// Calls the agreeSign endpoint directly with the signId, which turns the pending request
		// into a signed one.
		call(HttpUtil.getHttpClientAsync(HttpUtil.getApiUrl("/sign/doctor/agreeSign.htm"), agree), CommonResult.class);

		Activity mine = Robolectric.buildActivity(SignDoctorListActivity.class, IntentFactory.getSignDoctorListActivity()).setup().get();
		AbsListView list = (AbsListView) mine.findViewById(R.id.doctorList);
		String validity = rows(list, R.id.validityTime).get(0);
		// The expected validity runs from the current calendar year to the next: with year Y, the
		// text must start with the validity label plus Y and contain "至" plus Y+1.
		int year = java.util.Calendar.getInstance().get(java.util.Calendar.YEAR);
		assertEquals(true, validity.startsWith("有效期" + year) && validity.contains("至" + (year + 1)));
		// A signed doctor's row hides the cancel button, and the server refuses cancellation with
		// the signed, cannot-cancel message.
		assertEquals(View.GONE, list.getChildAt(0).findViewById(R.id.cancleSignBtn).getVisibility());
		assertEquals("已签约，不能取消", call(YktHttp.signCancelRequestSign(signId, me), CommonResult.class).msg);
	}

	/** Ticks the row at that position of a picker and hands its result back to the screen that opened it. */
	private static void pick(Activity from, Activity picker, AbsListView list, int position) throws Exception {
		// The checkbox view is clicked rather than the row, which selects that entry in the
		// picker.
		list.getChildAt(position).findViewById(R.id.lv_image_checkbox).performClick();
		back(from, picker);
	}

	/** The names the rows of a member or doctor picker show (the title up to its gap). */
	private static List<String> names(AbsListView list) throws Exception {
		List<String> names = new ArrayList<String>();
		for (String title : rows(list, R.id.lv_text_title)) {
			names.add(title.substring(0, title.indexOf('　')));
		}
		return names;
	}
}
