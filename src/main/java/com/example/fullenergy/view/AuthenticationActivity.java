/*
 * Runs the real-name verification screen. The user enters a name and an ID number, and the verify
 * button is enabled only once both are filled and the number has at least 18 characters.
 * Verification goes through AuthPresenter, which answers through verifyResult, showMessage and
 * hasBind. A tip banner is shown or hidden from the stored isDenied flag; tapping the banner
 * stores 1 and opens VerifyDeniedActivity. The screen closes when a VerifyFinish event arrives on
 * EventBus, when hasBind declines registration, or when HasBindActivity returns RESULT_OK.
 */
package com.example.fullenergy.view;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.example.fullenergy.R;
import com.example.fullenergy.app.MyApplication;
import com.example.fullenergy.base.BaseActivity;
import com.example.fullenergy.bean.HasBind;
import com.example.fullenergy.bean.VerifyResultBean;
import com.example.fullenergy.contracts.IAuthContract;
import com.example.fullenergy.eventbus.VerifyFinish;
import com.example.fullenergy.presenters.AuthPresenter;
import com.example.fullenergy.utils.SharedPrefUtil;
import com.example.fullenergy.utils.ToastUtil;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class AuthenticationActivity extends BaseActivity<IAuthContract.IAuthPresenter> implements TextWatcher, IAuthContract.IAuthView {


    @BindView(R.id.et_card_name)
    EditText etCardName;
    @BindView(R.id.et_card_id)
    EditText etCardId;
    @BindView(R.id.tv_verify)
    TextView tvVerify;
    @BindView(R.id.ll_top_tip)
    LinearLayout llTopTip;
    @BindView(R.id.iv_return)
    LinearLayout ivReturn;
    @BindView(R.id.tv_bar_title)
    TextView tvBarTitle;
    @BindView(R.id.tv_bar_keep)
    TextView tvBarKeep;


    @Override
    protected void initPresenter() {
        presenter = new AuthPresenter();
    }

    /**
     * Delivered on the main thread. Any VerifyFinish closes this screen, including the one it
     * posts itself from hasBind.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onVerifyFinish(VerifyFinish finish) {
        finish();
    }

    @Override
    protected void initView() {
        // This registration is paired with the unregister in onDestroy.
        EventBus.getDefault().register(this);
        // Asks for the current verification state up front; the answer comes back through
        // verifyResult.
        presenter.resultCheck();
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            int isDenied = SharedPrefUtil.getInt("isDenied", -1);
            // Example: status 3 with isDenied 0 shows the banner. Status 3 with isDenied still
            // unset (-1) hides it here, though verifyResult may show it again later.
            if (bundle.getInt("status") == 3 && isDenied == 0) {
                llTopTip.setVisibility(View.VISIBLE);
            } else {
                llTopTip.setVisibility(View.GONE);
            }
        }
        tvBarTitle.setText("实名认证");
        // Both fields share this activity as their watcher, so a change in either one re-evaluates
        // the button.
        etCardId.addTextChangedListener(this);
        etCardName.addTextChangedListener(this);
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

    }

    @Override
    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

    }

    @Override
    public void afterTextChanged(Editable editable) {
        if (!TextUtils.isEmpty(etCardName.getText()) && !TextUtils.isEmpty(etCardId.getText())) {
            // Only the length is checked: 17 characters keep the button disabled, and 18 or more
            // enable it. The content of the number is not validated here.
            if (etCardId.getText().length() >= 18) {
                tvVerify.setEnabled(true);
            } else {
                tvVerify.setEnabled(false);
            }
        } else {
            tvVerify.setEnabled(false);
        }
    }

    @Override
    public void verifyResult(VerifyResultBean bean) {
        //显示提示的前提条件
        if (bean != null) {
            int status = bean.getStatus();
            if (status == 3) {
                // Only status 3 changes the banner. Then isDenied 0 or -1 shows it, 1 hides it,
                // and any other stored value leaves it unchanged.
                int isDenied = SharedPrefUtil.getInt("isDenied", -1);
                isHideTop(isDenied);
                if (isDenied == -1) {
                    llTopTip.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    /**
     * Values other than 0 and 1, including the unset -1, leave the banner's visibility as it is.
     */
    public void isHideTop(int isDenied) {
        if (isDenied == 0) {
            llTopTip.setVisibility(View.VISIBLE);
        } else if (isDenied == 1) {
            llTopTip.setVisibility(View.GONE);
        }
    }

    @Override
    public void showMessage(String info) {
        if (info != null) {
            // A message mentioning the 16-year age limit is shown as received. Every other
            // non-null message is replaced by a fixed name-and-ID mismatch text, and null shows
            // nothing.
            if (info.contains("16岁")) {
                ToastUtil.showToast(MyApplication.getContext(), "" + info);
            } else {
                ToastUtil.showToast(MyApplication.getContext(), "身份证号与姓名不匹配");
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    protected void onDestroy() {
        // Unregistering before super.onDestroy stops events from being delivered to a destroyed
        // activity.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    public void openTActivity(Class<?> cls) {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_authentication;
    }


    @OnClick({R.id.iv_return, R.id.tv_verify, R.id.ll_top_tip})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_return:
                finish();
                break;
            case R.id.ll_top_tip:
                SharedPrefUtil.putInt("isDenied", 1);
                Bundle bundle = new Bundle();
                bundle.putInt("isAuth", 0);
                openActivityForResult(VerifyDeniedActivity.class, bundle, 10001);
                break;
            case R.id.tv_verify:
                String name = etCardName.getText().toString();
                String idCard = etCardId.getText().toString();
                presenter.firstVerify(name, idCard);
                break;
            default:
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            // Request 10001, the denied-verification screen, needs no action. Request 10002,
            // HasBindActivity, passes success back to this screen's caller and closes it.
            if (requestCode == 10001) {

            } else if (requestCode == 10002) {
                setResult(RESULT_OK);
                finish();
            }
        }
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Reapplied when the screen comes back from another one, so after a banner tap has set
        // isDenied to 1 the banner is hidden.
        int isDenied = SharedPrefUtil.getInt("isDenied", -1);
        isHideTop(isDenied);
    }

    @Override
    public void hasBind(HasBind bind, boolean toRegister) {

        // A null bind does nothing: no screen opens and nothing closes.
        if (bind != null) {
            if (toRegister) {
                Bundle bundle = new Bundle();
                // The typed name and ID are copied into the bind, so HasBindActivity receives them
                // inside the Serializable extra.
                bind.setInputName(etCardName.getText().toString());
                bind.setInputCarId(etCardId.getText().toString());
                bundle.putSerializable("HAS_BIND", bind);
                openActivityForResult(HasBindActivity.class, bundle, 10002);
            } else {
                //还是返回
                EventBus.getDefault().post(new VerifyFinish());
                finish();
            }
        }
    }
}
