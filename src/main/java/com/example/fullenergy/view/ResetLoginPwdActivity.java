/*
 * Lets a signed-in user change the login password. It shows the stored "UserMobile" number after
 * StringUtil.addStarMobile, checks the old and new passwords locally and sends them to
 * ResetLoginPwdPresenter. A text watcher on the repeat field switches the submit button on or off
 * as that field's length crosses six characters. The forget-password link passes
 * ForgetPwdActivity2.class to presenter.checkImgYzm, and openTActivity is the callback that opens
 * a class and closes this screen.
 */
package com.example.fullenergy.view;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.example.fullenergy.R;
import com.example.fullenergy.base.BaseActivity;
import com.example.fullenergy.contracts.IResetLoginPwdContract;
import com.example.fullenergy.presenters.ResetLoginPwdPresenter;
import com.example.fullenergy.utils.SharedPrefUtil;
import com.example.fullenergy.utils.StringUtil;

public class ResetLoginPwdActivity extends BaseActivity<IResetLoginPwdContract.IResetLoginPwdPresenter> implements IResetLoginPwdContract.IResetLoginPwdView {

    @BindView(R.id.iv_return)
    LinearLayout ivReturn;
    @BindView(R.id.tv_bar_title)
    TextView tvBarTitle;
    @BindView(R.id.tv_bar_keep)
    TextView tvBarKeep;
    @BindView(R.id.et_old_ex_pwd)
    EditText etOldExPwd;
    @BindView(R.id.et_new_ex_pwd)
    EditText etNewExPwd;
    @BindView(R.id.et_new_again)
    EditText etNewAgain;
    @BindView(R.id.tv_reset_submit)
    TextView tvResetSubmit;
    @BindView(R.id.ll_old_pwd)
    LinearLayout llOldPwd;
    @BindView(R.id.tv_cur_phone)
    TextView tvCurPhone;
    @BindView(R.id.tv_forget_pwd)
    TextView tvForgetPwd;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_reset_login_pwd;
    }

    @Override
    protected void initPresenter() {
        presenter=new ResetLoginPwdPresenter();
    }

    @Override
    protected void initView() {
        tvBarTitle.setText("修改登录密码");
        String phone = SharedPrefUtil.getString("UserMobile");
        tvCurPhone.setText("当前账号："+ StringUtil.addStarMobile(phone));
        etNewAgain.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }
            @Override
            public void afterTextChanged(Editable editable) {
                // length()>5 means six or more: "abc12" keeps the button disabled with the unable
                // background, "abc123" enables it with the pressed-state one. Only this field is
                // watched, so the other fields are checked at submit time.
                if(editable.toString().length()>5){
                    tvResetSubmit.setEnabled(true);
                    tvResetSubmit.setBackgroundResource(R.drawable.selector_pressed_bg_square_green);
                }else{
                    tvResetSubmit.setEnabled(false);
                    tvResetSubmit.setBackgroundResource(R.drawable.bg_square_green_unable);
                }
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
    /**
     * Unlike registration, these fields are not trimmed, so spaces count toward the six-character
     * minimum and toward equality.
     */
    private void resetExPwd() {
        String oldPwd = etOldExPwd.getText().toString();
        if(oldPwd.length()<6){
            showShort("请输入6位以上旧密码");
            return;
        }
        String newPwd = etNewExPwd.getText().toString();
        if(newPwd.length()<6){
            showShort("请输入6位以上新密码");
            return;
        }
        String newAgain = etNewAgain.getText().toString();
        if(newAgain.length()<6){
            showShort("请再次输入6位以上新密码");
            return;
        }
        // Reached only after all three lengths pass, so a short, mismatched entry reports the
        // length message first.
        if(!newAgain.equals(newPwd)){
            showShort("两次新密码不一样，请重新输入");
            return;
        }

        //提交接口
        presenter.resetLoginPwd(oldPwd,newPwd,newAgain);

    }


    @OnClick({R.id.iv_return, R.id.tv_forget_pwd, R.id.tv_reset_submit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_return:
                finish();
                break;
            case R.id.tv_forget_pwd:
                // The destination class is handed to the presenter instead of being opened
                // directly.
                presenter.checkImgYzm(ForgetPwdActivity2.class);
                break;
            case R.id.tv_reset_submit:
                resetExPwd();
                break;
        }
    }
}
