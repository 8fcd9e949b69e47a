// Stand-in for the ads SDK's RewardItem: the reward handed to onRewarded; nothing reads it here.
package com.google.android.gms.ads.reward;

public interface RewardItem {
}
