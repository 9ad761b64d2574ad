/*
 * The constructor picks a helper class from each config's type and gives the helper its 1-based
 * depth and this manager. show() and isAdsReady() walk the helpers in config order and act on the
 * first ready one. A type that matches no branch, or an IronSource instance that comes back null,
 * leaves a null slot that every loop skips.
 */
package com.doodlemobile.helper;

/**
 * Mediation over the rewarded-video configs: one helper a config, shown in config order.
 */
public class VideoAdsManager {
	private final String TAG = "VideoAdsManager";
	private VideoAdsConfig[] configs;
	private VideoAdsBase[] helpers;

	public VideoAdsManager(DoodleAdsListener listener, VideoAdsConfig[] configs) {
		this.configs = configs;
		helpers = new VideoAdsBase[configs.length];
		for (int i = 0; i < configs.length; i++) {
			VideoAdsConfig config = configs[i];
			if (config.type == AdsType.Admob) {
				helpers[i] = new VideoAdmobHelper(config.id, listener);
			} else if (config.type == AdsType.Facebook) {
				helpers[i] = new VideoFBHelper(config.id, listener);
			} else if (config.type == AdsType.UnityAds) {
				// Unity Ads and IronSource helpers come from getInstance rather than new.
				helpers[i] = VideoUnityAdsHelper.getInstance(config.id, listener);
			} else if (config.type == AdsType.IronSource) {
				VideoIronSourceHelper ironSource = VideoIronSourceHelper.getInstance(config.id, listener);
				if (ironSource != null) {
					ironSource.initRewardVideo(config.placement);
				}
				helpers[i] = ironSource;
			}
			if (helpers[i] != null) {
				helpers[i].depth = i + 1;
				helpers[i].videoAdsManager = this;
			}
		}
	}

	public boolean show() {
		for (int i = 0; i < helpers.length; i++) {
			// Readiness and show are asked with the placement, not the id. Example: if the Admob
			// helper in slot 0 is not ready and the IronSource helper in slot 1 is, the log reads
			// depth=2 and that helper's show result is returned.
			if (helpers[i] != null && helpers[i].IsVideoAdsReady(configs[i].placement)) {
				DoodleAds.logInfo(DoodleAds.LogMainTitle, TAG, "show video " + configs[i].type + " depth=" + (i + 1));
				return helpers[i].ShowRewardVideoAds(configs[i].placement);
			}
		}
		return false;
	}

	public boolean isAdsReady() {
		for (int i = 0; i < helpers.length; i++) {
			if (helpers[i] != null && helpers[i].IsVideoAdsReady(configs[i].placement)) {
				return true;
			}
		}
		return false;
	}

	/**
	 * depth is the 1-based position of the helper to reload.
	 */
	public void loadVideoAds(int depth) {
		// depth must be from 1 to helpers.length; it is turned back into the 0-based slot.
		if (helpers[depth - 1] != null) {
			helpers[depth - 1].LoadVideoAds(configs[depth - 1].placement);
		}
	}

	public void onPause() {
		for (int i = 0; i < helpers.length; i++) {
			if (helpers[i] != null) {
				helpers[i].onPause();
			}
		}
	}

	public void onResume() {
		for (int i = 0; i < helpers.length; i++) {
			if (helpers[i] != null) {
				helpers[i].onResume();
			}
		}
	}
}
