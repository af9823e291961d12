/*
 * Lets the user type or scan a battery number, confirm it in a dialog and pass it to the presenter
 * for binding. A text watcher enables the bind button while the input is exactly 16 characters
 * long and disables it otherwise. A scan goes through the zxing IntentIntegrator under request
 * code 8194, and onActivityResult writes a valid scanned value into the same input field, which
 * then triggers the watcher. After a successful bind the presenter calls one of the scanSuccess
 * variants. Each one sets Bind_Flag, opens MyBatteryActivity with the battery id and then finishes
 * this screen.
 */
package com.example.fullenergy.view;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.example.fullenergy.R;
import com.example.fullenergy.base.BaseActivity;
import com.example.fullenergy.contracts.IBatteryBindContract;
import com.example.fullenergy.presenters.BatteryBindPresenter;
import com.example.fullenergy.utils.PermissionUtil;
import com.example.fullenergy.utils.ScreenUtil;
import com.example.fullenergy.utils.SharedPrefUtil;
import com.example.fullenergy.utils.StringUtil;
import com.example.fullenergy.utils.dialog.AlertDialog;
import com.example.fullenergy.zxing.CaptureActivity;
import com.google.zxing.integration.android.IntentIntegrator;
import com.google.zxing.integration.android.IntentResult;

public class BatteryBindActivity extends BaseActivity<IBatteryBindContract.IBatteryBindPresenter> implements IBatteryBindContract.IBatteryBindView {

    @BindView(R.id.iv_return)
    LinearLayout ivReturn;
    @BindView(R.id.tv_bar_title)
    TextView tvBarTitle;
    @BindView(R.id.tv_bar_keep)
    TextView tvBarKeep;
    @BindView(R.id.et_bind_battery)
    EditText etBindBattery;
    @BindView(R.id.iv_scan_battery)
    ImageView ivScanBattery;
    @BindView(R.id.tv_bind_battery)
    TextView tvBindBattery;

    @Override
    protected void initPresenter() {
        presenter = new BatteryBindPresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_battery_bind;
    }

    @Override
    protected void initView() {
        // The watcher checks length only, so a typed 16-character value that is not all digits
        // still enables the button. A scanned value must also pass StringUtil.isNumeric before it
        // reaches the field.
        tvBarTitle.setText("我的电池");
        etBindBattery.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (s.toString().length() == 16) {
                    // The isEnabled guards change the state and background only when the state
                    // actually flips. This keeps the enabled flag and the green or disabled
                    // drawable in step.
                    if (!tvBindBattery.isEnabled()){
                        tvBindBattery.setEnabled(true);
                        tvBindBattery.setBackgroundResource(R.drawable.selector_pressed_bg_square_green);
                    }
                } else {
                    if (tvBindBattery.isEnabled()) {
                        tvBindBattery.setEnabled(false);
                        tvBindBattery.setBackgroundResource(R.drawable.bg_square_green_unable);
                    }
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
     * Records Bind_Flag true in shared preferences and sends Untie_Flag 0 to MyBatteryActivity,
     * where the unbind screen sends 1. Calling finish keeps the back button from returning here.
     */
    @Override
    public void scanSuccess(String barId) {
        SharedPrefUtil.putBoolean("Bind_Flag", true);
        Bundle bundle = new Bundle();
        bundle.putString("Battery_Id", barId);
        bundle.putInt("Untie_Flag", 0);
        openActivity(MyBatteryActivity.class, bundle);
        finish();
    }

    /**
     * Same hand-off as scanSuccess, and it also forwards task under the Show_Dialog key.
     */
    @Override
    public void scanSuccessWithTask(String task, String barId) {
        SharedPrefUtil.putBoolean("Bind_Flag", true);
        Bundle bundle = new Bundle();
        bundle.putString("Battery_Id", barId);
        bundle.putInt("Untie_Flag", 0);
        bundle.putString("Show_Dialog", task);
        openActivity(MyBatteryActivity.class, bundle);
        finish();
    }

    /**
     * Same hand-off as scanSuccess, and it also forwards the coupon prompt under the
     * Show_Coupon_Alert key.
     */
    @Override
    public void scanSuccessWithCoupon(String couponDialogPrompt, String batteryId) {
        SharedPrefUtil.putBoolean("Bind_Flag", true);
        Bundle bundle = new Bundle();
        bundle.putString("Battery_Id", batteryId);
        bundle.putInt("Untie_Flag", 0);
        bundle.putString("Show_Coupon_Alert", couponDialogPrompt);
        openActivity(MyBatteryActivity.class, bundle);
        finish();
    }

    @OnClick({R.id.iv_return, R.id.iv_scan_battery, R.id.tv_bind_battery})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_return:
                finish();
                break;
            case R.id.iv_scan_battery:
                // Only checks the camera permission and does not request it. Without the
                // permission the user gets a toast and no scan starts.
                if (PermissionUtil.checkCameraPermissions(context)) {
                    scanCode();
                } else {
                    showShort("请先打开相机权限");
                }
                break;
            case R.id.tv_bind_battery:
                // Nothing is bound here. The trimmed text is only shown in the confirm dialog, and
                // binding starts from its OK button.
                showBindDialog(etBindBattery.getText().toString().trim());
                break;
        }
    }

