package com.torrerix.resident.ui;

import static com.torrerix.TestSupport.call;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.TextView;

import base.library.basetools.TimeUtils;

import com.torrerix.TestSupport;
import com.torrerix.YktHttp;
import com.torrerix.common.CommonResult;
import com.torrerix.common.community.HomePageService;
import com.torrerix.common.resident.AddFamilyMemberResult;
import com.torrerix.common.resigter.LoginResidentBean;
import com.torrerix.common.resigter.ResidentLoginResult;
import com.torrerix.common.service.AddOrderResult;
import com.torrerix.config.ConfigApplication;
import com.torrerix.config.IntentFactory;
import com.torrerix.resident.R;
import com.torrerix.stubapi.StubServer;


import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

/** What the community-service tests share: a resident with a profile, API calls, screens and results. */
final class ServiceScreens {
	private static final Map<Activity, Object[]> starters = new HashMap<Activity, Object[]>();

	private ServiceScreens() {
	}


	/** Logs in a resident of 和平里一社区 with name, sex, birthday and house number set. */
	static ResidentLoginResult resident(StubServer server, String phone, String name) throws Exception {
		String id = TestSupport.loginBySms(server, phone).result.residentId;
		call(YktHttp.residentModifyInfo(id, "name", name), CommonResult.class);
		call(YktHttp.residentModifyInfo(id, "sex", "1"), CommonResult.class);
		call(YktHttp.residentModifyInfo(id, "birthday", "315504000000"), CommonResult.class);
		call(YktHttp.residentModifyInfo(id, "houseNum", "3号楼201"), CommonResult.class);
		call(YktHttp.residentModifyArea(id, "111", "和平里一社区"), CommonResult.class);
		return TestSupport.loginBySms(server, phone);
	}

	/** Adds a family member born that many days ago; returns its id. */
	static String member(String userId, String name, int daysOld) throws Exception {
		HashMap<String, String> map = new HashMap<String, String>();
		map.put("userId", userId);
		map.put("name", name);
		map.put("sex", "0");
		map.put("relation", "女儿");
		map.put("birthday", String.valueOf(System.currentTimeMillis() - daysOld * 86400000L));
		map.put("areaId", "111");
		map.put("areaName", "和平里一社区");
		return call(YktHttp.residentAddFamilyMember(map), AddFamilyMemberResult.class).residentId;
	}

	/** An order of that resident's for today, as the booking screens send it; the reply. */
	static AddOrderResult book(String userId, String serviceId, String doctorId, String time, String contentIds) throws Exception {
		HashMap<String, String> order = new HashMap<String, String>();
		order.put("userId", userId);
		order.put("serviceObject", userId);
		order.put("serviceId", serviceId);
		order.put("doctorId", doctorId);
		order.put("reserveDate", TimeUtils.DATE_FORMAT_DATE.format(new Date()));
		order.put("reserveTime", time);
		order.put("contentIds", contentIds);
		return call(YktHttp.orderAddOrderInfo(order), AddOrderResult.class);
	}

	/**
	 * Moves the logged-in resident to 和平里一社区 and taps the service tile with that title on its
	 * centre page; the screen it opens.
	 */
	static <T extends Activity> T tile(StubServer server, String title) throws Exception {
		LoginResidentBean me = ConfigApplication.getApplication().getResident().result;
		call(YktHttp.residentModifyArea(me.residentId, "111", "和平里一社区"), CommonResult.class);
		TestSupport.loginBySms(server, me.phoneNo);
		AreaSiteInfoActivity centre = start(AreaSiteInfoActivity.class, IntentFactory.getAreaSiteInfoActivity().putExtra("tag_text", "111"));
		GridView grid = (GridView) centre.findViewById(R.id.serviceList);
		int[] at = { -1 };
		TestSupport.idleUntil(() -> {
			for (int i = 0; i < grid.getCount(); i++) {
				at[0] = title.equals(((HomePageService) grid.getItemAtPosition(i)).headlines) ? i : at[0];
			}
			return at[0] >= 0;
		});
		grid.performItemClick(grid.getChildAt(at[0] - grid.getFirstVisiblePosition()), at[0], 0);
		return next(centre);
	}

	/** The screen the given one started last, built as Android would from its intent. */
	@SuppressWarnings("unchecked")
	static <T extends Activity> T next(Activity from) throws Exception {
		TestSupport.idleUntil(() -> shadowOf(from).peekNextStartedActivityForResult() != null);
		ShadowActivity.IntentForResult started = shadowOf(from).getNextStartedActivityForResult();
		String name = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(started.intent, 0).activityInfo.name;
		T screen = (T) Robolectric.buildActivity(Class.forName(name).asSubclass(Activity.class), new Intent(started.intent)).setup().get();
		starters.put(screen, new Object[] { from, started.requestCode });
		return screen;
	}

	/** Hands the result a finished screen set back to the screen that started it. */
	static void back(Activity screen) {
		Object[] starter = starters.get(screen);
		shadowOf((Activity) starter[0]).callOnActivityResult((Integer) starter[1], shadowOf(screen).getResultCode(), shadowOf(screen).getResultIntent());
	}

	/** The screen built and shown as Android starts it for that intent. */
	static <T extends Activity> T start(Class<T> type, Intent intent) {
		return Robolectric.buildActivity(type, intent).setup().get();
	}

	static void type(Activity screen, int id, String text) {
		((android.widget.EditText) screen.findViewById(id)).setText(text);
	}

	static void click(Activity screen, int id) {
		screen.findViewById(id).performClick();
	}

	/** An activity's window, or the view itself. */
	static View root(Object screen) {
		return screen instanceof Activity ? ((Activity) screen).getWindow().getDecorView() : (View) screen;
	}

	static String text(Object screen, int id) {
		return ((TextView) root(screen).findViewById(id)).getText().toString();
	}

	/** Waits until the texts of the shown views with that id are the expected ones, else fails showing them. */
	static void assertTexts(Object screen, int id, String... texts) throws Exception {
		assertTexts(screen, id, false, java.util.Arrays.asList(texts));
	}

	/** As above; sorted: the texts in any order, against expected texts in sorted order. */
	static void assertTexts(Object screen, int id, boolean sorted, List<String> expected) throws Exception {
		List<String> shown = new ArrayList<String>();
		try {
			TestSupport.idleUntil(() -> {
				shown.clear();
				for (View view : views(root(screen), id, new ArrayList<View>())) {
					shown.add(((TextView) view).getText().toString());
				}
				if (sorted) {
					java.util.Collections.sort(shown);
				}
				return shown.equals(expected);
			});
		} catch (AssertionError e) {
			org.junit.Assert.assertEquals(expected, shown);
		}
	}

	/** The n-th shown view with that id (e.g. a button in the n-th row), once there is one. */
	static View nth(Object screen, int id, int n) throws Exception {
		List<View> views = new ArrayList<View>();
		TestSupport.idleUntil(() -> {
			views.clear();
			return views(root(screen), id, views).size() > n;
		});
		return views.get(n);
	}

	private static List<View> views(View view, int id, List<View> found) {
		if (view.getId() == id && view.isShown()) {
			found.add(view);
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				views(((ViewGroup) view).getChildAt(i), id, found);
			}
		}
		return found;
	}
}
