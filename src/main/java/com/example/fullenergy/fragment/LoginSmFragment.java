/*
 * SMS login entry screen. The phone field is formatted by PhoneTextWatcher, and a second watcher
 * shows a clear icon when the field has text and enables the request button only at 13 characters.
 * The button sends the number, with spaces removed, to the presenter. On success the presenter
 * calls getSmSuccess, which opens the code input screen with the number in the bundle.
 */
package com.example.fullenergy.fragment;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.baidu.mobstat.StatService;
import com.example.fullenergy.R;
import com.example.fullenergy.base.BaseFragment;
import com.example.fullenergy.contracts.ILoginSmContract;
import com.example.fullenergy.presenters.LoginSmPresenter;
import com.example.fullenergy.view.SmInputActivity;
import com.example.fullenergy.widget.PhoneTextWatcher;

public class LoginSmFragment extends BaseFragment<ILoginSmContract.ILoginSmPresenter> implements ILoginSmContract.ILoginSmView {

    @BindView(R.id.iv_clean_et)
    ImageView ivCleanEt;
    @BindView(R.id.et_login_admin)
    EditText etLoginAdmin;
    @BindView(R.id.bt_get_sm)
    TextView btGetSm;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_login_sm;
    }

    @Override
    protected void createPresenter() {
        presenter = new LoginSmPresenter();
    }

    @Override
    protected void initView(Bundle savedInstanceState) {

        // The formatting watcher is attached first, so it is registered before the watcher below.
        PhoneTextWatcher.bind(etLoginAdmin);
        etLoginAdmin.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {

                int length = s.toString().length();
                if (length > 0) {
                    ivCleanEt.setVisibility(View.VISIBLE);
                } else {
                    ivCleanEt.setVisibility(View.GONE);
                }
                // The button is enabled only at exactly 13 displayed characters. For example, a
                // field with 11 digits and two spaces qualifies, and after onViewClicked strips
                // the spaces, 11 digits are sent.
                if (length == 13) {
                    btGetSm.setEnabled(true);
                } else {
                    btGetSm.setEnabled(false);
                }
            }
        });
    }

    public static LoginSmFragment newInstance() {

        Bundle args = new Bundle();

        LoginSmFragment fragment = new LoginSmFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void showMessage(String message) {

        showShort(message);
    }

    /**
     * Left empty; this screen navigates only through getSmSuccess.
     */
    @Override
    public void openTActivity(Class<?> tActivityClass) {

    }

    @Override
    public void getSmSuccess(String mobile) {

        Bundle bundle = new Bundle();
        // The number is passed under the key "Sm_Login_Mobile".
        bundle.putString("Sm_Login_Mobile", mobile);
        openActivity(SmInputActivity.class, bundle);
    }


    @OnClick({R.id.iv_clean_et, R.id.bt_get_sm})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_clean_et:
                // Clearing the text fires the watcher, which hides this icon and disables the
                // button.
                etLoginAdmin.setText("");
                break;
            case R.id.bt_get_sm:
                String phoneNum = etLoginAdmin.getText().toString();
                // Only spaces are removed; any other characters in the field are sent unchanged.
                String mobile = phoneNum.replaceAll(" ", "");
                presenter.getLoginSm(mobile);
                StatService.onEvent(mContext, "YQ0020", "登录页获取短信验证码");
                break;
        }
    }
}
