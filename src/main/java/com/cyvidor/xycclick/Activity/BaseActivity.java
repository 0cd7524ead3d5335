/*
 * Base class for the app's activities. On creation, if MyApp's mHasInit is false, the page runs
 * MyApp's init and ad init. Every page then registers itself with MyApp and unregisters in
 * onDestroy, so MyApp holds the live pages. setBackTitleBar wires a title bar whose back item
 * finishes the page, while its title and menu items do nothing.
 */
package com.cyvidor.xycclick.Activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

import com.youyi.yyviewsdklibrary.View.TitleBarView;

import com.cyvidor.xycclick.AD.MyApp;

/**
 * 所有页面的基类：首个页面初始化应用，并登记页面以便退出时关闭
 */
public class BaseActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (!MyApp.getInstance().mHasInit) {
            MyApp.getInstance().init();
            MyApp.getInstance().initAD();
        }
        // Registration happens after the init check, so MyApp is set up before it records its
        // first page.
        MyApp.getInstance().addActivity(this);
    }

    @Override
    protected void onDestroy() {
        MyApp.getInstance().removeActivity(this);
        super.onDestroy();
    }

    /**
     * 标题栏只有返回：关闭本页
     */
    protected void setBackTitleBar(TitleBarView titleBar) {
        titleBar.setOnItemClickListener(new TitleBarView.onItemClickListener() {
            @Override
            public void onBackClick(View backView) {
                finish();
            }

            @Override
            public void onTitleClick(View titleView) {

            }

            @Override
            public void onMenuClick(View menuView) {

            }
        });
    }
}
