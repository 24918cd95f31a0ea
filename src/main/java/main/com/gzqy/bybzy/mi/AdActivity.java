/*
 * Loads and shows one Mimo rewarded video at a time and reports its progress to the web layer
 * through JsBridge under window.rewardVideoAd.onResult. setContext, or a fallback to
 * ADBase._context, leads to initData, which creates the MMAdRewardVideo and calls loadVideo. The
 * load listener keeps the returned ad in mRewardVideoAd. showVideoAd runs on the UI thread,
 * attaches an interaction listener and plays that ad, and destroyVideo releases it. All state is
 * static and shared with these callbacks.
 */
package main.com.gzqy.bybzy.mi;

import android.util.Log;

import com.xiaomi.ad.mediation.MMAdConfig;
import com.xiaomi.ad.mediation.MMAdError;
import com.xiaomi.ad.mediation.rewardvideoad.MMAdReward;
import com.xiaomi.ad.mediation.rewardvideoad.MMAdRewardVideo;
import com.xiaomi.ad.mediation.rewardvideoad.MMRewardVideoAd;

import main.com.gzqy.bybzy.mi.bridge.JsBridge;

public class AdActivity{
    private static boolean mIsLoaded = false;
    private static boolean isPlayVideo ;
    private static  boolean isEnded = false;
    private static final String TAG = "AdActivity";

    private static MMAdRewardVideo mAdRewardVideo;
    private static MMRewardVideoAd mRewardVideoAd;
    private static MainActivity _context;
    /**
     * Releases the held ad, if any, and clears the reference; it is called from ADBase.exit and
     * before a newly loaded ad replaces the old one.
     */
    public static void destroyVideo(){
                    printStatusMsg("释放视频广告资源.");
                    if (mRewardVideoAd != null) {
                        mRewardVideoAd.destroy();
                        mRewardVideoAd = null;
                    }
    }
    /**
     * Builds a new MMAdRewardVideo on every call, so each call also starts a fresh load; without
     * any context it returns before creating anything.
     */
    public static void initData(){
        if(_context==null){
            _context=ADBase._context;
        }

        printStatusMsg("初始化激励视频数据.");

        if(_context==null){
                            return;
                        }
         mAdRewardVideo = new MMAdRewardVideo(_context.getApplication(), "YOUR_REWARD_VIDEO_AD_ID");
         mAdRewardVideo.onCreate();

                        loadVideo();
        }


    /**
     * With no context this defers to initData, which returns early if ADBase._context is also
     * null, so no load is attempted.
     */
    public static void loadVideo() {
        if (_context == null) {
            initData();
            return;
        }
        printStatusMsg("加载播放视频广告.");

        MMAdConfig adConfig = new MMAdConfig();
        // 使用deepLink 时应该添加此参数
        adConfig.supportDeeplink = true;
        // 在 setRewardVideoActivity api 的参数中应该传入您激励视频播放的Activity
        adConfig.setRewardVideoActivity(_context);
        // 激励视频广告的图片尺寸
        adConfig.imageWidth = 1080;
        adConfig.imageHeight = 1920;
        // 激励视频广告的显示尺寸
        adConfig.viewWidth = 1080;
        adConfig.viewHeight = 1920;

        // The result arrives in mRewardVideoAdListener; nothing is shown until showVideoAd runs.
        mAdRewardVideo.load(adConfig, mRewardVideoAdListener);
    }

    private static MMAdRewardVideo.RewardVideoAdListener mRewardVideoAdListener = new MMAdRewardVideo.RewardVideoAdListener() {
        @Override
        public void onRewardVideoAdLoadError(MMAdError error) {
            printStatusMsg("请求视频广告失败. code = " +error.errorCode + ",msg = "+error.errorMessage);
            // Failures are reported as code 1 with -1001, the same values used for a null ad, for
            // a missing ad at play time and for playback errors.
            JsBridge.call("window.rewardVideoAd.onResult",1, -1001);
            mIsLoaded = false;
        }

        @Override
        public void onRewardVideoAdLoaded(MMRewardVideoAd ad) {
            if (ad != null) {
                // The previous ad is released before the new one is stored, so at most one loaded
                // ad is held.
                destroyVideo();
                mRewardVideoAd = ad;
                printStatusMsg("请求视频广告成功.");

                // A successful load sends two events in order, 2 then 5.
                JsBridge.call("window.rewardVideoAd.onResult",2);
                JsBridge.call("window.rewardVideoAd.onResult",5);
                mIsLoaded = true;

            }
            else {
                printStatusMsg("请求视频广告失败. code:" + ad);

                JsBridge.call("window.rewardVideoAd.onResult",1, -1001 );
                mIsLoaded = false;
            }



        }
    };

    public static void setContext(MainActivity context){
        _context=context;
        initData();
    }
    private static void printStatusMsg(String msg) {
        if(msg!=null){
            Log.d(TAG, msg);
        }
    }
    private static void showVideoAd(){
        if(_context==null){
                    initData();
                }
                _context.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        printStatusMsg("点击播放视频广告.");
                        // The flags are reset before each play so that isEnded reflects only this
                        // playback when the ad closes.
                        isEnded = false;
                        isPlayVideo = false;

                        if (mRewardVideoAd == null) {
                            // With no loaded ad, a new load is started and the web side is told
                            // this attempt failed; the caller has to try again after the load
                            // events arrive.
                            initData();//重新加载
                            JsBridge.call("window.rewardVideoAd.onResult",1, -1001 );



                            return;
                        }

                        if (mRewardVideoAd != null) {
                            mRewardVideoAd.setInteractionListener(new MMRewardVideoAd.RewardVideoAdInteractionListener() {
                                @Override
                                public void onAdShown(MMRewardVideoAd ad) {
                                    printStatusMsg("视频广告显示");

                                }

                                @Override
                                public void onAdVideoComplete(MMRewardVideoAd ad) {
                                    printStatusMsg("视频广告播放完成.");
                                    // Either completion or the reward callback marks the view as
                                    // finished, so onAdClosed reports true if at least one of them
                                    // fired.
                                    isEnded = true;
                                    isPlayVideo = false;
                                }

                                @Override
                                public void onAdClicked(MMRewardVideoAd ad) {
                                    printStatusMsg("视频广告被点击");
                                }

                                @Override
                                public void onAdReward(MMRewardVideoAd ad, MMAdReward rewardInfo) {
                                    printStatusMsg("给用户发放奖励.");

                                    isEnded = true;
                                    isPlayVideo = false;

                                }

                                @Override
                                public void onAdClosed(MMRewardVideoAd ad) {
                                    printStatusMsg("视频广告被关闭，当前播放进度 = " +ad.mAdShowTime +" 秒,isEnded = " + isEnded);
                                    // Sends code 3 with isEnded, for example true after the video
                                    // completed and false when the user closed it before any
                                    // completion or reward callback.
                                    JsBridge.call("window.rewardVideoAd.onResult",3,isEnded);
                                    isEnded = false;
                                    isPlayVideo = false;
                                }

                                @Override
                                public void onAdError(MMRewardVideoAd ad, MMAdError error) {
                                    printStatusMsg("视频播放错误，错误信息=" + error.errorMessage);
                                    JsBridge.call("window.rewardVideoAd.onResult",1, -1001 );
                                    isPlayVideo = false;
                                }

                                @Override
                                public void onAdVideoSkipped(MMRewardVideoAd ad) {
                                    printStatusMsg("跳过视频广告.");
                                }
                            });
                            mRewardVideoAd.showAd(_context);

                        }

                    }
                });

    }

}
