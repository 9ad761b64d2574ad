/*
 * Handles the reminder alarm. add() sets a wake-up RTC alarm whose PendingIntent targets this
 * receiver, and cancelAll() removes it. When the alarm fires, onReceive() posts a notification
 * that opens MainActivity when tapped. add() and cancelAll() both build the alarm PendingIntent
 * through alarmIntent(), so a cancel matches whatever add() set, and a new add() replaces the old
 * alarm.
 */
package com.Quavetia.Golf;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.text.format.DateUtils;

import java.util.Random;

/**
 * Schedules the game's reminder alarm and, when it fires, posts the notification that opens
 * MainActivity.
 */
public class MyReceiver extends BroadcastReceiver {
    private static final String CHANNEL_ID = "reminder";

    /**
     * One alarm at a time: tomorrow when isNextDay, else day1 days from now, later by a random
     * number of minutes below randomTime.
     */
    public static void add(Context context, boolean isNextDay, int day1, int randomTime) {
        int days = isNextDay ? 1 : day1;
        // nextInt(randomTime) gives 0 to randomTime - 1 and would throw for zero or less, so such
        // values mean no delay. Example: isNextDay false, day1 3 and randomTime 30 give 3 days
        // plus 0 to 29 minutes.
        int minutes = randomTime > 0 ? new Random().nextInt(randomTime) : 0;
        // DAY_IN_MILLIS and MINUTE_IN_MILLIS are long, so both products are computed in long and
        // do not overflow int.
        long time = System.currentTimeMillis() + days * DateUtils.DAY_IN_MILLIS + minutes * DateUtils.MINUTE_IN_MILLIS;
        AlarmManager am = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        am.set(AlarmManager.RTC_WAKEUP, time, alarmIntent(context));
    }

    public static void cancelAll(Context context) {
        AlarmManager am = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        am.cancel(alarmIntent(context));
    }

    private static PendingIntent alarmIntent(Context context) {
        // Request code 0 and an intent naming only this component make each call return an equal
        // PendingIntent, which AlarmManager treats as the same alarm.
        return PendingIntent.getBroadcast(context, 0, new Intent(context, MyReceiver.class), PendingIntent.FLAG_IMMUTABLE);
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        NotificationManager nm = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        Notification.Builder builder;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // On Android O and later a notification needs a channel, so the channel is created
            // before the builder is given its id.
            nm.createNotificationChannel(new NotificationChannel(CHANNEL_ID, context.getString(R.string.app_name), NotificationManager.IMPORTANCE_DEFAULT));
            builder = new Notification.Builder(context, CHANNEL_ID);
        } else {
            builder = new Notification.Builder(context);
        }
        PendingIntent open = PendingIntent.getActivity(context, 0, new Intent(context, MainActivity.class), PendingIntent.FLAG_IMMUTABLE);
        builder.setSmallIcon(android.R.drawable.ic_popup_reminder)
                .setContentTitle(context.getString(R.string.app_name))
                .setContentText(context.getString(R.string.notification_text))
                .setContentIntent(open)
                .setAutoCancel(true);
        // With the fixed id 1, each reminder replaces the previous notification instead of adding
        // another.
        nm.notify(1, builder.build());
    }
}
