package com.xiaomi.ad.mediation.splashad;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.xiaomi.ad.mediation.MMAdConfig;
import com.xiaomi.ad.mediation.MMAdError;
import com.xiaomi.ad.mediation.StandIn;

/**
 * Stand-in for the ad service's splash ad (see com.xiaomi.ad.mediation.StandIn): load shows a
 * placeholder in the splash container for DISPLAY_MILLIS, then dismisses it; a tap skips it.
 */
public class MMAdSplash extends StandIn {
    public static final int DISPLAY_MILLIS = 3000;

    public MMAdSplash(Context context, String adId) {
        super(context, adId);
    }

    public void load(MMAdConfig config, SplashAdInteractionListener listener) {
        answer(() -> show(config.container, listener), () -> listener.onError(error()));
    }

    private void show(ViewGroup container, SplashAdInteractionListener listener) {
        View view = placeholder(container, adId, listener::onAdSkip);
        listener.onAdShow();
        container.postDelayed(() -> {
            if (view.getParent() != null) {
                remove(view);
                listener.onAdDismissed();
            }
        }, DISPLAY_MILLIS);
    }

    public interface SplashAdInteractionListener {
        void onAdClicked();

        void onAdDismissed();

        void onAdShow();

        void onAdSkip();

        void onError(MMAdError error);
    }
}
