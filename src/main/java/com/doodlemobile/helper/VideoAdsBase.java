package com.doodlemobile.helper;

/**
 * One rewarded-video network. depth is its 1-based position in the VideoAdsManager, which is told
 * to reload it after a close.
 */
public abstract class VideoAdsBase {
	public int depth;
	public VideoAdsManager videoAdsManager;

	public abstract boolean ShowRewardVideoAds(String id);

	public abstract boolean IsVideoAdsReady(String id);

	/**
	 * Does nothing for networks that reload by themselves.
	 */
	public void LoadVideoAds(String id) {
	}

	public void onResume() {
	}

	public void onPause() {
	}
}
