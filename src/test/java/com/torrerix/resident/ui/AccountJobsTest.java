/*
 * Drives the account screens through Robolectric against a stub server started fresh for each
 * test: password, SMS and tabbed log-in, registration, password reset, account-name setup, log-out
 * and phone change. Each test taps and types into real activities, then checks the logged-in
 * resident the shared application object holds, or the stub's answers to direct API calls. Screens
 * come up through open, which records their controllers so tearDown can destroy them before the
 * server stops. Direct API calls go through call, which waits for the async callback, and
 * givePassword uses it to prepare a resident with a known password.
 */
package com.torrerix.resident.ui;

import static com.torrerix.TestSupport.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import base.library.baseioc.https.asynchttp.JsonAsyncHttp;

import com.torrerix.TestSupport;
import com.torrerix.YktHttp;
import com.torrerix.common.CommonResult;
import com.torrerix.common.area.AreaResultBean;
import com.torrerix.common.resigter.ResidentLoginResult;
import com.torrerix.config.ConfigApplication;
import com.torrerix.config.IntentFactory;
import com.torrerix.resident.R;
import com.torrerix.stubapi.StubServer;
import com.torrerix.ui.Common_AreaSelect_Activity;

import config.http.HttpUtil;
import config.http.JsonHttpHandler;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

/** Account jobs A1-A6 and P3, driven through their screens against the stub server. */
@RunWith(RobolectricTestRunner.class)
public class AccountJobsTest {

	/**
	 * Main test phone; the stub server issues SMS codes per phone, read back with server.lastCode.
	 */
	private static final String PHONE = "13800000001";
	/**
	 * A second phone, used as a separate resident or as the number a resident moves to.
	 */
	private static final String OTHER_PHONE = "13900000002";

	private StubServer server;
	/**
	 * Application singleton: it holds the logged-in resident that the screens and these assertions
	 * share across steps.
	 */
	private final ConfigApplication app = ConfigApplication.getApplication();
	/** Screens opened, destroyed after each test so none stays on the event bus. */
	private final List<ActivityController<?>> opened = new ArrayList<ActivityController<?>>();

	@Before
	public void setUp() throws Exception {
		// A new stub server per test, so residents, codes and passwords never carry over between
		// tests.
		server = TestSupport.startServer();
		// The 60 s code countdowns wait with SystemClock.sleep, which Robolectric does not block,
		// so they would flood the main looper: they are left unrun.
		ShadowPausedAsyncTask.overrideExecutor(task -> {
		});
	}

	@After
	public void tearDown() {
		// Screens are destroyed before the server stops, most recent ones included, in the order
		// they were opened.
		for (ActivityController<?> screen : opened) {
			screen.destroy();
		}
		server.stop();
	}

	// ---- jobs ----

	@Test
	public void loginWithPasswordFromLoginDialogStoresUserAndClosesScreen() throws Exception {
		// Also names the resident, which is why the my tab later shows that name.
		givePassword(PHONE, "secret1");
		ActivityController<MainTabActivity> mainTab = myTab();
		MainTabActivity main = mainTab.get();
		// Nobody is logged in yet, so the name field shows the logged-out label.
		assertEquals("未登录", text(main, R.id.residentNameTV));
		main.findViewById(R.id.residentNameTV).performClick();
		// Tapping the name opens a confirm dialog; its submit button leads to the password log-in
		// screen.
		ShadowDialog.getLatestDialog().findViewById(R.id.dialog_submit).performClick();

		// The log-in screen is started by MainTabActivity, so follow checks and builds it from
		// that intent.
		Activity login = TestSupport.over(mainTab, () -> follow(main, UserLoginActivity.class));
		type(login, R.id.accountET_userName, PHONE);
		type(login, R.id.accountET_passWord, "secret1");
		login.findViewById(R.id.accountBTN_submit).performClick();

		idleUntil(() -> login.isFinishing());
		assertEquals(PHONE, app.getResident().result.phoneNo);
		// A successful log-in also keeps the phone in the "account" preferences under "username".
		assertEquals(PHONE, login.getSharedPreferences("account", 0).getString("username", null));
		// the my tab comes back, following the log-in
		TestSupport.back(opened.get(opened.size() - 1), mainTab);
		// The name comes from givePassword; the page refreshes asynchronously, hence the wait.
		idleUntil(() -> "李四".equals(text(main, R.id.residentNameTV)));
		assertEquals("家庭成员：0", text(main, R.id.FamilyNumTV));
	}

