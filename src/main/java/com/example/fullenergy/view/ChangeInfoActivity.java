/*
 * Edits the user's name. The current name arrives as the User_Name extra and fills the edit box.
 * The save text checks the trimmed input and asks for confirmation before calling the presenter's
 * updateName. updateSuccess closes the screen once the update succeeds.
 */
package com.example.fullenergy.view;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.example.fullenergy.R;
import com.example.fullenergy.base.BaseActivity;
import com.example.fullenergy.contracts.IChangeInfoContract;
import com.example.fullenergy.presenters.ChangeInfoPresenter;
import com.example.fullenergy.utils.ScreenUtil;
import com.example.fullenergy.utils.dialog.AlertDialog;

public class ChangeInfoActivity extends BaseActivity<IChangeInfoContract.IChangeInfoPresenter>
        implements IChangeInfoContract.IChangeInfoView {

    @BindView(R.id.iv_return)
    LinearLayout ivReturn;
    @BindView(R.id.tv_bar_title)
    TextView tvBarTitle;
    @BindView(R.id.tv_bar_keep)
    TextView tvBarKeep;
    @BindView(R.id.et_change_info)
    EditText etChangeInfo;
    @BindView(R.id.iv_clean_info)
    ImageView ivCleanInfo;
    /**
     * Holds the starting name, then the trimmed text read by the last save tap.
     */
    private String userName;

    @Override
    protected void initPresenter() {
        presenter = new ChangeInfoPresenter();
    }

    @Override
    protected void initView() {
        // The starting intent must carry extras; only the User_Name key may be missing, and that
        // gives an empty name.
        userName = getIntent().getExtras().getString("User_Name","");
        tvBarTitle.setText("修改姓名");
        etChangeInfo.setHint("请输入姓名");
        etChangeInfo.setText(userName);
        // The toolbar's keep text acts as the save button handled in onViewClicked.
        tvBarKeep.setText("保存");
    }

    @Override
    public void showMessage(String msg) {
        showShort(msg);
    }

    @Override
    public void openTActivity(Class<?> tClass) {
        openActivityAndCloseThis(tClass);
    }

    @Override
    public void updateSuccess(String message) {
        // The message is ignored; success only closes the screen.
        finish();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_change_info;
    }

    @OnClick({R.id.iv_return, R.id.tv_bar_keep, R.id.iv_clean_info})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_return:
                finish();
                break;
            case R.id.tv_bar_keep:
                // Trimming before the length check keeps leading and trailing spaces from
                // counting.
                userName = etChangeInfo.getText().toString().trim();
                // At least 2 characters are needed after trimming: "A" gets the prompt, "Al" opens
                // the confirm dialog.
                if (userName.length() > 1){
                    showSaveDialog(userName);
                } else {
                    showShort("请输入新姓名");
                }
                break;
            case R.id.iv_clean_info:
                // Only clears the box; nothing is sent.
                etChangeInfo.setText("");
                break;
        }
    }

    /**
     * Takes the name checked at tap time, so confirm saves that value and not a later edit.
     */
    private void showSaveDialog(final String name) {
        final AlertDialog dialog = new AlertDialog.Builder(context).setContentView(R.layout.view_alert_back)
                .setText(R.id.tv_alert_title,"确定保存")
                .setText(R.id.tv_alert_msg, "是否确定保存新的姓名")
                .setText(R.id.tv_alert_ok, "确定")
                .setText(R.id.tv_alert_cancel, "取消")
                .fullWidth()
                .setHorizontalMargin(ScreenUtil.dip2px(context,40))
                .show();
        dialog.setOnClickListener(R.id.tv_alert_ok, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog closes right after the request; the screen closes only when
                // updateSuccess is called.
                presenter.updateName(name);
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
