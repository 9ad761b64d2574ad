package com.doodlemobile.helper;

/**
 * The ad networks that the mediation can use.
 */
public enum AdsType {
	Admob, Facebook, UnityAds, IronSource
}
