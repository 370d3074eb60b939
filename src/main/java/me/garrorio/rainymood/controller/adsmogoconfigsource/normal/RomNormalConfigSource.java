/*
 * Reads the stored config for the current app id, ad type and country code through ConfigFetcher.
 * When one is found, it attaches activity info, applies it to the config list and caches it in the
 * shared map. In both cases it then calls the next source inline, so a following stage can refine
 * or replace what was just set. Nothing past the activity checks runs unless a next source is
 * linked.
 */
package me.garrorio.rainymood.controller.adsmogoconfigsource.normal;

import android.app.Activity;

import java.lang.ref.WeakReference;

import me.garrorio.rainymood.av.ConfigFetcher;
import me.garrorio.rainymood.controller.adsmogoconfigsource.RainymoodConfigCenter;
import me.garrorio.rainymood.controller.adsmogoconfigsource.RainymoodConfigData;
import me.garrorio.rainymood.controller.adsmogoconfigsource.ConfigSource;
import me.garrorio.rainymood.itl.RainymoodConfigInterface;
import me.garrorio.rainymood.util.L;

public final class RomNormalConfigSource extends ConfigSource {

	public RomNormalConfigSource(RainymoodConfigInterface configInterface) {
		super(configInterface);
	}

	@Override
	public final void refreshConfig() {
		if (configInterface == null) {
			L.i("AdsMOGO SDK",
					"RainymoodConfigRomSourceNormal refreshConfig adsMogoConfigInterface is null");
			return;
		}
		RainymoodConfigCenter configCenter = configInterface
				.getRainymoodConfigCenter();
		if (configCenter == null) {
			L.e("AdsMOGO SDK", "configCenter is null");
			return;
		}
		if (configCenter.adsMogoConfigDataList == null) {
			L.i("AdsMOGO SDK",
					"RainymoodConfigRomSourceNormal refreshConfig adsMogoConfigDataList is null");
			return;
		}

		WeakReference<Activity> weakReference = configInterface
				.getActivityReference();
		if (weakReference == null) {
			L.e("AdsMOGO SDK", "weakReference is null");
			return;
		}
		// Both the stored-config read and the activity info need a live activity, so a collected
		// activity ends the refresh.
		Activity activity = weakReference.get();
		if (activity == null) {
			L.i(
					"AdsMOGO SDK",
					"RainymoodConfigRomSourceFast refreshConfig adsMogoLayout is null");
			return;
		}
		RainymoodConfigData rom = null;
		String appid = configCenter.getAppid();
		int adType = configCenter.getAdType();
		String countryCode = configCenter.getCountryCode();
		// adType + "" passes the type as a decimal string, for example 32 becomes "32".
		rom = ConfigFetcher.readRomConfig(activity, appid, adType + "",
				countryCode);

		// Without a linked next source, the stored config read above is neither applied nor
		// cached.
		if (nextSource != null) {
			if (rom == null) {
				L.i("AdsMOGO SDK", "rom is null");
				nextSource.refreshConfig();
			} else {
				L.i("AdsMOGO SDK", "rom is no null");
				rom.setActivityInfo(ConfigFetcher
						.readActivityInfo(activity));
				configCenter.adsMogoConfigDataList.setConfigData(rom);
				// Cached under the same concatenated key the RAM sources look up, for example
				// "abc32CN".
				RainymoodConfigCenter.ramConfigMap.put(appid
						+ adType + countryCode, rom);
				// Called on the same thread after applying, so this refresh returns only once the
				// next source has finished.
				nextSource.refreshConfig();
			}
		}
	}

}
