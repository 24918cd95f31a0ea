/*
 * Shows a single self-rendered feed ad inside a layout placed over the activity, and reports its
 * content to JavaScript. setContext or initData inflates the overlay on the UI thread, creates the
 * feed loader for the first unit id and calls loadAd. A loaded ad is stored in the mAd LiveData;
 * its observer sends the image URL, title and description to JS and then registers the overlay
 * views with the ad. After that, showFeedAd, changeAdInfo and hideFeedAd position and toggle the
 * container, and clickAd, showAd and destroy act on whatever ad mAd currently holds. All of this
 * state is static and shared across calls.
 */
package main.com.gzqy.bybzy.mi;

import android.arch.lifecycle.MutableLiveData;
import android.arch.lifecycle.Observer;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.gzqy.bybzy.mi.R;
import com.xiaomi.ad.mediation.MMAdConfig;
import com.xiaomi.ad.mediation.MMAdError;
import com.xiaomi.ad.mediation.MMAdImage;
import com.xiaomi.ad.mediation.feedad.MMAdFeed;
import com.xiaomi.ad.mediation.feedad.MMFeedAd;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import main.com.gzqy.bybzy.mi.bridge.JsBridge;

public class NativeActivity {
    private static View mView;

    /**
     * This is the box that is positioned, shown and hidden; mAdContent inside it is registered as
     * the ad's image and click area.
     */
    private static ViewGroup mAdViewContainer;
    private static ViewGroup mAdContent;
    /**
     * Only index 0 is ever read, in initData.
     */
    private static List<String> feedIdList = Arrays.asList("YOUR_FEED_AD_UNIT_ID_1", "YOUR_FEED_AD_UNIT_ID_2");

    private static final String TAG = "FeedAdActivity";

    private static String mAdUnitId;

    private static MMAdFeed mmAdFeed;
    /**
     * Holds the most recently loaded ad. Because the observer is bound to the activity's
     * lifecycle, values are delivered only while that activity is started.
     */
    private static MutableLiveData<MMFeedAd> mAd = new MutableLiveData<>();
    /**
     * Registered in initData: each ad set on mAd is reported to JS and registered for rendering
     * once.
     */
    private static Observer<MMFeedAd> mAdObserver = new Observer<MMFeedAd>() {
        @Override
        public void onChanged(@Nullable MMFeedAd mmFeedAd) {
            if(mmFeedAd != null){
                Log.d(TAG,"自渲染广告 改变"+ mmFeedAd);
                saveFeedInfo(mmFeedAd);
            }else{
                // A null ad is reported the same way as a load error: status 1 with code -1001.
                JsBridge.call("window.nativeVideoAd.onResult",1,-1001);
            }

        }
    };
    private static MMFeedAd.FeedAdInteractionListener mFeedAdListener = new MMFeedAd.FeedAdInteractionListener() {
        @Override
        public void onAdClicked(MMFeedAd feedAd) {
            Log.d(TAG,"点击自渲染广告 onAdClicked = "+feedAd);
        }

        @Override
        public void onAdError(MMFeedAd feedAd, MMAdError error) {
            Log.d(TAG,"自渲染广告出错"+error.errorCode+error.errorMessage);
        }

        @Override
        public void onAdShown(MMFeedAd feedAd) {
            Log.d(TAG,"展示自渲染广告 onAdShown = "+feedAd);
        }
    };
    private static MMFeedAd.FeedAdAppDownLoadListener mFeedDownLoadAdListener = new MMFeedAd.FeedAdAppDownLoadListener() {
        @Override
        public void onDownLoadFinished(MMFeedAd feedAd) {
            Log.d(TAG,"下载自渲染广告完成");
        }

        @Override
        public void onDownLoadProgress(MMFeedAd feedAd, int progress) {
            Log.d(TAG,"下载自渲染广告进度"+progress);
        }

        @Override
        public void onDownloadFailed(MMFeedAd feedAd) {
            Log.d(TAG,"下载自渲染广告失败");
        }

        @Override
        public void onDownloadPause(MMFeedAd feedAd) {
            Log.d(TAG,"下载自渲染广告暂停");
        }

        @Override
        public void onIdle(MMFeedAd feedAd) {
        }

        @Override
        public void onInstalled(MMFeedAd feedAd) {
            Log.d(TAG,"下载自渲染广告安装");
        }
    };
    /**
     * This may be filled lazily from ADBase._context in initData.
     */
    private static MainActivity _context = null;
    private static int mAdIndex = 0;

    /**
     * This posts to _context's UI thread, so _context must already be set. For example, (300, 200,
     * 10, 50) gives a 300x200 box 10 px from the left and 50 px from the top. The margins only
     * take effect if the container's parent is a RelativeLayout.
     */
    public static void changeAdInfo(final int width, final  int height, final int x, final int y){
        _context.runOnUiThread (new Runnable(){
            public void run(){

                Log.d(TAG,"调整自渲染广告位置 = width = "+ width+",height = "+height+",x = "+x+",y = "+y+mAdViewContainer);
                if(mAdViewContainer != null){
                    RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(width, height);
                    layoutParams.leftMargin = x;
                    layoutParams.topMargin = y;
                    mAdViewContainer.setLayoutParams(layoutParams);
                }

            }
        });
    }

