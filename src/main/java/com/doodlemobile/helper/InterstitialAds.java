/*
 * Wraps one interstitial source picked by the config's type behind one load, show and ready
 * interface: an AdMob or Facebook interstitial this object creates, or the Unity Ads or IronSource
 * helper obtained through getInstance. Objects are built through create, which builds the network
 * object and, for AdMob and Facebook, requests the first ad at once. Their callbacks move the
 * state field between none, requesting, loaded and failed, and report to the InterstitialManager
 * with this object's depth. A close makes the manager reload through loadAllAdsCount, and a failed
 * load calls onAdLoadFailed. For Unity Ads and IronSource, readiness comes from the helper instead
 * of state.
 */
package com.doodlemobile.helper;

import android.os.Build;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.CacheFlag;
import com.facebook.ads.InterstitialAdListener;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import java.util.EnumSet;

public class InterstitialAds {

	public DoodleAdsListener listener;
	public InterstitialManager helper;
	private InterstitialAd mAdmobAd;
	private com.facebook.ads.InterstitialAd mFbAd;
	private final String TAG = "InterstitialAds";
	public InterstitialConfig adConfig;
	/**
	 * Index handed back to the manager in every callback, except that the load callbacks pass
	 * depth - 1 to checkShowOnLoaded.
	 */
	public int depth;
	public static final int STATE_NONE = 0;
	public static final int STATE_REQUESTING = 1;
	public static final int STATE_LOADAD = 2;
	public static final int STATE_FAILED = 3;
	/**
	 * Only the AdMob and Facebook paths write this; loadAdRequest starts a request only from NONE
	 * or FAILED, so an ad in flight or already loaded is not requested twice.
	 */
	private int state = STATE_NONE;

	private VideoUnityAdsHelper mUnityAds;

	private VideoIronSourceHelper mIronSourceHelper;

	private InterstitialAds(InterstitialConfig config, int depth, DoodleAdsListener activity,
			InterstitialManager helper) {
		adConfig = config;
		this.depth = depth;

		this.listener = activity;
		this.helper = helper;
		// A type matching no branch, including a null type, throws, so the constructor never
		// yields an object with no backend chosen.
		if (config.type == AdsType.Admob) {
			createAdmob();
		} else if (config.type == AdsType.Facebook) {
			createFacebookAds();
		} else if (config.type == AdsType.UnityAds) {
			mUnityAds = VideoUnityAdsHelper.getInstance(config.id, listener);
			mUnityAds.interstitialPlacement = adConfig.placement;
		} else if (config.type == AdsType.IronSource) {
			mIronSourceHelper = VideoIronSourceHelper.getInstance(config.id, activity);
			// If getInstance returns null, no backend is set, and show later returns false.
			if (mIronSourceHelper != null) {
				mIronSourceHelper.InitInterstitial(helper, adConfig.placement, depth);
			}
		} else {
			throw new RuntimeException("unknown ads type: " + config.type);
		}
	}

	public static InterstitialAds create(InterstitialConfig config, int depth, DoodleAdsListener activity,
			InterstitialManager helper) {
		return new InterstitialAds(config, depth, activity, helper);
	}

