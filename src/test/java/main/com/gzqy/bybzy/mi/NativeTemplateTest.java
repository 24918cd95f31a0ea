/*
 * Checks the native template ad through window.nativeTemplate.onResult reports and the ad
 * container. It covers load, show and dismiss by a tap, a show asked before the load ends,
 * switching templates by index, a relaunched activity, positioning, and a load error. container
 * looks the view up on the current activity on each call, so it stays right after relaunchApp
 * replaces the activity.
 */
package main.com.gzqy.bybzy.mi;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.gzqy.bybzy.mi.R;
import com.xiaomi.ad.mediation.StandIn;

import org.junit.Test;

public class NativeTemplateTest extends AdTestBase {
    private ViewGroup container() {
        return activity.findViewById(R.id.view_ad_container);
    }

    @Test
    public void loadsShowsAndHidesWhenDismissed() throws Exception {
        call(ADBase.class, "startNativeTemplateActivity");
        assertEquals(asList("5"), results("nativeTemplate"));
        View overlay = (View) container().getParent();

        call(NativeTemplateActivity.class, "showAd");
        assertEquals(View.VISIBLE, overlay.getVisibility());
        assertEquals(asList("5", "2"), results("nativeTemplate"));

        // A tap on the placeholder removes it and runs the ad's close callback, which is expected
        // to report and to hide the overlay. The explicit idle runs what that posts, because
        // performClick does not go through call, which idles on its own.
        container().getChildAt(0).performClick();
        idle(0);
        assertEquals(asList("5", "2", "3"), results("nativeTemplate"));
        assertEquals(View.GONE, overlay.getVisibility());
    }

    @Test
    public void showBeforeTheLoadEndsReportsMinusOneThenShowsWhenLoaded() throws Exception {
        // The method is called directly rather than through call, so the main thread is not idled
        // and the load is still queued when showAd runs.
        ADBase.startNativeTemplateActivity();
        call(NativeTemplateActivity.class, "showAd");
        assertEquals(asList("4,-1", "5", "2"), results("nativeTemplate"));
        assertEquals(View.VISIBLE, ((View) container().getParent()).getVisibility());
    }

    @Test
    public void initAdTemplateLoadsTheTemplateOfTheGivenIndex() throws Exception {
        call(ADBase.class, "startNativeTemplateActivity");
        call(NativeTemplateActivity.class, "initAdTemplate", 2);
        call(NativeTemplateActivity.class, "showAd");
        // Index 2 is expected to pick the ad id ending in 3, which the placeholder puts in its
        // text.
        assertTrue(((TextView) container().getChildAt(0)).getText().toString().contains("YOUR_TEMPLATE_AD_ID_3"));
    }

    @Test
    public void initAdTemplateDuringALoadShowsOnlyTheNewTemplate() throws Exception {
        ADBase.startNativeTemplateActivity();
        // All three calls run before any idle, so the first template's load is still queued when
        // the second one is asked for. Only one placeholder may appear.
        NativeTemplateActivity.showAd();
        NativeTemplateActivity.initAdTemplate(2);
        idle(0);
        assertEquals(1, container().getChildCount());
        assertTrue(((TextView) container().getChildAt(0)).getText().toString().contains("YOUR_TEMPLATE_AD_ID_3"));
    }

    @Test
    public void aRelaunchedActivityShowsTheTemplateOnItsOwnScreen() throws Exception {
        call(ADBase.class, "startNativeTemplateActivity");
        relaunchApp();
        call(ADBase.class, "startNativeTemplateActivity");
        call(NativeTemplateActivity.class, "showAd");
        assertEquals(1, container().getChildCount());
    }

    @Test
    public void setAdPosPinsToTheBottomOrCentres() throws Exception {
        call(ADBase.class, "startNativeTemplateActivity");
        // With marginBottom true the container is pinned to the bottom at 820 by 220. With false
        // it is centred at 1400 by 1000. In both cases left becomes the left margin.
        call(NativeTemplateActivity.class, "setAdPos", "{\"marginBottom\":\"true\",\"left\":\"40\"}");
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) container().getLayoutParams();
        assertEquals(asList(820, 220, 40, 1, RelativeLayout.TRUE), asList(params.width, params.height,
                params.leftMargin, params.bottomMargin, params.getRule(RelativeLayout.ALIGN_PARENT_BOTTOM)));

        call(NativeTemplateActivity.class, "setAdPos", "{\"marginBottom\":\"false\",\"left\":\"60\"}");
        params = (RelativeLayout.LayoutParams) container().getLayoutParams();
        assertEquals(asList(1400, 1000, 60, RelativeLayout.TRUE), asList(params.width, params.height,
                params.leftMargin, params.getRule(RelativeLayout.CENTER_IN_PARENT)));

        // A left that is not a number must leave the params from the previous call in place.
        call(NativeTemplateActivity.class, "setAdPos", "{\"marginBottom\":\"true\",\"left\":\"abc\"}");
        assertEquals(params, container().getLayoutParams());
    }

    @Test
    public void loadErrorIsReported() throws Exception {
        StandIn.failing = true;
        call(ADBase.class, "startNativeTemplateActivity");
        assertEquals(asList("1,-1001"), results("nativeTemplate"));
    }
}
