/*
 * Checks ADBase.initAdData and the ad lifecycle around it. When the SDK is ready, every ad kind
 * starts and no toast is shown. While the SDK is not ready, each start toasts and retries the
 * init. Ads are released on exit or when the activity is destroyed.
 */
package main.com.gzqy.bybzy.mi;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.view.ViewGroup;

import com.gzqy.bybzy.mi.R;
import com.xiaomi.ad.mediation.StandIn;

import org.junit.Test;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

public class InitAdDataTest extends AdTestBase {
    @Test
    public void initAdDataStartsEveryAdKind() throws Exception {
        call(ADBase.class, "initAdData");
        assertEquals(asList("2", "5"), results("rewardVideoAd"));
        assertEquals(asList("2", "5"), results("bannerAd"));
        assertEquals(asList("5"), results("nativeTemplate"));
        assertEquals(1, results("nativeVideoAd").size());
        assertEquals(1, logged("FullScreenInterstitial", "加载插屏广告成功"));
        assertEquals(0, ShadowToast.shownToastCount());
    }

    @Test
    public void whileTheSdkIsNotReadyEachStartToastsAndAFailedInitIsRetriedOnce() throws Exception {
        StandIn.failing = true;
        // Clearing the log drops the init that startApp made. The counts below then see only these
        // two setContext calls, and each is expected to log one failure under each of the two
        // tags.
        ShadowLog.clear();
        call(MyApplication.class, "setContext", activity);
        call(ADBase.class, "setContext", activity);
        assertEquals(2, logged("变异八爪鱼", "初始化小米sdk失败"));
        assertEquals(2, logged("ADBase", "初始化小米sdk失败"));
        assertFalse(ADBase.isInitSdk);

        call(ADBase.class, "initAdData");
        // initAdData's five starts each show the toast. Each also logs one more failed init, which
        // brings the ADBase count from 2 to 7.
        assertEquals(5, ShadowToast.shownToastCount());
        assertEquals("没有进行初始化!!!", ShadowToast.getTextOfLatestToast());
        assertEquals(7, logged("ADBase", "初始化小米sdk失败"));
    }

    @Test
    public void interstitialIsLoadedAndReleasedOnExit() throws Exception {
        call(ADBase.class, "startFullScreenActivity");
        assertEquals(1, logged("FullScreenInterstitial", "加载插屏广告成功"));
        call(ADBase.class, "exit");
        assertEquals(1, logged("FullScreenInterstitial", "释放插屏广告"));
    }

    @Test
    public void destroyingTheActivityReleasesRewardVideoBannerAndInterstitial() throws Exception {
        call(ADBase.class, "initAdData");
        call(BannerActivity.class, "onBannerAdShow");
        ViewGroup banner = activity.findViewById(R.id.view_ad_container);
        assertEquals(1, banner.getChildCount());

        // After destroy, the banner container is empty and the interstitial release is logged. A
        // reward video show then reports the error, since its ad was released.
        app.pause().stop().destroy();
        assertEquals(0, banner.getChildCount());
        assertEquals(1, logged("FullScreenInterstitial", "释放插屏广告"));
        call(AdActivity.class, "showVideoAd");
        assertEquals("1,-1001", results("rewardVideoAd").get(2));
    }
}
