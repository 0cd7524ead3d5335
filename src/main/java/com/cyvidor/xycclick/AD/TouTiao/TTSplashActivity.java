/*
 * Shows a full-screen splash ad from the ByteDance open ad SDK, then closes itself and reports
 * back through ADSDK's result listener. onCreate creates the ad client and calls loadSplashAd,
 * which requests an ad sized to the screen with a 3000 ms timeout. When the ad loads, it is shown
 * in the container. When it renders, the interaction, download and click-eye listeners are
 * attached. Both failure callbacks, an ad close, and a return to the foreground after onStop all
 * end in goToMainActivity. That method drops repeat calls within one second, calls the listener
 * with true and finishes.
 */
package com.cyvidor.xycclick.AD.TouTiao;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.CSJAdError;
import com.bytedance.sdk.openadsdk.CSJSplashAd;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAppDownloadListener;
import com.cyvidor.xycclick.AD.ADSDK;
import com.cyvidor.xycclick.AD.MyApp;
import com.cyvidor.xycclick.R;

import java.lang.ref.SoftReference;
import java.lang.ref.WeakReference;

public class TTSplashActivity extends Activity {

    private static final String TAG = "SplashActivity00";
    // 开屏广告加载超时时间
    private static final int AD_TIME_OUT = 3000;
    /**
     * Receives the splash view when the ad is shown, and later the click-eye view after its
     * animation ends.
     */
    private FrameLayout mSplashContainer;
    /**
     * Becomes true in onStop, so if the user leaves this screen, for example through an ad click,
     * coming back skips the rest of the ad and exits in onResume.
     */
    private boolean mForceGoMain;
    private CSJSplashAd mSplashAd;
    private FrameLayout mSplashSplashContainer;
    private CSJSplashAd.SplashClickEyeListener mSplashClickEyeListener;
    private SplashClickEyeManager mSplashClickEyeManager;
    private TTAdNative mTTAdNative;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //全屏展示开屏广告,这里移除状态栏，显示全屏
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        setContentView(R.layout.ad_splash_tt);
        mSplashContainer = (FrameLayout) findViewById(R.id.splash_container);

