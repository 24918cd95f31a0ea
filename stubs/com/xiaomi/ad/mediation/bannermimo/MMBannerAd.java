package com.xiaomi.ad.mediation.bannermimo;

import com.xiaomi.ad.mediation.MMAdConfig;
import com.xiaomi.ad.mediation.StandIn;

/**
 * Stand-in for a loaded banner of the ad service (see com.xiaomi.ad.mediation.StandIn): show puts
 * a placeholder into the banner container; a tap on it closes it.
 */
public class MMBannerAd extends StandIn.Ad {
    public MMBannerAd(MMAdConfig config, String adId) {
        super(config, adId);
    }

    public void show(AdBannerActionListener listener) {
        showPlaceholder(listener::onAdDismissed, listener::onAdShow,
                () -> listener.onAdRenderFail(StandIn.error().errorCode, StandIn.error().errorMessage));
    }

    public interface AdBannerActionListener {
        void onAdShow();

        void onAdClicked();

        void onAdDismissed();

        void onAdRenderFail(int code, String msg);
    }
}
