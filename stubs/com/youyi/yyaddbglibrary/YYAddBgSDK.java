// Stand-in for the maker's background-image service, which does not exist here.
package com.youyi.yyaddbglibrary;

import android.app.Activity;

public class YYAddBgSDK {
    private static final YYAddBgSDK ourInstance = new YYAddBgSDK();

    public static YYAddBgSDK getInstance() {
        return ourInstance;
    }

    private YYAddBgSDK() {
    }

    /**
     * No such service here: always reports failure.
     */
    public void addBg(Activity activity, String imgPath, OnImgResultListener listener) {
        if (listener != null) {
            listener.result(false, "暂不支持设置背景");
        }
    }

    public interface OnImgResultListener {
        void result(boolean isSuccess, String desc);
    }
}
