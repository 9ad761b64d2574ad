/*
 * Rewarded-video source backed by AdMob's RewardedAd. The constructor builds the show and load
 * callbacks, creates a RewardedAd and starts loading it. isLoaded tracks readiness: it is set by
 * the load callback and cleared whenever an ad is created, loaded or shown. After each close a new
 * RewardedAd replaces the shown one and videoAdsManager is asked to reload at this depth. The
 * listener gets onVideoAdsClosed when the reward arrives, and onVideoAdsSkipped at close if no
 * reward came.
 */
package com.doodlemobile.helper;

import android.support.annotation.NonNull;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.rewarded.RewardItem;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdCallback;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;

public class VideoAdmobHelper extends VideoAdsBase {
	private static String TAG = "AdmobAds";
	
	private RewardedAd mRewardedVideoAd;
	
	private boolean isLoaded = false;
	/**
	 * Starts true, is set true again before each show and is cleared only by onUserEarnedReward;
	 * read at close to decide whether to report a skip.
	 */
	private boolean isSkipped = true;
	private DoodleAdsListener listener;
	private String adsId;
	RewardedAdCallback mAdCallBack;
	RewardedAdLoadCallback mAdLoadCallBack;

	public VideoAdmobHelper(String adsId, DoodleAdsListener activity) {
		this.listener = activity;
		this.adsId = adsId;
		mAdCallBack = new RewardedAdCallback() {
			
			@Override
			public void onRewardedAdOpened() {
				DoodleAds.logInfo(DoodleAds.LogMainTitle, TAG,
						VideoAdmobHelper.this.depth + " onRewardedAdOpened ");
				if (listener != null) {
					listener.onVideoShowStart(AdsType.Admob);
				}
			}
			
			@Override
			public void onRewardedAdFailedToShow(int errorCode) {
				DoodleAds.logInfo(DoodleAds.LogMainTitle, TAG,
						VideoAdmobHelper.this.depth + " onRewardedAdFailedToShow :" + errorCode
								+ " " + BannerManager.getErrorCode(errorCode));
			}
			
			@Override
			public void onRewardedAdClosed() {
				DoodleAds.logInfo(DoodleAds.LogMainTitle, TAG,
						VideoAdmobHelper.this.depth + " onRewardedAdClosed " );
				// Replaces the shown ad and resets isLoaded before anything else reads it; the new
				// ad loads only when LoadVideoAds runs.
				createRewardedAd(adsId);
				if (isSkipped) {
					if(listener != null)
						listener.onVideoAdsSkipped(AdsType.Admob);
				}
				if (videoAdsManager != null) {
					videoAdsManager.loadVideoAds(depth);
				}
			}
			
			@Override
			public void onUserEarnedReward(@NonNull RewardItem rewardItem) {
				DoodleAds.logInfo(DoodleAds.LogMainTitle, TAG,
						VideoAdmobHelper.this.depth + " onUserEarnedReward ");
				// The reward, not the close, is what fires onVideoAdsClosed; the later close then
				// sees isSkipped false and sends no skip.
				isSkipped = false;
				if(listener != null){
					listener.onVideoAdsClosed(AdsType.Admob);
				}
			}
		};
		
		mAdLoadCallBack = new RewardedAdLoadCallback() {
			@Override
			public void onRewardedAdLoaded() {
				isLoaded = true;
				if (listener != null) {
					listener.onVideoAdsReady(AdsType.Admob);
				}
			}
			
			@Override
			public void onRewardedAdFailedToLoad(int errorCode) {
				// Failure is only logged; isLoaded stays false and nothing here retries.
				DoodleAds.logInfo(DoodleAds.LogMainTitle, TAG,
						VideoAdmobHelper.this.depth + " onRewardedAdFailedToLoad :" + errorCode
								+ " " + BannerManager.getErrorCode(errorCode));
			}
		};
		
		createRewardedAd(adsId);
		LoadVideoAds(null);
		DoodleAds.logInfo(DoodleAds.LogMainTitle, TAG,
				depth + " AdmobCreate " + mRewardedVideoAd);
	}

	public void createRewardedAd(String adUnitId) {
		isLoaded = false;
		mRewardedVideoAd = new RewardedAd(listener.getActivity(), adUnitId);
	}
	
	@Override
	public boolean ShowRewardVideoAds(String id) {
		DoodleAds.logInfo(DoodleAds.LogMainTitle, TAG, "ShowRewardVideoAds called");
		try {
			// Cleared before the check, so IsVideoAdsReady reports false from here until the next
			// load callback, even when no show happens.
			isLoaded = false;
			if (mRewardedVideoAd.isLoaded()) {
				// counts as skipped until the reward callback clears it
				isSkipped = true;
				mRewardedVideoAd.show(listener.getActivity(), mAdCallBack);
				return true;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return false;
	}

	@Override
	public boolean IsVideoAdsReady(String id) {
		try {
			return isLoaded;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return false;
	}

	@Override
	public void LoadVideoAds(String id) {
		try {
			isLoaded = false;
			DoodleAds.logInfo(DoodleAds.LogMainTitle, TAG,
					depth + " load ads " + adsId);
			// Loads whichever RewardedAd is current, which is a fresh one after each close.
			mRewardedVideoAd.loadAd(new AdRequest.Builder().build(), mAdLoadCallBack);
		} catch (Error e) {
			e.printStackTrace();
		}
	}
}
