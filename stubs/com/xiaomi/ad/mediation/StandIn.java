package com.xiaomi.ad.mediation;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

/**
 * Stand-in for the ad service, which can't be had here (see README). It answers on the main
 * thread, fills every request, and shows a plain placeholder view for an ad. This class holds what
 * the stand-in's loaders and ads share.
 */
public class StandIn {
    /** Set only by a test's own call: while true, every answer fails (init, load, render). */
    public static boolean failing = false;

    protected final String adId;

    /** The stand-in needs no context: the ads show in the containers that the requests name. */
    public StandIn(Context context, String adId) {
        this.adId = adId;
    }

    public void onCreate() {
    }

    /** Delivers success, or failure while failing is set, on the main thread. */
    public static void answer(Runnable success, Runnable failure) {
        new Handler(Looper.getMainLooper()).post(failing ? failure : success);
    }

    public static MMAdError error() {
        return new MMAdError(-100, "stand-in: no ad");
    }

    /** Puts a placeholder for ad adId into container; a tap on it removes it and runs onClose. */
    public static View placeholder(ViewGroup container, String adId, Runnable onClose) {
        TextView view = new TextView(container.getContext());
        view.setText("广告 " + adId + "  ✕");
        view.setTextColor(Color.WHITE);
        view.setBackgroundColor(Color.rgb(0, 90, 160));
        view.setGravity(Gravity.CENTER);
        view.setOnClickListener(v -> {
            remove(view);
            onClose.run();
        });
        container.addView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        return view;
    }

    public static void remove(View view) {
        if (view != null && view.getParent() != null) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
    }

    /** What the stand-in's ads share: the request that loaded them and the view they show. */
    public static class Ad {
        protected final MMAdConfig config;
        protected final String adId;
        protected View view;

        public Ad(MMAdConfig config, String adId) {
            this.config = config;
            this.adId = adId;
        }

        /** Shows a placeholder in the request's container and runs onShown; a tap on it runs onClose. */
        protected void showPlaceholder(Runnable onClose, Runnable onShown, Runnable onFailure) {
            answer(() -> {
                view = placeholder(config.container, adId, onClose);
                onShown.run();
            }, onFailure);
        }

        public void destroy() {
            remove(view);
        }
    }
}
