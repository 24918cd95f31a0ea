package com.xiaomi.ad.mediation.rewardvideoad;

import android.app.Activity;

import com.xiaomi.ad.mediation.MMAdConfig;
import com.xiaomi.ad.mediation.MMAdError;
import com.xiaomi.ad.mediation.StandIn;

/**
 * Stand-in for a loaded reward video of the ad service (see com.xiaomi.ad.mediation.StandIn):
 * showAd plays it through at once: shown, complete, reward, closed.
 */
public class MMRewardVideoAd extends StandIn.Ad {
    /** Seconds shown; the stand-in's video takes none. */
    public int mAdShowTime;
    private RewardVideoAdInteractionListener listener;

    public MMRewardVideoAd(MMAdConfig config, String adId) {
        super(config, adId);
    }

    public void setInteractionListener(RewardVideoAdInteractionListener listener) {
        this.listener = listener;
    }

    public void showAd(Activity activity) {
        RewardVideoAdInteractionListener shown = listener;
        StandIn.answer(() -> {
            shown.onAdShown(this);
            shown.onAdVideoComplete(this);
            shown.onAdReward(this, new MMAdReward());
            shown.onAdClosed(this);
        }, () -> shown.onAdError(this, StandIn.error()));
    }

    public interface RewardVideoAdInteractionListener {
        void onAdShown(MMRewardVideoAd ad);

        void onAdVideoComplete(MMRewardVideoAd ad);

        void onAdClicked(MMRewardVideoAd ad);

        void onAdReward(MMRewardVideoAd ad, MMAdReward rewardInfo);

        void onAdClosed(MMRewardVideoAd ad);

        void onAdError(MMRewardVideoAd ad, MMAdError error);

        void onAdVideoSkipped(MMRewardVideoAd ad);
    }
}
