// Stand-in for the ad SDK's TTAdNative: loads a blank placeholder splash ad, no ad network.
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

public class TTAdNative {

    // The placeholder "loads" after this delay, well inside any timeout
    private static final int LOAD_TIME = 200;

    private final Context mContext;
    private final Handler mHandler = new Handler(Looper.getMainLooper());

    TTAdNative(Context context) {
        mContext = context;
    }

    /**
     * Load fails without SDK init or code id; render fails when the ad was not shown in a
     * container on screen; else the ad shows and closes by its countdown.
     */
    public void loadSplashAd(final AdSlot adSlot, final CSJSplashAdListener listener, int timeout) {
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (!TTAdSdk.isInitSuccess()) {
                    listener.onSplashLoadFail(new CSJAdError(4000, "SDK未初始化"));
                    return;
                }
                if (adSlot == null || TextUtils.isEmpty(adSlot.getCodeId())) {
                    listener.onSplashLoadFail(new CSJAdError(40006, "代码位ID为空"));
                    return;
                }
                CSJSplashAd ad = new CSJSplashAd(mContext);
                listener.onSplashLoadSuccess(ad);
                if (!ad.isOnScreen()) {
                    listener.onSplashRenderFail(ad, new CSJAdError(40030, "广告渲染失败"));
                    return;
                }
                listener.onSplashRenderSuccess(ad);
                ad.start();
            }
        }, LOAD_TIME);
    }

    public interface CSJSplashAdListener {
        void onSplashLoadSuccess(CSJSplashAd ad);

        void onSplashLoadFail(CSJAdError error);

        void onSplashRenderSuccess(CSJSplashAd ad);

        void onSplashRenderFail(CSJSplashAd ad, CSJAdError error);
    }
}
