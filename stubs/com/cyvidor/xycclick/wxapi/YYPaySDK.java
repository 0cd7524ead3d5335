// Stand-in for the maker's billing and sign-in library: a local account, no payment.
package com.cyvidor.xycclick.wxapi;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.cyvidor.xycclick.Util.LayoutDialogUtil;
import com.youyi.yyviewsdklibrary.Dialog.util.ToastUtil;

import java.util.UUID;

public class YYPaySDK {
    private static final YYPaySDK ourInstance = new YYPaySDK();
    static final String SP_NAME = "yy_pay";
    static final String KEY_SESSION = "sessionID";
    // The local account record: its live session and when that session expires (ms).
    static final String KEY_ACCOUNT_SESSION = "accountSession";
    static final String KEY_ACCOUNT_EXPIRE = "accountExpire";
    static final String KEY_WX_NAME = "wxNickName";
    static final String KEY_WX_IMG = "wxImg";
    static final String KEY_OFF_TIME = "offTime";
    private static final long SESSION_TIME = 30L * 24 * 60 * 60 * 1000;
    // Nothing here can pay: only a test's own call sets this.
    public static boolean mTestVip = false;
    private static Context mContext;

    public static YYPaySDK getInstance() {
        return ourInstance;
    }

    private YYPaySDK() {
    }

    public void init(Context context) {
        mContext = context.getApplicationContext();
    }

    static SharedPreferences sp(Context context) {
        return (context != null ? context : mContext).getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
    }

    public static boolean getVip(Context context) {
        return mTestVip;
    }

    /**
     * Tells the message and opens the purchase screen.
     */
    public static void checkVIP(Activity activity, String msg) {
        ToastUtil.warning(msg);
        activity.startActivity(new Intent(activity, PayVIPActivity.class));
    }

    /**
     * Signed out: opens the sign-in screen and returns true; signed in: false.
     */
    public boolean checkLogin(Activity activity) {
        if (TextUtils.isEmpty(getSessionID(activity))) {
            activity.startActivity(new Intent(activity, LoginActivity.class));
            return true;
        }
        return false;
    }

    /**
     * Signs in on this device: a new session, held by the local account record.
     */
    static void login(Context context) {
        String session = UUID.randomUUID().toString();
        sp(context).edit()
                .putString(KEY_SESSION, session)
                .putString(KEY_ACCOUNT_SESSION, session)
                .putLong(KEY_ACCOUNT_EXPIRE, System.currentTimeMillis() + SESSION_TIME)
                .apply();
    }

    public void loginOut() {
        sp(null).edit().remove(KEY_SESSION).apply();
    }

    /**
     * Drops the local account record and signs out.
     */
    static void delUser(Context context) {
        sp(context).edit().remove(KEY_SESSION).remove(KEY_ACCOUNT_SESSION).remove(KEY_ACCOUNT_EXPIRE).apply();
    }

    public static String getSessionID(Context context) {
        return sp(context).getString(KEY_SESSION, "");
    }

    public static boolean getLoginByWx(Context context) {
        // No WeChat sign-in here.
        return false;
    }

    public static String getWxNickName(Context context) {
        return sp(context).getString(KEY_WX_NAME, "");
    }

    public static String getWxImg(Context context) {
        return sp(context).getString(KEY_WX_IMG, "");
    }

    public static String getOffTime(Context context) {
        return sp(context).getString(KEY_OFF_TIME, "");
    }

    public void showSureDialog(Context context, boolean cancelable, String title, String msg, boolean showCancel, boolean touchOutside,
                               String cancelText, String sureText, final OnResultClickListener listener) {
        LayoutDialogUtil.showSureDialog(context, cancelable, title, msg, showCancel, touchOutside, cancelText, sureText,
                new LayoutDialogUtil.OnResultClickListener() {
                    @Override
                    public void result(boolean isSure) {
                        if (listener != null) {
                            listener.result(isSure);
                        }
                    }
                });
    }

    public interface OnResultClickListener {
        void result(boolean isSure);
    }
}
