/*
 * Drives SettingActivity through its update check, cache clearing, share and about entries against
 * a stub API server that is started before each test and stopped after it. Each test builds the
 * settings screen from its factory intent and taps one entry. It then waits with
 * TestSupport.idleUntil for the dialog, toast, started intent or status text that entry should
 * produce. The update download runs DownLoadService by hand from the intent the screen recorded,
 * and the cache and download files are checked on Robolectric's file system.
 */
package com.torrerix.resident.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Environment;
import android.view.View;
import android.widget.TextView;

import com.torrerix.PublicKeys;
import com.torrerix.TestSupport;
import com.torrerix.config.IntentFactory;
import com.torrerix.dialog.Common_AppVersion_Dialog;
import com.torrerix.dialog.Common_Dialog_Submit;
import com.torrerix.resident.R;
import com.torrerix.stubapi.StubServer;
import com.torrerix.ui.AboutAppActivity;

import base.library.basetools.FileUtils;
import base.service.downloadservice.DownLoadService;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.RandomAccessFile;

/** Jobs P7–P10 in Settings: check for an update and download it, clear the cache, share, about. */
@RunWith(RobolectricTestRunner.class)
public class SettingTest {

	private final Application app = RuntimeEnvironment.getApplication();
	private StubServer server;

	@Before
	public void setUp() throws Exception {
		server = TestSupport.startServer();
	}

	@After
	public void tearDown() {
		server.stop();
	}

	@Test
	public void checkForUpdateOffersTheNewerVersionAndDownloadsIt() throws Exception {
		// The downloaded APK goes under the external storage directory, so storage is reported as
		// mounted before the settings screen starts.
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		PackageInfo installed = shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName());
		// Setting the installed version to code 0 and name "0.9" gives the check a newer version
		// to offer. The next test leaves the build's version in place and expects the "latest
		// version" toast instead.
		installed.versionCode = 0;
		installed.versionName = "0.9";
		SettingActivity page = Robolectric.buildActivity(SettingActivity.class, IntentFactory.getSettingActivity()).setup().get();
		page.findViewById(R.id.checkUpdate).performClick();
		TestSupport.idleUntil(() -> ShadowDialog.getLatestDialog() instanceof Common_AppVersion_Dialog);
		Dialog offer = ShadowDialog.getLatestDialog();
		assertEquals("更新说明:首个版本", text(offer.findViewById(R.id.dialog_textdes)));
		offer.findViewById(R.id.dialog_submit).performClick();

		// Robolectric records a started service without running it. So the test builds
		// DownLoadService from the intent that the dialog's submit button started, and drives it
		// through create and one start command with flags 0 and start id 1.
		Robolectric.buildService(DownLoadService.class, shadowOf(app).getNextStartedService()).create().startCommand(0, 1);
		TestSupport.idleUntil(() -> text(page.findViewById(R.id.checkUpdate_status)).equals("下载完成，准备安装"));
		File apk = new File(Environment.getExternalStorageDirectory(), PublicKeys.StoreExternal_Files + "/yktResident_1.0.apk");
		// Pins the file at exactly 65536 bytes instead of only checking that it exists.
		assertEquals(64 * 1024, apk.length());
	}

	@Test
	public void checkForUpdateAtTheLatestVersionSaysSo() throws Exception {
		SettingActivity page = Robolectric.buildActivity(SettingActivity.class, IntentFactory.getSettingActivity()).setup().get();
		page.findViewById(R.id.checkUpdate).performClick();
		TestSupport.idleUntil(() -> "已经是最新版本".equals(ShadowToast.getTextOfLatestToast()));
		assertFalse(ShadowDialog.getLatestDialog() instanceof Common_AppVersion_Dialog);
	}

	@Test
	public void clearCacheShowsItsSizeAndDeletesTheFiles() throws Exception {
		// The two files add up to 1,048,576 + 524,288 = 1,572,864 bytes, which is 1.5 × 1,048,576,
		// so the confirm dialog's title must contain "1.50 M".
		File json = file(PublicKeys.StoreContext_Files, "news.json", 1024 * 1024);
		File photo = file(PublicKeys.StoreContext_CompressCache, "photo.jpg", 512 * 1024);
		SettingActivity page = Robolectric.buildActivity(SettingActivity.class, IntentFactory.getSettingActivity()).setup().get();
		page.findViewById(R.id.clearCashView).performClick();
		TestSupport.idleUntil(() -> ShadowDialog.getLatestDialog() instanceof Common_Dialog_Submit);
		Dialog ask = ShadowDialog.getLatestDialog();
		assertTrue(text(ask.findViewById(R.id.dialog_title)), text(ask.findViewById(R.id.dialog_title)).contains("1.50 M"));
		ask.findViewById(R.id.dialog_submit).performClick();
		TestSupport.idleUntil(() -> "缓存已清除".equals(ShadowToast.getTextOfLatestToast()));
		assertFalse(json.exists() || photo.exists());
	}

	@Test
	public void shareTheAppOffersTheShareLinkToOtherApps() throws Exception {
		SettingActivity page = Robolectric.buildActivity(SettingActivity.class, IntentFactory.getSettingActivity()).setup().get();
		page.findViewById(R.id.shareView).performClick();
		// The chooser is read without waiting, so the share tap must start it synchronously. The
		// text checked is in the intent the chooser carries as EXTRA_INTENT.
		Intent chooser = shadowOf(page).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).contains("http://www.share-host.example/soft/share2.html"));
	}

	@Test
	public void aboutShowsTheInstalledVersion() throws Exception {
		SettingActivity page = Robolectric.buildActivity(SettingActivity.class, IntentFactory.getSettingActivity()).setup().get();
		page.findViewById(R.id.aboutView).performClick();
		Intent about = shadowOf(page).getNextStartedActivity();
		AboutAppActivity screen = Robolectric.buildActivity(AboutAppActivity.class, about).setup().get();
		// This test leaves the package info as built, so the about screen must end with the
		// build's version name, " 1.0".
		assertTrue(text(screen.findViewById(R.id.versionTV)).endsWith(" 1.0"));
	}

	/** A file of that size in one of the app's cache folders, as earlier use leaves there. */
	private File file(String folder, String name, int size) throws Exception {
		File file = new File(FileUtils.getPathContext(app, folder), name);
		file.getParentFile().mkdirs();
		// setLength gives the file exactly size bytes without writing any content, which is enough
		// for the cache-size sum.
		RandomAccessFile out = new RandomAccessFile(file, "rw");
		out.setLength(size);
		out.close();
		return file;
	}

	private static String text(View view) {
		return ((TextView) view).getText().toString();
	}
}
