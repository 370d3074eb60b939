package me.garrorio.rainymood.av;

import android.app.Activity;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import java.lang.ref.WeakReference;
import java.util.Locale;

import me.garrorio.rainymood.adp.RainymoodAdapter;
import me.garrorio.rainymood.adp.RainymoodCustomEventPlatformEnum;
import me.garrorio.rainymood.controller.RainymoodCore;
import me.garrorio.rainymood.controller.adsmogoconfigsource.RainymoodConfigCenter;
import me.garrorio.rainymood.itl.RainymoodConfigInterface;
import me.garrorio.rainymood.model.obj.Ration;
import me.garrorio.rainymood.util.TaskScheduler;

/**
 * The ad slot that an app puts in its window: 2 for a banner, 32 for a splash, another type for an interstitial
 * 
 */
public class RainymoodLayout extends RelativeLayout implements RainymoodConfigInterface {

	private WeakReference<Activity> activityReference;
	private TaskScheduler scheduler = new TaskScheduler();
	private RainymoodConfigCenter configCenter;
	private RainymoodCore core;

	/**
	 * Create the slot and start its first load
	 * @param activity the activity that shows the ads
	 * @param appid app id
	 * @param adType ad type
	 */
	public RainymoodLayout(Activity activity, String appid, int adType) {
		super(activity);
		activityReference = new WeakReference<Activity>(activity);
		// The country is read from the default locale once, here, and becomes part of the config
		// key.
		configCenter = new RainymoodConfigCenter(appid, adType, Locale.getDefault().getCountry());
		core = new RainymoodCore(this);
		// Field initializers have already run, so the scheduler that loadAd uses exists here.
		core.loadAd();
	}

	/**
	 * Register the app's adapter class of a custom event platform
	 * @param platform custom event platform
	 * @param adapterClass subclass of one of the two custom event platform adapters
	 */
	public static void setCustomEventPlatformAdapterClass(RainymoodCustomEventPlatformEnum platform,
			Class<? extends RainymoodAdapter> adapterClass) {
		// The map is static and shared by every slot; a later registration for the same platform
		// replaces the earlier one.
		RainymoodCore.customEventPlatformAdapterClasses.put(platform, adapterClass);
	}

	/**
	 * Get the activity of the slot
	 */
	@Override
	public WeakReference<Activity> getActivityReference() {
		return activityReference;
	}

	/**
	 * Get the slot's background scheduler
	 */
	@Override
	public TaskScheduler getScheduler() {
		return scheduler;
	}

	/**
	 * Get the slot's config
	 */
	@Override
	public RainymoodConfigCenter getRainymoodConfigCenter() {
		return configCenter;
	}

	/**
	 * Replace the slot's children with the ad view
	 */
	@Override
	public void addMogoView(ViewGroup view, RelativeLayout.LayoutParams layoutParams) {
		// Clearing first keeps at most one ad view in the slot.
		removeAllViews();
		addView(view, layoutParams);
	}

	/**
	 * Show the loaded interstitial ad
	 */
	public void showInterstitialAd() {
		core.showInterstitialAd();
	}

	/**
	 * Count a touch on the shown banner as a click when its adapter gives a ration; never intercepts
	 */
	@Override
	public boolean onInterceptTouchEvent(MotionEvent event) {
		RainymoodAdapter adapter = core.getBannerAdapter();
		// Only ACTION_DOWN counts, so one tap is counted once whatever moves follow.
		if (event.getAction() == MotionEvent.ACTION_DOWN && adapter != null) {
			Ration ration = adapter.click();
			if (ration != null) {
				core.countClick(ration);
			}
		}
		// Returning false leaves every touch with the ad view itself.
		return false;
	}
}
