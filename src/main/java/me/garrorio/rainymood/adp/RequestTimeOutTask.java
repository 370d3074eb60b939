package me.garrorio.rainymood.adp;

import java.util.TimerTask;

/**
 * Advertising timed out
 * 
 */
final class RequestTimeOutTask extends TimerTask {

	private RainymoodAdapter adapter;

	/**
	 * Set the parameters of the current advertising platform 
	 * @param adapter current advertising platform
	 */
	RequestTimeOutTask(RainymoodAdapter adapter) {
		super();
		this.adapter = adapter;
	}

	@Override
	public final void run() {
		adapter.requestTimeOut();
	}

}
