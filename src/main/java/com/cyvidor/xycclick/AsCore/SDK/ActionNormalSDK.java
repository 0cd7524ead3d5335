/*
 * Runs system actions that do not need the accessibility service: opening the accessibility
 * settings or this app's overlay-permission page, waking the screen, reading the orientation, and
 * copying text to the clipboard. Settings pages go through startPage. That method adds
 * FLAG_ACTIVITY_NEW_TASK so that a non-activity context can start them, and it swallows any
 * exception, for example when a device has no matching settings screen.
 */
package com.cyvidor.xycclick.AsCore.SDK;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.PowerManager;
import android.provider.Settings;

/**
 * 不需要无障碍的系统操作
 */
public class ActionNormalSDK {
    private static final ActionNormalSDK sInstance = new ActionNormalSDK();

    public static ActionNormalSDK getInstance() {
        return sInstance;
    }

    //打开无障碍设置页
    public void gotoAsSetting(Context context) {
        startPage(context, new Intent(Settings.ACTION_ACCESSIBILITY_SETTINGS));
    }

    public void gotoAssibilityPermissionSetting(Context context) {
        gotoAsSetting(context);
    }

    //打开本应用的悬浮窗权限页
    public void gotoFloatPermissionSetting(Context context) {
        // The package: URI opens the overlay page for this app instead of the general list.
        startPage(context, new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
                Uri.parse("package:" + context.getPackageName())));
    }

    private void startPage(Context context, Intent intent) {
        try {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 点亮屏幕
     */
    @SuppressWarnings("deprecation")
    public void wakeUp(Context context) {
        PowerManager pm = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
        if (pm == null) {
            return;
        }
        PowerManager.WakeLock wakeLock = pm.newWakeLock(PowerManager.SCREEN_BRIGHT_WAKE_LOCK
                | PowerManager.ACQUIRE_CAUSES_WAKEUP, "xycclick:wakeup");
        // The timeout releases the wake lock by itself after 3 s, so no release call is needed.
        // ACQUIRE_CAUSES_WAKEUP makes it turn the screen on rather than only keep it on.
        wakeLock.acquire(3000);
    }

    public boolean isScreenPortrait(Context context) {
        // Any orientation other than landscape counts as portrait, including an undefined one.
        return context.getResources().getConfiguration().orientation != Configuration.ORIENTATION_LANDSCAPE;
    }

    //复制到剪切板
    public void setCopyText(Context context, String text) {
        ClipboardManager cm = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        if (cm != null) {
            // The copied text replaces the current primary clip and is labelled "text".
            cm.setPrimaryClip(ClipData.newPlainText("text", text));
        }
    }
}
