/*
 * Screen for changing the account's phone number. It shows the stored number masked, collects a
 * new number and an SMS code, and also an image code when the stored DisplayImgYzm flag is "1".
 * onViewClicked sends taps to getSmCode or updatePhone, which check the input locally before
 * calling ResetPhonePresenter. Results come back through the view contract: showImgYzm loads the
 * image code, getSmSuccess starts a countdown on the send button, and updateResult clears stored
 * credentials and moves to NewLoginActivity. isDisplay is read once in initData and controls both
 * what is shown and what getSmCode sends.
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

import com.bumptech.glide.Glide;
import com.example.fullenergy.R;
import com.example.fullenergy.base.BaseActivity;
import com.example.fullenergy.bean.ImgYzmBean;
import com.example.fullenergy.contracts.IResetPhoneContract;
import com.example.fullenergy.presenters.ResetPhonePresenter;
import com.example.fullenergy.utils.SharedPrefUtil;
import com.example.fullenergy.utils.StringUtil;
import com.example.fullenergy.widget.CountDownTimerUtils;

public class ResetPhoneActivity extends BaseActivity<IResetPhoneContract.IResetPhonePresenter> implements IResetPhoneContract.IResetPhoneView {

    @BindView(R.id.iv_return)
    LinearLayout ivReturn;
    @BindView(R.id.tv_bar_title)
    TextView tvBarTitle;
    @BindView(R.id.tv_bar_keep)
    TextView tvBarKeep;
    @BindView(R.id.tv_old_phone)
    TextView tvOldPhone;
    @BindView(R.id.et_new_phone)
    EditText etNewPhone;
    @BindView(R.id.et_img_yzm)
    EditText etImgYzm;
    @BindView(R.id.iv_img_yzm)
    ImageView ivImgYzm;
    @BindView(R.id.et_sm_yzm)
    EditText etSmYzm;
    @BindView(R.id.tv_send_sm_yzm)
    TextView tvSendSmYzm;
    @BindView(R.id.tv_submit)
    TextView tvSubmit;
    @BindView(R.id.ll_img_yzm)
    LinearLayout llImgYzm;
    @BindView(R.id.iv_img_yzm_divide)
    ImageView ivImgYzmDivide;
    /**
     * Holds the DisplayImgYzm preference as read in initData. Only the exact string "1" counts as
     * on, and getSmCode relies on it being set before any click.
     */
    private String isDisplay;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_reset_phone;
    }

    @Override
    protected void initPresenter() {
        presenter = new ResetPhonePresenter();
    }

    @Override
    protected void initData() {
        tvBarTitle.setText("修改手机号");

        // An eleven-zero default is supplied when no number is stored, so the masking call still
        // gets a value to display.
        String oldPhone = SharedPrefUtil.getString("UserMobile", "00000000000");

        tvOldPhone.setText(StringUtil.addStarMobile(oldPhone));

        isDisplay = SharedPrefUtil.getString("DisplayImgYzm", "1");

        // Any value other than "1" hides the image-code row and its divider and skips fetching an
        // image, so getSmCode later sends an empty image code.
        if (isDisplay.equals("1")) {
            llImgYzm.setVisibility(View.VISIBLE);
            ivImgYzmDivide.setVisibility(View.VISIBLE);
            presenter.getImgCode();
        } else {
            llImgYzm.setVisibility(View.GONE);
            ivImgYzmDivide.setVisibility(View.GONE);
        }

        // Only afterTextChanged acts. The submit button turns green once the SMS code has four or
        // more characters, matching the minimum updatePhone checks. The colour is only a cue; taps
        // are still handled while it is grey.
        etSmYzm.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                if (editable.toString().length() > 3) {
                    tvSubmit.setBackgroundResource(R.drawable.bg_circle_square_green);
                } else {
                    tvSubmit.setBackgroundResource(R.drawable.bg_circle_square_greyd);
                }
            }
        });

    }

    @Override
    public void showMessage(String s) {
        showShort(s);
    }


    @Override
    public void openTActivity(Class<?> cls) {
        openActivityAndCloseThis(cls);
    }

    /**
     * Checks the input, then submits. The trimmed new number must have at least 11 characters and
     * the trimmed SMS code at least 4. For example, a 7-character number stops at the first check
     * with a toast, and only input passing both checks reaches presenter.updatePhone.
     */
    private void updatePhone(){
        String newPhone = etNewPhone.getText().toString().trim();

        if(newPhone.length() < 11){
            showShort("请输入11位手机号码");
            return;
        }

        String smcode = etSmYzm.getText().toString().trim();

        if(smcode.length() < 4){
            showShort("请输入验证码");
            return;
        }

        presenter.updatePhone(newPhone, smcode);
    }

    /**
     * Checks run in this order: the new number has at least 11 characters, it differs from the
     * stored UserMobile, and, only when the image row is shown, the image code is non-empty.
     * isDisplay is forwarded so the presenter can tell whether imgCode is meaningful.
     */
    private void getSmCode(){
        String newPhone = etNewPhone.getText().toString().trim();

        if(newPhone.length() < 11){
            showShort("请输入11位手机号码");
            return;
        }

        String oldPhone = SharedPrefUtil.getString("UserMobile", "00000000000");

        if(oldPhone.equals(newPhone)){
            showShort("手机号未更改，请输入新的手机号");
            return;
        }
        String imgCode = "";

        if(isDisplay.equals("1")){
            imgCode = etImgYzm.getText().toString().trim();

            if(imgCode.length() < 1){
                showShort("请输入验证码");
                return;
            }
        }

        presenter.getSmYzm(isDisplay, newPhone, imgCode);
    }


    /**
     * Tapping the image asks the presenter for a fresh image code. These four IDs must match the
     * ones the view binding wires to this method.
     */
    @OnClick({R.id.iv_return, R.id.iv_img_yzm, R.id.tv_send_sm_yzm, R.id.tv_submit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_return:
                finish();
                break;
            case R.id.iv_img_yzm:
                presenter.getImgCode();
                break;
            case R.id.tv_send_sm_yzm:
                getSmCode();
                break;
            case R.id.tv_submit:
                updatePhone();
                break;
        }
    }

    @Override
    public void showImgYzm(ImgYzmBean imgYzmBean) {
        Glide.with(this).load(imgYzmBean.getImg_url()).into(ivImgYzm);
    }

    /**
     * Blanks the stored mobile, password and token before replacing this screen with
     * NewLoginActivity.
     */
    @Override
    public void updateResult() {
        SharedPrefUtil.putString("UserMobile","");
        SharedPrefUtil.putString("UserPassword","");
        SharedPrefUtil.putString("Token","");

        openActivityAndCloseThis(NewLoginActivity.class);
    }

    /**
     * A total of 60000 ms with a 1000 ms tick gives 60 one-second steps on the send button. A new
     * timer is created on every success.
     */
    @Override
    public void getSmSuccess() {
        CountDownTimerUtils countDownTimerUtils = new CountDownTimerUtils(context, tvSendSmYzm, 60000L, 1000L);
        countDownTimerUtils.start();
    }
}
