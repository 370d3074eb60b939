package me.garrorio.rainymood.adp;

import java.util.TimerTask;

/**
 * Outdated timeout task
 * 
 */
final class StaleDatedTimeOutTask extends TimerTask {

	private RainymoodAdapter adapter;

	/**
	 * Set the parameters of the current advertising platform
	 * @param adapter The current advertising platform
	 */
	StaleDatedTimeOutTask(RainymoodAdapter adapter) {
		super();
		this.adapter = adapter;
	}

	@Override
	public final void run() {
		adapter.onStaleDatedTimeOut();
	}

}
