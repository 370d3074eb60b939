package me.garrorio.rainymood.controller.adsmogoconfigsource;

import android.app.Activity;
import android.text.TextUtils;

import me.garrorio.rainymood.av.ConfigFetcher;
import me.garrorio.rainymood.itl.RainymoodConfigInterface;
import me.garrorio.rainymood.util.L;
import me.garrorio.rainymood.util.RainymoodUtil;

import org.json.JSONException;

/**
 * Asks the config service for a config newer than the one held
 * 
 */
public class ServiceConfigRequest {

	/**
	 * Filled with appid, ad type, country code and the timestamp of the config held.
	 */
	static String configUrl = RainymoodUtil.serverUrl("/Config.mh?appid=%s&adtype=%s&country=%s&timestamp=%s");

	private RainymoodConfigInterface configInterface;
	private String timeStamp;

	/**
	 * Set the request parameters
	 * @param configInterface the ad slot
	 * @param timeStamp timestamp of the config held
	 */
	public ServiceConfigRequest(RainymoodConfigInterface configInterface, String timeStamp) {
		this.configInterface = configInterface;
		this.timeStamp = timeStamp;
	}

	/**
	 * Request the config and save it as the rom config
	 * @return the config, or null when there is no answer, nothing newer or bad JSON
	 */
	public RainymoodConfigData fetchConfig() {
		RainymoodConfigCenter configCenter = configInterface.getRainymoodConfigCenter();
		String appid = configCenter.getAppid();
		// Joining with "" gives the decimal string, e.g. 2 becomes "2", the same text the saved
		// key uses.
		String adType = configCenter.getAdType() + "";
		String countryCode = configCenter.getCountryCode();
		String json = RainymoodUtil.httpGet(String.format(configUrl, appid, adType, countryCode, timeStamp));
		// An empty answer is read as nothing newer, and nothing is saved.
		if (TextUtils.isEmpty(json)) {
			L.i("AdsMOGO SDK", "service config is empty");
			return null;
		}
		try {
			// Parsed before saving, so JSON that does not parse is never written to the saved
			// config.
			RainymoodConfigData configData = new RainymoodConfigData(json);
			Activity activity = configInterface.getActivityReference().get();
			// Without a live activity the config is still returned but not saved.
			if (activity != null) {
				ConfigFetcher.saveRomConfig(activity, appid, adType, countryCode, json);
			}
			return configData;
		} catch (JSONException e) {
			L.e("AdsMOGO SDK", "service config parse fail: " + e);
			return null;
		}
	}
}
