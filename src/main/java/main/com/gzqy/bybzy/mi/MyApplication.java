/*
 * Starts the mediation ad SDK with the stored activity and records whether initialization
 * succeeded. setContext must run first because initSdk reads _context. On success, the same
 * activity is handed to ADBase.
 */
package main.com.gzqy.bybzy.mi;

import android.util.Log;

import com.xiaomi.ad.mediation.internal.config.IMediationConfigInitListener;
import com.xiaomi.ad.mediation.mimonew.MIMOAdSdkConfig;
import com.xiaomi.ad.mediation.mimonew.MiMoNewSdk;

public class MyApplication {
    private static  String TAG = "变异八爪鱼";
    private static MainActivity _context;
    /**
     * This is set only by the init callbacks, so it stays false until the SDK reports success and
     * goes back to false on any failure.
     */
    public static Boolean isInitSdk = false;
    /**
     * This counter is never reset, so the process makes at most two init attempts in total.
     */
    private static Integer initCount = 0;
    public static void initSdk(){
        Log.d(TAG,"初始化小米sdk");

        MiMoNewSdk.init(_context, "YOUR_MIMO_APP_ID", TAG, new MIMOAdSdkConfig.Builder()
                .setDebug(false)
                .setStaging(false)
                .build(), new IMediationConfigInitListener() {
            @Override
            public void onFailed(int code) {
                isInitSdk = false;
                Log.d(TAG,"初始化小米sdk失败");
                // retry once
                if(initCount == 0){
                    initCount = initCount+1;
                    initSdk();
                }
            }

            @Override
            public void onSuccess() {
                isInitSdk = true;
                Log.d(TAG,"初始化小米sdk成功");
                ADBase.setContext(_context);
            }
        });
    }
    public  static void setContext(MainActivity ctx){
        _context = ctx;
        initSdk();
    }
}
