package main.com.gzqy.bybzy.mi.bridge;

import android.util.Log;

import org.json.JSONObject;

import main.com.gzqy.bybzy.mi.ADBase;

/**
 * Calls the game's JS: name(arg,...) is evaluated in MainActivity's WebView on the UI thread.
 * Numbers and booleans go as they are, strings as quoted JS strings, null as null.
 */
public class JsBridge {
    private static final String TAG = "JsBridge";

    public static void call(String name, Object... args) {
        StringBuilder js = new StringBuilder(name).append('(');
        for (int i = 0; i < args.length; i++) {
            if (i > 0) {
                js.append(',');
            }
            Object arg = args[i];
            js.append(arg instanceof String ? JSONObject.quote((String) arg) : String.valueOf(arg));
        }
        final String script = js.append(')').toString();
        Log.d(TAG, "调用js = " + script);
        if (ADBase._context == null) {
            return;
        }
        ADBase._context.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                ADBase._context.webView.evaluateJavascript(script, null);
            }
        });
    }
}
