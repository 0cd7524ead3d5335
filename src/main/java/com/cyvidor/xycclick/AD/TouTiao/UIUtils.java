/*
 * Reads display metrics for the splash ad slot: screen width and height in pixels, width in dp,
 * and pixel-to-dp conversion.
 */
package com.cyvidor.xycclick.AD.TouTiao;

import android.content.Context;

/**
 * Screen sizes for the splash ad slot.
 */
public class UIUtils {

    public static float getScreenWidthDp(Context context) {
        float density = context.getResources().getDisplayMetrics().density;
        return getScreenWidthInPx(context) / density;
    }

    public static int px2dip(Context context, float pxValue) {
        float density = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before truncating rounds to the nearest dp. At density 3, 100 px is 33.33 and
        // gives 33, while 101 px is 33.67 and gives 34.
        return (int) (pxValue / density + 0.5f);
    }

    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    public static int getScreenWidthInPx(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }
}
