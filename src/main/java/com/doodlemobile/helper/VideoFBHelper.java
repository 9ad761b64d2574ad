/*
 * Rewarded-video source backed by Facebook Audience Network's RewardedVideoAd, with this object as
 * its own listener. The constructor creates the ad and starts loading it. If that throws,
 * rewardedVideoAd stays null, and later calls fail inside their try blocks, reporting not ready or
 * not shown. Readiness is read live from isAdLoaded, with no flag of its own. Completion reports
 * onVideoAdsClosed, a close asks videoAdsManager to reload at this depth, and errors are only
 * logged.
 */
package com.doodlemobile.helper;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.RewardedVideoAd;
import com.facebook.ads.RewardedVideoAdListener;

public class VideoFBHelper extends VideoAdsBase implements RewardedVideoAdListener {
	private static String TAG = "FacebookAds";
	private RewardedVideoAd rewardedVideoAd;
	private DoodleAdsListener listener;

	public VideoFBHelper(String adsId, DoodleAdsListener activity) {
		this.listener = activity;
		try {
			rewardedVideoAd = new RewardedVideoAd(listener.getActivity(), adsId);
			rewardedVideoAd.setAdListener(this);
			LoadVideoAds(null);
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	@Override
	public boolean ShowRewardVideoAds(String id) {
		try {
			if (rewardedVideoAd.isAdLoaded()) {
				// Returns the SDK's own show result, so a loaded ad that fails to show reports
				// false.
				return rewardedVideoAd.show();
			} else {
				return false;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return false;
	}

	@Override
	public boolean IsVideoAdsReady(String id) {
		try {
			return rewardedVideoAd.isAdLoaded();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return false;
	}

	@Override
	public void LoadVideoAds(String id) {
		DoodleAds.logInfo(DoodleAds.LogMainTitle, TAG, "load ad");
		try {
			rewardedVideoAd.loadAd();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onRewardedVideoCompleted() {
		DoodleAds.logInfo(DoodleAds.LogMainTitle, TAG, depth + " onRewardedVideoCompleted");
		if (listener != null) {
			listener.onVideoAdsClosed(AdsType.Facebook);
		}
	}

	@Override
	public void onLoggingImpression(Ad ad) {
		DoodleAds.logInfo(DoodleAds.LogMainTitle, TAG, depth + " onLoggingImpression");
	}

	@Override
	public void onRewardedVideoClosed() {
		DoodleAds.logInfo(DoodleAds.LogMainTitle, TAG, depth + " onRewardedVideoClosed");
		if (videoAdsManager != null) {
			videoAdsManager.loadVideoAds(depth);
		}
	}

	@Override
	public void onError(Ad ad, AdError error) {
		DoodleAds.logInfo(DoodleAds.LogMainTitle, TAG, depth + " onError：");
		if (error != null) {
			DoodleAds.logInfo(DoodleAds.LogMainTitle, TAG,
					depth + " onError：" + "code=" + error.getErrorCode() + "  msg=" + error.getErrorMessage());
		}
	}

	@Override
	public void onAdLoaded(Ad ad) {
		DoodleAds.logInfo(DoodleAds.LogMainTitle, TAG, depth + " onAdLoaded");
		if (listener != null) {
			listener.onVideoAdsReady(AdsType.Facebook);
		}
	}

	@Override
	public void onAdClicked(Ad ad) {
		DoodleAds.logInfo(DoodleAds.LogMainTitle, TAG, depth + " onAdClicked");
	}
}
