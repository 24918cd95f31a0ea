/*
 * Hosts the game in a JavaScript-enabled WebView that fills the content view, then hands itself to
 * MyApplication.setContext. Pause and resume are forwarded to SplashActivity.
 */
package main.com.gzqy.bybzy.mi;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.webkit.WebView;

/**
 * The game's activity: its content is the game's WebView, and it starts the ad layer.
 */
public class MainActivity extends FragmentActivity {
    public WebView webView;//游戏页面

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        webView = new WebView(this);
        webView.getSettings().setJavaScriptEnabled(true);
        setContentView(webView);
        MyApplication.setContext(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        SplashActivity.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        SplashActivity.onResume();
    }

    @Override
    protected void onDestroy() {
        // ADBase.exit runs before super.onDestroy, so the ads are released while the activity is
        // not yet destroyed.
        ADBase.exit();
        super.onDestroy();
    }
}
