// Stand-in for the maker's delete-account screen: confirm, then the local account is dropped.
package com.cyvidor.xycclick.wxapi;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

import com.youyi.yyviewsdklibrary.Dialog.util.ToastUtil;

public class DelUserActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(PayVIPActivity.page(this, "注销账号", "注销后本机账号记录将被删除，并退出登录。", "确定注销", new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                YYPaySDK.delUser(DelUserActivity.this);
                ToastUtil.success("账号已注销！");
                finish();
            }
        }));
    }
}