        mTTAdNative = TTAdManagerHolder.get().createAdNative(this);
        loadSplashAd();
    }

    @Override
    protected void onResume() {
        // Checked before super.onResume(); it is false on the first resume because only onStop
        // sets it.
        if (mForceGoMain) {
            goToMainActivity();
        }
        super.onResume();
    }

    @Override
    protected void onStop() {
        super.onStop();
        mForceGoMain = true;
    }

    private void loadSplashAd() {
        //关闭开屏点睛
        SplashClickEyeManager.getInstance().setSupportSplashClickEye(false);
        //获取屏幕的宽和高
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getRealMetrics(dm);
        //      默认广告的宽高：以屏幕大小来定
        float expressViewWidth = UIUtils.getScreenWidthDp(this);
        // The express size is given in dp, so the pixel screen height is converted with px2dip;
        // the image size below stays in raw pixels.
        float expressViewHeight = UIUtils.px2dip(this, (UIUtils.getScreenHeight(this)));
        //      图片广告的宽高（单位为px）
        int widthPx = UIUtils.getScreenWidthInPx(this);
        int heightPx = UIUtils.getScreenHeight(this);
        //创建开屏广告请求参数AdSlot
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(ADSDK.getT_SPLASH_ID(MyApp.getContext())) //广告位id
                .setExpressViewAcceptedSize(expressViewWidth, expressViewHeight)
                .setImageAcceptedSize(widthPx, heightPx)
                .build();
        // Created once before loading and attached only on render success; it holds this activity
        // through a WeakReference.
        final CSJSplashAd.SplashAdListener listener = new SplashAdListener(TTSplashActivity.this);
        mTTAdNative.loadSplashAd(adSlot, new TTAdNative.CSJSplashAdListener() {
            @Override
            public void onSplashLoadSuccess(CSJSplashAd ad) {
                Log.e(TAG, "CSJActivity-onSplashLoadSuccess");
                // A null ad shows nothing and does not navigate from here.
                if (ad == null) {
                    return;
                }
                //获取SplashView
                mSplashAd = ad;
                //展示广告，并且传入广告展示的container
                mSplashAd.showSplashView(mSplashContainer);
            }

            @Override
            public void onSplashLoadFail(CSJAdError error) {
                Log.e(TAG, "CSJActivity-onSplashLoadFail, errorCode: " + error.getCode() + ", errorMsg: " + error.getMsg());
                showToast(error.getMsg());
                // A load failure moves on at once and still reports true to ADSDK's result
                // listener.
                goToMainActivity();
            }

            @Override
            public void onSplashRenderSuccess(CSJSplashAd ad) {
                Log.e(TAG, "CSJActivity-onSplashRenderSuccess");
                //设置SplashView的交互监听器
                mSplashAd.setSplashAdListener(listener);
                if (ad.getInteractionType() == 4) {
                    // 应用下载监听器
                    TTAppDownloadListener downloadListener = new SplashDownloadListener();
                    mSplashAd.setDownloadListener(downloadListener);
                }
                // Hands the rendered splash view to the click-eye setup so the manager can animate
                // it later.
                initSplashClickEyeData(mSplashAd, ad.getSplashView());
            }

            @Override
            public void onSplashRenderFail(CSJSplashAd ad, CSJAdError error) {
                Log.e(TAG, "CSJActivity-onSplashRenderFail, errorCode: " + error.getCode() + ", errorMsg: " + error.getMsg());
                showToast(error.getMsg());
                goToMainActivity();
            }
        }, AD_TIME_OUT);
    }

    /**
     * Despite its name, this only writes a debug log; no toast is shown.
     */
    private void showToast(String msg) {
        Log.d("SplashActivity00", "ADSDK00=" + msg);
    }


    /**
     * Starts at 0, so the first goToMainActivity call always passes the one-second check.
     */
    private long lastTriggerTime = 0;

    private void goToMainActivity() {
        long now = System.currentTimeMillis();
        //过滤掉连续的重复跳转
        if (now - lastTriggerTime < 1000) {
            return;
        }
        lastTriggerTime = now;
        if (ADSDK.mOnADResultListener != null) {
            // Every path reports true with an empty message, including load and render failures.
            ADSDK.mOnADResultListener.result(true, "");
        }
        finish();
    }

    /**
     * An inner, non-static class, so it can call goToMainActivity on the enclosing activity.
     */
    public class SplashAdListener implements CSJSplashAd.SplashAdListener {

        public WeakReference<Activity> mContextRef;

        public SplashAdListener(Activity context) {
            this.mContextRef = new WeakReference<>(context);
        }

        private void showToast(Context context, String msg) {
            // Skips logging when the activity has been collected or the message is empty.
            if (context == null || TextUtils.isEmpty(msg)) {
                return;
            }
            Log.d("SplashActivity00", "ADSDK00=" + msg);
        }

        @Override
        public void onSplashAdShow(CSJSplashAd ad) {
            Log.d(TAG, "onAdShow");
            showToast(mContextRef.get(), "开屏广告展示");
        }

        @Override
        public void onSplashAdClick(CSJSplashAd ad) {
            Log.d(TAG, "onAdClicked");
            showToast(mContextRef.get(), "开屏广告点击");
        }

        @Override
        public void onSplashAdClose(CSJSplashAd ad, int closeType) {
            // The close type only picks which message is logged; every close, including types
            // other than 1 to 3, ends in goToMainActivity.
            if (closeType == 1) {
                showToast(mContextRef.get(), "开屏广告点击跳过 ");
            } else if (closeType == 2) {
                showToast(mContextRef.get(), "开屏广告点击倒计时结束");
            } else if (closeType == 3) {
                showToast(mContextRef.get(), "点击跳转");
            }
            goToMainActivity();
        }
    }

    private void initSplashClickEyeData(CSJSplashAd csjSplashAd, View splashView) {
        if (csjSplashAd == null || splashView == null) return;
        this.mSplashClickEyeListener = new SplashClickEyeListener(this, csjSplashAd,
                mSplashContainer, splashView);
        csjSplashAd.setSplashClickEyeListener(mSplashClickEyeListener);// 设置开屏可点睛监听
        mSplashClickEyeManager = SplashClickEyeManager.getInstance();
        // The singleton keeps the ad, the splash view and the window's decor view until
        // clearCSJSplashStaticData runs, either on click-eye close or after the animation.
        mSplashClickEyeManager.setCSJSplashInfo(csjSplashAd, splashView, getWindow().getDecorView());
    }

    /**
     * Static, so it reaches the activity only through a SoftReference, while it holds the
     * container, splash view and ad directly.
     */
    public static class SplashClickEyeListener implements CSJSplashAd.SplashClickEyeListener {
        private SoftReference<Activity> mActivity;
        private ViewGroup mSplashContainer;
        private View mSplashView;
        private CSJSplashAd mSplashAd;

        public SplashClickEyeListener(Activity activity, CSJSplashAd csjSplashAd, ViewGroup container,
                                      View splashView) {
            this.mActivity = new SoftReference<>(activity);
            mSplashAd = csjSplashAd;
            this.mSplashContainer = container;
            mSplashView = splashView;
        }

        @Override
        public void onSplashClickEyeReadyToShow(CSJSplashAd bean) {
            Log.d("TTSplashActivity", "onSplashClickEyeCanShow ");
            SplashClickEyeManager splashClickEyeManager = SplashClickEyeManager.getInstance();
            // Turns click-eye support back on, since loadSplashAd switched it off, before the
            // animation starts.
            splashClickEyeManager.setSupportSplashClickEye(true);
            startSplashAnimationStart(bean);
        }

        @Override
        public void onSplashClickEyeClose() {
            Log.d("TTSplashActivity", "onSplashClickEyeClose");
            SplashClickEyeManager splashClickEyeManager = SplashClickEyeManager.getInstance();
            splashClickEyeManager.isSupportSplashClickEye();
            splashClickEyeManager.clearCSJSplashStaticData();
        }

        @Override
        public void onSplashClickEyeClick() {
            Log.d("TTSplashActivity", "onSplashClickEyeClick 点睛点击");
        }

        private void finishActivity() {
            if (mActivity.get() == null) {
                return;
            }
            mActivity.get().finish();
        }

        /** 播放点睛动画，结束后在容器中展示点睛视图 */
        private void startSplashAnimationStart(CSJSplashAd bean) {
            // Does nothing if the activity has been reclaimed or no ad was passed.
            if (mActivity.get() == null || bean == null) {
                return;
            }
            if (mSplashContainer == null) {
                return;
            }
            SplashClickEyeManager.getInstance()
                    .startSplashClickEyeAnimation(mSplashView, mSplashContainer,
                            new SplashClickEyeManager.AnimationCallBack() {
                                @Override
                                public void animationStart(int animationTime) {
                                }

                                @Override
                                public void animationEnd() {
                                    // Once the animation finishes, the ad draws its click-eye view
                                    // into the same container, and then the shared singleton data
                                    // is released.
                                    bean.showSplashClickEyeView(mSplashContainer);
                                    SplashClickEyeManager.getInstance().clearCSJSplashStaticData();
                                }
                            });
        }
    }

    public static class SplashDownloadListener implements TTAppDownloadListener {
        /**
         * onDownloadActive fires repeatedly with progress, so this flag limits the "downloading"
         * log to the first call.
         */
        private boolean hasShow = false;

        @Override
        public void onDownloadActive(long totalBytes, long currBytes, String fileName, String appName) {
            if (!hasShow) {
                Log.d(TAG, "下载中...");
                hasShow = true;
            }
        }

        @Override
        public void onDownloadPaused(long totalBytes, long currBytes, String fileName, String appName) {
            Log.d(TAG, "下载暂停...");
        }

        @Override
        public void onDownloadFailed(long totalBytes, long currBytes, String fileName, String appName) {
            Log.d(TAG, "下载失败...");
        }

        @Override
        public void onDownloadFinished(long totalBytes, String fileName, String appName) {
            Log.d(TAG, "下载完成...");
        }

        @Override
        public void onInstalled(String fileName, String appName) {
            Log.d(TAG, "安装完成...");
        }

        @Override
        public void onIdle() {

        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back and home return without calling super, so Activity's default key handling never
        // runs for them; all other keys fall through.
        if ((keyCode == KeyEvent.KEYCODE_BACK) || (keyCode == KeyEvent.KEYCODE_HOME)) {
            //do nothing，拦截 back home
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }
}
