/*
 * First stage of the fast chain. It looks up a config cached in the shared in-memory map under the
 * app id, ad type and country code. On a hit it applies that config to the config list and unlinks
 * the next source; on a miss it hands the refresh to the next source.
 */
package me.garrorio.rainymood.controller.adsmogoconfigsource.fast;

import me.garrorio.rainymood.controller.adsmogoconfigsource.RainymoodConfigCenter;
import me.garrorio.rainymood.controller.adsmogoconfigsource.RainymoodConfigData;
import me.garrorio.rainymood.controller.adsmogoconfigsource.ConfigSource;
import me.garrorio.rainymood.itl.RainymoodConfigInterface;
import me.garrorio.rainymood.util.L;

public final class RamFastConfigSource extends ConfigSource{

	public RamFastConfigSource(RainymoodConfigInterface configInterface) {
		super(configInterface);
	}

	@Override
	public final void refreshConfig() {
		if (configInterface == null) {
			L.i("AdsMOGO SDK", "RainymoodConfigRamSourceFast refreshConfig adsMogoLayout is null");
			return;
		}
		RainymoodConfigCenter configCenter = configInterface
				.getRainymoodConfigCenter();
		if (configCenter == null) {
			L.e("AdsMOGO SDK", "configCenter is null");
			return;
		}
		RainymoodConfigData ram = null;
		// The key is a plain string concatenation: app id "abc", type 32 and country "CN" give
		// "abc32CN". An empty map skips the lookup and counts as a miss.
		if (RainymoodConfigCenter.ramConfigMap.size() > 0) {
			L.i("AdsMOGO SDK", "ramConfig size > 0");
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
			L.i("AdsMOGO SDK", "ram is not null");
			if (configCenter.adsMogoConfigDataList != null) {
				configCenter.adsMogoConfigDataList.setConfigData(ram);
				// Unlinking only happens when the config list exists; after that, a later miss on
				// this instance no longer falls through to another source.
				nextSource = null;
			}
		}
	}

}
