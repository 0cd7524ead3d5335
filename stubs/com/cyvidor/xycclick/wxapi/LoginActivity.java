// Stand-in for the maker's sign-in screen: a local sign-in on this device.
package com.cyvidor.xycclick.wxapi;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

import com.youyi.yyviewsdklibrary.Dialog.util.ToastUtil;

public class LoginActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(PayVIPActivity.page(this, "登录账号", "使用本机登录，无需密码。", "一键登录", new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                YYPaySDK.login(LoginActivity.this);
                ToastUtil.success("登录成功！");
                finish();
            }
        }));
    }
}
