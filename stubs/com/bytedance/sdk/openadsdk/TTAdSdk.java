// Stand-in for the ad SDK's TTAdSdk (init and manager); no ad network.
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.text.TextUtils;

public class TTAdSdk {

    private static final TTAdManager sManager = new TTAdManager();
    private static boolean sInit;

    public static void init(Context context, TTAdConfig config) {
        sInit = config != null && !TextUtils.isEmpty(config.getAppId());
    }

    public static boolean isInitSuccess() {
        return sInit;
    }

    public static TTAdManager getAdManager() {
        return sManager;
    }
}
