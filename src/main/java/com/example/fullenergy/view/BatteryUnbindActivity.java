/*
 * Collects a reason for unbinding the battery whose id arrives in the UnbindBatteryId extra,
 * confirms in a dialog and sends the reason code, id and free text to the presenter. Radio
 * selections set reasonFlag to 1–4, and only the fourth option enables the free-text field. When
 * the presenter reports success through submitSucess, the screen logs a StatService event, opens
 * MyBatteryActivity with Untie_Flag 1 and finishes.
 */
package com.example.fullenergy.view;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.baidu.mobstat.StatService;
import com.example.fullenergy.R;
import com.example.fullenergy.base.BaseActivity;
import com.example.fullenergy.contracts.IBatteryUnbindContract;
import com.example.fullenergy.presenters.BatteryUnbindPresenter;
import com.example.fullenergy.utils.ScreenUtil;
import com.example.fullenergy.utils.dialog.AlertDialog;

public class BatteryUnbindActivity extends BaseActivity<IBatteryUnbindContract.IUnBatteryPresenter>
        implements RadioGroup.OnCheckedChangeListener, IBatteryUnbindContract.IBatteryUnbindView {

    @BindView(R.id.iv_return)
    LinearLayout ivReturn;
    @BindView(R.id.tv_bar_title)
    TextView tvBarTitle;
    @BindView(R.id.tv_bar_keep)
    TextView tvBarKeep;
    @BindView(R.id.tv_unbind_barttery)
    TextView tvUnbindBarttery;
    @BindView(R.id.rb_reason1)
    RadioButton rbReason1;
    @BindView(R.id.rb_reason2)
    RadioButton rbReason2;
    @BindView(R.id.rb_reason3)
    RadioButton rbReason3;
    @BindView(R.id.rb_reason4)
    RadioButton rbReason4;
    @BindView(R.id.rg_unbind_reason)
    RadioGroup rgUnbindReason;
    @BindView(R.id.et_other_resean)
    EditText etOtherResean;
    @BindView(R.id.tv_unbing_submit)
    TextView tvUnbingSubmit;

    /**
     * Starts at 1 because onCheckedChanged fires only on a change. Submitting without touching the
     * radio group therefore sends reason 1.
     */
    private int reasonFlag = 1;
    /**
     * Read once in initView and reused by the confirm dialog and by submitSucess.
     */
    private String curBarId;

    @Override
    protected void initPresenter() {
        presenter = new BatteryUnbindPresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_battery_unbind;
    }

    @Override
    protected void initView() {
        tvBarTitle.setText("解绑电池");
        // The free-text field stays locked until option four is chosen.
        etOtherResean.setEnabled(false);
        rgUnbindReason.setOnCheckedChangeListener(this);
        Bundle bundle = getIntent().getExtras();
        curBarId = bundle.getString("UnbindBatteryId");
        tvUnbindBarttery.setText("请选择解绑电池“" + curBarId + "”的原因：");
    }

    @Override
    public void showMessage(String message) {
        showShort(message);
    }

    @Override
    public void openTActivity(Class<?> cls) {
        openActivityAndCloseThis(cls);
    }

    @OnClick({R.id.iv_return, R.id.tv_unbing_submit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_return:
                finish();
                break;
            case R.id.tv_unbing_submit:
                // Only option four requires text, and it needs at least 10 characters.
                // EditText.length counts the raw text, before the trim applied when the text is
                // passed on. For options 1–3 the field was cleared, so an empty string is sent.
                if (reasonFlag == 4) {
                    if (etOtherResean.length() < 10) {
                        showMessage("请输入最少10字原因");
                    } else {
                        showBindDialog(reasonFlag, curBarId, etOtherResean.getText().toString().trim());
                    }
                } else {
                    showBindDialog(reasonFlag, curBarId, etOtherResean.getText().toString().trim());
                }
                break;
        }

    }

    /**
     * The presenter's unBindBar runs only from the OK button, using the values captured when the
     * dialog opened. Both buttons close the dialog.
     */
    private void showBindDialog(final int reason, final String barId, final String otherReason) {
        final AlertDialog dialog = new AlertDialog.Builder(context)
                .setContentView(R.layout.view_alert_back)
                .setText(R.id.tv_alert_title, "解绑电池")
                .setText(R.id.tv_alert_msg, "是否解绑[" + barId + "]电池")
                .setText(R.id.tv_alert_ok, "确定")
                .setText(R.id.tv_alert_cancel, "取消")
                .fullWidth()
                .setHorizontalMargin(ScreenUtil.dip2px(context, 40))
                .show();
        dialog.setOnClickListener(R.id.tv_alert_ok, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                presenter.unBindBar(reason, barId, otherReason);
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

    /**
     * Options 1–3 clear and lock the text field so that old text is not sent with them. Option
     * four keeps any typed text and unlocks the field. Any other id leaves reasonFlag unchanged.
     */
    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        switch (checkedId) {
            case R.id.rb_reason1:
                etOtherResean.setText("");
                etOtherResean.setEnabled(false);
                reasonFlag = 1;
                break;
            case R.id.rb_reason2:
                etOtherResean.setText("");
                etOtherResean.setEnabled(false);
                reasonFlag = 2;
                break;
            case R.id.rb_reason3:
                etOtherResean.setText("");
                etOtherResean.setEnabled(false);
                reasonFlag = 3;
                break;
            case R.id.rb_reason4:
                etOtherResean.setEnabled(true);
                reasonFlag = 4;
                break;
        }
    }

    /**
     * Logs the StatService event before leaving the screen. It then passes the same battery id
     * with Untie_Flag 1 and finishes so that back does not return here.
     */
    @Override
    public void submitSucess() {
        StatService.onEvent(context, "YQ0019", "点击成功");
        Bundle bundle = new Bundle();
        bundle.putString("Battery_Id", curBarId);
        bundle.putInt("Untie_Flag", 1);
        openActivity(MyBatteryActivity.class, bundle);
        finish();
    }
}
