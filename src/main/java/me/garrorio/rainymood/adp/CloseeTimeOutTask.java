package me.garrorio.rainymood.adp;

import java.util.TimerTask;

import me.garrorio.rainymood.util.L;

/**
 * Close timeout task
 * 
 */
final class CloseeTimeOutTask extends TimerTask {

	private RainymoodInterstitialCustomEventPlatformAdapter adapter;

	/**
	 * Set the parameters of the current advertising platform
	 * @param adapter The current advertising platform
	 */
	CloseeTimeOutTask(RainymoodInterstitialCustomEventPlatformAdapter adapter) {
		super();
		this.adapter = adapter;
	}

	@Override
	public final void run() {

		L.d("AdsMOGO SDK", "RainymoodInterstitialCustomEventPlatform colseedTimeOut");
		adapter.stopCloseTimer();
		adapter.sendInterstitialCloseed(false);
	}

}
