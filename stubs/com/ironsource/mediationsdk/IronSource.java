// Stand-in for the IronSource SDK: serves no ad. An ad unit initialized with a non-empty app key
// is ready: the interstitial once a load has posted its result to the main looper, each
// demand-only video instance until it is shown and again once it is loaded.
package com.ironsource.mediationsdk;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.ironsource.mediationsdk.logger.IronSourceError;
import com.ironsource.mediationsdk.model.Placement;
import com.ironsource.mediationsdk.sdk.ISDemandOnlyRewardedVideoListener;
import com.ironsource.mediationsdk.sdk.InterstitialListener;

import java.util.EnumSet;
import java.util.HashSet;
import java.util.Set;

public class IronSource {
    public enum AD_UNIT {
        REWARDED_VIDEO, INTERSTITIAL
    }

    private static final String TAG = "IronSource";
    private static final int ERROR_NOT_INITIALIZED = 508;
    private static final Set<AD_UNIT> initialized = EnumSet.noneOf(AD_UNIT.class);
    private static final Set<String> shownInstances = new HashSet<>();
    private static InterstitialListener interstitialListener;
    private static ISDemandOnlyRewardedVideoListener videoListener;
    private static boolean interstitialReady = false;

    public static void setInterstitialListener(InterstitialListener listener) {
        interstitialListener = listener;
    }

    public static void setISDemandOnlyRewardedVideoListener(ISDemandOnlyRewardedVideoListener listener) {
        videoListener = listener;
    }

    public static void init(Activity activity, String appKey, AD_UNIT... adUnits) {
        if (appKey != null && !appKey.isEmpty()) {
            for (AD_UNIT adUnit : adUnits) {
                initialized.add(adUnit);
            }
        }
        Log.i(TAG, "init " + appKey + " " + initialized);
    }

    public static void initISDemandOnly(Activity activity, String appKey, AD_UNIT... adUnits) {
        init(activity, appKey, adUnits);
    }

    public static void loadInterstitial() {
        new Handler(Looper.getMainLooper()).post(() -> {
            interstitialReady = initialized.contains(AD_UNIT.INTERSTITIAL);
            if (interstitialReady) {
                interstitialListener.onInterstitialAdReady();
            } else {
                interstitialListener.onInterstitialAdLoadFailed(new IronSourceError(ERROR_NOT_INITIALIZED, "not initialized"));
            }
        });
    }

    public static boolean isInterstitialReady() {
        return interstitialReady;
    }

    /**
     * Fires opened, show-succeeded and closed at once inside this call; the IronSource SDK reports
     * the close only when the user dismisses the ad.
     */
    public static void showInterstitial(String placementName) {
        if (!interstitialReady) {
            interstitialListener.onInterstitialAdShowFailed(new IronSourceError(ERROR_NOT_INITIALIZED, "no interstitial ready"));
            return;
        }
        interstitialReady = false;
        interstitialListener.onInterstitialAdOpened();
        interstitialListener.onInterstitialAdShowSucceeded();
        interstitialListener.onInterstitialAdClosed();
    }

    public static void loadISDemandOnlyRewardedVideo(String instanceId) {
        new Handler(Looper.getMainLooper()).post(() -> {
            shownInstances.remove(instanceId);
            videoListener.onRewardedVideoAvailabilityChanged(instanceId, isISDemandOnlyRewardedVideoAvailable(instanceId));
        });
    }

    public static boolean isISDemandOnlyRewardedVideoAvailable(String instanceId) {
        return initialized.contains(AD_UNIT.REWARDED_VIDEO) && !shownInstances.contains(instanceId);
    }

    /**
     * Opens, rewards with the instance id as placement, and closes in this one call; the
     * IronSource SDK reports these steps as the user watches and closes the video.
     */
    public static void showISDemandOnlyRewardedVideo(String instanceId) {
        if (!isISDemandOnlyRewardedVideoAvailable(instanceId)) {
            videoListener.onRewardedVideoAdShowFailed(instanceId, new IronSourceError(ERROR_NOT_INITIALIZED, "no video ready"));
            return;
        }
        shownInstances.add(instanceId);
        videoListener.onRewardedVideoAdOpened(instanceId);
        videoListener.onRewardedVideoAdRewarded(instanceId, new Placement(instanceId));
        videoListener.onRewardedVideoAdClosed(instanceId);
    }

    /**
     * Only logs; the IronSource SDK needs these lifecycle calls itself.
     */
    public static void onResume(Activity activity) {
        Log.i(TAG, "onResume");
    }

    public static void onPause(Activity activity) {
        Log.i(TAG, "onPause");
    }
}
