package me.garrorio.rainymood.util;

import android.app.Activity;

/**
 * Converts the ad sizes between density-independent and screen pixels
 * 
 */
public final class RainymoodScreenCalc {

	/**
	 * Get the screen density of the activity
	 * @param activity the current activity
	 * @return density
	 */
	public static double getDensity(Activity activity) {
		return activity.getResources().getDisplayMetrics().density;
	}

	/**
	 * Convert density-independent pixels to screen pixels
	 * @param dp size in density-independent pixels
	 * @param density screen density
	 * @return size in screen pixels
	 */
	public static int convertToScreenPixels(int dp, double density) {
		// The cast truncates: 50 dp at density 1.5 gives 75, but 33 dp gives 49, not 50.
		return (int) (dp * density);
	}
}
