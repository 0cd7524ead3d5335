// Stand-in for the maker's account server: answers from the local account record.
package com.cyvidor.xycclick.wxapi;

import android.content.SharedPreferences;
import android.text.TextUtils;

import com.cyvidor.xycclick.inteface.OnBasicListener;

public class HttpUtilXYPro {
    private static final HttpUtilXYPro ourInstance = new HttpUtilXYPro();

    public static HttpUtilXYPro getInstance() {
        return ourInstance;
    }

    private HttpUtilXYPro() {
    }

    /**
     * A stored session the account record no longer holds, or past its expiry, is offline;
     * else the account is fine.
     */
    public void findUserBean(OnBasicListener listener, OnOffLine onOffLine) {
        SharedPreferences sp = YYPaySDK.sp(null);
        String session = sp.getString(YYPaySDK.KEY_SESSION, "");
        boolean held = !TextUtils.isEmpty(session) && session.equals(sp.getString(YYPaySDK.KEY_ACCOUNT_SESSION, ""));
        if (!held || System.currentTimeMillis() > sp.getLong(YYPaySDK.KEY_ACCOUNT_EXPIRE, 0)) {
            onOffLine.result(true);
            return;
        }
        listener.result(true, "");
    }

    public interface OnOffLine {
        void result(boolean isOffline);
    }
}
