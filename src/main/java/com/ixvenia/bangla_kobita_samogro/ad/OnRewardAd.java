/*
 * Callback contract telling a listener whether a closed reward ad earned its reward.
 */
package com.ixvenia.bangla_kobita_samogro.ad;

public interface OnRewardAd {
    void OnRewardAdClose(boolean rewarded);
}
