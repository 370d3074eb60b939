package me.garrorio.rainymood.controller.adsmogoconfigsource;

import me.garrorio.rainymood.itl.RainymoodConfigInterface;

/**
 * One stage of a config chain: loads the config from its source, or hands on to the next stage
 * 
 */
public abstract class ConfigSource {

	protected RainymoodConfigInterface configInterface;

	/** The next stage of the chain, or null for the last one */
	public ConfigSource nextSource;

	/**
	 * Set the ad slot that the config is loaded for
	 * @param configInterface the ad slot
	 */
	public ConfigSource(RainymoodConfigInterface configInterface) {
		// All stages of one chain get the same slot, so each writes into the same config list.
		this.configInterface = configInterface;
	}

	/**
	 * Load the config into the slot's data list
	 */
	public abstract void refreshConfig();
}
