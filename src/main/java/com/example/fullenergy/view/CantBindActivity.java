/*
 * Shows a fixed layout titled "我的电池" with a back control that finishes the activity. It creates no
 * presenter and leaves the base class's message and navigation hooks empty.
 */
package com.example.fullenergy.view;

import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.example.fullenergy.R;
import com.example.fullenergy.base.BaseActivity;

public class CantBindActivity extends BaseActivity {

    @BindView(R.id.iv_return)
    LinearLayout ivReturn;
    @BindView(R.id.tv_bar_title)
    TextView tvBarTitle;
    @BindView(R.id.tv_bar_keep)
    TextView tvBarKeep;
    @BindView(R.id.ll_cant_bind)
    LinearLayout llCantBind;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_cant_bind;
    }

    @Override
    protected void initPresenter() {

    }

    @Override
    protected void initView() {
        tvBarTitle.setText("我的电池");

    }

    @Override
    public void showMessage(String message) {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The base onCreate must run first so the content view exists before the views are looked
        // up again below.
        super.onCreate(savedInstanceState);
        // Binds the views a second time; BaseActivity.onCreate has already bound them once.
        ButterKnife.bind(this);
    }

    @Override
    public void openTActivity(Class<?> cls) {

    }


    @OnClick(R.id.iv_return)
    public void onViewClicked() {
        finish();
    }
}