    /**
     * Forwards a click to the loaded ad; it does nothing while mAd is empty.
     */
    public static void clickAd(){
        Log.d(TAG,"点击自渲染0 = "+mAd);
        if(mAd != null && mAd.getValue() != null){
            mAd.getValue().notifyAdClicked();
        }
    }
    /**
     * Releases the current ad but leaves it in mAd, so clickAd and showAd still find it.
     */
    public static void destroy(){
        if(mAd != null && mAd.getValue() != null){
            mAd.getValue().destroy();
        }
    }

    public static MutableLiveData<MMFeedAd> getAd(){
        return mAd;
    }
    /**
     * Codes 1, 2 and 4 have names; any other code, such as 3, gets the unknown label.
     */
    private static String getAdStyleName(int patternType) {
        if (patternType == 1) {
            return "大图";
        } else if (patternType == 2) {
            return "小图";
        } else if (patternType == 4) {
            return "组图";
        }
        return "未知";
    }

    private static String getImageUrl(final MMFeedAd feedAd) {
        StringBuilder imgUrl = new StringBuilder();
        // Only the first image URL is used. An empty image list yields an empty string.
        for (MMAdImage mmImg : feedAd.getImageList()) {
            imgUrl.append(mmImg.getUrl());
            break;
        }
        return imgUrl.toString();
    }

    /**
     * Codes 0 to 4 are named; anything else, such as 7, keeps the default "unknown".
     */
    private static String getInteractType(int type) {
        String typeStr = "unknown";
        switch (type) {
            case 0:
                typeStr = "unknown";
                break;
            case 1:
                typeStr = "download";
                break;
            case 2:
                typeStr = "webpage";
                break;
            case 3:
                typeStr = "deeplink";
                break;
            case 4:
                typeStr = "makecall";
                break;
            default:
                break;
        }
        return typeStr;
    }

    /**
     * This is a no-op until _context is set.
     */
    public static void hideFeedAd(){
        Log.d(TAG,"隐藏自渲染广告 = "+_context+mAdViewContainer);
        if(_context != null){
            _context.runOnUiThread (new Runnable(){
                public void run(){
                    if(mAdViewContainer != null){
                        mAdViewContainer.setVisibility(View.GONE);
                    }

                }
            });
        }
    }

