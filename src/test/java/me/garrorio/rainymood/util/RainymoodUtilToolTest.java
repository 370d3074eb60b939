package me.garrorio.rainymood.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Environment;
import android.telephony.TelephonyManager;
import android.webkit.WebView;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;

import me.garrorio.rainymood.TestServer;
import me.garrorio.rainymood.adapter.api.APIAdapter;
import me.garrorio.rainymood.controller.service.UpdateService;
import me.garrorio.rainymood.model.PlatformInfo;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

/**
 * The static helpers that apps call directly
 */
@RunWith(RobolectricTestRunner.class)
public class RainymoodUtilToolTest {

	private static final long HOUR = 3600 * 1000L;

	private TestServer server;
	private Application app;
	private TimeZone timeZone;

	@Before
	public void setUp() throws Exception {
		server = new TestServer();
		app = RuntimeEnvironment.getApplication();
		timeZone = TimeZone.getDefault();
		// noon here, so that an earlier hour of the same day exists
		int hour = Calendar.getInstance(TimeZone.getTimeZone("UTC")).get(Calendar.HOUR_OF_DAY);
		// For example, a UTC hour of 15 gives "GMT-3", so local time is 12:xx; UTC hours 0 to 23
		// map to GMT+12 through GMT-11.
		TimeZone.setDefault(TimeZone.getTimeZone(String.format("GMT%+d", 12 - hour)));
	}

	@After
	public void tearDown() {
		// setDefault changes the zone for the whole JVM, so it has to be restored for later tests.
		TimeZone.setDefault(timeZone);
		server.stop();
	}

	@Test
	public void getPlatformInfoNamesTheAdapterClasses() throws Exception {
		// An unknown id such as -1 gives type 0 and empty adapter names rather than null.
		PlatformInfo api = RainymoodUtilTool.getPlatformInfo(66);
		assertEquals(1, api.bannerType);
		assertEquals(APIAdapter.class, Class.forName(api.bannerApiAdapter));
		assertEquals(3, RainymoodUtilTool.getPlatformInfo(82).interstitialType);
		assertEquals("me.garrorio.rainymood.adp.a2.RainymoodItlAdapter", RainymoodUtilTool.getPlatformInfo(2000).interstitialApiAdapter);
		PlatformInfo unknown = RainymoodUtilTool.getPlatformInfo(-1);
		assertEquals(0, unknown.bannerType);
		assertEquals("", unknown.bannerSdkAdapter);
	}

	@Test
	public void checkMarkFromPreferences() {
		String markName = markName("p");
		// The first call finds no mark and stores one; a second call in the same hour gives 0.
		assertEquals(1, RainymoodUtilTool.checkMark(app, "p"));
		assertEquals(0, RainymoodUtilTool.checkMark(app, "p"));
		// An earlier hour of the same day gives 3, while a mark from an earlier day gives 2.
		setPreferencesMark(markName, -HOUR);
		assertEquals(3, RainymoodUtilTool.checkMark(app, "p"));
		setPreferencesMark(markName, -24 * HOUR);
		assertEquals(2, RainymoodUtilTool.checkMark(app, "p"));
		// A mark in the future counts like no mark and is rewritten with the current hour.
		setPreferencesMark(markName, 24 * HOUR);
		assertEquals(1, RainymoodUtilTool.checkMark(app, "p"));
		assertEquals(markName + "Delimiter" + stamp(0), preferences(markName).getString("mark", ""));
	}

	@Test
	public void checkMarkFromTheExternalStorageMark() {
		// With storage mounted, the mark directory under external storage also takes part.
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		String markName = markName("s");
		File markDir = new File(Environment.getExternalStorageDirectory(), "MOGO_AUDIANCE/" + markName);
		assertEquals(1, RainymoodUtilTool.checkMark(app, "s"));
		assertEquals(1, markDir.list().length);
		setFileMark(markDir, markName, -HOUR);
		assertEquals(3, RainymoodUtilTool.checkMark(app, "s"));
		assertEquals(markName + "Delimiter" + stamp(0), markDir.list()[0]);
		setFileMark(markDir, markName, -24 * HOUR);
		assertEquals(2, RainymoodUtilTool.checkMark(app, "s"));
		// A file mark from this hour gives 0, and checkMark copies it into the preferences.
		setFileMark(markDir, markName, 0);
		assertEquals(0, RainymoodUtilTool.checkMark(app, "s"));
		assertEquals(markName + "Delimiter" + stamp(0), preferences(markName).getString("mark", ""));
	}

	@Test
	public void digests() {
		assertEquals("900150983cd24fb0d6963f7d28e17f72", RainymoodUtilTool.md5Hex("abc"));
		assertEquals("900150983cd24fb0d6963f7d28e17f72", RainymoodUtilTool.convertToHex("abc"));
		assertEquals("00000000000000000000000000000000", RainymoodUtilTool.convertToHex("000000000000000"));
		assertEquals("", RainymoodUtilTool.convertToHex(""));
		// encrypt differs from the plain MD5 of the same input.
		assertEquals("8990c983ea56d4295181e4b563f0b4b6", RainymoodUtilTool.encrypt("abc"));
	}

