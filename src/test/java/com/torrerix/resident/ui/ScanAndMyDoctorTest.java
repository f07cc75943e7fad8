/*
 * Drives the QR scanner, the resident info screen and the my-family-doctor screen under
 * Robolectric against a stub server. Each test starts the server in setUp and stops it in
 * tearDown. setUp fills in a second resident's profile before the main login, so the scan and info
 * tests have a stored neighbour to look up. The scan helper feeds a synthetic camera frame to the
 * scanner, waits for it to finish, and hands it back so a test can check which screen it started
 * or which toast it showed.
 */
package com.torrerix.resident.ui;

import static com.torrerix.TestSupport.call;
import static com.torrerix.resident.ui.SignScreens.next;
import static com.torrerix.resident.ui.SignScreens.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import base.library.baseioc.iocutil.BaseUtil;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.torrerix.TestSupport;
import com.torrerix.YktHttp;
import com.torrerix.common.CommonResult;
import com.torrerix.common.areasite.DoctorListBean;
import com.torrerix.config.IntentFactory;
import com.torrerix.resident.R;
import com.torrerix.stubapi.StubServer;

import java.util.Arrays;
import java.util.HashMap;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowSurfaceView;
import org.robolectric.shadows.ShadowToast;

/** Jobs S4–S6: scan a QR code, a resident's info from a code, my family doctor. */
@RunWith(RobolectricTestRunner.class)
public class ScanAndMyDoctorTest {

	private StubServer server;
	private String neighbour;

	@Before
	public void setUp() throws Exception {
		// A fresh server per test, so profiles and orders stored by one test never reach another.
		server = TestSupport.startServer();
		neighbour = TestSupport.loginBySms(server, "13800001322").result.residentId;
		call(YktHttp.residentModifyInfo(neighbour, "name", "王芳"), CommonResult.class);
		call(YktHttp.residentModifyInfo(neighbour, "houseNum", "5号楼301"), CommonResult.class);
		// This login comes last, so the screens run as this account while the neighbour's id stays
		// available for lookups.
		TestSupport.loginBySms(server, "13800001321");
	}

	@After
	public void tearDown() {
		server.stop();
	}

	@Test
	public void scanDoctorCodeOpensDoctorDetail() throws Exception {
		Activity scan = scan("{\"userId\":\"502\",\"type\":\"1\"}");
		Activity detail = next(scan);
		// The default of -1 tells a missing extra apart from 0. A scanned doctor opens the detail
		// screen with type 0, while the my-doctor screen uses 4.
		assertEquals(0, detail.getIntent().getIntExtra("DOCTOR_DETAIL_TYPE_KEY", -1));
		TestSupport.idleUntil(() -> text(detail, R.id.nameTv).equals("李秀兰"));
	}

	@Test
	public void scanResidentOrWebCodeOpensItsScreen() throws Exception {
		Intent resident = shadowOf(scan("{\"userId\":\"" + neighbour + "\",\"type\":\"0\"}")).getNextStartedActivity();
		assertEquals(IntentFactory.getResidentDetailInfoActivity().getAction(), resident.getAction());
		assertEquals(neighbour, resident.getStringExtra("RESIDENT_ID_KEY"));

		Intent web = shadowOf(scan("http://files.example/qyys/mfwz.html")).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, web.getAction());
		assertEquals("http://files.example/qyys/mfwz.html", web.getDataString());

		Activity other = scan("{\"userId\":\"1\",\"type\":\"5\"}");
		// Type 5 matches neither the resident code (0) nor the doctor code (1), so the scanner
		// only toasts and starts nothing.
		assertEquals("信息获取异常", ShadowToast.getTextOfLatestToast());
		assertEquals(null, shadowOf(other).getNextStartedActivity());

