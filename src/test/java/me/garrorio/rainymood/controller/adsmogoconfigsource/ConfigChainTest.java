package me.garrorio.rainymood.controller.adsmogoconfigsource;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import java.lang.ref.WeakReference;

import me.garrorio.rainymood.TestServer;
import me.garrorio.rainymood.av.ConfigFetcher;
import me.garrorio.rainymood.controller.adsmogoconfigsource.fast.RamFastConfigSource;
import me.garrorio.rainymood.controller.adsmogoconfigsource.fast.RomFastConfigSource;
import me.garrorio.rainymood.controller.adsmogoconfigsource.fast.ServiceFastConfigSource;
import me.garrorio.rainymood.controller.adsmogoconfigsource.normal.RamNormalConfigSource;
import me.garrorio.rainymood.controller.adsmogoconfigsource.normal.RomNormalConfigSource;
import me.garrorio.rainymood.controller.adsmogoconfigsource.normal.ServiceNormalConfigSource;
import me.garrorio.rainymood.itl.RainymoodConfigInterface;
import me.garrorio.rainymood.util.RainymoodUtil;
import me.garrorio.rainymood.util.TaskScheduler;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The ram, rom and service stages of the normal and the fast config chains, linked as the core links them
 */
@RunWith(RobolectricTestRunner.class)
public class ConfigChainTest {

	private TestServer server;
	private Activity activity;

	@Before
	public void setUp() throws Exception {
		server = new TestServer();
		activity = Robolectric.buildActivity(Activity.class).setup().get();
	}

	@After
	public void tearDown() {
		server.stop();
	}

	@Test
	public void normalChainTakesRomThenServiceSavesCachesAndQueuesTheNewerConfig() {
		// The rom config has timestamp 1, so the service is asked with timestamp=1 and answers
		// with the newer config 2.
		ConfigFetcher.saveRomConfig(activity, "app", "2", "CN", TestServer.config("1", 66));
		server.answers.put("/Config.mh?appid=app&adtype=2&country=CN&timestamp=1", TestServer.config("2", 81));
		Slot slot = new Slot(2);
		normalChain(slot).refreshConfig();
		RainymoodConfigDataList list = slot.center.adsMogoConfigDataList;
		// The rom config stays current and the service one is queued; getConfigData(true) switches
		// to it.
		assertEquals("1", list.getCurConfigData().getExtra().timestamp);
		assertEquals("2", list.getConfigData(true).getExtra().timestamp);
		assertEquals(81, list.getCurConfigData().getRations().get(0).type);
		// The ram key is appid, adtype and country joined: "app2CN".
		assertEquals("2", RainymoodConfigCenter.ramConfigMap.get("app2CN").getExtra().timestamp);
		assertEquals("2", ConfigFetcher.readRomConfig(activity, "app", "2", "CN").getExtra().timestamp);
	}

	@Test
	public void normalChainEndsQuietlyWithoutAnAnswerAndStopsAtRam() throws Exception {
		Slot slot = new Slot(2);
		ConfigSource chain = normalChain(slot);
		chain.refreshConfig();
		// A 404 from the service leaves the list empty and throws nothing.
		assertEquals(0, slot.center.adsMogoConfigDataList.size());
		// With no rom config, the timestamp is sent empty.
		assertEquals("[/Config.mh?appid=app&adtype=2&country=CN&timestamp=]", server.requests.toString());
		RainymoodConfigCenter.ramConfigMap.put("app2CN", new RainymoodConfigData(TestServer.config("7", 66)));
		chain.refreshConfig();
		// Once ram has a config the chain stops there, and no second request is made.
		assertEquals("7", slot.center.adsMogoConfigDataList.getCurConfigData().getExtra().timestamp);
		assertEquals(1, server.requests.size());
	}

	@Test
	public void serviceRequestGivesNullForNothingNewerOrBadJson() {
		Slot slot = new Slot(2);
		// An empty body means nothing newer. Bad JSON also gives null, and neither answer is
		// written to rom.
		server.answers.put("/Config.mh?appid=app&adtype=2&country=CN&timestamp=5", "");
		server.answers.put("/Config.mh?appid=app&adtype=2&country=CN&timestamp=6", "{bad");
		assertNull(new ServiceConfigRequest(slot, "5").fetchConfig());
		assertNull(new ServiceConfigRequest(slot, "6").fetchConfig());
		assertNull(ConfigFetcher.readRomConfig(activity, "app", "2", "CN"));
	}

	@Test
	public void fastChainAppliesRomAtOnceAndAsksTheServiceInTheBackground() throws Exception {
		ConfigFetcher.saveRomConfig(activity, "app", "2", "CN", TestServer.config("1", 66));
		server.answers.put("/Config.mh?appid=app&adtype=2&country=CN&timestamp=1", TestServer.config("2", 81));
		Slot slot = new Slot(2);
		fastChain(slot).refreshConfig();
		assertTrue(RainymoodUtil.romConfigLoaded);
		assertEquals("1", slot.center.adsMogoConfigDataList.getCurConfigData().getExtra().timestamp);
		// The fast chain applies rom at once. The service answer then replaces the current config
		// instead of queueing behind it, so the size stays 1.
		TestServer.drain(slot.scheduler);
		assertEquals("2", slot.center.adsMogoConfigDataList.getCurConfigData().getExtra().timestamp);
		assertEquals(1, slot.center.adsMogoConfigDataList.size());
	}

