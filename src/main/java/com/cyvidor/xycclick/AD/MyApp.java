/*
 * Acts as the application object that runs an auto-click service. It holds the process-wide
 * context and singleton, registers itself on the EventBus, and turns posted events into starting,
 * pausing, resuming and stopping one AutoThread. A start request checks the accessibility service
 * first, stops any running thread, sets SDK.isRunning and launches a new thread. A stop request
 * clears the shared SDK flags and hides the pause overlay. The floating pause panel posts
 * TopClickTypeBean events back to this class, so the panel and the thread stay in step through the
 * static flags SDK.pause and SDK.isRunning. init() must run after onCreate() so the listeners and
 * database helper exist.
 */
package com.cyvidor.xycclick.AD;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Path;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.StrictMode;
import android.provider.Settings;
import android.support.v4.content.FileProvider;
import android.text.TextUtils;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.yyfloatviewlibrary.YYFloatViewSDK;
import com.youyi.yyhttplibrary.Core.YYHttpSDK;
import com.youyi.yypermissionlibrary.SDK.YYPerUtils;
import com.youyi.yyviewsdklibrary.Dialog.util.ToastUtil;
import com.youyi.yyviewsdklibrary.YYSDK;
import com.cyvidor.xycclick.AsCore.Bean.NowActivityNameBean;
import com.cyvidor.xycclick.AsCore.Bean.TopClickType;
import com.cyvidor.xycclick.AsCore.Bean.TopClickTypeBean;
import com.cyvidor.xycclick.AsCore.Bean.ViewBean;
import com.cyvidor.xycclick.AsCore.ClickViewBean;
import com.cyvidor.xycclick.AsCore.PathViewBean;
import com.cyvidor.xycclick.AsCore.SDK.ActionAsSDK;
import com.cyvidor.xycclick.AsCore.SDK.ActionNormalSDK;
import com.cyvidor.xycclick.AsCore.SDK.EvenSDK;
import com.cyvidor.xycclick.AsCore.SDK.NoteInfoViewSDK;
import com.cyvidor.xycclick.AsCore.SDK.PathView;
import com.cyvidor.xycclick.AsCore.SDK.SDK;
import com.cyvidor.xycclick.AsCore.ScreenTextBean;
import com.cyvidor.xycclick.AsCore.Utils.StateBarUtil;
import com.cyvidor.xycclick.AutoUtils.AutoThread;
import com.cyvidor.xycclick.AutoUtils.FloatEnum;
import com.cyvidor.xycclick.Bean.AppBean;
import com.cyvidor.xycclick.Bean.ChangViewBean;
import com.cyvidor.xycclick.Bean.DoActionBean;
import com.cyvidor.xycclick.Bean.DoAutoBean;
import com.cyvidor.xycclick.Bean.ResetBean;
import com.cyvidor.xycclick.Bean.ResloveViewBean;
import com.cyvidor.xycclick.Bean.SQL.ActionBean;
import com.cyvidor.xycclick.Bean.SQL.AutoBean;
import com.cyvidor.xycclick.Bean.SQL.AutoBeanSqlUtil;
import com.cyvidor.xycclick.Bean.TopTipBean;
import com.cyvidor.xycclick.R;
import com.cyvidor.xycclick.Util.ClickUtils;
import com.cyvidor.xycclick.Util.DataUtil;
import com.cyvidor.xycclick.Util.DpUtil;
import com.cyvidor.xycclick.Util.LayoutDialogUtil;
import com.cyvidor.xycclick.Util.LogUtil;
import com.cyvidor.xycclick.Util.RandomUtil;
import com.cyvidor.xycclick.Util.TimeUtils;
import com.cyvidor.xycclick.wxapi.PhoneUtil;
import com.cyvidor.xycclick.wxapi.YYPaySDK;

import java.io.File;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * One instance per process; onCreate stores it in instance so the static getters reach it from
 * listeners and other classes without a context.
 */
