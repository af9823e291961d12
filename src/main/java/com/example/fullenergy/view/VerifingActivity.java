/*
 * Shows a fixed screen while identity verification is pending. It only sets the bar title and
 * closes when the return view is tapped. It creates no presenter, and its message and navigation
 * callbacks do nothing.
 */
package com.example.fullenergy.view;

import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.example.fullenergy.R;
import com.example.fullenergy.base.BaseActivity;

/**
 * 等待审核
 */
public class VerifingActivity extends BaseActivity {
    @BindView(R.id.iv_return)
    LinearLayout ivReturn;
    @BindView(R.id.tv_bar_title)
    TextView tvBarTitle;
    @BindView(R.id.tv_bar_keep)
    TextView tvBarKeep;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_verifing;
    }

    @Override
    protected void initPresenter() {

    }

    @Override
    protected void initView() {
        tvBarTitle.setText("实名认证");
    }

    @Override
    public void showMessage(String message) {

    }

    @Override
    public void openTActivity(Class<?> tClass) {

    }

    /**
     * The only click handler here. Tapping the return view just closes this screen.
     */
    @OnClick(R.id.iv_return)
    public void onViewClicked() {
        finish();
    }
}
