// Stand-in for the maker's HTTP library: keeps its settings; there is no server here.
package com.youyi.yyhttplibrary.Core;

import android.content.Context;

public class YYHttpSDK {
    private static final YYHttpSDK ourInstance = new YYHttpSDK();
    private Context mContext;
    private int mCheckVersion;
    private String mImei;

    public static YYHttpSDK getInstance() {
        return ourInstance;
    }

    private YYHttpSDK() {
    }

    public void init(Context context, int checkVersion, String imei) {
        mContext = context;
        mCheckVersion = checkVersion;
        mImei = imei;
    }
}