	private void createAdmob() {
		// Below API 9 mAdmobAd stays null, so show and loadAdRequest skip the AdMob branch.
		if (Build.VERSION.SDK_INT < Build.VERSION_CODES.GINGERBREAD) {
			DoodleAds.logInfo(DoodleAds.LogMainTitle, TAG,
					"android sdk version is < 9, create admob ads" + depth + " failed, id=" + adConfig.id);
			return;
		}

		// A null id likewise leaves no ad object and sends no request.
		if (adConfig.id != null) {
			mAdmobAd = new InterstitialAd(listener.getActivity());
			mAdmobAd.setAdUnitId(adConfig.id);
			mAdmobAd.setAdListener(new AdListener() {
				public void onAdOpened() {
					DoodleAds.logInfo(DoodleAds.LogMainTitle, TAG, "onInterstitialOpened admob" + depth);
				}

				@Override
				public void onAdClosed() {
					// Back to NONE so the next loadAdRequest may ask for a new ad, because a
					// closed interstitial cannot be shown again.
					state = STATE_NONE;

					if (helper != null)
						helper.onInterstitialAdClosed();
					if (helper != null)
						helper.loadAllAdsCount(depth);
				}

				public void onAdLoaded() {
					state = STATE_LOADAD;
					if (helper != null) {
						helper.checkShowOnLoaded(depth - 1);
					}
					DoodleAds.logInfo(DoodleAds.LogMainTitle, TAG, "onInterstitialLoaded admob" + depth);
				}
				public void onAdFailedToLoad(int errorCode) {
					// FAILED still lets loadAdRequest retry later; retrying is left to the manager
					// via onAdLoadFailed.
					state = STATE_FAILED;
					DoodleAds.logInfo(DoodleAds.LogMainTitle, TAG,
							"failedToLoad admob" + depth + " error=" + BannerManager.getErrorCode(errorCode));

					if (helper != null)
						helper.onAdLoadFailed(depth);
				}
			});

			loadAdRequest();
		}
	}

	private void createFacebookAds() {
		if (Build.VERSION.SDK_INT < Build.VERSION_CODES.ICE_CREAM_SANDWICH_MR1) {
			DoodleAds.logInfo(DoodleAds.LogMainTitle, TAG,
					"android sdk version is < 15, create facebook" + depth + " failed, id=" + adConfig.id);
			return;
		}

		if (adConfig.id != null) {
			// The ad is tied to the listener's activity, so getActivity must be non-null when this
			// runs.
			mFbAd = new com.facebook.ads.InterstitialAd(listener.getActivity(), adConfig.id);
			mFbAd.setAdListener(new InterstitialAdListener() {
				@Override
				public void onError(Ad ad, AdError adError) {
					state = STATE_FAILED;
					DoodleAds.logInfo(
							DoodleAds.LogMainTitle, TAG, "result LoadFbAd" + depth + " failed! error_code="
									+ adError.getErrorCode() + " " + adError.getErrorMessage());

					if (helper != null)
						helper.onAdLoadFailed(depth);
				}

				@Override
				public void onAdLoaded(Ad ad) {
					state = STATE_LOADAD;
					if (helper != null)
						helper.checkShowOnLoaded(depth - 1);
					DoodleAds.logInfo(DoodleAds.LogMainTitle, TAG, "onInterstitialLoaded facebook" + depth);
				}

				@Override
				public void onAdClicked(Ad ad) {

				}

				@Override
				public void onInterstitialDisplayed(Ad ad) {

				}

				@Override
				public void onInterstitialDismissed(Ad ad) {
					// Same reset as the AdMob close, so a dismissed ad is requested afresh by the
					// following reload.
					state = STATE_NONE;
					DoodleAds.logInfo(DoodleAds.LogMainTitle, TAG, "onInterstitialDismissed facebook" + depth);

					if (helper != null)
						helper.onInterstitialAdClosed();
					if (helper != null)
						helper.loadAllAdsCount(depth);
				}

				@Override
				public void onLoggingImpression(Ad ad) {

				}
			});

			loadAdRequest();
		}
	}

