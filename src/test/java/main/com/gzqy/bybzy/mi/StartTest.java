/*
 * Checks what starting MainActivity does. The WebView is the content, with JavaScript on, and
 * ADBase holds the activity with the SDK initialized. The splash shows until its display time
 * ends, a load error occurs, or a skip is followed by a resume. The last test checks the exact JS
 * text that JsBridge hands to the WebView.
 */
package main.com.gzqy.bybzy.mi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.view.ViewGroup;

import com.gzqy.bybzy.mi.R;
import com.xiaomi.ad.mediation.StandIn;
import com.xiaomi.ad.mediation.splashad.MMAdSplash;

import main.com.gzqy.bybzy.mi.bridge.JsBridge;

import org.junit.Test;

public class StartTest extends AdTestBase {
    private ViewGroup splashContainer() {
        return activity.findViewById(R.id.splash_container);
    }

    @Test
    public void startShowsGameViewInitsSdkAndShowsSplashUntilDismissed() {
        ViewGroup content = activity.findViewById(android.R.id.content);
        assertSame(activity.webView, content.getChildAt(0));
        assertTrue(activity.webView.getSettings().getJavaScriptEnabled());
        assertSame(activity, ADBase._context);
        assertTrue(ADBase.isInitSdk);
        View overlay = (View) splashContainer().getParent();
        assertEquals(View.VISIBLE, overlay.getVisibility());
        assertEquals(1, splashContainer().getChildCount());

        // Idling for the splash's own display time, with no tap, is expected to hide the overlay.
        idle(MMAdSplash.DISPLAY_MILLIS);
        assertEquals(View.GONE, overlay.getVisibility());
    }

    @Test
    public void splashOverlayIsHiddenOnLoadError() {
        StandIn.failing = true;
        ADBase.startSplashAct();
        idle(0);
        ViewGroup content = activity.findViewById(android.R.id.content);
        assertEquals(View.GONE, content.getChildAt(content.getChildCount() - 1).getVisibility());
    }

    @Test
    public void splashOverlayIsHiddenOnSecondOfResumeOrSkipWithNoPauseBetween() {
        View overlay = (View) splashContainer().getParent();
        app.pause();
        // While the activity is paused, the tap on the splash alone must not hide the overlay. The
        // resume that follows, with no pause between, does hide it.
        splashContainer().getChildAt(0).performClick();
        idle(0);
        assertEquals(View.VISIBLE, overlay.getVisibility());

        app.resume();
        idle(0);
        assertEquals(View.GONE, overlay.getVisibility());
    }

    @Test
    public void jsBridgeHandsValuesToTheWebViewAsJs() {
        // The arguments cover each kind: numbers, a string with both quote marks, a boolean and
        // null. JSONObject.quote escapes the double quotes and leaves the single quote as it is.
        JsBridge.call("window.bannerAd.onResult", 4, -1001, "it's \"closed\"", true, null);
        idle(0);
        assertEquals("window.bannerAd.onResult(4,-1001,\"it's \\\"closed\\\"\",true,null)",
                shadowOf(activity.webView).getLastEvaluatedJavascript());
    }
}
