/*
 * Hosts the Unity player and offers a set of internal* and helper methods that the game side calls
 * to drive ads, billing, sharing, toasts, notifications and a daily bonus. Calls that touch views,
 * ads or the store are posted as messages to MyHandler, so they run on the main thread rather than
 * the caller's. Billing works only after internalCreateBilling has filled goodsArray and the
 * handler has built the Store. Purchases wait in a fixed array until OnCertifySuccess consumes
 * them through the helper and listener captured by the consume listener set in onCreate. Results
 * go back to Unity via UnitySendMessage, and persistent flags live in two SharedPreferences files.
 */
package com.Quavetia.Golf;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.format.DateUtils;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.doodlemobile.gamecenter.billing.Goods;
import com.doodlemobile.gamecenter.billing.Store;
import com.doodlemobile.gamecenter.billing.util.IabHelper;
import com.doodlemobile.gamecenter.billing.util.Purchase;
import com.doodlemobile.helper.AdsType;
import com.doodlemobile.helper.BannerConfig;
import com.doodlemobile.helper.DoodleAds;
import com.doodlemobile.helper.DoodleAdsListener;
import com.doodlemobile.helper.InterstitialConfig;
import com.doodlemobile.helper.VideoAdsConfig;
import com.facebook.FacebookSdk;
import com.facebook.appevents.AppEventsLogger;
import com.flurry.android.FlurryAgent;
import com.savegame.SavesRestoring;
import com.unity3d.player.UnityPlayer;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

/**
 * Implements DoodleAdsListener so the activity itself can be passed to DoodleAds.onCreate; the
 * get*Configs methods and on* callbacks below fill that role.
 */
public class MainActivity extends UnityPlayerActivityNew implements DoodleAdsListener {
    /**
     * Name of the Unity GameObject that receives every UnitySendMessage in this activity and in
     * HintGoods.
     */
    public static String UnityPlatformObjName = "Platform";
    /**
     * Message code for a purchase request; msg.obj must hold the SKU string to buy.
     */
    public static final int MSG_CALL_BILLING = 100001;
    private Store store;
    /**
     * Stays null until internalCreateBilling runs; a purchase message sent earlier throws inside
     * MyHandler and is only printed.
     */
    private Goods goodsArray[];
    /**
     * Assigned from the Store when HANDLER_BILLING_CREATE is handled, so it is null before billing
     * is created.
     */
    public Handler billHandler;
    /**
     * MyHandler message codes; each must differ from the others and from MSG_CALL_BILLING, or two
     * actions would share a branch.
     */
    private final int HANDLER_FAKE_LOADING_HIDE = 1;
    private final int HANDLER_ShowBanner = 2;
    private final int HANDLER_HideBanner = 3;
    private final int HANDLER_ShowInterstitial = 4;
    private final int HANDLER_ShowVideoAds = 5;
    private final int HANDLER_BILLING_CREATE = 8;
    private final int HANDLER_SHOW_TOAST_LONG = 9;
    private final int HANDLER_SHOW_TOAST_SHORT = 10;
    private final int HANDLER_MOREGAMES = 11;
    private final int HANDLER_RATING = 12;
    /**
     * The handler is built during field initialisation, so it binds to the looper of the thread
     * that creates the activity, which is the main thread.
     */
    private MyHandler myHandler = new MyHandler();

    private RelativeLayout fakeLoading;
    /**
     * Deadline set in onCreate and read by internalGetTimeLeft.
     */
    private long endLoadingTime;

    /**
     * Kept only if reading SDK_INT in onCreate throws.
     */
    private int API_LEVEL = Build.VERSION_CODES.FROYO;

    private class MyHandler extends Handler {

