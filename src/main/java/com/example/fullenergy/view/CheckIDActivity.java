/*
 * Shows the user's identity check status and, when started with Is_Give_Coupon, a one-time coupon
 * popup. Each resume asks the presenter for the status. updateID then shows either the verified
 * name and id or a prompt to verify. If the coupon flag is set, the resume also requests coupons
 * once and clears the flag, and showCouponAlert lists them. onNewIntent can set the flag again, so
 * a later resume shows the popup anew.
 */
package com.example.fullenergy.view;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.example.fullenergy.R;
import com.example.fullenergy.adapter.CouponAlertAdapter;
import com.example.fullenergy.base.BaseActivity;
import com.example.fullenergy.bean.CouponBean;
import com.example.fullenergy.bean.RenZhengBean;
import com.example.fullenergy.contracts.ICheckIDContract;
import com.example.fullenergy.presenters.CheckIDPresenter;
import com.example.fullenergy.utils.ScreenUtil;
import com.example.fullenergy.utils.dialog.AlertDialog;

import java.util.List;

public class CheckIDActivity extends BaseActivity<ICheckIDContract.IRenZhengPresenter>
        implements ICheckIDContract.IRenZhengView {

    @BindView(R.id.iv_return)
    LinearLayout ivReturn;
    @BindView(R.id.tv_bar_title)
    TextView tvBarTitle;
    @BindView(R.id.tv_bar_keep)
    TextView tvBarKeep;
    @BindView(R.id.tv_renzheng_name)
    TextView tvRenzhengName;
    @BindView(R.id.iv_renzheng_ok)
    ImageView ivRenzhengOk;
    @BindView(R.id.tv_renzheng_id)
    TextView tvRenzhengId;
    @BindView(R.id.tv_shenzheng_status)
    TextView tvShenzhengStatus;
    @BindView(R.id.tv_go_renzheng)
    TextView tvGoRenzheng;
    @BindView(R.id.ll_no_id)
    LinearLayout llNoId;
    @BindView(R.id.ll_have_id)
    LinearLayout llHaveId;
    @BindView(R.id.ll_renzheng_status)
    LinearLayout llRenzhengStatus;

    /**
     * Set from the starting intent or by onNewIntent, and cleared after a single coupon request.
     */
    private boolean isHaveCoupon;


    @Override
    protected void initPresenter() {
        presenter = new CheckIDPresenter();
    }

    @Override
    protected void initView() {
        tvBarTitle.setText("身份认证");
        // Both panels stay hidden until updateID decides which one to show.
        llHaveId.setVisibility(View.GONE);
        llNoId.setVisibility(View.GONE);
        isHaveCoupon = getIntent().getBooleanExtra("Is_Give_Coupon", false);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_check_id;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, so coming back from AuthenticationActivity refreshes the status.
        presenter.checkID();
        // The flag comes from the starting or a new intent and is used once.
        if (isHaveCoupon){
            presenter.chooseCouponLists();
            isHaveCoupon = false;
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        Bundle bundle = intent.getExtras();
        // A new intent without extras leaves the flag unchanged; with extras, a missing key reads
        // as false.
        if (bundle != null){
            isHaveCoupon = bundle.getBoolean("Is_Give_Coupon");
        }
    }

    @Override
    public void showMessage(String msg) {
        showShort(msg);
    }

    @Override
    public void openTActivity(Class<?> tClass) {
        openActivityAndCloseThis(tClass);
    }

    @OnClick({R.id.iv_return, R.id.tv_go_renzheng})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_return:
                finish();
                break;
            case R.id.tv_go_renzheng:
                openActivity(AuthenticationActivity.class);
                break;
        }
    }

    @Override
    public void updateID(RenZhengBean bean) {
        // The status area appears only once the first answer arrives.
        llRenzhengStatus.setVisibility(View.VISIBLE);
        // A null bean and a null card id both count as not verified.
        if (bean == null || bean.getCard_id() == null) {
            llHaveId.setVisibility(View.GONE);
            llNoId.setVisibility(View.VISIBLE);
        } else {
            llHaveId.setVisibility(View.VISIBLE);
            llNoId.setVisibility(View.GONE);
            tvRenzhengName.setText(bean.getRealaname());
            tvRenzhengId.setText(bean.getCard_id());
        }
    }

    /**
     * data must not be null, because its size is read to set the list height.
     */
    @Override
    public void showCouponAlert(List<CouponBean> data) {
        final AlertDialog dialog = new AlertDialog.Builder(context).setContentView(R.layout.view_alert_coupon).fullWidth().show();
        RecyclerView rcNewCoupon = dialog.getView(R.id.rc_new_coupon);
        rcNewCoupon.setLayoutManager(new LinearLayoutManager(context));
        // More than 2 coupons, for example 3, fix the list at 260 dp so it scrolls inside the
        // dialog; 1 or 2 keep the layout's own height.
        if (data.size()>2){
            rcNewCoupon.getLayoutParams().height = ScreenUtil.dip2px(context,260);
        }
        rcNewCoupon.setAdapter(new CouponAlertAdapter(context,data,R.layout.item_coupon_alert));
        dialog.setOnClickListener(R.id.tv_alert_ok, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the coupon pack and closes this screen.
                openActivityAndCloseThis(CouponPackActivity.class);
                dialog.dismiss();
            }
        });
        dialog.setOnClickListener(R.id.iv_alert_cancel, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
    }
}
