/*
 * These Robolectric tests drive the app's own classes from the outside and check what a user would
 * see. One test stores automations through AutoBeanSqlUtil and reads them back after a
 * re-initialisation. Others start MainActivity, tap controls on the settings screen and on the dev
 * screen, and then read the stored values, the views, the toasts and the EventBus events they
 * cause. The static SDK.isRunning flag and the FloatEnum overlay are reset after each test, and
 * the base class drops EventBus. Work handed to BackgroundExecutor is awaited through
 * waitBackground before any asserts.
 */
package com.cyvidor.xycclick.Bean;

import android.content.pm.ApplicationInfo;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.SeekBar;
import android.widget.TextView;

import com.cyvidor.xycclick.AD.MyApp;
import com.cyvidor.xycclick.Activity.ClickSettingActivity;
import com.cyvidor.xycclick.Activity.MainActivity;
import com.cyvidor.xycclick.Activity.chandDevActivity001;
import com.cyvidor.xycclick.AppTestBase;
import com.cyvidor.xycclick.AsCore.SDK.SDK;
import com.cyvidor.xycclick.AutoUtils.FloatEnum;
import com.cyvidor.xycclick.Bean.SQL.ActionBean;
import com.cyvidor.xycclick.Bean.SQL.AutoBean;
import com.cyvidor.xycclick.Bean.SQL.AutoBeanSqlUtil;
import com.cyvidor.xycclick.R;
import com.cyvidor.xycclick.Util.BackgroundExecutor;
import com.cyvidor.xycclick.Util.DataUtil;
import com.cyvidor.xycclick.Util.DpUtil;
import com.cyvidor.xycclick.wxapi.PhoneUtil;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class DataTest extends AppTestBase {

    /**
     * Counts the ResetBean events posted on the default EventBus, so a test can check that exactly
     * one is sent. It only receives them while it is registered.
     */
    public static class ResetCatcher {
        public int mCount;

        @Subscribe
        public void onEvent(ResetBean bean) {
            mCount++;
        }
    }

    /**
     * Both are statics shared by every test in this JVM. The settings test sets isRunning and
     * shows the action overlay, so without this reset they would carry into later tests.
     */
    @After
    public void resetStatics() {
        SDK.isRunning = false;
        FloatEnum.destroy(FloatEnum.actionView);
    }

    /**
     * Builds a tap whose y is twice its x: tap(30) gives x 30 and y 60, with a delay of 100 and a
     * press of 40. The restart test checks exactly these numbers.
     */
    private static ActionBean tap(int x) {
        return new ActionBean("a" + x, "tap" + x, 100, true, 0, "t", true, x, 2 * x, 40, 1);
    }

    /**
     * Builds an automation with a repeat count of 3 and the given sort position. The actions keep
     * the order they are passed in.
     */
    private static AutoBean auto(String id, String name, int sort, ActionBean... actions) {
        return new AutoBean(null, id, "", name, "", 3, false, "t", sort, Arrays.asList(actions));
    }

    /**
     * Queues a no-op task on BackgroundExecutor and fails if it has not run within 10 seconds. It
     * then runs whatever is pending on the main looper, so UI updates queued there are applied
     * before the asserts.
     */
    private static void waitBackground() throws Exception {
        final CountDownLatch latch = new CountDownLatch(1);
        BackgroundExecutor.execute(new Runnable() {
            @Override
            public void run() {
                latch.countDown();
            }
        });
        assertTrue(latch.await(10, TimeUnit.SECONDS));
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    /**
     * Adds B at sort 1 before A at sort 0, then saves A again under the same id. The expected
     * result is two entries, A first because its sort value is lower, and A holding its
     * replacement name and single action.
     */
    @Test
    public void savedAutomationsSurviveRestartInSortOrderWithTheirActions() {
        MyApp app = MyApp.getInstance();
        AutoBeanSqlUtil.getInstance().initDbHelp(app);
        AutoBeanSqlUtil.getInstance().add(auto("b", "B", 1, tap(30), tap(10), tap(20)));
        AutoBeanSqlUtil.getInstance().add(auto("a", "A", 0, tap(5)));
        // a re-saved automation replaces the old one
        AutoBeanSqlUtil.getInstance().add(auto("a", "A2", 0, tap(6)));

        // Initialising the helper again, as a restart would, makes the following reads come back
        // through the database.
        AutoBeanSqlUtil.getInstance().initDbHelp(app);
        List<AutoBean> all = AutoBeanSqlUtil.getInstance().searchAll();
        assertEquals(2, all.size());
        assertEquals("A2", all.get(0).getAutoName());
        assertEquals(1, all.get(0).getActionList().size());
        AutoBean b = all.get(1);
        assertEquals("B", b.getAutoName());
        assertEquals(3, b.getRepeatNum());
        // The x values come back as 30, 10, 20, the order they were added in, not sorted by x.
        int[] xs = new int[3];
        for (int i = 0; i < 3; i++) {
            xs[i] = b.getActionList().get(i).getX();
        }
        assertEquals("[30, 10, 20]", Arrays.toString(xs));
        ActionBean first = b.getActionList().get(0);
        assertEquals(60, first.getY());
        assertEquals(40, first.getPressTime());
        assertEquals(100, first.getDelayTime());
    }

    @Test
    public void firstStartImportsTheBundledAutomationOnlyOnce() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        waitBackground();
        RecyclerView list = (RecyclerView) main.findViewById(R.id.recycler_view);
        assertEquals(View.VISIBLE, list.getVisibility());
        assertEquals(1, list.getAdapter().getItemCount());
        AutoBean demo = AutoBeanSqlUtil.getInstance().searchAll().get(0);
        assertEquals(2, demo.getActionList().size());
        assertEquals(300, demo.getActionList().get(0).getX());

        // A second launch in the same Application must not import the bundled automation again, so
        // the count stays at 1.
        Robolectric.buildActivity(MainActivity.class).setup();
        waitBackground();
        assertEquals(1, AutoBeanSqlUtil.getInstance().searchAll().size());
    }

    @Test
    public void settingsScreenChangesWhatTheAppDoes() throws Exception {
        ClickSettingActivity act = Robolectric.buildActivity(ClickSettingActivity.class).setup().get();
        MyApp app = MyApp.getInstance();

        // A single tap on each of these turns the stored flag off.
        act.findViewById(R.id.id_lock_stop).performClick();
        act.findViewById(R.id.id_click_view).performClick();
        assertFalse(DataUtil.getLockStop(app));
        assertFalse(DataUtil.getClickView(app));

        EditText time = (EditText) act.findViewById(R.id.id_hand_time);
        // Typing 0 after 300 leaves 300 stored, so a time of zero is not saved.
        time.setText("300");
        time.setText("0");
        assertEquals(300, DataUtil.getHandClickTime(app));

        // point size: the aim overlay takes the new size
        ShadowSettings.setCanDrawOverlays(true);
        // The overlay is shown first, with overlay permission granted, because the new point size
        // is only checked on the view that is on screen.
        FloatEnum.show(FloatEnum.actionView);
        ((SeekBar) act.findViewById(R.id.id_float_point)).setProgress(100);
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals(100, DataUtil.getFloatPoint(app));
        // A progress of 100 is expected to give an overlay 50 dp wide.
        assertEquals(DpUtil.dip2px(app, 50), FloatEnum.actionView.getView().getLayoutParams().width);

        // run tip 2: a running step's tip comes as a toast
        act.findViewById(R.id.id_run_tip_toast).performClick();
        assertEquals(2, DataUtil.getRunTip(app));
        // Tips only arrive while a run is active. With tip mode 2 set above, a posted TopTipBean
        // must appear as a toast.
        SDK.isRunning = true;
        EventBus.getDefault().post(new TopTipBean("第1步"));
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals("第1步", ShadowToast.getTextOfLatestToast());
    }

    /**
     * The id must stay the same between reads and only change when the new-id button is tapped.
     * That tap must show the new id and post exactly one ResetBean.
     */
    @Test
    public void devScreenGivesANewIdAndAsksForRestart() {
        MyApp app = MyApp.getInstance();
        String old = PhoneUtil.getIMEI(app);
        assertEquals(old, PhoneUtil.getIMEI(app));
        ResetCatcher catcher = new ResetCatcher();
        EventBus.getDefault().register(catcher);

        chandDevActivity001 dev = Robolectric.buildActivity(chandDevActivity001.class).setup().get();
        dev.findViewById(R.id.id_new_id).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();

        String now = PhoneUtil.getIMEI(app);
        assertNotEquals(old, now);
        assertEquals(now, ((TextView) dev.findViewById(R.id.id_dev_id)).getText().toString());
        assertEquals(1, catcher.mCount);
    }

    @Test
    public void devScreenClosesInAReleaseBuild() {
        MyApp app = MyApp.getInstance();
        String old = PhoneUtil.getIMEI(app);
        // Clearing the debuggable flag makes the app look like a release build. The dev screen
        // must then finish during setup and leave the id unchanged.
        app.getApplicationInfo().flags &= ~ApplicationInfo.FLAG_DEBUGGABLE;

        chandDevActivity001 dev = Robolectric.buildActivity(chandDevActivity001.class).setup().get();
        assertTrue(dev.isFinishing());
        assertEquals(old, PhoneUtil.getIMEI(app));
    }
}
