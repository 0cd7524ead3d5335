/*
 * Starts the ad SDK with a fixed app id and app name, using the application context so that an
 * activity passed in is not tied to the SDK. get() returns the SDK's ad manager.
 */
package com.cyvidor.xycclick.AD.TouTiao;

import android.content.Context;

import com.bytedance.sdk.openadsdk.TTAdConfig;
import com.bytedance.sdk.openadsdk.TTAdManager;
import com.bytedance.sdk.openadsdk.TTAdSdk;

/**
 * Inits the ad SDK once and hands out its manager.
 */
public class TTAdManagerHolder {

    private static final String APP_ID = "5100001";

    public static void init(Context context) {
        TTAdSdk.init(context.getApplicationContext(), new TTAdConfig.Builder()
                .appId(APP_ID)
                .appName("连点器")
                .build());
    }

    public static TTAdManager get() {
        return TTAdSdk.getAdManager();
    }
}
