package com.xiaomi.ad.mediation.feedad;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.xiaomi.ad.mediation.MMAdConfig;
import com.xiaomi.ad.mediation.MMAdError;
import com.xiaomi.ad.mediation.MMAdImage;
import com.xiaomi.ad.mediation.StandIn;

import java.util.Collections;
import java.util.List;

/**
 * Stand-in for a loaded feed ad of the ad service (see com.xiaomi.ad.mediation.StandIn): the app
 * renders it; a tap on a registered click view, or notifyAdClicked, reports a click, and
 * notifyAdShown an impression, to the registered listener.
 */
public class MMFeedAd extends StandIn.Ad {
    /** The framework's default app icon stands for the ad's pictures. */
    private final MMAdImage image = new MMAdImage("android.resource://android/" + android.R.drawable.sym_def_app_icon);
    private FeedAdInteractionListener listener;

    public MMFeedAd(MMAdConfig config, String adId) {
        super(config, adId);
    }

    /**
     * The title and the other texts are fixed strings built from adId, not taken from a served ad.
     */
    public String getTitle() {
        return "广告 " + adId;
    }

    public String getDescription() {
        return "广告描述 " + adId;
    }

    public String getBrand() {
        return "广告";
    }

    public String getCTAText() {
        return "查看详情";
    }

    public MMAdImage getIcon() {
        return image;
    }

    public List<MMAdImage> getImageList() {
        return Collections.singletonList(image);
    }

    /** 1: one large picture. */
    public int getPatternType() {
        return 1;
    }

    /** 2: opens a web page. */
    public int getInteractionType() {
        return 2;
    }

    /**
     * Keeps only the listener and makes each clickView report a click; context, container, adView,
     * creativeViews, layoutParams and downLoadListener go unused.
     */
    public void registerView(Context context, ViewGroup container, View adView, List<View> clickViews,
                             List<View> creativeViews, FrameLayout.LayoutParams layoutParams,
                             FeedAdInteractionListener listener, FeedAdAppDownLoadListener downLoadListener) {
        this.listener = listener;
        for (View clickView : clickViews) {
            clickView.setOnClickListener(v -> notifyAdClicked());
        }
    }

    public void notifyAdClicked() {
        if (listener != null) {
            listener.onAdClicked(this);
        }
    }

    public void notifyAdShown() {
        if (listener != null) {
            listener.onAdShown(this);
        }
    }

    @Override
    public void destroy() {
        listener = null;
    }

    public interface FeedAdInteractionListener {
        void onAdClicked(MMFeedAd feedAd);

        void onAdError(MMFeedAd feedAd, MMAdError error);

        void onAdShown(MMFeedAd feedAd);
    }

    public interface FeedAdAppDownLoadListener {
        void onDownLoadFinished(MMFeedAd feedAd);

        void onDownLoadProgress(MMFeedAd feedAd, int progress);

        void onDownloadFailed(MMFeedAd feedAd);

        void onDownloadPause(MMFeedAd feedAd);

        void onIdle(MMFeedAd feedAd);

        void onInstalled(MMFeedAd feedAd);
    }
}
