/*
 * Shows why an identity verification was rejected, filling the name, ID number, both hand-held
 * photos, the creation time and the reason from the VerifyResultBean that the presenter delivers
 * after resultCheck. The return button just closes. The re-verify button either hands
 * RESULT_CANCELED back to the caller or opens AuthenticationActivity, depending on the "isAuth"
 * extra. A VerifyFinish event received on the main thread closes the screen.
 */
package com.example.fullenergy.view;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.example.fullenergy.R;
import com.example.fullenergy.base.BaseActivity;
import com.example.fullenergy.bean.HasBind;
import com.example.fullenergy.bean.VerifyResultBean;
import com.example.fullenergy.contracts.IAuthContract;
import com.example.fullenergy.eventbus.VerifyFinish;
import com.example.fullenergy.presenters.AuthPresenter;
import com.example.fullenergy.utils.CallNumUtil;
import com.example.fullenergy.utils.ScreenUtil;
import com.example.fullenergy.utils.dialog.AlertDialog;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class VerifyDeniedActivity extends BaseActivity<IAuthContract.IAuthPresenter> implements IAuthContract.IAuthView{

    @BindView(R.id.tv_bar_title)
    TextView tvBarTitle;
    @BindView(R.id.tv_bar_keep)
    TextView tvBarKeep;
    @BindView(R.id.tv_base_msg)
    TextView tvBaseMsg;
    @BindView(R.id.iv_front)
    ImageView ivFront;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_create_time)
    TextView tvCreateTime;
    @BindView(R.id.btn_reVerify)
    Button btnReVerify;
    @BindView(R.id.tv_reason)
    TextView tv_reason;
    @BindView(R.id.iv_return)
    LinearLayout ivReturn;

    /**
     * Stays 0 when there are no extras, and getInt also returns 0 for a missing key, so either
     * case takes the cancel-and-finish path in onViewClicked.
     */
    private int mIsAuth;

    private VerifyResultBean resultBean;

    @Override
    protected void initPresenter() {
        presenter = new AuthPresenter();
    }

    /**
     * Lets a finished verification flow elsewhere close this screen; it only receives events while
     * registered from initData.
     */
    @Subscribe(sticky = false, threadMode = ThreadMode.MAIN)
    public void onVerifyFinish(VerifyFinish msg) {
        finish();
    }

    @Override
    protected void initData() {
        EventBus.getDefault().register(this);
        // The presenter's answer arrives through verifyResult, which fills the views.
        presenter.resultCheck();
        tvBarTitle.setText("认证结果");

        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            mIsAuth = extras.getInt("isAuth");
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_verify_denied;
    }

    @Override
    public void hasBind(HasBind hasBind, boolean isBind) {

    }

    @Override
    public void verifyResult(VerifyResultBean resultBean) {
        this.resultBean=resultBean;
        // A null result leaves every view as the layout defines it, while the field still takes
        // the null.
        if(resultBean!=null){
            tvBaseMsg.setText("真实姓名："+resultBean.getRealname() + "\n" + "身份证号：" + resultBean.getIdcard());
            // Glide loads the photo URLs or paths from the bean asynchronously and scoped to this
            // activity.
            Glide.with(this).asBitmap().load(resultBean.getHand_front()).into(ivFront);
            Glide.with(this).asBitmap().load(resultBean.getHand_back()).into(ivBack);
            // Appending "" turns the value into text, so a null time shows as "null".
            tvCreateTime.setText(resultBean.getCreated_at()+"");
            tv_reason.setText("未通过原因："+resultBean.getVerify_msg());
        }
    }

    /**
     * Shows the given phone number as the message; OK hands it to CallNumUtil.callNum and cancel
     * only closes the dialog.
     */
    private void showAlartDialog(final String phone) {
        final AlertDialog dialog = new AlertDialog.Builder(context)
                .setContentView(R.layout.view_alert_no_title)
                .setText(R.id.tv_alert_msg, phone)
                .fullWidth().setHorizontalMargin(ScreenUtil.dip2px(context, 40.0F))
                .show();
        dialog.setOnClickListener(R.id.tv_alert_ok, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CallNumUtil.callNum(context, phone);
                dialog.dismiss();
            }
        });
        dialog.setOnClickListener(R.id.tv_alert_cancel, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
    }

    @Override
    public void showMessage(String message) {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);

    }

    @OnClick({R.id.iv_return, R.id.btn_reVerify})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_return:
                finish();
                break;
            case R.id.btn_reVerify:
                // With isAuth 0 the caller gets RESULT_CANCELED and takes over. Any other value
                // opens AuthenticationActivity while this screen stays open until a VerifyFinish
                // event or the return button.
                if (mIsAuth==0) {
                    setResult(RESULT_CANCELED);
                    finish();
                } else {
                    openActivity(AuthenticationActivity.class);
                }
                break;
        }
    }

    @Override
    public void openTActivity(Class<?> clazz) {

    }
}
