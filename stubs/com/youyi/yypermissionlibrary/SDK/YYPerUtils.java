// Stand-in for the maker's permission library: the overlay permission and the phone maker.
package com.youyi.yypermissionlibrary.SDK;

import android.content.Context;
import android.os.Build;
import android.provider.Settings;

import com.cyvidor.xycclick.AsCore.SDK.ActionNormalSDK;

import java.util.Locale;

public class YYPerUtils {
    private static Context mContext;

    public static void initContext(Context context) {
        mContext = context.getApplicationContext();
    }

    /**
     * True when this app may draw over other apps.
     */
    public static boolean hasOp() {
        return mContext != null && (Build.VERSION.SDK_INT < 23 || Settings.canDrawOverlays(mContext));
    }

    /**
     * Opens the overlay permission page of this package.
     */
    public static void openOp() {
        ActionNormalSDK.getInstance().gotoFloatPermissionSetting(mContext);
    }

    public static String getPhoneCompany() {
        return Build.MANUFACTURER == null ? "" : Build.MANUFACTURER.toLowerCase(Locale.ROOT);
    }
}
