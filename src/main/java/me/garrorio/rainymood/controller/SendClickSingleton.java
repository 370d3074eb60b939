package me.garrorio.rainymood.controller;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import me.garrorio.rainymood.adp.RainymoodAdapter;

/**
 * Holds the adapters whose click is reported when their landing page has finished
 * 
 */
public class SendClickSingleton {

	private static SendClickSingleton instance;
	/**
	 * The map is static, so getAdapters works without the instance, which holds no state;
	 * synchronizedMap guards single calls only.
	 */
	private static Map<String, RainymoodAdapter> adapters = Collections.synchronizedMap(new HashMap<String, RainymoodAdapter>());

	/**
	 * Get the instance
	 * @return instance
	 */
	public static synchronized SendClickSingleton getInstance() {
		if (instance == null) {
			instance = new SendClickSingleton();
		}
		return instance;
	}

	/**
	 * Get the adapters by the key that opened their landing page
	 * @return adapters
	 */
	public static Map<String, RainymoodAdapter> getAdapters() {
		return adapters;
	}
}
