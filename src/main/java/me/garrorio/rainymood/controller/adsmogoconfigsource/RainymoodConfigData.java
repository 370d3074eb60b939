package me.garrorio.rainymood.controller.adsmogoconfigsource;

import android.content.pm.ActivityInfo;

import java.util.ArrayList;
import java.util.List;

import me.garrorio.rainymood.model.obj.Extra;
import me.garrorio.rainymood.model.obj.Ration;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * One config of a slot: its extra and its rations in the order they are tried
 * 
 */
public class RainymoodConfigData {

	private Extra extra;
	private List<Ration> rations = new ArrayList<Ration>();
	private ActivityInfo activityInfo;

	/**
	 * Parse the config JSON
	 * @param json config JSON
	 * @throws JSONException when it does not parse
	 */
	public RainymoodConfigData(String json) throws JSONException {
		JSONObject jsonObject = new JSONObject(json);
		// A missing "extra" leaves extra null, so callers must check getExtra.
		JSONObject extraObject = jsonObject.optJSONObject("extra");
		if (extraObject != null) {
			extra = new Extra();
			extra.timestamp = extraObject.optString("timestamp");
		}
		JSONArray rationArray = jsonObject.optJSONArray("rations");
		// A missing "rations" array gives an empty list, not an error.
		for (int i = 0; rationArray != null && i < rationArray.length(); i++) {
			// Unlike the opt calls, getJSONObject throws when an entry is not an object, failing
			// the whole parse.
			JSONObject rationObject = rationArray.getJSONObject(i);
			Ration ration = new Ration();
			// Missing fields default to type 0 and an empty name and key.
			ration.type = rationObject.optInt("type");
			ration.name = rationObject.optString("name");
			ration.key = rationObject.optString("key");
			rations.add(ration);
		}
	}

	/**
	 * Get the extra
	 * @return extra, or null
	 */
	public Extra getExtra() {
		return extra;
	}

	/**
	 * Get the rations
	 * @return rations in the order they are tried
	 */
	public List<Ration> getRations() {
		return rations;
	}

	/**
	 * Set the activity the config is shown in
	 * @param activityInfo activity info
	 */
	public void setActivityInfo(ActivityInfo activityInfo) {
		this.activityInfo = activityInfo;
	}
}
