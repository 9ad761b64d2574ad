// Stand-in for the billing library's store over Google Play billing, which can't be reached here.
// It answers unpaid: buy() completes no purchase. Only a test may set paid.
package com.doodlemobile.gamecenter.billing;

import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.doodlemobile.gamecenter.billing.util.IabHelper;
import com.doodlemobile.gamecenter.billing.util.Purchase;

public class Store {
    private static final String TAG = "DoodleStore";
    private static boolean paid = false;
    private static InAppBillingStartConsumeListener startConsumeListener;
    private final Handler billingHandler = new Handler(Looper.getMainLooper());
    private final IabHelper mHelper = new IabHelper();
    private final IabHelper.OnConsumeFinishedListener consumeFinishedListener = purchase -> Log.i(TAG, "consumed " + purchase.getSku());

    public interface InAppBillingStartConsumeListener {
        void onInAppBillingStartConsume(IabHelper mHelper, Purchase purchase, IabHelper.OnConsumeFinishedListener mConsumeFinishedlistener);
    }

    public Store(String base64EncodedPublicKey, Goods[] goods) {
        Log.i(TAG, "store created with " + goods.length + " goods");
    }

    public static void setInAppBillingStartConsumeListener(InAppBillingStartConsumeListener listener) {
        startConsumeListener = listener;
    }

    public Handler getBillingHandler() {
        return billingHandler;
    }

    public void buy(Goods goods) {
        if (!paid) {
            Log.w(TAG, "nothing paid for " + goods.getSku());
            return;
        }
        Purchase purchase = new Purchase(goods.getSku());
        goods.onPurchaseSuccess(purchase);
        if (startConsumeListener != null) {
            startConsumeListener.onInAppBillingStartConsume(mHelper, purchase, consumeFinishedListener);
        }
    }

    /**
     * No purchase flow is started here, so no result is ever this store's.
     */
    public boolean onActivityResult(int requestCode, int resultCode, Intent data) {
        return false;
    }

    public void onDestroy() {
        Log.i(TAG, "store destroyed");
    }
}
