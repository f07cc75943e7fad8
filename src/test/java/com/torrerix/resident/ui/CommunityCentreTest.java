/*
 * Covers the community service screens for a resident registered in setUp, against a server
 * started for each test. Tests open screens with ServiceScreens.start or ServiceScreens.tile and
 * follow taps with next. They check the community home, the centre detail with its departments and
 * introduction, and the health warning and programme screens reached from centre tiles. They also
 * check per-member programme timelines and posting to the message board. Timeline dates depend on
 * the current clock, so assertDates works out the expected dates the same way instead of using
 * fixed values.
 */
package com.torrerix.resident.ui;

import static com.torrerix.resident.ui.ServiceScreens.assertTexts;
import static com.torrerix.resident.ui.ServiceScreens.back;
import static com.torrerix.resident.ui.ServiceScreens.click;
import static com.torrerix.resident.ui.ServiceScreens.next;
import static com.torrerix.resident.ui.ServiceScreens.nth;
import static com.torrerix.resident.ui.ServiceScreens.start;
import static com.torrerix.resident.ui.ServiceScreens.text;
import static com.torrerix.resident.ui.ServiceScreens.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import base.library.baseioc.iocutil.BaseUtil;
import com.torrerix.TestSupport;
import com.torrerix.YktHttp;
import com.torrerix.common.CommonResult;
import com.torrerix.common.healthcontent.HealthProRequestParam;
import com.torrerix.config.IntentFactory;
import com.torrerix.resident.R;
import com.torrerix.stubapi.StubServer;
import com.torrerix.ui.Common_TextViewActivity;
import com.torrerix.ui.Common_WebInfoActivity;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/** Jobs H2, H3, H8, H9, H10: my community health service, the centre page, health programmes, message board, health warning. */
@Config(qualifiers = "h1600dp")
@RunWith(RobolectricTestRunner.class)
public class CommunityCentreTest {
	private StubServer server;
	/**
	 * The resident id from setUp, used as the owner of the family members added in the programme
	 * tests.
	 */
	private String me;

	@Before
	public void setUp() throws Exception {
		server = TestSupport.startServer();
		me = ServiceScreens.resident(server, "13800001401", "张三").result.residentId;
	}

	@After
	public void tearDown() {
		server.stop();
	}

	@Test
	public void myCommunityHealthServiceShowsCentreAndOpensIt() throws Exception {
		CommunityHealthServiceActivity home = start(CommunityHealthServiceActivity.class, IntentFactory.getCommunityHealthServiceActivity());
		// Centre data loads after the screen opens, so the address is awaited before other fields
		// are read.
		TestSupport.idleUntil(() -> text(home, R.id.addressTv).equals("地址：东城区和平里东街1号"));
		assertTexts(home, R.id.doctorName, "王建国", "李秀兰", "张明");
		// Each notice is followed by three spaces, the last one included.
		assertEquals("本周六上午开展免费测血压活动   流感疫苗已到货，请预约接种   ", text(home, R.id.communityBroadcast));
		click(home, R.id.myCommunityView);
		AreaSiteInfoActivity centre = next(home);
		// The centre opens with area id "111" in tag_text, the same id the pregnancy test ties to
		// 和平里一社区.
		assertEquals("111", centre.getIntent().getStringExtra("tag_text"));
	}

	@Test
	public void areaWithoutCentreShowsNoData() throws Exception {
		String id = ServiceScreens.resident(server, "13800001402", "李四").result.residentId;
		TestSupport.call(YktHttp.residentModifyArea(id, "211", "德胜里社区"), CommonResult.class);
		// Logging in again as the resident just moved to area 211 makes the home screen load that
		// area, whose no-data view replaces the centre view.
		TestSupport.loginBySms(server, "13800001402");
		CommunityHealthServiceActivity home = start(CommunityHealthServiceActivity.class, IntentFactory.getCommunityHealthServiceActivity());
		TestSupport.idleUntil(() -> home.findViewById(R.id.communityViewNodata).getVisibility() == View.VISIBLE);
		assertEquals(View.GONE, home.findViewById(R.id.communityView).getVisibility());
	}

