/*
 * Holds the x and y that ActionAsSDK.click received, posted after each dispatch attempt, before
 * the clamping to 0.
 */
package com.cyvidor.xycclick.AsCore;

/**
 * 一次点击的位置（屏幕坐标）
 */
public class ClickViewBean {
    private int mX;
    private int mY;

    public ClickViewBean(int x, int y) {
        mX = x;
        mY = y;
    }

    public int getX() {
        return mX;
    }

    public int getY() {
        return mY;
    }
}
