/*
 * Keeps one shared instance that remembers whether the splash ad supports the corner "click eye"
 * mode, plus the current splash ad and its splash and decor views. setCSJSplashInfo stores these
 * and clearCSJSplashStaticData drops them again. The two views are held through weak references,
 * so this holder does not keep an ended activity's views alive. startSplashClickEyeAnimation does
 * not use the stored state: it takes the view and container as arguments and reports the start and
 * end of the shrink through AnimationCallBack.
 */
package com.cyvidor.xycclick.AD.TouTiao;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;
import android.view.ViewGroup;

import com.bytedance.sdk.openadsdk.CSJSplashAd;

import java.lang.ref.WeakReference;

/**
 * Splash "click eye": after the splash, the ad shrinks into a corner of the screen.
 */
public class SplashClickEyeManager {

    private static final int ANIMATION_TIME = 300;
    private static final int MARGIN_DP = 16;

    /**
     * Created on the first getInstance call.
     */
    private static SplashClickEyeManager sInstance;

    private boolean mSupportSplashClickEye;
    private CSJSplashAd mSplashAd;
    /**
     * Weak references let these views be collected once their window is gone, so get() on them can
     * return null later.
     */
    private WeakReference<View> mSplashView;
    private WeakReference<View> mDecorView;

    public static SplashClickEyeManager getInstance() {
        if (sInstance == null) {
            sInstance = new SplashClickEyeManager();
        }
        return sInstance;
    }

    private SplashClickEyeManager() {
    }

    public void setSupportSplashClickEye(boolean support) {
        mSupportSplashClickEye = support;
    }

    public boolean isSupportSplashClickEye() {
        return mSupportSplashClickEye;
    }

    public void setCSJSplashInfo(CSJSplashAd splashAd, View splashView, View decorView) {
        mSplashAd = splashAd;
        mSplashView = new WeakReference<>(splashView);
        mDecorView = new WeakReference<>(decorView);
    }

    public void clearCSJSplashStaticData() {
        mSplashAd = null;
        mSplashView = null;
        mDecorView = null;
    }

    /**
     * Shrinks the splash view to a third of the container's width in its bottom-right corner,
     * then calls animationEnd.
     */
    public void startSplashClickEyeAnimation(View splashView, ViewGroup container, final AnimationCallBack callBack) {
        if (splashView == null || container == null) {
            return;
        }
        // Falls back to the container's size when the splash view has not been laid out yet and
        // still reports 0; if the chosen width or height is still 0, the method returns without
        // animating and without calling back.
        int width = splashView.getWidth() > 0 ? splashView.getWidth() : container.getWidth();
        int height = splashView.getHeight() > 0 ? splashView.getHeight() : container.getHeight();
        if (width <= 0 || height <= 0) {
            return;
        }
        // With the pivot at the top-left corner, scaling shrinks toward the view's origin, so x
        // and y place the shrunken view directly. Example: a 1080x1920 container at density 3
        // gives a 48 px margin; a full-size view scaled to 360x640 lands at x = 1080 - 360 - 48 =
        // 672 and y = 1920 - 640 - 48 = 1232, which is 48 px from the right and bottom edges.
        float scale = 1f / 3;
        float margin = MARGIN_DP * container.getResources().getDisplayMetrics().density;
        splashView.setPivotX(0);
        splashView.setPivotY(0);
        splashView.animate()
                .scaleX(scale)
                .scaleY(scale)
                .x(container.getWidth() - width * scale - margin)
                .y(container.getHeight() - height * scale - margin)
                .setDuration(ANIMATION_TIME)
                .setListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationStart(Animator animation) {
                        if (callBack != null) {
                            // Passes the fixed 300 ms duration so the caller can time its own work
                            // to match the animation.
                            callBack.animationStart(ANIMATION_TIME);
                        }
                    }

                    @Override
                    public void onAnimationEnd(Animator animation) {
                        if (callBack != null) {
                            callBack.animationEnd();
                        }
                    }
                })
                .start();
    }

    public interface AnimationCallBack {
        void animationStart(int animationTime);

        void animationEnd();
    }
}
