package me.garrorio.rainymood.adp;

import android.app.Activity;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import java.lang.ref.WeakReference;

import me.garrorio.rainymood.itl.RainymoodConfigInterface;
import me.garrorio.rainymood.model.obj.Ration;
import me.garrorio.rainymood.util.L;

import org.json.JSONObject;

/**
 * Rainymood platform advertising support
 * 
 */
public abstract class RainymoodBannerCustomEventPlatformAdapter extends RainymoodAdapter {

	private ViewGroup adView = null;
	
	/**
	 * platform main parameters set
	 * @param configInterface
	 * @param ration
	 */
	public RainymoodBannerCustomEventPlatformAdapter(RainymoodConfigInterface configInterface, Ration ration) {
		super(configInterface, ration);
		L.d("AdsMOGO SDK", "RainymoodBannerCustomEventPlatform start,name:" + ration.name);
	}
	
	/**
	 * Get the account data
	 * @return app ID 1
	 */
	public String getAPPID_1() {
		L.d("AdsMOGO SDK", "RainymoodBannerCustomEventPlatform getAPPID_1");
		return getAppIdValue("APPID-1");
	}
	
	/**
	 * Get the account data
	 * @return app ID 2
	 */
	public String getAPPID_2() {
		L.d("AdsMOGO SDK", "RainymoodBannerCustomEventPlatform getAPPID_2");
		return getAppIdValue("APPID-2"); 
	}
	
	/**
	 * Read one account value from the ration key
	 * @param name JSON key
	 * @return Value
	 */
	private String getAppIdValue(String name) {
		L.d("AdsMOGO SDK", "RainymoodBannerCustomEventPlatform getAPPID");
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
	 * @return Advertising platform name
	 */
	protected String getAdsPlatformName() {
		
		String name = "";
		if (getRation() != null) {
			name = getRation().name;
		}
		
		L.d("AdsMOGO SDK", "RainymoodBannerCustomEventPlatform getAdsPlatformName:" + name);
		return name;
	}
	
	/**
	 * Get the context
	 * @return Context
	 */
	protected Activity getRainymoodActivity() {
		
		L.d("AdsMOGO SDK", "RainymoodBannerCustomEventPlatform getRainymoodActivity");
		Activity activity = null;
		RainymoodConfigInterface configInterface = adsMogoConfigInterfaceReference.get();
		if (configInterface == null) {
			notifyAdRequestResult(false);
			return activity;
		}

		WeakReference<Activity> activityWeakReference = configInterface.getActivityReference();
		if (activityWeakReference == null) {
			notifyAdRequestResult(false);
			return activity;
		}

		activity = activityWeakReference.get();
		if (activity == null) {
			notifyAdRequestResult(false);
			return activity;
		}
		
		return activity;
	}
	
	/**
	 * Starts the full timer and requests the banner advertising
	 */
	@Override
	public void handle() {
		startFullTimer();
		
		L.d("AdsMOGO SDK", "RainymoodBannerCustomEventPlatform startRequestBannerAd");
		startRequestBannerAd();
	}
	
	/**
	 * Advertising request sent successfully
	 */
	protected void notifyAdsmogoAdRequestAdSuccess() {
		
		L.d("AdsMOGO SDK","RainymoodBannerCustomEventPlatform notifyAdsmogoAdRequestAdSuccess");
		if (adView != null) {
			notifyAdRequestResult(true);
		}
	}

	/***
	 * Advertising request failed
	 */
	protected void notifyAdsmogoAdRequestAdFail() {
		
		L.d("AdsMOGO SDK","RainymoodBannerCustomEventPlatform notifyAdsmogoAdRequestAdFail");
		notifyAdRequestResult(false);
	}

	/**
	 * Notify the upper ad request results
	 * @param flag Was successful
	 */
	private void notifyAdRequestResult(boolean flag) {
		
		shoutdownTimer();
		// Read directly, since getRainymoodActivity() calls back into this method when the activity is gone
		Activity activity = null;
		RainymoodConfigInterface configInterface = adsMogoConfigInterfaceReference.get();
		WeakReference<Activity> activityWeakReference = configInterface == null ? null : configInterface.getActivityReference();
		if (activityWeakReference != null) {
			activity = activityWeakReference.get();
		}
		if(activity == null || activity.isFinishing())
		{
			return;
		}

		if (adsMogoCoreListener != null) {
			if (!flag) {
				adsMogoCoreListener.requestAdFail(adView);
			} else {
				adsMogoCoreListener.requestAdSuccess(adView, getRation().type);
			}
			adsMogoCoreListener = null;
		}
	}

	/**
	 * Reports the request as failed when it times out
	 */
	@Override
	public void requestTimeOut() {
		super.requestTimeOut();
		L.e("AdsMOGO SDK", "ad : " + getAdsPlatformName() + " time out");
		notifyAdRequestResult(false);
	}

	/**
	 * Added Rainymood advertising view
	 */
	public void addAdView(ViewGroup adView) {

		L.d("AdsMOGO SDK","RainymoodBannerCustomEventPlatform adView:" + adView);
		this.adView = adView;
		RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
		layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
		
		RainymoodConfigInterface configInterface = adsMogoConfigInterfaceReference.get();
		if (configInterface == null) {
			notifyAdRequestResult(false);
			return;
		}
		
		configInterface.addMogoView(adView, layoutParams);
	}

	/**
	 * Notify the bottom layer request Banner advertising
	 */
	public abstract void startRequestBannerAd();

	/**
	 * Notify the bottom layer to clean up the advertising board advertising
	 */
	public abstract void onFinishClearCache();

	/**
	 * click an advertising board advertising
	 * @return The current data platform
	 */
	@Override
	public Ration click() {
		return getRation();
	}

	/**
	 * Advertising platform resource destruction
	 */
	@Override
	public void finish() {
		
	}
	
	/**
	 * clear the board advertising resources
	 */
	@Override
	public void clearCache() {
		
		L.d("AdsMOGO SDK", "RainymoodBannerCustomEventPlatform onFinishClearCache");
		super.clearCache();
		onFinishClearCache();
	}
	
}
