// Stand-in for the maker's purchase screen: payment is not available here, nothing is granted.
package com.cyvidor.xycclick.wxapi;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cyvidor.xycclick.R;
import com.cyvidor.xycclick.Util.DpUtil;

public class PayVIPActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(page(this, "开通会员", "当前版本暂不支持支付，无法开通会员。", "返回", new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        }));
    }

    /**
     * The plain page of these screens: a title, a text and a button.
     */
    static View page(Context context, String title, String msg, String button, View.OnClickListener listener) {
        int pad = DpUtil.dip2px(context, 20);
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setGravity(Gravity.CENTER_HORIZONTAL);
        layout.setPadding(pad, pad, pad, pad);
        TextView titleView = new TextView(context);
        titleView.setText(title);
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
        TextView msgView = new TextView(context);
        msgView.setId(R.id.id_pay_msg);
        msgView.setText(msg);
        msgView.setPadding(0, pad, 0, pad);
        Button bt = new Button(context);
        bt.setId(R.id.id_pay_bt);
        bt.setText(button);
        bt.setOnClickListener(listener);
        layout.addView(titleView);
        layout.addView(msgView);
        layout.addView(bt);
        return layout;
    }
}
