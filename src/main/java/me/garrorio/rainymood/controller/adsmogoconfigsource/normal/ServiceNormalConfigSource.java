/*
 * Requests a config from the service, sending the timestamp of the currently loaded config. On
 * success it attaches activity info, caches the result in the shared map under the concatenated
 * app id, ad type and country code, and merges it into the config list.
 */
package me.garrorio.rainymood.controller.adsmogoconfigsource.normal;

import me.garrorio.rainymood.av.ConfigFetcher;
import me.garrorio.rainymood.controller.adsmogoconfigsource.RainymoodConfigCenter;
import me.garrorio.rainymood.controller.adsmogoconfigsource.RainymoodConfigData;
import me.garrorio.rainymood.controller.adsmogoconfigsource.ServiceConfigRequest;
import me.garrorio.rainymood.controller.adsmogoconfigsource.ConfigSource;
import me.garrorio.rainymood.itl.RainymoodConfigInterface;
import me.garrorio.rainymood.model.obj.Extra;
import me.garrorio.rainymood.util.L;

public final class ServiceNormalConfigSource extends ConfigSource {

	public ServiceNormalConfigSource(RainymoodConfigInterface configInterface) {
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
		// The timestamp stays empty when nothing is loaded yet or the loaded config carries no
		// extra, and it is sent as is.
		String timeStamp = "";
		if (configCenter.adsMogoConfigDataList.size() > 0) {
			Extra extra = configCenter.adsMogoConfigDataList.getConfigData(false)
					.getExtra();
			if (extra != null) {
				timeStamp = extra.timestamp;
			}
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
			// This key matches the one the RAM sources read, so the service result becomes the
			// cached entry for this app, type and country.
			RainymoodConfigCenter.ramConfigMap.put(appid + adType
					+ countryCode, serviceConfig);
			// This always merges with updateConfigData. In contrast, the fast service stage can
			// replace the loaded config with setConfigData.
			configCenter.adsMogoConfigDataList.updateConfigData(serviceConfig);
		} else {
			L.i("AdsMOGO SDK",
					"RainymoodConfigCallService configData is null");
			// Falls back only when no config is loaded and a next source is linked.
			if (configCenter.adsMogoConfigDataList.size() <= 0 && nextSource != null) {
				nextSource.refreshConfig();
			}
		}

	}

}
