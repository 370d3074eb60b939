package me.garrorio.rainymood.av;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;

import java.util.Locale;

import me.garrorio.rainymood.TestServer;
import me.garrorio.rainymood.adp.RainymoodBannerCustomEventPlatformAdapter;
import me.garrorio.rainymood.adp.RainymoodCustomEventPlatformEnum;
import me.garrorio.rainymood.adp.RainymoodInterstitialCustomEventPlatformAdapter;
import me.garrorio.rainymood.itl.RainymoodConfigInterface;
import me.garrorio.rainymood.model.obj.Ration;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The ad slot as an app creates it, with the core that mediates its rations
 */
@RunWith(RobolectricTestRunner.class)
public class RainymoodLayoutTest {

	private static final String AD = "{\"sid\":\"s1\",\"ad_text\":\"Rain & sun\",\"link_url\":\"http://landing.test/page\"}";
	private static final String APPIDS = "\"key\":{\"APPID-1\":\"a1\",\"APPID-2\":\"a2\"}";

	private TestServer server;
	private Activity activity;

	@Before
	public void setUp() throws Exception {
		server = new TestServer();
		// Reports only need to arrive, so they get 200 with no body.
		server.answers.put("/Count.mh", "");
		server.answers.put("/Event.mh", "");
		activity = Robolectric.buildActivity(Activity.class).setup().get();
		// The library creates the adapters, so the tests read their effects through static fields.
		CustomBanner.appIds = "";
		CustomInterstitial.created = 0;
		CustomInterstitial.cleared = 0;
	}

	@After
	public void tearDown() {
		server.stop();
	}

	@Test
	public void apiBannerTriesTheNextRationAfterAnEmptyAdAndShowsTheAd() throws Exception {
		RainymoodLayout layout = showApiBanner();
		String html = shadowOf((WebView) layout.getChildAt(0)).getLastLoadDataWithBaseURL().data;
		// The ad text is escaped: "&" appears as "&amp;".
		assertTrue(html, html.contains("<a href=\"http://landing.test/page\">Rain &amp; sun</a>"));
		// Request 0 is the config. The first ration's ad request gets an empty body and the core
		// moves on to the second ration.
		assertTrue(server.requests.get(1).startsWith("/ad.mh?appid=empty&width=320&height=50&"));
		assertTrue(server.requests.get(2).startsWith("/ad.mh?appid=good&"));
	}

	@Test
	public void apiBannerClickOpensTheLandingPageAndReportsWhenItHasFinished() throws Exception {
		RainymoodLayout layout = showApiBanner();
		WebView banner = (WebView) layout.getChildAt(0);
		// true means the banner handles the link and opens RainymoodWebView instead of loading it
		// in place.
		assertTrue(shadowOf(banner).getWebViewClient().shouldOverrideUrlLoading(banner, "http://landing.test/page"));
		Intent intent = shadowOf(activity).getNextStartedActivity();
		assertEquals(RainymoodWebView.class.getName(), intent.getComponent().getClassName());
		RainymoodWebView page = Robolectric.buildActivity(RainymoodWebView.class, intent).setup().get();
		WebView pageView = (WebView) ((ViewGroup) page.findViewById(android.R.id.content)).getChildAt(0);
		assertEquals("http://landing.test/page", shadowOf(pageView).getLastLoadedUrl());
		// The click is reported only after the landing page has finished: as an Event with the
		// ration's key and session id, and as a Count for platform 66.
		shadowOf(pageView).getWebViewClient().onPageFinished(pageView, "http://landing.test/page");
		server.await("/Event.mh?type=2&appid=good&sessionid=s1");
		server.await("/Count.mh?type=2&appid=app&platform=66");
	}