	@Test
	public void loginWithSmsCodeLogsIn() throws Exception {
		// SMS log-in with a phone the stub has never seen.
		Activity screen = start(IntentFactory.getUserVerifyLoginActivity(), UserVerifyLoginActivity.class);
		requestCode(screen, PHONE);
		type(screen, R.id.accountET_verifyCode, server.lastCode(PHONE));
		screen.findViewById(R.id.accountBTN_submit).performClick();

		idleUntil(() -> screen.isFinishing());
		assertEquals(PHONE, app.getResident().result.phoneNo);
		// The first SMS log-in of an unknown phone creates the resident, which the server marks as
		// new (1).
		assertEquals(1, app.getResident().result.isNewUser);
	}

	@Test
	public void registerWithPhoneCodeAndProfileEndsLoggedIn() throws Exception {
		UserRegisterActivity screen = start(IntentFactory.getUserRegisterActivity(), UserRegisterActivity.class);
		verifyPhone(screen, PHONE);
		// The profile form is only built once the phone step succeeds, so its fields are null
		// until then.
		idleUntil(() -> screen.findViewById(R.id.trueNameTv) != null);

		type(screen, R.id.trueNameTv, "张三");
		screen.findViewById(R.id.RBSexwomen).performClick();
		// Digits 7 to 14 of a resident ID number hold the birth date, so 19900307 fills the
		// birthday field as 1990-03-07.
		type(screen, R.id.idcardNumberTv, "11010119900307002X");
		assertEquals("1990-03-07", text(screen, R.id.birthdayTv));
		assertEquals(View.VISIBLE, screen.findViewById(R.id.birthStatusView).getVisibility());
		// Switching to male after the ID number was typed; the saved sex below must follow this
		// last tap ("1").
		screen.findViewById(R.id.RBSexman).performClick();
		screen.findViewById(R.id.areaView).performClick();
		// Two picks in one picker: first the district, then a street within it.
		pick(screen, "东城区", "和平里街道");
		assertEquals("和平里街道", text(screen, R.id.areaTv));
		screen.findViewById(R.id.communityView).performClick();
		pick(screen, "和平里二社区");
		screen.findViewById(R.id.accountBTN_submit).performClick();

		idleUntil(() -> screen.isFinishing());
		assertEquals("张三", app.getResident().result.name);
		assertEquals("1", app.getResident().result.sex);
		// The community id "112" is what the stub assigns to the picked community.
		assertEquals("112", app.getResident().result.communityId);
		assertEquals("和平里二社区", app.getResident().result.communityName);
		assertEquals(PHONE, app.getResident().result.phoneNo);
	}

	@Test
	public void forgotPasswordSetsNewPasswordAndOldOneNoLongerLogsIn() throws Exception {
		givePassword(PHONE, "oldpass1");
		Activity login = start(IntentFactory.getUserLoginActivity(), UserLoginActivity.class);
		login.findViewById(R.id.accountTV_forgetPwd).performClick();
		// The forgot-password link starts the reset screen by intent; follow checks that intent.
		Activity screen = follow(login, UserFindPasswordActivity.class);
		verifyPhone(screen, PHONE);
		// The new-password fields only appear after the phone step succeeds.
		idleUntil(() -> screen.findViewById(R.id.accountET_passWord_confirm) != null);

		type(screen, R.id.accountET_passWord, "newpass2");
		type(screen, R.id.accountET_passWord_confirm, "newpass2");
		screen.findViewById(R.id.accountBTN_submit).performClick();

		idleUntil(() -> screen.isFinishing());
		// ret 1 marks a successful log-in, ret 0 a refused one.
		assertEquals(1, login(PHONE, "newpass2").ret);
		assertEquals(0, login(PHONE, "oldpass1").ret);
	}

