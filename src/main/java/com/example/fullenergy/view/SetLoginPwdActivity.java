/*
 * Screen for entering a new login password twice and sending it with the mobile number passed in
 * the launching intent. initView reads the number and enables the submit button only while the
 * confirmation field holds six or more characters. A tap on submit runs setPwd, which checks both
 * fields and, when they match, passes the number and password to the presenter. The presenter
 * reports back through showMessage and the openTActivity overloads. The eye icon's selected state
 * records whether both fields show plain text.
 */
package com.example.fullenergy.view;

import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.example.fullenergy.R;
import com.example.fullenergy.base.BaseActivity;
import com.example.fullenergy.contracts.ISetLoginPwdContract;
import com.example.fullenergy.presenters.SetLoginPwdPresenter;

/**
 * 设置密码
 */
public class SetLoginPwdActivity extends BaseActivity<ISetLoginPwdContract.ISetLoginPwdPresenter>
        implements ISetLoginPwdContract.ISetLoginPwdView {

    @BindView(R.id.iv_return)
    ImageView ivReturn;
    @BindView(R.id.et_pwd)
    EditText etPwd;
    @BindView(R.id.et_pwd_again)
    EditText etPwdAgain;
    @BindView(R.id.tv_submit)
    TextView tvSubmit;
    @BindView(R.id.iv_open_pwd)
    ImageView ivOpenPwd;
    /**
     * Read from the "UserMobile" extra. It stays null when the intent has no extras, and that null
     * is then passed to the presenter.
     */
    private String curMobile;

    @Override
    protected void initPresenter() {
        presenter = new SetLoginPwdPresenter();
    }

    @Override
    protected void initView() {
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            curMobile = bundle.getString("UserMobile");
        }
        etPwdAgain.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // A length above 5 means at least six characters: "12345" leaves submit disabled,
                // "123456" enables it. Only the confirmation field is watched, so setPwd checks
                // the first field's length again.
                if (s.toString().length() > 5) {
                    tvSubmit.setEnabled(true);
                } else {
                    tvSubmit.setEnabled(false);
                }
            }
        });
        // Unselected means hidden text. This matches onViewClicked, which switches to visible
        // input on the next tap.
        ivOpenPwd.setSelected(false);
    }

    @Override
    public void showMessage(String msg) {
        showShort(msg);
    }

    @Override
    public void openTActivity(Class<?> cls) {
        openActivityAndCloseThis(cls);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_set_login_pwd;
    }

    private void setPwd() {
        String pwd = etPwd.getText().toString();
        // The checks run in order and stop at the first failure, so each tap shows at most one
        // message.
        if (pwd.length() < 6) {
            showShort("请输入6位以上登录密码");
            return;
        }

        String pwdAgain = etPwdAgain.getText().toString();
        if (pwdAgain.length() < 6) {
            showShort("请再次输入6位以上登录密码");
            return;
        }

        // The comparison is exact and case-sensitive. When the strings are equal, pwdAgain is sent
        // and is the same as pwd.
        if (!pwdAgain.equals(pwd)) {
            showShort("两次密码不一致，请重新输入");
        } else {
            presenter.setLoginPwd(curMobile, pwdAgain);
        }
    }

    @Override
    public void openTActivity(Class<?> cls, Bundle bundle) {
        openActivity(cls, bundle);
        // Finishing right after opening the next screen keeps this one out of the back stack.
        this.finish();
    }

    @OnClick({R.id.iv_return, R.id.tv_submit, R.id.iv_open_pwd})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_return:
                finish();
                break;
            case R.id.iv_open_pwd:
                // Selected means the text is currently visible, so this branch hides both fields
                // again.
                if (ivOpenPwd.isSelected()) {
                    etPwd.setInputType(InputType.TYPE_TEXT_VARIATION_PASSWORD | InputType.TYPE_CLASS_TEXT);
                    etPwdAgain.setInputType(InputType.TYPE_TEXT_VARIATION_PASSWORD | InputType.TYPE_CLASS_TEXT);
                    ivOpenPwd.setSelected(false);
                } else {
                    etPwd.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                    etPwdAgain.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                    ivOpenPwd.setSelected(true);
                }

                // Changing the input type can move the cursor, so it is put back at the end of
                // each field's current text.
                etPwd.setSelection(etPwd.getText().length());
                etPwdAgain.setSelection(etPwdAgain.getText().length());
                break;
            case R.id.tv_submit:
                setPwd();
                break;
        }
    }
}