	@Test
	public void customBannerReadsItsKeyShowsCountsAndFailsOnTimeout() throws Exception {
		RainymoodLayout.setCustomEventPlatformAdapterClass(RainymoodCustomEventPlatformEnum.RainymoodCustomEventPlatform_1, CustomBanner.class);
		// Both rations carry the same keys. The "silent" one only starts its timer, so the core
		// fails it and moves on to "shows".
		server.answers.put("/Config.mh", "{\"rations\":[{\"type\":81,\"name\":\"silent\"," + APPIDS + "},{\"type\":81,\"name\":\"shows\"," + APPIDS + "}]}");
		RainymoodLayout layout = new RainymoodLayout(activity, "app", 2);
		// type=1 counts a show and type=2 a click.
		server.await("/Count.mh?type=1&appid=app&platform=81");
		// Each of the two rations appends "a1a2", so the keys are read once per ration.
		assertEquals("a1a2a1a2", CustomBanner.appIds);
		assertTrue(layout.getChildAt(0) instanceof FrameLayout);
		// A touch anywhere on the layout counts as a click.
		layout.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, 1, 0));
		server.await("/Count.mh?type=2&appid=app&platform=81");
	}

	@Test
	public void customInterstitialShowsCountsAndLoadsTheNextOneAfterItsClose() throws Exception {
		RainymoodLayout.setCustomEventPlatformAdapterClass(RainymoodCustomEventPlatformEnum.RainymoodCustomEventPlatform_2, CustomInterstitial.class);
		server.answers.put("/Config.mh", TestServer.config("1", 82));
		RainymoodLayout layout = new RainymoodLayout(activity, "app", 8);
		server.await("/Config.mh");
		// Lets the config and the first load finish before the show.
		TestServer.drain(layout.getScheduler());
		layout.showInterstitialAd();
		server.await("/Count.mh?type=1&appid=app&platform=82");
		server.await("/Count.mh?type=2&appid=app&platform=82");
		TestServer.drain(layout.getScheduler());
		// After the close the shown adapter is cleared once, and a new one is created for the next
		// load, which makes two creations.
		assertEquals(1, CustomInterstitial.cleared);
		assertEquals(2, CustomInterstitial.created);
	}

	@Test
	public void missingClassesAndUnregisteredCustomPlatformsAreSkipped() throws Exception {
		RainymoodLayout.setCustomEventPlatformAdapterClass(RainymoodCustomEventPlatformEnum.RainymoodCustomEventPlatform_3, CustomBanner.class);
		// Only 83 can show here. 1's adapter class is not on the classpath, 999 has none, and 81
		// is a custom platform with no class registered in this test.
		server.answers.put("/Config.mh", TestServer.config("1", 1, 999, 81, 83));
		new RainymoodLayout(activity, "app", 2);
		server.await("/Count.mh?type=1&appid=app&platform=83");
	}

	@Test
	public void firstLoadUsesTheRomConfigAndTheLoadAfterACloseTheServiceOne() throws Exception {
		RainymoodLayout.setCustomEventPlatformAdapterClass(RainymoodCustomEventPlatformEnum.RainymoodCustomEventPlatform_2, CustomInterstitial.class);
		RainymoodLayout.setCustomEventPlatformAdapterClass(RainymoodCustomEventPlatformEnum.RainymoodCustomEventPlatform_3, CustomInterstitial.class);
		// The request carries the rom config's timestamp, 1.
		ConfigFetcher.saveRomConfig(activity, "app", "8", Locale.getDefault().getCountry(), TestServer.config("1", 82));
		server.answers.put("/Config.mh", TestServer.config("2", 83));
		RainymoodLayout layout = new RainymoodLayout(activity, "app", 8);
		server.await("/Config.mh?appid=app&adtype=8&country=" + Locale.getDefault().getCountry() + "&timestamp=1");
		TestServer.drain(layout.getScheduler());
		// The first load uses the rom config even though the service answered with a newer one;
		// the newer one is used by the load after the close.
		assertEquals(82, CustomInterstitial.lastType);
		layout.showInterstitialAd();
		TestServer.drain(layout.getScheduler());
		assertEquals(83, CustomInterstitial.lastType);
	}

	/** Loads an API banner whose first ration gets an empty answer, and waits for its show to be counted */
	private RainymoodLayout showApiBanner() throws Exception {
		server.answers.put("/Config.mh", "{\"rations\":[{\"type\":66,\"key\":\"empty\"},{\"type\":66,\"key\":\"good\"}]}");
		server.answers.put("/ad.mh?appid=good", AD);
		// Put after the "good" prefix so that one still matches first.
		server.answers.put("/ad.mh", "");
		RainymoodLayout layout = new RainymoodLayout(activity, "app", 2);
		activity.setContentView(layout);
		server.await("/Count.mh?type=1&appid=app&platform=66");
		shadowOf(Looper.getMainLooper()).idle();
		return layout;
	}

	/** An app's banner platform: fails by timeout when its ration is named "silent", else shows a view */
	public static class CustomBanner extends RainymoodBannerCustomEventPlatformAdapter {
		static String appIds;

		public CustomBanner(RainymoodConfigInterface configInterface, Ration ration) {
			super(configInterface, ration);
		}

		@Override
		public void startRequestBannerAd() {
			appIds += getAPPID_1() + getAPPID_2();
			if (getAdsPlatformName().equals("silent")) {
				// Notifies nothing, so only the timer ends this ration.
				startTimer(50);
				return;
			}
			addAdView(new FrameLayout(getRainymoodActivity()));
			notifyAdsmogoAdRequestAdSuccess();
		}

		@Override
		public void onFinishClearCache() {
		}
	}

	/** An app's interstitial platform: loads at once, and on show is shown, clicked and closed */
	public static class CustomInterstitial extends RainymoodInterstitialCustomEventPlatformAdapter {
		static int created;
		static int cleared;
		static int lastType;

		public CustomInterstitial(RainymoodConfigInterface configInterface, Ration ration) {
			super(configInterface, ration);
			// Counted per instance: each load of the slot makes a new adapter.
			created++;
			lastType = ration.type;
		}

		@Override
		public void startRequestInterstitialAd() {
			notifyAdsmogoAdRequestAdSuccess();
		}

		@Override
		public void startShowInterstitialAd() {
			notifyAdsmogoAdShowSuccess();
			notifyAdsmogoAdClicked();
			// One show gives the show count, the click count and the close that starts the next
			// load.
			notifyAdsmogoAdCloseed();
		}

		@Override
		public void onFinishClearCache() {
			cleared++;
		}
	}
}
