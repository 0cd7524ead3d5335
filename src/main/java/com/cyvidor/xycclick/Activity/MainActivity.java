/*
 * Runs the main screen: a list of saved AutoBean records read through AutoBeanSqlUtil, a switch
 * for the HandClickNormal floating view, and a side drawer with account, membership, feedback,
 * sharing and policy entries. onCreate binds views in initView, attaches the drawer listeners in
 * initSetting and starts a first-run background read. onResume then redraws the permission tip,
 * the list, the switch and the account area each time the screen comes back. The list is also
 * rebuilt whenever a ChangeAutoBean event arrives on EventBus. Adding a record and turning on the
 * floating view both pass network, membership and ad checks from ADSDK and YYPaySDK before
 * anything is opened or stored.
 */
package com.cyvidor.xycclick.Activity;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.SwitchCompat;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;
import com.yanzhenjie.recyclerview.swipe.widget.DefaultItemDecoration;
import com.youyi.yyaddbglibrary.YYAddBgSDK;
import com.youyi.yypermissionlibrary.SDK.YYPerUtils;
import com.youyi.yyviewsdklibrary.Dialog.util.ToastUtil;
import com.youyi.yyviewsdklibrary.SignEnum;
import com.youyi.yyviewsdklibrary.View.MyNameDetailView;
import com.youyi.yyviewsdklibrary.View.TitleBarView;
import com.youyi.yyviewsdklibrary.View.roundedimageview.RoundedImageView;
import com.youyi.yyviewsdklibrary.YYSDK;
import com.cyvidor.xycclick.AD.ADSDK;
import com.cyvidor.xycclick.AD.MyApp;
import com.cyvidor.xycclick.inteface.OnBasicListener;
import com.cyvidor.xycclick.AsCore.CheckUtil;
import com.cyvidor.xycclick.AsCore.SDK.ActionAsSDK;
import com.cyvidor.xycclick.AutoUtils.AutoAdapter;
import com.cyvidor.xycclick.AutoUtils.FloatEnum;
import com.cyvidor.xycclick.AutoUtils.TempData;
import com.cyvidor.xycclick.Bean.ChangeAutoBean;
import com.cyvidor.xycclick.Bean.SQL.AutoBean;
import com.cyvidor.xycclick.Bean.SQL.AutoBeanSqlUtil;
import com.cyvidor.xycclick.R;
import com.cyvidor.xycclick.Util.ActivityUtil;
import com.cyvidor.xycclick.Util.BackgroundExecutor;
import com.cyvidor.xycclick.Util.DataUtil;
import com.cyvidor.xycclick.Util.DebugUtli;
import com.cyvidor.xycclick.Util.DpUtil;
import com.cyvidor.xycclick.Util.LayoutDialogUtil;
import com.cyvidor.xycclick.Util.RandomUtil;
import com.cyvidor.xycclick.Util.RawUtils;
import com.cyvidor.xycclick.wxapi.AboutUsActivity;
import com.cyvidor.xycclick.wxapi.DelUserActivity;
import com.cyvidor.xycclick.wxapi.HttpUtilXYPro;
import com.cyvidor.xycclick.wxapi.LoginActivity;
import com.cyvidor.xycclick.wxapi.PayVIPActivity;
import com.cyvidor.xycclick.wxapi.PhoneUtil;
import com.cyvidor.xycclick.wxapi.YYPaySDK;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MainActivity extends BaseActivity implements View.OnClickListener {
    private static final String TAG = "MainActivity";
    private TitleBarView mIdTitleBar;
    private TextView mIdTipMsg;
    private LinearLayout mIdTipLayout;
    private SwipeMenuRecyclerView mRecyclerView;
    /**
     * Holds the rows from the latest searchAll call; in this class it is only ever replaced as a
     * whole by showListView, never edited in place.
     */
    private List<AutoBean> mAutoBeanList;
    /**
     * A new instance is built on every non-empty refresh instead of telling the old one about
     * changes.
     */
    private AutoAdapter mAutoAdapter;
    private TextView mIdAdd;
    private LinearLayout mIdEmpty;
    private LinearLayout mIdLeft;
    private DrawerLayout mIdDrawlayout;
    private ImageView mIdImg;
    private LinearLayout mIdToolHandLayout;
    private SwitchCompat mIdToolHandSwitch;
    private MyNameDetailView mBtShareList;
    private MyNameDetailView mBtShareSdk;
    /**
     * Shared by several click handlers; each one assigns a fresh Intent before starting it, so no
     * extras carry over from an earlier launch.
     */
    private Intent mIntent;
    private LinearLayout mIdGdtLayout;
    private RoundedImageView mImgUserLogo;
    private TextView mIdUserName;
    private TextView mIdUserId;
    private ImageView mIdUserIdCopy;
    private LinearLayout mIdUserIdLayout;
    private TextView mIdOfftime;
    private ImageView mIdVipYes;
    private LinearLayout mIdLoginLayout;
    private RelativeLayout mIdVipLayout;
    private MyNameDetailView mIdBtQuetion;
    private MyNameDetailView mIdBtUpdate;
    private MyNameDetailView mIdBtShare;
    private MyNameDetailView mIdServer;
    private View mIdServerLine;
    private MyNameDetailView mIdPrivate;
    private MyNameDetailView mIdAboutUs;
    private MyNameDetailView mIdDelUser;
    private MyNameDetailView mIdLoginOut;
    private TextView mIdBtExit;
    private ScrollView mIdScrollvewi;

    /**
     * The order matters: initView must run before initSetting, because initSetting attaches
     * listeners to fields that stay null until initView has looked them up.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.cl_main);
        initView();
        initSetting();
        initFirstData();
        // In non-debug builds the whole app exits at once when YYSDK reports that the signature
        // does not match SignEnum.cyvidor.
        if (!DebugUtli.isDebugVersion(MyApp.getContext())) {
            if (!YYSDK.getInstance().isRightSign(SignEnum.cyvidor)) {
                MyApp.getInstance().exit();
            }
        }
        // Brings the floating view back at startup only when overlay permission is already held
        // and the stored show flag for HandClickNormal is still on.
        if (YYPerUtils.hasOp() && DataUtil.getFloatEnumShow(MyApp.getContext(), FloatEnum.HandClickNormal)) {
            FloatEnum.show(FloatEnum.HandClickNormal);
        }
        // Debug builds get a long press on the drawer panel that opens the developer screen; a
        // view keeps a single long-click listener, so this replaces the one set in initView.
        if (DebugUtli.isDebugVersion(MyApp.getContext())) {
            mIdLeft.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    ActivityUtil.skipActivity(MainActivity.this, chandDevActivity001.class);
                    return true;
                }
            });
        }
    }

    /**
     * Runs on a background thread and only acts while getFisrtData returns true; the flag is
     * cleared before the raw files are read, so later launches skip the read whatever its outcome.
     */
    private void initFirstData() {
        BackgroundExecutor.execute(new Runnable() {
            @Override
            public void run() {
                if (DataUtil.getFisrtData(MainActivity.this)) {
                    DataUtil.setFisrtData(MainActivity.this, false);
                    //读取配置文件夹
                    RawUtils.getAllRawFile();
                }
            }
        });
    }

    /**
     * Looks up views and routes the add button, the tip row, the share rows and the floating-view
     * switch and row to onClick; the remaining drawer items are wired in initSetting.
     */
    private void initView() {
        mIdTitleBar = (TitleBarView) findViewById(R.id.id_title_bar);
        mIdTipMsg = (TextView) findViewById(R.id.id_tip_msg);
        mIdTipLayout = (LinearLayout) findViewById(R.id.id_tip_layout);
        mIdAdd = (TextView) findViewById(R.id.id_add);
        mIdEmpty = (LinearLayout) findViewById(R.id.id_empty);
        mRecyclerView = (SwipeMenuRecyclerView) findViewById(R.id.recycler_view);
        mIdLeft = (LinearLayout) findViewById(R.id.id_left);
        mIdDrawlayout = (DrawerLayout) findViewById(R.id.id_drawlayout);

        mIdAdd.setOnClickListener(this);
        mIdTipLayout.setOnClickListener(this);

        // The title bar's left button opens the drawer from the start edge, the menu button opens
        // ClickSettingActivity, and a tap on the title does nothing.
        mIdTitleBar.setOnItemClickListener(new TitleBarView.onItemClickListener() {
            @Override
            public void onBackClick(View backView) {
                mIdDrawlayout.openDrawer(Gravity.START);
            }

            @Override
            public void onTitleClick(View titleView) {

            }

            @Override
            public void onMenuClick(View menuView) {
                ActivityUtil.skipActivity(MainActivity.this, ClickSettingActivity.class);
            }
        });

        // The guard avoids a second registration, which EventBus rejects with an exception;
        // registering is what lets onMessageEvent receive ChangeAutoBean posts.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        // Transparent dividers with 10dp spacing in each direction, converted to pixels for the
        // current screen density.
        DefaultItemDecoration itemDecoration = new DefaultItemDecoration(getResources().getColor(R.color.transparent), DpUtil.dip2px(MyApp.getContext(), 10), DpUtil.dip2px(MyApp.getContext(), 10), 99);
        mRecyclerView.addItemDecoration(itemDecoration);// 添加分割线。
        // Turns off nested scrolling for the list, so it does not join in nested scrolls with an
        // enclosing scrolling view.
        mRecyclerView.setNestedScrollingEnabled(false);

        mIdImg = (ImageView) findViewById(R.id.id_img);
        mIdToolHandSwitch = (SwitchCompat) findViewById(R.id.id_tool_hand_switch);
        mIdToolHandLayout = (LinearLayout) findViewById(R.id.id_tool_hand_layout);
        // Both the switch and its surrounding row go to onClick. They are handled apart because
        // the switch has already flipped itself when its listener runs, while the row has not.
        mIdToolHandSwitch.setOnClickListener(this);
        mIdToolHandLayout.setOnClickListener(this);
        // In debug builds a long press on the drawer panel calls YYAddBgSDK.addBg with the literal
        // path "imgPath" and ignores the result.
        if (DebugUtli.isDebugVersion(MyApp.getContext())) {
            mIdLeft.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    YYAddBgSDK.getInstance().addBg(MainActivity.this, "imgPath", new YYAddBgSDK.OnImgResultListener() {
                        @Override
                        public void result(boolean isSuccess, String desc) {

                        }
                    });
                    return true;
                }
            });
        }
        mBtShareList = (MyNameDetailView) findViewById(R.id.bt_share_list);
        mBtShareSdk = (MyNameDetailView) findViewById(R.id.bt_share_sdk);
        mBtShareList.setOnClickListener(this);
        mBtShareSdk.setOnClickListener(this);

        mIdGdtLayout = (LinearLayout) findViewById(R.id.id_gdt_layout);
        mImgUserLogo = (RoundedImageView) findViewById(R.id.img_user_logo);
        mIdUserName = (TextView) findViewById(R.id.id_user_name);
        mIdUserId = (TextView) findViewById(R.id.id_user_id);
        mIdUserIdCopy = (ImageView) findViewById(R.id.id_user_id_copy);
        mIdUserIdLayout = (LinearLayout) findViewById(R.id.id_user_id_layout);
        mIdOfftime = (TextView) findViewById(R.id.id_offtime);
        mIdVipYes = (ImageView) findViewById(R.id.id_vip_yes);
        mIdLoginLayout = (LinearLayout) findViewById(R.id.id_login_layout);
        mIdVipLayout = (RelativeLayout) findViewById(R.id.id_vip_layout);
        mIdBtQuetion = (MyNameDetailView) findViewById(R.id.id_bt_quetion);
        mIdBtUpdate = (MyNameDetailView) findViewById(R.id.id_bt_update);
        mIdBtShare = (MyNameDetailView) findViewById(R.id.id_bt_share);
        mIdServer = (MyNameDetailView) findViewById(R.id.id_server);
        mIdServerLine = findViewById(R.id.id_server_line);
        mIdPrivate = (MyNameDetailView) findViewById(R.id.id_private);
        mIdAboutUs = (MyNameDetailView) findViewById(R.id.id_about_us);
        mIdDelUser = (MyNameDetailView) findViewById(R.id.id_del_user);
        mIdLoginOut = (MyNameDetailView) findViewById(R.id.id_login_out);
        mIdBtExit = (TextView) findViewById(R.id.id_bt_exit);
        mIdScrollvewi = (ScrollView) findViewById(R.id.id_scrollvewi);
    }

    /**
     * 检查权限
     */
    private void checkPermission() {
        // The tip row appears when either ActionAsSDK.checkAs or CheckUtil.checkOp is false, and
        // hides only when both pass; tapping it opens the permission settings screen.
        boolean as = ActionAsSDK.getInstance().checkAs(MyApp.getContext());
        boolean op = CheckUtil.checkOp(MyApp.getContext());
        if (!as || !op) {
            mIdTipLayout.setVisibility(View.VISIBLE);
        } else {
            mIdTipLayout.setVisibility(View.GONE);
        }
    }


    /**
     * 收到列表变更事件后刷新列表
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = false)
    public void onMessageEvent(ChangeAutoBean bean) {
        // ThreadMode.MAIN delivers the event on the UI thread, so showListView may touch views
        // directly; being non-sticky, events posted before registration are not replayed.
        showListView();
    }


    private void showListView() {
        try {
            // Queries the whole table again on every refresh; if a null list came back, size()
            // would throw, the catch below would print it, and the views would stay as they were.
            mAutoBeanList = AutoBeanSqlUtil.getInstance().searchAll();
            if (mAutoBeanList.size() == 0) {
                // With zero rows the empty view shows and the list hides; only the empty view is
                // null-checked on this branch.
                if (mIdEmpty != null) {
                    mIdEmpty.setVisibility(View.VISIBLE);
                }
                mRecyclerView.setVisibility(View.GONE);
            } else {
                mIdEmpty.setVisibility(View.GONE);
                mRecyclerView.setVisibility(View.VISIBLE);
                // Builds a new adapter over the fresh rows and attaches it, so the list always
                // reflects the latest query.
                mAutoAdapter = new AutoAdapter(this, mRecyclerView, mAutoBeanList);
                mRecyclerView.setAdapter(mAutoAdapter);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @Override
    public void onClick(View view) {
        // Dispatches by view id for the views that were given this activity as their click
        // listener.
        switch (view.getId()) {
            case R.id.id_tip_layout:
                // Opens the permission settings screen with an empty autoID.
                mIntent = new Intent(this, ClickPerSettingActivity.class);
                mIntent.putExtra("autoID", "");
                startActivity(mIntent);
                break;
            case R.id.id_add:
                // Non-members are stopped only once more than 3 records exist: with 3 saved, 3 > 3
                // is false and a fourth may be added; with 4 saved the VIP prompt appears instead.
                List<AutoBean> autoBeans = AutoBeanSqlUtil.getInstance().searchAll();
                if (autoBeans.size() > 3 && !YYPaySDK.getVip(MyApp.getContext())) {
                    YYPaySDK.checkVIP(MainActivity.this, "请开通会员后再使用哦！");
                    return;
                }
                // Without a network the add screen is not opened at all, even for members.
                if (!ADSDK.getInstance().isNetworkConnected(MyApp.getContext())) {
                    ToastUtil.warning("请先打开网络");
                    return;
                }
                // When mIsGDT is false and the user is not a member, RandomUtil.getRandomNum(1, 4)
                // decides the path: only a 2 shows an ad first, and the add screen then opens from
                // the ad callback whatever isFinish reports; any other value opens it directly.
                if (!ADSDK.mIsGDT && !YYPaySDK.getVip(MyApp.getContext())) {
                    int random = RandomUtil.getRandomNum(1, 4);
                    if (random == 2) {
                        ADSDK.getInstance().showAD(MainActivity.this, false, new ADSDK.OnADFinishListener() {
                            @Override
                            public void result(boolean isFinish) {
                                TempData.gotAddActionActivity(MainActivity.this, null, null);
                            }
                        });
                    } else {
                        TempData.gotAddActionActivity(MainActivity.this, null, null);
                    }
                } else {
                    TempData.gotAddActionActivity(MainActivity.this, null, null);
                }
                break;
            case R.id.bt_share_list:
                YYSDK.getInstance().jumpShareList(this);
                break;
            case R.id.bt_share_sdk:
                YYSDK.getInstance().jumpShareSDK(this);
                break;
            // Tapping the row: after the network check, a non-member with mIsGDT false gets the
            // VIP prompt once getInstallMin exceeds 24 * 60 = 1440. Every other case toggles the
            // switch through clickLayout.
            case R.id.id_tool_hand_layout:
                if (!ADSDK.getInstance().isNetworkConnected(MyApp.getContext())) {
                    ToastUtil.warning("请先打开网络");
                    return;
                }
                if (!ADSDK.mIsGDT && !YYPaySDK.getVip(MyApp.getContext())) {
                    if (ADSDK.getInstance().getInstallMin(MyApp.getContext()) > 24 * 60) {
                        if (!YYPaySDK.getVip(MyApp.getContext())) {
                            YYPaySDK.checkVIP(MainActivity.this, "您好，请开通会员后再继续使用哦！");
                            return;
                        }
                    }
                    clickLayout(mIdToolHandSwitch, FloatEnum.HandClickNormal);
                } else {
                    clickLayout(mIdToolHandSwitch, FloatEnum.HandClickNormal);
                }
                break;
            // Uses the same gate as the row, but the switch has already flipped itself, so
            // clickSwitch only stores its new state. On an early return the flipped look stays
            // until onResume resets it from DataUtil.
            case R.id.id_tool_hand_switch:
                if (!ADSDK.getInstance().isNetworkConnected(MyApp.getContext())) {
                    ToastUtil.warning("请先打开网络");
                    return;
                }
                if (!ADSDK.mIsGDT && !YYPaySDK.getVip(MyApp.getContext())) {
                    if (ADSDK.getInstance().getInstallMin(MyApp.getContext()) > 24 * 60) {
                        if (!YYPaySDK.getVip(MyApp.getContext())) {
                            YYPaySDK.checkVIP(MainActivity.this, "您好，请开通会员后再继续使用哦！");
                            return;
                        }
                    }
                    clickSwitch(mIdToolHandSwitch, FloatEnum.HandClickNormal);
                } else {
                    clickSwitch(mIdToolHandSwitch, FloatEnum.HandClickNormal);
                }
                break;
            // Asks for confirmation before closing the whole app through MyApp.exit.
            case R.id.id_bt_exit:
                LayoutDialogUtil.showSureDialog(MainActivity.this, true, "温馨提示", "您是否要退出APP?", true, true,
                        "取消", "确定", new LayoutDialogUtil.OnResultClickListener() {
                            @Override
                            public void result(final boolean isSure) {
                                if (isSure) {
                                    MyApp.getInstance().exit();
                                }
                            }
                        });
                break;
            case R.id.id_bt_quetion:
                sendMail();
                break;
            case R.id.id_bt_update:
                // Opens this app's own store page, found by its package name.
                openByMarket(this, getPackageName());
                break;
            case R.id.id_private:
                // Both policy pages load in ByWebViewActivity from ADSDK.HOST plus a fixed path,
                // with the page title passed as an extra.
                mIntent = new Intent(this, ByWebViewActivity.class);
                mIntent.putExtra("title", "《隐私政策》");
                mIntent.putExtra("url", ADSDK.HOST + "/private.html");
                startActivity(mIntent);
                break;
            case R.id.id_server:
                mIntent = new Intent(this, ByWebViewActivity.class);
                mIntent.putExtra("title", "《服务协议》");
                mIntent.putExtra("url", ADSDK.HOST + "/server.html");
                startActivity(mIntent);
                break;
        }
    }

    /**
     * Without overlay permission the switch is forced back off and the permission screen opened,
     * leaving the stored flag untouched; with permission the switch's current checked state is
     * saved as the show flag for floatEnum.
     */
    private void clickSwitch(SwitchCompat switchCompat, FloatEnum floatEnum) {
        if (!YYPerUtils.hasOp()) {
            switchCompat.setChecked(false);
            YYPerUtils.openOp();
            ToastUtil.warning("请先打开悬浮球权限！'");
            return;
        } else {
            DataUtil.setFloatEnumShow(MyApp.getContext(), floatEnum, switchCompat.isChecked());
        }
    }

    /**
     * The row does not toggle the switch on its own, so this flips it by hand and saves the same
     * value: a checked switch becomes unchecked and false is stored, and the reverse.
     */
    private void clickLayout(SwitchCompat switchCompat, FloatEnum floatEnum) {
        if (!YYPerUtils.hasOp()) {
            switchCompat.setChecked(false);
            YYPerUtils.openOp();
            ToastUtil.warning("请先打开悬浮球权限！'");
            return;
        } else {
            boolean checked = switchCompat.isChecked();
            if (checked) {
                switchCompat.setChecked(false);
                DataUtil.setFloatEnumShow(MyApp.getContext(), floatEnum, false);
            } else {
                switchCompat.setChecked(true);
                DataUtil.setFloatEnumShow(MyApp.getContext(), floatEnum, true);
            }
        }
    }

    /**
     * Runs on every return to this screen, so permissions granted, records edited, the switch
     * flag, login and membership changed elsewhere all show up without needing an event.
     */
    @Override
    public void onResume() {
        super.onResume();
        checkPermission();
        showListView();
        // Syncs the switch from the stored flag, undoing any visual toggle that was never saved.
        mIdToolHandSwitch.setChecked(DataUtil.getFloatEnumShow(MyApp.getContext(), FloatEnum.HandClickNormal));
        // mIsGDT true hides the whole account area (login row, logout, delete account) and shows
        // mIdGdtLayout instead; only the false branch goes on to load user data.
        if (ADSDK.mIsGDT) {
            mIdGdtLayout.setVisibility(View.VISIBLE);
            mIdLoginLayout.setVisibility(View.GONE);
            mIdLoginOut.setVisibility(View.GONE);
            mIdDelUser.setVisibility(View.GONE);
        } else {
            mIdGdtLayout.setVisibility(View.GONE);
            mIdLoginLayout.setVisibility(View.VISIBLE);
            mIdLoginOut.setVisibility(View.VISIBLE);
            mIdDelUser.setVisibility(View.VISIBLE);
            getUserData();
        }
    }

    private void initSetting() {
        mIdVipLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A true result from checkLogin ends the click; only a false result goes on to
                // PayVIPActivity.
                boolean b = YYPaySDK.getInstance().checkLogin(MainActivity.this);
                if (b) {
                    return;
                }
                ActivityUtil.skipActivity(MainActivity.this, PayVIPActivity.class);
            }
        });

        mIdLoginLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The login row only calls checkLogin and ignores its result.
                YYPaySDK.getInstance().checkLogin(MainActivity.this);
            }
        });

        // Shows the installed version as the update row's detail text.
        mIdBtUpdate.setDetail("当前版本" + PhoneUtil.getVersion());
        // Exits through MyApp.exit straight away, without the confirmation dialog used in onClick.
        mIdBtExit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                MyApp.getInstance().exit();
            }
        });

        mIdUserIdCopy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Copies the same getIMEI value that freshView shows as the user ID; the success
                // toast below is shown whether or not setCopyText managed to copy it.
                setCopyText(MyApp.getContext(), PhoneUtil.getIMEI(MyApp.getContext()));
                ToastUtil.success("ID复制成功！");
            }
        });

        // MyNameDetailView reports taps through onItemClick; onChecked is left empty on this and
        // the following rows.
        mIdDelUser.setOnItemClickListener(new MyNameDetailView.onItemClickListener() {
            @Override
            public void onChecked(boolean isChecked) {

            }

            @Override
            public void onItemClick(View view) {
                ActivityUtil.skipActivity(MainActivity.this, DelUserActivity.class);
            }
        });

        mIdAboutUs.setOnItemClickListener(new MyNameDetailView.onItemClickListener() {
            @Override
            public void onChecked(boolean isChecked) {

            }

            @Override
            public void onItemClick(View view) {
                ActivityUtil.skipActivity(MainActivity.this, AboutUsActivity.class);
            }
        });

        mIdLoginOut.setOnItemClickListener(new MyNameDetailView.onItemClickListener() {
            @Override
            public void onChecked(boolean isChecked) {

            }

            @Override
            public void onItemClick(View view) {
                LayoutDialogUtil.showSureDialog(MainActivity.this, true, "温馨提示", "您是否要退出登录么？", true, true,
                        "取消", "确定", new LayoutDialogUtil.OnResultClickListener() {
                            @Override
                            public void result(final boolean isSure) {
                                // After loginOut, freshView redraws the drawer so it matches
                                // whatever state loginOut leaves behind.
                                if (isSure) {
                                    YYPaySDK.getInstance().loginOut();
                                    freshView();
                                }
                            }
                        });

            }
        });

        mIdServer.setOnItemClickListener(new MyNameDetailView.onItemClickListener() {
            @Override
            public void onChecked(boolean isChecked) {

            }

            @Override
            public void onItemClick(View view) {
                mIntent = new Intent(MainActivity.this, ByWebViewActivity.class);
                mIntent.putExtra("title", "《服务协议》");
                mIntent.putExtra("url", ADSDK.HOST + "/server.html");
                startActivity(mIntent);
            }
        });

        mIdPrivate.setOnItemClickListener(new MyNameDetailView.onItemClickListener() {
            @Override
            public void onChecked(boolean isChecked) {

            }

            @Override
            public void onItemClick(View view) {
                mIntent = new Intent(MainActivity.this, ByWebViewActivity.class);
                mIntent.putExtra("title", "《隐私政策》");
                mIntent.putExtra("url", ADSDK.HOST + "/private.html");
                startActivity(mIntent);
            }
        });
        mIdBtUpdate.setOnItemClickListener(new MyNameDetailView.onItemClickListener() {
            @Override
            public void onChecked(boolean isChecked) {

            }

            @Override
            public void onItemClick(View view) {
                // Always reports that the app is up to date; no version check is made here.
                ToastUtil.info("已经是最新版本！");
            }
        });

        mIdBtQuetion.setOnItemClickListener(new MyNameDetailView.onItemClickListener() {
            @Override
            public void onChecked(boolean isChecked) {

            }

            @Override
            public void onItemClick(View view) {
                sendMail();
            }
        });

        mIdBtShare.setOnItemClickListener(new MyNameDetailView.onItemClickListener() {
            @Override
            public void onChecked(boolean isChecked) {

            }

            @Override
            public void onItemClick(View view) {
                // Offers the app's store link through the system share chooser.
                ShareApk();
            }
        });
    }

    /**
     * The server lookup runs only when the device is connected and a session ID is stored;
     * otherwise the drawer is drawn from locally stored values alone.
     */
    private void getUserData() {
        boolean isNet = isNetworkConnected(MyApp.getContext());
        if (isNet && !TextUtils.isEmpty(YYPaySDK.getSessionID(MyApp.getContext()))) {
            findUserBean();
        } else {
            freshView();
        }
    }

    /**
     * Returns false for a null context or when there is no active network; otherwise it returns
     * NetworkInfo.isAvailable for the active network.
     */
    public boolean isNetworkConnected(Context context) {
        if (context != null) {
            ConnectivityManager mConnectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo mNetworkInfo = mConnectivityManager.getActiveNetworkInfo();
            if (mNetworkInfo != null) {
                return mNetworkInfo.isAvailable();
            }
        }
        return false;
    }

    void findUserBean() {
        // Draws the stored values first so the drawer is filled while the request runs, then draws
        // again when the result arrives, whether it succeeded or not.
        freshView();
        HttpUtilXYPro.getInstance().findUserBean(new OnBasicListener() {
            @Override
            public void result(boolean isSuccess, String msg) {
                freshView();
            }
        }, new HttpUtilXYPro.OnOffLine() {
            @Override
            public void result(boolean isOffline) {
                // On an offline report the drawer is redrawn, and the dialog lets the user either
                // log in again or quit the app.
                if (isOffline) {
                    freshView();
                    YYPaySDK.getInstance().showSureDialog(MainActivity.this, true, "温馨提示", "您的登录信息已过期，请重新登录！", true, true, "退出系统", "重新登录", new YYPaySDK.OnResultClickListener() {
                        @Override
                        public void result(boolean isSure) {
                            if (isSure) {
                                Intent intent = new Intent(MyApp.getContext(), LoginActivity.class);
                                // FLAG_ACTIVITY_NEW_TASK is needed because the login screen is
                                // started from the application context and not from this activity.
                                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                MyApp.getContext().startActivity(intent);
                            } else {
                                MyApp.getInstance().exit();
                            }
                        }
                    });
                }
            }
        });
    }

    /**
     * Chooses between three layouts. With no session ID it invites login and hides logout and
     * delete. With a session it shows the ID, then either the YYPaySDK nickname and image or
     * brand, model and app icon, and then member expiry or the plain-user label. Any exception is
     * printed, and the views may stay partly updated.
     */
    private void freshView() {
        try {
            if (!TextUtils.isEmpty(YYPaySDK.getSessionID(MyApp.getContext()))) {
                mIdUserIdLayout.setVisibility(View.VISIBLE);
                mIdUserId.setText(PhoneUtil.getIMEI(MyApp.getContext()));
                if (YYPaySDK.getLoginByWx(MyApp.getContext())) {
                    mIdLoginOut.setVisibility(View.VISIBLE);
                    mIdDelUser.setVisibility(View.VISIBLE);
                    mIdUserName.setText(YYPaySDK.getWxNickName(MyApp.getContext()));
                    Glide.with(this).load(YYPaySDK.getWxImg(MyApp.getContext())).into(mImgUserLogo);
                } else {
                    mIdLoginOut.setVisibility(View.VISIBLE);
                    mIdDelUser.setVisibility(View.VISIBLE);
                    // Joins brand and model with a carriage return.
                    mIdUserName.setText(PhoneUtil.getBrand() + "\r" + PhoneUtil.getModel());
                    Glide.with(this).load(R.drawable.icon).into(mImgUserLogo);
                }
                if (YYPaySDK.getVip(MyApp.getContext())) {
                    // Visibility is set and then overridden: in the end the expiry line is hidden
                    // when mIsGDT is true and shown otherwise.
                    mIdOfftime.setVisibility(View.VISIBLE);
                    if (ADSDK.mIsGDT) {
                        mIdOfftime.setVisibility(View.GONE);
                    } else {
                        mIdOfftime.setVisibility(View.VISIBLE);
                    }
                    String offTime = YYPaySDK.getOffTime(MyApp.getContext());
                    // An expiry string that starts with "21" is shown as a permanent membership;
                    // any other string is shown after the label exactly as getOffTime returned it,
                    // and a null would throw into the catch.
                    if(offTime.startsWith("21")){
                        mIdOfftime.setText("到期时间：永久会员");
                    }else {
                        mIdOfftime.setText("到期时间：" + offTime + "");
                    }

                    mIdVipYes.setVisibility(View.VISIBLE);
                    // Members see the VIP badge and lose the buy-VIP row; non-members below get
                    // the opposite.
                    mIdVipLayout.setVisibility(View.GONE);
                } else {
                    mIdOfftime.setVisibility(View.VISIBLE);
                    mIdOfftime.setText("普通用户");
                    mIdVipYes.setVisibility(View.GONE);
                    mIdVipLayout.setVisibility(View.VISIBLE);
                }
            } else {
                mIdUserIdLayout.setVisibility(View.GONE);
                mIdOfftime.setVisibility(View.VISIBLE);
                mIdUserName.setText("登录账号");
                Glide.with(this).load(R.drawable.http_login_bg).into(mImgUserLogo);
                mIdOfftime.setText("登录账号，畅享专属权益");
                mIdVipYes.setVisibility(View.GONE);
                mIdVipLayout.setVisibility(View.GONE);
                mIdLoginOut.setVisibility(View.GONE);
                mIdDelUser.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * 打开应用市场页面
     */
    public void openByMarket(Context context, String packageName) {
        try {
            // A market: URI lets any installed store app handle it; if none can, startActivity
            // throws and the exception is only printed, so the tap has no visible effect.
            Intent intent = new Intent("android.intent.action.VIEW");
            intent.setData(Uri.parse("market://details?id=" + packageName));
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            context.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    private void sendMail() {
        try {
            // ACTION_SENDTO with a mailto: URI limits handlers to mail apps. The body puts brand,
            // model, Android version and the getIMEI value between string resources, and the
            // subject adds the app version. With no mail app the catch shows a warning toast.
            Intent email = new Intent(Intent.ACTION_SENDTO);
            String content = getString(R.string.pbb) + PhoneUtil.getBrand() + "\n" +
                    getString(R.string.pdn) + PhoneUtil.getModel() + "\n" +
                    "【手机版本】: " + "Android" + PhoneUtil.getSystemVersion() + "\n" +
                    "【用户信息】:" + PhoneUtil.getIMEI(MyApp.getContext()) + "\n" +
                    getString(R.string.qsn);

            email.setData(Uri.parse("mailto:feedback@mail.example"));
            email.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.bmd) + PhoneUtil.getVersion());
            email.putExtra(Intent.EXTRA_TEXT, content);
            startActivity(email);
        } catch (Exception e) {
            ToastUtil.warning("当前手机不支持发送邮件！");
            e.printStackTrace();
        }
    }


    /**
     * 分享APK
     */
    private void ShareApk() {
        // Sends a plain-text store link built from this app's package name through a chooser
        // titled "分享到".
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_SEND);
        intent.putExtra(Intent.EXTRA_TEXT, "https://sj.qq.com/myapp/detail.htm?apkName=" + getPackageName());
        intent.setType("text/plain");
        startActivity(Intent.createChooser(intent, "分享到"));
    }

    /**
     * 设置剪切板
     */
    public void setCopyText(Context context,String str) {
        // Puts str on the clipboard as plain text under the label "Label"; any failure is printed
        // and otherwise ignored.
        try {
            ClipboardManager clip = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
            ClipData clipData = ClipData.newPlainText("Label", str);
            clip.setPrimaryClip(clipData);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
