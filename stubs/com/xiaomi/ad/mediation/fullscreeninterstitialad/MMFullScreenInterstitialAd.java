package com.xiaomi.ad.mediation.fullscreeninterstitialad;

import com.xiaomi.ad.mediation.MMAdConfig;
import com.xiaomi.ad.mediation.StandIn;

/** Stand-in for a loaded full-screen interstitial of the ad service (see com.xiaomi.ad.mediation.StandIn). */
public class MMFullScreenInterstitialAd extends StandIn.Ad {
    public MMFullScreenInterstitialAd(MMAdConfig config, String adId) {
        super(config, adId);
    }
}
