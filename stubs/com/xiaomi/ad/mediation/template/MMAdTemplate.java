package com.xiaomi.ad.mediation.template;

import android.content.Context;

import com.xiaomi.ad.mediation.MMAdConfig;
import com.xiaomi.ad.mediation.MMAdError;
import com.xiaomi.ad.mediation.StandIn;

import java.util.Collections;
import java.util.List;

/** Stand-in for the ad service's template ad loader (see com.xiaomi.ad.mediation.StandIn). */
public class MMAdTemplate extends StandIn {
    public MMAdTemplate(Context context, String adId) {
        super(context, adId);
    }

    public void load(MMAdConfig config, TemplateAdListener listener) {
        // Success gives one locally built ad, ignoring config.adCount.
        answer(() -> listener.onTemplateAdLoaded(Collections.singletonList(new MMTemplateAd(config, adId))),
                () -> listener.onTemplateAdLoadError(error()));
    }

    public interface TemplateAdListener {
        void onTemplateAdLoadError(MMAdError error);

        void onTemplateAdLoaded(List<MMTemplateAd> list);
    }
}
