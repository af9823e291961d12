/*
 * Forgot-password entry screen where the user types a phone number. It requests a Yzm code for
 * that number and then hands phone and code to presenter.turn2ResetPwd. The DisplayImgYzm flag,
 * read in initView into isDisplay, shows or hides the image code row together with its divider,
 * and is sent with each code request. The presenter can reply through showImgYzm, getSmSuccess,
 * showMessage and the two openTActivity overloads.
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

import com.baidu.mobstat.StatService;
import com.bumptech.glide.Glide;
import com.example.fullenergy.R;
import com.example.fullenergy.base.BaseActivity;
import com.example.fullenergy.bean.ImgYzmBean;
import com.example.fullenergy.contracts.IForgetPwdContract;
import com.example.fullenergy.presenters.ForgetPwdPresenter;
import com.example.fullenergy.utils.SharedPrefUtil;
import com.example.fullenergy.widget.CountDownTimerUtils;

public class ForgetPwdActivity extends BaseActivity<IForgetPwdContract.IForgetPwdPresenter> implements IForgetPwdContract.IForgetPwdView {

    @BindView(R.id.iv_return)
    ImageView ivReturn;
    @BindView(R.id.et_forget_phone)
    EditText etForgetPhone;
    @BindView(R.id.et_forget_sm_yzm)
    EditText etForgetSmYzm;
    @BindView(R.id.tv_forget_sm_yzm)
    TextView tvForgetSmYzm;
    @BindView(R.id.bt_forget_submit)
    TextView btForgetSubmit;
    @BindView(R.id.et_forget_img_yzm)
    EditText etForgetImgYzm;
    @BindView(R.id.iv_register_img_yzm)
    ImageView ivRegisterImgYzm;

    @Override
    protected void initPresenter() {
        presenter = new ForgetPwdPresenter();
    }

    @Override
    protected void initView() {

        // A missing preference defaults to "1": row and divider are shown and the first image is
        // requested; any other value hides both and nothing is fetched.
        isDisplay=SharedPrefUtil.getString("DisplayImgYzm","1");
        if (isDisplay.equals("1")){
            llImgYzm.setVisibility(View.VISIBLE);
            ivImgYzmDivide.setVisibility(View.VISIBLE);
            presenter.getImgCode();
        }else {
            llImgYzm.setVisibility(View.GONE);
            ivImgYzmDivide.setVisibility(View.GONE);
        }
    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_forget_pwd;
    }

    @Override
    public void showMessage(String message) {
        showShort(message);
    }

    @Override
    public void openTActivity(Class<?> cls) {
        openActivityAndCloseThis(cls);
    }

    @Override
    public void showImgYzm(ImgYzmBean imgYzmBean) {
        Glide.with(this).load(imgYzmBean.getImg_url()).into(ivRegisterImgYzm);
    }

    @Override
    public void openTActivity(Class<?> cls, Bundle bundle) {
        // Unlike the one-argument overload, this passes the bundle to openActivity instead of
        // calling openActivityAndCloseThis.
        openActivity(cls,bundle);
    }

    @Override
    public void getSmSuccess() {
        // Starts the countdown on the code button: 60000 ms total in 1000 ms steps.
        new CountDownTimerUtils(context, tvForgetSmYzm, 60000, 1000).start();
    }

    @BindView(R.id.ll_img_yzm)
    LinearLayout llImgYzm;
    @BindView(R.id.iv_img_yzm_divide)
    ImageView ivImgYzmDivide;
    private String isDisplay;

    @OnClick({R.id.iv_return, R.id.iv_register_img_yzm, R.id.tv_forget_sm_yzm, R.id.bt_forget_submit})
    public void onViewClicked(View view) {
        // Each id maps to one action; tapping the image asks for a new image code.
        switch (view.getId()) {
            case R.id.bt_forget_submit:
                turn2ResetPwd();
                break;
            case R.id.iv_register_img_yzm:

                presenter.getImgCode();

                break;
            case R.id.iv_return:
                finish();
                break;
            case R.id.tv_forget_sm_yzm:
                getSmCode();
                break;
        }
    }

    /**
     * The phone check is a minimum on the trimmed text, so 11 or more characters pass and a
     * 12-character entry is accepted. The code then needs at least 4 characters.
     */
    private void turn2ResetPwd() {

        String phone=etForgetPhone.getText().toString().trim();
        if(phone.length()<11){
            showShort("请输入11位手机号码");
            return;
        }

        String smYzm=etForgetSmYzm.getText().toString().trim();
        if(smYzm.length()<4){
            showShort("请输入验证码");
            return;
        }
        presenter.turn2ResetPwd(phone,smYzm);
    }

    /**
     * Validates the phone first, then the image code only when isDisplay is "1". The event is
     * logged only after both checks pass, and an empty image code is sent when the row is hidden.
     */
    private void getSmCode() {
        String phone=etForgetPhone.getText().toString().trim();
        if(phone.length()<11){
            showShort("请输入11位手机号码");
            return;
        }

        String imgYzm = "";
        if(isDisplay.equals("1")){
            imgYzm=etForgetImgYzm.getText().toString().trim();
            if(imgYzm.length()<1){
                showShort("请输入验证码");
                return;
            }
        }

        StatService.onEvent(context,"YQ0024","忘记密码页验证码");
        presenter.getSmYzm(isDisplay,phone,imgYzm);
    }
}
