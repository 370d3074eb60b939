package me.garrorio.rainymood.adapter.api;

import me.garrorio.rainymood.util.L;
import me.garrorio.rainymood.util.RainymoodUtil;

/**
 * Reports an event of an API ad to the ad server
 * 
 */
final class EventReportTask implements Runnable {

	private APIAdapter adapter;
	private String type;
	private String url;
	private String sessionId;

	/**
	 * Set the task parameters
	 * @param adapter the current advertising page
	 * @param type event type, "2" for a click
	 * @param url the link of the event
	 * @param sessionId session id of the ad
	 */
	EventReportTask(APIAdapter adapter, String type, String url, String sessionId) {
		this.adapter = adapter;
		this.type = type;
		this.url = url;
		this.sessionId = sessionId;
	}

	/**
	 * Sends the event with the ration key as the appid
	 */
	@Override
	public final void run() {
		L.d("AdsMOGO SDK", "API event " + type + " url: " + url);
		// eventUrl is filled in order with the type, the ration key and the session id; the url
		// field is only logged, never sent.
		RainymoodUtil.httpGet(String.format(APIAdapter.eventUrl, type, adapter.getRation().key, sessionId));
	}
}
