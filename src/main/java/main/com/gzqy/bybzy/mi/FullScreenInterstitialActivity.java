/*
 * Keeps at most one loaded full-screen interstitial, in static fields shared by all callers.
 * setContext stores the activity and starts a load. The loader is built once, against the
 * application, and reused for later loads. Each successful load destroys the ad held before it and
 * replaces it. destroy releases the held ad and clears the field, so a second call, or a call
 * before any load, does nothing.
 */
package main.com.gzqy.bybzy.mi;

import android.util.Log;

import com.xiaomi.ad.mediation.MMAdConfig;
import com.xiaomi.ad.mediation.MMAdError;
import com.xiaomi.ad.mediation.fullscreeninterstitialad.MMAdFullScreenInterstitial;
import com.xiaomi.ad.mediation.fullscreeninterstitialad.MMFullScreenInterstitialAd;

/**
 * Loads and holds one full-screen interstitial ad; destroy releases it.
 */
public class FullScreenInterstitialActivity {
    private static final String TAG = "FullScreenInterstitial";
    private static MainActivity _context;
    private static MMAdFullScreenInterstitial mAdFullScreenInterstitial;//插屏广告
    private static MMFullScreenInterstitialAd mFullScreenInterstitialAd;//插屏广告实例

    public static void destroy() {
        if (mFullScreenInterstitialAd != null) {
            Log.d(TAG, "释放插屏广告");
            mFullScreenInterstitialAd.destroy();
            mFullScreenInterstitialAd = null;
        }
    }

    private static void loadAd() {
        // The only caller here is setContext, which sets _context first; a null activity gives no
        // application to build the loader from, so the load is dropped.
        if (_context == null) {
            return;
        }
        Log.d(TAG, "加载插屏广告");
        if (mAdFullScreenInterstitial == null) {
            mAdFullScreenInterstitial = new MMAdFullScreenInterstitial(_context.getApplication(), "YOUR_FULL_SCREEN_INTERSTITIAL_AD_ID");
            mAdFullScreenInterstitial.onCreate();
        }
        MMAdConfig adConfig = new MMAdConfig();
        adConfig.supportDeeplink = true;
        adConfig.imageWidth = 1080;
        adConfig.imageHeight = 1920;
        mAdFullScreenInterstitial.load(adConfig, new MMAdFullScreenInterstitial.FullScreenInterstitialAdListener() {
            @Override
            public void onFullScreenInterstitialAdLoadError(MMAdError error) {
                Log.d(TAG, "加载插屏广告失败,code = " + error.errorCode + ",msg = " + error.errorMessage);
            }

            @Override
            public void onFullScreenInterstitialAdLoaded(MMFullScreenInterstitialAd ad) {
                // A null ad is logged and ignored, so the ad held before stays in place.
                if (ad == null) {
                    Log.d(TAG, "加载插屏广告为空");
                    return;
                }
                // Only one loaded ad is held at a time.
                destroy();
                mFullScreenInterstitialAd = ad;
                Log.d(TAG, "加载插屏广告成功");
            }
        });
    }

    public static void setContext(MainActivity context) {
        _context = context;
        loadAd();
    }
}
