/*
 * Pairs an AccessibilityEvent with a notification text string. The event is stored by reference
 * through the constructor and the setter, so readers see whatever state that same event object
 * holds at the time they read it.
 */
package com.cyvidor.xycclick.AsCore;

import android.view.accessibility.AccessibilityEvent;

/**
 * 通知栏文字实体
 */

public class NoticTextBean {
    private AccessibilityEvent event;
    private String noticText;

    public NoticTextBean(AccessibilityEvent event, String noticText) {
        this.event = event;
        this.noticText = noticText;
    }

    public AccessibilityEvent getEvent() {
        return event;
    }

    public void setEvent(AccessibilityEvent event) {
        this.event = event;
    }

    public String getNoticText() {
        return noticText;
    }

    public void setNoticText(String noticText) {
        this.noticText = noticText;
    }
}