    /**
     * Starts CaptureActivity limited to one-dimensional barcode formats, with the isOpenFlash
     * extra set. The result comes back to onActivityResult, so the request code set here must
     * match the 8194 checked there.
     */
    private void scanCode() {
        IntentIntegrator intentIntegrator = new IntentIntegrator(this);
        intentIntegrator.setDesiredBarcodeFormats(IntentIntegrator.ONE_D_CODE_TYPES);//设置只识别一维码
        intentIntegrator.setPrompt("扫码电池条形码");//扫码提示
        intentIntegrator.setRequestCode(8194);
        intentIntegrator.addExtra("isOpenFlash", true);//开启闪光灯
        intentIntegrator.setCaptureActivity(CaptureActivity.class).initiateScan();//开始扫码

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only this request code is handled. A null IntentResult means the returned data is not a
        // scan result, so it is handed to super.
        if (requestCode == 8194) {//判断是不是从扫码界面返回的信息
            IntentResult result = IntentIntegrator.parseActivityResult(resultCode, data);
            if (result != null) {
                // Null contents mean no barcode was read, and the field is left unchanged.
                if (result.getContents() != null) {//把相关信息填入
                    String idNum = result.getContents().trim();
                    // Accepts only exactly 16 characters that StringUtil.isNumeric accepts. A
                    // 16-digit code fills the field and enables the bind button through the
                    // watcher, while a 13-digit code shows the error toast instead.
                    if (idNum.length() == 16 && StringUtil.isNumeric(idNum)) {
                        etBindBattery.setText(idNum);
                    } else {
                        showShort("请扫描正确的电池编号");
                    }
                }
            } else {
                super.onActivityResult(requestCode, resultCode, data);
            }
        }
    }

    /**
     * Builds a full-width confirm dialog with 40dp side margins that shows the battery id. Only
     * the OK button calls presenter.bindBar, and both buttons close the dialog. The outcome comes
     * back later through the view callbacks.
     */
    private void showBindDialog(final String barId) {
        final AlertDialog dialog = new AlertDialog.Builder(context)
                .setContentView(R.layout.view_alert_back)
                .setText(R.id.tv_alert_title, "绑定电池")
                .setText(R.id.tv_alert_msg, "是否绑定[" + barId + "]电池")
                .setText(R.id.tv_alert_ok, "确定")
                .setText(R.id.tv_alert_cancel, "取消")
                .fullWidth()
                .setHorizontalMargin(ScreenUtil.dip2px(context, 40))
                .show();
        dialog.setOnClickListener(R.id.tv_alert_ok, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                presenter.bindBar(barId);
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
}
