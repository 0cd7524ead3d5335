/*
 * Developer page that closes at once unless DebugUtli reports a debug build. Otherwise it shows
 * the current device id from PhoneUtil. Its button replaces the shown id with the result of
 * PhoneUtil.newIMEI and posts a ResetBean on EventBus.
 */
package com.cyvidor.xycclick.Activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.youyi.yyviewsdklibrary.View.TitleBarView;
import com.cyvidor.xycclick.Bean.ResetBean;
import com.cyvidor.xycclick.R;
import com.cyvidor.xycclick.Util.DebugUtli;
import com.cyvidor.xycclick.wxapi.PhoneUtil;

import org.greenrobot.eventbus.EventBus;

/**
 * 开发者页面（仅调试版本）：重置设备ID
 */
public class chandDevActivity001 extends BaseActivity {
    private TitleBarView mIdTitleBar;
    private TextView mIdDevId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (!DebugUtli.isDebugVersion(this)) {
            // finish() does not stop onCreate, so the return keeps the layout and click handler
            // from being set up on a page that is closing.
            finish();
            return;
        }
        setContentView(R.layout.cl_dev);
        mIdTitleBar = (TitleBarView) findViewById(R.id.id_title_bar);
        mIdDevId = (TextView) findViewById(R.id.id_dev_id);
        mIdDevId.setText(PhoneUtil.getIMEI(this));
        setBackTitleBar(mIdTitleBar);
        findViewById(R.id.id_new_id).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The label shows exactly the value newIMEI returns, and the ResetBean is posted
                // after the label is updated.
                mIdDevId.setText(PhoneUtil.newIMEI(chandDevActivity001.this));
                //提示重启
                EventBus.getDefault().post(new ResetBean());
            }
        });
    }
}
