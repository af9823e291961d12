/*
 * Shows whether the user has bought a bike and drives a purchase by QR scan. initView picks a
 * layout from the stored UserType. Every onResume then asks the presenter for the real state,
 * which arrives in updateBuyStatus and may start a countdown reminding the user to bind a battery.
 * A scanned seller code is parsed in onActivityResult and checked with checkRemindBeforeBuy, and
 * getRemindSuccess either buys at once or first offers to unbind the battery. An intent reaching
 * onNewIntent with Buy_Success_Msg shows a dialog; one with Buy_Success_Coupon sets a flag so the
 * next onResume loads coupons for showCouponAlert.
 */
package com.example.fullenergy.view;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.example.fullenergy.R;
import com.example.fullenergy.adapter.CouponAlertAdapter;
import com.example.fullenergy.base.BaseActivity;
import com.example.fullenergy.bean.BuyBikeBean;
import com.example.fullenergy.bean.CouponBean;
import com.example.fullenergy.bean.RemindBean;
import com.example.fullenergy.contracts.IBuyBikeContract;
import com.example.fullenergy.presenters.BuyBikePresenter;
import com.example.fullenergy.utils.PermissionUtil;
import com.example.fullenergy.utils.ScreenUtil;
import com.example.fullenergy.utils.SharedPrefUtil;
import com.example.fullenergy.utils.dialog.AlertDialog;
import com.example.fullenergy.widget.CountDownTimerUtils2;
import com.example.fullenergy.zxing.CaptureActivity;
import com.google.zxing.integration.android.IntentIntegrator;
import com.google.zxing.integration.android.IntentResult;

import java.util.List;

public class BuyBikeActivity extends BaseActivity<IBuyBikeContract.IBuyBikePresenter> implements IBuyBikeContract.IBuyBikeView {

