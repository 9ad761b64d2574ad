package com.Quavetia.Golf;

import android.util.Log;

/**
 * Warning-level logging under fixed tags, so logcat can be filtered by "doodle" or "purchase".
 */
public class LogUtils {
    public static void out(String xx){
        Log.w("doodle", xx);
        return;
    }
    public static void purchase(String xx){
        Log.w("purchase", xx);
        return;
    }
}
