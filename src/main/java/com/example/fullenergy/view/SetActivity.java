/*
 * Settings screen that shows the masked stored mobile and the app version, reflects verification
 * status, and routes taps to other screens or to a logout confirmation. Status comes from two
 * sources. One is the isVerify preference, read in initData, onResume and verifyResult. The other
 * is a VerifyResultBean delivered to verifyResult after onResume asks the presenter for
 * resultCheck. The identity row opens a screen only once that bean has arrived and isVerify is 0
 * or 1. Logout runs from the dialog to presenter.logout, and logout() clears local session state.
 */
package com.example.fullenergy.view;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.baidu.mobstat.StatService;
import com.example.fullenergy.R;
import com.example.fullenergy.base.BaseActivity;
import com.example.fullenergy.bean.VerifyResultBean;
import com.example.fullenergy.contracts.ISetContract;
import com.example.fullenergy.eventbus.ClearMarker;
import com.example.fullenergy.presenters.SetPresenter;
import com.example.fullenergy.utils.AppManageUtil;
import com.example.fullenergy.utils.ScreenUtil;
import com.example.fullenergy.utils.SharedPrefUtil;
import com.example.fullenergy.utils.StringUtil;
import com.example.fullenergy.utils.dialog.AlertDialog;

import org.greenrobot.eventbus.EventBus;

public class SetActivity extends BaseActivity<ISetContract.ISetPresenter> implements ISetContract.ISetView {

    @BindView(R.id.iv_return)
    LinearLayout ivReturn;
    @BindView(R.id.tv_bar_title)
    TextView tvBarTitle;
    @BindView(R.id.tv_bar_keep)
    TextView tvBarKeep;
    @BindView(R.id.tv_cur_version)
    TextView tvCurVersion;
    @BindView(R.id.tv_set_logout)
    TextView tvSetLogout;
    @BindView(R.id.tv_user_mobile)
    TextView tvUserMobile;
    @BindView(R.id.ll_set_reset_password)
    LinearLayout llSetResetPassword;
    @BindView(R.id.ll_set_reset_phone)
    LinearLayout llSetResetPhone;
    @BindView(R.id.ll_set_shenfen)
    LinearLayout llSetShenfen;
    @BindView(R.id.ll_set_about)
    LinearLayout llSetAbout;
    @BindView(R.id.tv_verify_status)
    TextView tvVerifyStatus;
    @BindView(R.id.iv_verify)
    ImageView iv_verify;
    @BindView(R.id.ll_bind_wx)
    LinearLayout llBindWx;
    @BindView(R.id.ll_set_user_info)
    LinearLayout llSetUserInfo;

