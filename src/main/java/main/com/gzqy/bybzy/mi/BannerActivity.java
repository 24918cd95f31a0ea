/*
 * Places a Mimo banner in an overlay added on top of MainActivity and reports its events to the
 * web layer through JsBridge under window.bannerAd.onResult. setContext or createBanner inflates
 * the overlay once per activity, creates the MMAdBanner and calls loadAd. The load callback stores
 * the first returned banner and calls onBannerAdShow when mNeedShow is set. hideBanner clears
 * mNeedShow and hides the overlay, setBannerPos moves the ad container, and destroyBanner releases
 * the banner ad. All view work is posted to the UI thread, and all state is static.
 */
package main.com.gzqy.bybzy.mi;

import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.gzqy.bybzy.mi.R;
import com.xiaomi.ad.mediation.MMAdConfig;
import com.xiaomi.ad.mediation.MMAdError;
import com.xiaomi.ad.mediation.bannermimo.MMAdBanner;
import com.xiaomi.ad.mediation.bannermimo.MMBannerAd;

import java.util.List;

import main.com.gzqy.bybzy.mi.bridge.JsBridge;

import org.json.JSONException;
import org.json.JSONObject;

public class BannerActivity{
    private static MMAdBanner mAdBanner;
    private static MMBannerAd mBannerAd;
    private static ViewGroup mContainer;
    private static boolean mIsLoaded = false;
    /**
     * Set by onBannerAdShow. While it is true, each completed load calls onBannerAdShow again;
     * hideBanner or a render failure clears it.
     */
    private static boolean mNeedShow = false;
    private static final String TAG = "BannerActivity";
    /**
     * The inflated overlay that holds mContainer is tied to the activity it was added to, so
     * setContext clears it when the activity changes.
     */
    private static View activity_banner;
    private static MainActivity activity;

