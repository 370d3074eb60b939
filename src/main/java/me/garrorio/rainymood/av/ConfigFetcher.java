package me.garrorio.rainymood.av;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;

import me.garrorio.rainymood.controller.adsmogoconfigsource.RainymoodConfigData;
import me.garrorio.rainymood.util.L;

import org.json.JSONException;

/**
 * Reads and saves the rom config, and reads the activity's info
 * 
 */
public class ConfigFetcher {

	private static final String PREFERENCES_NAME = "RainymoodConfig";

	/**
	 * Read the saved config of a slot
	 * @param context context
	 * @param appid app id
	 * @param adType ad type
	 * @param countryCode country code
	 * @return the config, or null when none is saved or it does not parse
	 */
	public static RainymoodConfigData readRomConfig(Context context, String appid, String adType, String countryCode) {
		// The key joins appid, ad type and country code with no separator, e.g. "abc" + "2" + "CN"
		// gives "abc2CN"; saveRomConfig must build the same key.
		String json = context.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE)
				.getString(appid + adType + countryCode, null);
		if (json == null) {
			return null;
		}
		try {
			return new RainymoodConfigData(json);
		} catch (JSONException e) {
			L.e("AdsMOGO SDK", "rom config parse fail: " + e);
			return null;
		}
	}

	/**
	 * Save the config of a slot
	 * @param context context
	 * @param appid app id
	 * @param adType ad type
	 * @param countryCode country code
	 * @param json config JSON
	 */
	public static void saveRomConfig(Context context, String appid, String adType, String countryCode, String json) {
		context.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE).edit()
				.putString(appid + adType + countryCode, json).commit();
	}

	/**
	 * Read the info of an activity
	 * @param activity activity
	 * @return activity info, or null
	 */
	public static ActivityInfo readActivityInfo(Activity activity) {
		if (activity == null) {
			return null;
		}
		try {
			// Flags 0 asks for no extra info; an unknown component gives null.
			return activity.getPackageManager().getActivityInfo(activity.getComponentName(), 0);
		} catch (PackageManager.NameNotFoundException e) {
			return null;
		}
	}
}
