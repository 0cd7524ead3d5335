/*
 * Pairs an accessibility event's package name (empty if absent) with the window class name; both
 * are set once in the constructor and have no setters.
 */
package com.cyvidor.xycclick.AsCore.Bean;

/**
 * 当前窗口（包名 + 类名）
 */
public class NowActivityNameBean {
    private String mPackName;
    private String mActivityName;

    public NowActivityNameBean(String packName, String activityName) {
        mPackName = packName;
        mActivityName = activityName;
    }

    public String getPackName() {
        return mPackName;
    }

    public String getActivityName() {
        return mActivityName;
    }
}
