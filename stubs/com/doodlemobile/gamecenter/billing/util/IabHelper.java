// Stand-in for the billing library's helper over Google Play billing: consuming reports the
// purchase consumed, on the main looper.
package com.doodlemobile.gamecenter.billing.util;

import android.os.Handler;
import android.os.Looper;

public class IabHelper {
    public interface OnConsumeFinishedListener {
        void onConsumeFinished(Purchase purchase);
    }

    public void consumeAsync(Purchase purchase, OnConsumeFinishedListener listener) {
        new Handler(Looper.getMainLooper()).post(() -> listener.onConsumeFinished(purchase));
    }
}