    /**
     * Each call adds another copy of the layout to the activity, replaces the view references and
     * registers the observer again.
     */
    public static void initData(){
        Log.d(TAG,"初始化自渲染广告");
        if(_context == null){
            _context = ADBase._context;
        }
        if(_context != null){
            _context.runOnUiThread (new Runnable(){
                public void run(){
                    // The null root means the MATCH_PARENT params passed to addContentView decide
                    // the overlay size.
                    mView = LayoutInflater.from(_context).inflate(R.layout.fragment_feed_ad, null);
                    _context.addContentView(mView,new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                    mAdContent = mView.findViewById(R.id.view_ad_view);
                    mAdViewContainer = mView.findViewById(R.id.view_ad_container);
                    if(mAdViewContainer != null){
                        // The container stays hidden until showFeedAd makes it visible.
                        mAdViewContainer.setVisibility(View.GONE);
                    }
                    mAd.observe(_context, mAdObserver);
                    // onCreate has to run before load is called on this feed.
                    mmAdFeed = new MMAdFeed(_context, feedIdList.get(0));

                    mmAdFeed.onCreate();
                    loadAd();
                }
            });
        }
    }
    /**
     * If the feed does not exist yet, this falls back to initData, which creates the feed and then
     * calls loadAd itself.
     */
    public static void loadAd() {
        Log.d(TAG,"加载自渲染广告");
        if(mmAdFeed != null){

            MMAdConfig adConfig = new MMAdConfig();
            // Requests a single ad with 240x240 images.
            adConfig.imageWidth = 240;
            adConfig.imageHeight = 240;
            adConfig.adCount = 1;
            mmAdFeed.load(adConfig, new MMAdFeed.FeedAdListener() {
                @Override
                public void onFeedAdLoadError(MMAdError error) {
                    Log.d(TAG,"自渲染广告加载失败"+ error.errorCode + "msg = " + error.errorMessage);
                    // Status 1 with -1001 is the failure signal JS receives; status 2 carries the
                    // ad's text.
                    JsBridge.call("window.nativeVideoAd.onResult",1,-1001);
                }

                @Override
                public void onFeedAdLoaded(List<MMFeedAd> adList) {
                    Log.d(TAG,"自渲染广告加载成功"+adList);
                    if (adList == null || adList.size() == 0) {

                        JsBridge.call("window.nativeVideoAd.onResult",1,-1001);
                        return;
                    }

                    // Only the first ad is kept; mAdObserver reports it. LiveData.setValue must run
                    // on the main thread.
                    mAd.setValue(adList.get(0));


                }
            });
        }else{
            initData();
        }


    }
    private static void onAdLoaded(final MMFeedAd adData) {
        renderAd(adData);
    }
    /**
     * If there is no activity, this only starts initData and returns. The ad is then rendered only
     * when initData's own load delivers a new ad through the observer.
     */
    private static void renderAd(MMFeedAd adData) {
        Log.d(TAG,"renderAd广告== >>>>>act = "+_context);
        if(_context == null){
            initData();
            return;
        }

        Log.d(TAG,"自渲染广告 registerView = arg0 = "+_context+"，arg1 = "+mAdViewContainer+"，arg2 = "+mAdContent);
        List<View> imageViews = new ArrayList<>();
        imageViews.add(mAdContent);
        ArrayList<View> feedViews = new ArrayList<>();
        // Zero-size params go with the empty feedViews list.
        FrameLayout.LayoutParams feedViewLayoutParams = new FrameLayout.LayoutParams(0, 0);
        adData.registerView(_context, mAdViewContainer, mAdContent, imageViews, feedViews, feedViewLayoutParams, new MMFeedAd.FeedAdInteractionListener(){
            @Override
            public void onAdClicked(MMFeedAd feedAd) {
                Log.d(TAG,"onAdClicked 点击自渲染");

            }

            @Override
            public void onAdError(MMFeedAd feedAd, MMAdError error) {
                Log.d(TAG,"展示自渲染出错 code = "+ error.errorCode + "msg = " + error.errorMessage);
                // Render errors reach JS as the same -1001 failure.
                JsBridge.call("window.nativeVideoAd.onResult",1,-1001);
            }

            @Override
            public void onAdShown(MMFeedAd feedAd) {
                Log.d(TAG,"onAdShown 自渲染");

            }
        } ,null);
    }

    /**
     * The value sent as "icon" is the first image URL, not getIcon(). getImageUrl never returns
     * null, so an ad without images sends "". A null title or description becomes "". JS gets the
     * data before the views are registered.
     */
    public static void saveFeedInfo(final MMFeedAd adData){
        String icon = "";
        if(getImageUrl(adData) != null){
            icon = getImageUrl(adData);
        }

        String title = "";
        if(adData.getTitle() != null){
            title = adData.getTitle();
        }
        String desc = "";
        if(adData.getDescription() != null){
            desc = adData.getDescription();
        }
        Log.d(TAG,"把自渲染数据传入js = icon = "+icon+",title = "+title+",desc = "+desc+"，getIconFiles = "+adData.getIcon().getUrl()+"，getImgFiles = "+adData.getImageList());
        JsBridge.call("window.nativeVideoAd.onResult",2,icon,title,desc);
        onAdLoaded(adData);
    }
    public  static void setContext(MainActivity ctx){
        _context = ctx;
        initData();
    }
    /**
     * Reports an impression for the loaded ad through notifyAdShown.
     */
    public static void showAd() {
        Log.d(TAG,"展示自渲染");
        mAdIndex = 0;

        if(mAd != null && mAd.getValue() != null){
            mAd.getValue().notifyAdShown();
        }
    }
    /**
     * width and y become the container's width and height, and cx and cy its left and top margins.
     * Because this runnable is already on the UI thread, the runOnUiThread inside changeAdInfo
     * runs immediately, so the layout is set before the container becomes visible.
     */
    public static void showFeedAd(final int width, final int y, final int cx, final int cy){
        Log.d(TAG,"显示自渲染广告 = ");
        if(_context != null){
            _context.runOnUiThread (new Runnable(){
                public void run(){
                    changeAdInfo(width, y, cx, cy);
                    if(mAdViewContainer != null){
                        mAdViewContainer.setVisibility(View.VISIBLE);
                    }

                }
            });
        }
    }

    /**
     * Gathers the ad's fields only to build a single log line.
     */
    private static  void updateContent(final MMFeedAd adData) {
        final String adTitle = adData.getTitle();
        final String adInfo = adData.getDescription();
        final String image = getImageUrl(adData);
        final String brand = adData.getBrand();

        final String cta = adData.getCTAText();
        final String iconUrl = adData.getIcon().getUrl();

        // The trailing space separates the numeric code from the style name appended in the log.
        String patternType = adData.getPatternType()+" ";

        Log.d(TAG,"广告标题:" + adTitle + "\n广告描述:" + adInfo + "\n广告主图:" + image+"广告标识:"+brand+"\n操作按钮文案:"+cta+"\n广告图标:"+iconUrl+"\n广告类别:"+patternType+getAdStyleName(adData.getPatternType())+"\n广告类型:"+getInteractType(adData.getInteractionType())+"\n");

    }
}
