/*
 * Timer task that ends the splash waiting window by clearing the shared splashWaiting flag. It
 * then cancels the ROM source's timer, which stops that timer's thread once this one-shot task has
 * run.
 */
package me.garrorio.rainymood.controller.adsmogoconfigsource.fast;

import java.util.TimerTask;

import me.garrorio.rainymood.util.RainymoodUtil;

final class FastResetTask extends TimerTask{
	private RomFastConfigSource romSource;
	
	FastResetTask(RomFastConfigSource rsource){
		romSource = rsource;
	}

	@Override
	public final void run() {
		RainymoodUtil.splashWaiting = false;
		romSource.timer.cancel();
	}

}
