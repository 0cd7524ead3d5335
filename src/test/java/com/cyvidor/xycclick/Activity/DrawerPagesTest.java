/*
 * Robolectric tests for the web page screen and for the drawer rows on the main screen. The web
 * test starts ByWebViewActivity with a title extra and a url extra. It then drives the menu popup
 * through all five items and checks the result against ShadowWebView's history and invocation
 * counters. The drawer test clicks each row of MainActivity and reads the intent it starts or the
 * toast it shows.
 */
package com.cyvidor.xycclick.Activity;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;

import com.cyvidor.xycclick.AppTestBase;
import com.cyvidor.xycclick.R;
import com.cyvidor.xycclick.wxapi.AboutUsActivity;
import com.cyvidor.xycclick.wxapi.PhoneUtil;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** The web page screen and the drawer's other rows. */
public class DrawerPagesTest extends AppTestBase {

    @Test
    public void webPageTitleAndMenu() {
        String url = "file:///android_asset/server.html";
        Intent intent = new Intent().putExtra("title", "《服务协议》").putExtra("url", url);
        ByWebViewActivity web = Robolectric.buildActivity(ByWebViewActivity.class, intent).setup().get();
        TextView title = web.findViewById(R.id.id_tb_title);
        // The title extra shows first, and a page title reported through the chrome client then
        // replaces it.
        assertEquals("《服务协议》", title.getText().toString());
        WebView view = web.findViewById(R.id.id_yywebview);
        ShadowWebView sw = shadowOf(view);
        assertEquals(url, sw.getLastLoadedUrl());
        sw.getWebChromeClient().onReceivedTitle(view, "正文");
        assertEquals("正文", title.getText().toString());

        // Two pages visited: copy and browser take the current one, after back and forward.
        String page2 = "file:///android_asset/private.html";
        // Pushing url and then page2 makes page2 the current history entry.
        sw.pushEntryToHistory(url);
        sw.pushEntryToHistory(page2);
        // Each pass reopens the menu and picks item i from the newest popup, so items 0 to 4 are
        // each picked once.
        for (int i = 0; i < 5; i++) {
            web.findViewById(R.id.id_tb_menu).performClick();
            ((ListView) shadowOf(web.getApplication()).getLatestPopupWindow().getContentView()).performItemClick(null, i, i);
        }
        // Across the five picks, reload, go back and go forward are each counted exactly once.
        assertEquals(1, sw.getReloadInvocations());
        ClipboardManager clip = (ClipboardManager) web.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(page2, clip.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals(1, sw.getGoBackInvocations());
        assertEquals(1, sw.getGoForwardInvocations());
        Intent browser = shadowOf(web).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        assertEquals(Uri.parse(page2), browser.getData());
    }

    @Test
    public void mailUpdateShareAndAbout() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ShadowActivity s = shadowOf(main);
        main.findViewById(R.id.id_bt_quetion).performClick();
        Intent mail = s.getNextStartedActivity();
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        String body = mail.getStringExtra(Intent.EXTRA_TEXT);
        // The mail body must carry brand, model, Android release and the device id. Because the id
        // is saved on first use, getIMEI here returns the same value the screen read.
        assertTrue(body, body.contains(Build.BRAND) && body.contains(Build.MODEL)
                && body.contains("Android" + Build.VERSION.RELEASE) && body.contains(PhoneUtil.getIMEI(main)));
        main.findViewById(R.id.id_bt_update).performClick();
        // The update row answers with a toast.
        assertEquals("已经是最新版本！", ShadowToast.getTextOfLatestToast());
        for (int id : new int[]{R.id.id_bt_share, R.id.bt_share_list, R.id.bt_share_sdk}) {
            main.findViewById(id).performClick();
            Intent send = s.getNextStartedActivity();
            // Two share rows wrap their send intent in a chooser, and the third starts it
            // directly. Either way, the shared text names the package.
            if (id != R.id.bt_share_sdk) {
                assertEquals(Intent.ACTION_CHOOSER, send.getAction());
                send = send.getParcelableExtra(Intent.EXTRA_INTENT);
            }
            assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).contains(main.getPackageName()));
        }
        main.findViewById(R.id.id_about_us).performClick();
        // The about row opens AboutUsActivity.
        assertEquals(AboutUsActivity.class.getName(), s.getNextStartedActivity().getComponent().getClassName());
    }
}
