package com.cyvidor.xycclick.AD;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.cyvidor.xycclick.AD.TouTiao.TTAdManagerHolder;
import com.cyvidor.xycclick.AD.TouTiao.TTSplashActivity;
import com.cyvidor.xycclick.Util.ActivityUtil;
import com.cyvidor.xycclick.inteface.OnBasicListener;

/**
 * Ads: splash ad screen, network state, and the install age the trial rule reads.
 */
public class ADSDK {

    // The service and privacy pages ship in assets
    public static final String HOST = "file:///android_asset";
    // false: ads and VIP gates stay on
    public static boolean mIsGDT = false;
    public static int nowCheckVersion = 1;
    // Splash code id
    public static String T_SPLASH_ID = "887100001";
    // Called by TTSplashActivity when the splash ends
    public static OnBasicListener mOnADResultListener;

    private static final ADSDK ourInstance = new ADSDK();

    public static ADSDK getInstance() {
        return ourInstance;
    }

    private ADSDK() {
    }

    public static String getT_SPLASH_ID(Context context) {
        return T_SPLASH_ID;
    }

    public void init(Context context) {
        TTAdManagerHolder.init(context);
    }

    /**
     * Starts the splash; its end reaches the listener once.
     */
    public void showAD(Context context, boolean isFirst, final OnADFinishListener listener) {
        mOnADResultListener = new OnBasicListener() {
            private boolean mDone;

            @Override
            public void result(boolean success, String msg) {
                if (mDone) {
                    return;
                }
                mDone = true;
                if (mOnADResultListener == this) {
                    mOnADResultListener = null;
                }
                if (listener != null) {
                    listener.result(success);
                }
            }
        };
        ActivityUtil.skipActivity(context, TTSplashActivity.class);
    }

    public boolean isNetworkConnected(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (manager == null) {
            return false;
        }
        NetworkInfo info = manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    /**
     * Minutes since this package was first installed (the trial rule).
     * If the install time can't be read the trial counts as over.
     */
    public long getInstallMin(Context context) {
        try {
            long first = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).firstInstallTime;
            return (System.currentTimeMillis() - first) / 60000;
        } catch (Exception e) {
            e.printStackTrace();
            return Long.MAX_VALUE;
        }
    }

    public interface OnADFinishListener {
        void result(boolean isFinish);
    }
}
