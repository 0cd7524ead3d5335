/*
 * Pairs a TopClickType with a text message in one mutable object. Neither value is checked, so a
 * null type or null text passes through unchanged to whoever reads it.
 */
package com.cyvidor.xycclick.AsCore.Bean;

/**
 * Function:    返回的顶部控件的 消息的封装类
 */

public class TopClickTypeBean {

    /** 点击按钮类型 */
    private TopClickType mTopClickType;
    /** 按钮上的文字 */
    private String msg;

    /**
     * Both arguments are stored as given, and either one may be replaced later through its setter.
     */
    public TopClickTypeBean(TopClickType mTopClickType, String msg) {
        this.mTopClickType = mTopClickType;
        this.msg = msg;
    }

    public TopClickType getTopClickType() {
        return mTopClickType;
    }

    public void setTopClickType(TopClickType mTopClickType) {
        this.mTopClickType = mTopClickType;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }
}
