package com.doodlemobile.helper;

import android.app.Activity;

/**
 * Implemented by the game: hands the ad configs to DoodleAds and hears back the ad events.
 */
public interface DoodleAdsListener {
	Activity getActivity();

	BannerConfig[] getAdmobBannerConfigs();

	InterstitialConfig[] getInterstitialConfigs();

	void onInterstitialAdClosed();

	VideoAdsConfig[] getVideoAdsConfigs();

	void onVideoAdsReady(AdsType adsVideoType);

	void onVideoAdsSkipped(AdsType adsVideoType);

	void onVideoAdsClosed(AdsType adsVideoType);

	void onVideoShowStart(AdsType type);
}
