package me.garrorio.rainymood.model;

/**
 * The adapter classes of one ad platform, for each ad format
 * 
 */
public class PlatformInfo {

	/**
	 * Each format has a type and the class names of its API and SDK adapters; an empty name is the
	 * default.
	 */
	public int bannerType = 0;
	public String bannerApiAdapter = "";
	public String bannerSdkAdapter = "";

	public int interstitialType = 0;
	public String interstitialApiAdapter = "";
	public String interstitialSdkAdapter = "";

	public int videoType = 0;
	public String videoApiAdapter = "";
	public String videoSdkAdapter = "";

	public int splashType = 0;
	public String splashApiAdapter = "";
	public String splashSdkAdapter = "";

	public int closable = 0;
	public int showType = 0;
}