    /**
     * Releases the current banner ad, if one is held, but does nothing before any activity has
     * been set.
     */
    public static void destroyBanner(){
        Log.d(TAG,"销毁banner广告，"+mBannerAd);
        if(activity==null){
            return;
        }
        if (mBannerAd != null) {
            Log.d(TAG,"onDestroy");
            mBannerAd.destroy();
        }

    }
    /**
     * Runs on the UI thread and changes nothing until createBanner has set up mContainer.
     */
    public static void setBannerPos(final String pos) {
        if(activity==null){
                    return;
                }
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if(mContainer!=null){
                            try {
                                Log.d("1001","调整banner位置 = "+pos+mContainer+",parentwidth = "+activity.getWindowManager().getDefaultDisplay().getWidth());
                                // An empty string leaves the layout unchanged, as does pos that is
                                // not JSON whose "left" field holds an integer string.
                                if ("".equals(pos)) {
                                    return;
                                }
                                JSONObject json = new JSONObject(pos);
                                // The container gets a fixed 820 by 220 pixel size and is pinned 1
                                // pixel above the parent bottom; for example, pos {"left":"130"}
                                // puts its left edge 130 pixels from the parent's left.
                                RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(820, 220);

                                layoutParams.leftMargin = Integer.parseInt(json.getString("left"));

                                layoutParams.bottomMargin = 1;
                                layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);

                                mContainer.setLayoutParams(layoutParams);

                            } catch (JSONException | NumberFormatException e) {
                                e.printStackTrace();
                            }

                        }

                    }
                });



    }


    public static void hideBanner(){
        // Cleared first so a load that finishes later does not trigger a display.
        mNeedShow = false;
        Log.d(TAG,"隐藏banner广告，"+mBannerAd);
        if(activity==null){
                   createBanner();
                }
        // Overlay inflation is posted to the UI thread, so right after createBanner the overlay
        // can still be null, and then there is nothing to hide yet.
        if(activity==null||activity_banner==null){
                    return;

                }
        Log.d(TAG,"隐藏banner");
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if(activity_banner!=null){
                    activity_banner.setVisibility(View.GONE);
                }

            }
        });
    }
    public static void createBanner(){
        Log.d(TAG,"创建banner广告");

        // Falls back to the activity held by ADBase when setContext was never called.
        if(activity==null){
            activity=ADBase._context;
        }
        if(activity==null){
                    return;
                }
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // The overlay is inflated and added to each activity once. Later calls
                        // reuse it and its container.
                        if(activity_banner==null){
                            activity_banner=LayoutInflater.from(activity).inflate(R.layout.fragment_banner_ad, null);
                            activity.addContentView(activity_banner,
                                    new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                            mContainer = activity_banner.findViewById(R.id.view_ad_container);
                        }

                        Log.d(TAG,"创建banner广告1 = "+activity_banner);
                        // The MMAdBanner is created once and reused for later loads.
                        if (mAdBanner == null) {
                            mAdBanner = new MMAdBanner(activity.getApplication(), "YOUR_BANNER_AD_ID");
                            mAdBanner.onCreate();
                        }

                        loadAd();
                    }
                });

    }
    private static void loadAd() {
        // Reset before loading so onBannerAdShow reloads instead of showing the old banner while a
        // new one is being fetched.
        mIsLoaded = false;
        if(activity==null){
                    createBanner();
                    return;
                }
        Log.d(TAG,"加载banner广告,"+mAdBanner);
        if(activity==null){
                    return;
                }
        if (mAdBanner == null) {
                    return;
                }

                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if(mContainer!=null){
                          // Old banner views are removed before the new ad renders into the same
                          // container.
                          mContainer.removeAllViews();
                        }

                        MMAdConfig config = new MMAdConfig();
                        config.supportDeeplink = true;
                        config.setBannerActivity(activity);
                        config.setBannerContainer(mContainer);
                        config.imageHeight = 320;
                        config.imageWidth = 640;
                        config.viewWidth = 600;
                        config.viewHeight = 90;
                        // Errors send code 1 with -1001; success stores the ad and then sends 2
                        // followed by 5.
                        mAdBanner.load(config, new MMAdBanner.BannerAdListener() {
                            @Override
                            public void onBannerAdLoadError(MMAdError err) {

                                    Log.d(TAG,"banner loaded 失败，msg = "+err);
                                JsBridge.call("window.bannerAd.onResult",1, -1001 );
                            }

                            @Override
                            public void onBannerAdLoaded(List<MMBannerAd> list) {

                                Log.d(TAG,"banner loaded 成功，list = "+list);
                                // Only the first banner in the list is kept; an empty or null list
                                // sends no event.
                                if (list != null && list.size() > 0) {
                                    mIsLoaded = true;
                                    mBannerAd = list.get(0);
                                    JsBridge.call("window.bannerAd.onResult",2);
                                    JsBridge.call("window.bannerAd.onResult",5);

                                    if(mNeedShow ){
                                        onBannerAdShow();
                                    }
                                }
                            }
                        });
                    }
                });

    }
    /**
     * Chooses its path by state. With no MMAdBanner it creates one and loads, and with no banner
     * ad yet it loads. Otherwise it makes the overlay visible and shows the ad, or reloads when
     * mIsLoaded is false. Because mNeedShow is set first, each load path shows the banner once the
     * load succeeds.
     */
    private static void onBannerAdShow() {
        Log.d(TAG,"调用banner展示"+mBannerAd+mAdBanner);
        mNeedShow = true;
        if(activity==null){
            createBanner();
            return;
        }
                if(activity==null){
                    return;
                }
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {

                        if (mAdBanner == null) {
                            mAdBanner = new MMAdBanner(activity.getApplication(), "YOUR_BANNER_AD_ID");
                            mAdBanner.onCreate();
                            loadAd();
                        } else if (mBannerAd == null) {
                            loadAd();
                        } else {
                            Log.d(TAG,"调用banner展示1 = " + mBannerAd+activity+activity_banner+mIsLoaded);
                            if(activity_banner!=null){
                                activity_banner.setVisibility(View.VISIBLE);//显示
                            }

                            if (mBannerAd != null && mIsLoaded) {
                                mBannerAd.show(new MMBannerAd.AdBannerActionListener() {
                                    @Override
                                    public void onAdShow() {
                                        Log.d(TAG,"banner展示成功");
                                        JsBridge.call("window.bannerAd.onResult",4);
                                    }

                                    @Override
                                    public void onAdClicked() {
                                        Log.d(TAG,"banner点击");
                                    }

                                    @Override
                                    public void onAdDismissed() {
                                        Log.d(TAG,"banner展示关闭");
                                        JsBridge.call("window.bannerAd.onResult",3);
                                    }

                                    @Override
                                    public void onAdRenderFail(int code, String msg) {
                                        // Cleared so that later loads do not retry the display.
                                        mNeedShow = false;
                                        Log.d(TAG,"banner展示失败，code = "+code+",msg = "+msg);
                                        JsBridge.call("window.bannerAd.onResult",4,-1001,msg);
                                    }
                                });
                            } else {
                                // A banner that is held but not loaded triggers a reload, and code
                                // 4 with -1 is sent.
                                loadAd();
                                JsBridge.call("window.bannerAd.onResult",4,-1);
                            }
                        }
                    }
                });

    }

    public static void setContext(MainActivity context){
        // Switching activities drops the old overlay so that createBanner inflates a new one into
        // the new activity.
        if(context!=activity){
            activity_banner=null;
        }
        activity=context;
        createBanner();
    }

}
