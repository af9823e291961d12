/*
 * Screen where a user enters a phone number and an SMS code to attach the phone to an account,
 * with the WeChat token from the launching intent passed along. Clicks are routed through
 * onViewClicked to the presenter, which reports back through getSmSuccess, showMessage,
 * showBindOther or openTActivity. The code field's watcher and bindMobile both require at least
 * five characters, so submit is enabled only when the code would also pass the check in
 * bindMobile.
 */
package com.example.fullenergy.view;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.example.fullenergy.R;
import com.example.fullenergy.base.BaseActivity;
import com.example.fullenergy.contracts.IBindMobileContract;
import com.example.fullenergy.presenters.BindMobilePresenter;
import com.example.fullenergy.utils.ScreenUtil;
import com.example.fullenergy.utils.dialog.AlertDialog;
import com.example.fullenergy.widget.CountDownTimerUtils;

public class BindMobileActivity extends BaseActivity<IBindMobileContract.IBindMobilePresenter> implements IBindMobileContract.IBindMobileView {

    @BindView(R.id.iv_return)
    ImageView ivReturn;
    @BindView(R.id.et_mobile)
    EditText etMobile;
    @BindView(R.id.et_sm_code)
    EditText etSmCode;
    @BindView(R.id.tv_get_sm_yzm)
    TextView tvGetSmYzm;
    @BindView(R.id.tv_submit)
    TextView tvSubmit;
    /**
     * Stays null when the activity starts without extras; bindMobile passes it to the presenter
     * unchanged either way.
     */
    private String wxToken;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_bind_mobile;
    }

    @Override
    protected void initPresenter() {
        presenter = new BindMobilePresenter();
    }

    @Override
    protected void initView() {
        Bundle bundle = getIntent().getExtras();
        if (null != bundle){
            wxToken = bundle.getString("Wx_Token");
        }
        etSmCode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // A length above 4 means a code of 5 or more characters enables submit, matching
                // the smCode check in bindMobile; deleting back to 4 characters disables it again.
                if (s.toString().length() > 4){
                    tvSubmit.setEnabled(true);
                }else {
                    tvSubmit.setEnabled(false);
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
     * Unlike the one-argument form, this opens the next screen with the bundle and then finishes
     * this one itself.
     */
    @Override
    public void openTActivity(Class<?> cls, Bundle bundle) {
        openActivity(cls, bundle);
        finish();
    }

    @Override
    public void getSmSuccess() {
        // Counts down on the code button with a total of 60000 and a step of 1000; a new timer is
        // started on every success.
        new CountDownTimerUtils(context, tvGetSmYzm, 60000, 1000).start();
    }


    @OnClick({R.id.iv_return, R.id.tv_get_sm_yzm, R.id.tv_submit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_return:
                finish();
                break;
            case R.id.tv_get_sm_yzm:
                // The number is sent as typed, with no length check here, unlike bindMobile.
                String moblie = etMobile.getText().toString();
                presenter.getSmCode(moblie);
                break;
            case R.id.tv_submit:
                bindMobile();
                break;
        }
    }

    private void bindMobile(){
        String mobile = etMobile.getText().toString();
        // Any number shorter than 11 characters, including an empty field, stops here without
        // calling the presenter; longer input passes.
        if (mobile.length() < 11){
            showShort("手机号不能为空");
            return;
        }
        String smCode = etSmCode.getText().toString();
        if (smCode.length() < 5){
           showShort("请再次输入5位验证码");
           return;
        }
        presenter.bindMobile(mobile,smCode,wxToken);
    }

    /**
     * Shows the presenter's text as the title of a one-button dialog whose button only dismisses
     * it; the screen stays open.
     */
    @Override
    public void showBindOther(String text) {
        AlertDialog dialog = new AlertDialog.Builder(context)
                .setContentView(R.layout.view_alert_bind2)
                .setText(R.id.tv_alert_title, text)
                .setText(R.id.tv_alert_msg, "请使用手机号登录后前往\n【我的-设置-第三方账号】中解绑微信")
                .setText(R.id.tv_alert_ok, "知道了")
                .fullWidth()
                .setHorizontalMargin(ScreenUtil.dip2px(context, 40))
                .show();
        dialog.setOnClickListener(R.id.tv_alert_ok, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
    }
}
