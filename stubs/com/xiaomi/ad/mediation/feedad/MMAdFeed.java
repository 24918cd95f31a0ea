package com.xiaomi.ad.mediation.feedad;

import android.content.Context;

import com.xiaomi.ad.mediation.MMAdConfig;
import com.xiaomi.ad.mediation.MMAdError;
import com.xiaomi.ad.mediation.StandIn;

import java.util.ArrayList;
import java.util.List;

/** Stand-in for the ad service's feed (self-rendered) ad loader (see com.xiaomi.ad.mediation.StandIn). */
public class MMAdFeed extends StandIn {
    public MMAdFeed(Context context, String adId) {
        super(context, adId);
    }

    public void load(MMAdConfig config, FeedAdListener listener) {
        answer(() -> {
            List<MMFeedAd> ads = new ArrayList<>();
            // Fabricates config.adCount ads named adId#1, adId#2 and so on instead of fetching
            // any; a count below 1 gives none.
            for (int i = 1; i <= config.adCount; i++) {
                ads.add(new MMFeedAd(config, adId + "#" + i));
            }
            listener.onFeedAdLoaded(ads);
        }, () -> listener.onFeedAdLoadError(error()));
    }

    public interface FeedAdListener {
        void onFeedAdLoadError(MMAdError error);

        void onFeedAdLoaded(List<MMFeedAd> adList);
    }
}