	@Test
	public void setAccountNameAndPasswordThenNameLogsIn() throws Exception {
		// A new resident logging in by SMS on the tabbed login screen is sent on to set an account
		Activity tabs = start(new Intent(), LoginResidentActivity.class);
		// The tabbed screen holds both an SMS tab and an account tab.
		type(tabs, R.id.phoneNumET, PHONE);
		tabs.findViewById(R.id.authCodeBtn).performClick();
		idleUntil(() -> "验证号码已发送".equals(ShadowToast.getTextOfLatestToast()));
		type(tabs, R.id.authCodeET, server.lastCode(PHONE));
		((View) tabs.findViewById(R.id.phoneNumET).getParent()).findViewById(R.id.confirmBtn).performClick();
		idleUntil(() -> tabs.isFinishing());

		// A new resident's log-in finishes the tab screen and starts the account setup screen.
		Activity screen = follow(tabs, SettingAccountActivity.class);
		type(screen, R.id.accountET, "zhang_san");
		type(screen, R.id.passwordET, "abc123");
		type(screen, R.id.confirmET, "abc123");
		screen.findViewById(R.id.menutop_right).performClick();
		idleUntil(() -> screen.isFinishing());
		// The account name is stored on the app's resident once the setup screen finishes.
		assertEquals("zhang_san", app.getResident().result.account);

		// Logs off so the name and password are then checked through a fresh account-tab log-in.
		app.logoffUser();
		Activity again = start(new Intent(), LoginResidentActivity.class);
		type(again, R.id.accountET, "zhang_san");
		type(again, R.id.passwordET, "abc123");
		((View) again.findViewById(R.id.accountET).getParent()).findViewById(R.id.confirmBtn).performClick();
		idleUntil(() -> again.isFinishing());
		assertEquals(PHONE, app.getResident().result.phoneNo);
	}

	@Test
	public void logoutFromSettingsLeavesNoUser() throws Exception {
		// Logs in without any screen, then opens the main tabs on the my tab.
		TestSupport.loginBySms(server, PHONE);
		ActivityController<MainTabActivity> mainTab = myTab();
		mainTab.get().findViewById(R.id.myCenter_setting).performClick();
		Activity settings = TestSupport.over(mainTab, () -> follow(mainTab.get(), SettingActivity.class));
		settings.findViewById(R.id.exitView).performClick();
		ShadowDialog.getLatestDialog().findViewById(R.id.dialog_submit).performClick();

		idleUntil(() -> settings.isFinishing());
		assertFalse(app.isUserLogin());
		// After log-out the user id reads as an empty string, not null.
		assertEquals("", app.getUserID());
		TestSupport.back(opened.get(opened.size() - 1), mainTab);
		idleUntil(() -> "未登录".equals(text(mainTab.get(), R.id.residentNameTV)));
	}

	@Test
	public void changePhoneBySmsFromMyProfileIsSaved() throws Exception {
		// Keeps the resident id, to show later that the phone moved within the same resident.
		String me = TestSupport.loginBySms(server, PHONE).result.residentId;
		String[][] profile = { { "nickname", "小明" }, { "name", "张晓明" }, { "birthday", "631152000000" },
				{ "areaId", "11" }, { "areaName", "和平里街道" }, { "communityId", "111" } };
		// Each profile field is set with its own modify call against the stub server.
		for (String[] field : profile) {
			call(YktHttp.residentModifyInfo(me, field[0], field[1]), CommonResult.class);
		}
		TestSupport.loginBySms(server, PHONE);
		Activity page = start(IntentFactory.getPersonalCenterActivity(), PersonalCenterActivity.class);
		page.findViewById(R.id.phoneNumEdit).performClick();
		// The profile page starts the phone screen for a result; the test builds that screen from
		// the same intent.
		Intent asked = shadowOf(page).getNextStartedActivityForResult().intent;
		Activity screen = start(new Intent(asked), UserModifyPhoneActivity.class);
		verifyPhone(screen, OTHER_PHONE);
		idleUntil(() -> screen.isFinishing());
		// Hands the phone screen's result back to the profile page, as Android would on return.
		shadowOf(page).receiveResult(asked, shadowOf(screen).getResultCode(), shadowOf(screen).getResultIntent());
		assertEquals(OTHER_PHONE, text(page, R.id.phoneNumTv));
		page.findViewById(R.id.saveBtn).performClick();

		idleUntil(() -> page.isFinishing());
		// An SMS log-in with the new phone reaches the same resident id, so the change was saved
		// on the server.
		assertEquals(me, TestSupport.loginBySms(server, OTHER_PHONE).result.residentId);
	}

