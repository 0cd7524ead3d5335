/*
 * Pairs a package name (empty if absent) with the text of one accessibility event, its pieces
 * joined without separators.
 */
package com.cyvidor.xycclick.AsCore;

/**
 * 屏幕上出现的文字（来自无障碍事件）
 */
public class ScreenTextBean {
    private String mPackName;
    private String mText;

    public ScreenTextBean(String packName, String text) {
        mPackName = packName;
        mText = text;
    }

    public String getPackName() {
        return mPackName;
    }

    public String getText() {
        return mText;
    }
}
