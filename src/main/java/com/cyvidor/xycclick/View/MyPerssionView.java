/*
 * A row view that inflates its layout, takes its label from the per_name XML attribute, and shows
 * an on/off state in a second text. showType sets the stored state together with the state text
 * and colour. A click hands the stored state to the listener, so the caller decides what to do for
 * an enabled or a missing permission.
 */
package com.cyvidor.xycclick.View;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cyvidor.xycclick.R;

/**
 * 权限行：左边权限名称，右边状态（已开启 / 未开启），点击时报告当前状态。
 */
public class MyPerssionView extends LinearLayout {

    public enum ShowType {
        YES, NO
    }

    private TextView mIdName;
    private TextView mIdState;
    private ShowType mShowType = ShowType.NO;
    private onItemClickListener mOnItemClickListener;

    public MyPerssionView(Context context) {
        this(context, null);
    }

    public MyPerssionView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.view_perssion, this, true);
        mIdName = (TextView) findViewById(R.id.id_per_name);
        mIdState = (TextView) findViewById(R.id.id_per_state);
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.MyPerssionView);
        mIdName.setText(ta.getString(R.styleable.MyPerssionView_per_name));
        ta.recycle();
        // Every row starts in the NO state until a caller reports otherwise through showType.
        showType(ShowType.NO);
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clicks do nothing until setOnItemClickListener has been given a listener.
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onItemClick(mShowType);
                }
            }
        });
    }

    public void showType(ShowType showType) {
        // The state is stored as well as drawn, because the click handler reports mShowType rather
        // than reading the text.
        mShowType = showType;
        if (showType == ShowType.YES) {
            mIdState.setText("已开启");
            mIdState.setTextColor(getResources().getColor(R.color.per_yes));
        } else {
            mIdState.setText("未开启，去开启");
            mIdState.setTextColor(getResources().getColor(R.color.red));
        }
    }

    public void setOnItemClickListener(onItemClickListener onItemClickListener) {
        mOnItemClickListener = onItemClickListener;
    }

    public interface onItemClickListener {
        void onItemClick(ShowType showType);
    }
}