	// ---- rules and error paths ----

	@Test
	public void passwordLoginChecksInputShowsTheServersMessageAndTakesAnIdCard() throws Exception {
		TestSupport.loginBySms(server, PHONE);
		// The ID number is stored with a lower-case x; the last step logs in with an upper-case X.
		call(YktHttp.residentModifyInfo(app.getUserID(), "idCard", "11010119900307002x"), CommonResult.class);
		givePassword(PHONE, "secret1");
		Activity login = start(IntentFactory.getUserLoginActivity(), UserLoginActivity.class);
		type(login, R.id.accountET_userName, "12345");
		type(login, R.id.accountET_passWord, "secret1");
		login.findViewById(R.id.accountBTN_submit).performClick();
		// This check runs before any request, so the toast is there without waiting: "12345" is
		// neither a phone nor an ID number.
		assertEquals("输入的不是手机号也不是身份证号", ShadowToast.getTextOfLatestToast());

		type(login, R.id.accountET_userName, PHONE);
		type(login, R.id.accountET_passWord, "wrong99");
		login.findViewById(R.id.accountBTN_submit).performClick();
		// The refusal text comes from the server reply, so the test waits for it.
		idleUntil(() -> "密码错误".equals(ShadowToast.getTextOfLatestToast()));
		assertFalse(login.isFinishing());
		assertFalse(app.isUserLogin());

		// Same number as stored above but with an upper-case X; the log-in still succeeds.
		type(login, R.id.accountET_userName, "11010119900307002X");
		type(login, R.id.accountET_passWord, "secret1");
		login.findViewById(R.id.accountBTN_submit).performClick();
		idleUntil(() -> login.isFinishing());
		assertEquals(PHONE, app.getResident().result.phoneNo);
	}

	@Test
	public void smsLoginWithWrongCodeStaysOpen() throws Exception {
		Activity screen = start(IntentFactory.getUserVerifyLoginActivity(), UserVerifyLoginActivity.class);
		requestCode(screen, PHONE);
		// Picks a code sure to differ from the one issued: if the real code is "000000" it types
		// "111111", otherwise "000000".
		String wrong = server.lastCode(PHONE).equals("000000") ? "111111" : "000000";
		type(screen, R.id.accountET_verifyCode, wrong);
		screen.findViewById(R.id.accountBTN_submit).performClick();

		idleUntil(() -> "验证码不正确".equals(ShadowToast.getTextOfLatestToast()));
		assertFalse(screen.isFinishing());
		assertFalse(app.isUserLogin());
	}

	@Test
	public void registeredPhoneCannotRegisterAgainAndProfileNeedsAValidIdCard() throws Exception {
		// The SMS log-in creates a resident for PHONE, so registering that phone must be refused.
		TestSupport.loginBySms(server, PHONE);
		app.logoffUser();
		Activity screen = start(IntentFactory.getUserRegisterActivity(), UserRegisterActivity.class);
		verifyPhone(screen, PHONE);
		idleUntil(() -> "手机号码已存在无法注册".equals(ShadowToast.getTextOfLatestToast()));
		// A refused phone never reaches the profile form, so its name field does not exist.
		assertNull(screen.findViewById(R.id.trueNameTv));

		Activity other = start(IntentFactory.getUserRegisterActivity(), UserRegisterActivity.class);
		verifyPhone(other, OTHER_PHONE);
		idleUntil(() -> other.findViewById(R.id.trueNameTv) != null);
		type(other, R.id.trueNameTv, "李四");
		// Differs from the number accepted in the register test only in its last check character,
		// so the screen refuses it before sending anything.
		type(other, R.id.idcardNumberTv, "110101199003070021");
		other.findViewById(R.id.accountBTN_submit).performClick();
		assertEquals("请设置有效的身份证号码", ShadowToast.getTextOfLatestToast());
		assertFalse(other.isFinishing());
	}

