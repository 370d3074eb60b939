package me.garrorio.rainymood.util;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.URL;

import me.garrorio.rainymood.adapter.api.APIAdapter;

/**
 * Shared flags of the config sources and the HTTP GET that every request uses
 * 
 */
public class RainymoodUtil {

	/** A splash slot is inside its waiting window */
	public static boolean splashWaiting = false;

	/** The last rom read found a config */
	public static boolean romConfigLoaded = false;

	/**
	 * Gives the address of a path on the ad server, the host that APIAdapter.eventUrl names
	 * @param path path and query
	 * @return address
	 */
	public static String serverUrl(String path) {
		String eventUrl = APIAdapter.eventUrl;
		return eventUrl.substring(0, eventUrl.indexOf('/', "http://".length())) + path;
	}

	/**
	 * Request a URL and read the answer as text
	 * @param url address
	 * @return the body in UTF-8, or null when the request fails
	 */
	public static String httpGet(String url) {
		byte[] body = httpGetBytes(url);
		try {
			// UTF-8 is supported by every Java runtime, so this catch is not reached in practice.
			return body == null ? null : new String(body, "UTF-8");
		} catch (UnsupportedEncodingException e) {
			return null;
		}
	}

	/**
	 * Request a URL
	 * @param url address
	 * @return the body, or null when the request fails
	 */
	public static byte[] httpGetBytes(String url) {
		HttpURLConnection connection = null;
		try {
			connection = (HttpURLConnection) new URL(url).openConnection();
			// A connect or read that stalls for 15 s becomes an IOException, and null.
			connection.setConnectTimeout(15000);
			connection.setReadTimeout(15000);
			// An HTTP error status such as 404 throws here, so the caller gets null, not the error
			// body.
			InputStream in = connection.getInputStream();
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			byte[] buffer = new byte[4096];
			int count;
			while ((count = in.read(buffer)) != -1) {
				out.write(buffer, 0, count);
			}
			in.close();
			return out.toByteArray();
		} catch (IOException e) {
			L.e("AdsMOGO SDK", "request failed: " + url + " " + e);
			return null;
		} finally {
			if (connection != null) {
				// Runs on success and on failure.
				connection.disconnect();
			}
		}
	}
}
