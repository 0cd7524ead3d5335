/*
 * Performs gestures through the running accessibility service. checkAs asks CheckUtil whether the
 * service is enabled for this package. init zeroes SDK's step counters before a run. click builds
 * a single-point stroke and dispatches it through the service that Accessibility.getService()
 * publishes.
 */
package com.cyvidor.xycclick.AsCore.SDK;

import android.accessibilityservice.GestureDescription;
import android.content.Context;
import android.graphics.Path;
import android.os.Build;

import com.cyvidor.xycclick.Action.Accessibility;
import com.cyvidor.xycclick.AsCore.CheckUtil;
import com.cyvidor.xycclick.AsCore.ClickViewBean;
import com.cyvidor.xycclick.Util.LogUtil;

import org.greenrobot.eventbus.EventBus;

/**
 * 通过无障碍服务执行的操作
 */
public class ActionAsSDK {
    private static final String TAG = "ActionAsSDK";
    private static final ActionAsSDK sInstance = new ActionAsSDK();

    public static ActionAsSDK getInstance() {
        return sInstance;
    }

    /**
     * 无障碍服务是否已开启
     */
    public boolean checkAs(Context context) {
        return CheckUtil.isServiceOpen(context, context.getPackageName());
    }

    /**
     * 开始运行前：步骤计数清零
     */
    public void init(Context context) {
        SDK.nowActionNum = 0;
        SDK.allActionNum = 0;
    }

    /**
     * 在(x, y)按下pressTime毫秒
     */
    public boolean click(int x, int y, int pressTime) {
        Accessibility service = Accessibility.getService();
        // Gesture dispatch needs API 24 or later. With no connected service, or on an older
        // system, the method returns false and posts no ClickViewBean.
        if (service == null || Build.VERSION.SDK_INT < 24) {
            LogUtil.d(TAG, "无障碍服务未连接");
            return false;
        }
        Path path = new Path();
        // The gesture API rejects paths with negative coordinates, so each axis is raised to at
        // least 0: (-5, 300) is sent as (0, 300).
        path.moveTo(Math.max(0, x), Math.max(0, y));
        // The stroke duration must be positive and must not exceed the system maximum, so 0
        // becomes 1 ms and an oversized press is cut to getMaxGestureDuration().
        long duration = Math.min(Math.max(1, pressTime), GestureDescription.getMaxGestureDuration());
        GestureDescription gesture = new GestureDescription.Builder()
                .addStroke(new GestureDescription.StrokeDescription(path, 0, duration))
                .build();
        boolean ok = service.dispatchGesture(gesture, null, null);
        // The event is posted with the original x and y even when dispatchGesture returned false.
        EventBus.getDefault().post(new ClickViewBean(x, y));
        return ok;
    }
}
