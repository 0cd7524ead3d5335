/*
 * Shows a web page in YYWebView, with its title and URL taken from the intent extras "title" and
 * "url". onCreate and onNewIntent both go through intentMethod, so a new intent reinitialises the
 * same web view with the new page. The title bar menu offers refresh, copy link, back, forward and
 * opening in the phone's browser. Pause, resume and destroy are forwarded to the web view.
 */
package com.cyvidor.xycclick.Activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;

import com.youyi.yyviewsdklibrary.Dialog.interfaces.OnSelectListener;
import com.youyi.yyviewsdklibrary.Dialog.util.ToastUtil;
import com.youyi.yyviewsdklibrary.View.TitleBarView;
import com.youyi.yyviewsdklibrary.YYSDK;
import com.youyi.yywebviewlibrary.SDK.YYWebView;
import com.cyvidor.xycclick.AsCore.SDK.ActionNormalSDK;
import com.cyvidor.xycclick.R;
import com.cyvidor.xycclick.Util.LogUtil;

public class ByWebViewActivity extends BaseActivity {

    private static final String TAG = "WebViewActivity";
    private String mUrl;
    TitleBarView mIdTitleBar;

    YYWebView mIdYywebview;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.cl_by_webview);
        initView();
        mIdTitleBar.setOnItemClickListener(new TitleBarView.onItemClickListener() {
            @Override
            public void onBackClick(View backView) {
                ByWebViewActivity.this.finish();
            }

            @Override
            public void onMenuClick(View menuView) {
                showMenu(menuView);
            }

            @Override
            public void onTitleClick(View titleView) {

            }
        });
        // initView must have run before this, because intentMethod uses both views.
        intentMethod(getIntent());
    }

    /**
     * 显示pop
     */
    private void showMenu(View view) {
        // The array order must match the switch cases 0 to 4 in onSelect.
        String[] data = {"刷新页面", "复制链接", "页面后退", "页面前进", "自带浏览器打开"};
        YYSDK.getInstance().showPopup(this, data
                , null, view, new OnSelectListener() {
                    @Override
                    public void onSelect(int postion, String item) {
                        switch (postion) {
                            case 0://刷新页面
                                mIdYywebview.fresh();
                                break;
                            case 1://复制链接
                                // Copies the web view's current URL rather than mUrl, so it
                                // reflects any navigation since the page opened.
                                ActionNormalSDK.getInstance().setCopyText(ByWebViewActivity.this, mIdYywebview.getUrl());
                                ToastUtil.success("已复制到剪切板！");
                                break;
                            case 2://页面后退
                                mIdYywebview.goBack();
                                break;
                            case 3://页面前进
                                mIdYywebview.goForward();
                                break;
                            case 4://自带浏览器打开
                                mIdYywebview.openUrlByPhone(mIdYywebview.getUrl());
                                break;
                        }
                    }
                });
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        intentMethod(intent);
    }

    private void intentMethod(Intent intent) {
        String title = intent.getStringExtra("title");
        mUrl = intent.getStringExtra("url");
        LogUtil.d(TAG, mUrl);
        // Shows the title from the extra first; onTitleBack later replaces it with the page's own
        // title.
        mIdTitleBar.setTitle(title);
        mIdYywebview.init(this, mUrl, new YYWebView.OnWebListener() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {

            }

            @Override
            public void onPageFinished(WebView view, String url) {

            }

            @Override
            public boolean onUrlSchemeBack(String str) {
                return false;
            }

            @Override
            public void onTitleBack(String title) {
                mIdTitleBar.setTitle(title);
            }
        });
    }

    @Override
    public void onPause() {
        super.onPause();
        mIdYywebview.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        mIdYywebview.onResume();
    }

    @Override
    protected void onDestroy() {
        // Releases the web view before super.onDestroy() tears down the activity.
        mIdYywebview.onDestroy();
        super.onDestroy();
    }

    private void initView() {
        mIdTitleBar = (TitleBarView) findViewById(R.id.id_title_bar);
        mIdYywebview = (YYWebView) findViewById(R.id.id_yywebview);
    }
}
