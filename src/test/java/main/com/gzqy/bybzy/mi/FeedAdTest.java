/*
 * Checks the self-rendered feed ad: its load report, placing and hiding its container, the click
 * and impression logs, one report for each newly loaded ad, and a load error. report rebuilds the
 * expected window.nativeVideoAd.onResult arguments from the ad that is held. It quotes the strings
 * with JSONObject.quote, as JsBridge does.
 */
package main.com.gzqy.bybzy.mi;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.RelativeLayout;

import com.gzqy.bybzy.mi.R;
import com.xiaomi.ad.mediation.StandIn;
import com.xiaomi.ad.mediation.feedad.MMFeedAd;

import org.json.JSONObject;
import org.junit.Test;

public class FeedAdTest extends AdTestBase {
    private static String report(MMFeedAd ad) {
        return "2," + JSONObject.quote(ad.getImageList().get(0).getUrl()) + "," + JSONObject.quote(ad.getTitle())
                + "," + JSONObject.quote(ad.getDescription());
    }

    @Test
    public void loadsReportsShowsPlacesHidesAndReportsClickAndImpression() throws Exception {
        call(ADBase.class, "startFeedAdActivity");
        assertEquals(asList(report(NativeActivity.getAd().getValue())), results("nativeVideoAd"));

        View container = activity.findViewById(R.id.view_ad_container);
        // The four numbers are expected back as width, height, left margin and top margin, in that
        // order: 600, 300, 40, 900.
        call(NativeActivity.class, "showFeedAd", 600, 300, 40, 900);
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) container.getLayoutParams();
        assertEquals(View.VISIBLE, container.getVisibility());
        assertEquals(asList(600, 300, 40, 900), asList(params.width, params.height, params.leftMargin, params.topMargin));

        call(NativeActivity.class, "hideFeedAd");
        assertEquals(View.GONE, container.getVisibility());

        call(NativeActivity.class, "clickAd");
        call(NativeActivity.class, "showAd");
        assertEquals(1, logged("FeedAdActivity", "onAdClicked 点击自渲染"));
        assertEquals(1, logged("FeedAdActivity", "onAdShown 自渲染"));
    }

    @Test
    public void eachLoadedAdIsReportedAndRegisteredOnce() throws Exception {
        call(ADBase.class, "startFeedAdActivity");
        MMFeedAd first = NativeActivity.getAd().getValue();
        // A pause and resume between the loads must not report the first ad again. The second
        // report must describe the ad held after the new load.
        app.pause().resume();
        call(NativeActivity.class, "loadAd");
        assertEquals(asList(report(first), report(NativeActivity.getAd().getValue())), results("nativeVideoAd"));
    }

    @Test
    public void loadErrorIsReported() throws Exception {
        StandIn.failing = true;
        call(ADBase.class, "startFeedAdActivity");
        assertEquals(asList("1,-1001"), results("nativeVideoAd"));
    }
}