	@Test
	public void newPasswordMustBeTypedTwiceAlike() throws Exception {
		givePassword(PHONE, "oldpass1");
		Activity screen = start(IntentFactory.getUserFindPasswordActivity(), UserFindPasswordActivity.class);
		verifyPhone(screen, PHONE);
		idleUntil(() -> screen.findViewById(R.id.accountET_passWord_confirm) != null);
		type(screen, R.id.accountET_passWord, "newpass2");
		type(screen, R.id.accountET_passWord_confirm, "newpass3");
		screen.findViewById(R.id.accountBTN_submit).performClick();

		// The mismatch is caught on the screen, so nothing is sent and the old password still logs
		// in.
		assertEquals("两次密码不一致", ShadowToast.getTextOfLatestToast());
		assertEquals(1, login(PHONE, "oldpass1").ret);
	}

	@Test
	public void accountNameTakenByAnotherResidentIsRefused() throws Exception {
		TestSupport.loginBySms(server, OTHER_PHONE);
		// Gives the OTHER_PHONE resident the account name "zhang_san" directly through the API.
		call(YktHttp.residentModifyAccountPassword("zhang_san", app.getUserID(), HttpUtil.encodePassword("abc123")),
				CommonResult.class);
		TestSupport.loginBySms(server, PHONE);
		Activity screen = start(IntentFactory.getSettingAccountActivity(), SettingAccountActivity.class);
		type(screen, R.id.accountET, "zhang_san");
		type(screen, R.id.passwordET, "xyz789");
		type(screen, R.id.confirmET, "xyz789");
		screen.findViewById(R.id.menutop_right).performClick();

		idleUntil(() -> "该帐号已存在".equals(ShadowToast.getTextOfLatestToast()));
		assertFalse(screen.isFinishing());
		// The refused name never got the new password, so logging in with it fails.
		assertEquals(0, login("zhang_san", "xyz789").ret);
	}

	@Test
	public void phoneHeldByAnotherResidentCannotBeTaken() throws Exception {
		// Both residents must exist; the last log-in leaves PHONE's resident active in the app.
		TestSupport.loginBySms(server, OTHER_PHONE);
		TestSupport.loginBySms(server, PHONE);
		Activity screen = start(IntentFactory.getUserModifyPhoneActivity(), UserModifyPhoneActivity.class);
		verifyPhone(screen, OTHER_PHONE);

		idleUntil(() -> "手机号码已经被其他用户注册了".equals(ShadowToast.getTextOfLatestToast()));
		assertFalse(screen.isFinishing());
	}

	// ---- helpers ----

	private <T extends Activity> T start(Intent intent, Class<T> type) {
		// Returns the activity of a controller that open has already registered for tearDown.
		return open(intent, type).get();
	}

	private <T extends Activity> ActivityController<T> open(Intent intent, Class<T> type) {
		// setup() brings the activity up to a resumed, visible state; the controller is kept so
		// tearDown can destroy it.
		ActivityController<T> screen = Robolectric.buildActivity(type, intent).setup();
		opened.add(screen);
		return screen;
	}

	/** The main tabs, open on the my tab. */
	private ActivityController<MainTabActivity> myTab() {
		ActivityController<MainTabActivity> mainTab = open(IntentFactory.getMainTabActivity(), MainTabActivity.class);
		((ViewPager) mainTab.get().findViewById(R.id.common_viewPager)).setCurrentItem(3, false);
		return mainTab;
	}

	/** Opens the screen that the given one started, checking it asked for that screen. */
	private <T extends Activity> T follow(Activity from, Class<T> type) {
		Intent next = shadowOf(from).getNextStartedActivity();
		// Screens here are started by an action named after the target class in this package, so
		// the action is compared with that name.
		assertEquals("com.torrerix.resident.ui." + type.getSimpleName(), next.getAction());
		return start(next, type);
	}

