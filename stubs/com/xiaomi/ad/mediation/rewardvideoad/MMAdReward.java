package com.xiaomi.ad.mediation.rewardvideoad;

/** Stand-in for the ad service's reward information (see com.xiaomi.ad.mediation.StandIn). */
public class MMAdReward {
}