	/**
	 * Posted to the UI thread. IronSource is asked to load on every call whatever the state, while
	 * AdMob or Facebook load only from NONE or FAILED, with state set to REQUESTING before the SDK
	 * call.
	 */
	public void loadAdRequest() {
		listener.getActivity().runOnUiThread(new Runnable() {
			@Override
			public void run() {
				if (mIronSourceHelper != null) {
					mIronSourceHelper.LoadInterstitialAds();
				}

				if (state == STATE_NONE || state == STATE_FAILED) {

					state = STATE_REQUESTING;
					if (mAdmobAd != null) {
						mAdmobAd.loadAd(new AdRequest.Builder().build());
						DoodleAds.logInfo(DoodleAds.LogMainTitle, TAG, "interstitial loadAdRequest admob" + depth);
					} else if (mFbAd != null) {
						try {
							if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH_MR1) {
								mFbAd.loadAd(EnumSet.of(CacheFlag.VIDEO));
								DoodleAds.logInfo(DoodleAds.LogMainTitle, TAG,
										"interstitial loadAdRequest facebook" + depth);
							}

						} catch (IllegalStateException e) {
							DoodleAds.logInfo(DoodleAds.LogMainTitle, TAG,
									"error_code facebook" + depth + " on loadAdRequest()");
						}
					}
				}
			}
		});
	}

	/**
	 * Tries backends in a fixed order and shows the first ready one. It returns false only when
	 * nothing is ready or the Facebook ad is invalidated. After an AdMob or Facebook show, the
	 * manager's pending show-on-load request is cleared.
	 */
	public boolean show() {
		boolean success = true;
		if (mAdmobAd != null && mAdmobAd.isLoaded()) {
			mAdmobAd.show();
			if (helper != null)
				helper.clearShowOnLoaded();
			DoodleAds.logInfo(DoodleAds.LogMainTitle, TAG, "show interstitial success admob" + depth);
		} else if (mFbAd != null && mFbAd.isAdLoaded()) {
			try {
				// An invalidated ad returns before clearShowOnLoaded, so a pending show-on-load
				// request survives.
				if (mFbAd.isAdInvalidated()) {
					DoodleAds.logInfo(DoodleAds.LogMainTitle, TAG,
							"show interstitial failed invalidated, facebook" + depth);
					return false;
				}
				mFbAd.show();
			} catch (IllegalStateException e) {
				DoodleAds.logInfo(DoodleAds.LogMainTitle, TAG, "facebook" + depth + " show error on show()");
			}

			if (helper != null)
				helper.clearShowOnLoaded();
			DoodleAds.logInfo(DoodleAds.LogMainTitle, TAG, "show interstitial success facebook" + depth);
		} else if (mUnityAds != null && mUnityAds.IsVideoAdsReady(adConfig.placement)) {
			// Unity Ads interstitials are played through the helper's rewarded-video call with
			// this config's placement.
			mUnityAds.ShowRewardVideoAds(adConfig.placement);
		} else if (mIronSourceHelper != null) {
			if (mIronSourceHelper.IsInterstitialAdsReady()) {
				mIronSourceHelper.ShowInterstitialAds();
			} else {
				success = false;
			}
		} else {
			success = false;
		}
		return success;
	}

	/**
	 * Unity Ads and IronSource map readiness straight to LOADAD or FAILED and never report NONE or
	 * REQUESTING.
	 */
	public int getAdsLoadState() {
		if (mUnityAds != null) {
			return (mUnityAds.IsVideoAdsReady(adConfig.placement) ? STATE_LOADAD : STATE_FAILED);
		} else if (mIronSourceHelper != null) {
			return (mIronSourceHelper.IsInterstitialAdsReady() ? STATE_LOADAD : STATE_FAILED);
		}
		return state;
	}

	public boolean isAdsReady() {
		if ((mUnityAds != null && mUnityAds.IsVideoAdsReady(adConfig.placement))
				|| (mIronSourceHelper != null && mIronSourceHelper.IsInterstitialAdsReady()) || state == STATE_LOADAD) {
			return true;
		} else {
			return false;
		}
	}

	/**
	 * Drops the Facebook and AdMob references, so later show calls skip both branches. The Unity
	 * Ads and IronSource helpers are released through their static dispose.
	 */
	public void destroy() {
		if (mFbAd != null) {
			mFbAd.destroy();
		}
		if (mUnityAds != null) {
			VideoUnityAdsHelper.dispose();
		}
		if (mIronSourceHelper != null) {
			VideoIronSourceHelper.dispose();
		}
		mFbAd = null;
		mAdmobAd = null;
	}
}
