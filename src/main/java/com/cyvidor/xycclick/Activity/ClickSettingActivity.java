/*
 * Settings screen for the clicker. onCreate loads each stored value from DataUtil into its
 * control, then attaches listeners that write every change straight back, so there is no save
 * step. The seek bar also posts a ChangViewBean on every change. The run tip is stored as 2 for
 * the toast option and 1 for anything else. The hand-click interval is stored only when the text
 * parses to a positive int.
 */
package com.cyvidor.xycclick.Activity;

import android.os.Bundle;
import android.support.v7.widget.SwitchCompat;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.SeekBar;

import com.youyi.yyviewsdklibrary.View.TitleBarView;
import com.cyvidor.xycclick.Bean.ChangViewBean;
import com.cyvidor.xycclick.R;
import com.cyvidor.xycclick.Util.DataUtil;

import org.greenrobot.eventbus.EventBus;

/**
 * 点击设置：息屏停止、点击位置、瞄准点大小、运行提示方式、小手点击间隔
 */
public class ClickSettingActivity extends BaseActivity {
    private TitleBarView mIdTitleBar;
    private SwitchCompat mIdLockStop;
    private SwitchCompat mIdClickView;
    private SeekBar mIdFloatPoint;
    private RadioGroup mIdRunTip;
    private EditText mIdHandTime;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.cl_click_setting);
        initView();
        //先显示已保存的值，再设置监听
        mIdLockStop.setChecked(DataUtil.getLockStop(this));
        mIdClickView.setChecked(DataUtil.getClickView(this));
        mIdFloatPoint.setProgress(DataUtil.getFloatPoint(this));
        // Any stored run-tip value other than 2 shows the float option; because no listener is
        // attached yet, that value is not rewritten until the user picks an option.
        mIdRunTip.check(DataUtil.getRunTip(this) == 2 ? R.id.id_run_tip_toast : R.id.id_run_tip_float);
        mIdHandTime.setText(String.valueOf(DataUtil.getHandClickTime(this)));
        // If listeners were attached before the loading calls above, those calls would write the
        // loaded values straight back and post a ChangViewBean on every open.
        setListener();
    }

    private void initView() {
        mIdTitleBar = (TitleBarView) findViewById(R.id.id_title_bar);
        mIdLockStop = (SwitchCompat) findViewById(R.id.id_lock_stop);
        mIdClickView = (SwitchCompat) findViewById(R.id.id_click_view);
        mIdFloatPoint = (SeekBar) findViewById(R.id.id_float_point);
        mIdRunTip = (RadioGroup) findViewById(R.id.id_run_tip);
        mIdHandTime = (EditText) findViewById(R.id.id_hand_time);
    }

    private void setListener() {
        setBackTitleBar(mIdTitleBar);
        mIdLockStop.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                DataUtil.setLockStop(ClickSettingActivity.this, isChecked);
            }
        });
        mIdClickView.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                DataUtil.setClickView(ClickSettingActivity.this, isChecked);
            }
        });
        mIdFloatPoint.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Runs on every progress step while dragging, so DataUtil is written and an event
                // is posted for each step, not only when the drag ends.
                DataUtil.setFloatPoint(ClickSettingActivity.this, progress);
                //瞄准点跟着变大变小
                EventBus.getDefault().post(new ChangViewBean());
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });
        mIdRunTip.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // The toast radio button maps to 2, and any other checked id maps to 1.
                DataUtil.setRunTip(ClickSettingActivity.this, checkedId == R.id.id_run_tip_toast ? 2 : 1);
            }
        });
        mIdHandTime.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                //只保存大于0的间隔
                try {
                    // Each edit is parsed on its own. Typing "150" saves 1, then 15, then 150.
                    // Deleting back from "150" saves 15, then 1, and the empty text then fails to
                    // parse, so 1 stays stored. Zero, negative numbers and numbers too big for an
                    // int are also ignored.
                    int time = Integer.parseInt(s.toString());
                    if (time > 0) {
                        DataUtil.setHandClickTime(ClickSettingActivity.this, time);
                    }
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
            }
        });
    }
}
