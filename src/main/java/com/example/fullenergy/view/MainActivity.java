/*
 * Drives the home screen: a map fragment in the upper area, a strip of reminder banners along the
 * top, and buttons for scanning, messages, the profile, navigation and purchases. User data
 * arrives as a UserAndCabinetResponse posted on the EventBus, and onGetUserInfo turns it into
 * banner and button visibility. It also derives a numeric user type, saved under "UserType", and
 * then chains on to the coupon popup, the server version check and the bike ad. Scan clicks read
 * that stored type, the stored "Bind_Flag" and the local battery-swap records to decide whether to
 * start the QR scanner; the scan result returns through onActivityResult to checkQr. Login state
 * is re-read from the stored token on every resume, and each dismissed reminder saves a
 * clock-adjusted timestamp under its own preference key.
 */
package com.example.fullenergy.view;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.baidu.mobstat.StatService;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.example.fullenergy.R;
import com.example.fullenergy.adapter.CouponAlertAdapter;
import com.example.fullenergy.app.MyApplication;
import com.example.fullenergy.base.BaseActivity;
import com.example.fullenergy.base.Constants;
import com.example.fullenergy.bean.CouponBean;
import com.example.fullenergy.bean.QRBean;
import com.example.fullenergy.bean.UserAndCabinetResponse;
import com.example.fullenergy.bean.UserType;
import com.example.fullenergy.bean.VerifyResultBean;
import com.example.fullenergy.bean.VersionBean;
import com.example.fullenergy.contracts.IMainContract;
import com.example.fullenergy.eventbus.AutoNavEvent;
import com.example.fullenergy.eventbus.BackLocationEvent;
import com.example.fullenergy.fragment.MapFragment;
import com.example.fullenergy.greendao.ReplaceBatteryBean;
import com.example.fullenergy.greendao.ReplaceBatteryDaoUtils;
import com.example.fullenergy.http.AppUtils;
import com.example.fullenergy.presenters.MainPresenter;
import com.example.fullenergy.utils.ActivityCollector;
import com.example.fullenergy.utils.AppManageUtil;
import com.example.fullenergy.utils.CallNumUtil;
import com.example.fullenergy.utils.CheckTimeUtil;
import com.example.fullenergy.utils.DateUtil;
import com.example.fullenergy.utils.DoubleClick;
import com.example.fullenergy.utils.FileManagerUtil;
import com.example.fullenergy.utils.PermissionUtil;
import com.example.fullenergy.utils.PushActivityUtil;
import com.example.fullenergy.utils.ScreenUtil;
import com.example.fullenergy.utils.SharedPrefUtil;
import com.example.fullenergy.utils.dialog.AlertDialog;
import com.example.fullenergy.zxing.CaptureActivity;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.zxing.integration.android.IntentIntegrator;
import com.google.zxing.integration.android.IntentResult;
import com.tencent.mmkv.MMKV;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The MainPresenter created in initPresenter does the network work and reports back through the
 * IMainView callbacks overridden here, such as verifyResult, checkUpdate, showCouponAlert,
 * goCheckUpdate and checkShowBuyAlert.
 */
public class MainActivity extends BaseActivity<IMainContract.IMainPresenter> implements IMainContract.IMainView {

