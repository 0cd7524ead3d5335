/*
 * Robolectric tests of the click engine, driven through EventBus events, the accessibility
 * service, floating windows, and key and screen events. bind marks the service enabled in secure
 * settings, starts it and returns its shadow. points turns the shadow's recorded gestures into
 * "x,y" strings. Runs advance in real time, so waitFor and sleepIdle poll the wall clock while
 * draining the main looper, which lets posted UI work and gestures go through. tearDown resets the
 * app thread, the static flags and listeners in SDK and EvenSDK, and the service, so each test
 * starts clean.
 */
package com.cyvidor.xycclick.Action;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.Settings;
import android.support.v7.app.AlertDialog;
import android.view.*;
import android.view.accessibility.AccessibilityEvent;
import android.view.accessibility.AccessibilityNodeInfo;
import android.widget.TextView;

import com.cyvidor.xycclick.AD.MyApp;
import com.cyvidor.xycclick.AppTestBase;
import com.cyvidor.xycclick.AsCore.*;
import com.cyvidor.xycclick.AsCore.Bean.NowActivityNameBean;
import com.cyvidor.xycclick.AsCore.Bean.ViewBean;
import com.cyvidor.xycclick.AsCore.SDK.*;
import com.cyvidor.xycclick.AsCore.Utils.StateBarUtil;
import com.cyvidor.xycclick.AutoUtils.FloatEnum;
import com.cyvidor.xycclick.Bean.DoAutoBean;
import com.cyvidor.xycclick.Bean.ResloveViewBean;
import com.cyvidor.xycclick.Bean.SQL.ActionBean;
import com.cyvidor.xycclick.Bean.SQL.AutoBean;
import com.cyvidor.xycclick.R;
import com.cyvidor.xycclick.Util.DataUtil;
import com.cyvidor.xycclick.Util.DpUtil;

import org.greenrobot.eventbus.EventBus;
import org.junit.*;
import org.robolectric.Robolectric;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.*;

import java.util.*;
import java.util.concurrent.Callable;