public class MyApp extends Application {
    /**
     * Activities registered through addActivity; exit() finishes each of them before ending the
     * process, and removal swallows any exception.
     */
    private List<Activity> activityList = new LinkedList<>();
    private static MyApp instance;
    private Intent mIntent;
    private Dialog mBottomDailog;

    private static Context mContext;

    private static final String TAG = "MyApp";
    /**
     * The only worker thread the class tracks. Every start path calls stopThread first, so a new
     * start replaces the previous run rather than running beside it. stopThread resets it to null,
     * so pause and resume then do nothing.
     */
    private AutoThread mAutoThread;


    public static boolean isRunAuto;
    /**
     * Task behind the current thread, used only to name it in pause and resume messages;
     * startAction leaves it null for single-action runs.
     */
    private AutoBean mAutoBeanNow;
    /**
     * True while the hand-click mode started by cllickHandMethod is active; stopAuto uses it to
     * show the hand view again.
     */
    private static boolean isRunningHand;

    /**
     * Screen size in pixels, captured by setWidthAndHeight during init() and kept in static fields
     * so other classes can read it.
     */
    public static int mWidth;
    public static int mHeight;
    private View mPauseInflate;
    public boolean mHasInit;
    /**
     * Guards the one-time setup of YYSDK and YYPerUtils, so repeated init() calls skip that setup.
     */
    private boolean mHasSet;
    /**
     * Views of the pause overlay, looked up afresh by setFloatViewPause on each SHOW event; they
     * stay null until the first SHOW.
     */
    private ImageView mPausePause;
    private ImageView mPauseResume;
    private ImageView mPauseExit;
    private ImageView mPauseColorBg;
    private TextView mPauseTip;
    private TextView mPauseStep;
    /**
     * Created while the Application object is built on the main thread, so postDelayed runs its
     * tasks on the main thread.
     */
    private Handler mHandler = new Handler();

    @Override
    public void onCreate() {
        super.onCreate();
        // instance and mContext are set before anything else so getInstance() and getContext()
        // already work for the calls below.
        instance = this;
        mContext = getApplicationContext();
        // Registration lets every @Subscribe method in this class receive posted events from here
        // on.
        EventBus.getDefault().register(this);
        YYPaySDK.getInstance().init(getContext());//提前初始化
    }


    /**
     * Second-stage setup to call after onCreate. Only the mHasSet block is guarded; the database
     * helper, the VM policy, the screen size, the listeners and the HTTP client are set up again
     * on each call.
     */
    public void init() {
        if (!mHasSet) {
            mHasSet = true;
            YYSDK.getInstance().init(this);
            YYPerUtils.initContext(getContext());
        }

        mHasInit = true;
        AutoBeanSqlUtil.getInstance().initDbHelp(getApplicationContext());

        reslovePorvideFile();
        setWidthAndHeight();

        //设置监听
        setListenr();

        YYHttpSDK.getInstance().init(getContext(),ADSDK.nowCheckVersion, PhoneUtil.getIMEI(getContext()));
    }