    @BindView(R.id.ll_top_login)
    LinearLayout llTopLogin;
    @BindView(R.id.ll_main_nav)
    LinearLayout llMainNav;
    @BindView(R.id.ll_main_scan)
    LinearLayout llMainScan;
    @BindView(R.id.iv_main_serv)
    ImageView ivMainServ;
    @BindView(R.id.fl_main_msg)
    FrameLayout flMainMsg;
    @BindView(R.id.fl_main_mine)
    FrameLayout flMainMine;
    @BindView(R.id.iv_main_msg)
    ImageView ivMainMsg;
    @BindView(R.id.iv_main_mine)
    ImageView ivMainMine;
    @BindView(R.id.iv_main_auto)
    ImageView ivMainAuto;
    @BindView(R.id.iv_main_location)
    ImageView ivMainLocation;
    @BindView(R.id.iv_main_bind_bat)
    ImageView ivMainBindBat;
    @BindView(R.id.iv_main_buy_card)
    ImageView ivMainBuyCard;
    @BindView(R.id.iv_main_buy_bike)
    ImageView ivMainBuyBike;
    @BindView(R.id.ll_main_map)
    LinearLayout llMainMap;
    @BindView(R.id.ll_main_card)
    LinearLayout llMainCard;
    @BindView(R.id.fl_top_bar)
    FrameLayout flTopBar;
    @BindView(R.id.tv_top_bar_login)
    TextView tvTopBarLogin;
    @BindView(R.id.iv_msg_remind)
    ImageView ivMsgRemind;
    @BindView(R.id.iv_icon_remind)
    ImageView ivIconRemind;
    @BindView(R.id.tv_top_remind_rush)
    TextView tvTopRemindRush;
    @BindView(R.id.iv_close_remind_rush)
    ImageView ivCloseRemindRush;
    @BindView(R.id.ll_top_remind_rush)
    LinearLayout llTopRemindRush;
    @BindView(R.id.tv_top_remind_sublet)
    TextView tvTopRemindSublet;
    @BindView(R.id.iv_close_remind_sublet)
    ImageView ivCloseRemindSublet;
    @BindView(R.id.ll_top_remind_sublet)
    LinearLayout llTopRemindSublet;
    @BindView(R.id.tv_top_remind_card)
    TextView tvTopRemindCard;
    @BindView(R.id.iv_close_remind_card)
    ImageView ivCloseRemindCard;
    @BindView(R.id.ll_top_remind_card)
    LinearLayout llTopRemindCard;
    @BindView(R.id.tv_top_remind_coupon)
    TextView tvTopRemindCoupon;
    @BindView(R.id.iv_close_remind_coupon)
    ImageView ivCloseRemindCoupon;
    @BindView(R.id.ll_top_remind_coupon)
    LinearLayout llTopRemindCoupon;
    @BindView(R.id.tv_top_renzheng)
    TextView tvTopRenzheng;
    @BindView(R.id.iv_close_renzheng)
    ImageView ivCloseRenzheng;
    @BindView(R.id.ll_top_renzheng)
    LinearLayout llTopRenzheng;
    /**
     * Preference keys under which the dismissal time of each reminder is saved. The same key is
     * passed to CheckTimeUtil.checkShowResult to decide whether that reminder may appear again, so
     * the saving side and the checking side must use the same string.
     */
    private String checkIcon = "Show_Icon_Time";
    private String checkSublet = "Show_Sublet_Time2";
    private String checkCard = "Show_Card_Time";
    private String checkCoupon = "Show_Coupon_Time";
    /**
     * 地图的显示隐藏
     */
    private MapFragment targetFg;
    /**
     * Created lazily on the first scan click that gets past the binding and permission checks,
     * then reused for later clicks.
     */
    private ReplaceBatteryDaoUtils daoUtil;// 换电数据库的存储和查询工具类
    private boolean isFirstAgree;// 首次进入是否同意协议
    /**
     * Created lazily the first time a scanned code looks like JSON, and kept for later scans.
     */
    private Gson gson;// 二维码解析
    /**
     * Set to true in initData and cleared by the first goCheckUpdate call, so the server version
     * check runs once per activity instance. Later calls go straight to checkShowBuyAlert.
     */
    private boolean isCheckUpdate;// 版本检测
    /**
     * Set by onNewIntent and consumed by the next onResume, which then re-uploads version info and
     * re-centres the map.
     */
    private boolean isOnNewIntent;// 是否需要刷新
    /**
     * Time of the last back press that showed the exit toast. Starting at 0 makes the first press
     * always show the toast instead of exiting.
     */
    private long exitTime = 0;
    /**
     * Once set by the close button, the ride reminder stays hidden for the life of this activity,
     * because nothing resets it.
     */
    private boolean isCloseRemindRush;// 是否点击了关闭骑行信息提醒
    private boolean isLogin;// 是否已登录
    /**
     * Gates the identity-verification banner in checkTopRemind. It is set in initData and
     * onNewIntent and cleared by the banner's close button.
     */
    private boolean isRefreshIdent;// 是否刷新了认证状态
    /**
     * Review status from verifyResult, read when the verification banner is tapped; it is 0 when
     * the presenter returned no result.
     */
    private int ident_status;// 其实的认证状态
    /**
     * Copied from the user info in checkTopRemind; the banner click only routes when it is 0.
     */
    private int ident_flag;// 认证模式
    @Override
    protected void initPresenter() {
        presenter = new MainPresenter();
    }

    /**
     * Presenter callback for the verifyResult request made in every onResume. A null result resets
     * the status to 0, which sends a banner tap to AuthenticationActivity without a bundle.
     */
    @Override
    public void verifyResult(VerifyResultBean result) {
        if (result != null) {
            ident_status = result.getStatus();
            Log.e("yxs", "审核状态" + ident_status);
        } else {
            ident_status = 0;
        }
    }

    @Override
    protected void initData() {
        // Registered first so onGetUserInfo can receive posted user info; onDestroy unregisters to
        // balance this.
        EventBus.getDefault().register(this);
        this.isFirstAgree = true;
        this.isCheckUpdate = true;
        isRefreshIdent = true;
        // isLogin must be set before getPushInfo runs below, because push links are only handled
        // for logged-in users.
        if (!TextUtils.isEmpty(SharedPrefUtil.getString("Token"))) {
            // 已登录，向服务器上传必要信息
            isLogin = true;
            upLoadVersion();
        }
        PermissionUtil.getPermission(context);
        // targetFg is created here, and onKeyDown and getCoupon later dereference it.
        addMapFragment();
        getPushInfo(getIntent());
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_main;
    }

