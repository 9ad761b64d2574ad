/*
 * Keeps one banner, one interstitial and one video manager in static fields. onCreate must run
 * first, since every other method calls through these fields. Each call is passed straight on to a
 * manager, and logInfo gives all the managers one shared log tag.
 */
package com.doodlemobile.helper;

import android.app.Activity;
import android.util.Log;

/**
 * Static front of the ad mediation: builds the banner, interstitial and video managers from the
 * listener's configs and hands every call on to them.
 */
public class DoodleAds {
	public static final String LogMainTitle = "DoodleAds";
	private static BannerManager bannerManager;
	private static InterstitialManager interstitialManager;
	private static VideoAdsManager videoAdsManager;

	/**
	 * Logs under title with the tag as a prefix of the message, so the tests can read every
	 * manager's lines under LogMainTitle.
	 */
	public static void logInfo(String title, String tag, String message) {
		Log.i(title, tag + ": " + message);
	}

	public static void onCreate(Activity activity, DoodleAdsListener listener) {
		bannerManager = new BannerManager(activity, listener.getAdmobBannerConfigs());
		interstitialManager = new InterstitialManager(listener, listener.getInterstitialConfigs());
		videoAdsManager = new VideoAdsManager(listener, listener.getVideoAdsConfigs());
	}

	public static void showBanner(boolean show) {
		bannerManager.showBanner(show);
	}

	public static void showInterstitial() {
		interstitialManager.show();
	}

	public static boolean hasInterstitialAdsReady() {
		return interstitialManager.isAdsReady();
	}

	public static void showVideoAds() {
		videoAdsManager.show();
	}

	public static boolean isVideoAdsReady() {
		return videoAdsManager.isAdsReady();
	}

	/**
	 * Only the banner and the video helpers get pause and resume; the interstitial manager has no
	 * such methods.
	 */
	public static void onPause() {
		bannerManager.onPause();
		videoAdsManager.onPause();
	}

	public static void onResume() {
		bannerManager.onResume();
		videoAdsManager.onResume();
	}

	public static void onDestroy() {
		bannerManager.destroy();
		interstitialManager.destroy();
	}
}
