package me.garrorio.rainymood.adp;

import java.lang.ref.WeakReference;
import java.util.Timer;

import me.garrorio.rainymood.controller.RainymoodCore;
import me.garrorio.rainymood.controller.RainymoodCoreListener;
import me.garrorio.rainymood.itl.RainymoodConfigInterface;
import me.garrorio.rainymood.model.obj.Ration;
import me.garrorio.rainymood.util.L;

/**
 * Base of all adapters: one ration of the config, its request timer and its report to the core
 * 
 */
public abstract class RainymoodAdapter {

	/** Time a request may take, in milliseconds */
	public static final int TIMEOUT_TIME = 15000;

	/**
	 * 30 * 60 * 1000 = 1,800,000 ms, half an hour before an unshown interstitial counts as stale.
	 */
	private static final long STALE_DATED_TIME = 30 * 60 * 1000L;

	protected WeakReference<RainymoodConfigInterface> adsMogoConfigInterfaceReference;
	/**
	 * Starts as an empty reference, so the count methods find a null core rather than a null
	 * reference before setRainymoodCore runs.
	 */
	protected WeakReference<RainymoodCore> adsMogoCoreReference = new WeakReference<RainymoodCore>(null);
	protected RainymoodCoreListener adsMogoCoreListener;

	private Ration ration;
	private Timer requestTimer;
	private Timer staleDatedTimer;

	/**
	 * Set the slot and the ration
	 * @param configInterface the ad slot
	 * @param ration platform information
	 */
	public RainymoodAdapter(RainymoodConfigInterface configInterface, Ration ration) {
		adsMogoConfigInterfaceReference = new WeakReference<RainymoodConfigInterface>(configInterface);
		this.ration = ration;
	}

	/**
	 * Set the core that created the adapter and receives its results
	 * @param core the core
	 */
	public void setRainymoodCore(RainymoodCore core) {
		adsMogoCoreReference = new WeakReference<RainymoodCore>(core);
		// The listener is held strongly, unlike the reference, and sendInterstitialRequestResult
		// clears it after one report.
		adsMogoCoreListener = core;
	}

	/**
	 * Get the platform information
	 * @return ration
	 */
	public Ration getRation() {
		return ration;
	}

	/**
	 * Start the request timer
	 * @param time time before the request times out, in milliseconds
	 */
	public void startTimer(long time) {
		// Cancelling first keeps at most one request timer per adapter.
		shoutdownTimer();
		requestTimer = new Timer();
		// A Timer fires on its own background thread, not on the main thread.
		requestTimer.schedule(new RequestTimeOutTask(this), time);
	}

	/**
	 * Start the request timer for the full request time
	 */
	public void startFullTimer() {
		startTimer(TIMEOUT_TIME);
	}

	/**
	 * Cancel the request timer
	 */
	public void shoutdownTimer() {
		if (requestTimer != null) {
			requestTimer.cancel();
			requestTimer = null;
		}
	}

	/**
	 * The request timed out
	 */
	public void requestTimeOut() {
		shoutdownTimer();
	}

	/**
	 * Start the timer after which a loaded interstitial is stale
	 */
	private void startStaleDatedTimer() {
		stopStaleDatedTimer();
		staleDatedTimer = new Timer();
		staleDatedTimer.schedule(new StaleDatedTimeOutTask(this), STALE_DATED_TIME);
	}

	/**
	 * Cancel the stale timer
	 */
	private void stopStaleDatedTimer() {
		if (staleDatedTimer != null) {
			staleDatedTimer.cancel();
			staleDatedTimer = null;
		}
	}

	/**
	 * Close the unshown stale ad, so that a new one is loaded
	 */
	public void onStaleDatedTimeOut() {
		L.d("AdsMOGO SDK", "interstitial ad is stale");
		stopStaleDatedTimer();
		// Reported as a close, so the core clears this adapter and loads a new ad.
		sendInterstitialCloseed(false);
	}

	/**
	 * Show the interstitial ad
	 */
	public void showInterstitialAd() {
		// A shown ad must not be closed as stale, so the timer stops here.
		stopStaleDatedTimer();
	}

	/**
	 * Clear the ad resources
	 */
	public void clearCache() {
		stopStaleDatedTimer();
	}

	/**
	 * Tell the core the result of an interstitial request, once
	 * @param success whether an ad was loaded
	 */
	public void sendInterstitialRequestResult(boolean success) {
		shoutdownTimer();
		// Taking and clearing the listener before use means only the first of a result and a
		// timeout is reported; later calls return quietly.
		RainymoodCoreListener listener = adsMogoCoreListener;
		adsMogoCoreListener = null;
		if (listener == null) {
			return;
		}
		if (success) {
			// The stale timer starts only on success, from the moment the ad is ready.
			startStaleDatedTimer();
			listener.requestAdSuccess(null, ration.type);
		} else {
			listener.requestAdFail(null);
		}
	}

	/**
	 * Count the show of the interstitial ad
	 */
	public void sendInterstitialShowSucceed() {
		// The core is read through the weak reference and skipped once it has been collected.
		RainymoodCore core = adsMogoCoreReference.get();
		if (core != null) {
			core.countShow(ration);
		}
	}

	/**
	 * Count a click on the interstitial ad
	 */
	public void sendInterstitialClickCount() {
		RainymoodCore core = adsMogoCoreReference.get();
		if (core != null) {
			core.countClick(ration);
		}
	}

	/**
	 * Hand the close of the interstitial ad to the core
	 * @param flag close flag
	 */
	public void sendInterstitialCloseed(boolean flag) {
		L.d("AdsMOGO SDK", "interstitial closed: " + flag);
		RainymoodCore core = adsMogoCoreReference.get();
		if (core != null) {
			core.interstitialClosed(this);
		}
	}

	/**
	 * The landing page of a click has finished
	 */
	public void onPageComplete() {
	}

	/**
	 * Request the ad
	 */
	public abstract void handle();

	/**
	 * Destroy the ad resources
	 */
	public abstract void finish();

	/**
	 * Click the ad
	 * @return the ration to count the click for, or null
	 */
	public abstract Ration click();
}