	@Test
	public void startUpdateServiceDownloadsAndReportsWhenTheServiceIsDeclared() throws Exception {
		server.answers.put("/app.apk", "apk body");
		server.answers.put("/track", "");
		RainymoodUtilTool.startUpdateService(1, "http://download.test/app.apk", "Game", app, "com.game",
				"http://track.test/track?i", "http://track.test/track?r", "http://track.test/track?d", null);
		Intent started = shadowOf(app).getNextStartedService();
		assertEquals("com.game", started.getStringExtra("pkg"));
		UpdateService service = Robolectric.buildService(UpdateService.class, started).create().get();
		// buildService only creates the service, so the start command is delivered by hand.
		service.onStartCommand(started, 0, 1);
		// "/track?i" is the last request sent, so after it the download and the other reports are
		// done.
		server.await("/track?i");
		assertEquals(Arrays.asList("/track?d", "/app.apk?null", "/track?r", "/track?i"), server.requests);
		File apk = new File(service.getExternalFilesDir(null), "com.game.apk");
		// 8 is the length of "apk body".
		assertEquals(8, apk.length());
		assertEquals("application/vnd.android.package-archive", shadowOf(service).getNextStartedActivity().getType());
	}

	@Test
	public void startUpdateServiceOpensTheLinkWithoutTheServiceAndToastsAnEmptyLink() throws Exception {
		// An empty link only shows a toast and starts nothing.
		RainymoodUtilTool.startUpdateService(0, "", "Game", app, null, null, null, null, null);
		assertEquals("\"Game\"下载地址存在异常", ShadowToast.getTextOfLatestToast());
		// Without the declared service, the link opens in a viewer instead of being downloaded.
		shadowOf(app.getPackageManager()).removeService(new ComponentName(app, UpdateService.class));
		RainymoodUtilTool.startUpdateService(0, "http://download.test/page", "Game", app, null, null, null, null,
				Arrays.asList("http://track.test/t1"));
		Intent opened = shadowOf(app).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, opened.getAction());
		assertEquals("http://download.test/page", opened.getDataString());
		server.await("/t1");
		assertNull(shadowOf(app).getNextStartedService());
	}

	@Test
	public void checkBaiduSdkVersionWarnsAndShowsTheDialogOnAnEmulator() {
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		RainymoodUtilTool.checkBaiduSdkVersion(activity);
		assertTrue(ShadowLog.getLogsForTag("AdsMOGO SDK").size() >= 6);
		// On a device that is not an emulator, only log lines appear and no dialog.
		assertNull(ShadowAlertDialog.getLatestAlertDialog());
		assertFalse(RainymoodUtilTool.isEmulator(activity));
		shadowOf((TelephonyManager) activity.getSystemService(Context.TELEPHONY_SERVICE)).setDeviceId("000000000000000");
		assertTrue(RainymoodUtilTool.isEmulator(activity));
		RainymoodUtilTool.checkBaiduSdkVersion(activity);
		assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());
	}

	@Test
	public void smallHelpers() {
		WebView webView = new WebView(app);
		webView.getSettings().setDisplayZoomControls(true);
		RainymoodUtilTool.disableZoomControls(webView.getSettings(), webView);
		assertFalse(webView.getSettings().getDisplayZoomControls());
		assertNull(RainymoodUtilTool.openAssetStream(app, "missing.png"));
		assertTrue(RainymoodUtilTool.isRtsResponse("{\"rts\":1}"));
		assertFalse(RainymoodUtilTool.isRtsResponse("{\"a\":1}"));
		assertFalse(RainymoodUtilTool.isRtsResponse("rts"));
		// This needs the built apk at target/rainymood.apk, and a missing file gives null.
		assertEquals("me.garrorio.rainymood", RainymoodUtilTool.getApkPackageName(app, "target/rainymood.apk"));
		assertNull(RainymoodUtilTool.getApkPackageName(app, "target/missing.apk"));
	}

	private String markName(String flag) {
		return GetUserInfo.getPackageName(app) + flag + GetUserInfo.getIDByMAC(app).replaceAll(":", "");
	}

	private SharedPreferences preferences(String markName) {
		return app.getSharedPreferences(markName, Context.MODE_PRIVATE);
	}

	/**
	 * Marks have hour resolution (yyMMddHH) in the zone set in setUp, so offsets under an hour may
	 * give the same stamp.
	 */
	private static String stamp(long offset) {
		return new SimpleDateFormat("yyMMddHH").format(new Date(System.currentTimeMillis() + offset));
	}

	private void setPreferencesMark(String markName, long offset) {
		preferences(markName).edit().putString("mark", markName + "Delimiter" + stamp(offset)).commit();
	}

	/**
	 * Clears the preferences and the directory, so the one directory created here is the only
	 * mark.
	 */
	private void setFileMark(File markDir, String markName, long offset) {
		preferences(markName).edit().clear().commit();
		for (File file : markDir.listFiles()) {
			file.delete();
		}
		assertTrue(new File(markDir, markName + "Delimiter" + stamp(offset)).mkdir());
	}
}
