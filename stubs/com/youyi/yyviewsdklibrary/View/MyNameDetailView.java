// Stand-in for the maker's settings row: name on the left, detail on the right.
package com.youyi.yyviewsdklibrary.View;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cyvidor.xycclick.R;
import com.cyvidor.xycclick.Util.DpUtil;

public class MyNameDetailView extends LinearLayout {
    private TextView mName;
    private TextView mDetail;

    public MyNameDetailView(Context context) {
        this(context, null);
    }

    public MyNameDetailView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        int pad = DpUtil.dip2px(context, 15);
        setPadding(pad, pad, pad, pad);
        setClickable(true);

        mName = new TextView(context);
        mName.setId(R.id.id_nd_name);
        mName.setTextColor(Color.BLACK);
        mName.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        mDetail = new TextView(context);
        mDetail.setId(R.id.id_nd_detail);
        mDetail.setTextColor(Color.GRAY);
        mDetail.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
        addView(mName, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        addView(mDetail, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));

        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.MyNameDetailView);
        mName.setText(a.getString(R.styleable.MyNameDetailView_nd_name));
        a.recycle();
    }

    public void setDetail(String detail) {
        mDetail.setText(detail);
    }

    /**
     * A tap on the row goes to onItemClick; the row has no switch, so onChecked is never called.
     */
    public void setOnItemClickListener(final onItemClickListener onItemClickListener) {
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                onItemClickListener.onItemClick(v);
            }
        });
    }

    public interface onItemClickListener {
        void onChecked(boolean isChecked);

        void onItemClick(View view);
    }
}
