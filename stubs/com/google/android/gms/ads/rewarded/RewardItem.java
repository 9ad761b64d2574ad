// Stand-in for the Admob SDK's reward of a rewarded ad.
package com.google.android.gms.ads.rewarded;

public interface RewardItem {
}