		// a code of plain text is refused the same way, and the scanner closes
		Activity text = scan("挂号请到一楼");
		// Toasts add up within one test, so 2 means the type-5 refusal plus this plain-text
		// refusal.
		assertEquals(2, ShadowToast.shownToastCount());
		assertEquals(null, shadowOf(text).getNextStartedActivity());
		assertTrue(text.isFinishing());
	}

	@Test
	public void residentInfoFromQrCode() throws Exception {
		HashMap<String, String> order = new HashMap<String, String>();
		for (String[] field : new String[][] { { "userId", neighbour }, { "serviceObject", neighbour }, { "serviceId", "802" },
				{ "doctorId", "501" }, { "reserveDate", "2030-01-07" }, { "reserveTime", "08:00-10:00" } }) {
			order.put(field[0], field[1]);
		}
		// The neighbour gets a booked service (802), which the info screen is expected to list
		// under serviceTv.
		call(YktHttp.orderAddOrderInfo(order), CommonResult.class);
		Intent intent = IntentFactory.getResidentDetailInfoActivity().putExtra("RESIDENT_ID_KEY", neighbour);
		Activity info = Robolectric.buildActivity(ResidentDetailInfoActivity.class, intent).setup().get();
		TestSupport.idleUntil(() -> text(info, R.id.nameTv).equals("王芳"));
		assertEquals("13800001322", text(info, R.id.phoneNumTv));
		assertEquals("5号楼301", text(info, R.id.houseNumTv));
		TestSupport.idleUntil(() -> text(info, R.id.serviceTv).equals("老年人健康体检"));
	}

	@Test
	public void myFamilyDoctorCallsAsksAndOpensPushes() throws Exception {
		DoctorListBean doctor = new DoctorListBean();
		doctor.userId = "501";
		doctor.name = "王建国";
		doctor.departName = "全科";
		doctor.title = "主治医师";
		doctor.linkPhone = "010-64210501";
		Intent intent = IntentFactory.getMyFamilyDoctorActivity();
		// The doctor travels as a serialized extra, not as an id, so the screen needs no server
		// call to fill its labels.
		BaseUtil.serializablePut(intent, doctor);
		Activity mine = Robolectric.buildActivity(MyFamilyDoctorActivity.class, intent).setup().get();
		assertEquals("王建国", text(mine, R.id.doctorName));
		// The department and the title are joined with two spaces.
		assertEquals("全科  主治医师", text(mine, R.id.doctorDepart));

		mine.findViewById(R.id.callBtn).performClick();
		Intent call = shadowOf(mine).getNextStartedActivity();
		assertEquals(Arrays.asList(Intent.ACTION_CALL, "tel:010-64210501"), Arrays.asList(call.getAction(), call.getDataString()));
		mine.findViewById(R.id.inqureDoctor).performClick();
		assertEquals("501", shadowOf(mine).getNextStartedActivity().getStringExtra("ASK_DOCTOR_ID_KEY"));
		mine.findViewById(R.id.DoctorPush).performClick();
		assertEquals(IntentFactory.getDoctorPushActivity().getAction(), shadowOf(mine).getNextStartedActivity().getAction());
		mine.findViewById(R.id.doctorInfo).performClick();
		assertEquals(4, shadowOf(mine).getNextStartedActivity().getIntExtra("DOCTOR_DETAIL_TYPE_KEY", -1));

		// Writing into the same intent again replaces the earlier doctor extra, so the second
		// screen gets an empty phone.
		doctor.linkPhone = "";
		BaseUtil.serializablePut(intent, doctor);
		Activity noPhone = Robolectric.buildActivity(MyFamilyDoctorActivity.class, intent).setup().get();
		noPhone.findViewById(R.id.callBtn).performClick();
		assertEquals("获取医生电话失败", ShadowToast.getTextOfLatestToast());
	}

	/**
	 * Opens the scanner, lets its preview surface appear and has the camera hand it one preview
	 * frame (640x480, the camera's preview size, YUV420SP) showing the QR code of that text; returns
	 * the scanner once it has closed.
	 */
	private static Activity scan(String code) throws Exception {
		ZxingActivity scan = Robolectric.buildActivity(ZxingActivity.class, IntentFactory.getZxingActivity()).setup().get();
		// The preview is a SurfaceView from the scanner library's own resources, whose fake holder
		// keeps the registered callbacks.
		ShadowSurfaceView.FakeSurfaceHolder holder = shadowOf((SurfaceView) scan.findViewById(com.cylaza.R.id.preview_view)).getFakeSurfaceHolder();
		// Calling surfaceCreated by hand is what a real surface would trigger. The test assumes
		// the scanner is set up to accept frames once its callbacks have run.
		for (SurfaceHolder.Callback callback : holder.getCallbacks()) {
			callback.surfaceCreated(holder);
		}
		BitMatrix qr = new QRCodeWriter().encode(code, BarcodeFormat.QR_CODE, 400, 400);
		// An NV21-style buffer: 640*480 = 307200 luma bytes followed by 153600 interleaved chroma
		// bytes.
		byte[] frame = new byte[640 * 480 * 3 / 2];
		// 128 is neutral chroma. The loop below then overwrites only the luma bytes.
		Arrays.fill(frame, (byte) 128);
		for (int y = 0; y < 480; y++) {
			for (int x = 0; x < 640; x++) {
				// The 400x400 code sits centred, at (640-400)/2 = 120 across and (480-400)/2 = 40
				// down, so frame pixel (120,40) reads qr(0,0). Every pixel outside that square is
				// white.
				boolean dark = x >= 120 && x < 520 && y >= 40 && y < 440 && qr.get(x - 120, y - 40);
				frame[y * 640 + x] = dark ? 0 : (byte) 255;
			}
		}
		scan.onPreviewFrame(frame, null);
		// The scanner finishes after handling a code, whether it opened a screen or refused the
		// code.
		TestSupport.idleUntil(scan::isFinishing);
		return scan;
	}
}
