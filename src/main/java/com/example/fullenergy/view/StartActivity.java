/*
 * Launch screen that picks the next screen and opens it after a short countdown. SplashActivity is
 * chosen when no app version has been stored yet, and MainActivity otherwise. It then stores the
 * current version name and asks the presenter for the system time. A Handler runnable ticks once
 * per second. On the first tick it saves the push registration ID if none is saved yet, and once
 * the counter falls below zero it opens the chosen screen and closes this one. Presenter callbacks
 * can open a different screen earlier through openTActivity.
 */
package com.example.fullenergy.view;

import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.jpush.android.api.JPushInterface;

import com.baidu.mobstat.StatService;
import com.example.fullenergy.R;
import com.example.fullenergy.base.BaseActivity;
import com.example.fullenergy.contracts.IStartContract;
import com.example.fullenergy.presenters.StartPresenter;
import com.example.fullenergy.utils.AppManageUtil;
import com.example.fullenergy.utils.SharedPrefUtil;
import com.tencent.mmkv.MMKV;

/**
 * 开屏页
 */

public class StartActivity extends BaseActivity<IStartContract.IStartPresenter> implements IStartContract.IStartView {

    @BindView(R.id.iv_start_adv)
    ImageView ivStartAdv;
    @BindView(R.id.tv_start_time)
    TextView tvStartTime;

    private Bundle bundle;
    /**
     * Replaced by SplashActivity in initView on first launch, and read when the countdown ends.
     */
    private Class<?> turnActivity = MainActivity.class;//默认跳转MainActivity
    /**
     * Set to 2 in initView. Ticks take it to 1, then 0, then -1, and the screen switches at -1,
     * about two seconds after start.
     */
    private int countdown;
    private Handler handler;
    private Runnable mTimeRefresher;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_start;
    }

    @Override
    protected void initPresenter() {
        presenter = new StartPresenter();
    }

    @Override
    protected void initView() {
        //判断是否为第一次启动
        if (TextUtils.isEmpty(MMKV.defaultMMKV().decodeString("CurVersion"))){//第一次启动
            // An empty stored "CurVersion" means no earlier launch has written it, so the
            // first-launch screen is shown.
            turnActivity = SplashActivity.class;
        }
        // Written after the check on every launch, so the next launch finds a value and goes to
        // MainActivity.
        MMKV.defaultMMKV().encode("CurVersion",AppManageUtil.getAppVersionName());

        //获取系统时间
        presenter.getSysTime();

        tvStartTime.setVisibility(View.INVISIBLE);
        countdown = 2;
        handler = new Handler();
        mTimeRefresher = new Runnable() {
            @Override
            public void run() {

                // Decrements before testing. The first run happens immediately and takes 2 to 1,
                // so the registration ID is saved at once.
                countdown--;
                if(countdown==1){//获取极光注册码
                    if (TextUtils.isEmpty(SharedPrefUtil.getString("JPushRegistrationID"))) {
                        SharedPrefUtil.putString("JPushRegistrationID", JPushInterface.getRegistrationID(StartActivity.this));//保存极光注册码
                    }
                }else if (countdown < 0) {
                    // Returning here without reposting ends the tick chain.
                    openActivityAndCloseThis(turnActivity);
                    return;
                }
                // Reposts itself one second later, keeping the countdown alive for the 1 and 0
                // ticks.
                handler.postDelayed(this, 1000);
            }
        };
        handler.post(mTimeRefresher);//启动任务
    }


    @Override
    public void showMessage(String message) {
        showShort(message);
    }

    @Override
    public void openTActivity(Class<?> clazz) {
        //保存统计使用者
        StatService.setUserId(this, SharedPrefUtil.getString("UserMobile",""));
        //跳转
        openActivityAndCloseThis(clazz);
    }

    @Override
    public void openTActivityAndBundle(Class<?> clazz, Bundle bundle) {
        // Only stored here. The stored bundle is passed on later when the start-time view is
        // clicked.
        this.bundle = bundle;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Any key opens MainActivity once the countdown has reached 0, even if first launch chose
        // SplashActivity.
        if(countdown<1){
            openActivityAndCloseThis(MainActivity.class);
        }
        // Returns false, so the event is reported as not handled and normal key handling still
        // runs.
        return false;
    }

    @Override
    protected void onDestroy() {
        // The callbacks are removed after super, so a pending tick cannot open another screen from
        // a destroyed activity.
        super.onDestroy();
        // 停止任务
        handler.removeCallbacks(mTimeRefresher);
    }

    @OnClick(R.id.tv_start_time)
    public void onViewClicked() {
        openActivity(MainActivity.class, bundle);
        finish();
    }
}
