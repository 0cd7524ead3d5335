// Stand-in for the maker's floating-window library: named overlay windows through WindowManager.
package com.example.yyfloatviewlibrary;

import android.content.Context;
import android.graphics.PixelFormat;
import android.os.Build;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.WindowManager;

import com.cyvidor.xycclick.AD.MyApp;

import java.util.HashMap;
import java.util.Map;

public class YYFloatViewSDK {
    private static YYFloatViewSDK sInstance;
    //所属的Application（换了Application就换实例）
    private final Context mContext;
    private final Map<String, FloatItem> mItems = new HashMap<>();

    private static class FloatItem {
        View view;
        WindowManager.LayoutParams params;
        boolean shown;
    }

    private YYFloatViewSDK(Context context) {
        mContext = context;
    }

    public static synchronized YYFloatViewSDK getInstance() {
        Context app = MyApp.getContext();
        if (sInstance == null || sInstance.mContext != app) {
            sInstance = new YYFloatViewSDK(app);
        }
        return sInstance;
    }

    private WindowManager getWm() {
        return (WindowManager) mContext.getSystemService(Context.WINDOW_SERVICE);
    }

    /**
     * 登记一个悬浮窗（不显示）；touchable=false 时触摸穿透，drag=true 时可拖动（点按仍触发 onClick）
     */
    public void add(String name, View view, int width, int height, int x, int y, boolean touchable, boolean drag) {
        destroy(name);
        FloatItem item = new FloatItem();
        int type = Build.VERSION.SDK_INT >= 26 ? WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY
                : WindowManager.LayoutParams.TYPE_PHONE;
        int flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN
                | WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS;
        if (!touchable) {
            flags |= WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE;
        }
        item.params = new WindowManager.LayoutParams(width, height, type, flags, PixelFormat.TRANSLUCENT);
        item.params.gravity = Gravity.TOP | Gravity.LEFT;
        item.params.x = x;
        item.params.y = y;
        item.view = view;
        if (drag) {
            setDrag(name, view);
        }
        mItems.put(name, item);
    }

    public View getView(String name) {
        FloatItem item = mItems.get(name);
        return item == null ? null : item.view;
    }

    public boolean isShow(String name) {
        FloatItem item = mItems.get(name);
        return item != null && item.shown;
    }

    public void show(String name) {
        FloatItem item = mItems.get(name);
        if (item == null || item.shown) {
            return;
        }
        try {
            getWm().addView(item.view, item.params);
            item.shown = true;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //移出屏幕，保留位置
    public void hide(String name) {
        FloatItem item = mItems.get(name);
        if (item == null || !item.shown) {
            return;
        }
        item.shown = false;
        try {
            getWm().removeView(item.view);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void destroy(String name) {
        hide(name);
        mItems.remove(name);
    }

    public void move(String name, int x, int y) {
        FloatItem item = mItems.get(name);
        if (item == null) {
            return;
        }
        item.params.x = x;
        item.params.y = y;
        relayout(item);
    }

    public int getX(String name) {
        FloatItem item = mItems.get(name);
        return item == null ? 0 : item.params.x;
    }

    public int getY(String name) {
        FloatItem item = mItems.get(name);
        return item == null ? 0 : item.params.y;
    }

    public int getWidth(String name) {
        FloatItem item = mItems.get(name);
        return item == null ? 0 : item.params.width;
    }

    public int getHeight(String name) {
        FloatItem item = mItems.get(name);
        return item == null ? 0 : item.params.height;
    }

    //换成新的View（或重画原来的）并显示
    public void updateView(String name, View view) {
        FloatItem item = mItems.get(name);
        if (item == null) {
            return;
        }
        if (item.view != view) {
            hide(name);
            item.view = view;
        }
        view.invalidate();
        show(name);
    }

    public void updateSizeAndshow(String name, int width, int height) {
        FloatItem item = mItems.get(name);
        if (item == null) {
            return;
        }
        item.params.width = width;
        item.params.height = height;
        relayout(item);
        show(name);
    }

    private void relayout(FloatItem item) {
        if (item.shown) {
            try {
                getWm().updateViewLayout(item.view, item.params);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    private void setDrag(final String name, View view) {
        final int slop = ViewConfiguration.get(view.getContext()).getScaledTouchSlop();
        view.setOnTouchListener(new View.OnTouchListener() {
            private float mDownX;
            private float mDownY;
            private int mStartX;
            private int mStartY;
            private boolean mMoved;

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getActionMasked()) {
                    case MotionEvent.ACTION_DOWN:
                        mDownX = event.getRawX();
                        mDownY = event.getRawY();
                        mStartX = getX(name);
                        mStartY = getY(name);
                        mMoved = false;
                        break;
                    case MotionEvent.ACTION_MOVE:
                        int dx = (int) (event.getRawX() - mDownX);
                        int dy = (int) (event.getRawY() - mDownY);
                        if (Math.abs(dx) > slop || Math.abs(dy) > slop) {
                            mMoved = true;
                        }
                        if (mMoved) {
                            move(name, mStartX + dx, mStartY + dy);
                        }
                        break;
                    case MotionEvent.ACTION_UP:
                        if (!mMoved) {
                            v.performClick();
                        }
                        break;
                }
                return true;
            }
        });
    }
}
