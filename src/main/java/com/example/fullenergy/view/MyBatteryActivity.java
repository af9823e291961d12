/*
 * Shows the number of the user's bound battery and whether an unbind request is pending, and opens
 * the unbind screen for that battery. The data arrives in one of two ways. It can come from intent
 * extras through initBattery, both at start and on onNewIntent. With no extras, it comes from the
 * presenter's getUserInfo, which answers through updateBattery. Extras may also ask for a
 * promotion dialog. Without one, they may set isCheckCoupon, so the next onResume asks the
 * presenter for coupons, which come back through showCouponAlert. curBatId is shared by these
 * paths and by the unbind click.
 */
package com.example.fullenergy.view;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.baidu.mobstat.StatService;
import com.example.fullenergy.R;
import com.example.fullenergy.adapter.CouponAlertAdapter;
import com.example.fullenergy.base.BaseActivity;
import com.example.fullenergy.bean.CouponBean;
import com.example.fullenergy.bean.UserInfoBean;
import com.example.fullenergy.contracts.IMyBatteryContract;
import com.example.fullenergy.presenters.MyBatteryPresenter;
import com.example.fullenergy.utils.ScreenUtil;
import com.example.fullenergy.utils.dialog.AlertDialog;

import java.util.List;

public class MyBatteryActivity extends BaseActivity<IMyBatteryContract.IMyBatteryPresenter> implements IMyBatteryContract.IMyBatteryView {
    @BindView(R.id.iv_return)
    LinearLayout ivReturn;
    @BindView(R.id.tv_bar_title)
    TextView tvBarTitle;
    @BindView(R.id.tv_bar_keep)
    TextView tvBarKeep;
    @BindView(R.id.tv_cur_battery_id)
    TextView tvCurBatteryId;
    @BindView(R.id.tv_unbind_remind)
    TextView tvUnbindRemind;
    @BindView(R.id.tv_unbind_ing)
    TextView tvUnbindIng;
    @BindView(R.id.tv_unbind_battery)
    TextView tvUnbindBattery;
    @BindView(R.id.ll_battery_info)
    LinearLayout llBatteryInfo;
    /**
     * Starts as "" so an early unbind click still passes a string. Bundle.getString sets it to
     * null if the extras lack Battery_Id.
     */
    private String curBatId = ""; // 当前绑定的电池编号
    /**
     * Set by initBattery and consumed once by onResume, so the coupon request runs after the
     * screen is visible.
     */
    private boolean isCheckCoupon;

    @Override
    protected void initPresenter() {
        presenter = new MyBatteryPresenter();
    }

    @Override
    protected void initView() {
        tvBarTitle.setText("我的电池");

        // Extras mean the caller already knows the battery. Without them the screen must ask the
        // server before it can show anything.
        if (getIntent().getExtras() != null) {
            initBattery(getIntent());
        } else {
            presenter.getUserInfo();
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        // Only the new intent is read here. getIntent() keeps returning the intent that first
        // started the activity.
        super.onNewIntent(intent);
        initBattery(intent);
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (isCheckCoupon) {
            // The flag is cleared before the request, so later resumes do not fetch the coupon
            // list again unless initBattery sets it anew.
            isCheckCoupon = false;
            presenter.chooseCouponLists();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_battery;
    }

    @Override
    public void showMessage(String message) {//在这里接收展示Toast信息
        showShort(message);
    }

    @Override
    public void openTActivity(Class<?> clazz) {
        openActivityAndCloseThis(clazz);
    }

    @OnClick({R.id.iv_return, R.id.tv_unbind_battery})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_return:
                finish();
                break;
            case R.id.tv_unbind_battery:
                // Logs a statistics event before leaving, then hands the current battery number to
                // BatteryUnbindActivity under "UnbindBatteryId".
                StatService.onEvent(context, "YQ0016", "点击按钮");
                Bundle bundle = new Bundle();
                bundle.putString("UnbindBatteryId", curBatId);
                openActivity(BatteryUnbindActivity.class, bundle);
                break;
        }
    }

