// Stand-in for Google Mobile Ads' RewardedVideoAdListener: the callbacks the screens implement;
// no ad ever loads here, so none is called.
package com.google.android.gms.ads.reward;

public interface RewardedVideoAdListener {
    void onRewarded(RewardItem rewardItem);

    void onRewardedVideoAdLeftApplication();

    void onRewardedVideoAdClosed();

    void onRewardedVideoAdFailedToLoad(int errorCode);

    void onRewardedVideoAdLoaded();

    void onRewardedVideoAdOpened();

    default void onRewardedVideoStarted() {
    }

    void onRewardedVideoCompleted();
}
