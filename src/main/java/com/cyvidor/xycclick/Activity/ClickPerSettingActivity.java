/*
 * Shows whether two permissions are granted, the accessibility service and the floating window,
 * and lets the user open the matching system settings page for a missing one. Both states are
 * re-checked in onResume, so returning from the settings page refreshes the display.
 */
package com.cyvidor.xycclick.Activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

import com.youyi.yyviewsdklibrary.View.TitleBarView;
import com.cyvidor.xycclick.AD.MyApp;
import com.cyvidor.xycclick.AsCore.CheckUtil;
import com.cyvidor.xycclick.AsCore.SDK.ActionAsSDK;
import com.cyvidor.xycclick.AsCore.SDK.ActionNormalSDK;
import com.cyvidor.xycclick.R;
import com.cyvidor.xycclick.View.MyPerssionView;

public class ClickPerSettingActivity extends AppCompatActivity {

    private TitleBarView mIdTitleBar;
    private MyPerssionView mIdPerAs;
    private MyPerssionView mIdPerFloat;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.cl_click_permission);
        initView();
        mIdTitleBar.setOnItemClickListener(new TitleBarView.onItemClickListener() {
            @Override
            public void onBackClick(View backView) {
                ClickPerSettingActivity.this.finish();
            }

            @Override
            public void onMenuClick(View menuView) {

            }

            @Override
            public void onTitleClick(View titleView) {

            }
        });
        setClick();
    }

    private void setClick() {
        mIdPerAs.setOnItemClickListener(new MyPerssionView.onItemClickListener() {
            @Override
            public void onItemClick(MyPerssionView.ShowType showType) {
                // A tap opens the settings page only while the item shows NO; once granted,
                // tapping does nothing.
                if (showType == MyPerssionView.ShowType.NO) {
                    ActionNormalSDK.getInstance().gotoAsSetting(MyApp.getContext());
                }
            }
        });
        mIdPerFloat.setOnItemClickListener(new MyPerssionView.onItemClickListener() {
            @Override
            public void onItemClick(MyPerssionView.ShowType showType) {
                if (showType == MyPerssionView.ShowType.NO) {
                    ActionNormalSDK.getInstance().gotoFloatPermissionSetting(MyApp.getContext());
                }
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        //无障碍
        boolean isc = ActionAsSDK.getInstance().checkAs(MyApp.getContext());
        if (isc){
            mIdPerAs.showType(MyPerssionView.ShowType.YES);
        }else {
            mIdPerAs.showType(MyPerssionView.ShowType.NO);
        }

        //悬浮框
        boolean iso = CheckUtil.checkOp(MyApp.getContext());
        if (iso){
            mIdPerFloat.showType(MyPerssionView.ShowType.YES);
        }else {
            mIdPerFloat.showType(MyPerssionView.ShowType.NO);
        }
    }

    private void initView() {
        mIdTitleBar = (TitleBarView) findViewById(R.id.id_title_bar);
        mIdPerAs = (MyPerssionView) findViewById(R.id.id_per_as);
        mIdPerFloat = (MyPerssionView) findViewById(R.id.id_per_float);
    }
}
