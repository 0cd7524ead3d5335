// Stand-in for the ad SDK's CSJSplashAd: a blank "广告" view with a countdown that closes itself.
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

public class CSJSplashAd {

    private static final int COUNT_DOWN = 3;
    // closeType of a countdown end
    private static final int CLOSE_COUNT_DOWN = 2;

    private final TextView mView;
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private ViewGroup mContainer;
    private SplashAdListener mSplashAdListener;
    private int mLeft = COUNT_DOWN;

    CSJSplashAd(Context context) {
        mView = new TextView(context);
        mView.setBackgroundColor(Color.LTGRAY);
        mView.setTextColor(Color.DKGRAY);
        mView.setTextSize(24);
        mView.setGravity(Gravity.CENTER);
        showLeft();
    }

    public void showSplashView(ViewGroup container) {
        if (container == null) {
            return;
        }
        if (mView.getParent() != null) {
            ((ViewGroup) mView.getParent()).removeView(mView);
        }
        container.removeAllViews();
        container.addView(mView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        mContainer = container;
    }

    public View getSplashView() {
        return mView;
    }

    public void setSplashAdListener(SplashAdListener listener) {
        mSplashAdListener = listener;
    }

    // The placeholder is no app download
    public int getInteractionType() {
        return 0;
    }

    /**
     * In this stub the listener is ignored and never called, whereas the SDK's splash ad reports
     * an app download's progress to it.
     */
    public void setDownloadListener(TTAppDownloadListener listener) {
    }

    // The placeholder has no click-eye view, so this listener is never called
    public void setSplashClickEyeListener(SplashClickEyeListener listener) {
    }

    public void showSplashClickEyeView(ViewGroup container) {
        showSplashView(container);
    }

    boolean isOnScreen() {
        return mContainer != null && mContainer.isAttachedToWindow();
    }

    // Reports the show, then counts down one second a step and closes
    void start() {
        if (mSplashAdListener != null) {
            mSplashAdListener.onSplashAdShow(this);
        }
        mHandler.postDelayed(mTick, 1000);
    }

    private final Runnable mTick = new Runnable() {
        @Override
        public void run() {
            mLeft--;
            showLeft();
            if (mLeft > 0) {
                mHandler.postDelayed(this, 1000);
            } else if (mSplashAdListener != null) {
                mSplashAdListener.onSplashAdClose(CSJSplashAd.this, CLOSE_COUNT_DOWN);
            }
        }
    };

    private void showLeft() {
        mView.setText("广告  " + mLeft);
    }

    public interface SplashAdListener {
        void onSplashAdShow(CSJSplashAd ad);

        void onSplashAdClick(CSJSplashAd ad);

        void onSplashAdClose(CSJSplashAd ad, int closeType);
    }

    public interface SplashClickEyeListener {
        void onSplashClickEyeReadyToShow(CSJSplashAd ad);

        void onSplashClickEyeClose();

        void onSplashClickEyeClick();
    }
}
