package me.garrorio.rainymood.controller;

import android.os.Handler;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import java.util.Hashtable;
import java.util.List;
import java.util.concurrent.TimeUnit;

import me.garrorio.rainymood.adp.RainymoodAdapter;
import me.garrorio.rainymood.adp.RainymoodCustomEventPlatformEnum;
import me.garrorio.rainymood.controller.adsmogoconfigsource.ConfigSource;
import me.garrorio.rainymood.controller.adsmogoconfigsource.RainymoodConfigCenter;
import me.garrorio.rainymood.controller.adsmogoconfigsource.fast.RamFastConfigSource;
import me.garrorio.rainymood.controller.adsmogoconfigsource.fast.RomFastConfigSource;
import me.garrorio.rainymood.controller.adsmogoconfigsource.fast.ServiceFastConfigSource;
import me.garrorio.rainymood.controller.adsmogoconfigsource.normal.RamNormalConfigSource;
import me.garrorio.rainymood.controller.adsmogoconfigsource.normal.RomNormalConfigSource;
import me.garrorio.rainymood.controller.adsmogoconfigsource.normal.ServiceNormalConfigSource;
import me.garrorio.rainymood.itl.RainymoodConfigInterface;
import me.garrorio.rainymood.model.PlatformInfo;
import me.garrorio.rainymood.model.obj.Ration;
import me.garrorio.rainymood.util.L;
import me.garrorio.rainymood.util.RainymoodUtil;
import me.garrorio.rainymood.util.RainymoodUtilTool;

/**
 * Mediation of one ad slot: loads its config, tries the rations in order and counts shows and clicks
 * 
 */
public class RainymoodCore implements RainymoodCoreListener {

	/**
	 * Filled in order with the count type, the app id and the ration type.
	 */
	static String countUrl = RainymoodUtil.serverUrl("/Count.mh?type=%s&appid=%s&platform=%s");

	/** The adapter classes that the app registers for the custom event platforms */
	public static final Hashtable<RainymoodCustomEventPlatformEnum, Class<? extends RainymoodAdapter>> customEventPlatformAdapterClasses = new Hashtable<RainymoodCustomEventPlatformEnum, Class<? extends RainymoodAdapter>>();

	private RainymoodConfigInterface configInterface;
	/**
	 * Ration stepping and view changes all run on this main-looper handler, while config loading
	 * runs on the scheduler.
	 */
	private Handler handler = new Handler(Looper.getMainLooper());
	private ConfigSource fastSource;
	private ConfigSource normalSource;
	private boolean firstLoad = true;
	private List<Ration> rations;
	private int nextRation;
	private RainymoodAdapter currentAdapter;
	private RainymoodAdapter bannerAdapter;
	private RainymoodAdapter interstitialAdapter;

	/**
	 * Link the fast and the normal config chains of the slot
	 * @param configInterface the ad slot
	 */
	public RainymoodCore(RainymoodConfigInterface configInterface) {
		this.configInterface = configInterface;
		// Each chain tries RAM, then ROM, then the service; a stage hands on to the next when it
		// cannot load.
		fastSource = new RamFastConfigSource(configInterface);
		fastSource.nextSource = new RomFastConfigSource(configInterface);
		fastSource.nextSource.nextSource = new ServiceFastConfigSource(configInterface);
		normalSource = new RamNormalConfigSource(configInterface);
		normalSource.nextSource = new RomNormalConfigSource(configInterface);
		normalSource.nextSource.nextSource = new ServiceNormalConfigSource(configInterface);
	}

	/**
	 * Load the config and request an ad, on the scheduler
	 */
	public void loadAd() {
		configInterface.getScheduler().schedule(new Runnable() {
			@Override
			public void run() {
				loadConfig();
			}
		}, 0, TimeUnit.SECONDS);
	}

	/**
	 * Refresh the fast chain on the first load and the normal chain after it, then try the rations
	 */
	private void loadConfig() {
		RainymoodConfigCenter configCenter = configInterface.getRainymoodConfigCenter();
		// 32 is the splash type; splashWaiting is set before the config is loaded.
		if (configCenter.getAdType() == 32) {
			RainymoodUtil.splashWaiting = true;
		}
		// Only the first load uses the fast chain; every reload, such as after an interstitial
		// closes, uses the normal chain.
		if (firstLoad) {
			firstLoad = false;
			fastSource.refreshConfig();
		} else {
			normalSource.refreshConfig();
		}
		// With no config the load stops here and no ration is tried.
		if (configCenter.adsMogoConfigDataList.size() == 0) {
			L.e("AdsMOGO SDK", "no config loaded");
			return;
		}
		// true switches to a queued newer config first, so a config fetched since the last load
		// takes effect now.
		final List<Ration> configRations = configCenter.adsMogoConfigDataList.getConfigData(true).getRations();
		// rations and nextRation are replaced on the main thread, where requestNextRation and the
		// result callbacks also run.
		handler.post(new Runnable() {
			@Override
			public void run() {
				rations = configRations;
				nextRation = 0;
				requestNextRation();
			}
		});
	}

	/**
	 * Create the adapter of the next ration that has one, and start its request
	 */
	private void requestNextRation() {
		// Rations without a usable adapter are skipped; nextRation moves past each tried one, so a
		// failure resumes after it.
		while (nextRation < rations.size()) {
			Ration ration = rations.get(nextRation++);
			RainymoodAdapter adapter = createAdapter(ration);
			if (adapter != null) {
				currentAdapter = adapter;
				adapter.setRainymoodCore(this);
				adapter.handle();
				return;
			}
		}
		// With every ration used, the slot stays without an ad until loadAd runs again.
		L.e("AdsMOGO SDK", "no ration left to request");
	}