        @Override
        public void handleMessage(Message msg) {
            // One try block covers every branch, so a failure in any of them, such as a null store
            // or goodsArray, is printed instead of crashing the main thread.
            try {

                switch (msg.what) {
                    case HANDLER_FAKE_LOADING_HIDE:
                        fakeLoading.setVisibility(View.GONE);
                        break;
                    case HANDLER_ShowBanner:
                        DoodleAds.showBanner(true);
                        break;
                    case HANDLER_HideBanner:
                        DoodleAds.showBanner(false);
                        break;
                    case HANDLER_ShowInterstitial:
                        DoodleAds.showInterstitial();
                        break;
                    case HANDLER_ShowVideoAds:
                        DoodleAds.showVideoAds();
                        break;
                    case HANDLER_BILLING_CREATE:
                        // A second create message replaces both the store and billHandler with new
                        // ones built over the current goodsArray.
                        store = new Store(Var.base64EncodedPublicKey, goodsArray);
                        billHandler = store.getBillingHandler();
                        break;
                    case MSG_CALL_BILLING: {
                        String coinSku = (String) msg.obj;

                        // Only the first goods entry whose SKU matches is bought; an unknown SKU
                        // does nothing.
                        for (int i = 0; i < goodsArray.length; i++) {
                            if (goodsArray[i].getSku().equals(coinSku)) {
                                store.buy(goodsArray[i]);
                                break;
                            }
                        }

                        break;
                    }

                    case HANDLER_SHOW_TOAST_LONG:
                        // A null text is ignored rather than shown.
                        if (msg.obj != null) Toast.makeText(MainActivity.this, (String) msg.obj, Toast.LENGTH_LONG).show();
                        break;

                    case HANDLER_SHOW_TOAST_SHORT:
                        if (msg.obj != null) Toast.makeText(MainActivity.this, (String) msg.obj, Toast.LENGTH_SHORT).show();
                        break;

                    case HANDLER_MOREGAMES:
                        try {
                            // If no app handles the market: scheme, startActivity throws and a
                            // toast is shown instead.
                            startActivity(new Intent(Intent.ACTION_VIEW).setData(Uri.parse("market://search?q=pub:YOUR_PUBLISHER_NAME")));
                        } catch (Exception e) {
                            Toast.makeText(MainActivity.this, "Market Not Work", Toast.LENGTH_LONG).show();
                        }
                        break;

                    case HANDLER_RATING:
                        try {
                            // Opens the store page for this app's own package name, with the same
                            // toast fallback.
                            startActivity(new Intent(Intent.ACTION_VIEW).setData(Uri.parse("market://details?id=" + getPackageName())));
                        } catch (Exception e) {
                            Toast.makeText(MainActivity.this, "Market Not Work", Toast.LENGTH_LONG).show();
                        }
                        break;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    private SharedPreferences prefs;
    /**
     * Gates banners and interstitials only; internalShowVideoAds and internalIsVideoAdsReady do
     * not check it.
     */
    private boolean adsFree;
    private boolean isNotificationOn;

    @SuppressLint("NewApi")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        SavesRestoring.DoSmth(this);

        try {
            // Read before super.onCreate; if it fails, phoneMemory stays 0.
            phoneMemory = _GetPhoneMemory(this);
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            API_LEVEL = Build.VERSION.SDK_INT;
        } catch (Exception e) {
            e.printStackTrace();
        }

        super.onCreate(savedInstanceState);
        try {
            // Applied right after super.onCreate creates the window; onWindowFocusChanged
            // reapplies it later.
            toggleHideyBar();
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            getWindow().setFlags(
                    WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON,
                    WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // The ad-free and notification flags share one preferences file; notifications default to
        // on and ad-free defaults to off.
        prefs = getSharedPreferences("adsFree", Context.MODE_PRIVATE);
        adsFree = prefs.getBoolean("adsFree", false);
        isNotificationOn = prefs.getBoolean("notification", true);
        // Loads the daily bonus state into the static fields; it must run before SetBonusCount,
        // which writes through the static preferences.
        MainActivity.init(this);

        View mainLayout = getLayoutInflater().inflate(R.layout.main, null);
        // addContentView places the layout on top of the existing content, which lets the fake
        // loading view cover the game until it is hidden.
        addContentView(mainLayout, new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.FILL_PARENT, RelativeLayout.LayoutParams.FILL_PARENT));
        fakeLoading = findViewById(R.id.fake_loading);

        // fake loading
        endLoadingTime = System.currentTimeMillis() + 1000;
        // Must run before any CertifyPurchase call, because that method scans the array.
        InitPurchase();

        // The store's helper and consume listener are kept for ConsumePurchase, which
        // OnCertifySuccess also calls.
        Store.setInAppBillingStartConsumeListener(new Store.InAppBillingStartConsumeListener() {
            @Override
            public void onInAppBillingStartConsume(IabHelper mHelper, Purchase purchase, IabHelper.OnConsumeFinishedListener mConsumeFinishedlistener) {
                Log.e("ConsumeListener", "Starting Consume, but connect server first.");
                MainActivity.this.mHelper = mHelper;
                mConsumeFinishedListener = mConsumeFinishedlistener;
                // Consumes at once with the supplied helper; purchases parked by CertifyPurchase
                // later reuse the helper and listener stored here.
                ConsumePurchase(purchase);
            }
        });

        // Passes this activity both as the host and as the DoodleAdsListener.
        DoodleAds.onCreate(this, this);
        try {
            // init facebook sdk before other facebook api calls
            if (API_LEVEL >= Build.VERSION_CODES.GINGERBREAD) {
                FacebookSdk.sdkInitialize(getApplicationContext());
                // activate facebook app event for app install/open event
                AppEventsLogger.activateApp(this);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public Activity getActivity() {
        return this;
    }

    @Override
    public BannerConfig[] getAdmobBannerConfigs() {
        return new BannerConfig[] { new BannerConfig("ca-app-pub-0000000000000000/0000000000") };
    }

    @Override
    public InterstitialConfig[] getInterstitialConfigs() {
        // The entries alternate Facebook and Admob slots, with one Unity Ads entry in the middle.
        // Indexes 0 to 2 of both id arrays are read, so each array needs at least three entries or
        // this throws.
        return new InterstitialConfig[] { new InterstitialConfig(AdsType.Facebook, Var.FBInterstitials[0]),
                new InterstitialConfig(AdsType.Admob, Var.AdmobInterstitials[0]),
                new InterstitialConfig(AdsType.Facebook, Var.FBInterstitials[1]),
                new InterstitialConfig(AdsType.Admob, Var.AdmobInterstitials[1]),
                new InterstitialConfig(AdsType.UnityAds, "YOUR_UNITY_ADS_GAME_ID", "video2"),
                new InterstitialConfig(AdsType.Facebook, Var.FBInterstitials[2]),
                new InterstitialConfig(AdsType.Admob, Var.AdmobInterstitials[2]), };
    }

    @Override
    public void onInterstitialAdClosed() {
    }

    @Override
    public VideoAdsConfig[] getVideoAdsConfigs() {
        // Three rounds of Facebook, Admob and Unity Ads entries, reading indexes 0 to 2 of both
        // video id arrays.
        return new VideoAdsConfig[] { new VideoAdsConfig(AdsType.Facebook, Var.FacebookVideoIds[0]), new VideoAdsConfig(AdsType.Admob, Var.AdmobVideoIds[0]),
                new VideoAdsConfig(AdsType.UnityAds, "YOUR_UNITY_ADS_GAME_ID", "rewarded_1"), new VideoAdsConfig(AdsType.Facebook, Var.FacebookVideoIds[1]),
                new VideoAdsConfig(AdsType.Admob, Var.AdmobVideoIds[1]), new VideoAdsConfig(AdsType.UnityAds, "YOUR_UNITY_ADS_GAME_ID", "rewarded_2"),
                new VideoAdsConfig(AdsType.Facebook, Var.FacebookVideoIds[2]), new VideoAdsConfig(AdsType.Admob, Var.AdmobVideoIds[2]),
                new VideoAdsConfig(AdsType.UnityAds, "YOUR_UNITY_ADS_GAME_ID", "rewardedVideo") };
    }

    @Override
    public void onVideoAdsReady(AdsType adsVideoType) {
        try {
            // The string concatenation turns a null type into "null" instead of throwing; the
            // callbacks below use toString and would throw into their catch blocks.
            UnityPlayer.UnitySendMessage(MainActivity.UnityPlatformObjName, "VideoAdsReadyCallBack", adsVideoType + "");
            Log.w("VideoAds", "ready:" + adsVideoType.toString());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onVideoAdsSkipped(AdsType adsVideoType) {
        try {
            UnityPlayer.UnitySendMessage(MainActivity.UnityPlatformObjName, "VideoAdsSkipCallBack", adsVideoType.toString());
            Log.w("VideoAds", "Skip:" + adsVideoType.toString());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onVideoAdsClosed(AdsType adsVideoType) {
        try {
            UnityPlayer.UnitySendMessage(MainActivity.UnityPlatformObjName, "VideoAdsClosedCallBack", adsVideoType.toString());
            Log.w("VideoAds", "Finish:" + adsVideoType.toString());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onVideoShowStart(AdsType type) {
        try {
            // Logged as the Flurry event "VideoAds" with a single "show" key that holds the ad
            // type.
            flurryLogEventMap("VideoAds", "show", type.toString());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // ***************Google Billing Start

    IabHelper mHelper;
    IabHelper.OnConsumeFinishedListener mConsumeFinishedListener;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Pass on the activity result to the helper for handling
        if (!store.onActivityResult(requestCode, resultCode, data)) {
            // not handled, so handle it ourselves
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    // ***************Google Billing End

    @Override
    protected void onStart() {
        super.onStart();
        // Pairs with onEndSession in onStop.
        FlurryAgent.onStartSession(this, "YOUR_FLURRY_API_KEY");
    }

    // *****Google Ads Start
    @Override
    protected void onPause() {
        super.onPause();
        // DoodleAds pause and resume follow the activity lifecycle, and the Facebook app events
        // are switched off and on with it.
        DoodleAds.onPause();
        try {
            if (API_LEVEL >= Build.VERSION_CODES.GINGERBREAD) {
                AppEventsLogger.deactivateApp(this);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        DoodleAds.onResume();
        try {
            if (API_LEVEL >= Build.VERSION_CODES.GINGERBREAD) {
                AppEventsLogger.activateApp(this);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // *****Google Ads End
    @Override
    protected void onStop() {
        super.onStop();
        FlurryAgent.onEndSession(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        DoodleAds.onDestroy();
        // Like onActivityResult, this relies on store having been created.
        store.onDestroy();
    }

    // *****Google Billing Start
    public void internalCreateBilling(String skuArray) {
        // For example, "coins_a#coins_b#" gives two SKUs, because split drops trailing empty
        // strings; an empty input gives one goods item with an empty SKU.
        String[] coinSkus = skuArray.split("#");

        goodsArray = new Goods[coinSkus.length];
        for (int i = 0; i < coinSkus.length; i++) {
            // Every SKU is wrapped with increment 0 and the ad-free flag set to true.
            goodsArray[i] = new HintGoods(this, coinSkus[i], 0, true);
        }

        // goodsArray is assigned on the caller's thread before the message is posted, so the
        // handler sees the filled array.
        myHandler.sendEmptyMessage(HANDLER_BILLING_CREATE);

    }

    public void internalBilling(String skuId) {

        // The SKU travels as msg.obj, and the purchase itself starts later on the main thread.
        myHandler.sendMessage(myHandler.obtainMessage(MSG_CALL_BILLING, skuId));

    }

    // *****Google Billing End
    // *****Google Ads Start

    public void internalShowAdsBanner() {
        // A banner shows only when the game is not ad-free and setCanShowBanner(true) has been
        // called; the second flag defaults to false.
        if (adsFree || !isCanShowBanner)
        {
            return;
        }
        myHandler.sendEmptyMessage(HANDLER_ShowBanner);
    }

    public void internalHideAdsBanner() {
        // Hiding is never gated, so a banner can be removed after ad-free is turned on.
        myHandler.sendEmptyMessage(HANDLER_HideBanner);
    }

    public boolean internalShowInterstitialAdsReady() {
        // Reports not ready whenever the game is ad-free, whatever DoodleAds holds.
        if (adsFree) return false;
        return DoodleAds.hasInterstitialAdsReady();
    }

    public void internalShowAdsInterstitial() {
        if (adsFree) return;
        myHandler.sendEmptyMessage(HANDLER_ShowInterstitial);
    }

    public void internalShowVideoAds() {
        myHandler.sendEmptyMessage(HANDLER_ShowVideoAds);
    }

    public boolean internalIsVideoAdsReady() {
        return DoodleAds.isVideoAdsReady();
    }

    public boolean internalIsAdsFree() {
        return adsFree;
    }

    // *****Google Ads End
    public long internalGetTimeLeft() {
        // Milliseconds until the fake loading deadline; the value is negative once it has passed.
        return (endLoadingTime - System.currentTimeMillis());
    }

    public void internalHideFakeLoading() {
        myHandler.sendEmptyMessage(HANDLER_FAKE_LOADING_HIDE);
    }

    public long internalGetServerTime() {
        // Always 0; the bonus methods below use the device clock instead.
        return 0;
    }

    public void internalMoreGames() {
        myHandler.sendEmptyMessage(HANDLER_MOREGAMES);
    }

    public void internalRating() {
        Log.i("tag", " rating game");
        myHandler.sendEmptyMessage(HANDLER_RATING);
    }

    public void flurryLogEvent(String event) {
        FlurryAgent.logEvent(event);
    }

    public void flurryLogEventMap(String title, String name, String value) {
        // A map with one entry, so each event carries exactly one parameter.
        Map<String, String> map = new HashMap<String, String>();
        map.put(name, value);

        FlurryAgent.logEvent(title, map);

    }

    // *****Daily Bonus Start

    public int internalGetBonusCount() {
        // Uses the device clock, so changing the phone's time changes the result.
        return MainActivity.GetBonusCount(System.currentTimeMillis());
    }

    public int internalGetBonusAlreadyGet() {
        return MainActivity.GetBonusAlreadyGot();
    }

    public void internalSetBonusCount() {
        MainActivity.SetBonusCount(System.currentTimeMillis());
    }

    private static SharedPreferences preferences;

    public static void init(Context mContext) {
        // Separate from the "adsFree" preferences file that onCreate opens.
        preferences = mContext.getSharedPreferences(".dmgames_prefs", Context.MODE_PRIVATE);
        MainActivity.InitDailyBonus();
    }

    private static int bonusCount = 0;

    private static long bonusTime = 0;

    private static void InitDailyBonus() {
        // -1 means a bonus has never been claimed, and a BonusTime of 0 means no claim time is
        // stored.
        bonusCount = preferences.getInt("BonusCount", -1);

        bonusTime = preferences.getLong("BonusTime", 0);
    }

    public static int GetBonusAlreadyGot() {
        return bonusCount;
    }

    /**
     * Returns 0 when a bonus has never been claimed, bonusCount + 1 when the UTC day of serverTime
     * is at least one day after the last claim, and -1 otherwise. The -1 case covers the same day,
     * a non-positive time and a clock set backwards.
     */
    public static int GetBonusCount(long serverTime) {
        if (serverTime > 0) {
            long lastBonusTime = bonusTime;

            // With no stored time, the span below becomes 0, so only the never-claimed branch can
            // return a count.
            if (lastBonusTime == 0) {
                lastBonusTime = serverTime;
            }

            // Integer division gives UTC day numbers, so days turn over at UTC midnight, not local
            // midnight. For example, a claim on day 19000 and a call on day 19001 give a span of
            // 1.
            long serverDay = serverTime / DateUtils.DAY_IN_MILLIS;

            long bonusDay = lastBonusTime / DateUtils.DAY_IN_MILLIS;

            long daySpan = serverDay - bonusDay;

            // The never-claimed check comes before the span, so a first call always returns 0.
            if (bonusCount == -1) {
                return 0;
            } else if (daySpan >= 1) {
                return bonusCount + 1;
            }
        }

        return -1;
    }

    /**
     * Makes the same day decision as GetBonusCount, then advances and saves the state.
     */
    public static void SetBonusCount(long serverTime) {
        if (serverTime > 0) {
            long lastBonusTime = bonusTime;

            if (lastBonusTime == 0) {
                lastBonusTime = serverTime;
            }

            long serverDay = serverTime / DateUtils.DAY_IN_MILLIS;

            long bonusDay = lastBonusTime / DateUtils.DAY_IN_MILLIS;

            long daySpan = serverDay - bonusDay;

            // The first claim stores count 0 and the claim time.
            if (bonusCount == -1) {
                bonusCount = 0;

                bonusTime = serverTime;

                // Each key is written with its own synchronous commit.
                preferences.edit().putInt("BonusCount", bonusCount).commit();

                preferences.edit().putLong("BonusTime", bonusTime).commit();
            } else if (daySpan > 0) {
                bonusCount++;

                bonusTime = serverTime;

                preferences.edit().putInt("BonusCount", bonusCount).commit();

                preferences.edit().putLong("BonusTime", bonusTime).commit();
            }
        }
    }

    // *****Daily Bonus End

    // *****All Share Start
    public String getModel() {
        return Build.MODEL;
    }

    public void shareImage(final String imagePath, final String msg, final int bestScore) {
        // The intent is built and started on the UI thread.
        runOnUiThread(new Runnable() {

            @Override
            public void run() {
                boolean sendText = false;
                Intent intent = new Intent(Intent.ACTION_SEND);
                // Falls back to text when the path is null or empty or does not name an existing
                // regular file.
                if (imagePath == null || imagePath.equals("")) {
                    sendText = true;
                } else {
                    File f = new File(imagePath);
                    if (f == null || !f.exists() || !f.isFile()) {
                        sendText = true;
                    }
                }

                if (sendText) {
                    intent.setType("text/plain");
                    // msg is placed directly before the quoted app name with no separator, so any
                    // spacing must come from the caller.
                    intent.putExtra(
                            Intent.EXTRA_TEXT,
                            msg
                                    + "\""
                                    + getString(R.string.app_name)
                                    + "\" This game is so AWESOME！My best score is "
                                    + bestScore
                                    + ",come and beat me now！Download from Google Play! https://play.google.com/store/apps/details?id="
                                    + getPackageName() + "&referrer=utm_source%3Dshare");
                } else {
                    // The stream is always labelled PNG, whatever the file's real format.
                    intent.setType("image/png");

                    intent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(new File(imagePath)));
                }

                intent.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.app_name));
                // The chooser is started with a new-task flag.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

                startActivity(Intent.createChooser(intent, "Share image using"));
            }
        });
    }

    public void showToastLong(String toastString) {
        try {
            // The text goes to MyHandler as msg.obj; a null text produces no toast.
            myHandler.sendMessage(myHandler.obtainMessage(HANDLER_SHOW_TOAST_LONG, toastString));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void showToastShort(String toastString) {
        try {
            myHandler.sendMessage(myHandler.obtainMessage(HANDLER_SHOW_TOAST_SHORT, toastString));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // *****Check API Start
    private long phoneMemory = 0;

    // 返回操作系统的API版本
    public int getAPILevel() {
        return API_LEVEL;
    }

    // *****Check API End
    // *****Phone Memory Start
    public long getPhoneMemory() {
        return phoneMemory;
    }

    public boolean isNotificationOn() {
        return isNotificationOn;
    }

    public void setNotificationStatus(boolean isNotificationOn) {
        // Only stores the flag; existing alarms are not touched until the next
        // setNotificationAlarm call reads it.
        this.isNotificationOn = isNotificationOn;

        try {
            prefs.edit().putBoolean("notification", isNotificationOn).commit();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void ClearNotification() {
        MyReceiver.cancelAll(this);
    }

    // *****Notification Start
    public void setNotificationAlarm(boolean isNextDay, int day1, int randomTime) {
        // Cancels first and re-adds only when notifications are on, so with them off this call
        // just cancels.
        MyReceiver.cancelAll(this);
        if (isNotificationOn) {
            MyReceiver.add(this, isNextDay, day1, randomTime);
        }
    }

    // *****Notification End

    // available memory in MB
    public long _GetPhoneMemory(Context context) {
        long availableSize = 0;

        try {
            ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
            ActivityManager.MemoryInfo mi = new ActivityManager.MemoryInfo();
            am.getMemoryInfo(mi);
            // Shifting right by 20 divides by 1,048,576 and truncates; for example, 2,147,483,648
            // bytes becomes 2048.
            availableSize = mi.availMem >> 20;
        } catch (Exception e) {
            e.printStackTrace();
        }

        return availableSize;
    }

    public boolean CheckNetworkAccess() {
        boolean returnValue = false;
        try {
            ConnectivityManager mConnectivity = (ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE);
            // A null active network, such as in airplane mode, leaves the result false.
            NetworkInfo info = mConnectivity.getActiveNetworkInfo();
            if (info != null) {
                returnValue = info.isConnected();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return returnValue;
    }

    // *****Phone Memory End
    public void setAdsFree(boolean free) {
        // Writes to preferences only when the value actually changes.
        if (adsFree != free) {
            adsFree = free;
            try {
                prefs.edit().putBoolean("adsFree", free).commit();
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    }

    /**
     * False by default, so banners stay hidden until the game enables them.
     */
    private boolean isCanShowBanner = false;

    public void setCanShowBanner(boolean iscanshow) {
        isCanShowBanner = iscanshow;
    }

    @Override
    public void onWindowFocusChanged(boolean focus) {
        super.onWindowFocusChanged(focus);
        // Reapplies the immersive flags on every focus change, whether focus was gained or lost.
        toggleHideyBar();
    }

    @SuppressLint("NewApi")
    public void toggleHideyBar() {

        // The UI options currently enabled are represented by a bitfield.
        // getSystemUiVisibility() gives us that bitfield.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
            int uiOptions = getWindow().getDecorView().getSystemUiVisibility();
            int newUiOptions = uiOptions;
            // The check only chooses the log message; the code below only adds flags and never
            // clears them, so repeated calls keep immersive mode on.
            boolean isImmersiveModeEnabled = ((uiOptions | View.SYSTEM_UI_FLAG_IMMERSIVE) == uiOptions);
            if (isImmersiveModeEnabled) {
                Log.i("sth", "Turning immersive mode mode off. ");
            } else {
                Log.i("sth", "Turning immersive mode mode on.");
            }

            // Navigation bar hiding: Backwards compatible to ICS.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
                newUiOptions |= View.SYSTEM_UI_FLAG_HIDE_NAVIGATION;
            }

            // Status bar hiding: Backwards compatible to Jellybean
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                newUiOptions |= View.SYSTEM_UI_FLAG_FULLSCREEN;
            }

            // Sticky immersive mode keeps the bars hidden after the user
            // interacts with the screen.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
                newUiOptions |= View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;
            }

            // Writes the old bits plus the added ones back to the decor view.
            getWindow().getDecorView().setSystemUiVisibility(newUiOptions);
        }
    }

    // *****Unity Call Start
    // *****hide bar
    public void internalHideBar() {
        try {
            // Posted to the UI thread because system UI visibility must be changed on the thread
            // that owns the view.
            this.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    toggleHideyBar();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // *****Unity Call End

    // ***************Purchase Certify Start
    Purchase[] purchases;

    void InitPurchase() {
        // Holds at most 20 purchases waiting for certification; empty slots are null.
        purchases = new Purchase[20];
        for (int i = 0; i < purchases.length; i++) {
            purchases[i] = null;
        }
    }

    /**
     * Takes the first free slot. When all 20 are full, the purchase is dropped, and the same
     * purchase added twice takes two slots.
     */
    public void CertifyPurchase(Purchase purchase) {
        if (purchase == null) return;
        for (int i = 0; i < purchases.length; i++) {
            if (purchases[i] == null) {
                purchases[i] = purchase;
                return;
            }
        }
    }

    /**
     * Consumes only the first waiting purchase with this SKU per call; an unknown id does nothing.
     */
    public void OnCertifySuccess(String productId) {
        for (int i = 0; i < purchases.length; i++) {
            if (purchases[i] != null && purchases[i].getSku().equals(productId)) {
                ConsumePurchase(purchases[i]);
                // The slot is freed even if ConsumePurchase skipped or failed, so that purchase is
                // not retried from here.
                purchases[i] = null;
                break;
            }
        }
    }

    public void ConsumePurchase(Purchase purchase) {
        try {
            // Needs the helper and listener captured by the consume start listener in onCreate;
            // without them, the call only logs.
            if (mHelper != null && purchase != null && mConsumeFinishedListener != null) {
                mHelper.consumeAsync(purchase, mConsumeFinishedListener);
            } else {
                Log.e("DoodleStore", "StartConsumeListener failed, mHelper = " + mHelper + ", purchase = " + purchase + ", mConsumeFinishedlistener = " + mConsumeFinishedListener);
            }
        } catch (IllegalStateException e) {
            // An IllegalStateException from consumeAsync is printed, and the purchase is not
            // retried.
            e.printStackTrace();
        }
    }
    // ***************Purchase Certify End
}
