package me.garrorio.rainymood.adapter.api;

import android.os.Handler;

import me.garrorio.rainymood.model.obj.Ration;

/**
 * Requests the advertising data and continues on the handler
 * 
 */
final class AdRequestTask implements Runnable {

	private APIAdapter owner;
	private APIAdapter adapter;
	private Ration ration;

	/**
	 * Set the task parameters
	 * @param owner Advertising page owner
	 * @param adapter the current advertising page
	 * @param ration platform information
	 */
	public AdRequestTask(APIAdapter owner, APIAdapter adapter, Ration ration) {
		this.owner = owner;
		this.adapter = adapter;
		this.ration = ration;
	}

	/**
	 * Requests the data for the ration key, then posts the follow-up task when the status is "0"
	 */
	@Override
	public final void run() {

		// requestAdData fills owner.adData, which the status check below and ShowAdTask both read.
		owner.requestAdData(ration.key);
		
		// Any status other than "0", or a missing activity, ends the task without posting
		// ShowAdTask.
		if (owner.adData.status.equals("0")) {
			if (owner.activity != null) {
				new Handler(owner.activity.getMainLooper()).post(new ShowAdTask(owner, adapter));
			}
		}
	}
}
