/*
 * Forgot-password screen for the stored account, used to set a new login password. It masks and
 * shows the mobile number from SharedPrefUtil and requests a Yzm code for it. It then validates
 * the new password before calling presenter.resetPwd with phone, code and password. isDisplay,
 * read from DisplayImgYzm in initView, decides whether the image code is shown, fetched and
 * required, so initView must run before the click handlers. The presenter replies through
 * showImgYzm, getSmSuccess, showMessage and openTActivity.
 */
package com.example.fullenergy.view;

import android.text.Editable;
import android.text.TextWatcher;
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
import com.example.fullenergy.contracts.IForgetPwdContract2;
import com.example.fullenergy.presenters.ForgetPwdPresenter2;
import com.example.fullenergy.utils.SharedPrefUtil;
import com.example.fullenergy.utils.StringUtil;
import com.example.fullenergy.widget.CountDownTimerUtils;

public class ForgetPwdActivity2 extends BaseActivity<IForgetPwdContract2.IForgetPwdPresenter2> implements IForgetPwdContract2.IForgetPwdView2 {

    @BindView(R.id.iv_return)
    LinearLayout ivReturn;
    @BindView(R.id.tv_bar_title)
    TextView tvBarTitle;
    @BindView(R.id.tv_bar_keep)
    TextView tvBarKeep;
    @BindView(R.id.tv_cur_phone)
    TextView tvCurPhone;
    @BindView(R.id.et_forget_sm_yzm)
    EditText etForgetSmYzm;
    @BindView(R.id.tv_forget_sm_yzm)
    TextView tvForgetSmYzm;
    @BindView(R.id.et_new_ex_pwd)
    EditText etNewExPwd;
    @BindView(R.id.et_ex_pwd_again)
    EditText etExPwdAgain;
    @BindView(R.id.tv_reset_submit)
    TextView tvResetSubmit;
    @BindView(R.id.et_forget_img_yzm)
    EditText etForgetImgYzm;
    @BindView(R.id.iv_img_yzm)
    ImageView ivImgYzm;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_forget_pwd2;
    }

    @Override
    protected void initPresenter() {
        presenter = new ForgetPwdPresenter2();
    }

    @Override
    protected void initView() {

        tvBarTitle.setText("忘记密码");

        // The unmasked number is used for both the code request and the reset call; only the label
        // shows the masked form.
        curPhone=SharedPrefUtil.getString("UserMobile");
        tvCurPhone.setText("当前账号："+ StringUtil.addStarMobile(curPhone));
        // A missing entry defaults to "1", which shows the row and fetches the first image; other
        // values hide it.
        isDisplay=SharedPrefUtil.getString("DisplayImgYzm","1");
        if (isDisplay.equals("1")){
            llImgYzm.setVisibility(View.VISIBLE);
            presenter.getImgCode();
        }else {
            llImgYzm.setVisibility(View.GONE);
        }

        etExPwdAgain.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {

                // Submit is enabled once the confirm field has 6 or more characters, with no upper
                // bound: 6 characters enable it, 5 disable it. The new password field is not
                // watched.
                if (s.toString().length() > 5) {
                    tvResetSubmit.setEnabled(true);
                    tvResetSubmit.setBackgroundResource(R.drawable.selector_pressed_bg_square_green);
                } else {
                    tvResetSubmit.setEnabled(false);
                    tvResetSubmit.setBackgroundResource(R.drawable.bg_square_green_unable);
                }
            }

        });

    }

    @Override
    public void showMessage(String message) {
        showShort(message);
    }

    @Override
    public void openTActivity(Class<?> cls) {
        openActivityAndCloseThis(cls);
    }

    @OnClick({R.id.iv_return, R.id.tv_forget_sm_yzm, R.id.tv_reset_submit, R.id.iv_img_yzm})
    public void onViewClicked(View view) {
        // A tap on the image refreshes the image code, and submit runs changLogPwd's checks.
        switch (view.getId()) {
            case R.id.iv_return:
                finish();
                break;
            case R.id.tv_forget_sm_yzm:
                getSmCode();
                break;
            case R.id.tv_reset_submit:
                changLogPwd();
                break;

            case R.id.iv_img_yzm:

                presenter.getImgCode();

                break;
        }
    }

    @Override
    public void showImgYzm(ImgYzmBean imgYzmBean) {
        Glide.with(this).load(imgYzmBean.getImg_url()).into(ivImgYzm);
    }

    @Override
    public void getSmSuccess() {
        // Countdown on the code button: 60000 ms total in 1000 ms steps.
        new CountDownTimerUtils(context, tvForgetSmYzm, 60000, 1000).start();
    }

    private String curPhone;
    @BindView(R.id.ll_img_yzm)
    LinearLayout llImgYzm;
    private String isDisplay;

    /**
     * Requires a non-empty trimmed image code only when isDisplay is "1". The statistics event is
     * recorded after that check and before the presenter call.
     */
    private void getSmCode() {

        String imgYzm = "";
        if(isDisplay.equals("1")){
            imgYzm=etForgetImgYzm.getText().toString().trim();
            if(imgYzm.length()<1){
                showShort("请输入验证码");
                return;
            }
        }

        StatService.onEvent(context,"YQ0021","登陆状态忘记密码验证码");
        presenter.getSmYzm(isDisplay,curPhone,imgYzm);
    }

    /**
     * Stops at the first failing rule with a toast: code of at least 4 trimmed characters,
     * password of at least 6, confirm of at least 6, then equality. Passwords keep their spaces,
     * so "abcdef " and "abcdef" count as different.
     */
    private void changLogPwd() {

        String smYzm=etForgetSmYzm.getText().toString().trim();
        if(smYzm.length()<4){
            showShort("请输入验证码");
            return;
        }

        String pwd1=etNewExPwd.getText().toString();
        if(pwd1.length()<6){
            showShort("请新6位以上登录密码");
            return;
        }

        String pwd2=etExPwdAgain.getText().toString();
        if(pwd2.length()<6){
            showShort("请再次输入登录密码");
            return;
        }
        if(!pwd2.equals(pwd1)){
            showShort("两次新密码不一样，请重新输入");
            return;
        }

        // Only pwd1 is sent, since the equality check above ensures pwd2 matches it; curPhone
        // names the account.
        presenter.resetPwd(curPhone,smYzm,pwd1);
    }
}