	@Test
	public void communityCentreDetailShowsSectionsAndDepartment() throws Exception {
		// The detail screen is started straight from its intent with area id "111".
		AreaSiteInfoActivity centre = start(AreaSiteInfoActivity.class, IntentFactory.getAreaSiteInfoActivity().putExtra("tag_text", "111"));
		assertTexts(centre, R.id.doctorName, "王建国", "李秀兰", "张明");
		assertTexts(centre, R.id.service_name, "中医理疗", "康复护理");
		// two rows of four show; the grid scrolls to the rest
		assertTexts(centre.findViewById(R.id.serviceList), R.id.lv_text_title, "问医生", "家庭医生", "公共卫生", "特色服务", "儿童保健",
				"孕产保健", "就医提醒", "健康自助");
		assertTexts(centre.findViewById(R.id.listview), R.id.lv_text_title, "春季流感高发，专家提醒做好防护", "儿童预防接种时间表");

		// The department tab fills the department grid, and an item click at position 0 opens the
		// first department.
		click(centre, R.id.areasite_department_info);
		View departs = centre.findViewById(R.id.areasite_department_gridview);
		assertTexts(departs, R.id.lv_text_title, "全科", "中医科", "儿科");
		((android.widget.GridView) departs).performItemClick(null, 0, 0);
		AreaSiteDepartInfoActivity depart = next(centre);
		assertEquals("常见病、多发病的诊治和慢病管理", text(depart, R.id.departIntr));
		assertTexts(depart, R.id.doctorName, "王建国", "李秀兰");

		// Hospital info opens a text page whose text includes the opening hours.
		click(centre, R.id.areasite_hospital_info);
		ContentDisplayActivity intro = next(centre);
		assertTrue(text(intro, R.id.textTv).contains("门诊时间：周一至周日 8:00-17:00"));
	}

	@Test
	public void healthWarningFromCentreTileShowsItsTitle() throws Exception {
		HealthWarningActivity warning = ServiceScreens.tile(server, "健康预警");
		// The screen returned for the 健康预警 tile is titled 健康告警, in different wording from the tile
		// label.
		assertEquals("健康告警", text(warning, R.id.menutop_center));
	}

	@Test
	public void healthProgrammesPerFamilyMember() throws Exception {
		// The numbers passed to member match the daysOld later given to assertDates for each
		// member's page, 100 and 400.
		ServiceScreens.member(me, "张小红", 100);
		ServiceScreens.member(me, "张小明", 400);
		HealthProRequestParam param = new HealthProRequestParam();
		// The request selects object types "0,1" and time type "0" under the 儿童保健 title and
		// reaches the screen as a serializable extra.
		param.objectType = "0,1";
		param.timeType = "0";
		param.title = "儿童保健";
		Intent intent = IntentFactory.getServiceHeathProActivity();
		BaseUtil.serializablePut(intent, param);
		ServiceHeathProActivity pro = start(ServiceHeathProActivity.class, intent);
		assertTexts(pro, R.id.lv_text_title, "张小红", "张小明");
		assertTexts(pro, R.id.tab_text, "健康体检", "接种提醒");
		// Stage names of both tabs are checked together: three check-ups, then three vaccinations.
		assertTexts(pro, R.id.stageName, "满月体检", "6月龄体检", "1岁体检", "出生接种", "2月龄接种", "8月龄接种");
		// For the member 100 days old, the 30-day stage fell 70 days ago and the 365-day stage
		// falls 265 days ahead.
		assertDates(pro, 100, 30, 180, 365, 0, 60, 240);
		assertEquals("所属社区医院：和平里一社区", text(pro, R.id.textTv));

		// detailBtn 0 opens a text page while detailBtn 2 opens a web page, so the kind of detail
		// differs from stage to stage.
		nth(pro, R.id.detailBtn, 0).performClick();
		Common_TextViewActivity advice = next(pro);
		assertEquals("测量体重、身长、头围，评价生长发育。", text(advice, R.id.common_text));
		nth(pro, R.id.detailBtn, 2).performClick();
		Common_WebInfoActivity page = next(pro);
		assertEquals("口腔检查", text(page, R.id.menutop_center));

		// the second member's own timeline, then none for the blank "add a member" page
		ViewPager members = (ViewPager) pro.findViewById(R.id.member_viewpager);
		// Switching without smooth scroll takes effect at once; the same offsets now count from a
		// birth 400 days back.
		members.setCurrentItem(1, false);
		assertDates(pro, 400, 30, 180, 365, 0, 60, 240);
		// Page 2 comes after the two members and shows only the prompt, with no stages.
		members.setCurrentItem(2, false);
		assertEquals("添加或编辑成员，自动计算时间表", text(pro, R.id.textTv));
		assertTexts(pro, R.id.stageName);
	}

