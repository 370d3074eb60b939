package me.garrorio.rainymood.controller;

import android.view.ViewGroup;

/**
 * Receives the result of an adapter's request
 * 
 */
public interface RainymoodCoreListener {

	/**
	 * The request succeeded
	 * @param view ad view, or null for an interstitial
	 * @param type platform type
	 */
	void requestAdSuccess(ViewGroup view, int type);

	/**
	 * The request succeeded with a view of a given size
	 * @param view ad view
	 * @param type platform type
	 * @param width width in pixels
	 * @param height height in pixels
	 */
	void requestAdSuccess(ViewGroup view, int type, int width, int height);

	/**
	 * The request failed
	 * @param view ad view, or null
	 */
	void requestAdFail(ViewGroup view);
}
