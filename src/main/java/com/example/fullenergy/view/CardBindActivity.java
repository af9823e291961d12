/*
 * Lets the user bind a card by number and an 8-character password. The submit button is enabled
 * only while the password field holds exactly 8 characters. On submit, both fields are checked and
 * a confirm dialog is shown; only its OK button passes the number, with spaces removed, and the
 * password to the presenter. The presenter answers through showMessage, openTActivity or
 * bindSuccess. bindSuccess opens the given screen with the Is_Give_Coupon extra set and closes
 * this one.
 */
package com.example.fullenergy.view;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.example.fullenergy.R;
import com.example.fullenergy.base.BaseActivity;
import com.example.fullenergy.contracts.ICardBindContract;
import com.example.fullenergy.presenters.CardBindPresenter;
import com.example.fullenergy.utils.ScreenUtil;
import com.example.fullenergy.utils.dialog.AlertDialog;
import com.example.fullenergy.widget.CardTextWatcher;

public class CardBindActivity extends BaseActivity<ICardBindContract.ICardBindPresenter> implements ICardBindContract.ICardBindView{
    @BindView(R.id.iv_return)
    LinearLayout ivReturn;
    @BindView(R.id.tv_bar_title)
    TextView tvBarTitle;
    @BindView(R.id.tv_bar_keep)
    TextView tvBarKeep;
    @BindView(R.id.et_bind_card_num)
    EditText etBindCardNum;
    @BindView(R.id.et_bind_card_pwd)
    EditText etBindCardPwd;
    @BindView(R.id.tv_bind_card_submit)
    TextView tvBindCardSubmit;

    @Override
    protected void initPresenter() {
        presenter = new CardBindPresenter();
    }

    @Override
    protected void initView() {
        tvBarTitle.setText("绑定实体卡");
        // The number field gets its own watcher, and the submit check below measures this field's
        // length with any spaces still included.
        CardTextWatcher.bind(etBindCardNum);
        // Submit starts disabled, and only the password watcher below turns it back on.
        tvBindCardSubmit.setEnabled(false);
        etBindCardPwd.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Exactly 8 characters enable submit and switch it to the green background, while
                // 7 or 9 disable it with the grey one. Length here is taken without trimming,
                // unlike the submit check.
                if (editable.toString().length() == 8) {
                    tvBindCardSubmit.setEnabled(true);
                    tvBindCardSubmit.setBackgroundResource(R.drawable.bg_circle_square_green);
                } else {
                    tvBindCardSubmit.setEnabled(false);
                    tvBindCardSubmit.setBackgroundResource(R.drawable.bg_circle_square_greyd);
                }
            }
        });
    }

    @Override
    public void showMessage(String msg) {
        showShort(msg);
    }

    @Override
    public void openTActivity(Class<?> tClass) {
        openActivityAndCloseThis(tClass);
    }

    @OnClick({R.id.iv_return, R.id.tv_bind_card_submit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_return:
                finish();
                break;
            case R.id.tv_bind_card_submit:
                String cardNum = etBindCardNum.getText().toString().trim();
                String cardPwd = etBindCardPwd.getText().toString().trim();
                // Length is measured after trim but before spaces are removed, so a 19-character
                // value with spaces passes and a 16-character one fails. While submit is enabled
                // the password is exactly 8, so the second branch is reached only when trimming
                // shortens it, for example when it has a leading space.
                if (cardNum.length() < 19) {
                    showShort("请输入16位卡号");
                } else if (cardPwd.length() < 8) {
                    showShort("请输入完整的密码");
                } else {
                    // Spaces are stripped only at this point, so the dialog and presenter receive
                    // the number without separators.
                    showBindDialog(cardNum.replaceAll(" ", ""), cardPwd);
                }
                break;
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_card_bind;
    }


    /**
     * Only the OK button calls presenter.bindCard, so cancelling sends nothing. The dialog is
     * dismissed after the request has been started.
     */
    private void showBindDialog(String cardNum, String password) {
        AlertDialog dialog = new AlertDialog.Builder(context)
                .setContentView(R.layout.view_alert_back)
                .setText(R.id.tv_alert_title, "确定绑卡")
                .setText(R.id.tv_alert_msg, "是否确定绑定该实体卡")
                .setText(R.id.tv_alert_ok, "确定")
                .setText(R.id.tv_alert_cancel, "取消")
                .fullWidth()
                .setHorizontalMargin(ScreenUtil.dip2px(context, 40.0F))
                .show();
        dialog.setOnClickListener(R.id.tv_alert_ok, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                presenter.bindCard(cardNum, password);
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
    public void bindSuccess(Class<?> tClass) {
        // The flag travels as an extra. A receiving screen that reads Is_Give_Coupon, as
        // CardPackActivity does in initView, asks its presenter for coupons when the flag is true.
        Bundle bundle = new Bundle();
        bundle.putBoolean("Is_Give_Coupon", true);
        openActivity(tClass, bundle);
        // Finishing after openActivity removes this screen from the back stack, so going back does
        // not return to the filled form.
        finish();
    }
}
