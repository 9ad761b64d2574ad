/*
 * Wraps Unity Ads as a single shared rewarded-video source. The constructor initializes the SDK
 * with this object as its listener. Show and ready checks use the default placement when placeId
 * is null, and the named placement otherwise. Ready and finish events for the placement in
 * interstitialPlacement are kept from the video listener. Every finish asks the inherited
 * videoAdsManager to reload at depth.
 */
package com.doodlemobile.helper;

import android.app.Activity;

import com.unity3d.ads.IUnityAdsListener;
import com.unity3d.ads.UnityAds;

public class VideoUnityAdsHelper extends VideoAdsBase implements
		IUnityAdsListener {
	/**
	 * When true, finish states other than COMPLETED and SKIPPED are also reported to the listener
	 * as closed.
	 */
	public static boolean isReceiveSkipFinish = false;
	private DoodleAdsListener listener;
	private static String TAG = "UnityAds";

	public static VideoUnityAdsHelper _instance = null;

	/**
	 * The first call fixes the game id and listener; later arguments are ignored until dispose
	 * clears the instance.
	 */
	public static VideoUnityAdsHelper getInstance(String unityAdsId,
			DoodleAdsListener listener) {
		if (_instance == null) {
			_instance = new VideoUnityAdsHelper(unityAdsId, listener);
		}
		return _instance;
	}

	public static void dispose(){
		_instance = null;
	}
	private VideoUnityAdsHelper(String unityAdsId, DoodleAdsListener listener) {
		this.listener = listener;
		Activity activity = null;
		try {
			activity = listener.getActivity();
			// Initialization is skipped for a null activity or a null or empty id, yet "UnityAds
			// init" is still logged.
			if (activity != null && unityAdsId != null && !unityAdsId.equals(""))
				UnityAds.initialize(activity, unityAdsId, this);
			DoodleAds.logInfo(DoodleAds.LogMainTitle, TAG, "UnityAds init");
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * While null, no placement is filtered: a non-null placeId never equals null, so every event
	 * passes.
	 */
	public String interstitialPlacement=null;
	@Override
	public boolean ShowRewardVideoAds(String placeId) {
		try {
			DoodleAds.logInfo(DoodleAds.LogMainTitle, TAG,"ShowRewardVideoAds PlaceId=" + placeId);
			
			// Returns false when the placement is not ready or showing throws.
			if (placeId == null&&UnityAds.isReady()) {
				UnityAds.show(listener.getActivity());
				return true;
			}else if(placeId!=null&&UnityAds.isReady(placeId)){
				UnityAds.show(listener.getActivity(),placeId);
				return true;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return false;
	}

	@Override
	public boolean IsVideoAdsReady(String placeId) {
		try {
			if (placeId == null) {
				return UnityAds.isReady();
			} else {
				return UnityAds.isReady(placeId);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return false;
	}

	@Override
	public void onUnityAdsReady(String placeId) {
		DoodleAds.logInfo(DoodleAds.LogMainTitle, TAG,"onUnityAdsReady placement=" + placeId);
		try {
			// A ready event for the interstitial placement is not reported as video availability.
			if (placeId == null || !placeId.equals(interstitialPlacement)) {
				listener.onVideoAdsReady(AdsType.UnityAds);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	@Override
	public void onUnityAdsStart(String placeId) {
		DoodleAds.logInfo(DoodleAds.LogMainTitle, TAG,"onUnityAdsStart placement=" + placeId);
		if(listener!=null)
			listener.onVideoShowStart(AdsType.UnityAds);
	}
	

	@Override
	public void onUnityAdsFinish(String placeId, UnityAds.FinishState finishState) {
		DoodleAds.logInfo(DoodleAds.LogMainTitle, TAG,"onUnityAdsFinish callback");
		try {
			if (placeId == null || !placeId.equals(interstitialPlacement)) {
				if (finishState == UnityAds.FinishState.COMPLETED) {
					listener.onVideoAdsClosed(AdsType.UnityAds);
				} else if (finishState == UnityAds.FinishState.SKIPPED) {
					listener.onVideoAdsSkipped(AdsType.UnityAds);
				} else if (isReceiveSkipFinish) {
					listener.onVideoAdsClosed(AdsType.UnityAds);
					DoodleAds.logInfo(DoodleAds.LogMainTitle, TAG,
							placeId + " finishState= " + finishState);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		// The reload runs after every finish, including finishes for the interstitial placement
		// and finishes where the listener call threw.
		if (videoAdsManager != null)
			videoAdsManager.loadVideoAds(depth);
	}

	@Override
	public void onUnityAdsError(UnityAds.UnityAdsError err, String reason) {
		 // Errors are only logged, with the inherited depth prefixed.
		 DoodleAds.logInfo(DoodleAds.LogMainTitle, TAG,depth+" onUnityAdsError"+err+reason);
	}
}