    // 点击后从通知栏返回时的跳转
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Returning through a new intent re-enables the verification banner even if the user
        // closed it earlier, and tells onResume to refresh.
        isRefreshIdent = true;
        this.isOnNewIntent = true;
        getPushInfo(intent);
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (presenter != null) {
            // Review status is requested again on every resume, so a banner tap routes by a
            // current status.
            presenter.verifyResult();
        }
        // Login is re-derived from the stored token on every resume, so logging in or out in
        // another screen takes effect here.
        if (!TextUtils.isEmpty(SharedPrefUtil.getString("Token"))) {
            isLogin = true;
        } else {
            isLogin = false;
        }
        // Only a resume that follows onNewIntent uploads version info and posts
        // BackLocationEvent(true, true). The locate button posts (true, false) instead.
        if (isOnNewIntent) {
            isOnNewIntent = false;
            if (isLogin) {
                upLoadVersion();
                if (PermissionUtil.checkLocationPermissions(context)) {
                    EventBus.getDefault().post(new BackLocationEvent(true, true));
                } else {
                    showShort("请先打开定位权限");
                }
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void showMessage(String msg) {
        showShort(msg);
    }

    @Override
    public void openTActivity(Class<?> cls) {
        openActivity(cls);
    }

    @Override
    public void openTActivity(Class<?> cls, Bundle bundle) {
        openActivity(cls, bundle);
    }

    /**
     * 版本检测
     *
     * @param versionBean
     */
    @Override
    public void checkUpdate(VersionBean versionBean) {
        // 获取最新的版本code
        if (versionBean == null) return;
        // The version field must be an integer string; Integer.parseInt throws
        // NumberFormatException otherwise.
        int versionCode = Integer.parseInt(versionBean.getVersion());
        // 如果获取到的code大于当前应用的code，提示更新
        if (versionCode > AppManageUtil.getAppVersionCode()) {
            toDownLoadApk(versionBean.getVersion_name(), versionBean.getDownUrl(), versionBean.getIs_force());
        }
    }

    @Override
    public void updateIconBubble() {
        // Acts only while the bubble is visible, so repeated calls do not overwrite the saved
        // timestamp.
        if (ivIconRemind.getVisibility() == View.VISIBLE) {
            long currentTime = System.currentTimeMillis();
            long clockOffset = MMKV.defaultMMKV().decodeLong("CheckTime",0);
            // Device time minus the stored "CheckTime" offset. With an offset of 5000 and a device
            // time of 1,000,000 the saved value is 995,000; with no stored offset (default 0) the
            // device time is used unchanged.
            long serverTime = currentTime - clockOffset;
            ivIconRemind.setVisibility(View.GONE);
            SharedPrefUtil.putLong(checkIcon, serverTime);
        }
    }

    @Override
    public void showCouponAlert(List<CouponBean> responses) {
        // Null or empty lists show no dialog and do not continue to the bike ad check.
        if (responses == null || responses.size() == 0) return;
        AlertDialog dialog = new AlertDialog.Builder(context)
                .setContentView(R.layout.view_alert_coupon)
                .fullWidth()
                .show();
        RecyclerView rxCoupon = dialog.getView(R.id.rc_new_coupon);
        rxCoupon.setLayoutManager(new LinearLayoutManager(context));
        // With three or more coupons the list is fixed at 260dp, so it scrolls inside the dialog.
        // One or two coupons keep the height from the layout.
        if (responses.size() > 2) {
            rxCoupon.getLayoutParams().height = ScreenUtil.dip2px(context, 260);
        }
        CouponAlertAdapter adapter = new CouponAlertAdapter(context, responses, R.layout.item_coupon_alert);
        rxCoupon.setAdapter(adapter);
        // 立即使用
        dialog.setOnClickListener(R.id.tv_alert_ok, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // "Use now" opens the coupon pack and ends the chain here, so the bike ad check is
                // skipped.
                openActivity(CouponPackActivity.class);
                dialog.dismiss();
            }
        });
        // 取消
        dialog.setOnClickListener(R.id.iv_alert_cancel, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancelling continues the startup chain to the bike ad check before closing the
                // dialog.
                checkShowBuyAlert();
                dialog.dismiss();
            }
        });
    }

    /**
     * 以下是更新界面
     *
     * @param userInfo
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGetUserInfo(UserAndCabinetResponse userInfo) {
        String phone = userInfo.getMobile();
        // An empty mobile number is treated as a logged-out user and falls through to setLogout.
        if (!TextUtils.isEmpty(phone)) {
            isLogin = true;
            // The registration id is sent each time logged-in user info arrives.
            presenter.setRegistrationId();
            //记录手机号码
            SharedPrefUtil.putString("UserMobile", phone);
            // 是否用户有未读消息 Messagecenter_flag
            if (userInfo.getMessageCenter_flag() == 1) {
                ivMsgRemind.setVisibility(View.VISIBLE);
            } else {
                ivMsgRemind.setVisibility(View.GONE);
            }
            // The bubble needs both the server flag and CheckTimeUtil's approval for the icon key.
            // It is never hidden here; only updateIconBubble or setLogout hide it.
            if (userInfo.getBubble_flag() == 1 && CheckTimeUtil.checkShowResult(checkIcon)) {
                ivIconRemind.setVisibility(View.VISIBLE);
            }
            // 更新头像、绑定状态、购卡按钮状态
            updateImage(userInfo);
            // 更新提醒
            checkTopRemind(userInfo);
        } else {
            setLogout();
        }
    }

    /**
     * 游客模式
     */
    private void setLogout() {
        // Hides every reminder, badge and purchase button and shows the login strip.
        isLogin = false;
        llTopLogin.setVisibility(View.VISIBLE);
        llTopRemindRush.setVisibility(View.GONE);
        llTopRemindSublet.setVisibility(View.GONE);
        llTopRemindCard.setVisibility(View.GONE);
        llTopRemindCoupon.setVisibility(View.GONE);
        llTopRenzheng.setVisibility(View.GONE);
        ivMsgRemind.setVisibility(View.GONE);
        ivIconRemind.setVisibility(View.GONE);
        ivMainBindBat.setVisibility(View.GONE);
        ivMainBuyCard.setVisibility(View.GONE);
        ivMainBuyBike.setVisibility(View.GONE);
        // 首次下载时，需先同意协议才能继续使用本软件
        if (!MMKV.defaultMMKV().decodeBool("Agreement") && isFirstAgree) {
            isFirstAgree = false;
            showAgreementAlert();
        }
    }

    // 顶部遮挡
    private void checkTopRemind(UserAndCabinetResponse userInfo) {
        // The login strip is hidden as soon as valid user info arrives.
        llTopLogin.setVisibility(View.GONE);
        // The flags are copied into static fields on MyApplication so other screens can read them.
        MyApplication.bind_flag = userInfo.getBind_flag();
        MyApplication.buy_flag = userInfo.getBuy_flag();
        MyApplication.rent_flag = userInfo.getRent_flag();
        MyApplication.sublet_flag = userInfo.getSublet_flag();
        // 是否为仅邀请
        if (userInfo.getPureRegistration_flag() != 1) {
            // 是否关闭了骑行信息提醒
            if (!isCloseRemindRush) {
                long currentTime = System.currentTimeMillis();
                long clockOffset = MMKV.defaultMMKV().decodeLong("CheckTime",0);
                // Server-adjusted time, using the same offset formula as updateIconBubble.
                long serverTime = currentTime - clockOffset;
                int hour = DateUtil.getHourOfDay(serverTime);
                int min = DateUtil.getMinute(serverTime);
                // The window is 9:00 to 9:59, 12:00 to 12:59, and 15:30 to 16:30. At 15:29 the
                // banner is hidden because 29 is not above 29; at 16:30 it is shown because 30 is
                // below 31; at 16:31 it is hidden again.
                if (hour == 9 || hour == 12 || (hour == 15 && min > 29) || (hour == 16 && min < 31)) {
                    llTopRemindRush.setVisibility(View.VISIBLE);
                } else {
                    llTopRemindRush.setVisibility(View.GONE);
                }
            } else {
                llTopRemindRush.setVisibility(View.GONE);
            }
        } else {
            llTopRemindRush.setVisibility(View.GONE);
        }
        // 是否转租
        if (userInfo.getSublet_flag() == 3) {
            if (CheckTimeUtil.checkShowResult(checkSublet)) {
                llTopRemindSublet.setVisibility(View.VISIBLE);
            } else {
                llTopRemindSublet.setVisibility(View.GONE);
            }
        } else {
            llTopRemindSublet.setVisibility(View.GONE);
        }
        // 是否有即将过期的月卡
        if (userInfo.getSoonExpireCard_flag() == 1) {
            if (CheckTimeUtil.checkShowResult(checkCard)) {
                llTopRemindCard.setVisibility(View.VISIBLE);
            } else {
                llTopRemindCard.setVisibility(View.GONE);
            }
        } else {
            llTopRemindCard.setVisibility(View.GONE);
        }
        // 是否有即将过期的优惠券
        int couponCount = userInfo.getCouponLists().getSoonExpireCoupon_count();
        if (couponCount != 0) {
            if (CheckTimeUtil.checkShowResult(checkCoupon)) {
                llTopRemindCoupon.setVisibility(View.VISIBLE);
                tvTopRemindCoupon.setText("您有" + couponCount + "张优惠券即将过期，请点击查看");
            } else {
                llTopRemindCoupon.setVisibility(View.GONE);
            }
        } else {
            llTopRemindCoupon.setVisibility(View.GONE);
        }
        ident_flag = userInfo.getIdent_flag();
        Log.e("yxs", "是否认证:" + ident_flag);
       // 是否认证
        if (isRefreshIdent){
            if (userInfo.getIdent_flag() == 0) {
                llTopRenzheng.setVisibility(View.VISIBLE);
            } else {
                llTopRenzheng.setVisibility(View.GONE);
            }
        }else {
            llTopRenzheng.setVisibility(View.GONE);
        }
    }

    @OnClick({R.id.ll_main_scan, R.id.iv_main_serv, R.id.tv_top_bar_login, R.id.fl_main_msg,
            R.id.fl_main_mine, R.id.iv_main_auto, R.id.iv_main_location, R.id.iv_main_bind_bat, R.id.iv_main_buy_card,
            R.id.iv_main_buy_bike, R.id.tv_top_remind_rush, R.id.iv_close_remind_rush, R.id.tv_top_remind_sublet, R.id.iv_close_remind_sublet,
            R.id.tv_top_remind_card, R.id.iv_close_remind_card, R.id.tv_top_remind_coupon, R.id.iv_close_remind_coupon,R.id.iv_close_renzheng,R.id.tv_top_renzheng})
    public void onViewClicked(View view) {
        // Buttons that need an account send logged-out users to NewLoginActivity. The statistics
        // events are recorded before the button's action.
        switch (view.getId()) {
            case R.id.ll_main_scan:// 扫码
                if (!isLogin) {
                    openActivity(NewLoginActivity.class);
                    return;
                }

                // The type saved by updateImage. It is 0 when no user info has been received yet.
                int type = SharedPrefUtil.getInt("UserType", 0);
                // 如果不是两充
                if (type > 32) {
                    StatService.onEvent(context, "YQ0007", "点击按钮");
                    scanCode();
                    return;
                }
                // 如果是运营商的转租员工，闭锁
                if (type == 18) {
                    showEndAlert();
                    return;
                }
                // 现在是两充端，判断有没绑电池
                boolean isBind = SharedPrefUtil.getBoolean("Bind_Flag", false);
                // 没绑电池，有以下几种提醒
                if (!isBind) {
                    canNot(type);
                } else {
                    if (PermissionUtil.checkStorageAndCameraPermissions(context)) {
                        // 先检测一下有没未同步的换电数据，有的话不让扫码
                        if (daoUtil == null) {
                            daoUtil = new ReplaceBatteryDaoUtils(context);
                        }
                        // The list is walked backwards so that removing an item does not shift the
                        // indexes still to be visited. Records with state 1 are dropped, and the
                        // rest count as unsynced.
                        List<ReplaceBatteryBean> list = daoUtil.queryAllReplaceBatteryBean();
                        for (int i = list.size() - 1; i >= 0; i--) {
                            if (list.get(i).getState() == 1) {
                                list.remove(i);
                            }
                        }
                        // For example, 7 stored records of which 2 have state 1 leave 5 unsynced,
                        // which blocks scanning; 4 or fewer are allowed.
                        if (list.size() > 4) {
                            showCheckOffline();
                        } else {
                            // 未提醒过绑电池时先弹出提醒
                            boolean isRemind = SharedPrefUtil.getBoolean("Is_Remind_Bind", false);
                            // The bind reminder appears until its OK button saves
                            // "Is_Remind_Bind"; after that, clicks scan directly.
                            if (!isRemind && type != 33 && type != 34) {
                                showBindBatAlert();
                            } else {
                                StatService.onEvent(context, "YQ0007", "点击按钮");
                                scanCode();
                            }
                        }
                    } else {
                        showShort("请在权限管理中打开读写存储和相机权限");
                    }
                }
                break;
            case R.id.iv_main_serv:// 客服电话
                StatService.onEvent(context, "YQ0008", "点击按钮");
                showAlartDialog(Constants.SERVER_MOBILE_NUM);
                break;
            case R.id.tv_top_bar_login:// 未登录顶部条
                llTopLogin.setVisibility(View.GONE);
                openActivity(NewLoginActivity.class);
                break;
            case R.id.fl_main_msg:// 消息中心
                if (!isLogin) {
                    openActivity(NewLoginActivity.class);
                } else {
                    openActivity(NewMsgActivity.class);
                }
                break;
            case R.id.fl_main_mine:// 个人中心
                //防重复点击
                if (!DoubleClick.isDoubleClick()) {
                    presenter.getUserInfo();
                }
                break;
            case R.id.iv_main_auto:// 一键导航
                if (PermissionUtil.checkLocationPermissions(context)) {
                    // Navigation is only requested while location permission is granted; the event
                    // goes out on the EventBus.
                    EventBus.getDefault().post(new AutoNavEvent(true));
                } else {
                    showShort("请先打开定位权限");
                }
                break;
            case R.id.iv_main_location:// 定位
                if (PermissionUtil.checkLocationPermissions(context)) {
                    EventBus.getDefault().post(new BackLocationEvent(true, false));
                } else {
                    showShort("请先打开定位权限");
                }
                break;
            case R.id.iv_main_bind_bat:// 绑定电池
                if (!isLogin) {
                    openActivity(NewLoginActivity.class);
                } else {
                    openActivity(BatteryBindActivity.class);
                }
                break;
            case R.id.iv_main_buy_card:// 购买月卡
                if (!isLogin) {
                    openActivity(NewLoginActivity.class);
                } else {
                    StatService.onEvent(context, "YQ0006", "点击按钮");
                    openActivity(CardShopActivity.class);
                }
                break;
            case R.id.iv_main_buy_bike:// 购买电动车
                StatService.onEvent(context, "YQ0005", "点击按钮");
                if (!isLogin) {
                    openActivity(NewLoginActivity.class);
                } else {
                    openActivity(BuyBikeActivity.class);
                }
                break;
            case R.id.iv_close_remind_rush:// 骑行信息提醒-关闭提醒
                // Unlike the other banners, closing the ride reminder saves no timestamp. It only
                // sets the in-memory flag, so the reminder can return after the activity is
                // recreated.
                llTopRemindRush.setVisibility(View.GONE);
                isCloseRemindRush = true;
                break;
            case R.id.tv_top_remind_sublet:// 转租过期提醒
                llTopRemindSublet.setVisibility(View.GONE);
                // Tapping or closing the sublet, card and coupon banners saves the server-adjusted
                // time under that banner's key, which CheckTimeUtil reads on later refreshes.
                SharedPrefUtil.putLong(checkSublet, System.currentTimeMillis() - MMKV.defaultMMKV().decodeLong("CheckTime",0));
                openActivity(SubletBikeActivity.class);
                break;
            case R.id.iv_close_remind_sublet:// 转租过期提醒-关闭提醒
                llTopRemindSublet.setVisibility(View.GONE);
                SharedPrefUtil.putLong(checkSublet, System.currentTimeMillis() - MMKV.defaultMMKV().decodeLong("CheckTime",0));
                break;
            case R.id.tv_top_remind_card:// 即将过期月卡提醒
                llTopRemindCard.setVisibility(View.GONE);
                SharedPrefUtil.putLong(checkCard, System.currentTimeMillis() - MMKV.defaultMMKV().decodeLong("CheckTime",0));
                openActivity(CardPackActivity.class);
                break;
            case R.id.iv_close_remind_card:// 即将过期月卡提醒-关闭提醒
                llTopRemindCard.setVisibility(View.GONE);
                SharedPrefUtil.putLong(checkCard, System.currentTimeMillis() - MMKV.defaultMMKV().decodeLong("CheckTime",0));
                break;
            case R.id.tv_top_remind_coupon:// 即将过期优惠券提醒
                llTopRemindCoupon.setVisibility(View.GONE);
                SharedPrefUtil.putLong(checkCoupon, System.currentTimeMillis() - MMKV.defaultMMKV().decodeLong("CheckTime",0));
                openActivity(CouponPackActivity.class);
                break;
            case R.id.iv_close_remind_coupon:// 即将过期优惠券提醒-关闭提醒
                llTopRemindCoupon.setVisibility(View.GONE);
                SharedPrefUtil.putLong(checkCoupon, System.currentTimeMillis() - MMKV.defaultMMKV().decodeLong("CheckTime",0));
                break;
            case R.id.tv_top_renzheng:// 实名认证顶部条
                if (isLogin) {
                    StatService.onEvent(context, "YQ0004", "点击按钮");
                  // Routing runs only while Ident_flag is 0. Status 1 opens VerifingActivity and 2
                  // opens UserInfoActivity; 3 opens AuthenticationActivity with the status in a
                  // bundle; any other value opens AuthenticationActivity with no extras.
                  if (ident_flag==0){
                      if (ident_status==1){
                          openActivity(VerifingActivity.class);
                      }else if(ident_status==2){
                          openActivity(UserInfoActivity.class);
                      }else if(ident_status==3){
                          Bundle bundle = new Bundle();
                          bundle.putInt("status", ident_status);
                          openActivity(AuthenticationActivity.class, bundle);
                      }else {
                          openActivity(AuthenticationActivity.class);
                      }
                  }
                } else {
                    openActivity(NewLoginActivity.class);
                }
                break;
            case R.id.iv_close_renzheng:// 实名认证顶部条-关闭弹框
                llTopRenzheng.setVisibility(View.GONE);
                // Clearing isRefreshIdent keeps checkTopRemind from showing the banner again until
                // onNewIntent.
                isRefreshIdent=false;
                break;
            default:
                break;
        }
    }

    /**
     * Dialog for a user with no bound battery. OK routes by user type: types above 2 other than 18
     * (for example 3, 4 or 17) open BatteryBindActivity, while types 0, 1 and 2 open
     * CantBindActivity.
     */
    private void canNot(int userType) {
        AlertDialog dialog = new AlertDialog.Builder(context)
                .setContentView(R.layout.view_alert_no_title2)
                .setText(R.id.tv_alert_msg, "未绑定电池，无法换电")
                .setText(R.id.tv_alert_ok, "立即绑定")
                .setText(R.id.tv_alert_cancel, "取消")
                .fullWidth()
                .setHorizontalMargin(com.bigkoo.convenientbanner.utils.ScreenUtil.dip2px(context, 40))
                .show();
        dialog.setOnClickListener(R.id.tv_alert_ok, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (userType > 2 && userType != 18) {
                    openActivity(BatteryBindActivity.class);
                } else {
                    openActivity(CantBindActivity.class);
                }
                dialog.dismiss();
            }
        });
        dialog.setOnClickListener(R.id.tv_alert_cancel, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Must match the request code set in scanCode.
        if (requestCode == Constants.SCAN_REQUSET_CODE_LOGIN) {
            //获取解析结果
            IntentResult result = IntentIntegrator.parseActivityResult(resultCode, data);
            // A null content, as when the scan is cancelled, does nothing. Other content is
            // trimmed before parsing.
            if (result != null) {
                if (result.getContents() != null) {
                    checkQr(result.getContents().trim());
                }
            } else {
                // The superclass only sees the result when IntentIntegrator cannot parse it.
                super.onActivityResult(requestCode, resultCode, data);
            }
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (KeyEvent.KEYCODE_BACK == keyCode) {
            // 是否在地图搜索页面
            if (targetFg.isShowing()) {
                targetFg.colseMarker();
                return false;
            }
            // Double press to exit. A press at t=0 shows the toast, and a second press at t=1500
            // ms exits the app; a second press at t=2500 ms shows the toast again instead.
            if ((System.currentTimeMillis() - exitTime) > 2000) {
                showShort("再按一次退出程序");
                exitTime = System.currentTimeMillis();
            } else {
                ActivityCollector.getInstance().exitApp();
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onAttachedToWindow() {
        if (getParent() != null) {
            super.onAttachedToWindow();
        }
    }

    /**
     * 开始扫描二维码
     */
    private void scanCode() {
        // Starts the custom CaptureActivity with the same request code that onActivityResult
        // checks.
        IntentIntegrator integrator = new IntentIntegrator(this);
        //设置解码方式为:二维码
        integrator.setDesiredBarcodeFormats("QR_CODE");
        //设置扫描时的提示
        integrator.setPrompt("扫码电柜二维码");
        integrator.setRequestCode(Constants.SCAN_REQUSET_CODE_LOGIN);
        //设置扫描成功时是否发出提示音
        integrator.setBeepEnabled(true);
        /*
         * 扫描界面是否显示闪光灯开关
         */
        integrator.addExtra("isOpenFlash", false);

        // 使用自定义的扫描界面
        integrator.setCaptureActivity(CaptureActivity.class);

        integrator.initiateScan();
    }

    /**
     * Content that contains both "data" and "type" is parsed as QRBean JSON. Anything else, and
     * such content that is no JSON, is sent as a whole to scanLogin together with the stored token.
     */
    private void checkQr(String result) {
        // 二维码内容为JSON格式
        if (result.contains("data")&&result.contains("type")){
            if (gson == null) {
                gson = new Gson();
            }
            QRBean qrBean;
            try {
                qrBean = gson.fromJson(result, QRBean.class);
            } catch (JsonSyntaxException e) { // 含这两个词的普通文本
                qrBean = null;
            }
            if (qrBean == null) {
                presenter.scanLogin(result, SharedPrefUtil.getString("Token"));
                return;
            }
            int resultType = qrBean.getType();
            String deviceCode = qrBean.getData();
            // Type 1 opens the offline screen with the code and needs a network connection. Type 0
            // logs in with the embedded data. Any other type does nothing.
            if(resultType==1){
                if (AppUtils.isConnectInternet()) {
                    Bundle bundle = new Bundle();
                    bundle.putString("Offline_Code", deviceCode);
                    openActivity(UnlineActivity.class,bundle);
                } else {
                    showShort("请检查网络");
                }
            }else if(resultType ==0){
                // 登录二维码
                presenter.scanLogin(deviceCode, SharedPrefUtil.getString("Token"));
            }
        }else {
            presenter.scanLogin(result, SharedPrefUtil.getString("Token"));
        }
    }

    // 弹出版本更新提示
    private void toDownLoadApk(String version_name, String downUrl, String is_force) {
        // The update receiver is registered before the alert is shown.
        FileManagerUtil.getInstance().registerUpdateReceiver();
        FileManagerUtil.getInstance().showUpdateAlert(this, version_name, downUrl, is_force);
    }

    // 动态加载地图fragment，首页的上半部分
    private void addMapFragment() {
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        targetFg = new MapFragment();
        if (!targetFg.isAdded()) {
            getSupportFragmentManager().beginTransaction().remove(targetFg).commit();
            fragmentTransaction.add(R.id.ll_main_map, targetFg);
        }
        fragmentTransaction.show(targetFg);
        // commitAllowingStateLoss does not throw when the activity state has already been saved.
        fragmentTransaction.commitAllowingStateLoss();
    }

    // 获取头像、判断是否绑电池并更亲显示
    private void updateImage(UserAndCabinetResponse userInfo) {
        // 头像
        if (!TextUtils.isEmpty(userInfo.getPhoto())) {
            // Circle-cropped avatar, with the default icon used both while loading and when
            // loading fails.
            RequestOptions options = new RequestOptions()
                    .placeholder(R.drawable.ic_main_mine)
                    .error(R.drawable.ic_main_mine)
                    .circleCrop()
                    .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC);
            Glide.with(this)
                    .load(userInfo.getPhoto())
                    .apply(options)
                    .into(ivMainMine);
        } else {
            ivMainMine.setImageResource(R.drawable.ic_main_mine);
        }
        // 绑电池
        boolean isBind = userInfo.getBind_flag() == 1;
        ivMainBindBat.setVisibility(isBind ? View.GONE : View.VISIBLE);
        // 是否有绑定电池，方便后面的扫码判断
        SharedPrefUtil.putBoolean("Bind_Flag", isBind);
        // 购月卡，显示后则不显示
        boolean isBuyCard = userInfo.getCard_flag() == 1;
        ivMainBuyCard.setVisibility(isBuyCard ? View.GONE : View.VISIBLE);
        UserType userType = new UserType();
        // 是否为购车用户
        boolean isBuy = userInfo.getBuy_flag() == 1;
        // Flags are checked in a fixed order and the first match wins: buy gives 3, rent gives 4,
        // small_admin gives 33, small gives 34, then a nonzero sublet_flag gives 17 (or 18 when it
        // is 2), otherwise pure registration gives 2 and anything else gives 1. For example,
        // sublet_flag 2 with all earlier flags 0 gives 18 and hides the bike, card and bind
        // buttons.
        if (isBuy) {//购车用户，只绑电池，要绑电池
            userType.setType(3);
            ivMainBuyBike.setVisibility(View.GONE);
        } else {
            // 是否为租车用户
            boolean isRent = userInfo.getRent_flag() == 1;
            if (isRent) {//租车用户，要绑电池与购卡，但是不买车
                userType.setType(4);
                ivMainBuyBike.setVisibility(View.GONE);
                ivMainBuyCard.setVisibility(View.GONE);
            } else {
                // 只绑电池、买卡
                boolean twoCharge = userInfo.getSmall_admin_flag() == 1;
                if (twoCharge) {
                    userType.setType(33);
                    ivMainBuyBike.setVisibility(View.GONE);
                    ivMainBindBat.setVisibility(View.GONE);
                } else {
                    // 买卡、还车
                    boolean isSmall = userInfo.getSmall_flag() == 1;
                    if (isSmall) {
                        userType.setType(34);
                        ivMainBindBat.setVisibility(View.GONE);
                        ivMainBuyBike.setVisibility(View.GONE);
                        ivMainBuyCard.setVisibility(View.GONE);
                    } else {
                        //判断是否为转租用户
                        int subletFlag = userInfo.getSublet_flag();
                        if (subletFlag != 0) {
                            //转租两充
                            userType.setType(17);
                            ivMainBuyBike.setVisibility(View.GONE);
                            if (subletFlag == 2) {//转租两充封停
                                userType.setType(18);
                                ivMainBuyCard.setVisibility(View.GONE);
                                ivMainBindBat.setVisibility(View.GONE);
                            }
                        } else {
                            // 为仅邀请用户，无法购车
                            boolean isPure = userInfo.getPureRegistration_flag() == 1;
                            if (isPure) {
                                userType.setType(2);
                            } else {// 为无绑车用户
                                userType.setType(1);
                            }
                            // 正常的三充用户
                            ivMainBuyBike.setVisibility(View.VISIBLE);
                            ivMainBuyCard.setVisibility(View.GONE);
                            ivMainBindBat.setVisibility(View.GONE);
                        }
                    }
                }
            }
        }
        // Read back by the scan click and by checkShowBuyAlert.
        SharedPrefUtil.putInt("UserType", userType.getType());
        // 获取优惠券数量,判断是否显示优惠券弹框
        getCoupon();
    }

    // 获取优惠券数量,判断是否显示优惠券弹框
    private void getCoupon() {
        // While the map's search view is showing, the coupon request is skipped and the chain goes
        // straight to the update check.
        if (!targetFg.isShowing()) {
            presenter.chooseCouponLists();
        } else {
            goCheckUpdate();
        }
    }

    // 判断是否需要检查版本
    @Override
    public void goCheckUpdate() {
        // The first call requests the server version; every later call goes on to the bike ad
        // check.
        if (isCheckUpdate) {
            isCheckUpdate = false;
            presenter.checkUpdate();
        } else {
            checkShowBuyAlert();
        }
    }

    @Override
    public void checkShowBuyAlert() {
        int type = SharedPrefUtil.getInt("UserType", 0);
        // Only types 0, 1 and 2 can see the ad. "BuyBike" is saved before the dialog opens, so it
        // appears once per stored preferences.
        if (type > 2) {
            return;
        }
        // 首次打开时弹出购车广告
        boolean isBuy = SharedPrefUtil.getBoolean("BuyBike", false);
        if (!isBuy) {
            SharedPrefUtil.putBoolean("BuyBike", true);
            showBuyBikeAlert();
        }
    }

    // 向服务器上传必要信息
    private void upLoadVersion() {
        // Uploads only when a mobile number is stored and the saved "uploadVersion" differs from
        // the installed version name. A matching name skips the request.
        if (!TextUtils.isEmpty(SharedPrefUtil.getString("UserMobile")) && !SharedPrefUtil.getString("uploadVersion").equals(AppManageUtil.getAppVersionName())) {
            presenter.uploadVersion();
        }
    }

    // 隐私协议弹框
    private void showAgreementAlert() {
        // The agreement dialog cannot be dismissed by back or an outside tap. Declining exits the
        // whole app, and accepting saves "Agreement" so setLogout stops showing it.
        AlertDialog dialog = new AlertDialog.Builder(context)
                .setContentView(R.layout.view_alert_agreement)
                .fullWidth()
                .setHorizontalMargin(ScreenUtil.dip2px(context, 50))
                .setCancelable(false)
                .setAnimation(R.style.anim_out_left_top)
                .show();

        dialog.setOnClickListener(R.id.iv_no, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ActivityCollector.getInstance().exitApp();
                dialog.dismiss();
            }
        });

        dialog.setOnClickListener(R.id.iv_yes, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MMKV.defaultMMKV().encode("Agreement",true);
                dialog.dismiss();
            }
        });

        dialog.setOnClickListener(R.id.tv_agree_xueyi, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                bundle.putString("Title", "隐私协议");
                bundle.putString("Url", "https://api.app.example/page/xieyi_1.html");
                openActivity(AgreementActivity.class, bundle);
            }
        });
    }

    // 到期闭锁提醒
    private void showEndAlert() {
        // Shown for type 18 from the scan click; OK opens the sublet screen.
        AlertDialog dialog = new AlertDialog.Builder(context)
                .setContentView(R.layout.view_alert_bind)
                .setText(R.id.tv_alert_title, "无法换电")
                .setText(R.id.tv_alert_msg, "当前租车已到期，且尚未还车请联系商家续租或归还车辆")
                .setText(R.id.tv_alert_ok, "查看详情")
                .setText(R.id.tv_alert_cancel, "取消")
                .fullWidth()
                .setHorizontalMargin(com.bigkoo.convenientbanner.utils.ScreenUtil.dip2px(context, 40))
                .show();
        dialog.setOnClickListener(R.id.tv_alert_ok, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                openActivity(SubletBikeActivity.class);
                dialog.dismiss();
            }
        });
        dialog.setOnClickListener(R.id.tv_alert_cancel, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
    }

    // 新手注册登录购车广告
    private void showBuyBikeAlert() {
        // The bike ad cannot be cancelled; it closes only through its buy or close button.
        AlertDialog dialog = new AlertDialog.Builder(context)
                .setContentView(R.layout.view_alert_buy)
                .fullWidth()
                .setHorizontalMargin(ScreenUtil.dip2px(context, 40))
                .setCancelable(false)
                .setAnimation(R.style.anim_out_right_top)
                .show();
        dialog.setOnClickListener(R.id.iv_buy_bike, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                StatService.onEvent(MainActivity.this.context, "YQ0003", "点击按钮");
                openActivity(BuyBikeActivity.class);
                dialog.dismiss();
            }
        });
        dialog.setOnClickListener(R.id.iv_close_buy, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
    }

    // 绑电池提醒
    private void showBindBatAlert() {
        // The only button is OK. It saves "Is_Remind_Bind" so the reminder does not return, then
        // starts the scan.
        AlertDialog dialog = new AlertDialog.Builder(context)
                .setContentView(R.layout.view_alert_bind3)
                .fullWidth()
                .setCancelable(false)
                .setHorizontalMargin(ScreenUtil.dip2px(context, 40))
                .show();
        dialog.setOnClickListener(R.id.tv_alert_ok, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                SharedPrefUtil.putBoolean("Is_Remind_Bind", true);
                dialog.dismiss();
                scanCode();
            }
        });
    }

    // 拨打电话
    private void showAlartDialog(String phone) {
        // Shows the number and dials it through CallNumUtil only when OK is tapped.
        AlertDialog dialog = new AlertDialog.Builder(context)
                .setContentView(R.layout.view_alert_no_title)
                .setText(R.id.tv_alert_msg, phone)
                .fullWidth()
                .setHorizontalMargin(ScreenUtil.dip2px(context, 40))
                .show();
        dialog.setOnClickListener(R.id.tv_alert_ok, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                CallNumUtil.callNum(context, phone);
                dialog.dismiss();
            }
        });
        dialog.setOnClickListener(R.id.tv_alert_cancel, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
    }

    // 如果有未同步的换电数据，让用户先同步后再扫码
    private void showCheckOffline() {
        // Reached from the scan click when more than four records are unsynced; OK opens the
        // exchange record list.
        AlertDialog dialog = new AlertDialog.Builder(context)
                .setContentView(R.layout.view_alert_back)
                .setText(R.id.tv_alert_title, "无法换电")
                .setText(R.id.tv_alert_msg, "你有多条未同步的换电数据，暂时无法换电，请同步数据后才能继续换电")
                .setText(R.id.tv_alert_ok, "去同步")
                .fullWidth()
                .setHorizontalMargin(ScreenUtil.dip2px(context, 40))
                .show();
        dialog.setOnClickListener(R.id.tv_alert_ok, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                openActivity(ExRecordActivity.class);
                dialog.dismiss();
            }
        });
        dialog.setOnClickListener(R.id.tv_alert_cancel, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
    }

    /**
     * 点击后从通知栏返回时的跳转
     * @param intent
     */
    private void getPushInfo(Intent intent) {
        Uri data = intent.getData();
        // Push links are ignored unless the user is logged in and the intent carries a data URI.
        // Only type "2" is acted on, passing its url query parameter to PushActivityUtil.
        if (isLogin && data != null) {
            //获取自定义属性
            String type = data.getQueryParameter("type");
            String url = data.getQueryParameter("url");
            Log.e("zza", "initEventAndData: " + type);
            if ("2".equals(type)) {
                PushActivityUtil.selectActivity(context, url);
            }
        }
    }

}