	private static void type(Activity screen, int id, String text) {
		((EditText) screen.findViewById(id)).setText(text);
	}

	private static String text(Activity screen, int id) {
		return ((TextView) screen.findViewById(id)).getText().toString();
	}

	/** Types the phone on the verify step and asks for a code. */
	private void requestCode(Activity screen, String phone) throws Exception {
		type(screen, R.id.accountET_userName, phone);
		screen.findViewById(R.id.accountTV_verifyStatus).performClick();
		// Waits for the toast reporting the code was sent, so server.lastCode has a code for this
		// phone.
		idleUntil(() -> "验证号码已发送".equals(ShadowToast.getTextOfLatestToast()));
	}

	/** The whole verify step: phone, code, submit. */
	private void verifyPhone(Activity screen, String phone) throws Exception {
		requestCode(screen, phone);
		// Uses the code the stub recorded for this phone, so the step passes without a real SMS.
		type(screen, R.id.accountET_verifyCode, server.lastCode(phone));
		screen.findViewById(R.id.accountBTN_submit).performClick();
	}

	/** Opens the area picker the screen started, taps the named items in turn and hands back its result. */
	private void pick(Activity screen, String... names) throws Exception {
		// Consumes the picker request, so the next call sees the next one.
		Intent started = shadowOf(screen).getNextStartedActivityForResult().intent;
		Activity picker = start(new Intent(started), Common_AreaSelect_Activity.class);
		ListView list = (ListView) picker.findViewById(R.id.commonListView);
		for (String name : names) {
			// Items load asynchronously, and after each tap the list reloads with the next level,
			// so each name is awaited before its position is read.
			idleUntil(() -> position(list, name) >= 0);
			int at = position(list, name);
			list.performItemClick(null, at, at);
		}
		idleUntil(() -> picker.isFinishing());
		// Feeds the picker's result code and data back to the screen that asked for it.
		shadowOf(screen).receiveResult(started, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
	}

	/**
	 * Returns the adapter index of the first item with that area name, or -1 when none matches
	 * yet.
	 */
	private static int position(ListView list, String name) {
		for (int i = 0; i < list.getAdapter().getCount(); i++) {
			if (name.equals(((AreaResultBean) list.getAdapter().getItem(i)).getAreaName())) {
				return i;
			}
		}
		return -1;
	}

	/** Gives an existing or new resident a password through the app's own forgot-password calls; leaves the app logged out. */
	private void givePassword(String phone, String password) throws Exception {
		// The SMS log-in creates the resident if needed; the name is set so the my tab later has
		// one to show.
		call(YktHttp.residentModifyInfo(TestSupport.loginBySms(server, phone).result.residentId, "name", "李四"), CommonResult.class);
		app.logoffUser();
		// The verify-code request and its check use the same type argument "2" before the password
		// is set.
		call(YktHttp.residentGetVerifyCode(phone, "2"), CommonResult.class);
		call(YktHttp.residentVerifyVerifyCode(phone, server.lastCode(phone), "2"), CommonResult.class);
		call(YktHttp.residentSetPwd(phone, HttpUtil.encodePassword(password)), CommonResult.class);
	}

	private static ResidentLoginResult login(String account, String password) throws Exception {
		// The password is encoded with the app's own helper, as the log-in screen would send it.
		return (ResidentLoginResult) call(YktHttp.residentLogin(account, HttpUtil.encodePassword(password)),
				ResidentLoginResult.class);
	}

	private static Object call(JsonAsyncHttp http, Class<?> type) throws Exception {
		// Slot 0 holds the parsed result, which may be null; slot 1 is set when the callback runs,
		// so a null result still ends the wait.
		final Object[] reply = new Object[2];
		http.doHttp(type, new JsonHttpHandler() {
			@Override
			public void httpCallBack(Object resultObject, String resultString, int status) {
				reply[0] = resultObject;
				reply[1] = Boolean.TRUE;
			}
		});
		// The HTTP callback arrives asynchronously, so the method waits until it has fired.
		idleUntil(() -> reply[1] != null);
		return reply[0];
	}
}
