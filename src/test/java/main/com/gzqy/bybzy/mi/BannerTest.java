/*
 * Checks the banner flow through reflective calls, made as the game's engine makes them: start,
 * show, hide, bottom positioning, a banner of its own after a relaunch, and the report of a render
 * failure. results returns the arguments JsBridge logged for window.bannerAd.onResult, in call
 * order. Each assertion therefore lists every report made up to that point.
 */
package main.com.gzqy.bybzy.mi;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;

import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.gzqy.bybzy.mi.R;
import com.xiaomi.ad.mediation.StandIn;

import org.junit.Test;

public class BannerTest extends AdTestBase {
    @Test
    public void loadsShowsAndHidesTheBanner() throws Exception {
        call(ADBase.class, "startBannerActivity");
        assertEquals(asList("2", "5"), results("bannerAd"));
        ViewGroup container = activity.findViewById(R.id.view_ad_container);
        View overlay = (View) container.getParent();

        // onBannerAdShow puts the placeholder into the container. The container is then expected
        // to hold exactly one child, and a third report to follow.
        call(BannerActivity.class, "onBannerAdShow");
        assertEquals(View.VISIBLE, overlay.getVisibility());
        assertEquals(1, container.getChildCount());
        assertEquals(asList("2", "5", "4"), results("bannerAd"));

        call(BannerActivity.class, "hideBanner");
        assertEquals(View.GONE, overlay.getVisibility());
    }

    @Test
    public void setBannerPosPinsTheContainerToTheBottomAtTheGivenLeft() throws Exception {
        call(ADBase.class, "startBannerActivity");
        View container = activity.findViewById(R.id.view_ad_container);
        call(BannerActivity.class, "setBannerPos", "{\"left\":\"130\"}");
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) container.getLayoutParams();
        // The left value of 130 from the JSON becomes the left margin. Width, height, bottom
        // margin and the bottom rule are expected as fixed values.
        assertEquals(asList(820, 220, 130, 1, RelativeLayout.TRUE), asList(params.width, params.height,
                params.leftMargin, params.bottomMargin, params.getRule(RelativeLayout.ALIGN_PARENT_BOTTOM)));

        // An empty string and an empty left must both leave the layout params as they were,
        // without throwing.
        call(BannerActivity.class, "setBannerPos", "");
        call(BannerActivity.class, "setBannerPos", "{\"left\":\"\"}");
        assertEquals(params, container.getLayoutParams());
    }

    @Test
    public void aRelaunchedActivityGetsItsOwnBanner() throws Exception {
        call(ADBase.class, "startBannerActivity");
        relaunchApp();
        call(ADBase.class, "startBannerActivity");
        call(BannerActivity.class, "onBannerAdShow");
        ViewGroup container = activity.findViewById(R.id.view_ad_container);
        assertEquals(1, container.getChildCount());
    }

    @Test
    public void renderFailureIsReportedWithItsMessage() throws Exception {
        call(ADBase.class, "startBannerActivity");
        StandIn.failing = true;
        call(BannerActivity.class, "onBannerAdShow");
        assertEquals("4,-1001,\"" + StandIn.error().errorMessage + "\"", results("bannerAd").get(2));
    }
}
