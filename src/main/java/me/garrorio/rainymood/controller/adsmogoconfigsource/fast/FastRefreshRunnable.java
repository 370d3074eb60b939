/*
 * Runs the next source linked after a ROM source when the task executes; when no next source is
 * linked, running it does nothing.
 */
package me.garrorio.rainymood.controller.adsmogoconfigsource.fast;

import me.garrorio.rainymood.util.L;

final class FastRefreshRunnable implements Runnable {

	private RomFastConfigSource romSource;

	public FastRefreshRunnable(RomFastConfigSource rsource, String timeStamp,
			RomFastConfigSource source) {
		romSource = source;
	}

	@Override
	public final void run() {
		L.i("AdsMOGO SDK", "Runnable call service");
		if (romSource.nextSource != null) {
			romSource.nextSource.refreshConfig();
		}
	}

}
