package com.xiaomi.ad.mediation.template;

import com.xiaomi.ad.mediation.MMAdConfig;
import com.xiaomi.ad.mediation.MMAdError;
import com.xiaomi.ad.mediation.StandIn;

/**
 * Stand-in for a loaded template ad of the ad service (see com.xiaomi.ad.mediation.StandIn):
 * showAd puts a placeholder into the template container; a tap on it dismisses it.
 */
public class MMTemplateAd extends StandIn.Ad {
    public MMTemplateAd(MMAdConfig config, String adId) {
        super(config, adId);
    }

    public void showAd(TemplateAdInteractionListener listener) {
        showPlaceholder(listener::onAdDismissed, () -> {
            listener.onAdShow();
            listener.onAdLoaded();
        }, listener::onAdRenderFailed);
    }

    public interface TemplateAdInteractionListener {
        void onAdClicked();

        void onAdDismissed();

        void onAdLoaded();

        void onAdRenderFailed();

        void onAdShow();

        void onError(MMAdError error);
    }
}
