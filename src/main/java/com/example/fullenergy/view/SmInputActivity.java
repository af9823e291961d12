/*
 * Code-entry screen that shows where the code was sent, runs a resend countdown on the resend
 * text, and passes the entered code with the mobile number to the presenter for login. The number
 * arrives as the "Sm_Login_Mobile" extra. Tapping the resend text asks the presenter for a new
 * code, and its getSmSuccess callback restarts the countdown.
 */
package com.example.fullenergy.view;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.example.fullenergy.R;
import com.example.fullenergy.base.BaseActivity;
import com.example.fullenergy.contracts.ISmInputContract;
import com.example.fullenergy.presenters.SmInputPresenter;
import com.example.fullenergy.widget.CountDownTimerUtils;
import com.example.fullenergy.widget.SmInputView;

public class SmInputActivity extends BaseActivity<ISmInputContract.ISmInputPresenter>
        implements ISmInputContract.ISmInputView {

    @BindView(R.id.iv_return)
    ImageView ivReturn;
    @BindView(R.id.tv_sm_mobile)
    TextView tvSmMobile;
    @BindView(R.id.tv_get_sm)
    TextView tvGetSm;
    @BindView(R.id.siv_input_code)
    SmInputView sivInputCode;

    /**
     * Starts as the empty string, so without extras the presenter receives "". If extras exist but
     * lack the key, getString returns null, which replaces it.
     */
    private String curMobile = "";

    @Override
    protected void initPresenter() {
        presenter = new SmInputPresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_input_sm;
    }

    @Override
    protected void initView() {
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            curMobile = bundle.getString("Sm_Login_Mobile");
            tvSmMobile.setText("验证码已发送至+86 " + curMobile);

            // The countdown is built with a 60000 ms total and a 1000 ms step, which gives 60
            // steps. It starts only when extras were present.
            new CountDownTimerUtils(context, tvGetSm, 60000L, 1000L, "重新获取验证码").start();
        }

        // Each completion reported by the input view sends that code string and the current number
        // to checkLogin.
        sivInputCode.onCompleteListener(new SmInputView.Listener() {
            @Override
            public void onComplete(String content) {
                presenter.checkLogin(curMobile, content);
            }
        });
    }

    @Override
    public void showMessage(String msg) {
        showShort(msg);
    }

    @Override
    public void openTActivity(Class<?> cls) {
        openActivityAndCloseThis(cls);
    }

    @OnClick({R.id.iv_return, R.id.tv_get_sm})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_return:
                finish();
                break;
            case R.id.tv_get_sm:
                // The request goes out on every tap; nothing here blocks it while a countdown is
                // running.
                presenter.getSmYzm(curMobile);
                break;
        }
    }

    @Override
    public void getSmSuccess() {
        // A new timer object is created on each success, and the earlier one is not referenced
        // here.
        new CountDownTimerUtils(context, tvGetSm, 60000L, 1000L, "重新获取验证码").start();
    }

    @Override
    public void openTActivity(Class<?> cls, Bundle bundle) {
        openActivity(cls, bundle);
        this.finish();
    }
}
