package me.garrorio.rainymood.model.obj;

/**
 * One ad platform of a config, in the order it is tried
 * 
 */
public class Ration {

	/** Platform type */
	public int type;

	/** Platform name */
	public String name;

	/** Account data of the platform */
	public String key;
}
