/*
 * Screen for setting a new password for the mobile number passed in the launching intent under
 * ResetPwdMobile. resetPwd checks the two entries locally and hands the number and password to
 * ResetPwdPresenter, which reports back through showMessage and openTActivity.
 */
package com.example.fullenergy.view;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.example.fullenergy.R;
import com.example.fullenergy.base.BaseActivity;
import com.example.fullenergy.contracts.IResetPwdContract;
import com.example.fullenergy.presenters.ResetPwdPresenter;

public class ResetPwdActivity extends BaseActivity<IResetPwdContract.IResetPwdPresenter> implements IResetPwdContract.IResetPwdView {

    @BindView(R.id.iv_return)
    ImageView ivReturn;
    @BindView(R.id.et_reset_pwd)
    EditText etResetPwd;
    @BindView(R.id.et_reset_pwd_again)
    EditText etResetPwdAgain;
    @BindView(R.id.bt_reset_pwd_submit)
    TextView btResetPwdSubmit;
    @BindView(R.id.tv_return_pre)
    TextView tvReturnPre;

    /**
     * Stays null if the intent has no extras or no ResetPwdMobile entry, and is passed to the
     * presenter as it is.
     */
    private String mobile;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_reset_pwd;
    }

    @Override
    protected void initPresenter() {
        presenter = new ResetPwdPresenter();
    }

    @Override
    protected void initData() {
        Bundle bundle = getIntent().getExtras();

        if (bundle != null) {
            mobile = bundle.getString("ResetPwdMobile");
        }
    }

    @Override
    public void showMessage(String s) {
        showShort(s);
    }

    @Override
    public void openTActivity(Class<?> cls) {
        openActivityAndCloseThis(cls);
    }

    @OnClick({R.id.iv_return, R.id.bt_reset_pwd_submit, R.id.tv_return_pre})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_return:
                // The back arrow opens NewLoginActivity and closes this screen, while
                // tv_return_pre only finishes this screen.
                openActivityAndCloseThis(NewLoginActivity.class);
                break;
            case R.id.bt_reset_pwd_submit:
                resetPwd();
                break;
            case R.id.tv_return_pre:
                finish();
                break;
        }
    }

    /**
     * Length is checked before the match: the password must have more than 5 characters. For
     * example, "abcde" (5) is rejected and "abcdef" (6) goes on to the comparison. The text is not
     * trimmed, so spaces count toward the length and the match.
     */
    private void resetPwd() {
        String pwd = etResetPwd.getText().toString();

        String pwdAgain = etResetPwdAgain.getText().toString();

        if (pwd.length() > 5) {
            if (!pwdAgain.equals(pwd)) {
                showShort("两次密码不一样");
            } else {
                presenter.resetPwd(mobile, pwd);
            }
        } else {
            showShort("请输入6位以上密码");
        }
    }

}
