/*
 * Robolectric tests for the ad flow and for the hand tool's free period. showAD starts from
 * MainActivity and checks that the ad call opens TTSplashActivity. It returns the splash
 * controller, so each test decides how far to drive the lifecycle, and idle advances the main
 * looper clock to reach countdowns. mResults counts how many times the ad result listener fires,
 * and each test checks that count. Static ADSDK fields a test changes are restored in tearDown.
 */
package com.cyvidor.xycclick.AD;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.support.v7.widget.SwitchCompat;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cyvidor.xycclick.AD.TouTiao.TTSplashActivity;
import com.cyvidor.xycclick.Activity.MainActivity;
import com.cyvidor.xycclick.AppTestBase;
import com.cyvidor.xycclick.AutoUtils.FloatEnum;
import com.cyvidor.xycclick.R;
import com.cyvidor.xycclick.wxapi.PayVIPActivity;
import com.example.yyfloatviewlibrary.YYFloatViewSDK;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowSettings;

import java.time.Duration;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

public class ADSDKTest extends AppTestBase {

    private static final String SPLASH_ID = ADSDK.T_SPLASH_ID;
    private int mResults;
    private MainActivity mMain;

    @After
    public void tearDown() {
        // ADSDK fields are static, so they outlive a test and would leak into the next one without
        // this reset.
        ADSDK.T_SPLASH_ID = SPLASH_ID;
        ADSDK.mOnADResultListener = null;
    }

    private static void idle(long ms) {
        // Advances the paused main looper's clock by ms and runs every task that falls due in that
        // span.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    // Shows the ad from the main screen, as "add" does; returns the splash it starts
    private ActivityController<TTSplashActivity> showAD() {
        mMain = Robolectric.buildActivity(MainActivity.class).setup().get();
        ADSDK.getInstance().showAD(mMain, false, isFinish -> mResults++);
        Intent next = shadowOf(mMain).getNextStartedActivity();
        assertEquals(TTSplashActivity.class.getName(), next.getComponent().getClassName());
        // The splash is not yet created, so a test can call setup for a shown splash or only
        // create for one never put on screen.
        return Robolectric.buildActivity(TTSplashActivity.class, next);
    }

    @Test
    public void blankAdShowsThenClosesByCountdownOnce() {
        TTSplashActivity splash = showAD().setup().get();
        idle(300);
        ViewGroup container = splash.findViewById(R.id.splash_container);
        assertTrue(((TextView) container.getChildAt(0)).getText().toString().startsWith("广告"));
        assertFalse(splash.isFinishing());
        assertEquals(0, mResults);
        // The extra 3000 ms let the countdown finish. The further 5000 ms show the listener is not
        // called a second time.
        idle(3000);
        assertTrue(splash.isFinishing());
        idle(5000);
        assertEquals(1, mResults);
    }

    @Test
    public void loadAndRenderErrorsReportOnce() {
        // With an empty splash id, the splash must finish within 300 ms, leave its container
        // empty, and report once.
        ADSDK.T_SPLASH_ID = "";
        TTSplashActivity splash = showAD().setup().get();
        idle(300);
        assertTrue(splash.isFinishing());
        assertEquals(0, ((ViewGroup) splash.findViewById(R.id.splash_container)).getChildCount());
        assertEquals(1, mResults);

        // A splash never put on screen can't render its ad
        ADSDK.T_SPLASH_ID = SPLASH_ID;
        mResults = 0;
        splash = showAD().create().get();
        idle(300);
        assertTrue(splash.isFinishing());
        assertEquals(1, mResults);
    }

    @Test
    public void backIsSwallowed() {
        TTSplashActivity splash = showAD().setup().get();
        splash.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        splash.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        // Back must neither close the splash nor report a result.
        assertFalse(splash.isFinishing());
        assertEquals(0, mResults);
    }

    // Hand tool: free for a day after install, then it asks for VIP
    @Test
    public void handToolAsksForVipAfterOneDay() throws Exception {
        ShadowSettings.setCanDrawOverlays(true);
        // At 23 hours (1380 minutes) since install, the tool opens directly: no activity starts,
        // and its switch and float turn on.
        assertNull(clickHandTool(23 * 60));
        assertTrue(((SwitchCompat) mMain.findViewById(R.id.id_tool_hand_switch)).isChecked());
        assertTrue(YYFloatViewSDK.getInstance().isShow(FloatEnum.HandClickNormal.toString()));

        // At 25 hours (1500 minutes), the same tap is past one day and starts PayVIPActivity.
        Intent next = clickHandTool(25 * 60);
        assertEquals(PayVIPActivity.class.getName(), next.getComponent().getClassName());
    }

    // Installs the app installMin minutes ago, taps the main screen's hand tool row
    private Intent clickHandTool(int installMin) throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        // The long literal keeps the product in long arithmetic. For example, 1500 minutes puts
        // the install 90,000,000 ms before now.
        info.firstInstallTime = System.currentTimeMillis() - installMin * 60000L;
        shadowOf(context.getPackageManager()).installPackage(info);
        // Checks that the install age reads back in whole minutes before the tap relies on it.
        assertEquals(installMin, ADSDK.getInstance().getInstallMin(context));

        mMain = Robolectric.buildActivity(MainActivity.class).setup().get();
        mMain.findViewById(R.id.id_tool_hand_layout).performClick();
        return shadowOf(mMain).getNextStartedActivity();
    }
}