    /**
     * 初始化界面数据
     */
    private void initBattery(Intent intent) {
        Bundle bundle = intent.getExtras();
        if (bundle == null) {
            // Opened again without extras (BuyBikeActivity): ask the server, as initView does.
            presenter.getUserInfo();
            return;
        }
        curBatId = bundle.getString("Battery_Id");

        //Untie_Flag	1：电池正在申请解绑中 其他：未申请
        boolean isUntieFlag = bundle.getInt("Untie_Flag") == 1;
        // Bundle.getInt gives 0 for a missing Untie_Flag, so a missing flag reads as no pending
        // unbind.
        tvCurBatteryId.setText("电池编号：" + curBatId);
        if (isUntieFlag) {
            tvUnbindRemind.setVisibility(View.VISIBLE);
            tvUnbindIng.setVisibility(View.VISIBLE);
        } else {
            // INVISIBLE rather than GONE keeps the space of the two hint views, so the layout does
            // not shift when the flag changes.
            tvUnbindRemind.setVisibility(View.INVISIBLE);
            tvUnbindIng.setVisibility(View.INVISIBLE);
        }

        String showDialog = bundle.getString("Show_Dialog");
        // A promotion message takes priority. With Show_Dialog="x" and Show_Coupon_Alert="y", only
        // the dialog appears and no coupon check is queued.
        if (!TextUtils.isEmpty(showDialog)) {
            showPromotionDialog(showDialog);
        } else {
            if (!TextUtils.isEmpty(bundle.getString("Show_Coupon_Alert"))) {
                isCheckCoupon = true;
            }
        }
    }

    /**
     * Shows the promotion text in a full-width dialog inset 40dp on each side. OK opens
     * CardPackActivity and keeps this screen, while cancel only dismisses.
     */
    private void showPromotionDialog(String msg) {
        final AlertDialog dialog = new AlertDialog.Builder(context)
                .setContentView(R.layout.view_alert_bind)
                .setText(R.id.tv_alert_title, "恭喜")
                .setText(R.id.tv_alert_msg, msg)
                .setText(R.id.tv_alert_ok, "去卡包")
                .setText(R.id.tv_alert_cancel, "我知道了")
                .fullWidth()
                .setHorizontalMargin(ScreenUtil.dip2px(context, 40))
                .show();

        // Listeners are attached to the dialog returned by show(), so they act on the dialog that
        // is already on screen.
        dialog.setOnClickListener(R.id.tv_alert_ok, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openActivity(CardPackActivity.class);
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

    // 更新当前电池
    @Override
    public void updateBattery(UserInfoBean.BindBatteryBean bindBatteryBean) {
        // Applies the server's bound-battery data the same way initBattery applies extras. It does
        // not touch the dialogs or isCheckCoupon.
        curBatId = bindBatteryBean.getBattery_id();
        tvCurBatteryId.setText("电池编号：" + curBatId);

        //Untie_Flag	1：电池正在申请解绑中 其他：未申请
        boolean isUntieFlag = bindBatteryBean.getUntie_flag() == 1;
        if (isUntieFlag) {
            tvUnbindRemind.setVisibility(View.VISIBLE);
            tvUnbindIng.setVisibility(View.VISIBLE);
        } else {
            tvUnbindRemind.setVisibility(View.INVISIBLE);
            tvUnbindIng.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void showCouponAlert(List<CouponBean> couponList) {
        final AlertDialog dialog = new AlertDialog.Builder(context)
                .setContentView(R.layout.view_alert_coupon)
                .fullWidth().show();
        RecyclerView rcNewCoupon = dialog.getView(R.id.rc_new_coupon);
        rcNewCoupon.setLayoutManager(new LinearLayoutManager(context));
        // With 3 or more coupons the list is capped at 260dp and scrolls. With 1 or 2 it keeps the
        // height from the layout.
        if (couponList.size() > 2) {
            ViewGroup.LayoutParams params = rcNewCoupon.getLayoutParams();
            params.height = ScreenUtil.dip2px(context, 260);
        }
        rcNewCoupon.setAdapter(new CouponAlertAdapter(context, couponList, R.layout.item_coupon_alert));

        dialog.setOnClickListener(R.id.tv_alert_ok, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Unlike the promotion dialog, OK here also closes this activity while opening the
                // coupon pack.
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
