/*
 * Gives device details from Build, the package's version name, and a per-install id kept in
 * private SharedPreferences.
 */
package com.cyvidor.xycclick.wxapi;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.text.TextUtils;

import com.cyvidor.xycclick.AD.MyApp;

import java.util.UUID;

/**
 * 设备信息；设备ID首次使用时生成并保存
 */
public class PhoneUtil {
    private static final String SP_NAME = "phone_util";
    private static final String KEY_ID = "device_id";

    public static String getIMEI(Context context) {
        SharedPreferences sp = context.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
        String id = sp.getString(KEY_ID, "");
        // An empty or absent stored id triggers newIMEI, so the id is created once and the same
        // value comes back on later calls until the preferences are cleared.
        if (TextUtils.isEmpty(id)) {
            id = newIMEI(context);
        }
        return id;
    }

    /**
     * 生成并保存新的设备ID
     */
    public static String newIMEI(Context context) {
        // A random UUID with its dashes removed gives 32 hex characters. commit writes it
        // synchronously before the method returns.
        String id = UUID.randomUUID().toString().replace("-", "");
        context.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE).edit().putString(KEY_ID, id).commit();
        return id;
    }

    public static String getVersion() {
        try {
            Context context = MyApp.getContext();
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (Exception e) {
            e.printStackTrace();
            // A failed package lookup yields an empty string instead of an exception.
            return "";
        }
    }

    public static String getBrand() {
        return Build.BRAND;
    }

    public static String getModel() {
        return Build.MODEL;
    }

    public static String getSystemVersion() {
        return Build.VERSION.RELEASE;
    }
}
