/*
 * Answers two yes-or-no questions about device state: whether an app-ops check passes for this
 * app's package, and whether a given accessibility service is listed as enabled in secure
 * settings. Both methods are static and keep no state between calls.
 */
package com.cyvidor.xycclick.AsCore;

import android.app.AppOpsManager;
import android.content.Context;
import android.os.Binder;
import android.os.Build;
import android.provider.Settings;
import android.text.TextUtils;

import java.lang.reflect.Method;

public class CheckUtil {

    //检测权限是否打开
    public static boolean checkOp(Context context) {
        // Below API 19 no check is made, and the method reports true.
        if (Build.VERSION.SDK_INT >= 19) {
            AppOpsManager appOpsManager = (AppOpsManager) context.getSystemService(Context.APP_OPS_SERVICE);
            int checkOp = 0;
            try {
                // checkOp is found by reflection on the manager's runtime class. Any exception on
                // this path, such as a missing method or a failed invoke, makes the method report
                // true rather than false.
                Class appOpsManagerClasss = Class.forName(appOpsManager.getClass().getName());
                Method method = appOpsManagerClasss.getDeclaredMethod("checkOp", int.class, int.class, String.class);
                // The uid comes from Binder.getCallingUid. Only a returned mode of 0 counts as
                // passing, and any other mode gives false.
                checkOp = (Integer) method.invoke(appOpsManager, 24, Binder.getCallingUid(), context.getPackageName());
            } catch (Exception e) {
                return true;
            }
            return checkOp == 0;
        }
        return true;
    }

    //判断服务是否开启
    public static boolean isServiceOpen(Context context,String packageName) {
        // Entries are matched as "package/com.cyvidor.xycclick.Action.Accessibility", ignoring
        // case.
        String service = packageName + "/" + "com.cyvidor.xycclick.Action.Accessibility";
        try {
            // getInt without a default throws when the setting is absent. The catch below then
            // logs it, and the method returns false.
            int ok = Settings.Secure.getInt(context.getContentResolver(),Settings.Secure.ACCESSIBILITY_ENABLED);

            TextUtils.SimpleStringSplitter ms = new TextUtils.SimpleStringSplitter(':');

            // The enabled-services list is only read when accessibility is switched on globally,
            // that is, when the value is 1.
            if (ok == 1) {
                String settingValue = Settings.Secure.getString(context.getContentResolver(),
                        Settings.Secure.ENABLED_ACCESSIBILITY_SERVICES);
                if (settingValue != null) {
                    ms.setString(settingValue);
                    // The setting is a colon-separated list, and each entry is compared in turn.
                    // The first match returns true; if the list is empty or null, the result falls
                    // through to false.
                    while (ms.hasNext()) {
                        String accessibiliyService = ms.next();
                        if (accessibiliyService.equalsIgnoreCase(service)) {
                            return true;
                        }
                    }
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return false;
    }
}