    /**
     * Null until verifyResult runs; while null, taps on the identity row do nothing.
     */
    private VerifyResultBean verifyResultBean;
    /**
     * Cached isVerify preference, defaulting to 1. The code treats 2 as verified and 0 or 1 as
     * not.
     */
    private int is_verify;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_set;
    }

    @Override
    protected void initPresenter() {
        presenter = new SetPresenter();
    }

    @Override
    protected void initData() {
        is_verify = SharedPrefUtil.getInt("isVerify", 1);
        tvBarTitle.setText("设置");
        String mobile = SharedPrefUtil.getString("UserMobile");
        tvUserMobile.setText(StringUtil.addStarMobile(mobile));
        tvCurVersion.setText("V" + AppManageUtil.getAppVersionName());

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Re-read on every resume rather than relying on the initData value. When it is 2 the
        // presenter is not queried, so verifyResultBean is not refreshed.
        is_verify = SharedPrefUtil.getInt("isVerify", 1);
        if (presenter != null) {
            if (is_verify == 2) {
                tvVerifyStatus.setText("已认证");
                iv_verify.setVisibility(View.GONE);
            } else {
                // The text is set to not-verified at once, and verifyResult may overwrite it when
                // it runs.
                presenter.resultCheck();
                tvVerifyStatus.setText("未认证");
            }
        }
    }

    @Override
    public void showMessage(String s) {
        showShort(s);
    }

    @Override
    public void openTActivity(Class<?> cls) {
        openActivity(cls);
    }


    @OnClick({R.id.iv_return, R.id.ll_set_reset_password, R.id.ll_set_reset_phone, R.id.ll_set_shenfen,  R.id.ll_bind_wx, R.id.tv_set_logout, R.id.ll_set_about,R.id.ll_set_user_info})
    public void onViewClicked(View view) {
        Bundle bundle = new Bundle();
        switch (view.getId()) {
            case R.id.iv_return:
                finish();
                break;
            case R.id.ll_set_reset_password:
                // Logs a StatService event with this ID before opening the screen.
                StatService.onEvent(context, "YQ0018", "点击按钮");
                openActivity(ResetLoginPwdActivity.class);
                break;
            case R.id.ll_set_reset_phone:
                StatService.onEvent(context, "YQ0017", "点击按钮");
                // Phone change goes through presenter.checkImgYzm with FindExPwdActivity as the
                // class argument, instead of opening a screen directly.
                presenter.checkImgYzm(FindExPwdActivity.class);
                break;
            case R.id.ll_set_shenfen:
                Log.e("debug", is_verify + "SetActivity");
                // Routing by the last status: 1 opens VerifingActivity, 3 opens
                // AuthenticationActivity with status 3 in the bundle, and any other value apart
                // from 2 opens AuthenticationActivity without extras. For example, isVerify 1 with
                // status 3 opens AuthenticationActivity with status=3, while isVerify 2 opens
                // nothing.
                if ((is_verify == 1 || is_verify == 0) && verifyResultBean != null) {
                    if (verifyResultBean.getStatus() == 1) {
                        openActivity(VerifingActivity.class);
                    } else if (verifyResultBean.getStatus() == 2) {
                        // already verified: nothing to open
                    } else if (verifyResultBean.getStatus() == 3) {
                        bundle.putInt("status", 3);
                        openActivity(AuthenticationActivity.class, bundle);
                    } else {
                        openActivity(AuthenticationActivity.class);
                    }
                }
                break;
            case R.id.ll_bind_wx:
                openActivity(WxInfoActivity.class);
                break;
            case R.id.tv_set_logout:
                showDialog();
                break;
            case R.id.ll_set_about:
                openActivity(AboutActivity.class);
                break;
            case R.id.ll_set_user_info:
                openActivity(UserInfoActivity.class);
                break;
        }
    }

    /**
     * Builds a full-width dialog whose 40 dp horizontal margin is converted to pixels. OK calls
     * requestLogout and then dismisses; cancel only dismisses.
     */
    private void showDialog() {
        final AlertDialog dialog = new AlertDialog.Builder(this.context)
                .setContentView(R.layout.view_alert_no_title2)
                .setText(R.id.tv_alert_msg, "是否退出登录")
                .setText(R.id.tv_alert_ok, "退出")
                .setText(R.id.tv_alert_cancel, "取消")
                .fullWidth()
                .setHorizontalMargin(ScreenUtil.dip2px(context, 40.0F))
                .show();

        dialog.setOnClickListener(R.id.tv_alert_ok, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                requestLogout();
                dialog.dismiss();
            }
        });

        dialog.setOnClickListener(R.id.tv_alert_cancel, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
    }

    /**
     * Sets isDenied to -1, blanks mobile, password and token, posts ClearMarker(true) on the
     * default EventBus, clears the StatService user ID, then replaces this screen with
     * NewLoginActivity.
     */
    @Override
    public void logout() {
        SharedPrefUtil.putInt("isDenied", -1);
        SharedPrefUtil.putString("UserMobile", "");
        SharedPrefUtil.putString("UserPassword", "");
        SharedPrefUtil.putString("Token", "");
        EventBus.getDefault().post(new ClearMarker(true));
        StatService.setUserId(this, null);
        openActivityAndCloseThis(NewLoginActivity.class);
    }

    /**
     * Status 1 or 3 shows not-verified, and 2 shows verified and hides the icon. The isVerify
     * checks that follow take precedence. For example, status 1 with isVerify 2 ends as verified
     * with the icon hidden, and status 0 changes the text only when isVerify is 1.
     */
    @Override
    public void verifyResult(VerifyResultBean verifyresult) {
        is_verify = SharedPrefUtil.getInt("isVerify", 1);
        verifyResultBean = verifyresult;
        if (verifyResultBean.getStatus() == 1) {
            tvVerifyStatus.setText("未认证");
        } else if (verifyResultBean.getStatus() == 2) {
            tvVerifyStatus.setText("已认证");
            iv_verify.setVisibility(View.GONE);

        } else if (verifyResultBean.getStatus() == 3) {
            tvVerifyStatus.setText("未认证");
        }

        if (is_verify == 1 && verifyResultBean.getStatus() == 0) {
            tvVerifyStatus.setText("未认证");
        }
        if (is_verify == 2) {
            tvVerifyStatus.setText("已认证");
            iv_verify.setVisibility(View.GONE);
        }
    }

    /**
     * Only forwards the dialog's confirmation to the presenter; the local clearing is in logout().
     */
    private void requestLogout() {
        presenter.logout();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

}