    /**
     * Kept apart from init(). Any exception from the ad setup is printed and ignored, so a failure
     * there does not reach the caller.
     */
    public void initAD() {
        //初始化广告
        try {
            ADSDK.getInstance().init(getContext());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 设置监听
     */
    private void setListenr() {
        setKeyListner();
        setScreenListener();
    }

    private void setKeyListner() {
        // A long press on volume down is the hardware stop. It posts the stop event, type 104,
        // only while SDK.isRunning is true; other keys are ignored.
        EvenSDK.getInstance().setOnKeyClickListener(new EvenSDK.OnKeyEnumListener() {
            @Override
            public void onResult(EvenSDK.KeyEnum keyEnum) {
                switch (keyEnum) {
                    case VOLUME_DES_LONG://音量减-长按
                        if (SDK.isRunning) {
                            EventBus.getDefault().post(new DoAutoBean(104,null));
                        }
                        break;
                    default:
                        break;
                }
            }
        });
    }

    private void setScreenListener() {
        // Screen off posts the same stop event when the lock-stop setting is on. It does not check
        // SDK.isRunning, so stopAuto also runs when nothing is active.
        EvenSDK.getInstance().setOnScreenListener(getContext(), new EvenSDK.OnScreenEventListener() {
            @Override
            public void onResult(EvenSDK.ScreenType screenType) {
                switch (screenType) {
                    case SCREEN_OFF://手机屏幕熄灭
                        //息屏停止脚本
                        if (DataUtil.getLockStop(MyApp.getContext())) {
                            EventBus.getDefault().post(new DoAutoBean(104,null));
                        }
                        break;
                    default:
                        break;
                }
            }
        });
    }

    /**
     * Finds the running-process entry whose pid equals this process's pid and returns its name, or
     * an empty string if no entry matches.
     */
    private String getCurProcessName(Context context) {
        int pid = android.os.Process.myPid();
        ActivityManager mActivityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        for (ActivityManager.RunningAppProcessInfo appProcess : mActivityManager.getRunningAppProcesses()) {
            if (appProcess.pid == pid) {

                return appProcess.processName;
            }
        }
        return "";
    }


    public static Context getContext() {
        return mContext;
    }


    /**
     * 设置宽高信息
     */
    private void setWidthAndHeight() {
        WindowManager manager = (WindowManager) getSystemService(WINDOW_SERVICE);

        Display display = manager.getDefaultDisplay();
        mHeight = display.getHeight();
        mWidth = display.getWidth();
    }

    public static MyApp getInstance() {
        return instance;
    }

    // add Activity
    public void addActivity(Activity activity) {
        activityList.add(activity);
    }


    public void removeActivity(Activity activity) {
        try {
            activityList.remove(activity);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // 遍历所有Activity并finish
    public void exit() {
        try {
            // Each tracked activity is finished before System.exit(0) ends the whole process. If
            // iterating throws, the error is printed and the exit call is not reached.
            for (Activity activity : activityList) {
                activity.finish();
            }
            for (Activity activity : activityList) {
                activity.finish();
            }
            System.exit(0);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void startThread(AutoBean autoBean, ActionBean actionBean) {
        // Stores the task for later status messages, then builds and starts a fresh AutoThread.
        // Callers pass either an AutoBean or an ActionBean, with the other null.
        mAutoBeanNow = autoBean;
        mAutoThread = new AutoThread(autoBean, actionBean);
        mAutoThread.start();
    }

    public void pauseThread() {
        if (mAutoThread != null) {
            mAutoThread.pauseThread();
        }
    }

    public void resumeThread() {
        if (mAutoThread != null) {
            mAutoThread.resumeThread();
        }
    }

    public void stopThread() {
        try {
            if (mAutoThread != null) {
                mAutoThread.stopThread();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }finally {
            // The finally clause clears the reference even if stopping throws, so the next start
            // always builds a new thread.
            mAutoThread=null;
        }
    }

    /**
     * 设置空的 VmPolicy，以便使用 file:// Uri
     */
    private void reslovePorvideFile() {
        StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
        // The policy is built from a fresh builder with no checks enabled and installed at once.
        StrictMode.setVmPolicy(builder.build());
        if (Build.VERSION.SDK_INT >= 24) { //如果 API level 是大于等于 24(Android 7.0)的话
            builder.detectFileUriExposure(); // 监测 ·file:// Uri· 的暴露
        }
    }

    //----------以下为各种事件操作------------------------------------------------------------------

    /**
     * 账户重置事件
     *
     * @param bean
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(ResetBean bean) {
        // Confirming the dialog calls exit(), which finishes the tracked activities and ends the
        // process; cancelling leaves the app running.
        LayoutDialogUtil.showSureDialog(getContext(), true, "温馨提示", "您的ID已经重置完成，请手动重启APP，谢谢～", true, true, "取消", "重启APP", new LayoutDialogUtil.OnResultClickListener() {
            @Override
            public void result(boolean isTrue) {
                if (isTrue) {
                    MyApp.getInstance().exit();
                }
            }
        });
    }


    /**
     * 点坐标变大变小
     *
     * @param bean
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(ChangViewBean bean) {
        // The floating action view is resized as a square, with both sides taken from
        // getFloatPointWidth.
        YYFloatViewSDK.getInstance().updateSizeAndshow(FloatEnum.actionView.toString(), getFloatPointWidth(), getFloatPointWidth());
    }

    /***
     * 获取点坐标view大小
     * @return
     */
    public int getFloatPointWidth() {
        // Maps the stored point setting to 20 dp plus 30 percent of it, using integer division. A
        // setting of 100 gives 100*30/100+20 = 50 dp, 15 gives 450/100+20 = 24 dp, and 0 gives 20
        // dp. The result is then converted to pixels.
        int size = DataUtil.getFloatPoint(getContext()) * 30 / 100 + 20;
        return DpUtil.dip2px(getContext(), size);
    }

    private void setFloatViewPause() {
        try {
            // Rebinds every listener on the pause overlay each time it is shown. The whole lookup
            // is wrapped, so a missing view only prints the error.
            mPauseInflate = FloatEnum.pause.getView();
            mPauseColorBg = (ImageView) mPauseInflate.findViewById(R.id.id_pause_color_img);
            mPausePause = (ImageView) mPauseInflate.findViewById(R.id.id_pause);
            mPauseResume = (ImageView) mPauseInflate.findViewById(R.id.id_play);
            mPauseExit = (ImageView) mPauseInflate.findViewById(R.id.id_exit);
            mPauseTip = (TextView) mPauseInflate.findViewById(R.id.id_tip);
            mPauseStep = (TextView) mPauseInflate.findViewById(R.id.id_step);

            // The pause and resume buttons swap visibility and tint the background, yellow while
            // paused and red while running. They then post PAUSE or RESUME, which
            // onMessageEvent(TopClickTypeBean) turns into pauseAuto or resumeAuto. Long presses do
            // the same as taps.
            mPausePause.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ClickUtils.onlyVibrate(getContext());

                    mPausePause.setVisibility(View.GONE);
                    mPauseResume.setVisibility(View.VISIBLE);
                    mPauseColorBg.setColorFilter(getContext().getResources().getColor(R.color.yellow));


                    EventBus.getDefault().post(new TopClickTypeBean(TopClickType.PAUSE, ""));
                }
            });
            mPausePause.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    ClickUtils.onlyVibrate(getContext());

                    mPausePause.setVisibility(View.GONE);
                    mPauseResume.setVisibility(View.VISIBLE);
                    mPauseColorBg.setColorFilter(getContext().getResources().getColor(R.color.yellow));

                    EventBus.getDefault().post(new TopClickTypeBean(TopClickType.PAUSE, ""));

                    return true;
                }
            });

            mPauseResume.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ClickUtils.onlyVibrate(getContext());

                    mPauseResume.setVisibility(View.GONE);
                    mPausePause.setVisibility(View.VISIBLE);
                    mPauseColorBg.setColorFilter(getContext().getResources().getColor(R.color.red));

                    EventBus.getDefault().post(new TopClickTypeBean(TopClickType.RESUME, ""));
                }
            });
            mPauseResume.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    ClickUtils.onlyVibrate(getContext());

