/*
 * Wraps the IronSource SDK in one shared helper that serves interstitials through the mediation
 * API and rewarded video through the demand-only API, which keys each video by an instance id.
 * getInstance builds the helper and registers it as the SDK's interstitial and demand-only video
 * listener, but the SDK is only initialized later. InitInterstitial and initRewardVideo each
 * initialize their own ad unit with the stored app key. Demand-only video callbacks are forwarded
 * to DoodleAdsListener. After an interstitial or video closes, the owning manager is asked to
 * reload at this helper's depth, while the plain RewardedVideoListener callbacks only log.
 */
package com.doodlemobile.helper;

import android.os.Build;

import com.ironsource.mediationsdk.IronSource;
import com.ironsource.mediationsdk.integration.IntegrationHelper;
import com.ironsource.mediationsdk.logger.IronSourceError;
import com.ironsource.mediationsdk.model.Placement;
import com.ironsource.mediationsdk.sdk.ISDemandOnlyRewardedVideoListener;
import com.ironsource.mediationsdk.sdk.InterstitialListener;
import com.ironsource.mediationsdk.sdk.RewardedVideoListener;

public class VideoIronSourceHelper extends VideoAdsBase implements ISDemandOnlyRewardedVideoListener, RewardedVideoListener,InterstitialListener {
	/**
	 * Prefix placed before every log message from this helper.
	 */
	private static String TAG = "IronSource ";
	private String app_id;
	private DoodleAdsListener listener;
	private InterstitialManager interstitialHelper;

	/**
	 * dispose only clears this reference, so the next getInstance call builds a new helper from
	 * the key and listener it is given.
	 */
	private static VideoIronSourceHelper _instance = null;
	
	/**
	 * Returns null below HONEYCOMB; once an instance exists, later arguments are ignored and the
	 * first key and listener stay in use.
	 */
	public static VideoIronSourceHelper getInstance(String Iron_APP_KEY, DoodleAdsListener listener){
		// If reading SDK_INT throws, version stays 0, falls below HONEYCOMB and the method returns
		// null.
		int version = 0;
		try{
			 version = Build.VERSION.SDK_INT;
		}
		catch(Exception e){
			e.printStackTrace();
		}
		

		if(version<Build.VERSION_CODES.HONEYCOMB){
			DoodleAds.logInfo(DoodleAds.LogMainTitle, TAG, "IronSource create failed: sdk too low = "+version);
			return null;
		}
        if (_instance == null) {
			_instance = new VideoIronSourceHelper(Iron_APP_KEY, listener);
        }
        return _instance;
	}

	public static void dispose(){
		_instance = null;
	}

	/**
	 * Forwards the activity lifecycle to the SDK; any exception, such as a failing getActivity, is
	 * printed and swallowed.
	 */
	@Override
	public void onResume() {
		try{
			IronSource.onResume(listener.getActivity());
		}catch (Exception e){
			e.printStackTrace();
		}
	}

