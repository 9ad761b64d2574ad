/*
 * Holds one interstitial source: network type, ad id, optional placement and showFlag; shorter
 * constructors default placement to null and showFlag to -1.
 */
package com.doodlemobile.helper;

public class InterstitialConfig {
	public InterstitialConfig(AdsType type, String id, String placement, int showFlag) {
		this.type = type;
		this.id = id;
		this.placement = placement;
		this.showFlag = showFlag;
	}
	
	public InterstitialConfig(AdsType type, String id, String placement) {
		this(type, id, placement, -1);
	}
	
	public InterstitialConfig(AdsType type, String id) {
		this(type, id, null);
	}
	
	public AdsType type;
	public String id;
	public String placement;
	public int showFlag = -1;
}
