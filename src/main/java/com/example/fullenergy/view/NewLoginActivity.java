/*
 * Runs the login screen. It hosts an SMS-code fragment and a password fragment, and switches
 * between them with the type field. On start it wipes all shared preferences, asks the presenter
 * for the system time and stores the push registration id. A WeChat login sends an auth request
 * through the WeChat SDK. The resulting code comes back as a WxLoginEvent on EventBus and goes to
 * the presenter's goWxLogin. Both the back key and the return button go to MainActivity instead of
 * simply closing.
 */
package com.example.fullenergy.view;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.jpush.android.api.JPushInterface;

import com.baidu.mobstat.StatService;
import com.example.fullenergy.R;
import com.example.fullenergy.base.BaseActivity;
import com.example.fullenergy.contracts.ILoginNewContract;
import com.example.fullenergy.eventbus.WxLoginEvent;
import com.example.fullenergy.fragment.LoginPwFragment;
import com.example.fullenergy.fragment.LoginSmFragment;
import com.example.fullenergy.presenters.LoginNewPresenter;
import com.example.fullenergy.utils.MapUtils;
import com.example.fullenergy.utils.SharedPrefUtil;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import me.yokeyword.fragmentation.SupportFragment;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class NewLoginActivity extends BaseActivity<ILoginNewContract.ILoginNewPresenter> implements ILoginNewContract.ILoginNewView {

    @BindView(R.id.iv_return)
    ImageView ivReturn;
    @BindView(R.id.fl_container)
    FrameLayout flContainer;
    @BindView(R.id.tv_login_mode)
    TextView tvLoginMode;
    @BindView(R.id.tv_forget_pwd)
    TextView tvForgetPwd;
    @BindView(R.id.ll_wx_login)
    LinearLayout llWxLogin;
    @BindView(R.id.tv_user_agreement)
    TextView tvUserAgreement;
    @BindView(R.id.tv_privacy_agreement)
    TextView tvPrivacyAgreement;
    /**
     * Must match the visible fragment: 1 goes with mFragments[0], 2 with mFragments[1]. Only
     * selectLoginMode and initView change it.
     */
    private int type;  // 1:验证码登录，2:密码登录
    /**
     * Set from the "Is_Act" extra when the intent has extras; otherwise it stays null.
     */
    private String url;

    // 声明两个Fragment对象
    private SupportFragment[] mFragments = new SupportFragment[2];
    /**
     * Created anew on each WeChat login tap.
     */
    private IWXAPI api;

    @Override
    protected void initPresenter() {
        presenter = new LoginNewPresenter();
    }

    @Override
    protected void initView() {
        // Preferences are wiped before the push id is saved below, so that saved id survives the
        // clear.
        SharedPrefUtil.clearAll();
        presenter.getSysTime();

        // After the activity is recreated the fragments are restored already. Reusing them avoids
        // loading a second copy into fl_container.
        SupportFragment loginSmFragment = findFragment(LoginSmFragment.class);
        if (loginSmFragment == null) {
            mFragments[0] = LoginSmFragment.newInstance();
            mFragments[1] = LoginPwFragment.newInstance();
            // Index 0 makes the SMS-code fragment the one shown first, which is why type is set to
            // 1 below.
            loadMultipleRootFragment(R.id.fl_container, 0, mFragments[0], mFragments[1]);
        } else {
            mFragments[0] = loginSmFragment;
            mFragments[1] = findFragment(LoginPwFragment.class);
        }

        type = 1; // 显示验证码登录
        // Registered here and unregistered in onDestroy, so WeChat results are only received while
        // this screen exists.
        EventBus.getDefault().register(this);

        // 保存极光推送注册ID
        String jpushId = JPushInterface.getRegistrationID(this);
        SharedPrefUtil.putString("JPushRegistrationID", jpushId);

        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            url = bundle.getString("Is_Act");
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_login_new;
    }

    @Override
    public void showMessage(String message) {//在这里接收展示Toast信息
        showShort(message);
    }

    @Override
    public void openTActivity(Class<?> clazz) {
        openActivity(clazz);
    }

    @Override
    public void openTActivityAndBundle(Class<?> clazz, Bundle bundle) {
        openActivity(clazz, bundle);
        finish();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (KeyEvent.KEYCODE_BACK == keyCode) {
            // 点击返回按钮跳转到主页
            openActivityAndCloseThis(MainActivity.class);
            // Returning true stops the default back handling, so the screen is replaced by
            // MainActivity rather than just closed.
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @OnClick({R.id.iv_return, R.id.tv_login_mode, R.id.ll_wx_login, R.id.tv_forget_pwd, R.id.tv_user_agreement, R.id.tv_privacy_agreement})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_return:
                // 点击返回按钮跳转到主页
                openActivityAndCloseThis(MainActivity.class);
                break;
            case R.id.tv_user_agreement:
                Bundle bundle = new Bundle();
                bundle.putString("Title", "用户协议");
                bundle.putString("Url", "https://api.service.example/page/xieyi.html");
                openActivity(AgreementActivity.class, bundle);
                break;
            case R.id.tv_privacy_agreement:
                Bundle bundle2 = new Bundle();
                bundle2.putString("Title", "隐私协议");
                bundle2.putString("Url", "https://api.service.example/page/xieyi_1.html");
                openActivity(AgreementActivity.class, bundle2);
                break;
            case R.id.ll_wx_login:
                goWxLogin();
                break;
            case R.id.tv_login_mode:
                // Passes the current type. selectLoginMode switches to the other mode.
                selectLoginMode(type);
                break;
            case R.id.tv_forget_pwd:
                StatService.onEvent(context, "YQ0002", "点击按钮");
                // The target screen is handed to the presenter's checkImgYzm instead of being
                // opened directly.
                presenter.checkImgYzm(ForgetPwdActivity.class);
                break;
        }
    }

    private void goWxLogin() {
        // Without the WeChat app installed no request is sent, and a toast is shown instead.
        boolean isWxInstalled = MapUtils.isAvilible(context, "com.tencent.mm");
        if (isWxInstalled) {
            String APP_ID = "YOUR_WECHAT_APP_ID";
            api = WXAPIFactory.createWXAPI(getApplication(), APP_ID);
            // The SDK object is registered with the app id before sendReq.
            api.registerApp(APP_ID);

            SendAuth.Req req = new SendAuth.Req();
            // Asks for user-info scope. The state string is returned by WeChat with the result.
            req.scope = "snsapi_userinfo";
            req.state = "fullenergy_example_com";
            api.sendReq(req);
        } else {
            showShort("未安装微信，请先安装微信");
        }
    }

    /**
     * The parameter shadows the field and holds the old mode. For example, type 1 sets the field
     * to 2, labels the toggle for SMS login, shows forget-password and swaps to the password
     * fragment.
     */
    private void selectLoginMode(int type) {
        switch (type) {
            case 1:  // 密码登录
                this.type = 2;
                tvLoginMode.setText("验证码登录/注册");
                tvForgetPwd.setVisibility(View.VISIBLE);
                showHideFragment(mFragments[1], mFragments[0]);
                break;
            case 2:  // 短信验证码登录，注册
                this.type = 1;
                tvLoginMode.setText("密码登录");
                tvForgetPwd.setVisibility(View.GONE);
                showHideFragment(mFragments[0], mFragments[1]);
                break;
        }
    }

    /**
     * MAIN thread mode delivers the code on the UI thread, so the presenter call runs there.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGetWxLoginEvent(WxLoginEvent wxLoginEvent) {
        String code = wxLoginEvent.getCode();
        presenter.goWxLogin(code);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Matches the register call in initView. Without it EventBus would keep a reference to the
        // destroyed activity.
        EventBus.getDefault().unregister(this);
    }
}