	@Override
	public void onPause() {
		try {
			IronSource.onPause(listener.getActivity());
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Only registers listeners; no ad unit is initialized until InitInterstitial or
	 * initRewardVideo runs.
	 */
	private VideoIronSourceHelper(String Iron_APP_KEY, DoodleAdsListener listener){
		this.listener = listener;
		this.app_id = Iron_APP_KEY;
		try{
			IronSource.setInterstitialListener(this);
			IronSource.setISDemandOnlyRewardedVideoListener(this);
		}catch(Exception e){
			e.printStackTrace();
		}
	}
	
	/**
	 * Depth handed back to InterstitialManager.loadAllAdsCount after each interstitial closes.
	 */
	private int interstitialDepth = 0;
	/**
	 * Uses the placement stored by InitInterstitial, which is null before that call; unlike
	 * loading, exceptions here are not caught.
	 */
	public void ShowInterstitialAds(){
		IronSource.showInterstitial(interstitialPlacement);
	}
	private String interstitialPlacement = null;
	public void LoadInterstitialAds(){
		try{
			// The load request is posted to the activity's UI thread rather than run on the
			// caller's thread.
			listener.getActivity().runOnUiThread(new Runnable() {
				@Override
				public void run() {
					IronSource.loadInterstitial();
				}
			});
		}catch (Exception e){
			e.printStackTrace();
		}
	}
	public boolean IsInterstitialAdsReady(){
		return IronSource.isInterstitialReady();
	}
	
	/**
	 * Stores the manager, placement and depth before initializing, so close callbacks can reload;
	 * if any step throws, the remaining steps are skipped and only a log line is written.
	 */
	public void InitInterstitial(InterstitialManager helper,String placement_id,int depth){
		try {
			interstitialHelper = helper;
			interstitialPlacement = placement_id;
			interstitialDepth = depth;
			IronSource.setInterstitialListener(this);
			IronSource.init(listener.getActivity(), app_id, IronSource.AD_UNIT.INTERSTITIAL);
			LoadInterstitialAds();

			DoodleAds.logInfo(DoodleAds.LogMainTitle, TAG,"IronSource init Interstitial: "+placement_id);
			IntegrationHelper.validateIntegration(listener.getActivity());
		}catch (Exception e){
			DoodleAds.logInfo(DoodleAds.LogMainTitle, TAG,"IronSource Exception: "+e.getStackTrace());
		}
	}


	@Override
	public void onInterstitialAdReady() {
		DoodleAds.logInfo(DoodleAds.LogMainTitle, TAG, "onAdsReadyCalled");
	}

	@Override
	public void onInterstitialAdLoadFailed(IronSourceError ironSourceError) {
		DoodleAds.logInfo(DoodleAds.LogMainTitle, TAG,"onAdsFailedCalled code=" + ironSourceError.getErrorCode() + " msg="+ironSourceError.getErrorMessage());
	}

	@Override
	public void onInterstitialAdOpened() {
		DoodleAds.logInfo(DoodleAds.LogMainTitle, TAG, "onInterstitialAdOpened");
	}

	@Override
	public void onInterstitialAdClosed() {
		DoodleAds.logInfo(DoodleAds.LogMainTitle, TAG, "onInterstitialAdClosed");
		// The close event is the reload trigger; ready and load-failure events above only log.
		if(interstitialHelper!=null)
			interstitialHelper.loadAllAdsCount(interstitialDepth);
	}

	@Override
	public void onInterstitialAdShowSucceeded() {
		DoodleAds.logInfo(DoodleAds.LogMainTitle, TAG, "onInterstitialAdShowSucceeded");
	}

	@Override
	public void onInterstitialAdShowFailed(IronSourceError ironSourceError) {
		DoodleAds.logInfo(DoodleAds.LogMainTitle, TAG, "onInterstitialAdShowFailed code=" + ironSourceError.getErrorCode() + " msg="+ironSourceError.getErrorMessage());
	}

	@Override
	public void onInterstitialAdClicked() {
		DoodleAds.logInfo(DoodleAds.LogMainTitle, TAG, "onInterstitialAdClicked");
	}
	
	/**
	 * placement_id is only logged; demand-only init uses the app key, and instance ids are passed
	 * later to each load, ready and show call.
	 */
	public void initRewardVideo(String placement_id){
		try{
			IronSource.setISDemandOnlyRewardedVideoListener(this);
			IronSource.initISDemandOnly(listener.getActivity(), app_id, IronSource.AD_UNIT.REWARDED_VIDEO);
			DoodleAds.logInfo(DoodleAds.LogMainTitle, TAG,"IronSource init RewardVideo "+app_id+" "+placement_id);
		}catch(Exception e){
			DoodleAds.logInfo(DoodleAds.LogMainTitle, TAG,"IronSource Exception: "+e.getStackTrace());
		}
	}
	
	/**
	 * Returns true whenever the SDK call does not throw, so a show that fails inside the SDK still
	 * returns true and is reported through onRewardedVideoAdShowFailed.
	 */
	@Override
	public boolean ShowRewardVideoAds(String placement_id) {
		try {
			IronSource.showISDemandOnlyRewardedVideo(placement_id);
			return true;
		}
		catch (Exception e) {
			e.printStackTrace();
			return false;
		}
	}


	@Override
	public boolean IsVideoAdsReady(String placement_id) {
		// Availability is checked per instance id.
		if(IronSource.isISDemandOnlyRewardedVideoAvailable(placement_id))
		return true;
		return false;
	}

	@Override
	public void LoadVideoAds(String placement_id) {
		DoodleAds.logInfo(DoodleAds.LogMainTitle, TAG,"LoadVideoAds instanceId="+ placement_id);
		 // The outcome arrives asynchronously through onRewardedVideoAvailabilityChanged with the
		 // same instance id.
		 IronSource.loadISDemandOnlyRewardedVideo(placement_id);
	}

	@Override
	public void onRewardedVideoAdOpened(final String instanceId) {
		DoodleAds.logInfo(DoodleAds.LogMainTitle, TAG,"onRewardedVideoAdOpened instanceID=" + instanceId);
		if(listener!=null)
			listener.onVideoShowStart(AdsType.IronSource);
	}

	@Override
	public void onRewardedVideoAdClosed(final String instanceId) {
		DoodleAds.logInfo(DoodleAds.LogMainTitle, TAG,"onRewardedVideoAdClosed instanceID=" + instanceId);
		// videoAdsManager and depth are inherited from VideoAdsBase; closing a video starts the
		// next load at this depth, and the listener is not told about the close here.
		if(videoAdsManager!=null)
			videoAdsManager.loadVideoAds(depth);
	}

	@Override
	public void onRewardedVideoAvailabilityChanged(final String instanceId,
			final boolean available) {
		DoodleAds.logInfo(DoodleAds.LogMainTitle, TAG,"onRewardedVideoAvailabilityChanged instanceID=" + instanceId + " "+available);
		// Only a true availability is forwarded; a false one is logged and nothing else.
		if(available&&listener!=null)
			listener.onVideoAdsReady(AdsType.IronSource);
	}

	@Override
	public void onRewardedVideoAdRewarded(String instanceId, Placement placement) {
		DoodleAds.logInfo(DoodleAds.LogMainTitle, TAG,"onRewardedVideoAdRewarded instanceID=" + instanceId + " placementId="+placement);
		// The reward is what reaches the listener, reported as onVideoAdsClosed.
		if(listener!=null)
			listener.onVideoAdsClosed(AdsType.IronSource);
	}


	@Override
	public void onRewardedVideoAdShowFailed(String instanceId, IronSourceError error) {
		DoodleAds.logInfo(DoodleAds.LogMainTitle, TAG,"onRewardedVideoAdShowFailed instanceID=" + instanceId + " errCode="+error.getErrorCode()+" errMsg="+error.getErrorMessage());
	}

	@Override
	public void onRewardedVideoAdClicked(String instanceId, Placement placement) {
		DoodleAds.logInfo(DoodleAds.LogMainTitle, TAG,"onRewardedVideoAdClicked instanceID=" + instanceId + " placementId="+placement);
	}

	/**
	 * The overloads without an instance id come from RewardedVideoListener and only log.
	 */
	@Override
	public void onRewardedVideoAdOpened() {
		DoodleAds.logInfo(DoodleAds.LogMainTitle, TAG, "onRewardedVideoAdOpened ");
	}

	@Override
	public void onRewardedVideoAdStarted() {
		DoodleAds.logInfo(DoodleAds.LogMainTitle, TAG, "onRewardedVideoAdStarted ");
	}

	@Override
	public void onRewardedVideoAdEnded() {
		DoodleAds.logInfo(DoodleAds.LogMainTitle, TAG, "onRewardedVideoAdEnded ");
	}

	@Override
	public void onRewardedVideoAdClosed() {
		DoodleAds.logInfo(DoodleAds.LogMainTitle, TAG, "onRewardedVideoAdOpened ");
	}

	@Override
	public void onRewardedVideoAvailabilityChanged(boolean available) {
		DoodleAds.logInfo(DoodleAds.LogMainTitle, TAG, "onRewardedVideoAvailabilityChanged "+available);
	}

	@Override
	public void onRewardedVideoAdRewarded(Placement placement) {
		DoodleAds.logInfo(DoodleAds.LogMainTitle, TAG, "onRewardedVideoAdRewarded p="+placement);
	}

	@Override
	public void onRewardedVideoAdShowFailed(IronSourceError ironSourceError) {
		DoodleAds.logInfo(DoodleAds.LogMainTitle, TAG, "onRewardedVideoAdOpened p="+ironSourceError);
	}

	@Override
	public void onRewardedVideoAdClicked(Placement placement) {
		DoodleAds.logInfo(DoodleAds.LogMainTitle, TAG, "onRewardedVideoAdClicked p="+placement);
	}
}
