// Stand-in for Google Mobile Ads' MobileAds: the ad service is not rebuilt here, so nothing is
// initialised and every rewarded ad it hands out stays unloaded.
package com.google.android.gms.ads;

import android.content.Context;

import com.google.android.gms.ads.reward.RewardedVideoAd;

public class MobileAds {
    public static void initialize(Context context, String applicationId) {
    }

    public static RewardedVideoAd getRewardedVideoAdInstance(Context context) {
        return new RewardedVideoAd();
    }
}
