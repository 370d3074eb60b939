package me.garrorio.rainymood.controller.adsmogoconfigsource;

/**
 * The current config of a slot and the newer one queued for the next load
 * 
 */
public class RainymoodConfigDataList {

	private RainymoodConfigData current;
	private RainymoodConfigData next;

	/**
	 * Count the configs held
	 * @return 0, 1 or 2
	 */
	public synchronized int size() {
		// For example, a current config with one queued gives 2.
		return (current == null ? 0 : 1) + (next == null ? 0 : 1);
	}

	/**
	 * Make a config the only and current one
	 * @param data config
	 */
	public synchronized void setConfigData(RainymoodConfigData data) {
		current = data;
		// Dropping the queued config keeps an older fetch from replacing this one at the next
		// load.
		next = null;
	}

	/**
	 * Make a config current when none is, else queue it for the next load
	 * @param data config
	 */
	public synchronized void updateConfigData(RainymoodConfigData data) {
		if (current == null) {
			current = data;
		} else {
			// A second newer config replaces the queued one; the current stays until
			// getConfigData(true).
			next = data;
		}
	}

	/**
	 * Get the current config
	 * @param next switch to the queued config first, when one is queued
	 * @return the current config, or null
	 */
	public synchronized RainymoodConfigData getConfigData(boolean next) {
		// With next false, the current config never changes.
		if (next && this.next != null) {
			current = this.next;
			this.next = null;
		}
		return current;
	}

	/**
	 * Get the current config
	 * @return the current config, or null
	 */
	public RainymoodConfigData getCurConfigData() {
		return getConfigData(false);
	}
}
