/*
 * Walks the drawer's account rows on MainActivity through the local sign-in, VIP, sign-out and
 * delete-account screens, and checks each row's text after every step. A second test stores an
 * expired session and expects a dialog whose confirm button leads to LoginActivity. The helpers
 * tap a row and check the screen it opens, press a dialog's positive button, and compare a row's
 * text.
 */
package com.cyvidor.xycclick.wxapi;

import android.app.Activity;
import android.app.Application;
import android.content.DialogInterface;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.widget.TextView;

import com.cyvidor.xycclick.AppTestBase;
import com.cyvidor.xycclick.Activity.MainActivity;
import com.cyvidor.xycclick.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** The drawer's account rows against the local sign-in stand-in. */
public class AccountTest extends AppTestBase {

    private static void check(MainActivity m, int id, String expected) {
        assertEquals(expected, ((TextView) m.findViewById(id)).getText().toString());
    }

    // Taps a row, checks the screen it opens, and taps that screen's button.
    private static void open(Activity from, int id, Class<? extends Activity> c) {
        from.findViewById(id).performClick();
        assertEquals(c.getName(), shadowOf(from).getNextStartedActivity().getComponent().getClassName());
        // The opened screen is built separately with Robolectric, because the intent recorded on
        // the shadow is never actually launched.
        Robolectric.buildActivity(c).setup().get().findViewById(R.id.id_pay_bt).performClick();
    }

    private static void sure() {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void signInVipSignOutAndDelete() {
        ActivityController<MainActivity> c = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity m = c.get();
        check(m, R.id.id_user_name, "登录账号");
        open(m, R.id.id_login_layout, LoginActivity.class);
        // Pausing and resuming, as happens when returning from the sign-in screen, lets
        // MainActivity read the account again before the rows are checked.
        c.pause().resume();
        check(m, R.id.id_user_id, PhoneUtil.getIMEI(m));
        check(m, R.id.id_offtime, "普通用户");
        open(m, R.id.id_vip_layout, PayVIPActivity.class);
        // The purchase screen grants nothing, so the user is still not a VIP after pressing its
        // button.
        assertFalse(YYPaySDK.getVip(m));

        m.findViewById(R.id.id_login_out).performClick();
        sure();
        check(m, R.id.id_user_name, "登录账号");

        YYPaySDK.login(m);
        c.pause().resume();
        open(m, R.id.id_del_user, DelUserActivity.class);
        c.pause().resume();
        check(m, R.id.id_user_name, "登录账号");
    }

    @Test
    public void expiredSessionAsksToSignInAgain() {
        Application app = RuntimeEnvironment.getApplication();
        YYPaySDK.login(app);
        // An expiry of 1 ms after the epoch is in the past, so HttpUtilXYPro.findUserBean reports
        // the session as offline.
        YYPaySDK.sp(app).edit().putLong(YYPaySDK.KEY_ACCOUNT_EXPIRE, 1).commit();
        Robolectric.buildActivity(MainActivity.class).setup();
        sure();
        assertEquals(LoginActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }
}
