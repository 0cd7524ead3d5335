/*
 * Wraps one key-event kind in a mutable holder. The kind is set at construction and can be
 * replaced through the setter.
 */
package com.cyvidor.xycclick.AsCore;

/**
 * 按键点击实体类
 */

public class KeyClickBean {

    private KeyClickType mKeyClickType;

    /**
     * Down and up pairs exist for volume up, volume down, back, home and recent. Long-press kinds
     * exist only for back, home and recent.
     */
    public enum KeyClickType{
        Volume_Up_Action_Down,//音量加按下
        Volume_Up_Action_Up,//音量加抬起
        Volume_Down_Action_Down,//音量减按下
        Volume_Down_Action_Up,//音量减抬起
        Back_Action_Down,//返回按下
        Back_Action_Up,//返回抬起
        Home_Action_Down,//HOME键按下
        Home_Action_Up,//HOME键抬起
        Recent_Action_Down,//最近按下
        Recent_Action_Up,//最近抬起
        BackLongClick,//返回长按
        HomeLongClick,//HOME键长按
        RecentLongClick,//最近键长按
    }

    public KeyClickBean(KeyClickType mKeyClickType) {
        this.mKeyClickType = mKeyClickType;
    }

    public KeyClickType getKeyClickType() {
        return mKeyClickType;
    }

    public void setKeyClickType(KeyClickType mKeyClickType) {
        this.mKeyClickType = mKeyClickType;
    }
}
