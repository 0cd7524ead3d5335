/*
 * Android accessibility service that publishes itself in a static field while connected, so other
 * classes can dispatch gestures and read windows through it. Each window-state change records the
 * window class name and posts a NowActivityNameBean on the default EventBus. Any event that
 * carries text posts a ScreenTextBean with that text. Key events are handed to EvenSDK, and the
 * static reference is cleared on unbind or destroy.
 */
package com.cyvidor.xycclick.Action;

import android.accessibilityservice.AccessibilityService;
import android.content.Intent;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.accessibility.AccessibilityEvent;

import com.cyvidor.xycclick.AsCore.Bean.NowActivityNameBean;
import com.cyvidor.xycclick.AsCore.SDK.EvenSDK;
import com.cyvidor.xycclick.AsCore.ScreenTextBean;

import org.greenrobot.eventbus.EventBus;

/**
 * 无障碍服务：执行手势、读取窗口、接收按键
 */
public class Accessibility extends AccessibilityService {
    /**
     * The field is volatile so that setting or clearing it on service callbacks is seen by code
     * reading it on other threads.
     */
    private static volatile Accessibility sService;
    //最近一次打开的窗口类名
    private static String sActivityName = "";

    public static Accessibility getService() {
        return sService;
    }

    public static String getActivityName() {
        return sActivityName;
    }

    @Override
    protected void onServiceConnected() {
        super.onServiceConnected();
        sService = this;
    }

    @Override
    public void onAccessibilityEvent(AccessibilityEvent event) {
        if (event == null) {
            return;
        }
        // The package name falls back to "" so neither bean ever receives null for it.
        String pack = event.getPackageName() == null ? "" : event.getPackageName().toString();
        if (event.getEventType() == AccessibilityEvent.TYPE_WINDOW_STATE_CHANGED && event.getClassName() != null) {
            sActivityName = event.getClassName().toString();
            EventBus.getDefault().post(new NowActivityNameBean(pack, sActivityName));
        }
        //屏幕文字
        if (event.getText() != null && !event.getText().isEmpty()) {
            // Joins the event's text pieces with no separator, so two pieces "OK" and "Cancel"
            // become "OKCancel".
            String text = TextUtils.join("", event.getText());
            if (!TextUtils.isEmpty(text)) {
                EventBus.getDefault().post(new ScreenTextBean(pack, text));
            }
        }
    }

    @Override
    protected boolean onKeyEvent(KeyEvent event) {
        // EvenSDK always returns false here, so every key still reaches the foreground app.
        return EvenSDK.getInstance().onKeyEvent(event);
    }

    @Override
    public void onInterrupt() {
    }

    @Override
    public boolean onUnbind(Intent intent) {
        sService = null;
        return super.onUnbind(intent);
    }

    @Override
    public void onDestroy() {
        // Clears the field only if this instance is still the published one, so a newer connected
        // instance is not wiped by an old one being destroyed.
        if (sService == this) {
            sService = null;
        }
        super.onDestroy();
    }
}