	/**
	 * Create the adapter of a ration for the slot's ad type
	 * @param ration platform information
	 * @return adapter, or null when its class is missing or does not load
	 */
	private RainymoodAdapter createAdapter(Ration ration) {
		PlatformInfo info = RainymoodUtilTool.getPlatformInfo(ration.type);
		int adType = configInterface.getRainymoodConfigCenter().getAdType();
		// Interstitial values are the default; ad type 2 takes the banner values and 32 the splash
		// values.
		int type = info.interstitialType;
		String sdkAdapter = info.interstitialSdkAdapter;
		String apiAdapter = info.interstitialApiAdapter;
		if (adType == 2) {
			type = info.bannerType;
			sdkAdapter = info.bannerSdkAdapter;
			apiAdapter = info.bannerApiAdapter;
		} else if (adType == 32) {
			type = info.splashType;
			sdkAdapter = info.splashSdkAdapter;
			apiAdapter = info.splashApiAdapter;
		}
		Class<?> adapterClass;
		if (type == 3) {
			// Custom event platform types start at 81: type 81 maps to the first enum constant, 82
			// to the second; an unregistered platform gives null.
			adapterClass = customEventPlatformAdapterClasses.get(RainymoodCustomEventPlatformEnum.values()[ration.type - 81]);
		} else {
			// The SDK adapter is preferred; the API adapter is used only when the SDK class does
			// not load.
			adapterClass = loadClass(sdkAdapter);
			if (adapterClass == null) {
				adapterClass = loadClass(apiAdapter);
			}
		}
		if (adapterClass == null) {
			L.e("AdsMOGO SDK", "no adapter for type " + ration.type);
			return null;
		}
		try {
			// Every adapter needs a public constructor taking the slot and the ration; anything
			// else lands in the catch and the ration is skipped.
			return (RainymoodAdapter) adapterClass.getConstructor(RainymoodConfigInterface.class, Ration.class)
					.newInstance(configInterface, ration);
		} catch (Exception e) {
			L.e("AdsMOGO SDK", "adapter for type " + ration.type + " not created: " + e);
			return null;
		}
	}

	/**
	 * Load a class by name
	 * @param name class name
	 * @return the class, or null when it is missing or does not load
	 */
	private static Class<?> loadClass(String name) {
		try {
			return Class.forName(name);
		} catch (ClassNotFoundException e) {
			return null;
		} catch (LinkageError e) {
			return null;
		}
	}

	/**
	 * Show a loaded ad: a banner's view in the slot, an interstitial kept for showInterstitialAd
	 */
	@Override
	public void requestAdSuccess(ViewGroup view, int type) {
		// Without a size the view wraps its content.
		requestAdSuccess(view, type, RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
	}

	/**
	 * Show a loaded ad: a banner's view in the slot with its size, an interstitial kept for showInterstitialAd
	 */
	@Override
	public void requestAdSuccess(final ViewGroup view, int type, final int width, final int height) {
		handler.post(new Runnable() {
			@Override
			public void run() {
				// Any type but 2 keeps the adapter for showInterstitialAd and adds no view; its
				// show is counted through sendInterstitialShowSucceed.
				if (configInterface.getRainymoodConfigCenter().getAdType() != 2) {
					interstitialAdapter = currentAdapter;
					return;
				}
				// A view that already has a parent is left in place, so reporting the same view
				// twice does not add it again.
				if (view.getParent() == null) {
					RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(width, height);
					layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
					configInterface.addMogoView(view, layoutParams);
				}
				bannerAdapter = currentAdapter;
				// Each banner success is counted as one show.
				countShow(currentAdapter.getRation());
			}
		});
	}

	/**
	 * Finish the failed adapter and request the next ration
	 */
	@Override
	public void requestAdFail(ViewGroup view) {
		handler.post(new Runnable() {
			@Override
			public void run() {
				// The failed adapter is finished before the next one is created.
				currentAdapter.finish();
				requestNextRation();
			}
		});
	}

	/**
	 * Get the adapter of the banner shown
	 * @return adapter, or null
	 */
	public RainymoodAdapter getBannerAdapter() {
		return bannerAdapter;
	}

	/**
	 * Show the loaded interstitial ad
	 */
	public void showInterstitialAd() {
		if (interstitialAdapter == null) {
			L.w("AdsMOGO SDK", "no interstitial ad loaded");
			return;
		}
		interstitialAdapter.showInterstitialAd();
	}

	/**
	 * Clear a closed interstitial ad and load the next one
	 * @param adapter the closed ad's adapter
	 */
	public void interstitialClosed(final RainymoodAdapter adapter) {
		handler.post(new Runnable() {
			@Override
			public void run() {
				adapter.clearCache();
				// Cleared before loadAd, so showInterstitialAd reports nothing loaded until the
				// next ad arrives.
				interstitialAdapter = null;
				loadAd();
			}
		});
	}

	/**
	 * Count the show of a ration
	 * @param ration platform information
	 */
	public void countShow(Ration ration) {
		count("1", ration);
	}

	/**
	 * Count a click on a ration
	 * @param ration platform information
	 */
	public void countClick(Ration ration) {
		count("2", ration);
	}

	/**
	 * Send a count to the server, on the scheduler
	 * @param type "1" for a show, "2" for a click
	 * @param ration platform information
	 */
	private void count(String type, Ration ration) {
		// For example, a click on ration type 5 for app id "abc" fills "2", "abc" and 5 into
		// countUrl.
		final String url = String.format(countUrl, type, configInterface.getRainymoodConfigCenter().getAppid(), ration.type);
		configInterface.getScheduler().schedule(new Runnable() {
			@Override
			public void run() {
				RainymoodUtil.httpGet(url);
			}
		}, 0, TimeUnit.SECONDS);
	}
}
