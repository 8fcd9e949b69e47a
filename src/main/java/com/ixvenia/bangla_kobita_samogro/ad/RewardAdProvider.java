/*
 * Wraps the Mobile Ads rewarded-video API in one lazily created shared instance that loads, shows
 * and reloads a rewarded ad and reports the outcome to a single listener. start must run first: it
 * keeps the context, obtains the SDK ad object, registers this class as its listener and requests
 * an ad. While an ad plays, onRewarded sets a flag. onRewardedVideoAdClosed requests the next ad,
 * passes the flag to the listener and then clears it, so each showing is reported once.
 */
package com.ixvenia.bangla_kobita_samogro.ad;

import android.content.Context;
import android.util.Log;

import com.ixvenia.bangla_kobita_samogro.BuildConfig;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.reward.RewardItem;
import com.google.android.gms.ads.reward.RewardedVideoAd;
import com.google.android.gms.ads.reward.RewardedVideoAdListener;

public class RewardAdProvider implements RewardedVideoAdListener {
    private static final String TAG = "RewardAdProvider";
    /**
     * Created on the first getInstance call and kept for the process; the private constructor
     * prevents any other instance.
     */
    private static RewardAdProvider mRewardAdProvider;
    private RewardedVideoAd mRewardedVideoAd;
    private Context mContext;
    private OnRewardAd mOnRewardAd;
    private boolean isRewarded;


    public static RewardAdProvider getInstance() {
        if (mRewardAdProvider == null) {
            mRewardAdProvider = new RewardAdProvider();

        }
        return mRewardAdProvider;
    }

    private RewardAdProvider() {
    }

    public void start(Context context) {
        mContext = context;
        initRewardAd();
    }

    private void initRewardAd() {
        Log.d(TAG, "initRewardAd() called");
        mRewardedVideoAd = MobileAds.getRewardedVideoAdInstance(mContext);
        mRewardedVideoAd.setRewardedVideoAdListener(RewardAdProvider.this);
        loadAd();
    }

    private void loadAd() {
        Log.d(TAG, "loadAd() called");
        mRewardedVideoAd.loadAd(BuildConfig.adIdReward,
                new AdRequest.Builder().build());
    }

    /**
     * Replaces any earlier listener; only the most recently added one is called when an ad closes.
     */
    public void addListener(OnRewardAd onRewardAd) {
        mOnRewardAd = onRewardAd;
    }

    /**
     * False before start has run, as well as while no ad has finished loading.
     */
    public boolean isRewardLoaded() {
        return mRewardedVideoAd != null && mRewardedVideoAd.isLoaded();
    }

    public void showRewardAd() {
        mRewardedVideoAd.show();
    }

    public void resumeRewardAd() {
        if (mRewardedVideoAd != null) {
            mRewardedVideoAd.resume(mContext);
        }
    }

    public void pauseRewardAd() {
        if (mRewardedVideoAd != null) {
            mRewardedVideoAd.pause(mContext);
        }
    }

    public void destroyRewardAd() {
        if (mRewardedVideoAd != null) {
            mRewardedVideoAd.destroy(mContext);
        }
    }
    public boolean isRewardInitited(){
        return mRewardedVideoAd!=null;
    }

    @Override
    public void onRewardedVideoAdLoaded() {
        Log.d(TAG, "onRewardedVideoAdLoaded() called");

    }

    @Override
    public void onRewardedVideoAdOpened() {
        Log.d(TAG, "onRewardedVideoAdOpened() called");
    }

    @Override
    public void onRewardedVideoStarted() {
    }

    @Override
    public void onRewardedVideoAdClosed() {
        Log.d(TAG, "onRewardedVideoAdClosed() called");
        loadAd();
        // The next ad is requested before notifying, so a fresh load is already underway whatever
        // the listener does; the flag is cleared afterwards so the following showing starts
        // unrewarded.
        mOnRewardAd.OnRewardAdClose(isRewarded);
        isRewarded=false;

    }

    @Override
    public void onRewarded(RewardItem rewardItem) {
        Log.d(TAG, "onRewarded() called with: rewardItem = [" + rewardItem + "]");
        isRewarded=true;

    }

    @Override
    public void onRewardedVideoAdLeftApplication() {

    }

    @Override
    public void onRewardedVideoAdFailedToLoad(int i) {
        Log.d(TAG, "onRewardedVideoAdFailedToLoad() called with: i = [" + i + "]");


    }

    @Override
    public void onRewardedVideoCompleted() {

    }
}
