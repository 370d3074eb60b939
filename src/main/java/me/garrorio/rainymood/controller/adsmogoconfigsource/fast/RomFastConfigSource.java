/*
 * Reads a stored config for the current app id, ad type and country code through ConfigFetcher. A
 * found config gets activity info, is applied to the config list and cached in the shared map, and
 * a zero-delay task is scheduled to refresh the next source. A missing config falls through to the
 * next source inline. Either outcome is recorded in RainymoodUtil.romConfigLoaded. For ad type 32,
 * a hit also starts the one-second splash timer.
 */
package me.garrorio.rainymood.controller.adsmogoconfigsource.fast;

import android.app.Activity;

import java.lang.ref.WeakReference;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.TimeUnit;

import me.garrorio.rainymood.av.ConfigFetcher;
import me.garrorio.rainymood.controller.adsmogoconfigsource.RainymoodConfigCenter;
import me.garrorio.rainymood.controller.adsmogoconfigsource.RainymoodConfigData;
import me.garrorio.rainymood.controller.adsmogoconfigsource.ConfigSource;
import me.garrorio.rainymood.itl.RainymoodConfigInterface;
import me.garrorio.rainymood.util.L;
import me.garrorio.rainymood.util.RainymoodUtil;
import me.garrorio.rainymood.util.TaskScheduler;

public final class RomFastConfigSource extends ConfigSource {
	/**
	 * Package-visible so FastResetTask can cancel it when it fires; it is replaced on each type-32
	 * hit.
	 */
	Timer timer;
	private TimerTask resetTask;

	public RomFastConfigSource(RainymoodConfigInterface configInterface) {
		super(configInterface);
		resetTask = null;
	}

	@Override
	public final void refreshConfig() {
		if (configInterface == null) {
			L.i("AdsMOGO SDK",
					"RainymoodConfigRomSourceFast refreshConfig adsMogoConfigInterface is null");
			return;
		}
		RainymoodConfigCenter configCenter;

		configCenter = configInterface.getRainymoodConfigCenter();

		if (configCenter == null) {
			L.e("AdsMOGO SDK", "configCenter is null");
			return;
		}
		if (configCenter.adsMogoConfigDataList == null) {
			L.i("AdsMOGO SDK",
					"RainymoodConfigRomSourceFast refreshConfig adsMogoConfigDataList is null");
			return;
		}

		// The activity is needed both to read the stored config and to read activity info, so a
		// cleared reference or a missing activity ends the refresh.
		WeakReference<Activity> weakReference = configInterface
				.getActivityReference();
		if (weakReference == null) {
			L.e("AdsMOGO SDK", "weakReference is null");
			return;
		}
		final Activity activity = weakReference.get();
		if (activity == null) {
			L.i("AdsMOGO SDK",
					"RainymoodConfigRomSourceFast refreshConfig adsMogoLayout is null");
			return;
		}
		RainymoodConfigData rom = null;
		String appid = configCenter.getAppid();
		int adType = configCenter.getAdType();
		String countryCode = configCenter.getCountryCode();
		// adType + "" passes the type as a decimal string, for example 32 becomes "32".
		rom = ConfigFetcher.readRomConfig(activity, appid, adType + "", countryCode);
		if (rom == null) {
			L.i("AdsMOGO SDK", "rom is null");
			// The flag is set on both branches, so it always reflects the latest ROM attempt.
			RainymoodUtil.romConfigLoaded = false;
			if (nextSource != null) {
				nextSource.refreshConfig();
			}
		} else {
			RainymoodUtil.romConfigLoaded = true;
			// splash ads: end the waiting window after one second
			if(configCenter.getAdType() == 32){
				// For type 32, splashWaiting is cleared after 1000 ms, which changes how the
				// service source applies its result. FastResetTask cancels the timer after it fires,
				// so each splash refresh cancels the last timer and schedules on a new one.
				if (timer != null) {
					timer.cancel();
				}
				timer = new Timer();
				resetTask = new FastResetTask(this);
				timer.schedule(resetTask, 1000);
			}
			
			L.i("AdsMOGO SDK", "rom not is null");
			rom.setActivityInfo(
					ConfigFetcher.readActivityInfo(activity));
			configCenter.adsMogoConfigDataList.setConfigData(rom);
			// Stored under the same concatenated key the RAM sources read, so a later RAM lookup
			// for this app, type and country hits this entry.
			RainymoodConfigCenter.ramConfigMap.put(
					appid + adType + countryCode, rom);
			TaskScheduler scheduler = configInterface.getScheduler();
			if (scheduler != null) {
				// The next source runs through the scheduler with zero delay rather than inline,
				// so this method returns right after applying the stored config. The runnable
				// reads nextSource only when it runs.
				scheduler.schedule(
						new FastRefreshRunnable(this, rom.getExtra().timestamp,
								this), 0, TimeUnit.SECONDS);
			}
		}
	}
}