	/**
	 * Waits until the stage dates shown (in any page order) are those so many days after the birth
	 * of a member so many days old.
	 */
	private static void assertDates(ServiceHeathProActivity pro, int daysOld, int... days) throws Exception {
		// For daysOld 100 and day 30, each date is now minus 70 days, formatted as yyyy-MM-dd.
		List<String> expected = new ArrayList<String>();
		for (int day : days) {
			// The day difference is multiplied by a long, since 365 days in milliseconds is above
			// 31 billion, far beyond the int range.
			expected.add(new SimpleDateFormat("yyyy-MM-dd").format(new Date(System.currentTimeMillis() + (day - daysOld) * 86400000L)));
		}
		Collections.sort(expected);
		assertTexts(pro, R.id.stageTime, true, expected);
	}

	@Test
	public void pregnancyTimelineFromCentreTileForPregnantMember() throws Exception {
		HashMap<String, String> map = new HashMap<String, String>();
		map.put("userId", me);
		map.put("name", "李梅");
		map.put("sex", "0");
		map.put("relation", "妻子");
		// pregnantTime is sent as a millisecond timestamp in string form, 100 days before now.
		map.put("pregnantTime", String.valueOf(System.currentTimeMillis() - 100 * 86400000L));
		map.put("areaId", "111");
		map.put("areaName", "和平里一社区");
		TestSupport.call(YktHttp.residentAddFamilyMember(map), CommonResult.class);
		ServiceHeathProActivity pro = ServiceScreens.tile(server, "孕产保健");
		assertEquals("孕产保健", text(pro, R.id.menutop_center));
		assertTexts(pro, R.id.lv_text_title, "李梅");
		// For this member, exactly these two stages are shown.
		assertTexts(pro, R.id.stageName, "早孕建册", "孕28周产检");
		nth(pro, R.id.detailBtn, 1).performClick();
		Common_TextViewActivity advice = next(pro);
		assertEquals("筛查妊娠期糖尿病。", text(advice, R.id.common_text));
	}

	@Test
	public void messageBoardReadAndPost() throws Exception {
		MessageBoardActivity board = start(MessageBoardActivity.class, IntentFactory.getMessageBoardActivity());
		// The notice view turning VISIBLE marks the board as loaded before any tap.
		TestSupport.idleUntil(() -> board.findViewById(R.id.noticeTv).getVisibility() == View.VISIBLE);
		click(board, R.id.messageBtn);
		CreateMessageWordActivity create = next(board);
		click(create, R.id.menutop_right);
		// Empty content is refused with a toast, and the form stays open.
		assertEquals("请输入内容", ShadowToast.getTextOfLatestToast());
		type(create, R.id.contentEt, "建议周末增加门诊时间");
		click(create, R.id.menutop_right);
		// The form finishes once the post is accepted; back then returns to the board, which must
		// list the new message.
		TestSupport.idleUntil(create::isFinishing);
		back(create);
		assertTexts(board, R.id.contentTv, "建议周末增加门诊时间");

		click(board, R.id.messageBtn);
		CreateMessageWordActivity real = next(board);
		// switchTv changes to the form that also needs an address, so posting without one is
		// refused.
		click(real, R.id.switchTv);
		type(real, R.id.contentEt, "希望增加中医科医生");
		click(real, R.id.menutop_right);
		assertEquals("请输入真实地址", ShadowToast.getTextOfLatestToast());
		type(real, R.id.addressEt, "和平里东街3号楼");
		click(real, R.id.menutop_right);
		TestSupport.idleUntil(real::isFinishing);
		back(real);
		// The newer message is listed first.
		assertTexts(board, R.id.contentTv, "希望增加中医科医生", "建议周末增加门诊时间");
	}
}
