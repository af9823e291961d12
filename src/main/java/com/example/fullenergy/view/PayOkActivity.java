/*
 * Shows the payment-success screen and, when the launching intent asks for it, a dialog listing
 * coupons. initData sets the title and, if the Is_Give_Coupon extra is true, asks the presenter
 * for the coupon list. showCouponAlert is the view callback that shows such a list in a dialog.
 * From the screen the user can go back or open the card pack, and from the dialog the user can
 * open the coupon pack; both of those routes leave this screen closed.
 */
package com.example.fullenergy.view;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.example.fullenergy.R;
import com.example.fullenergy.adapter.CouponAlertAdapter;
import com.example.fullenergy.base.BaseActivity;
import com.example.fullenergy.bean.CouponBean;
import com.example.fullenergy.contracts.IPayOkContract;
import com.example.fullenergy.presenters.PayOkPresenter;
import com.example.fullenergy.utils.ScreenUtil;
import com.example.fullenergy.utils.dialog.AlertDialog;

import java.util.List;

public class PayOkActivity extends BaseActivity<IPayOkContract.IPayOkPresenter> implements IPayOkContract.IPayOkView {

    @BindView(R.id.iv_return)
    LinearLayout ivReturn;
    @BindView(R.id.tv_bar_title)
    TextView tvBarTitle;
    @BindView(R.id.tv_bar_keep)
    TextView tvBarKeep;
    @BindView(R.id.ll_turn_to_pack)
    LinearLayout llTurnToPack;


    @Override
    protected void initPresenter() {
        //绑定presenter
        presenter = new PayOkPresenter();
    }

    @Override
    protected void initData() {
        //获取数据
        tvBarTitle.setText("支付成功");
        Bundle bundle = getIntent().getExtras();
        if (bundle!=null){
            // getBoolean yields false for a missing key, so only an explicit true triggers the
            // request.
            boolean isGive = bundle.getBoolean("Is_Give_Coupon");
            if (isGive){
                presenter.chooseCouponLists();
            }
        }
    }

    @Override
    public void showMessage(String message) {
        showShort(message);
    }

    @Override
    public void openTActivity(Class<?> tClass) {
        openActivity(tClass);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_pay_ok;
    }


    /**
     * iv_return is also listed in onViewClicked(View), so one tap runs this method and then that
     * one.
     */
    @OnClick(R.id.iv_return)
    public void onViewClicked() {
        finish();
    }

    @OnClick({R.id.iv_return, R.id.ll_turn_to_pack})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_return:
                finish();
                break;
            case R.id.ll_turn_to_pack:
                // Opening the card pack closes this screen, unlike openTActivity, which keeps it
                // open.
                openActivityAndCloseThis(CardPackActivity.class);
                break;
        }
    }

    @Override
    public void showCouponAlert(List<CouponBean> list) {

        //展示？张优惠券使用提醒
        final AlertDialog alertDialog = new AlertDialog.Builder(context)
                .setContentView(R.layout.view_alert_coupon)
                .fullWidth()
                .show();

        RecyclerView rcNewCoupon = alertDialog.getView(R.id.rc_new_coupon);
        rcNewCoupon.setLayoutManager(new LinearLayoutManager(context));

        // list must be non-null because size() is read. Three or more coupons set the list height
        // to 260 dp through ScreenUtil.dip2px, while one or two keep the layout's own height.
        if (list.size()>2){

            ViewGroup.LayoutParams layoutParams = rcNewCoupon.getLayoutParams();
            layoutParams.height = ScreenUtil.dip2px(context,260.0F);
        }
        CouponAlertAdapter couponAlertAdapter = new CouponAlertAdapter(context, list, R.layout.item_coupon_alert);
        rcNewCoupon.setAdapter(couponAlertAdapter);

        // Confirming opens the coupon pack and closes this screen, then dismisses the dialog.
        alertDialog.setOnClickListener(R.id.tv_alert_ok, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //跳转到卡券页面
                openActivityAndCloseThis(CouponPackActivity.class);

                alertDialog.dismiss();
            }
        });

        // Cancelling only dismisses the dialog and leaves the success screen open.
        alertDialog.setOnClickListener(R.id.iv_alert_cancel, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog.dismiss();
            }
        });


    }
}