    @BindView(R.id.iv_return)
    LinearLayout ivReturn;
    @BindView(R.id.tv_bar_title)
    TextView tvBarTitle;
    @BindView(R.id.tv_bar_keep)
    TextView tvBarKeep;
    @BindView(R.id.iv_scan_buy_bike)
    ImageView ivScanBuyBike;
    @BindView(R.id.fl_buy_bike)
    FrameLayout flBuyBike;
    @BindView(R.id.tv_buy_bike_time)
    TextView tvBuyBikeTime;
    @BindView(R.id.tv_bind_battery)
    TextView tvBindBattery;
    @BindView(R.id.tv_surplus_time)
    TextView tvSurplusTime;
    @BindView(R.id.ll_remind_bind)
    LinearLayout llRemindBind;
    /**
     * Owned-bike layout; flBuyBike holds the buy prompt, and each branch that sets one of them
     * visible sets the other to GONE.
     */
    @BindView(R.id.ll_have_bile)
    LinearLayout llHaveBile;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_buy_bike;
    }

    @Override
    protected void initPresenter() {
        presenter = new BuyBikePresenter();
    }

    @Override
    protected void initView() {
        tvBarTitle.setText("我的买车");
        // A UserType of 3, default 0, shows the owned-bike layout before the server replies.
        // updateBuyStatus may change it once getBuyBikeState answers.
        boolean isBindbat = SharedPrefUtil.getInt("UserType", 0) == 3;
        if (isBindbat) {
            llHaveBile.setVisibility(View.VISIBLE);
            flBuyBike.setVisibility(View.GONE);
            tvBindBattery.setVisibility(View.GONE);
        } else {
            llHaveBile.setVisibility(View.GONE);
            flBuyBike.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Dialog with two buttons. The ok button opens the card pack screen on top of this one, and
     * the cancel button only dismisses the dialog.
     */
    private void showAlert(String msg) {
        AlertDialog dialog = new AlertDialog.Builder(context)
                .setContentView(R.layout.view_alert_bind)
                .setText(R.id.tv_alert_title, "恭喜")
                .setText(R.id.tv_alert_msg, msg)
                .setText(R.id.tv_alert_ok, "去卡包")
                .setText(R.id.tv_alert_cancel, "我知道了")
                .fullWidth()
                .setHorizontalMargin(ScreenUtil.dip2px(context, 40))
                .show();
        dialog.setOnClickListener(R.id.tv_alert_ok, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                openActivity(CardPackActivity.class);
                dialog.dismiss();
            }
        });
        dialog.setOnClickListener(R.id.tv_alert_cancel, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, including returns from the scanner, card pack and battery screens,
        // so the layout is refreshed through the presenter each time.
        presenter.getBuyBikeState("1");
        // Android calls onNewIntent before onResume when this activity is brought back, so a flag
        // set there is seen here. Clearing it first makes the coupon list load once per such
        // intent.
        if (isCheckCoupon){
            isCheckCoupon = false;
            presenter.chooseCouponLists();
        }
    }

    @Override
    protected void onDestroy() {
        // Cancels the reminder countdown so its ticks stop once the activity is gone.
        if (remindTimer != null) remindTimer.cancel();
        super.onDestroy();
    }

    /**
     * Set by onNewIntent and consumed by onResume.
     */
    private boolean isCheckCoupon;
    /**
     * Holds the only running reminder countdown, so that updateBuyStatus and onDestroy can cancel
     * it.
     */
    private CountDownTimerUtils2 remindTimer;
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        Bundle bundle = intent.getExtras();
        if (null != bundle) {
            String msg = bundle.getString("Buy_Success_Msg");
            // A non-empty message takes priority; the coupon key is read only when the message is
            // missing or empty.
            if (!TextUtils.isEmpty(msg)) {
                showAlert(msg);
            }else {
                String couponId = bundle.getString("Buy_Success_Coupon");
                if (!TextUtils.isEmpty(couponId)){
                    isCheckCoupon = true;
                }
            }
        }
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
     * Opens the result screen on top of this one with the presenter's bundle; this screen is kept.
     */
    @Override
    public void scanSuccess(Bundle bundle) {
        openActivity(CheckResultActivity.class, bundle);
    }

    @Override
    public void updateBuyStatus(BuyBikeBean buyBikeBean) {
        // A sell value above 0 means a bike is owned; zero or a negative value shows the buy
        // prompt and hides the reminder.
        if (buyBikeBean.getSell() > 0) {
            flBuyBike.setVisibility(View.GONE);
            llHaveBile.setVisibility(View.VISIBLE);
            tvBuyBikeTime.setText("购买日期：" + buyBikeBean.getRow().getStart_time());
            // An empty or "0" bind_battery value is treated as no battery bound, which shows the
            // bind button.
            if (TextUtils.isEmpty(buyBikeBean.getBind_battery()) || buyBikeBean.getBind_battery().equals("0")) {
                tvBindBattery.setVisibility(View.VISIBLE);
                String reTime = buyBikeBean.getEffect_reward_time();
                // reTime must be a decimal integer string for parseInt. A value of "0" or below
                // hides the reminder row, and INVISIBLE keeps its space.
                if (!TextUtils.isEmpty(reTime) && Integer.parseInt(reTime) > 0) {
                    llRemindBind.setVisibility(View.VISIBLE);
                    // reTime is scaled by 1000, so "90" becomes 90000 with a 1000 step. Each state
                    // update replaces the running timer; onDestroy cancels the last one.
                    if (remindTimer != null) remindTimer.cancel();
                    remindTimer = new CountDownTimerUtils2(context, llRemindBind, tvSurplusTime, Long.parseLong(reTime) * 1000, 1000);
                    remindTimer.start();
                } else {
                    llRemindBind.setVisibility(View.INVISIBLE);
                }
            } else {
                tvBindBattery.setVisibility(View.GONE);
                llRemindBind.setVisibility(View.INVISIBLE);
            }
        } else {
            flBuyBike.setVisibility(View.VISIBLE);
            llHaveBile.setVisibility(View.GONE);
            llRemindBind.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void getRemindSuccess(RemindBean remindBean, String businessId) {
        // A flag of 0 buys straight away; any other value asks first. Both paths reach
        // requestBuyBike with the same business id unless the user chooses to unbind.
        if (remindBean.getRemind_flag() == 0){
            presenter.requestBuyBike("1",businessId);
        }else {
            showUnbindBatDailog(businessId);
        }

    }

    @Override
    public void showCouponAlert(List<CouponBean> beans) {
        AlertDialog dialog = new AlertDialog.Builder(context)
                .setContentView(R.layout.view_alert_coupon)
                .fullWidth()
                .show();
        RecyclerView rc_coupon = dialog.getView(R.id.rc_new_coupon);
        rc_coupon.setLayoutManager(new LinearLayoutManager(context));
        // With one or two coupons the list keeps its layout height; three or more fix it at 260
        // dp, and the RecyclerView scrolls within that height.
        if (beans.size() > 2) {
            rc_coupon.getLayoutParams().height = ScreenUtil.dip2px(context, 260);
        }
        rc_coupon.setAdapter(new CouponAlertAdapter(context, beans, R.layout.item_coupon_alert));
        dialog.setOnClickListener(R.id.tv_alert_ok, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens the coupon pack and finishes this screen, unlike the cancel icon, which
                // only closes the dialog.
                openActivityAndCloseThis(CouponPackActivity.class);
                dialog.dismiss();
            }
        });
        dialog.setOnClickListener(R.id.iv_alert_cancel, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
    }


    /**
     * businessId is captured by the cancel listener, which buys with it only if the user chooses
     * to continue.
     */
    private void showUnbindBatDailog(final String businessId){
        AlertDialog dialog = new AlertDialog.Builder(context)
                .setContentView(R.layout.view_alert_bind)
                .setText(R.id.tv_alert_title, "提示")
                .setText(R.id.tv_alert_msg, "您已绑定电池，直接买车将无法获得换电卡，解绑电池后买车并重新绑定电池即可获得换电卡")
                .setText(R.id.tv_alert_ok, "解绑电池")
                .setText(R.id.tv_alert_cancel, "继续买车")
                .fullWidth()
                .setHorizontalMargin(ScreenUtil.dip2px(context, 40))
                .show();
        dialog.setOnClickListener(R.id.tv_alert_ok, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // No purchase is made on this path, and businessId is not kept for later.
                openActivity(MyBatteryActivity.class);
                dialog.dismiss();
            }
        });
        dialog.setOnClickListener(R.id.tv_alert_cancel, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                presenter.requestBuyBike("1", businessId);
                dialog.dismiss();
            }
        });
    }

    @OnClick({R.id.iv_return, R.id.iv_scan_buy_bike, R.id.tv_bind_battery})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_return:
                finish();
                break;
            case R.id.iv_scan_buy_bike:
                // Scanning starts only when checkCameraPermissions returns true; otherwise only a
                // toast is shown.
                if (PermissionUtil.checkCameraPermissions(context)) {
                    scanCode();
                } else {
                    showShort("请先打开相机权限");
                }
                break;
            case R.id.tv_bind_battery:
                openActivity(BatteryBindActivity.class);
                break;
        }
    }

    private void scanCode() {
        IntentIntegrator integrator = new IntentIntegrator(this);
        integrator.setDesiredBarcodeFormats("QR_CODE");
        integrator.setPrompt("扫描商家卖车二维码");
        // 8195 must match the check in onActivityResult, which handles only results carrying this
        // request code.
        integrator.setRequestCode(8195);
        // Extra handed to CaptureActivity through the scan intent.
        integrator.addExtra("isOpenFlash", true);
        integrator.setCaptureActivity(CaptureActivity.class);
        integrator.initiateScan();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == 8195) {
            IntentResult intentResult = IntentIntegrator.parseActivityResult(resultCode, data);
            if (null != intentResult) {
                // A cancelled scan gives null contents, and nothing happens.
                if (intentResult.getContents() != null) {
                    String result = intentResult.getContents().trim();
                    // The scanned code carries the seller as "business_id=<id>&" and its kind as "type=<digit>"
                    if (result.contains("business_id=") && result.length() > 12) {
                        // Example: "business_id=42&type=1" gives 0 + 12 = 12 up to the '&' at 14,
                        // which is "42". The "type=" match is at 15, and 15 + 5 = 20 picks "1".
                        // The id runs to the next '&' or to the end. Only the one character after
                        // "type=" is compared; a code without it is no sale code.
                        int idStart = result.indexOf("business_id=") + 12;
                        int idEnd = result.indexOf("&", idStart);
                        String businessId = result.substring(idStart, idEnd < 0 ? result.length() : idEnd);
                        int typeStart = result.indexOf("type=") + 5;
                        // With no "type=", indexOf gives -1, so typeStart is 4 and fails the < 5
                        // test. A "type=" at the very end fails the length test. Both cases give
                        // "", which leads to the wrong-code toast.
                        String type = typeStart < 5 || typeStart >= result.length() ? "" : result.substring(typeStart, typeStart + 1);
                        if (type.equals("1")){
                            presenter.checkRemindBeforeBuy(businessId);
                        }else {
                            showShort("请扫描正确买车二维码");
                        }
                    } else {
                        showShort("请扫描正确买车二维码");
                    }
                }
            } else {
                // parseActivityResult returned null, so the result is handed to the base class.
                super.onActivityResult(requestCode, resultCode, data);
            }
        }
    }


}
