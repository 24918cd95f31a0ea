/*
 * Manages one template ad overlay on a MainActivity and reports each outcome to JavaScript through
 * window.nativeTemplate.onResult. setContext inflates a full-screen overlay and finds its ad
 * container, then initData creates an MMAdTemplate and starts loadAd. loadAd reports 5 when an ad
 * arrives, or 1 with -1001 when it fails. showAd either shows the loaded ad or starts a load and
 * reports 4 with -1; later render, dismiss and error callbacks report 2, 3, or 1 with -1001. All
 * state is in static fields shared by these calls, and every view change is posted to the
 * activity's UI thread.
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
import com.xiaomi.ad.mediation.template.MMAdTemplate;
import com.xiaomi.ad.mediation.template.MMTemplateAd;

import java.util.Arrays;
import java.util.List;

import main.com.gzqy.bybzy.mi.bridge.JsBridge;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * All members are static, so there is at most one template, one ad instance and one overlay per
 * process, tied to the MainActivity passed to setContext last.
 */
public class NativeTemplateActivity {
    private static final String TAG = "NativeActivity";


    private static MMAdTemplate mAdTemplate;//模板广告
    private static MMTemplateAd mmTemplateAd;//模板广告实例
    private static ViewGroup mContainer;
    private static View template_view;
    /**
     * The index given to initAdTemplate selects an entry here; an index outside 0..2 throws
     * IndexOutOfBoundsException from get.
     */
    private static List<String> templateIdList = Arrays.asList(
            "YOUR_TEMPLATE_AD_ID_1",
            "YOUR_TEMPLATE_AD_ID_2",
            "YOUR_TEMPLATE_AD_ID_3"
    );
    private static int mSize = 0;
    private static int AD_PADDING_SIZE_BIG = 100;
    private static int AD_PADDING_SIZE_MIDDLE = 50;
    private static int AD_PADDING_SIZE_SMALL = 100;
    private static MainActivity _context = null;
    /**
     * setAdSize reads this list with the same index as templateIdList, so index 1 gives 50 and
     * indexes 0 and 2 give 100.
     */
    private static List<Integer> adSizeList = Arrays.asList(AD_PADDING_SIZE_BIG, AD_PADDING_SIZE_MIDDLE, AD_PADDING_SIZE_SMALL);
    /**
     * initData and loadAd use this index whenever they have to create a template on their own.
     */
    private static int curAdIndex = 0;
    /**
     * needShow records that JS asked for the ad, so a load finishing later shows it. isLoading
     * keeps one load in flight and is cleared by both load callbacks, or by initAdTemplate.
     */
    private static boolean needShow = false;
    /**
     * Only the onAdShow callback sets this, and hideAd clears it; while it is true, showAd returns
     * without doing anything.
     */
    private static boolean isShowing = false;
    /**
     * This is true only after a load returns a non-null list; showAd needs both this flag and
     * mmTemplateAd before it shows anything.
     */
    private static boolean mIsLoaded = false;
    private static boolean isLoading = false;