	@Test
	public void fastChainStopsAtRamAndFallsToTheServiceWithoutRom() throws Exception {
		server.answers.put("/Config.mh?appid=app&adtype=2&country=CN&timestamp=", TestServer.config("3", 66));
		Slot slot = new Slot(2);
		fastChain(slot).refreshConfig();
		assertFalse(RainymoodUtil.romConfigLoaded);
		assertEquals("3", slot.center.adsMogoConfigDataList.getCurConfigData().getExtra().timestamp);
		// A second slot with the same key finds the config in ram and makes no request.
		Slot second = new Slot(2);
		fastChain(second).refreshConfig();
		assertEquals("3", second.center.adsMogoConfigDataList.getCurConfigData().getExtra().timestamp);
		TestServer.drain(second.scheduler);
		assertEquals(1, server.requests.size());
	}

	@Test
	public void splashSendsTimestampZeroAndQueuesInsideItsWaitingWindowOnly() throws Exception {
		ConfigFetcher.saveRomConfig(activity, "app", "32", "CN", TestServer.config("1", 66));
		// A splash (adtype 32) sends timestamp=0 rather than the rom config's timestamp.
		server.answers.put("/Config.mh?appid=app&adtype=32&country=CN&timestamp=0", TestServer.config("2", 66));
		Slot slot = new Slot(32);
		RainymoodUtil.splashWaiting = true;
		ConfigSource chain = fastChain(slot);
		chain.refreshConfig();
		TestServer.drain(slot.scheduler);
		RainymoodConfigDataList list = slot.center.adsMogoConfigDataList;
		assertEquals("1", list.getCurConfigData().getExtra().timestamp);
		// Inside the waiting window the service config is queued behind the rom one.
		assertEquals(2, list.size());
		// Waits up to 3 s (150 × 20 ms) for the window to end.
		for (int i = 0; i < 150 && RainymoodUtil.splashWaiting; i++) {
			Thread.sleep(20);
		}
		assertFalse(RainymoodUtil.splashWaiting);
		server.answers.put("/Config.mh?appid=app&adtype=32&country=CN&timestamp=0", TestServer.config("3", 66));
		new ServiceFastConfigSource(slot).refreshConfig();
		// Outside the window the service config replaces the current one and nothing is queued.
		assertEquals("3", list.getCurConfigData().getExtra().timestamp);
		assertEquals(1, list.size());
		// the same rom source refreshes again after its reset fired and ends the new window too
		RainymoodUtil.splashWaiting = true;
		chain.nextSource.refreshConfig();
		TestServer.drain(slot.scheduler);
		for (int i = 0; i < 150 && RainymoodUtil.splashWaiting; i++) {
			Thread.sleep(20);
		}
		assertFalse(RainymoodUtil.splashWaiting);
	}

	@Test
	public void dataListSetsUpdatesAndSwitches() throws Exception {
		RainymoodConfigData a = new RainymoodConfigData(TestServer.config("a"));
		RainymoodConfigData b = new RainymoodConfigData(TestServer.config("b"));
		RainymoodConfigData c = new RainymoodConfigData(TestServer.config("c"));
		RainymoodConfigDataList list = new RainymoodConfigDataList();
		// An empty list gives null.
		assertNull(list.getConfigData(true));
		list.updateConfigData(a);
		list.updateConfigData(b);
		list.updateConfigData(c);
		// The first update becomes current. Each later one replaces the queued config, so b is
		// dropped and the size is 2.
		assertSame(a, list.getCurConfigData());
		assertEquals(2, list.size());
		assertSame(c, list.getConfigData(true));
		// A second switch with nothing queued returns the same config.
		assertSame(c, list.getConfigData(true));
		assertEquals(1, list.size());
		list.updateConfigData(b);
		// setConfigData drops the queued b, so a is all that is left.
		list.setConfigData(a);
		assertSame(a, list.getConfigData(true));
		assertEquals(1, list.size());
	}

	private static ConfigSource normalChain(Slot slot) {
		// The order matters: each stage falls through to the next only when it has no config.
		ConfigSource chain = new RamNormalConfigSource(slot);
		chain.nextSource = new RomNormalConfigSource(slot);
		chain.nextSource.nextSource = new ServiceNormalConfigSource(slot);
		return chain;
	}

	private static ConfigSource fastChain(Slot slot) {
		ConfigSource chain = new RamFastConfigSource(slot);
		chain.nextSource = new RomFastConfigSource(slot);
		chain.nextSource.nextSource = new ServiceFastConfigSource(slot);
		return chain;
	}

	/** An ad slot of appid "app" in country "CN" that shows nothing */
	private class Slot implements RainymoodConfigInterface {
		final TaskScheduler scheduler = new TaskScheduler();
		final RainymoodConfigCenter center;

		Slot(int adType) {
			// appid "app" and country "CN" fix the ram keys and the request queries that the tests
			// match.
			center = new RainymoodConfigCenter("app", adType, "CN");
		}

		public WeakReference<Activity> getActivityReference() {
			return new WeakReference<Activity>(activity);
		}

		public TaskScheduler getScheduler() {
			return scheduler;
		}

		public RainymoodConfigCenter getRainymoodConfigCenter() {
			return center;
		}

		public void addMogoView(ViewGroup view, RelativeLayout.LayoutParams layoutParams) {
		}
	}
}
