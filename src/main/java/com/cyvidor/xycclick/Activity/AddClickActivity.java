/*
 * Lets the user build a new automation by naming it and adding actions through a floating aiming
 * view. The actions live in TempData.mActionList, and the list adapter is rebuilt on every
 * onResume so that actions added from the overlay appear when the user returns. Saving reads the
 * adapter's data, stores an AutoBean through AutoBeanSqlUtil, removes the floating view, and then
 * opens MainActivity, sometimes after an ad.
 */
package com.cyvidor.xycclick.Activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;
import com.youyi.yypermissionlibrary.SDK.YYPerUtils;
import com.youyi.yyviewsdklibrary.Dialog.util.ToastUtil;
import com.youyi.yyviewsdklibrary.View.MyEditView;
import com.youyi.yyviewsdklibrary.View.TitleBarView;
import com.cyvidor.xycclick.AD.ADSDK;
import com.cyvidor.xycclick.AD.MyApp;
import com.cyvidor.xycclick.AutoUtils.ActionAdapter;
import com.cyvidor.xycclick.AutoUtils.FloatEnum;
import com.cyvidor.xycclick.AutoUtils.TempData;
import com.cyvidor.xycclick.Bean.SQL.ActionBean;
import com.cyvidor.xycclick.Bean.SQL.AutoBean;
import com.cyvidor.xycclick.Bean.SQL.AutoBeanSqlUtil;
import com.cyvidor.xycclick.R;
import com.cyvidor.xycclick.Util.LayoutDialogUtil;
import com.cyvidor.xycclick.Util.RandomUtil;
import com.cyvidor.xycclick.Util.TimeUtils;
import com.cyvidor.xycclick.wxapi.YYPaySDK;

import java.util.List;

public class AddClickActivity extends BaseActivity implements View.OnClickListener{

    private static final String TAG = "AddClickActivity";
    private TitleBarView mIdTitleBar;
    private MyEditView mIdEditName;
    private SwipeMenuRecyclerView mIdActionListview;
    private TextView mIdAddAction;
    //动作操作器
    private ActionAdapter mActionAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.cl_add_design);
        initView();
    }

    private void initView() {
        mIdTitleBar = (TitleBarView) findViewById(R.id.id_title_bar);
        mIdEditName = (MyEditView) findViewById(R.id.id_edit_name);
        mIdActionListview = (SwipeMenuRecyclerView) findViewById(R.id.id_action_listview);
        mIdAddAction = (TextView) findViewById(R.id.id_add_action);
        mIdAddAction.setOnClickListener(this);

        mIdTitleBar.setOnItemClickListener(new TitleBarView.onItemClickListener() {
            @Override
            public void onBackClick(View backView) {
                // Only a positive answer removes the floating action view and leaves; cancelling
                // keeps the edit in progress.
                LayoutDialogUtil.showSureDialog(AddClickActivity.this,
                        true,"温馨提示",
                        "您是否要退出本次编辑么？",
                        true,true,
                        "取消", "确定退出", new LayoutDialogUtil.OnResultClickListener() {
                            @Override
                            public void result(boolean is) {
                                if (is){
                                    FloatEnum.destroy(FloatEnum.actionView);
                                    AddClickActivity.this.finish();
                                }
                            }
                        });
            }

            @Override
            public void onMenuClick(View menuView) {
                saveData();
            }

            @Override
            public void onTitleClick(View titleView) {

            }
        });
        // Prefills the name from the shared TempData.mAutoName.
        mIdEditName.setText(TempData.mAutoName);
    }

    @Override
    public void onResume() {
        super.onResume();

        // Runs on every resume, so actions added through the overlay while this screen was hidden
        // are shown.
        showListView();
    }

    private void showListView() {
        // A new adapter over the shared TempData.mActionList replaces the previous one each time.
        mActionAdapter = new ActionAdapter(this,mIdActionListview,TempData.mActionList);
        mIdActionListview.setAdapter(mActionAdapter);
    }

    private void saveData() {
        List<ActionBean> mListData = mActionAdapter.getData();
        // An empty action list is rejected with an error toast, and nothing is saved.
        if (mListData.size() == 0){
            ToastUtil.err("您还没添加动作哦！");
            return;
        }
        String str = mIdEditName.getText().toString();
        if (TextUtils.isEmpty(str)){
            // A blank name falls back to the default name followed by the current time.
            str = "新自动化"+ TimeUtils.getCurrentTime();
        }
        // Among the fields, it passes TempData.mAutoID and the count of automations already saved,
        // from searchAll().size(); for example, 3 when three rows exist.
        AutoBean bean = new AutoBean(null, TempData.mAutoID,"",str,
                "", -1, false,
                TimeUtils.getCurrentTime(), AutoBeanSqlUtil.getInstance().searchAll().size(),
                mListData);

        AutoBeanSqlUtil.getInstance().add(bean);
        ToastUtil.success("保存成功！");
        // The floating action view is torn down only after the row is added.
        FloatEnum.destroy(FloatEnum.actionView);
        // VIP users, or when ADSDK.mIsGDT is set, go straight to the main screen with no ad.
        if (ADSDK.mIsGDT || YYPaySDK.getVip(MyApp.getContext())) {
            startActivity(new Intent(AddClickActivity.this, MainActivity.class));
            AddClickActivity.this.finish();
        } else {
            int randomNum = RandomUtil.getRandomNum(1, 4);
            // An ad is shown only when the random value is 2; any other value navigates at once.
            if (randomNum == 2) {
                ADSDK.getInstance().showAD(AddClickActivity.this, false, new ADSDK.OnADFinishListener() {
                    @Override
                    public void result(boolean isFinish) {
                        // Navigation happens whatever isFinish reports.
                        startActivity(new Intent(AddClickActivity.this, MainActivity.class));
                        AddClickActivity.this.finish();
                    }
                });
            } else {
                startActivity(new Intent(AddClickActivity.this, MainActivity.class));
                AddClickActivity.this.finish();
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.id_add_action:
                // Without floating-window permission, this opens the permission screen and does
                // not show the overlay, so the user must tap again after granting it.
                if (!YYPerUtils.hasOp()) {
                    ToastUtil.warning("请先打开悬浮权限！");
                    YYPerUtils.openOp();
                }else {
                    ToastUtil.warning("请拖动瞄准图标到目标位置，然后点击即可保存！！");
                    FloatEnum.show(FloatEnum.actionView);
                }
                break;
        }
    }
}
