/*
 * Checks the shared in-memory map for a config stored under the app id, ad type and country code
 * concatenated. On a hit it applies that config to the config list; on a miss it hands the refresh
 * to the next source. A hit leaves the next source linked but does not call it.
 */
package me.garrorio.rainymood.controller.adsmogoconfigsource.normal;

import me.garrorio.rainymood.controller.adsmogoconfigsource.RainymoodConfigCenter;
import me.garrorio.rainymood.controller.adsmogoconfigsource.RainymoodConfigData;
import me.garrorio.rainymood.controller.adsmogoconfigsource.ConfigSource;
import me.garrorio.rainymood.itl.RainymoodConfigInterface;
import me.garrorio.rainymood.util.L;

public final class RamNormalConfigSource extends ConfigSource {

	public RamNormalConfigSource(RainymoodConfigInterface configInterface) {
		super(configInterface);
	}

	@Override
	public final void refreshConfig() {
		if (configInterface == null) {
			L.i("AdsMOGO SDK", "RainymoodConfigRamSourceNormal refreshConfig adsMogoLayout is null");
			return;
		}
		RainymoodConfigCenter configCenter = configInterface
				.getRainymoodConfigCenter();
		if (configCenter == null) {
			L.e("AdsMOGO SDK", "configCenter is null");
			return;
		}
		RainymoodConfigData ram = null;
		// An empty map skips the lookup, so both an empty map and an absent key leave ram null and
		// take the fallback path.
		if (RainymoodConfigCenter.ramConfigMap.size() > 0) {
			ram = RainymoodConfigCenter.ramConfigMap.get(
					configCenter.getAppid()
					+ configCenter.getAdType()
					+ configCenter.getCountryCode());
		}
		if (ram == null) {
			L.i("AdsMOGO SDK", "ram is null");
			if (nextSource != null) {
				nextSource.refreshConfig();
			}
		} else {
			L.i("AdsMOGO SDK", "ram is no null");
			// With no config list, the cached hit is dropped and the chain is not continued
			// either.
			if (configCenter.adsMogoConfigDataList != null) {
				configCenter.adsMogoConfigDataList.setConfigData(ram);
			}
		}
	}

}
