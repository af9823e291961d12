/*
 * Screen for resetting the Ex password of the signed-in account. It reads the stored mobile number
 * and asks the presenter for a Yzm code for it. It then checks the form locally and calls
 * presenter.resetExPwd, and the presenter replies through showImgYzm, getSmSuccess, getPwdSuccess,
 * showMessage and openTActivity. The DisplayImgYzm flag is read once in initView into isDisplay
 * and decides whether the image code row is shown, fetched and required. It is also sent with each
 * code request, so initView must run before any click handler reads isDisplay.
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
import com.example.fullenergy.contracts.IFindExPwdContract;
import com.example.fullenergy.presenters.FindExPwdPresenter;
import com.example.fullenergy.utils.SharedPrefUtil;
import com.example.fullenergy.utils.StringUtil;
import com.example.fullenergy.widget.CountDownTimerUtils;

public class FindExPwdActivity extends BaseActivity<IFindExPwdContract.IFindExPwdPresenter> implements IFindExPwdContract.IFindExPwdView {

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
        return R.layout.activity_find_ex_pwd;
    }

    @Override
    protected void initPresenter() {
        presenter = new FindExPwdPresenter();
    }

    @Override
    protected void initView() {

        tvBarTitle.setText("修改换电密码");

        // Only the label gets the number masked by StringUtil.addStarMobile; the unmasked curPhone
        // is what getSmCode sends.
        curPhone=SharedPrefUtil.getString("UserMobile");
        tvCurPhone.setText("当前账号："+ StringUtil.addStarMobile(curPhone));
        // A missing DisplayImgYzm entry defaults to "1", so the image code row is shown and a
        // first image is requested at once; any other stored value hides the row and nothing is
        // fetched.
        isDisplay=SharedPrefUtil.getString("DisplayImgYzm","1");
        if (isDisplay.equals("1")){
            llImgYzm.setVisibility(View.VISIBLE);
            presenter.getImgCode();
        }else {
            llImgYzm.setVisibility(View.GONE);
        }

        // Only the confirm field is watched: submit is enabled when it holds exactly six
        // characters, so typing a seventh disables it again, and the first password field never
        // affects the button.
        etExPwdAgain.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {

                if (s.toString().length() == 6) {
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

    /**
     * Tapping the image itself asks the presenter for a fresh image code.
     */
    @OnClick({R.id.iv_return, R.id.tv_forget_sm_yzm, R.id.tv_reset_submit, R.id.iv_img_yzm})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_return:
                finish();
                break;
            case R.id.tv_forget_sm_yzm:
                getSmCode();
                break;
            case R.id.tv_reset_submit:
                changExPwd();
                break;

            case R.id.iv_img_yzm:

                presenter.getImgCode();

                break;
        }
    }

    @Override
    public void showImgYzm(ImgYzmBean imgYzmBean) {
        // Glide loads the bean's URL into the image view, replacing the previous picture on every
        // getImgCode reply.
        Glide.with(this).load(imgYzmBean.getImg_url()).into(ivImgYzm);
    }

    @Override
    public void getSmSuccess() {
        // Hands the code button to CountDownTimerUtils with a 60000 ms total and 1000 ms step,
        // i.e. 60 ticks.
        new CountDownTimerUtils(context, tvForgetSmYzm, 60000, 1000).start();
    }

    @Override
    public void getPwdSuccess() {
        openActivityAndCloseThis(SetActivity.class);
    }

    private String curPhone;
    @BindView(R.id.ll_img_yzm)
    LinearLayout llImgYzm;
    private String isDisplay;

    /**
     * When isDisplay is "1" a non-empty trimmed image code is required; otherwise an empty string
     * is sent. The statistics event is recorded only after this check passes.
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

        StatService.onEvent(context,"YQ0022","修改换电密码页验证码");
        presenter.getSmYzm(isDisplay,curPhone,imgYzm);
    }

    /**
     * Checks run in order and stop at the first failure with a toast: code of at least 4 trimmed
     * characters, new password of at least 6, confirm of at least 6, then equality. Passwords are
     * not trimmed, so "123456" and "123457" fail only the last check.
     */
    private void changExPwd() {

        String smYzm=etForgetSmYzm.getText().toString().trim();
        if(smYzm.length()<4){
            showShort("请输入验证码");
            return;
        }

        String pwd1=etNewExPwd.getText().toString();
        if(pwd1.length()<6){
            showShort("请新6位换电密码");
            return;
        }

        String pwd2=etExPwdAgain.getText().toString();
        if(pwd2.length()<6){
            showShort("请再次输入6位新换电密码");
            return;
        }
        if(!pwd2.equals(pwd1)){
            showShort("两次密码输入不一致");
            return;
        }

        presenter.resetExPwd(smYzm,pwd1,pwd2);
    }
}
