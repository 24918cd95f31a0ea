package com.xiaomi.ad.mediation.rewardvideoad;

import android.content.Context;

import com.xiaomi.ad.mediation.MMAdConfig;
import com.xiaomi.ad.mediation.MMAdError;
import com.xiaomi.ad.mediation.StandIn;

/** Stand-in for the ad service's reward video loader (see com.xiaomi.ad.mediation.StandIn). */
public class MMAdRewardVideo extends StandIn {
    public MMAdRewardVideo(Context context, String adId) {
        super(context, adId);
    }

    public void load(MMAdConfig config, RewardVideoAdListener listener) {
        // Builds the ad locally from config and adId; no video is fetched.
        answer(() -> listener.onRewardVideoAdLoaded(new MMRewardVideoAd(config, adId)),
                () -> listener.onRewardVideoAdLoadError(error()));
    }

    public interface RewardVideoAdListener {
        void onRewardVideoAdLoadError(MMAdError error);

        void onRewardVideoAdLoaded(MMRewardVideoAd ad);
    }
}
