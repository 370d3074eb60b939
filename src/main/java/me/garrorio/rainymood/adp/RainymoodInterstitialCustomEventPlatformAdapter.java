package me.garrorio.rainymood.adp;

import android.app.Activity;

import java.lang.ref.WeakReference;
import java.util.Timer;

import me.garrorio.rainymood.itl.RainymoodConfigInterface;
import me.garrorio.rainymood.model.obj.Ration;
import me.garrorio.rainymood.util.L;

import org.json.JSONObject;

/**
 * Customize the Interstitial Ad
 * 
 */
public abstract class RainymoodInterstitialCustomEventPlatformAdapter extends
		RainymoodAdapter {

	private Timer closeTimer = null;

	/**
	 * platform main parameters set
	 * 
	 * @param configInterface
	 * @param ration
	 */
	public RainymoodInterstitialCustomEventPlatformAdapter(RainymoodConfigInterface configInterface, Ration ration) {
		super(configInterface, ration);
		L.d("AdsMOGO SDK", "RainymoodInterstitialCustomEventPlatform start,name:" + ration.name);
	}

	/**
	 * Get the account data
	 * 
	 * @return app ID 1
	 */
	public String getAPPID_1() {
		L.d("AdsMOGO SDK", "RainymoodInterstitialCustomEventPlatform getAPPID_1");
		return getAppIdValue("APPID-1");
	}

	/**
	 * Get the account data
	 * 
	 * @return app ID 2
	 */
	public String getAPPID_2() {
		L.d("AdsMOGO SDK", "RainymoodInterstitialCustomEventPlatform getAPPID_2");
		return getAppIdValue("APPID-2");
	}

	/**
	 * Read one account value from the ration key
	 * 
	 * @param name
	 *            JSON key
	 * @return Value
	 */
	private String getAppIdValue(String name) {

		L.d("AdsMOGO SDK", "RainymoodInterstitialCustomEventPlatform getAPPID");
		String result = "";
		try {
			JSONObject jsonObject = new JSONObject(getRation().key);
			result = jsonObject.getString(name);
		} catch (Exception e) {
			L.e("AdsMOGO SDK", "CustomEventPlatform getAPPID error:" + e.getMessage());
		}
		return result;
	}

	/**
	 * Get the advertising platform name
	 * 
	 * @return Advertising platform name
	 */
	protected String getAdsPlatformName() {
		String name = "";
		if (getRation() != null) {
			name = getRation().name;
		}
		L.d("AdsMOGO SDK", "RainymoodInterstitialCustomEventPlatform getAdsPlatformName:" + name);
		return name;
	}

	/**
	 * Get the context
	 * 
	 * @return Context
	 */
	protected Activity getCurrActivity() {
		L.d("AdsMOGO SDK", "RainymoodInterstitialCustomEventPlatform getRainymoodActivity");
		
		RainymoodConfigInterface configInterface = adsMogoConfigInterfaceReference.get();
		if (configInterface == null) {
			return null;
		}

		WeakReference<Activity> activityWeakReference = configInterface.getActivityReference();
		if (activityWeakReference == null) {
			return null;
		}

		Activity activity = activityWeakReference.get();
		if (activity == null) {
			return null;
		}

		return activity;
	}

	@Override
	public Ration click() {
		return null;
	}

	/**
	 * Advertising clicked
	 */
	protected void notifyAdsmogoAdClicked() {
		L.d("AdsMOGO SDK","RainymoodInterstitialCustomEventPlatform notifyAdsmogoAdClicked");
		sendInterstitialClickCount();
	}

	/**
	 * Advertising request sent successfully
	 */
	protected void notifyAdsmogoAdRequestAdSuccess() {
		L.d("AdsMOGO SDK","RainymoodInterstitialCustomEventPlatform notifyAdsmogoAdRequestAdSuccess");
		sendInterstitialRequestResult(true);
	}

	/**
	 * Advertising closed
	 */
	protected void notifyAdsmogoAdCloseed() {
		L.d("AdsMOGO SDK","RainymoodInterstitialCustomEventPlatform notifyAdsmogoAdCloseed");
		stopCloseTimer();
		sendInterstitialCloseed(false);
	}

	/**
	 * Advertising request failed
	 */
	protected void notifyAdsmogoAdRequestAdFail() {
		L.d("AdsMOGO SDK","RainymoodInterstitialCustomEventPlatform notifyAdsmogoAdRequestAdFail");
		sendInterstitialRequestResult(false);
	}

	/**
	 * Report the display and start the close timer
	 */
	protected void notifyAdsmogoAdShowSuccess() {
		
		sendInterstitialShowSucceed();
		L.d("AdsMOGO SDK", "RainymoodInterstitialCustomEventPlatform startColseedTimer");
		stopCloseTimer();
		closeTimer = new Timer();
		closeTimer.schedule(new CloseeTimeOutTask(this), 90000L);
	}

	/**
	 * Shut down the close timer
	 */
	final void stopCloseTimer() {
		
		L.d("AdsMOGO SDK", "RainymoodInterstitialCustomEventPlatform shoutdownColseedTimer");
		if (closeTimer != null) {
			closeTimer.cancel();
			closeTimer = null;
		}
	}

	/**
	 * Reports the request as failed when it times out
	 */
	@Override
	public void requestTimeOut() {
		super.requestTimeOut();
		L.e("AdsMOGO SDK", "ad : " + getAdsPlatformName() + " time out");
		sendInterstitialRequestResult(false);
	}

	/**
	 * Request Interstitial advertising
	 */
	@Override
	public void handle() {
		startFullTimer();
		L.d("AdsMOGO SDK", "RainymoodInterstitialCustomEventPlatform startRequestInterstitialAd");
		startRequestInterstitialAd();
	}

	/**
	 * Request Interstitial advertising information
	 */
	public abstract void startRequestInterstitialAd();

	/**
	 * Display Interstitial advertising
	 */
	@Override
	public void showInterstitialAd() {
		
		L.d("AdsMOGO SDK", "RainymoodInterstitialCustomEventPlatform startShowInterstitialAd");
		super.showInterstitialAd();
		startShowInterstitialAd();
	}

	/**
	 * Show bottom-level notification of Interstitial advertising
	 */
	public abstract void startShowInterstitialAd();

	/**
	 * Advertising platform resource destruction
	 */
	@Override
	public void finish() {

	}

	/**
	 * Notify the bottom layer to clean up Interstitial advertising
	 */
	public abstract void onFinishClearCache();

	/**
	 * clear the Interstitial advertising resources
	 */
	@Override
	public void clearCache() {
		
		L.d("AdsMOGO SDK", "RainymoodInterstitialCustomEventPlatform onFinishClearCache");
		super.clearCache();
		onFinishClearCache();
	}

}
