/*
 * Wraps one store SKU as a purchasable item and, when the billing library reports the purchase as
 * successful, tells the Unity side which SKU was bought.
 */
package com.Quavetia.Golf;

import android.app.Activity;

import com.doodlemobile.gamecenter.billing.Goods;
import com.doodlemobile.gamecenter.billing.util.Purchase;
import com.unity3d.player.UnityPlayer;

public class HintGoods extends Goods {
    private int increment = 0;
    private Activity mainActivity;
    private boolean adFree = false;

    public HintGoods(Activity activity, String sku, int increment, boolean adFree)
    {
        super(sku);
        mainActivity = activity;
        this.increment = increment;
        this.adFree = adFree;
    }

    @Override
    public final void onPurchaseSuccess(Purchase purchase) {
        // Only the SKU string goes to Unity through the shared platform object name; the increment
        // and ad-free values are not passed on.
        UnityPlayer.UnitySendMessage(MainActivity.UnityPlatformObjName, "OnPurchaseSuccess", sku);
    }
}
