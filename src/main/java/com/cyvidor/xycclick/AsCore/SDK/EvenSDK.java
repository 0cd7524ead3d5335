/*
 * Routes device events to one registered listener per kind. Volume-down key events from the
 * accessibility service become at most one VOLUME_DES_LONG per press, once the key is held 1000 ms
 * or the system marks the press as repeating or long. Screen-off broadcasts reach the screen
 * listener. mDownTime and mLongDone carry state across the down, repeat and up events of one
 * press. The two static text and window listeners are not read in this class.
 */
package com.cyvidor.xycclick.AsCore.SDK;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.view.KeyEvent;

import com.cyvidor.xycclick.AsCore.Bean.NowActivityNameBean;
import com.cyvidor.xycclick.AsCore.ScreenTextBean;

/**
 * 按键、屏幕、窗口事件的分发
 */
public class EvenSDK {
    //长按时长
    private static final long LONG_PRESS_MS = 1000;
    private static final EvenSDK sInstance = new EvenSDK();

    public static OnScreenTextListener mOnScreenTextListener;
    public static OnActivityNameListener mOnActivityNameListener;

    private OnKeyEnumListener mOnKeyEnumListener;
    private OnScreenEventListener mOnScreenEventListener;
    private Context mScreenContext;
    /**
     * A value of -1 means no press is being timed; it is set on the first down and reset on every
     * up.
     */
    private long mDownTime = -1;
    private boolean mLongDone;

    public static EvenSDK getInstance() {
        return sInstance;
    }

    public void setOnKeyClickListener(OnKeyEnumListener listener) {
        mOnKeyEnumListener = listener;
    }

    /**
     * 监听熄屏（每个Context只注册一次）
     */
    public void setOnScreenListener(Context context, OnScreenEventListener listener) {
        // The listener is replaced on every call, while the receiver is registered only for a
        // context different from the last one. A repeat call with the same context just swaps the
        // listener, which the existing receiver reads on each broadcast.
        mOnScreenEventListener = listener;
        if (mScreenContext == context) {
            return;
        }
        mScreenContext = context;
        context.registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context c, Intent intent) {
                if (Intent.ACTION_SCREEN_OFF.equals(intent.getAction()) && mOnScreenEventListener != null) {
                    mOnScreenEventListener.onResult(ScreenType.SCREEN_OFF);
                }
            }
        }, new IntentFilter(Intent.ACTION_SCREEN_OFF));
    }

    /**
     * 无障碍服务收到的按键；不拦截
     */
    public boolean onKeyEvent(KeyEvent event) {
        if (event.getKeyCode() != KeyEvent.KEYCODE_VOLUME_DOWN) {
            return false;
        }
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            // Only the first down event (repeat count 0) starts the timing and re-arms the long
            // press.
            if (event.getRepeatCount() == 0) {
                mDownTime = event.getEventTime();
                mLongDone = false;
            }
            // A system repeat fires the long press straight away: down at t=0 and a repeat at
            // t=400 fire it at t=400. Later repeats are blocked by mLongDone.
            if (event.getRepeatCount() > 0 || (event.getFlags() & KeyEvent.FLAG_LONG_PRESS) != 0
                    || event.getEventTime() - mDownTime >= LONG_PRESS_MS) {
                longPress();
            }
        } else if (event.getAction() == KeyEvent.ACTION_UP) {
            // This catches a held press that produced no repeat events: down at t=0 and up at
            // t=1200 fires the long press, while up at t=800 fires nothing. The call comes before
            // the reset, so a press that already fired does not fire again.
            if (mDownTime >= 0 && event.getEventTime() - mDownTime >= LONG_PRESS_MS) {
                longPress();
            }
            mDownTime = -1;
            mLongDone = false;
        }
        // Returning false leaves the key unconsumed, so the volume still changes.
        return false;
    }

    private void longPress() {
        if (!mLongDone) {
            mLongDone = true;
            if (mOnKeyEnumListener != null) {
                mOnKeyEnumListener.onResult(KeyEnum.VOLUME_DES_LONG);
            }
        }
    }

    public enum KeyEnum {
        VOLUME_DES_LONG
    }

    public enum ScreenType {
        SCREEN_OFF
    }

    public interface OnKeyEnumListener {
        void onResult(KeyEnum keyEnum);
    }

    public interface OnScreenEventListener {
        void onResult(ScreenType screenType);
    }

    public interface OnScreenTextListener {
        void onResult(ScreenTextBean bean);
    }

    public interface OnActivityNameListener {
        void onResult(NowActivityNameBean bean);
    }
}
