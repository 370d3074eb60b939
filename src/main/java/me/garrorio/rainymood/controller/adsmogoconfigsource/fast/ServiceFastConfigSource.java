/*
 * Requests a config from the service, sending the timestamp of the currently loaded config. On
 * success it attaches activity info, caches the result in the shared map under the concatenated
 * key and puts it into the config list. For ad type 32 the timestamp is forced to "0". Whether
 * that type's result merges or replaces depends on whether the splash waiting window opened by the
 * ROM stage's timer is still open.
 */
package me.garrorio.rainymood.controller.adsmogoconfigsource.fast;

import me.garrorio.rainymood.av.ConfigFetcher;
import me.garrorio.rainymood.controller.adsmogoconfigsource.RainymoodConfigCenter;
import me.garrorio.rainymood.controller.adsmogoconfigsource.RainymoodConfigData;
import me.garrorio.rainymood.controller.adsmogoconfigsource.ServiceConfigRequest;
import me.garrorio.rainymood.controller.adsmogoconfigsource.ConfigSource;
import me.garrorio.rainymood.itl.RainymoodConfigInterface;
import me.garrorio.rainymood.model.obj.Extra;
import me.garrorio.rainymood.util.L;
import me.garrorio.rainymood.util.RainymoodUtil;

public final class ServiceFastConfigSource extends ConfigSource {

	public ServiceFastConfigSource(RainymoodConfigInterface configInterface) {
		super(configInterface);
	}

	@Override
	public final void refreshConfig() {
		if (configInterface == null) {
			L.i("AdsMOGO SDK",
					"RainymoodConfigServiceSource refreshConfig adsMogoConfigInterface is null");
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
					"RainymoodConfigServiceSource refreshConfig configList is null");
			return;
		}
		// The timestamp stays empty when nothing is loaded yet or the loaded config has no extra,
		// and it is sent as is.
		String timeStamp = "";
		if (configCenter.adsMogoConfigDataList.size() > 0) {
			Extra extra = configCenter.adsMogoConfigDataList.getConfigData(false)
					.getExtra();
			if (extra != null) {
				timeStamp = extra.timestamp;
			}
		}
		// Type 32 sends "0" no matter what timestamp the loaded config carries.
		if(configCenter.getAdType() == 32){
			timeStamp = "0";
		}
		L.i("AdsMOGO SDK", "Config timeStamp is :" + timeStamp);
		ServiceConfigRequest serviceConfigRequest = new ServiceConfigRequest(
				configInterface, timeStamp);
		RainymoodConfigData serviceConfig = serviceConfigRequest.fetchConfig();
		if (serviceConfig != null) {
			L.i("AdsMOGO SDK",
					"RainymoodConfigCallService configData is not null");
			String appid = configCenter.getAppid();
			int adType = configCenter.getAdType();
			String countryCode = configCenter.getCountryCode();
			serviceConfig.setActivityInfo(ConfigFetcher.readActivityInfo(configInterface
					.getActivityReference().get()));
			// The same key the RAM sources read, so the service result becomes the cache entry for
			// this app, type and country.
			RainymoodConfigCenter.ramConfigMap.put(appid + adType
					+ countryCode, serviceConfig);
			// If splashWaiting is still true, meaning the 1000 ms reset has not fired, and a
			// config is already loaded, the result is merged with updateConfigData. Otherwise,
			// including after the window closes or for any other ad type, setConfigData is used.
			if(configCenter.getAdType() == 32 && RainymoodUtil.splashWaiting && configCenter.adsMogoConfigDataList.size() != 0){
				L.d("AdsMOGO SDK","splash getinfo the service");
				configCenter.adsMogoConfigDataList.updateConfigData(serviceConfig);
			} else {
				L.d("AdsMOGO SDK","splash getinfo the rom");
				configCenter.adsMogoConfigDataList.setConfigData(serviceConfig);
			}
		} else {
			L.i("AdsMOGO SDK",
					"RainymoodConfigCallService configData is null");
			// On failure, the chain falls back only when nothing is loaded yet and a next source
			// is linked; the service is the last stage.
			if (configCenter.adsMogoConfigDataList.size() <= 0 && nextSource != null) {
				nextSource.refreshConfig();
			}
		}

	}

}
