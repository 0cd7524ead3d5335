/*
 * Shows the installed version name after a "版本 " prefix and hands its title bar to BaseActivity's
 * setBackTitleBar.
 */
package com.cyvidor.xycclick.wxapi;

import android.os.Bundle;
import android.widget.TextView;

import com.youyi.yyviewsdklibrary.View.TitleBarView;
import com.cyvidor.xycclick.Activity.BaseActivity;
import com.cyvidor.xycclick.R;

/**
 * 关于我们：应用名与版本
 */
public class AboutUsActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.cl_about_us);
        ((TextView) findViewById(R.id.id_version)).setText("版本 " + PhoneUtil.getVersion());
        setBackTitleBar((TitleBarView) findViewById(R.id.id_title_bar));
    }
}
