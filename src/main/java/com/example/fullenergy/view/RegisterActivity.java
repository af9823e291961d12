/*
 * Drives a registration screen: it reads the user's inputs, checks them locally and hands valid
 * ones to RegisterPresenter, which calls back through showImgYzm, getSmSuccess, showMessage and
 * openTActivity. A stored "DisplayImgYzm" flag is read once in initView. It decides whether the
 * image-code row is shown and fetched, and the same value later shapes the SMS-code request.
 * Requesting the SMS code and submitting the registration are separate clicks, and a successful
 * SMS request starts a countdown on the SMS button.
 */
package com.example.fullenergy.view;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.example.fullenergy.R;
import com.example.fullenergy.base.BaseActivity;
import com.example.fullenergy.bean.ImgYzmBean;
import com.example.fullenergy.contracts.IRegisterContract;
import com.example.fullenergy.presenters.RegisterPresenter;
import com.example.fullenergy.utils.SharedPrefUtil;
import com.example.fullenergy.widget.CountDownTimerUtils;

public class RegisterActivity extends BaseActivity<IRegisterContract.IRegisterPresenter> implements IRegisterContract.IRegisterView {

    @BindView(R.id.iv_return)
    ImageView ivReturn;
    @BindView(R.id.et_register_phone)
    EditText etRegisterPhone;
    @BindView(R.id.iv_register_img_yzm)
    ImageView ivRegisterImgYzm;
    @BindView(R.id.et_register_img_yzm)
    EditText etRegisterImgYzm;
    @BindView(R.id.et_register_pwd)
    EditText etRegisterPwd;
    @BindView(R.id.et_register_pwd_again)
    EditText etRegisterPwdAgain;
    @BindView(R.id.et_register_sm_yzm)
    EditText etRegisterSmYzm;
    @BindView(R.id.tv_register_sm_yzm)
    TextView tvRegisterSmYzm;
    @BindView(R.id.bt_register_submit)
    TextView btRegisterSubmit;
    @BindView(R.id.tv_register_agreement)
    TextView tvRegisterAgreement;
    @BindView(R.id.ll_img_yzm)
    LinearLayout llImgYzm;
    @BindView(R.id.iv_img_yzm_divide)
    ImageView ivImgYzmDivide;
    /**
     * Set in initView and read again by getSmCode, so initView must run before any click reaches
     * getSmCode.
     */
    private String isDisplay;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_register;
    }

    @Override
    protected void initPresenter() {
        presenter = new RegisterPresenter();
    }

    @Override
    protected void initView() {
        // "1" is passed as the fallback, so the image-code row is shown unless a different value
        // has been stored under this key.
        isDisplay = SharedPrefUtil.getString("DisplayImgYzm", "1");
        if (isDisplay.equals("1")) {
            llImgYzm.setVisibility(View.VISIBLE);
            ivImgYzmDivide.setVisibility(View.VISIBLE);
            // The first image code is requested at once; tapping the image later calls the same
            // presenter method for a new one.
            presenter.getImgCode();
        } else {
            llImgYzm.setVisibility(View.GONE);
            ivImgYzmDivide.setVisibility(View.GONE);
        }
    }

    @Override
    public void showMessage(String msg) {
        showShort(msg);
    }

    @Override
    public void openTActivity(Class<?> cls) {
        openActivityAndCloseThis(cls);
    }

    @OnClick({R.id.iv_return, R.id.iv_register_img_yzm, R.id.tv_register_sm_yzm, R.id.bt_register_submit, R.id.tv_register_agreement})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_return:
                finish();
                break;
            case R.id.iv_register_img_yzm:
                presenter.getImgCode();
                break;
            case R.id.tv_register_sm_yzm:
                getSmCode();
                break;
            case R.id.bt_register_submit:
                register();
                break;
            case R.id.tv_register_agreement:
                // The agreement screen gets its title and page address as Bundle extras under the
                // keys "Title" and "Url".
                Bundle bundle = new Bundle();
                bundle.putString("Title", "用户协议");
                bundle.putString("Url", "https://api.example/page/xieyi.html");
                openActivity(AgreementActivity.class, bundle);
                break;
        }
    }

    /**
     * Checks run in field order and stop at the first failure, showing a single toast; the
     * presenter is called only when every check passes.
     */
    private void register() {
        String phone = etRegisterPhone.getText().toString().trim();
        // Only a lower bound is checked after trimming: "1380013800" (10 digits) is rejected,
        // while a 12-character entry passes.
        if (phone.length() < 11) {
            showShort("请输入11位手机号码");
            return;
        }
        String smYzm = etRegisterSmYzm.getText().toString().trim();
        if (smYzm.length() < 4) {
            showShort("请输入短信验证码");
            return;
        }
        String pwd = etRegisterPwd.getText().toString().trim();
        if (pwd.length() < 6) {
            showShort("请输入6位以上密码");
            return;
        }
        String pwdAgain = etRegisterPwdAgain.getText().toString().trim();
        // Both passwords were trimmed before this comparison, so " abc123" and "abc123" count as
        // equal.
        if (!pwdAgain.equals(pwd)) {
            showShort("两次密码不一样");
            return;
        }
        presenter.register(phone, smYzm, pwd);
    }

    private void getSmCode() {
        String phone = etRegisterPhone.getText().toString().trim();
        if (phone.length() < 11) {
            showShort("请输入11位手机号码");
            return;
        }
        // When the image row is hidden this stays empty, and the empty string is still sent,
        // together with isDisplay.
        String imgYzm = "";
        if(isDisplay.equals("1")){
            imgYzm = etRegisterImgYzm.getText().toString().trim();
            if (imgYzm.length() < 1) {
                showShort("请输入验证码");
                return;
            }
        }

        presenter.getSmYzm(isDisplay, phone, imgYzm);
    }

    @Override
    public void showImgYzm(ImgYzmBean imgYzmBean) {
        // Glide loads the returned image address asynchronously into the same image view the user
        // taps to refresh.
        Glide.with(this).load(imgYzmBean.getImg_url()).into(ivRegisterImgYzm);
    }

    @Override
    public void getSmSuccess() {
        // 60 * 1000L gives 60000 ms in total with 1000 ms ticks, so 60 ticks. A new timer is built
        // on each successful request.
        new CountDownTimerUtils(context, tvRegisterSmYzm, 60 * 1000L, 1000L).start();
    }


}
