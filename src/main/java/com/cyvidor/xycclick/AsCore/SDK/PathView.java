/*
 * Draws the last Path given to it as a red, anti-aliased, 8 px outline, and draws nothing while
 * that path is null. setPath keeps the caller's Path by reference and asks for a redraw. Later
 * changes to the same Path object show only after another redraw.
 */
package com.cyvidor.xycclick.AsCore.SDK;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.view.View;

/**
 * 画出手势路径的View
 */
public class PathView extends View {
    private Path mPath;
    private Paint mPaint;

    public PathView(Context context) {
        super(context);
        mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mPaint.setColor(Color.RED);
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeWidth(8);
    }

    public void setPath(Path path) {
        mPath = path;
        invalidate();
    }

    public Path getPath() {
        return mPath;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (mPath != null) {
            canvas.drawPath(mPath, mPaint);
        }
    }
}
