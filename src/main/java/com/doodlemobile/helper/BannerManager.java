/*
 * Wraps one Admob AdView. The constructor adds the view over the activity's content and requests
 * an ad, showBanner toggles its visibility, and the lifecycle methods pass pause, resume and
 * destroy on to the view.
 */
package com.doodlemobile.helper;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

/**
 * The Admob banner of the first BannerConfig, at the bottom of the activity; it loads at creation
 * and stays hidden until showBanner(true).
 */
public class BannerManager {
	private final String TAG = "BannerManager";
	private AdView mAdView;

	/**
	 * Turns an AdRequest error code into readable text for logs. Any other code comes back as
	 * "Unknown error" followed by the number.
	 */
	public static String getErrorCode(int errorCode) {
		switch (errorCode) {
		case AdRequest.ERROR_CODE_INTERNAL_ERROR:
			return "Internal error";
		case AdRequest.ERROR_CODE_INVALID_REQUEST:
			return "Invalid request";
		case AdRequest.ERROR_CODE_NETWORK_ERROR:
			return "Network Error";
		case AdRequest.ERROR_CODE_NO_FILL:
			return "No fill";
		default:
			return "Unknown error " + errorCode;
		}
	}

	public BannerManager(Activity activity, BannerConfig[] configs) {
		mAdView = new AdView(activity);
		mAdView.setAdSize(AdSize.SMART_BANNER);
		// Only the first config is used, so configs must hold at least one entry.
		mAdView.setAdUnitId(configs[0].id);
		mAdView.setVisibility(View.GONE);
		// addContentView lays the banner over the existing content, full width, as tall as the ad
		// and pinned to the bottom.
		activity.addContentView(mAdView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
		mAdView.loadAd(new AdRequest.Builder().build());
		DoodleAds.logInfo(DoodleAds.LogMainTitle, TAG, "banner loadAd " + configs[0].id);
	}

	public void showBanner(boolean show) {
		mAdView.setVisibility(show ? View.VISIBLE : View.GONE);
		DoodleAds.logInfo(DoodleAds.LogMainTitle, TAG, "showBanner " + show);
	}

	public void onPause() {
		mAdView.pause();
	}

	public void onResume() {
		mAdView.resume();
	}

	public void destroy() {
		mAdView.destroy();
	}
}
