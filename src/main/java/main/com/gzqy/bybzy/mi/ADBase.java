/*
 * Holds the shared MainActivity and the Mimo SDK state for the ad helpers. setContext stores the
 * activity and starts SDK initialization. A successful init sets isInitSdk and passes the activity
 * to SplashActivity. initAdData hands the activity to the reward video, banner, full-screen, feed
 * and native template helpers, and each of them sets up its own ad. exit releases the video,
 * banner and full-screen ads.
 */
package main.com.gzqy.bybzy.mi;

import android.util.Log;
import android.widget.Toast;

import com.xiaomi.ad.mediation.internal.config.IMediationConfigInitListener;
import com.xiaomi.ad.mediation.mimonew.MIMOAdSdkConfig;
import com.xiaomi.ad.mediation.mimonew.MiMoNewSdk;

public class ADBase {
     public static MainActivity _context;//上下文
    public  static Boolean isInitSdk=false;
    private static final String TAG = "ADBase";
    /**
     * Counts retries after a failed init: 0 allows one more attempt from onFailed, and 1 stops
     * further retries.
     */
    private static Integer initCount=0;

    public ADBase() {
    }
    public static void exit() {

            AdActivity.destroyVideo();
            BannerActivity.destroyBanner();
            FullScreenInterstitialActivity.destroy();

    }
    /**
     * Returns the init flag. While the flag is false, each call also starts another asynchronous
     * SDK init, so the result reflects only inits that have already completed.
     */
    public static boolean hasNecessaryPMSGranted() {
        if(!isInitSdk){
            initSdk();
        }

        return isInitSdk;
    }
    public static void initAdData(){

        startRewardVideoActivity();
        startBannerActivity();
        startFullScreenActivity();
        startFeedAdActivity();
        startNativeTemplateActivity();
    }

    /**
     * 初始化SDK
     */
    public  static   void initSdk(){

        Log.d(TAG, "初始化小米sdk");

        MiMoNewSdk.init(_context, "YOUR_MIMO_APP_ID", "变异八爪鱼",
                new MIMOAdSdkConfig.Builder()
                        .setDebug(false)//调试开关，发包时请关闭
                        /***
                         * TODO 测试环境开关：
                         * true: 测试环境
                         * false: 生产环境
                         * 务必在上线测试环境时将 StagingConfig 置为 false
                         */
                        .setStaging(false)
                        .build(), new IMediationConfigInitListener() {
                    @Override
                    public void onFailed(int code) {
                        isInitSdk=false;
                        Log.d(TAG, "初始化小米sdk失败");
                        // Retries once: the first failure sets initCount to 1 and calls initSdk
                        // again, and a second failure only logs.
                        if(ADBase.initCount==0){
                            ADBase.initCount=1;
                            ADBase.initSdk();
                        }

                    }

                    @Override
                    public void onSuccess() {
                        isInitSdk=true;

                        Log.d(TAG, "初始化小米sdk成功");
                        // isInitSdk was just set to true, so this check passes without starting
                        // another init, and the splash helper receives the context.
                        if (ADBase.hasNecessaryPMSGranted()) {

                            Log.d(TAG, "初始化广告sdk");

                            startSplashAct();
                        }
                    }
                });
    }
    public static void setContext(MainActivity context){
        _context=context;
        // The context must be stored before init, since MiMoNewSdk.init receives _context.
        initSdk();
    }

    /**
     * 初始化banner广告
     */
    public static void startBannerActivity(){
        // When init has not completed, the toast only warns; the banner helper still receives the
        // context below, and the other start methods behave the same way.
        if (!hasNecessaryPMSGranted()) {
            Toast.makeText(_context,"没有进行初始化!!!",Toast.LENGTH_SHORT).show();
        }
        BannerActivity.setContext(_context);
    }

    /**
     * 初始化信息流广告
     */

    public static void startFeedAdActivity(){
        if (!hasNecessaryPMSGranted()) {
            Toast.makeText(_context,"没有进行初始化!!!",Toast.LENGTH_SHORT).show();
        }
        NativeActivity.setContext(_context);

    }



    /**
     * 初始化插屏广告
     */
    public static void startFullScreenActivity(){
        if (!hasNecessaryPMSGranted()) {
            Toast.makeText(_context,"没有进行初始化!!!",Toast.LENGTH_SHORT).show();
        }

        FullScreenInterstitialActivity.setContext(_context);

    }

    /**
     * 初始化原生广告
     */

    public static void startNativeTemplateActivity(){
        if (!hasNecessaryPMSGranted()) {
            Toast.makeText(_context,"没有进行初始化!!!",Toast.LENGTH_SHORT).show();
        }
        NativeTemplateActivity.setContext(_context);
    }

    /**
     * 初始化激励视频广告
     */

    public static void startRewardVideoActivity(){
        if (!hasNecessaryPMSGranted()) {
            Toast.makeText(_context,"没有进行初始化!!!",Toast.LENGTH_SHORT).show();
        }
        AdActivity.setContext(_context);
    }

    /***
     * 初始化开屏广告
     */
    public static void startSplashAct(){
        if (!hasNecessaryPMSGranted()) {
            Toast.makeText(_context,"没有进行初始化!!!",Toast.LENGTH_SHORT).show();

        }
        SplashActivity.setContext(_context);
    }


}
