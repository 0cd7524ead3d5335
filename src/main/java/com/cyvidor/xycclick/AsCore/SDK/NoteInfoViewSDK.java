/*
 * Lets the user pick a control on the screen. chose walks the active window's accessibility node
 * tree into ViewBeans. It then shows a full-screen overlay through YYFloatViewSDK, with one
 * clickable box per control placed at that control's screen bounds. Tapping a box removes the
 * overlay and passes that bean and its class name to the listener; tapping elsewhere only removes
 * the overlay. The findViewType argument is not read.
 */
package com.cyvidor.xycclick.AsCore.SDK;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;
import android.view.WindowManager;
import android.view.accessibility.AccessibilityNodeInfo;
import android.widget.FrameLayout;

import com.cyvidor.xycclick.Action.Accessibility;
import com.cyvidor.xycclick.AsCore.Bean.ViewBean;
import com.cyvidor.xycclick.R;
import com.example.yyfloatviewlibrary.YYFloatViewSDK;
import com.youyi.yyviewsdklibrary.Dialog.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 把当前窗口的控件画成可点的框，点一个即选中它
 */
public class NoteInfoViewSDK {
    private static final String FLOAT_NAME = "NoteInfoView";
    private static final NoteInfoViewSDK sInstance = new NoteInfoViewSDK();

    public static NoteInfoViewSDK getInstance() {
        return sInstance;
    }

    public void chose(Context context, FindViewType findViewType, final OnChoseViewListener listener) {
        Accessibility service = Accessibility.getService();
        // With no connected service or no active window, the list stays empty, so the method shows
        // the warning and returns without an overlay.
        AccessibilityNodeInfo root = service == null ? null : service.getRootInActiveWindow();
        List<ViewBean> list = new ArrayList<>();
        if (root != null) {
            findViews(root, 0, list);
        }
        if (list.isEmpty()) {
            ToastUtil.warning("当前窗口没有找到控件！");
            return;
        }
        final YYFloatViewSDK sdk = YYFloatViewSDK.getInstance();
        FrameLayout layout = new FrameLayout(context);
        // Dims the screen with translucent black, so that the whole overlay area catches taps
        // outside the boxes.
        layout.setBackgroundColor(0x33000000);
        //点空白处关闭
        layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sdk.destroy(FLOAT_NAME);
            }
        });
        for (final ViewBean bean : list) {
            View box = new View(context);
            box.setBackgroundResource(R.drawable.note_box);
            Rect rect = bean.getRect();
            // Each box copies the control's screen bounds. Bounds (100, 200)-(300, 260) give a
            // 200x60 box with left margin 100 and top margin 200.
            FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(rect.width(), rect.height());
            lp.leftMargin = rect.left;
            lp.topMargin = rect.top;
            box.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    sdk.destroy(FLOAT_NAME);
                    listener.result(bean, bean.getClassName());
                }
            });
            // Boxes are added in list order, parent before child, so a child's box sits above its
            // parent's and gets the tap where the two overlap.
            layout.addView(box, lp);
        }
        sdk.add(FLOAT_NAME, layout, WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT,
                0, 0, true, false);
        sdk.show(FLOAT_NAME);
    }

    /**
     * 先父后子（子控件的框在上层）；根节点本身不算
     */
    private void findViews(AccessibilityNodeInfo node, int level, List<ViewBean> list) {
        Rect rect = new Rect();
        node.getBoundsInScreen(rect);
        // Nodes that are not visible to the user, or have empty bounds, are skipped, but their
        // children are still walked, so visible children of a skipped node still appear.
        if (level > 0 && node.isVisibleToUser() && !rect.isEmpty()) {
            // The window class comes from the service's last recorded window name, not from the
            // node. A node with no children is marked as a leaf.
            list.add(new ViewBean(str(node.getPackageName()), Accessibility.getActivityName(), str(node.getClassName()),
                    node.getViewIdResourceName(), rect, str(node.getText()), str(node.getContentDescription()), level,
                    rect.centerX(), rect.centerY(), node.getChildCount() == 0, node.isClickable(), node.isLongClickable(),
                    node.isCheckable(), node.isEditable(), node.isScrollable()));
        }
        for (int i = 0; i < node.getChildCount(); i++) {
            AccessibilityNodeInfo child = node.getChild(i);
            // getChild can return null for a child that is no longer available, and that branch is
            // skipped.
            if (child != null) {
                findViews(child, level + 1, list);
            }
        }
    }

    private static String str(CharSequence s) {
        return s == null ? "" : s.toString();
    }

    public enum FindViewType {
        ALL
    }

    public interface OnChoseViewListener {
        void result(ViewBean viewBean, String nodeName);
    }
}
