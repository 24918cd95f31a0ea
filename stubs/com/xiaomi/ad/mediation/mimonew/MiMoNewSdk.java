package com.xiaomi.ad.mediation.mimonew;

import android.content.Context;
import android.util.Log;

import com.xiaomi.ad.mediation.StandIn;
import com.xiaomi.ad.mediation.internal.config.IMediationConfigInitListener;

/** Stand-in for the ad service's entry point (see com.xiaomi.ad.mediation.StandIn). */
public class MiMoNewSdk {
    public static void init(Context context, String appId, String appName, MIMOAdSdkConfig config,
                            IMediationConfigInitListener listener) {
        // Nothing is initialized: the arguments are only logged, then StandIn decides success or
        // failure.
        Log.d("MiMoNewSdk", "init " + appId + " " + appName + " debug=" + config.debug + " staging=" + config.staging);
        StandIn.answer(listener::onSuccess, () -> listener.onFailed(StandIn.error().errorCode));
    }
}
