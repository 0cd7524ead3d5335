/*
 * Robolectric tests of the main list, the auto editor, the permission screen and the agreement
 * links. save stores autos straight through AutoBeanSqlUtil, and screens are rebuilt after saving
 * so they load the new rows. Activity starts are read from the application shadow after the main
 * looper is drained. DoAutoBean events are caught by registering the test itself on EventBus.
 * After each test, the aim float and the static editor state in TempData are reset.
 */
package com.cyvidor.xycclick.Activity;

import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.provider.Settings;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.example.yyfloatviewlibrary.YYFloatViewSDK;
import com.cyvidor.xycclick.AppTestBase;
import com.cyvidor.xycclick.AutoUtils.FloatEnum;
import com.cyvidor.xycclick.AutoUtils.TempData;
import com.cyvidor.xycclick.Bean.DoAutoBean;
import com.cyvidor.xycclick.Bean.SQL.ActionBean;
import com.cyvidor.xycclick.Bean.SQL.AutoBean;
import com.cyvidor.xycclick.Bean.SQL.AutoBeanSqlUtil;
import com.cyvidor.xycclick.R;
import com.cyvidor.xycclick.Util.DataUtil;
import com.cyvidor.xycclick.wxapi.PayVIPActivity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class ScreensTest extends AppTestBase {

    private Application mApp;
    private DoAutoBean mPosted;

    @Before
    public void setUp() {
        mApp = RuntimeEnvironment.getApplication();
        // 不导入内置自动化，列表只含测试自己存的
        DataUtil.setFisrtData(mApp, false);
        // The database helper is bound to the test application before any save or search.
        AutoBeanSqlUtil.getInstance().initDbHelp(mApp);
    }

    @After
    public void tearDown() {
        // The aim float and TempData are static and would otherwise carry into the next test.
        FloatEnum.destroy(FloatEnum.actionView);
        TempData.mActionList = new ArrayList<>();
        TempData.mAutoName = "";
    }

    @Subscribe
    public void onEvent(DoAutoBean bean) {
        mPosted = bean;
    }

    private void save(String name) {
        List<ActionBean> actions = new ArrayList<>();
        actions.add(new ActionBean("a1", "点击", 100, true, 0, "t", true, 10, 20, 50, 1));
        // The sort number is the current row count, so rows keep the order they were saved in. The
        // name doubles as the auto id.
        AutoBeanSqlUtil.getInstance().add(new AutoBean(null, name, "", name, "", 1, false, "t",
                AutoBeanSqlUtil.getInstance().searchAll().size(), actions));
    }

    private Intent nextStarted() {
        // Starts can be posted to the main looper, so it is drained before the next started intent
        // is read.
        ShadowLooper.idleMainLooper();
        return shadowOf(mApp).getNextStartedActivity();
    }

    @Test
    public void mainShowsEmptyViewThenRowsWhoseStartPosts101() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertTrue(main.findViewById(R.id.id_title_bar).isShown());
        // With no rows, the empty view shows and the list is hidden.
        assertEquals(View.VISIBLE, main.findViewById(R.id.id_empty).getVisibility());
        assertEquals(View.GONE, main.findViewById(R.id.recycler_view).getVisibility());

        save("甲");
        save("乙");
        // A fresh MainActivity loads the two rows just saved.
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        RecyclerView list = (RecyclerView) main.findViewById(R.id.recycler_view);
        // Measure and layout make the RecyclerView create its row views. Child 1 is the second
        // saved row, "乙".
        list.measure(0, 0);
        list.layout(0, 0, 1000, 2000);
        assertEquals(View.GONE, main.findViewById(R.id.id_empty).getVisibility());
        View row = list.getChildAt(1);
        assertEquals("乙", ((TextView) row.findViewById(R.id.id_name)).getText().toString());

        // Registering here lets onEvent catch the DoAutoBean that the start button posts.
        EventBus.getDefault().register(this);
        row.findViewById(R.id.id_start).performClick();
        // Type 101 carries the row's own auto.
        assertEquals(101, mPosted.getType());
        assertEquals("乙", mPosted.getAutoBean().getAutoName());
    }

    @Test
    public void addGivesVipPromptAfterThreeElseOpensEditor() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        for (int i = 0; i < 3; i++) {
            save("n" + i);
        }
        main.findViewById(R.id.id_add).performClick();
        // With three autos saved, add opens the editor, possibly behind a splash ad.
        String cls = nextStarted().getComponent().getClassName();
        assertTrue(cls, cls.endsWith("AddClickActivity") || cls.endsWith("TTSplashActivity"));

        save("n3");
        // Clears earlier starts so the check reads only what the second tap started.
        shadowOf(mApp).clearNextStartedActivities();
        main.findViewById(R.id.id_add).performClick();
        // A fourth saved auto makes add ask for VIP.
        assertEquals(PayVIPActivity.class.getName(), nextStarted().getComponent().getClassName());
    }

    private boolean aimShown() {
        return YYFloatViewSDK.getInstance().isShow(FloatEnum.actionView.toString());
    }

    @Test
    public void editorAddActionNeedsOverlayBackConfirmsAndSaveRules() {
        TempData.gotAddActionActivity(mApp, null, null);
        AddClickActivity editor = Robolectric.buildActivity(AddClickActivity.class).setup().get();
        editor.findViewById(R.id.id_add_action).performClick();
        // Without overlay permission, adding an action opens the overlay settings screen and no
        // aim float appears.
        assertEquals(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, nextStarted().getAction());
        assertFalse(aimShown());
        ShadowSettings.setCanDrawOverlays(true);
        editor.findViewById(R.id.id_add_action).performClick();
        assertTrue(aimShown());

        // 空列表不保存
        editor.findViewById(R.id.id_tb_menu).performClick();
        assertEquals("您还没添加动作哦！", ShadowToast.getTextOfLatestToast());
        assertEquals(0, AutoBeanSqlUtil.getInstance().searchAll().size());

        // 返回先确认，确认后移除瞄准图标并关闭
        editor.findViewById(R.id.id_tb_back).performClick();
        // The first back tap only shows a confirm dialog.
        assertFalse(editor.isFinishing());
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(editor.isFinishing());
        assertFalse(aimShown());

        // One action placed in TempData lets the next editor save.
        TempData.mActionList.add(new ActionBean("a1", "点击", 100, true, 0, "t", true, 10, 20, 50, 1));
        editor = Robolectric.buildActivity(AddClickActivity.class).setup().get();
        shadowOf(mApp).clearNextStartedActivities();
        editor.findViewById(R.id.id_tb_menu).performClick();
        // Saving stores a single auto with a "新自动化" name prefix and one action. It then returns to
        // the main screen, possibly through a splash ad.
        List<AutoBean> all = AutoBeanSqlUtil.getInstance().searchAll();
        assertEquals(1, all.size());
        assertTrue(all.get(0).getAutoName().startsWith("新自动化"));
        assertEquals(1, all.get(0).getActionList().size());
        String cls = nextStarted().getComponent().getClassName();
        assertTrue(cls, cls.endsWith("MainActivity") || cls.endsWith("TTSplashActivity"));
    }

    @Test
    public void permissionScreenShowsStatesAndOpensMissingOne() {
        ActivityController<ClickPerSettingActivity> c = Robolectric.buildActivity(ClickPerSettingActivity.class).setup();
        // 悬浮窗：Robolectric 的 AppOps 总是允许
        View per = c.get().findViewById(R.id.id_per_float);
        assertEquals("已开启", ((TextView) per.findViewById(R.id.id_per_state)).getText().toString());
        per.performClick();
        // A row whose permission is already on starts nothing when tapped.
        assertNull(nextStarted());

        View as = c.get().findViewById(R.id.id_per_as);
        TextView state = (TextView) as.findViewById(R.id.id_per_state);
        assertEquals("未开启，去开启", state.getText().toString());
        as.performClick();
        // A missing accessibility permission sends the tap to accessibility settings.
        assertEquals(Settings.ACTION_ACCESSIBILITY_SETTINGS, nextStarted().getAction());

        Settings.Secure.putInt(mApp.getContentResolver(), Settings.Secure.ACCESSIBILITY_ENABLED, 1);
        Settings.Secure.putString(mApp.getContentResolver(), Settings.Secure.ENABLED_ACCESSIBILITY_SERVICES,
                mApp.getPackageName() + "/com.cyvidor.xycclick.Action.Accessibility");
        // Marking the service enabled and cycling pause and resume makes the screen read the state
        // again.
        c.pause().resume();
        assertEquals("已开启", state.getText().toString());
        as.performClick();
        assertNull(nextStarted());
    }

    @Test
    public void serviceAndPrivacyRowsOpenWebPage() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.id_server).performClick();
        Intent next = nextStarted();
        assertEquals(ByWebViewActivity.class.getName(), next.getComponent().getClassName());
        // Each agreement row opens ByWebViewActivity with its own asset page as the url extra.
        assertEquals("file:///android_asset/server.html", next.getStringExtra("url"));
        main.findViewById(R.id.id_private).performClick();
        assertEquals("file:///android_asset/private.html", nextStarted().getStringExtra("url"));
    }
}
