// Stand-in for the swipe-menu library's item decoration: gaps of the given size around the rows, filled with the given colour.
package com.yanzhenjie.recyclerview.swipe.widget;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public class DefaultItemDecoration extends RecyclerView.ItemDecoration {

    private final Paint mPaint = new Paint();
    private final int mWidth;
    private final int mHeight;
    //这些类型的行没有间隔
    private final int[] mExcludeTypes;

    public DefaultItemDecoration(int color, int width, int height, int... excludeViewTypes) {
        mPaint.setColor(color);
        mWidth = width;
        mHeight = height;
        mExcludeTypes = excludeViewTypes;
    }

    private boolean isExcluded(View view, RecyclerView parent) {
        RecyclerView.ViewHolder holder = parent.getChildViewHolder(view);
        int type = holder == null ? RecyclerView.INVALID_TYPE : holder.getItemViewType();
        for (int t : mExcludeTypes) {
            if (t == type) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        if (isExcluded(view, parent)) {
            outRect.set(0, 0, 0, 0);
            return;
        }
        // 第一行上方也留出间隔
        int top = parent.getChildAdapterPosition(view) == 0 ? mHeight : 0;
        outRect.set(mWidth, top, mWidth, mHeight);
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        if (mPaint.getColor() == 0) {
            return;
        }
        Rect bounds = new Rect();
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            if (isExcluded(child, parent)) {
                continue;
            }
            parent.getDecoratedBoundsWithMargins(child, bounds);
            // 行外框减去行本身 = 四周的间隔
            c.drawRect(bounds.left, bounds.top, bounds.right, child.getTop(), mPaint);
            c.drawRect(bounds.left, child.getBottom(), bounds.right, bounds.bottom, mPaint);
            c.drawRect(bounds.left, child.getTop(), child.getLeft(), child.getBottom(), mPaint);
            c.drawRect(child.getRight(), child.getTop(), bounds.right, child.getBottom(), mPaint);
        }
    }
}
