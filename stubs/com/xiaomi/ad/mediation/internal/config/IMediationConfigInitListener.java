package com.xiaomi.ad.mediation.internal.config;

/** Stand-in for the ad service's init callback (see com.xiaomi.ad.mediation.StandIn). */
public interface IMediationConfigInitListener {
    void onFailed(int code);

    void onSuccess();
}
