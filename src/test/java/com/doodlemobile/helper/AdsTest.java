/*
 * Tests the ad mediation in two ways. One goes through a set-up MainActivity and checks the banner
 * view and the messages sent to Unity. The other builds InterstitialManager and VideoAdsManager
 * directly from config arrays and collects their callbacks, in order, in the events list.
 * Assertions count DoodleAds log lines, so texts such as "show interstitial success admob1" are
 * part of what is tested; the trailing number there is the ad's 1-based position.
 */
package com.doodlemobile.helper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.Quavetia.Golf.MainActivity;
import com.Quavetia.Golf.MainActivityTest;
import com.google.android.gms.ads.AdView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AdsTest {
	private Activity host;
	private final List<String> events = new ArrayList<>();

	/**
	 * Records what the mediation tells the game.
	 */
	private final DoodleAdsListener listener = new DoodleAdsListener() {
		public Activity getActivity() {
			return host;
		}

		public BannerConfig[] getAdmobBannerConfigs() {
			// Returns null because the tests pass configs straight to the managers.
			return null;
		}

		public InterstitialConfig[] getInterstitialConfigs() {
			return null;
		}

		public void onInterstitialAdClosed() {
			events.add("interstitial closed");
		}

		public VideoAdsConfig[] getVideoAdsConfigs() {
			return null;
		}

		public void onVideoAdsReady(AdsType type) {
			events.add(type + " ready");
		}

		public void onVideoAdsSkipped(AdsType type) {
			events.add(type + " skipped");
		}

		public void onVideoAdsClosed(AdsType type) {
			events.add(type + " closed");
		}

		public void onVideoShowStart(AdsType type) {
			events.add(type + " started");
		}
	};

	@Before
	public void start() {
		host = Robolectric.buildActivity(Activity.class).setup().get();
	}

	/**
	 * Counts messages that contain text as a substring, so a shorter text such as "show
	 * interstitial success" counts every network.
	 */
	private static int logged(String text) {
		int count = 0;
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(DoodleAds.LogMainTitle)) {
			if (item.msg.contains(text)) {
				count++;
			}
		}
		return count;
	}

	@Test
	public void bannerShowsOnlyWhenAllowed() {
		MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
		ViewGroup content = activity.findViewById(android.R.id.content);
		// The banner is expected as the last content child, added by addContentView after the
		// activity's own views.
		View banner = content.getChildAt(content.getChildCount() - 1);
		assertTrue(banner instanceof AdView);
		activity.internalShowAdsBanner();
		MainActivityTest.idle();
		// Without setCanShowBanner(true) the banner stays hidden, and ads-free keeps it hidden
		// even when allowed.
		assertEquals(View.GONE, banner.getVisibility());
		activity.setCanShowBanner(true);
		activity.internalShowAdsBanner();
		MainActivityTest.idle();
		assertEquals(View.VISIBLE, banner.getVisibility());
		activity.internalHideAdsBanner();
		MainActivityTest.idle();
		assertEquals(View.GONE, banner.getVisibility());
		activity.setAdsFree(true);
		activity.internalShowAdsBanner();
		MainActivityTest.idle();
		assertEquals(View.GONE, banner.getVisibility());
	}

	@Test
	public void interstitialShowsUnlessAdsFree() {
		MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
		assertTrue(activity.internalShowInterstitialAdsReady());
		activity.internalShowAdsInterstitial();
		MainActivityTest.idle();
		assertEquals(1, logged("show interstitial success facebook1"));
		activity.setAdsFree(true);
		assertFalse(activity.internalShowInterstitialAdsReady());
		activity.internalShowAdsInterstitial();
		MainActivityTest.idle();
		// Still 1 across all networks: once ads-free, no interstitial is reported ready or shown.
		assertEquals(1, logged("show interstitial success"));
	}

	@Test
	public void videoReadyAndClosedReachUnity() {
		MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
		// The ready message is sent during setup, before any call from the test.
		assertTrue(MainActivityTest.logs("UnityPlayer").contains("UnitySendMessage Platform.VideoAdsReadyCallBack(Facebook)"));
		assertTrue(activity.internalIsVideoAdsReady());
		activity.internalShowVideoAds();
		MainActivityTest.idle();
		assertTrue(MainActivityTest.logs("UnityPlayer").contains("UnitySendMessage Platform.VideoAdsClosedCallBack(Facebook)"));
	}

	@Test
	public void interstitialsShowInOrderAndReloadAfterClose() {
		InterstitialManager manager = new InterstitialManager(listener, new InterstitialConfig[] {
				new InterstitialConfig(AdsType.Admob, "a1"), new InterstitialConfig(AdsType.Facebook, "f2") });
		// Idling lets both ads finish loading before the first show.
		MainActivityTest.idle();
		assertTrue(manager.show());
		// Config order wins, so admob1 goes first, and its close reaches the listener before show
		// returns.
		assertEquals(1, logged("show interstitial success admob1"));
		assertEquals("[interstitial closed]", events.toString());
		assertTrue(manager.show());
		assertEquals(1, logged("show interstitial success facebook2"));
		// Both ads stay spent until the looper runs their reloads. The third show then uses admob1
		// again, raising its count to 2.
		assertFalse(manager.isAdsReady());
		MainActivityTest.idle();
		assertTrue(manager.isAdsReady());
		assertTrue(manager.show());
		assertEquals(2, logged("show interstitial success admob1"));
	}

	@Test
	public void failedInterstitialAsksTheNext() {
		InterstitialManager manager = new InterstitialManager(listener, new InterstitialConfig[] {
				new InterstitialConfig(AdsType.Admob, ""), new InterstitialConfig(AdsType.Facebook, "") });
		MainActivityTest.idle();
		// Empty ids fail to load, and facebook2 is requested once when the failure of admob1
		// passes on to the next ad.
		assertEquals(1, logged("interstitial loadAdRequest facebook2"));
		manager.loadAllAdsCount(1);
		MainActivityTest.idle();
		// loadAllAdsCount(1) asks only admob1, yet both counts reach 2, because its failure again
		// asks facebook2.
		assertEquals(2, logged("interstitial loadAdRequest admob1"));
		assertEquals(2, logged("interstitial loadAdRequest facebook2"));
		assertFalse(manager.isAdsReady());
	}

	@Test
	public void interstitialRequestedBeforeLoadShowsOnLoad() {
		InterstitialManager manager = new InterstitialManager(listener, new InterstitialConfig[] {
				new InterstitialConfig(AdsType.Admob, "a1") });
		// Nothing has loaded yet, so show returns false and waits; the load on idle then shows
		// admob1.
		assertFalse(manager.show());
		MainActivityTest.idle();
		assertEquals(1, logged("show interstitial success admob1"));
		MainActivityTest.idle();
		assertTrue(manager.isAdsReady());
		// The reload after the close makes the ad ready without a second show, so the waiting
		// request was cleared.
		assertEquals(1, logged("show interstitial success admob1"));
	}

	@Test
	public void videosShowInOrderAndReloadAfterClose() {
		VideoAdsManager manager = new VideoAdsManager(listener, new VideoAdsConfig[] {
				new VideoAdsConfig(AdsType.Admob, "v1"), new VideoAdsConfig(AdsType.IronSource, "key", "instance2") });
		MainActivityTest.idle();
		assertTrue(manager.show());
		assertTrue(manager.show());
		// Only Admob reports ready before the shows, and each show starts and closes its helper in
		// config order.
		assertEquals("[Admob ready, Admob started, Admob closed, IronSource started, IronSource closed]", events.toString());
		assertFalse(manager.isAdsReady());
		MainActivityTest.idle();
		// Reloads run on the looper, after which IronSource reports ready too.
		assertTrue(manager.isAdsReady());
		assertTrue(events.contains("IronSource ready"));
	}
}
