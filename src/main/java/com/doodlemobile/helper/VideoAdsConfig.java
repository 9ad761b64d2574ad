/*
 * Holds one video source: network type, ad id and an optional placement that the two-argument
 * constructor leaves null.
 */
package com.doodlemobile.helper;

public class VideoAdsConfig {
	public VideoAdsConfig(AdsType type, String id, String placement) {
		this.type = type;
		this.id = id;
		this.placement = placement;
	}
	
	public VideoAdsConfig(AdsType type, String id) {
		this(type, id,null);
	}
	
	public AdsType type;
	public String id;
	public String placement;
}
