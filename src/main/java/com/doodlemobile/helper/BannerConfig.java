package com.doodlemobile.helper;

/**
 * Ad unit id of one Admob banner.
 */
public class BannerConfig {
	public BannerConfig(String id) {
		this.id = id;
	}

	public String id;
}
