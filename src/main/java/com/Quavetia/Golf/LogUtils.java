/*
 * Static helpers that write warning-level log lines under two fixed tags.
 */
package com.Quavetia.Golf;

import android.util.Log;

public class LogUtils {
    public static void out(String message){
        Log.w("doodle", message);
    }
    public static void purchase(String message){
        Log.w("purchase", message);
    }
}
