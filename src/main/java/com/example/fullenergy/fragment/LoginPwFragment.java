/*
 * Password login screen. A watcher enables the login button once the password field holds six or
 * more characters, and an eye icon toggles between hidden and visible password input. The button
 * runs login, which checks the phone and password lengths before handing both to the presenter.
 * The presenter answers through showMessage and the two open methods, which move on to another
 * activity.
 */
package com.example.fullenergy.fragment;

import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.jpush.android.api.JPushInterface;

import com.baidu.mobstat.StatService;
import com.example.fullenergy.R;
import com.example.fullenergy.base.BaseFragment;
import com.example.fullenergy.contracts.ILoginPwContract;
import com.example.fullenergy.presenters.LoginPwPresenter;
import com.example.fullenergy.utils.SharedPrefUtil;
import com.example.fullenergy.view.MainActivity;

public class LoginPwFragment extends BaseFragment<ILoginPwContract.ILoginPwPresenter> implements ILoginPwContract.ILoginPwView {

    @BindView(R.id.et_login_admin)
    EditText etLoginAdmin;
    @BindView(R.id.et_login_pwd)
    EditText etLoginPwd;
    @BindView(R.id.bt_get_sm)
    TextView btGetSm;
    @BindView(R.id.iv_open_pwd)
    ImageView ivOpenPwd;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_login_password;
    }

    @Override
    protected void createPresenter() {
        presenter = new LoginPwPresenter();
    }

    @Override
    protected void initView(Bundle savedInstanceState) {

        etLoginPwd.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence s, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable s) {

                // More than 5 characters, so 6 or more, enables the button. This counts untrimmed
                // length while login trims, so surrounding spaces can enable the button and still
                // be rejected.
                if (s.length() > 5) {
                    btGetSm.setEnabled(true);
                } else {
                    btGetSm.setEnabled(false);
                }
            }
        });
        // The selected state stands for "password visible"; it starts unselected to match a masked
        // field.
        ivOpenPwd.setSelected(false);
    }

    public static LoginPwFragment newInstance() {

        Bundle args = new Bundle();

        LoginPwFragment fragment = new LoginPwFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void showMessage(String message) {
        showShort(message);
    }

    @Override
    public void openTActivity(Class<?> tActivityClass) {

        // MainActivity is opened whatever class is passed in.
        openActivityAndCloseThis(MainActivity.class);
    }

    @Override
    public void openTActivityAndBundle(Class<?> tActivityClass, Bundle bundle) {

        openActivity(tActivityClass, bundle);
        // The host activity is finished after the new one is started, so back does not return to
        // login.
        getActivity().finish();
    }



    @OnClick({R.id.bt_get_sm, R.id.iv_open_pwd})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.bt_get_sm:
                login();
                break;
            case R.id.iv_open_pwd:
                // The input type and the selected flag are switched together so the icon state and
                // the field stay in step.
                if (ivOpenPwd.isSelected()) {
                    etLoginPwd.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                    ivOpenPwd.setSelected(false);
                } else {
                    etLoginPwd.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                    ivOpenPwd.setSelected(true);
                }
                // Changing the input type can move the cursor, so it is put back at the end of the
                // text.
                int length = etLoginPwd.getText().length();
                etLoginPwd.setSelection(length);
                break;
        }
    }

    private void login() {
        // The push registration id is saved before validation, so it is stored even when the input
        // is rejected; an id that is already stored is kept.
        String registrationID = SharedPrefUtil.getString("JPushRegistrationID");
        if (TextUtils.isEmpty(registrationID)) {
            SharedPrefUtil.putString("JPushRegistrationID", JPushInterface.getRegistrationID(mContext));
        }
        String account = etLoginAdmin.getText().toString().trim();
        // Only a minimum of 11 characters is checked, so longer input passes.
        if (account.length() < 11) {
            showShort("请输入11位手机号码");
            return;
        }
        String pw = etLoginPwd.getText().toString().trim();
        if (pw.length() < 6) {
            showShort("请输入6位以上密码");
            return;
        }
        StatService.onEvent(mContext, "YQ0023", "登录页帐密登录");
        presenter.login(account, pw);
    }


}
