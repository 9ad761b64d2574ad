/*
 * Robolectric tests of MainActivity. Each test gets a freshly set-up activity and drives it
 * through its public and internal methods. The tests then check views, started intents, toasts,
 * shadow system services and the log lines written under the FlurryAgent, UnityPlayer and
 * DoodleStore tags. AdsTest reuses idle() and logs().
 */
package com.Quavetia.Golf;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import com.doodlemobile.gamecenter.billing.Store;
import com.doodlemobile.gamecenter.billing.util.Purchase;
import com.unity3d.player.UnityPlayer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    private static final long DAY = 24 * 60 * 60 * 1000L;
    private MainActivity activity;
    private long started;

    @Before
    public void start() {
        // Taken before setup, so the first time-left reading can be bounded by the time elapsed
        // since then.
        started = System.currentTimeMillis();
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    @After
    public void unpaid() throws Exception {
        // Store.paid is static and outlives each test, so it is reset to keep later tests unpaid.
        setPaid(false);
    }

    public static void idle() {
        // Runs the tasks posted to the main looper; calls whose effect is posted show it only
        // after this.
        shadowOf(Looper.getMainLooper()).idle();
    }

    public static List<String> logs(String tag) {
        List<String> messages = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
            messages.add(item.msg);
        }
        return messages;
    }

    private static void setPaid(boolean paid) throws Exception {
        // paid is private and static, so it is set by reflection with a null target.
        Field field = Store.class.getDeclaredField("paid");
        field.setAccessible(true);
        field.set(null, paid);
    }

    @Test
    public void startShowsUnityPlayerUnderFakeLoading() throws Exception {
        long left = activity.internalGetTimeLeft();
        // The countdown starts at 1000 ms. Example: if 20 ms have passed since started, left must
        // lie between 980 and 1000.
        assertTrue(left <= 1000 && left >= 1000 - (System.currentTimeMillis() - started));
        Thread.sleep(5);
        // After a short sleep the value must have dropped, so it is counted down rather than
        // fixed.
        assertTrue(activity.internalGetTimeLeft() < left);

        ViewGroup content = activity.findViewById(android.R.id.content);
        assertTrue(content.getChildAt(0) instanceof UnityPlayer);
        View fakeLoading = activity.findViewById(R.id.fake_loading);
        assertEquals(View.VISIBLE, fakeLoading.getVisibility());
        activity.internalHideFakeLoading();
        // Hiding is posted, so the looper runs before the view is checked.
        idle();
        assertEquals(View.GONE, fakeLoading.getVisibility());
        assertTrue(logs("FlurryAgent").contains("onStartSession YOUR_FLURRY_API_KEY"));
        assertTrue((activity.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON) != 0);
    }

    @Test
    public void adsFreePersists() {
        assertFalse(activity.internalIsAdsFree());
        activity.setAdsFree(true);
        // A second activity reads the flag back, so setAdsFree stores it beyond a single instance.
        assertTrue(Robolectric.buildActivity(MainActivity.class).setup().get().internalIsAdsFree());
    }

    @Test
    public void dailyBonusFollowsTheDayRules() {
        // 100 days plus 5 s, so today + 1000 stays in the same day, while today + DAY and today -
        // DAY fall in the next and previous days.
        long today = 100 * DAY + 5000;
        // Time 0 gives -1 and an unclaimed today gives 0. After a claim, a later time the same day
        // gives -1, the next day gives 1 and the day before gives -1.
        assertEquals(-1, MainActivity.GetBonusCount(0));
        assertEquals(0, MainActivity.GetBonusCount(today));
        MainActivity.SetBonusCount(today);
        assertEquals(-1, MainActivity.GetBonusCount(today + 1000));
        MainActivity.SetBonusCount(today + 1000);
        // Claiming twice on one day leaves the already-got count at 0; claiming the next day and
        // re-running init makes it 1.
        assertEquals(0, activity.internalGetBonusAlreadyGet());
        assertEquals(1, MainActivity.GetBonusCount(today + DAY));
        assertEquals(-1, MainActivity.GetBonusCount(today - DAY));
        MainActivity.SetBonusCount(today + DAY);
        MainActivity.init(activity);
        assertEquals(1, activity.internalGetBonusAlreadyGet());
    }

    @Test
    public void ratingAndMoreGamesOpenTheMarket() {
        activity.internalRating();
        idle();
        // Rating opens the store page for this package, and more games opens a publisher search;
        // both use market URIs.
        assertEquals("market://details?id=com.Quavetia.Golf", shadowOf(activity).getNextStartedActivity().getDataString());
        activity.internalMoreGames();
        idle();
        assertTrue(shadowOf(activity).getNextStartedActivity().getDataString().startsWith("market://search?q=pub:"));
    }

    @Test
    public void shareSendsTextOrImage() throws Exception {
        // An empty path and a path with no file both fall back to a text share carrying the score.
        // The started intent is a chooser, and the share itself sits under EXTRA_INTENT.
        activity.shareImage("", "Hi ", 42);
        Intent text = shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("text/plain", text.getType());
        assertTrue(text.getStringExtra(Intent.EXTRA_TEXT).contains("My best score is 42"));

        activity.shareImage("/no/such/file.png", "Hi ", 42);
        assertEquals("text/plain", ((Intent) shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT)).getType());

        // A real temporary file makes the image branch run, which sends a PNG with a file URI of
        // that path.
        File image = File.createTempFile("shot", ".png");
        activity.shareImage(image.getPath(), "Hi ", 42);
        Intent sent = shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("image/png", sent.getType());
        assertEquals("file://" + image.getPath(), sent.getParcelableExtra(Intent.EXTRA_STREAM).toString());
    }

    @Test
    public void toastsShowTheirText() {
        activity.showToastLong("long one");
        idle();
        assertEquals("long one", ShadowToast.getTextOfLatestToast());
        activity.showToastShort("short one");
        // A null text must not replace the latest toast, which stays "short one".
        activity.showToastShort(null);
        idle();
        assertEquals("short one", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void networkAccessFollowsTheActiveNetwork() {
        assertTrue(activity.CheckNetworkAccess());
        // Robolectric reports an active network by default; clearing it must make the check fail.
        shadowOf((ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        assertFalse(activity.CheckNetworkAccess());
    }

    @Test
    public void hideBarSetsImmersiveFlags() {
        View decor = activity.getWindow().getDecorView();
        // Visibility is cleared first so the flags can only come from internalHideBar; the mask
        // ignores any other bits.
        decor.setSystemUiVisibility(0);
        activity.internalHideBar();
        idle();
        int flags = View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;
        assertEquals(flags, decor.getSystemUiVisibility() & flags);
    }

    @Test
    public void flurryEventMapIsLogged() {
        activity.flurryLogEventMap("VideoAds", "show", "Admob");
        // The parameter map is logged in Map.toString form, with one key and value.
        assertTrue(logs("FlurryAgent").contains("logEvent VideoAds {show=Admob}"));
    }

    private void buy(String sku) {
        // The two skus are joined by '#'. Setup is posted, hence the idle before buying.
        activity.internalCreateBilling("coins_1#coins_2");
        idle();
        activity.internalBilling(sku);
        idle();
    }

    @Test
    public void unpaidPurchaseTellsUnityNothing() {
        buy("coins_2");
        // While unpaid, the store completes no purchase, so no success message reaches Unity.
        assertFalse(logs("UnityPlayer").contains("UnitySendMessage Platform.OnPurchaseSuccess(coins_2)"));
    }

    @Test
    public void paidPurchaseIsReportedAndConsumed() throws Exception {
        setPaid(true);
        buy("coins_2");
        assertTrue(logs("UnityPlayer").contains("UnitySendMessage Platform.OnPurchaseSuccess(coins_2)"));
        // Once paid, the purchase is both reported to Unity and consumed through the consume
        // listener.
        assertTrue(logs("DoodleStore").contains("consumed coins_2"));
    }

    @Test
    public void certifiedPurchaseIsConsumed() throws Exception {
        setPaid(true);
        buy("coins_1");
        activity.CertifyPurchase(new Purchase("gems"));
        // A success for another sku must not consume the pending gems purchase; only the matching
        // sku does.
        activity.OnCertifySuccess("coins_9");
        idle();
        assertFalse(logs("DoodleStore").contains("consumed gems"));
        activity.OnCertifySuccess("gems");
        idle();
        assertTrue(logs("DoodleStore").contains("consumed gems"));
    }

    @Test
    public void notificationAlarmIsScheduledAndFires() {
        ShadowAlarmManager alarms = shadowOf((AlarmManager) activity.getSystemService(Context.ALARM_SERVICE));
        activity.setNotificationAlarm(true, 3, 30);
        ShadowAlarmManager.ScheduledAlarm alarm = alarms.peekNextScheduledAlarm();
        long wait = alarm.getTriggerAtMs() - System.currentTimeMillis();
        // The alarm is set for tomorrow plus 0 to 29 random minutes. The lower bound allows a
        // minute of elapsed time, and the upper one allows for the 30-minute spread.
        assertTrue(wait > DAY - 60000 && wait <= DAY + 30 * 60000);
        activity.ClearNotification();
        assertNull(alarms.peekNextScheduledAlarm());

        activity.setNotificationStatus(false);
        // With the notification status off, no alarm is set at all.
        activity.setNotificationAlarm(false, 3, 30);
        assertNull(alarms.peekNextScheduledAlarm());

        activity.setNotificationStatus(true);
        activity.setNotificationAlarm(false, 3, 30);
        // Firing the alarm delivers its intent to MyReceiver, which must post exactly one
        // notification.
        alarms.fireAlarm(alarms.peekNextScheduledAlarm());
        idle();
        NotificationManager nm = (NotificationManager) activity.getSystemService(Context.NOTIFICATION_SERVICE);
        assertEquals(1, shadowOf(nm).getAllNotifications().size());
    }
}
