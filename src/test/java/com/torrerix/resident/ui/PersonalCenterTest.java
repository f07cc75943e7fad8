/*
 * Robolectric tests for the resident's summary tab, QR code, profile, family members and points,
 * each run against a stub server with a freshly logged-in resident. Screens are built directly or,
 * through next, from the intents other screens start, with results handed back by hand since each
 * activity is built on its own. Helpers fill profile and member pages, drive the date popup and
 * the area picker, and read list rows. Outcomes are checked both on screen and by fetching stored
 * data from the server, so each check also covers what was actually sent.
 */
package com.torrerix.resident.ui;

import static com.torrerix.TestSupport.call;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.torrerix.TestSupport;
import com.torrerix.YktHttp;
import com.torrerix.common.CommonResult;
import com.torrerix.common.bundle.WebUrlInfo;
import com.torrerix.common.resident.AddFamilyMemberResult;
import com.torrerix.common.resident.FamilyMemberBean;
import com.torrerix.common.resident.GetFamilyMemberResult;
import com.torrerix.common.resigter.LoginResidentBean;
import com.torrerix.common.resigter.ResidentLoginResult;
import com.torrerix.config.ConfigApplication;
import com.torrerix.config.IntentFactory;
import com.torrerix.resident.R;
import com.torrerix.resident.dialog.LoginDialog;
import com.torrerix.stubapi.StubServer;

import base.library.baseioc.iocutil.BaseUtil;


import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.File;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import javax.imageio.ImageIO;

/** Jobs P1, P2, P4, P5: my summary and QR code, my profile, my family members, my points. */
@RunWith(RobolectricTestRunner.class)
public class PersonalCenterTest {

	/**
	 * Fresh per test: started in setUp and stopped in tearDown.
	 */
	private StubServer server;
	/**
	 * The resident logged in by setUp; family members and profile lookups use it.
	 */
	private String myId;

	@Before
	public void setUp() throws Exception {
		server = TestSupport.startServer();
		myId = TestSupport.loginBySms(server, "13800000081").result.residentId;
	}

	@After
	public void tearDown() {
		server.stop();
	}

