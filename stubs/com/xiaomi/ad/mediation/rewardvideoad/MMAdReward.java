/* Stand-in for the store ad SDK's reward. */
package com.xiaomi.ad.mediation.rewardvideoad;

public class MMAdReward {
}
