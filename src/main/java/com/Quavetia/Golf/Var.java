package com.Quavetia.Golf;

/**
 * Keys and ad unit ids of the game; placeholders until the real ones are filled in.
 */
public class Var {
    public static final String base64EncodedPublicKey = "YOUR_BASE64_ENCODED_PUBLIC_KEY";

    public static final String[] FBInterstitials = { "YOUR_FB_INTERSTITIAL_ID_1", "YOUR_FB_INTERSTITIAL_ID_2", "YOUR_FB_INTERSTITIAL_ID_3" };

    public static final String[] AdmobInterstitials = { "YOUR_ADMOB_INTERSTITIAL_ID_1", "YOUR_ADMOB_INTERSTITIAL_ID_2", "YOUR_ADMOB_INTERSTITIAL_ID_3" };

    public static final String[] FacebookVideoIds = { "YOUR_FB_VIDEO_ID_1", "YOUR_FB_VIDEO_ID_2", "YOUR_FB_VIDEO_ID_3" };

    public static final String[] AdmobVideoIds = { "YOUR_ADMOB_VIDEO_ID_1", "YOUR_ADMOB_VIDEO_ID_2", "YOUR_ADMOB_VIDEO_ID_3" };
}
