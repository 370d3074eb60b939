package me.garrorio.rainymood.controller.adsmogoconfigsource;

import java.util.Hashtable;

/**
 * The config of one ad slot: its key and the configs loaded for it
 * 
 */
public class RainymoodConfigCenter {

	/** Configs cached in memory, by appid + ad type + country code */
	public static Hashtable<String, RainymoodConfigData> ramConfigMap = new Hashtable<String, RainymoodConfigData>();

	/** The configs loaded for this slot */
	public RainymoodConfigDataList adsMogoConfigDataList = new RainymoodConfigDataList();

	private String appid;
	private int adType;
	private String countryCode;

	/**
	 * Set the key of the slot
	 * @param appid app id
	 * @param adType ad type
	 * @param countryCode country code
	 */
	public RainymoodConfigCenter(String appid, int adType, String countryCode) {
		this.appid = appid;
		// adType selects the ration values in RainymoodCore: 2 for a banner, 32 for a splash,
		// anything else for an interstitial.
		this.adType = adType;
		this.countryCode = countryCode;
	}

	/**
	 * Get the app id
	 * @return app id
	 */
	public String getAppid() {
		return appid;
	}

	/**
	 * Get the ad type
	 * @return ad type
	 */
	public int getAdType() {
		return adType;
	}

	/**
	 * Get the country code
	 * @return country code
	 */
	public String getCountryCode() {
		// The country code comes from the default locale; with appid and ad type it keys the saved
		// configs.
		return countryCode;
	}
}
