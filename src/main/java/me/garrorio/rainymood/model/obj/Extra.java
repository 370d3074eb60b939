package me.garrorio.rainymood.model.obj;

/**
 * The extra part of a config
 * 
 */
public class Extra {

	/** Version of the config, sent back to the config service */
	public String timestamp;
}
