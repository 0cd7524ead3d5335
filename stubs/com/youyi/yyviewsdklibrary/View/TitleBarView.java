// Stand-in for the maker's title bar: back, title and an optional text menu.
package com.youyi.yyviewsdklibrary.View;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cyvidor.xycclick.R;
import com.cyvidor.xycclick.Util.DpUtil;

public class TitleBarView extends LinearLayout {
    private TextView mBack;
    private TextView mTitle;
    private TextView mMenu;
    private onItemClickListener mOnItemClickListener;

    public TitleBarView(Context context) {
        this(context, null);
    }

    public TitleBarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        int pad = DpUtil.dip2px(context, 12);
        setMinimumHeight(pad * 4);

        mBack = text(context, "\u2190", 22, pad);
        mBack.setId(R.id.id_tb_back);
        mTitle = text(context, "", 18, pad);
        mTitle.setId(R.id.id_tb_title);
        mTitle.setGravity(Gravity.CENTER);
        mTitle.setSingleLine(true);
        mTitle.setEllipsize(TextUtils.TruncateAt.END);
        mMenu = text(context, "", 15, pad);
        mMenu.setId(R.id.id_tb_menu);
        addView(mBack, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
        addView(mTitle, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
        addView(mMenu, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));

        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.TitleBarView);
        mTitle.setText(a.getString(R.styleable.TitleBarView_tb_title));
        String menu = a.getString(R.styleable.TitleBarView_tb_menu);
        a.recycle();
        // No menu label, no menu.
        mMenu.setText(menu);
        mMenu.setVisibility(TextUtils.isEmpty(menu) ? INVISIBLE : VISIBLE);

        mBack.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onBackClick(v);
                }
            }
        });
        mTitle.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onTitleClick(v);
                }
            }
        });
        mMenu.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onMenuClick(v);
                }
            }
        });
    }

    private TextView text(Context context, String str, int sp, int pad) {
        TextView textView = new TextView(context);
        textView.setText(str);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, sp);
        textView.setTextColor(Color.BLACK);
        textView.setGravity(Gravity.CENTER_VERTICAL);
        textView.setPadding(pad, 0, pad, 0);
        return textView;
    }

    public void setTitle(String title) {
        mTitle.setText(title);
    }

    public void setOnItemClickListener(onItemClickListener onItemClickListener) {
        mOnItemClickListener = onItemClickListener;
    }

    public interface onItemClickListener {
        void onBackClick(View backView);

        void onTitleClick(View titleView);

        void onMenuClick(View menuView);
    }
}
