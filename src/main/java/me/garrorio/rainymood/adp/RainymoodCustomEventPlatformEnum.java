package me.garrorio.rainymood.adp;

/**
 * Customizable advertising platform number
 * 
 */
public enum RainymoodCustomEventPlatformEnum {
	
	RainymoodCustomEventPlatform_1, RainymoodCustomEventPlatform_2, RainymoodCustomEventPlatform_3;
}