    /**
     * The flags are cleared at once, so a load that finishes later will not show the ad by itself;
     * the view is hidden on the UI thread, and only when an overlay exists.
     */
    public static void hideAd(){
        needShow = false;
        isShowing = false;
        if (_context != null && template_view != null){
            _context.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    template_view.setVisibility(View.GONE);
                }
            });
        }
    }

    /**
     * Switches to the template at idIndex and reloads. For example, initAdTemplate(1) uses the
     * second id, sets the size to 50, destroys the current ad instance and starts a fresh load.
     */
    public static void initAdTemplate(int idIndex) {
        if (_context == null) {
            // setContext only posts the overlay inflation, so mContainer can still be null when
            // loadAd runs below. When the posted runnable calls initData later, it finds a
            // template already present and starts no second load.
            setContext(ADBase._context);
        }
        curAdIndex = idIndex;
        Log.d(TAG, "templateIdList.get(idIndex) = " + templateIdList.get(idIndex) + ",idIndex = " + idIndex);
        onDestroyNativeTemplate();
        mAdTemplate = new MMAdTemplate(_context.getApplication(), templateIdList.get(idIndex));
        mAdTemplate.onCreate();
        setAdSize(curAdIndex);
        // A load still running for the replaced template must not hold back this one.
        isLoading = false;
        loadAd();
    }

    /**
     * A template is created and loaded only when none exists, so repeated calls, such as the one
     * from each setContext runnable, start the first load at most once.
     */
    public static void initData() {
        if (_context == null) {
            setContext(ADBase._context);
        }
        if (mAdTemplate == null) {
            mAdTemplate = new MMAdTemplate(_context.getApplication(), templateIdList.get(curAdIndex));
            mAdTemplate.onCreate();
            loadAd();
        }
    }

    public static void loadAd() {
        Log.d("tag", "==>>>>加载原生模板");
        if (_context == null) {
            // initData fetches the activity from ADBase through setContext and then creates and
            // loads the template itself.
            initData();
            return;
        }
        if (mAdTemplate == null) {
            mAdTemplate = new MMAdTemplate(_context.getApplication(), templateIdList.get(curAdIndex));
            mAdTemplate.onCreate();
        }
        // This flag is cleared before the isLoading check, so a call made while a load is still
        // running also makes the current ad unshowable until that load answers.
        mIsLoaded = false;
        if (mAdTemplate != null) {
            if (isLoading) {
                return;
            }
            isLoading = true;
            MMAdConfig adConfig = new MMAdConfig();
            adConfig.imageWidth = 1400;
            adConfig.imageHeight = 1000;
            // The container is read at call time; if the setContext runnable has not run yet, null
            // is passed here.
            adConfig.setTemplateContainer(mContainer);

            // Answers for a template that initAdTemplate has since replaced are ignored.
            final MMAdTemplate adTemplate = mAdTemplate;
            mAdTemplate.load(adConfig, new MMAdTemplate.TemplateAdListener() {
                @Override
                public void onTemplateAdLoadError(MMAdError error) {
                    if (adTemplate != mAdTemplate) {
                        return;
                    }
                    isLoading = false;
                    Log.d(TAG, "加载原生模板广告失败，code = " + error.errorCode + ",msg = " + error.errorMessage);
                    JsBridge.call("window.nativeTemplate.onResult", 1, -1001);
                    hideAd();
                }

                @Override
                public void onTemplateAdLoaded(List<MMTemplateAd> list) {
                    if (adTemplate != mAdTemplate) {
                        return;
                    }
                    isLoading = false;
                    if (list != null) {
                        mIsLoaded = true;
                        //默认一条广告
                        mmTemplateAd = list.get(0);
                        Log.d(TAG, "加载原生模板广告成功" + needShow);
                        // When showAd was called before this load finished, the ad is shown now
                        // unless it is already on screen.
                        JsBridge.call("window.nativeTemplate.onResult", 5);
                        if (needShow && !isShowing){
                            showAd();
                        }
                    } else {
                        Log.d(TAG, "加载原生模板广告为空");
                        JsBridge.call("window.nativeTemplate.onResult", 1, -1001);
                        hideAd();
                    }

                }
            });
        }
    }

    /**
     * Only the ad instance is released; mAdTemplate is kept, so the next loadAd reuses it.
     */
    public static void onDestroyNativeTemplate() {
        if (mmTemplateAd != null) {
            mmTemplateAd.destroy();
            mmTemplateAd = null;
        }
    }

    /**
     * position is a JSON string with "marginBottom" and "left". For example,
     * {"marginBottom":"true","left":"40"} gives an 820x220 box aligned to the bottom with
     * leftMargin 40 and bottomMargin 1; "false" gives a 1400x1000 box centered with leftMargin 40.
     * An empty string changes nothing.
     */
    public static void setAdPos(final String position) {
        if (_context == null) {
            setContext(ADBase._context);
        }
        if (_context != null) {
            _context.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (mContainer != null) {
                        try {
                            Log.d("1001", "调整原生模板的位置 = " + position + mContainer + ",parentwidth = " + _context.getWindowManager().getDefaultDisplay().getWidth());
                            if ("".equals(position)) {
                                return;
                            }
                            JSONObject params = new JSONObject(position);

                            RelativeLayout.LayoutParams layoutParams;

                            // Any value other than "true" (case ignored) picks the centered
                            // 1400x1000 layout. A missing key or a non-numeric "left" is caught,
                            // and the layout is left unchanged.
                            if (Boolean.parseBoolean(params.getString("marginBottom"))) {
                                layoutParams = new RelativeLayout.LayoutParams(820, 220);
                                layoutParams.leftMargin = Integer.parseInt(params.getString("left"));
                                layoutParams.bottomMargin = 1;
                                layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                                mContainer.setLayoutParams(layoutParams);
                            } else {
                                layoutParams = new RelativeLayout.LayoutParams(1400, 1000);
                                layoutParams.leftMargin = Integer.parseInt(params.getString("left"));
                                layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
                                mContainer.setLayoutParams(layoutParams);
                            }
                        } catch (JSONException | NumberFormatException e) {
                            e.printStackTrace();
                        }
                    }
                }
            });
        }
    }

    /**
     * idx must be 0..2, or get throws IndexOutOfBoundsException.
     */
    public static void setAdSize(int idx) {
        mSize = adSizeList.get(idx);
    }

    /**
     * _context is set at once, but template_view and mContainer are only set once the posted
     * runnable runs on the UI thread. An ad loaded into another activity's container is not shown
     * again: the next showAd loads one for this activity.
     */
    public static void setContext(MainActivity activityContext) {
        if (activityContext != _context) {
            mIsLoaded = false;
        }
        _context = activityContext;
        if (_context != null) {
            _context.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // This runs on every call with a non-null activity, even the same one again.
                    // Each time it adds another overlay and points template_view and mContainer at
                    // the newest one.
                    template_view = LayoutInflater.from(_context).inflate(R.layout.native_template_ad, null);
                    // The overlay covers the whole activity.
                    _context.addContentView(template_view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                    mContainer = template_view.findViewById(R.id.view_ad_container);
                    // initData is called here so a first load can use a container that now exists.
                    initData();
                }
            });
        }
    }

    /**
     * needShow is set before any check, so if no ad is ready the load that finishes later shows
     * it.
     */
    public static void showAd() {
        needShow = true;//标记需要显示
        if (isShowing){//已经在显示了
            Log.d(TAG, "已经在显示原生模板");
            return ;
        }
        Log.d(TAG, "show原生模板广告");
        if (_context == null) {
            initData();
            return;
        }
        if (_context != null) {
            _context.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    Log.d(TAG, "是否能显示原生模板  = " + mmTemplateAd + ",mIsLoaded = " + mIsLoaded + ",template_view = " + template_view);
                    // An ad instance alone is not enough: setContext, onAdRenderFailed and onError
                    // clear mIsLoaded while mmTemplateAd may still be set.
                    if (mmTemplateAd != null && mIsLoaded) {//加载成功
                        if (template_view != null) {
                            template_view.setVisibility(View.VISIBLE);
                        }
                        Log.d(TAG, "调用原生模板showAd");
                        mmTemplateAd.showAd(new MMTemplateAd.TemplateAdInteractionListener() {
                            @Override
                            public void onAdClicked() {
                                Log.d(TAG, "点击原生模板广告");
                            }

                            @Override
                            public void onAdDismissed() {
                                Log.d(TAG, "移除原生模板广告");
                                // Destroying the instance here means the next showAd finds
                                // mmTemplateAd null and loads a new ad.
                                onDestroyNativeTemplate();//销毁
                                hideAd();

                                //js回调
                                JsBridge.call("window.nativeTemplate.onResult", 3);
                            }

                            @Override
                            public void onAdLoaded() {
                                Log.d(TAG, "show原生模板广告加载成功");
                                //js回调
                                JsBridge.call("window.nativeTemplate.onResult", 2);
                            }

                            @Override
                            public void onAdRenderFailed() {
                                JsBridge.call("window.nativeTemplate.onResult", 1, -1001);
                                Log.d("1001", "show原生模板广告加载失败");
                                hideAd();
                                // This is cleared so the next showAd starts a new load instead of
                                // showing this ad again.
                                mIsLoaded = false;
                            }

                            @Override
                            public void onAdShow() {
                                // isShowing is set only when this callback fires, so showAd calls
                                // made before it can reach mmTemplateAd.showAd again.
                                isShowing = true;
                                Log.d(TAG, "显示原生模板广告");
                            }

                            @Override
                            public void onError(MMAdError error) {
                                mIsLoaded = false;
                                Log.e(TAG, "code = " + error.errorCode + "msg = " + error.errorMessage);
                                JsBridge.call("window.nativeTemplate.onResult", 1, -1001);
                                hideAd();
                            }
                        });
                    } else {
                        // loadAd returns at once if a load is already running; needShow makes that
                        // running load show the ad when it finishes.
                        loadAd();
                        JsBridge.call("window.nativeTemplate.onResult", 4, -1);
                    }
                }
            });
        }
    }

}