                    mPauseResume.setVisibility(View.GONE);
                    mPausePause.setVisibility(View.VISIBLE);
                    mPauseColorBg.setColorFilter(getContext().getResources().getColor(R.color.red));

                    EventBus.getDefault().post(new TopClickTypeBean(TopClickType.RESUME, ""));
                    return true;
                }
            });

            // Exit tints the background red and posts EXIT, which hides the overlay and calls
            // stopAuto.
            mPauseExit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ClickUtils.onlyVibrate(getContext());

                    mPauseColorBg.setColorFilter(getContext().getResources().getColor(R.color.red));

                    EventBus.getDefault().post(new TopClickTypeBean(TopClickType.EXIT, ""));
                }
            });
            mPauseExit.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {

                    ClickUtils.onlyVibrate(getContext());
                    mPauseColorBg.setColorFilter(getContext().getResources().getColor(R.color.red));

                    EventBus.getDefault().post(new TopClickTypeBean(TopClickType.EXIT, ""));
                    return true;
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(TopTipBean bean) {

        //运行信息提示方式 1-悬浮窗 2-toast
        int runTip = DataUtil.getRunTip(this);
        // Setting 1 routes the tip to the pause overlay through a SHOW event, and setting 2 shows
        // a toast. Any other value shows nothing, and both paths require SDK.isRunning.
        switch (runTip) {
            case 1:
                if (SDK.isRunning) {
                    EventBus.getDefault().post(new TopClickTypeBean(TopClickType.SHOW, bean.getTip()));
                }
                break;
            case 2:
                if (SDK.isRunning) {
                    ToastUtil.info(bean.getTip());
                }
                break;
        }


    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(TopClickTypeBean bean) {
        // In PAUSE and RESUME the label is set without a null check. The finally blocks make sure
        // pauseAuto or resumeAuto still runs if that throws, and those methods post a SHOW event
        // that refreshes the overlay text again.
        switch (bean.getTopClickType()) {
            case PAUSE:
                try {
                    if (mPausePause != null) {
                        mPausePause.setVisibility(View.GONE);
                    }
                    if (mPauseResume != null) {
                        mPauseResume.setVisibility(View.VISIBLE);
                    }

                    mPauseTip.setText("暂停中");
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    //暂停
                    pauseAuto();
                }

                break;
            case RESUME:
                try {
                    if (mPauseResume != null) {
                        mPauseResume.setVisibility(View.GONE);
                    }
                    if (mPausePause != null) {
                        mPausePause.setVisibility(View.VISIBLE);
                    }

                    mPauseTip.setText("正在执行");
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    resumeAuto();
                }

                break;
            case SHOW:

                // SHOW first displays the overlay and rebinds its views. It then sets the buttons
                // from SDK.pause, so the panel matches the thread state whoever posted the event.
                FloatEnum.show(FloatEnum.pause);
                setFloatViewPause();

                try {
                    if (mPauseInflate != null) {
                        mPauseInflate.setVisibility(View.VISIBLE);
                    }

                    if (SDK.pause==false) {
                        if (mPauseResume != null) {
                            mPauseResume.setVisibility(View.GONE);
                        }
                        if (mPausePause != null) {
                            mPausePause.setVisibility(View.VISIBLE);
                        }
                    } else {
                        if (mPauseResume != null) {
                            mPauseResume.setVisibility(View.VISIBLE);
                        }
                        if (mPausePause != null) {
                            mPausePause.setVisibility(View.GONE);
                        }
                    }

                    if (mPauseTip != null) {
                        mPauseTip.setText(bean.getMsg());
                    }

                    if (mPauseStep!=null){
                        // Shows a 1-based step count capped at the total. With allActionNum 5,
                        // nowActionNum 1 shows 2/5, and nowActionNum 4 or 5 both show 5/5.
                        int nowAction = SDK.nowActionNum+1;
                        int actionNum = SDK.allActionNum;


                        if (nowAction>=actionNum){
                            mPauseStep.setText(actionNum+"/"+actionNum);
                        }else{
                            mPauseStep.setText(nowAction+"/"+actionNum);
                        }
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case EXIT:
                try {
                    if (mPauseInflate != null) {
                        mPauseInflate.setVisibility(View.GONE);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    // stopAuto runs in finally, so the run stops even if hiding the overlay fails.
                    stopAuto();
                }



                break;
        }
    }

    //操作自动化
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEv(DoAutoBean bean) {
        // Types 101 to 104 start, pause, resume and stop; any other type is ignored. Only start
        // reads the AutoBean carried by the event.
        switch (bean.getType()) {
            case 101://开启
                startAuto(bean);
                break;
            case 102://暂停
                pauseAuto();
                break;
            case 103://恢复
                resumeAuto();
                break;
            case 104://停止
                stopAuto();
                break;
        }
    }



    /**
     * 停止自动化
     */
    private void stopAuto() {
        try {
            // The shared flags are cleared first, so code reading SDK.isRunning and SDK.pause sees
            // the stop before the thread is torn down.
            SDK.pause = false;
            SDK.isRunning = false;


            //在手动点击中，则关闭
            if (isRunningHand) {
                isRunningHand = false;
                FloatEnum.show(FloatEnum.HandClickNormal);
            }
            Map<String, String> notices = DataUtil.getNoticTextAutoList();
            Map<String, String> screens = DataUtil.getScreenTextAutoList();
            // ClickUtils.Click is called once for each non-empty notification or screen text map,
            // so up to twice per stop.
            if (notices != null && notices.size() > 0) {
                ClickUtils.Click(this);

            }
            if (screens != null && screens.size() > 0) {
                ClickUtils.Click(this);
            }
            //停止服务
            MyApp.getInstance().stopThread();

            isRunAuto=false;

            LogUtil.d(TAG, "结束自动化");

            //隐藏暂停状态UI
            FloatEnum.hide(FloatEnum.pause);


            // When ADSDK.mIsGDT is false and the user is not VIP, showAD is called only when
            // RandomUtil returns 2. Its finish callback does nothing.
            if (!ADSDK.mIsGDT){
                if (!YYPaySDK.getVip(getContext())){
                    //非VIP随机展示广告
                    int rand = RandomUtil.getRandomNum(1, 4);

                    if (rand==2){
                        ADSDK.getInstance().showAD(mContext, false, new ADSDK.OnADFinishListener() {
                            @Override
                            public void result(boolean isFinish) {

                            }
                        });
                    }
                }
            }




        } catch (Exception e) {
            e.printStackTrace();
        }

    }


    //无限点击
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEv(DoActionBean bean) {

        startAction(bean.getActionBean());

    }

    /**
     * 单个step执行自动化
     *
     * @param mActionBean
     */
    private void startAction(ActionBean mActionBean) {
        //开启无障碍服务
        if (!ActionAsSDK.getInstance().checkAs(getContext())) {
            //没有开启
            ToastUtil.warning("请先开启无障碍！");
            ActionNormalSDK.getInstance().gotoAssibilityPermissionSetting(getContext());
        } else {

            // The order matters. Pause is cleared and any previous thread stopped before the
            // service is initialised and SDK.isRunning set, so the new thread starts unpaused and
            // alone. If the service is off, the user is sent to its settings and nothing starts.
            SDK.pause = false;

            MyApp.getInstance().stopThread();

            ActionAsSDK.getInstance().init(getApplicationContext());
            SDK.isRunning = true;

            // Passing a null AutoBean leaves mAutoBeanNow null, so pausing or resuming a single
            // action posts no status message.
            startThread(null, mActionBean);

        }
    }


    /**
     * Follows the same sequence as startAction but for a whole AutoBean task, with an extra wakeUp
     * call before the thread starts.
     */
    private void startAuto(DoAutoBean doAutoBean) {
        LogUtil.d(TAG, "开始自动化");
        AutoBean bean = doAutoBean.getAutoBean();
        //开始任务
        //开启无障碍服务
        if (!ActionAsSDK.getInstance().checkAs(getContext())) {
            //没有开启
            ToastUtil.warning("请先开启无障碍！");
            ActionNormalSDK.getInstance().gotoAssibilityPermissionSetting(getContext());
        } else {

            SDK.pause = false;

            MyApp.getInstance().stopThread();

            ActionAsSDK.getInstance().init(getApplicationContext());
            SDK.isRunning = true;

            ActionNormalSDK.getInstance().wakeUp(this);
            startThread(bean, null);

        }
    }



    /**
     * Clears SDK.pause before resuming the thread. For a named task it posts SHOW so the overlay
     * shows the resume text with the task name.
     */
    private void resumeAuto() {
        SDK.pause = false;
        LogUtil.d(TAG, "恢复自动化");
        getInstance().resumeThread();
        if (mAutoBeanNow != null) {
            EventBus.getDefault().post(new TopClickTypeBean(TopClickType.SHOW, "恢复执行：" + mAutoBeanNow.getAutoName()));

        }
    }

    /**
     * Sets SDK.pause before the thread is told to pause. For a named task it posts SHOW with the
     * paused text, and that event also flips the overlay buttons.
     */
    private void pauseAuto() {
        SDK.pause = true;
        LogUtil.d(TAG, "暂停自动化");
        MyApp.getInstance().pauseThread();

        if (mAutoBeanNow != null) {
            EventBus.getDefault().post(new TopClickTypeBean(TopClickType.SHOW, "暂停中：" + mAutoBeanNow.getAutoName()));

        }

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(ClickViewBean bean) {
        // Shows the circle marker centred on the event's coordinates only when the click-view
        // setting is on.
        if (DataUtil.getClickView(this)) {
            FloatEnum.showCenter(FloatEnum.circleView, bean.getX(), bean.getY());
        }
    }

    /**
     * 更新路径
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(PathViewBean bean) {
        if (DataUtil.getClickView(this)) {
            // The path is moved up by the status bar height in both orientations before it is
            // drawn. Path.offset changes the event's Path object itself, so the bean's path is
            // shifted too.
            PathView pView = (PathView) FloatEnum.pathView.getView();
            Path path = bean.getPath();
            boolean isP = ActionNormalSDK.getInstance().isScreenPortrait(getContext());
            if (isP) {
                path.offset(0, StateBarUtil.getStatusBarHeight(getContext()) * (-1));
            } else {
                path.offset(0, StateBarUtil.getStatusBarHeight(getContext()) * (-1));
            }

            pView.setPath(path);
            FloatEnum.updateView(FloatEnum.pathView, pView);
        }

    }

    /**
     * 转发屏幕文字事件
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(ScreenTextBean bean) {
        // Forwards the event to the listener registered on EvenSDK, if any; with no listener the
        // event is dropped.
        if (EvenSDK.mOnScreenTextListener != null) {
            EvenSDK.mOnScreenTextListener.onResult(bean);
        }

    }

    /**
     * 发现当前窗口
     *
     * @param bean
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(NowActivityNameBean bean) {

        if (EvenSDK.mOnActivityNameListener != null) {
            EvenSDK.mOnActivityNameListener.onResult(bean);
        }
    }

    /**
     * 获得一个窗口下的所有可点击控件
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(ResloveViewBean bean) {
        // If the accessibility service is off, a dialog with setup steps is shown, worded
        // differently for one phone maker string. The method then returns without choosing a view,
        // and confirming the dialog opens the accessibility settings.
        if (!ActionAsSDK.getInstance().checkAs(getContext())) {
            if (YYPerUtils.getPhoneCompany().equals("xiaomi")) {
                //提示开启
                LayoutDialogUtil.showSureDialog(getContext(), true, "请先开启无障碍", "请按以下步骤开启:\n\n无障碍 > 已下载的服务 > Quicker > 把开关打开\n\n注：如果一直提示无法开启，请重启一次手机！", true, false, "取消", "前往开启", new LayoutDialogUtil.OnResultClickListener() {
                    @Override
                    public void result(boolean isTrue) {
                        if (isTrue) {
                            ToastUtil.warning("请找到：已下载的服务");
                            ActionNormalSDK.getInstance().gotoAsSetting(getContext());
                        }
                    }
                });
            } else {
                //提示开启
                LayoutDialogUtil.showSureDialog(getContext(), true, "请先开启无障碍", "请按以下步骤开启:\n\n无障碍 > Quicker > 把开关打开\n\n注：如果一直提示无法开启，请重启一次手机！", true, false, "取消", "前往开启", new LayoutDialogUtil.OnResultClickListener() {
                    @Override
                    public void result(boolean isTrue) {
                        if (isTrue) {
                            ToastUtil.warning("找到小食指连点器，然后打开！");
                            ActionNormalSDK.getInstance().gotoAsSetting(getContext());
                        }
                    }
                });
            }
            return;
        }


        // With the service on, starts a view chooser of type ALL.
        NoteInfoViewSDK.getInstance().chose(getContext(), NoteInfoViewSDK.FindViewType.ALL, new NoteInfoViewSDK.OnChoseViewListener() {
            @Override
            public void result(ViewBean clickView, String nodeName) {
                //选择到某个view触发操作
            }
        });
    }

    /***
     * 隐藏菜单
     */
    public void hideMenuDialog() {
        // Dismisses the dialog only if it is showing, but always drops the reference.
        if (mBottomDailog != null) {
            if (mBottomDailog.isShowing()) {
                mBottomDailog.dismiss();
            }
            mBottomDailog = null;

        }
    }


    /**
     * 分享多媒体功能
     *
     * @param context
     * @param path
     */
    public void shareImg(Context context, String path) {
        try {
            // An empty or null path shows an error toast and shares nothing.
            if (TextUtils.isEmpty(path)) {
                ToastUtil.err("分享失败！");
                return;
            }
            Uri uri = Uri.fromFile(new File(path));

            if (Build.VERSION.SDK_INT >= 24) {
                uri = FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", new File(path));
            }

            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_SEND);
            intent.putExtra(Intent.EXTRA_STREAM, uri);
            intent.setType("*/*");
            // Starting an activity from the application context needs FLAG_ACTIVITY_NEW_TASK. Both
            // the send intent and the chooser get the flag when the caller passes this class as
            // the context.
            if (context instanceof MyApp) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            Intent shareIntent = Intent.createChooser(intent, "分享到");
            if (context instanceof MyApp) {
                shareIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            context.startActivity(shareIntent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEv(List<AppBean> list) {
    }

    public void showChosDialogClick() {
        // Confirming the warning dialog starts hand-click mode through cllickHandMethod;
        // cancelling does nothing.
        LayoutDialogUtil.showClickHandDialog(getContext(), "温馨提示", "开启后，屏幕会模拟点击小手所在位置； \n\n您需要长按音量-或手机黑屏才可以停止。\n\n【再次提醒】:长按音量-、手机黑屏可停止！！\n\n您是否要当前坐标？", true, true, "取消", "确定", new LayoutDialogUtil.OnResultClickListener() {
            @Override
            public void result(boolean isTrue) {
                if (isTrue) {
                    cllickHandMethod();
                }
            }
        },true);
    }

    /***
     * 小手点击操作
     */
    private void cllickHandMethod() {

        ClickUtils.Click(this.getContext());

        //开启无障碍服务
        if (!ActionAsSDK.getInstance().checkAs(getContext())) {
            //开启无障碍
            try {
                ToastUtil.warning("请先开启无障碍权限！");
                // Without the service, opens the system accessibility settings. NEW_TASK is needed
                // because the call comes from the application, and any failure is only printed.
                mIntent = new Intent(Settings.ACTION_ACCESSIBILITY_SETTINGS);
                mIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(mIntent);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            //开启无限循环的点击单位
            isRunningHand = true;

            // The hand view is hidden, and the click action is posted 500 ms later from the
            // main-thread handler.
            FloatEnum.hide(FloatEnum.HandClickNormal);

            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    // The target is the centre of the hand view, taking its size as 50 dp. At
                    // density 3 the size is 150 px, so a view starting at x=100, y=400 clicks at
                    // 175, 475.
                    int x = FloatEnum.getFloatStartX("HandClickNormal");
                    int y = FloatEnum.getFloatStartY("HandClickNormal");

                    int size = DpUtil.dip2px(getContext(), 50);

                    int x0 = x + size / 2;
                    int y0 = y + size / 2;

                    int tim = DataUtil.getHandClickTime(getContext());
                    // The ActionBean carries the stored hand-click time and the centre
                    // coordinates. Posting it as a DoActionBean goes through startAction, which
                    // replaces any running thread.
                    ActionBean bean = new ActionBean("999999912324214", "无限点击坐标：" + (x0) + "," + (y0), tim, true, 0, TimeUtils.getCurrentTime(), true, x0, y0, 50, -1);
                    EventBus.getDefault().post(new DoActionBean(bean));
                }
            }, 500);
        }
    }

}
