/*
 * Shows a splash ad over a MainActivity. initSplash adds a full-screen splash overlay on the UI
 * thread, creates an MMAdSplash and starts requestAd, which loads the ad into splash_container
 * with timeout as its time limit. Dismiss and error always hide the overlay through
 * goDummyHomePage. A skip hides it only when canJump is set, which onPause and onResume toggle so
 * a skip made while paused is applied on the next resume.
 */
package main.com.gzqy.bybzy.mi;

import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.gzqy.bybzy.mi.R;
import com.xiaomi.ad.mediation.MMAdConfig;
import com.xiaomi.ad.mediation.MMAdError;
import com.xiaomi.ad.mediation.splashad.MMAdSplash;

public class SplashActivity {
    private static final String TAG = "SplashActivity";
    private static MainActivity activity  ;
    private static int timeout = 1000;
    private static View activity_splash;//开屏布局
    private static boolean canJump = false;//是否可以跳转，用于onpause.onresume的标记
    private static MMAdSplash mAdSplash;

    /**
     * activity_splash must already be inflated, so this works only after the initSplash runnable
     * has run.
     */
    private static void goDummyHomePage() {
        Log.d(TAG, "开屏goDummyHomePage");
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                activity_splash.setVisibility(View.GONE);
            }
        });
    }

    /**
     * When no activity is set, ADBase's is used. Each call adds another overlay, creates a new
     * MMAdSplash and requests an ad on the UI thread.
     */
    public static void initSplash(){
        if(activity == null){
            activity = ADBase._context ;
        }
        if (activity != null){
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    activity_splash = LayoutInflater.from(activity).inflate(R.layout.activity_splash,null) ;
                    activity.addContentView(activity_splash,new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT));
                    mAdSplash = new MMAdSplash(activity.getApplication(), "YOUR_SPLASH_AD_ID");
                    mAdSplash.onCreate();
                    requestAd();
                }
            });
        }

    }

    public static void onPause() {
        canJump = false;
    }
    /**
     * The overlay is hidden only if canJump was already true on entry; after an onPause that
     * happens only when onAdSkip set it during the pause. canJump is then set again.
     */
    public static void onResume() {
        if (canJump) {
            goDummyHomePage();
        }
        canJump = true;
    }


    private static void requestAd() {
        // initSplash fetches an activity and, if it finds one, calls back into this method on the
        // UI thread.
        if (activity == null){
            initSplash();
            return;
        }
        Log.d(TAG, "请求广告开屏");
        //开屏显示
        if ( activity_splash != null){
            activity_splash.setVisibility(View.VISIBLE);
        }
        MMAdConfig splashAdConfig = new MMAdConfig();
        splashAdConfig.supportDeeplink = true;
        splashAdConfig.imageWidth = 1080;
        splashAdConfig.imageHeight = 1920;
        splashAdConfig.splashAdTimeOut = timeout;
        splashAdConfig.setSplashActivity(activity);
        splashAdConfig.setSplashContainer(activity.findViewById(R.id.splash_container));
        mAdSplash.load(splashAdConfig, new MMAdSplash.SplashAdInteractionListener() {
            @Override
            public void onAdClicked() {
                Log.d(TAG,"开屏点击");
            }

            @Override
            public void onAdDismissed() {
                Log.d(TAG,"开屏关闭"+canJump );
                goDummyHomePage();
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        activity_splash.setVisibility(View.GONE);
                    }
                });
            }

            @Override
            public void onAdShow() {
                Log.d(TAG,"开屏展示成功");

            }

            @Override
            public void onAdSkip() {
                Log.d(TAG,"跳过开屏");
                // While the activity is resumed the overlay is hidden now; otherwise canJump is
                // set so the next onResume hides it.
                if(canJump){
                    goDummyHomePage();
                }else{
                    canJump = true;
                }
            }

            @Override
            public void onError(MMAdError error) {
                Log.d(TAG,"显示开屏失败,code  ="+error.errorCode+",msg = "+error.errorMessage);
                goDummyHomePage();
            }
        });
    }
    /**
     * Replaces the activity and always runs initSplash, even when the argument is null, in which
     * case ADBase's activity is used.
     */
    public static void setContext(MainActivity activityContext){
        Log.d(TAG,"初始化广告开屏");
        activity = activityContext;
        initSplash();
    }

}
