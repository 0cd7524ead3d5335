// Stand-in for the maker's web view library: a WebView that reports page events and titles.
package com.youyi.yywebviewlibrary.SDK;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.util.AttributeSet;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

public class YYWebView extends WebView {
    private Activity mActivity;
    private OnWebListener mOnWebListener;

    public YYWebView(Context context) {
        super(context);
    }

    public YYWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void init(Activity activity, String url, OnWebListener onWebListener) {
        mActivity = activity;
        mOnWebListener = onWebListener;
        getSettings().setJavaScriptEnabled(true);
        getSettings().setDomStorageEnabled(true);
        setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                mOnWebListener.onPageStarted(view, url, favicon);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                mOnWebListener.onPageFinished(view, url);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Web pages load here; other schemes go to the listener.
                if (url.startsWith("http") || url.startsWith("file")) {
                    return false;
                }
                return mOnWebListener.onUrlSchemeBack(url);
            }
        });
        setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String title) {
                mOnWebListener.onTitleBack(title);
            }
        });
        if (url != null) {
            loadUrl(url);
        }
    }

    public void fresh() {
        reload();
    }

    /**
     * Opens the url in the phone's own browser.
     */
    public void openUrlByPhone(String url) {
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            (mActivity != null ? mActivity : getContext()).startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void onDestroy() {
        stopLoading();
        setWebChromeClient(null);
        destroy();
    }

    public interface OnWebListener {
        void onPageStarted(WebView view, String url, Bitmap favicon);

        void onPageFinished(WebView view, String url);

        boolean onUrlSchemeBack(String str);

        void onTitleBack(String title);
    }
}
