package com.doodlemobile.helper;

/**
 * Mediation over the interstitial configs, tried in config order. A show that finds nothing ready
 * is remembered, and the next ad to load is then shown.
 */
public class InterstitialManager {
	private final String TAG = "InterstitialManager";
	private DoodleAdsListener listener;
	private InterstitialAds[] ads;
	private boolean showOnLoaded = false;

	public InterstitialManager(DoodleAdsListener listener, InterstitialConfig[] configs) {
		this.listener = listener;
		ads = new InterstitialAds[configs.length];
		for (int i = 0; i < configs.length; i++) {
			ads[i] = InterstitialAds.create(configs[i], i + 1, listener, this);
		}
	}

	public boolean show() {
		for (int i = 0; i < ads.length; i++) {
			if (ads[i].isAdsReady()) {
				return ads[i].show();
			}
		}
		showOnLoaded = true;
		DoodleAds.logInfo(DoodleAds.LogMainTitle, TAG, "no interstitial ready, show on loaded");
		return false;
	}

	/**
	 * index is the 0-based position of the ad that has just loaded.
	 */
	public void checkShowOnLoaded(int index) {
		if (showOnLoaded) {
			ads[index].show();
		}
	}

	public void clearShowOnLoaded() {
		showOnLoaded = false;
	}

	/**
	 * Asks the ad after the one at depth, which failed to load.
	 */
	public void onAdLoadFailed(int depth) {
		if (depth < ads.length) {
			ads[depth].loadAdRequest();
		}
	}

	public void loadAllAdsCount(int count) {
		for (int i = 0; i < count && i < ads.length; i++) {
			ads[i].loadAdRequest();
		}
	}

	public void onInterstitialAdClosed() {
		listener.onInterstitialAdClosed();
	}

	public boolean isAdsReady() {
		for (int i = 0; i < ads.length; i++) {
			if (ads[i].isAdsReady()) {
				return true;
			}
		}
		return false;
	}

	public void destroy() {
		for (int i = 0; i < ads.length; i++) {
			ads[i].destroy();
		}
	}
}