/**
 * Native graphics makes Path.computeBounds give real bounds, which points and the status-bar check
 * both read.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class EngineTest extends AppTestBase {
    private MyApp mApp;
    private Accessibility mService;

    @Before
    public void setUp() {
        mApp = MyApp.getInstance();
        mApp.init();
    }

    @After
    public void tearDown() {
        mApp.stopThread();
        // These flags and listeners are static and would otherwise carry a running or paused state
        // into the next test.
        SDK.isRunning = false;
        SDK.pause = false;
        EvenSDK.mOnScreenTextListener = null;
        EvenSDK.mOnActivityNameListener = null;
        // Only tests that called bind hold a service to destroy.
        if (mService != null) mService.onDestroy();
    }

    // the service as Android binds it, and enabled in Settings so CheckUtil sees it
    private ShadowAccessibilityService bind() {
        Settings.Secure.putInt(mApp.getContentResolver(), Settings.Secure.ACCESSIBILITY_ENABLED, 1);
        Settings.Secure.putString(mApp.getContentResolver(), Settings.Secure.ENABLED_ACCESSIBILITY_SERVICES,
                "com.cyvidor.xycclick/com.cyvidor.xycclick.Action.Accessibility");
        mService = Robolectric.setupService(Accessibility.class);
        mService.onServiceConnected();
        return shadowOf(mService);
    }

    private static ActionBean tap(int x, int y) {
        // One step at (x, y) with delay 10, press time 5 and repeat 1. Its id varies with x only.
        return new ActionBean("a" + x, "t", 10, true, 0, "", true, x, y, 5, 1);
    }

    private static AutoBean auto(int repeat, ActionBean... actions) {
        // repeat is the whole run's repeat count. Tests below pass -1 for a run that keeps going
        // until it is stopped.
        return new AutoBean(1L, "id", "", "demo", "", repeat, false, "", 0, Arrays.asList(actions));
    }

    private void post(Object event) {
        EventBus.getDefault().post(event);
    }

    private void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void waitFor(Callable<Boolean> cond) throws Exception {
        // Gives up after 5 seconds of wall time. Each pass drains the main looper so work posted
        // by the run can take effect.
        long end = System.currentTimeMillis() + 5000;
        while (!cond.call()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            idle();
            Thread.sleep(5);
        }
        // One more drain, so UI updates posted just as cond turned true are applied before the
        // caller asserts.
        idle();
    }

    private void sleepIdle(long ms) throws Exception {
        // Keeps the main looper drained for ms of real time, so nothing posted in that span is
        // left waiting.
        long end = System.currentTimeMillis() + ms;
        while (System.currentTimeMillis() < end) {
            idle();
            Thread.sleep(5);
        }
    }

    // "x,y" of each dispatched tap
    private static List<String> points(ShadowAccessibilityService s) {
        List<String> list = new ArrayList<>();
        for (ShadowAccessibilityService.GestureDispatch g : new ArrayList<>(s.getGesturesDispatched())) {
            RectF b = new RectF();
            // A tap path is a single point, so the left and top of its bounds are the tap itself:
            // tap(100, 200) gives "100,200".
            g.description().getStroke(0).getPath().computeBounds(b, true);
            list.add((int) b.left + "," + (int) b.top);
        }
        return list;
    }

    private List<View> windows() {
        // These are the views added to the app's WindowManager, as Robolectric's shadow records
        // them. A float counts as shown only while its view is listed here.
        return ((ShadowWindowManagerImpl) Shadow.extract(mApp.getSystemService(WindowManager.class))).getViews();
    }

    private boolean shown(FloatEnum e) {
        return windows().contains(e.getView());
    }

    @Test
    public void runWithoutServiceWarnsAndOpensSettings() {
        // No service is bound here, so type 101 is refused before any run starts.
        post(new DoAutoBean(101, auto(1, tap(1, 1))));
        idle();
        assertEquals("请先开启无障碍！", ShadowToast.getTextOfLatestToast());
        assertEquals(Settings.ACTION_ACCESSIBILITY_SETTINGS, shadowOf(mApp).getNextStartedActivity().getAction());
        assertFalse(SDK.isRunning);
    }

    @Test
    public void finiteRunTapsEachPointInOrderThenEnds() throws Exception {
        final ShadowAccessibilityService s = bind();
        post(new DoAutoBean(101, auto(2, tap(100, 200), tap(300, 400))));
        idle();
        waitFor(() -> !SDK.isRunning);
        // Two taps repeated twice must give four taps, in step order each time.
        assertEquals(Arrays.asList("100,200", "300,400", "100,200", "300,400"), points(s));
        View pause = FloatEnum.pause.getView();
        // The step counter keeps its last value "2/2" after the run ends, while the pause window
        // itself is removed.
        assertEquals("2/2", ((TextView) pause.findViewById(R.id.id_step)).getText().toString());
        assertFalse(shown(FloatEnum.pause));
    }

    @Test
    public void pauseHoldsTapsResumeGoesOnExitEnds() throws Exception {
        final ShadowAccessibilityService s = bind();
        post(new DoAutoBean(101, auto(-1, tap(50, 60))));
        // Two or more taps prove the endless run is looping before the test pauses it.
        waitFor(() -> s.getGesturesDispatched().size() >= 2 && shown(FloatEnum.pause));
        View pause = FloatEnum.pause.getView();
        pause.findViewById(R.id.id_pause).performClick();
        idle();
        assertTrue(SDK.pause);
        // The first 100 ms absorbs any tap already under way when pause was set. The next 150 ms
        // must add none.
        sleepIdle(100);
        int held = s.getGesturesDispatched().size();
        sleepIdle(150);
        assertEquals(held, s.getGesturesDispatched().size());
        pause.findViewById(R.id.id_play).performClick();
        // More than one new tap shows the loop really resumed, not just a leftover gesture.
        waitFor(() -> s.getGesturesDispatched().size() > held + 1);
        pause.findViewById(R.id.id_exit).performClick();
        idle();
        assertFalse(SDK.isRunning);
        assertFalse(shown(FloatEnum.pause));
        // The same two-step check follows exit: any last tap lands in the first 50 ms, and then
        // the count must stay put.
        sleepIdle(50);
        int ended = s.getGesturesDispatched().size();
        sleepIdle(100);
        assertEquals(ended, s.getGesturesDispatched().size());
    }

    @Test
    public void holdingVolumeDownStopsRunShortPressDoesNot() throws Exception {
        final ShadowAccessibilityService s = bind();
        post(new DoAutoBean(101, auto(-1, tap(5, 5))));
        waitFor(() -> s.getGesturesDispatched().size() >= 1);
        long t = SystemClock.uptimeMillis();
        int key = KeyEvent.KEYCODE_VOLUME_DOWN;
        // Here the up event comes 200 ms after the down. Below it comes 1100 ms after (300 to
        // 1400), and only that long hold stops the run.
        mService.onKeyEvent(new KeyEvent(t, t, KeyEvent.ACTION_DOWN, key, 0));
        mService.onKeyEvent(new KeyEvent(t, t + 200, KeyEvent.ACTION_UP, key, 0));
        idle();
        assertTrue(SDK.isRunning);
        mService.onKeyEvent(new KeyEvent(t, t + 300, KeyEvent.ACTION_DOWN, key, 0));
        mService.onKeyEvent(new KeyEvent(t, t + 1400, KeyEvent.ACTION_UP, key, 0));
        idle();
        assertFalse(SDK.isRunning);
    }

    @Test
    public void screenOffStopsRunOnlyWithLockStop() throws Exception {
        final ShadowAccessibilityService s = bind();
        // With lock-stop off, the screen-off broadcast must leave the run going.
        DataUtil.setLockStop(mApp, false);
        post(new DoAutoBean(101, auto(-1, tap(5, 5))));
        waitFor(() -> s.getGesturesDispatched().size() >= 1);
        mApp.sendBroadcast(new Intent(Intent.ACTION_SCREEN_OFF));
        idle();
        assertTrue(SDK.isRunning);
        DataUtil.setLockStop(mApp, true);
        mApp.sendBroadcast(new Intent(Intent.ACTION_SCREEN_OFF));
        idle();
        assertFalse(SDK.isRunning);
    }

    @Test
    public void confirmedHandTapsItsCentreUntilStopped() throws Exception {
        final ShadowAccessibilityService s = bind();
        ShadowSettings.setCanDrawOverlays(true);
        // A short hand-click interval makes several taps arrive quickly.
        DataUtil.setHandClickTime(mApp, 10);
        FloatEnum.show(FloatEnum.HandClickNormal);
        FloatEnum.HandClickNormal.getView().performClick();
        idle();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // The confirm dialog is an application-overlay window, since it opens from a floating view
        // rather than from an activity.
        assertEquals(WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY, dialog.getWindow().getAttributes().type);
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        assertFalse(shown(FloatEnum.HandClickNormal));
        // Moves the main looper clock 600 ms ahead, so delayed work due in that span runs before
        // the wait for three taps.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(600));
        waitFor(() -> s.getGesturesDispatched().size() >= 3);
        // The hand float is 50 dp square, so its centre is its start position plus half of that,
        // and every tap must land there.
        int half = DpUtil.dip2px(mApp, 50) / 2;
        String centre = (FloatEnum.getFloatStartX("HandClickNormal") + half) + "," + (FloatEnum.getFloatStartY("HandClickNormal") + half);
        for (String p : points(s)) {
            assertEquals(centre, p);
        }
        // Type 104 stops the hand run and brings the float back.
        post(new DoAutoBean(104, null));
        idle();
        assertFalse(SDK.isRunning);
        assertTrue(shown(FloatEnum.HandClickNormal));
    }

    @Test
    public void tapMarkerFollowsSettingAndPathIsShiftedByStatusBar() {
        DataUtil.setClickView(mApp, false);
        post(new ClickViewBean(300, 500));
        idle();
        // With the click-view setting off, no tap marker appears.
        assertFalse(shown(FloatEnum.circleView));
        DataUtil.setClickView(mApp, true);
        post(new ClickViewBean(300, 500));
        idle();
        View circle = FloatEnum.circleView.getView();
        assertTrue(shown(FloatEnum.circleView));
        WindowManager.LayoutParams lp = (WindowManager.LayoutParams) circle.getLayoutParams();
        // The marker is centred on the tap: its left plus half its width is 300, and its top plus
        // half its height is 500.
        assertEquals(300, lp.x + lp.width / 2);
        assertEquals(500, lp.y + lp.height / 2);

        Path path = new Path();
        path.moveTo(10, 300);
        path.lineTo(200, 400);
        post(new PathViewBean(path));
        idle();
        PathView view = (PathView) FloatEnum.pathView.getView();
        assertTrue(shown(FloatEnum.pathView));
        RectF b = new RectF();
        view.getPath().computeBounds(b, true);
        // A path starting at y 300 is drawn shifted up by the status bar height, so its top bound
        // is 300 minus that height.
        assertEquals(300 - StateBarUtil.getStatusBarHeight(mApp), (int) b.top);
    }

    @Test
    public void windowControlsNeedServiceThenOfferedAndPicked() {
        // Without a bound service, picking a window control first shows a steps dialog, and its
        // positive button opens accessibility settings.
        post(new ResloveViewBean());
        idle();
        Dialog prompt = ShadowDialog.getLatestDialog();
        assertTrue(prompt.isShowing());
        assertTrue(((TextView) prompt.findViewById(android.R.id.message)).getText().toString().startsWith("请按以下步骤开启"));
        ((AlertDialog) prompt).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals(Settings.ACTION_ACCESSIBILITY_SETTINGS, shadowOf(mApp).getNextStartedActivity().getAction());

        ShadowAccessibilityService s = bind();
        // The root is 1000 by 2000 with a button and a text view as children. The overlay offers
        // one target per child, two in all.
        AccessibilityNodeInfo root = node("android.widget.FrameLayout", new Rect(0, 0, 1000, 2000));
        shadowOf(root).addChild(node("android.widget.Button", new Rect(100, 200, 300, 260)));
        shadowOf(root).addChild(node("android.widget.TextView", new Rect(100, 400, 500, 460)));
        s.setRootInActiveWindow(root);
        final ViewBean[] picked = new ViewBean[1];
        NoteInfoViewSDK.getInstance().chose(mApp, NoteInfoViewSDK.FindViewType.ALL, (bean, name) -> picked[0] = bean);
        ViewGroup overlay = (ViewGroup) windows().get(windows().size() - 1);
        assertEquals(2, overlay.getChildCount());
        overlay.getChildAt(1).performClick();
        assertEquals("android.widget.TextView", picked[0].getClassName());
        // The picked centre is the middle of the text view's bounds: (100 + 500) / 2 = 300 and
        // (400 + 460) / 2 = 430.
        assertEquals(300, picked[0].getCenterX());
        assertEquals(430, picked[0].getCenterY());
        // Picking a target removes the overlay window.
        assertFalse(windows().contains(overlay));
    }

    private static AccessibilityNodeInfo node(String cls, Rect bounds) {
        AccessibilityNodeInfo n = AccessibilityNodeInfo.obtain();
        n.setClassName(cls);
        n.setBoundsInScreen(bounds);
        n.setVisibleToUser(true);
        return n;
    }

    @Test
    public void screenTextAndWindowNameReachListeners() {
        bind();
        final Object[] got = new Object[2];
        EvenSDK.mOnScreenTextListener = bean -> got[0] = bean;
        EvenSDK.mOnActivityNameListener = bean -> got[1] = bean;
        AccessibilityEvent event = AccessibilityEvent.obtain(AccessibilityEvent.TYPE_WINDOW_STATE_CHANGED);
        event.setPackageName("com.other");
        event.setClassName("com.other.HomeActivity");
        event.getText().add("你好");
        // A window-state event that carries text and a class name must reach both static
        // listeners.
        mService.onAccessibilityEvent(event);
        idle();
        assertEquals("你好", ((ScreenTextBean) got[0]).getText());
        assertEquals("com.other.HomeActivity", ((NowActivityNameBean) got[1]).getActivityName());
    }
}