	@Test
	public void mySummaryShowsNameFamilyCountAndMyQrCode() throws Exception {
		// Name and members are changed on the server first, then the login is repeated so the
		// session the tab reads is taken after those changes.
		call(YktHttp.residentModifyInfo(myId, "name", "张晓明"), CommonResult.class);
		addMember("张父");
		addMember("张母");
		TestSupport.loginBySms(server, "13800000081");
		MainTabActivity main = Robolectric.buildActivity(MainTabActivity.class).setup().get();
		((ViewPager) main.findViewById(R.id.common_viewPager)).setCurrentItem(3, false);
		TestSupport.idleUntil(() -> main.findViewById(R.id.residentNameTV) != null);
		assertEquals("张晓明", text(main, R.id.residentNameTV));
		assertEquals("家庭成员：2", text(main, R.id.FamilyNumTV));

		main.findViewById(R.id.resident_qr_codeIV).performClick();
		TestSupport.idleUntil(() -> ShadowDialog.getLatestDialog() != null
				&& ShadowDialog.getLatestDialog().findViewById(R.id.zxing_image) != null);
		Dialog dialog = ShadowDialog.getLatestDialog();
		Bitmap qr = ((BitmapDrawable) ((ImageView) dialog.findViewById(R.id.zxing_image)).getDrawable()).getBitmap();
		// The QR bitmap's ARGB pixels are read into one array and decoded with zxing, so the test
		// checks the code's content rather than the image.
		int[] pixels = new int[qr.getWidth() * qr.getHeight()];
		qr.getPixels(pixels, 0, qr.getWidth(), 0, 0, qr.getWidth(), qr.getHeight());
		String text = new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(
				new RGBLuminanceSource(qr.getWidth(), qr.getHeight(), pixels)))).getText();
		JSONObject entry = JSONObject.parseObject(text);
		assertEquals(myId, entry.getString("userId"));
		// The code's JSON carries the resident's own id and a type of "0".
		assertEquals("0", entry.getString("type"));
	}


	@Test
	public void loggedOutSummaryAsksToLogInInsteadOfQrCode() throws Exception {
		// Logs out the user that setUp logged in, so the tab shows its logged-out state.
		ConfigApplication.getApplication().logoffUser();
		MainTabActivity main = Robolectric.buildActivity(MainTabActivity.class).setup().get();
		((ViewPager) main.findViewById(R.id.common_viewPager)).setCurrentItem(3, false);
		TestSupport.idleUntil(() -> main.findViewById(R.id.residentNameTV) != null);
		assertEquals("未登录", text(main, R.id.residentNameTV));
		main.findViewById(R.id.resident_qr_codeIV).performClick();
		TestSupport.idleUntil(() -> ShadowDialog.getLatestDialog() instanceof LoginDialog);
	}

	@Test
	public void editMyProfileWithAvatarIsSavedAndShownOnReopening() throws Exception {
		// The main screen is built first so its name view can be checked after the profile is
		// saved.
		MainTabActivity main = Robolectric.buildActivity(MainTabActivity.class).setup().get();
		((ViewPager) main.findViewById(R.id.common_viewPager)).setCurrentItem(3, false);
		TestSupport.idleUntil(() -> main.findViewById(R.id.residentNameTV) != null);
		Activity account = Robolectric.buildActivity(MyAccountManageActivity.class, IntentFactory.getMyAccountManageActivity()).setup().get();
		account.findViewById(R.id.personalView).performClick();
		PersonalCenterActivity page = next(account);
		((EditText) page.findViewById(R.id.nicknameEt)).setText("小明");
		((EditText) page.findViewById(R.id.trueNameTv)).setText("张晓明");
		((EditText) page.findViewById(R.id.houseNumEt)).setText("3号楼201");
		page.findViewById(R.id.RBSexman).performClick();
		page.findViewById(R.id.birthdayView).performClick();
		// DatePicker months start at 0, so month 4 is May and the saved birthday reads 1990-05-20
		// below.
		pickDate(1990, 4, 20);
		page.findViewById(R.id.areaView).performClick();
		// The first name picks the district, the second a street within it; only the street is
		// stored as areaName.
		pick(page, "东城区", "和平里街道");
		page.findViewById(R.id.communityView).performClick();
		pick(page, "和平里二社区");

		page.findViewById(R.id.headerView).performClick();
		ShadowDialog.getLatestDialog().findViewById(R.id.upimg_popupwindows_photo).performClick();
		// The photo button starts a pick; answering it with this file's URI makes the page start a
		// crop request.
		File photo = picture();
		shadowOf(page).receiveResult(shadowOf(page).getNextStartedActivity(), Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
		Intent crop = shadowOf(page).getNextStartedActivity();
		// No crop activity runs, so the photo is copied to the crop's output path before its
		// success is reported.
		Files.copy(photo.toPath(), new File(((Uri) crop.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath()).toPath());
		shadowOf(page).receiveResult(crop, Activity.RESULT_OK, null);
		page.findViewById(R.id.saveBtn).performClick();
		// The page finishes once the save is answered, which makes the later server read see the
		// saved fields.
		TestSupport.idleUntil(page::isFinishing);
		assertEquals("张晓明", text(main, R.id.residentNameTV));

		LoginResidentBean saved = call(YktHttp.residentGetUserInfo(myId), ResidentLoginResult.class).result;
		// Choosing the man radio button is stored as sex "1".
		assertEquals("小明|张晓明|1|和平里街道|和平里二社区|3号楼201", saved.nickname + "|" + saved.name + "|" + saved.sex
				+ "|" + saved.areaName + "|" + saved.communityName + "|" + saved.houseNum);
		assertTrue(saved.headUrl, saved.headUrl.startsWith(server.baseUrl() + "/upload/ask/"));
		// The uploaded avatar must also be served back by the stub server.
		assertEquals(200, ((HttpURLConnection) new URL(saved.headUrl).openConnection()).getResponseCode());

		// A page built anew must load the saved fields from the server.
		PersonalCenterActivity again = Robolectric.buildActivity(PersonalCenterActivity.class, IntentFactory.getPersonalCenterActivity()).setup().get();
		assertEquals("小明", text(again, R.id.nicknameEt));
		assertEquals("1990-05-20", text(again, R.id.birthdayTv));
		assertEquals("和平里街道", text(again, R.id.areaTv));
		assertEquals("和平里二社区", text(again, R.id.communityTv));
		assertTrue(((RadioButton) again.findViewById(R.id.RBSexman)).isChecked());
	}

	@Test
	public void profileWithoutNicknameIsNotSent() throws Exception {
		PersonalCenterActivity page = Robolectric.buildActivity(PersonalCenterActivity.class, IntentFactory.getPersonalCenterActivity()).setup().get();
		((EditText) page.findViewById(R.id.trueNameTv)).setText("张晓明");
		page.findViewById(R.id.saveBtn).performClick();
		// Validation runs in order: nickname first, then birthday, each with its own toast and
		// nothing sent.
		assertEquals("请设置自己的昵称", ShadowToast.getTextOfLatestToast());
		((EditText) page.findViewById(R.id.nicknameEt)).setText("小明");
		page.findViewById(R.id.saveBtn).performClick();
		assertEquals("请设置出生日期", ShadowToast.getTextOfLatestToast());
		assertFalse(page.isFinishing());
		// The server still has no name, proving the typed name was never sent.
		assertEquals(null, call(YktHttp.residentGetUserInfo(myId), ResidentLoginResult.class).result.name);
	}

	@Test
	public void manageFamilyMembersAddTwoEditOneDeleteOne() throws Exception {
		Activity account = Robolectric.buildActivity(MyAccountManageActivity.class, IntentFactory.getMyAccountManageActivity()).setup().get();
		account.findViewById(R.id.familyView).performClick();
		FamilyMemberManagerActivity manager = next(account);
		ListView list = (ListView) manager.findViewById(R.id.listView);
		saveMember(manager, manager.findViewById(R.id.addBtn), "张建国", "父亲", 1960);
		saveMember(manager, manager.findViewById(R.id.addBtn), "张小宝", "儿子", 2018);
		assertRows(list, "[张建国, 张小宝]");
		// Year 0 skips sex, birthday and area, so the edit changes only name and relation and
		// keeps the rest of the first save.
		saveMember(manager, row(list, 0, R.id.editBtn), "张国强", "爸爸", 0);
		assertRows(list, "[张国强, 张小宝]");

		row(list, 1, R.id.deleteBtn).performClick();
		// Deleting needs the confirm dialog's submit.
		ShadowDialog.getLatestDialog().findViewById(R.id.dialog_submit).performClick();
		assertRows(list, "[张国强]");
		// The app's cached resident record is updated too, down to one member.
		assertEquals(1, ConfigApplication.getApplication().getResident().result.familyNum);
		FamilyMemberBean kept = call(YktHttp.residentGetFamilyMember(myId), GetFamilyMemberResult.class).familyList.get(0);
		// The area and community set when the member was added survive the edit.
		assertEquals("张国强|爸爸|1|和平里街道|和平里一社区", kept.name + "|" + kept.relation + "|" + kept.sex + "|" + kept.areaName + "|" + kept.communityName);
	}

	@Test
	public void familyMemberWithoutBirthdayIsNotSent() throws Exception {
		// Only a name is filled, so saving stops at the missing birthday.
		Activity page = Robolectric.buildActivity(FamilyMemberOperateActivity.class, IntentFactory.getFamilyMemberOperateActivity()).setup().get();
		((EditText) page.findViewById(R.id.trueNameTv)).setText("张建国");
		page.findViewById(R.id.saveBtn).performClick();
		assertEquals("请设置家庭成员生日", ShadowToast.getTextOfLatestToast());
		assertEquals(0, call(YktHttp.residentGetFamilyMember(myId), GetFamilyMemberResult.class).familyList.size());
	}

	@Test
	public void myPointsAreTheSumOfMyRecords() throws Exception {
		Activity page = Robolectric.buildActivity(MyIntegralActivity.class, IntentFactory.getMyIntegralActivity()).setup().get();
		// Waits for the total shown to reach 30 from the seed's point records.
		TestSupport.idleUntil(() -> text(page, R.id.integralNum).equals("30"));
		page.findViewById(R.id.integralRuleView).performClick();
		// The rules view starts a web page whose URL travels in a serialized WebUrlInfo.
		WebUrlInfo rules = BaseUtil.serializableGet(shadowOf(page).getNextStartedActivity(), WebUrlInfo.class);
		assertEquals(server.baseUrl() + "/upload/page/point_rule.html", rules.getUrl());
	}

	// ---- helpers

	private String addMember(String name) throws Exception {
		HashMap<String, String> member = new HashMap<String, String>();
		member.put("userId", myId);
		member.put("name", name);
		member.put("sex", "1");
		member.put("birthday", "-315648000000");
		// Adds the member straight through the API, skipping the screens; the returned id is not
		// used by the callers.
		return call(YktHttp.residentAddFamilyMember(member), AddFamilyMemberResult.class).residentId;
	}


	/** The activity the given one started, built as Android would from its intent. */
	@SuppressWarnings("unchecked")
	private static <T extends Activity> T next(Activity from) throws Exception {
		// Peek leaves the intent queued until it is taken on the next line.
		TestSupport.idleUntil(() -> shadowOf(from).peekNextStartedActivity() != null);
		Intent intent = shadowOf(from).getNextStartedActivity();
		// The intents here carry actions, so the package manager resolves which activity class to
		// build.
		String name = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(intent, 0).activityInfo.name;
		// The cast to T is unchecked; a caller expecting the wrong activity type fails only where
		// the result is used.
		return (T) Robolectric.buildActivity((Class<T>) Class.forName(name), new Intent(intent)).setup().get();
	}

	/** Sets the date on the open date popup and taps its done button. */
	private static void pickDate(int year, int month, int day) {
		// Assumes the latest dialog is the date popup the birthday view just opened.
		Dialog popup = ShadowDialog.getLatestDialog();
		((DatePicker) popup.findViewById(R.id.wheel_date)).updateDate(year, month, day);
		popup.findViewById(R.id.birthday_over).performClick();
	}

	/**
	 * Opens the member page with the button, fills name, relation and (for a new member, when
	 * year > 0) man, birthday, street and community, saves, and hands the result back to the list.
	 */
	private static void saveMember(Activity manager, View button, String name, String relation, int year) throws Exception {
		button.performClick();
		// The member page is built from the intent the manager's button just started.
		Activity page = next(manager);
		((EditText) page.findViewById(R.id.trueNameTv)).setText(name);
		((EditText) page.findViewById(R.id.relationEt)).setText(relation);
		if (year > 0) {
			page.findViewById(R.id.RBSexman).performClick();
			page.findViewById(R.id.birthdayView).performClick();
			pickDate(year, 5, 1);
			page.findViewById(R.id.areaView).performClick();
			pick(page, "东城区", "和平里街道");
			page.findViewById(R.id.communityView).performClick();
			pick(page, "和平里一社区");
		}
		page.findViewById(R.id.saveBtn).performClick();
		TestSupport.idleUntil(page::isFinishing);
		// The page was built apart from the manager, so its result code and intent are delivered
		// to the manager's pending request by hand.
		shadowOf(manager).receiveResult(shadowOf(manager).getNextStartedActivityForResult().intent,
				shadowOf(page).getResultCode(), shadowOf(page).getResultIntent());
	}

	/** Waits until the member list shows these names. */
	private static void assertRows(ListView list, String names) throws Exception {
		// If the wait fails, the assertion in finally runs anyway and reports the rows actually
		// shown instead of only the wait's failure.
		try {
			TestSupport.idleUntil(() -> rows(list).equals(names));
		} finally {
			assertEquals(names, rows(list));
		}
	}

	/**
	 * Reads only child views, that is the rows currently laid out, as "[a, b]".
	 */
	private static String rows(ListView list) {
		List<String> names = new ArrayList<String>();
		for (int i = 0; i < list.getChildCount(); i++) {
			names.add(((TextView) list.getChildAt(i).findViewById(R.id.memberName)).getText().toString());
		}
		return names.toString();
	}

	private static View row(ListView list, int position, int id) {
		return list.getChildAt(position).findViewById(id);
	}

	/** Taps the named rows in the area picker the page opened, and hands its result back to the page. */
	private static void pick(Activity page, String... names) throws Exception {
		// The request is peeked before next takes it, because receiveResult needs the same intent.
		Intent request = shadowOf(page).peekNextStartedActivity();
		Activity picker = next(page);
		ListView list = (ListView) picker.findViewById(R.id.commonListView);
		for (String name : names) {
			// Each tap may load the next level of choices, so every name is waited for before it
			// is tapped.
			TestSupport.idleUntil(() -> position(list, name) >= 0);
			int position = position(list, name);
			// Position serves as both position and id for the click.
			list.performItemClick(list.getChildAt(position), position, position);
		}
		// The picker finishes after the last choice; its result then goes back to the page.
		TestSupport.idleUntil(picker::isFinishing);
		shadowOf(page).receiveResult(request, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
	}

	private static int position(ListView list, String name) {
		for (int i = 0; i < list.getChildCount(); i++) {
			if (((TextView) list.getChildAt(i).findViewById(R.id.stringadapter_listitem_text)).getText().toString().equals(name)) {
				return i;
			}
		}
		// -1 when no shown row has that text.
		return -1;
	}

	/** A 400 x 300 JPEG, as the gallery or the camera hands over. */
	private static File picture() throws Exception {
		File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "photo.jpg");
		// A blank 400 x 300 RGB image written as JPEG into the app's cache directory.
		ImageIO.write(new BufferedImage(400, 300, BufferedImage.TYPE_INT_RGB), "jpg", file);
		return file;
	}

	private static String text(Activity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}
}
