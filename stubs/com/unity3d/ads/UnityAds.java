// Stand-in for the Unity Ads SDK: serves no ad. Once initialized with a non-empty game id it is
// ready for every placement and says so on the main looper; a show starts and completes the ad.
package com.unity3d.ads;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

public class UnityAds {
    public enum FinishState {
        ERROR, SKIPPED, COMPLETED
    }

    public enum UnityAdsError {
        INVALID_ARGUMENT
    }

    private static IUnityAdsListener listener;
    private static boolean ready = false;

    public static void initialize(Activity activity, String gameId, IUnityAdsListener unityAdsListener) {
        listener = unityAdsListener;
        new Handler(Looper.getMainLooper()).post(() -> {
            ready = gameId != null && !gameId.isEmpty();
            if (ready) {
                listener.onUnityAdsReady(null);
            } else {
                listener.onUnityAdsError(UnityAdsError.INVALID_ARGUMENT, "empty game id");
            }
        });
    }

    public static boolean isReady() {
        return ready;
    }

    public static boolean isReady(String placementId) {
        return ready;
    }

    public static void show(Activity activity) {
        show(activity, null);
    }

    public static void show(Activity activity, String placementId) {
        if (ready) {
            listener.onUnityAdsStart(placementId);
            listener.onUnityAdsFinish(placementId, FinishState.COMPLETED);
        }
    }
}
