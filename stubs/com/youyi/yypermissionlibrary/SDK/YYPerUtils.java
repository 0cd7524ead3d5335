// Stand-in for the maker's permission library: the overlay permission and the phone maker.
package com.youyi.yypermissionlibrary.SDK;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;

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
        try {
            Intent intent = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, Uri.parse("package:" + mContext.getPackageName()));
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            mContext.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static String getPhoneCompany() {
        return Build.MANUFACTURER == null ? "" : Build.MANUFACTURER.toLowerCase(Locale.ROOT);
    }
}
