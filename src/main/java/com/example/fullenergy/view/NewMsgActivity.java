/*
 * Hosts two tabs, an activity list and a message list, as fragments in one container, and keeps
 * the tab header in step with the tab being shown. initData reads the optional "status" extra to
 * pick the starting tab and styles the header through switchMsg. On first creation it loads both
 * fragments at once with the chosen one visible; when the fragments already exist, it only picks
 * up their references. Header clicks restyle the header and swap visibility through mFragments, so
 * initData must have filled both slots before any click. switchMsg dereferences the bound title
 * views, so it needs the view binding to have run.
 */
package com.example.fullenergy.view;

import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.example.fullenergy.R;
import com.example.fullenergy.base.BaseActivity;
import com.example.fullenergy.contracts.IMsgContract;
import com.example.fullenergy.fragment.ActivityFragment;
import com.example.fullenergy.fragment.MsgFragment;
import com.example.fullenergy.presenters.MsgPresenter;

import me.yokeyword.fragmentation.SupportFragment;

public class NewMsgActivity extends BaseActivity<IMsgContract.IMsgPresenter> implements IMsgContract.IMsgView {
    @BindView(R.id.fl_container)
    FrameLayout flContainer;
    @BindView(R.id.iv_return)
    ImageView ivReturn;
    @BindView(R.id.tv_title_activity)
    TextView tvTitleActivity;
    @BindView(R.id.iv_title_activity)
    ImageView ivTitleActivity;
    @BindView(R.id.ll_title_activity)
    LinearLayout llTitleActivity;
    @BindView(R.id.tv_title_msg)
    TextView tvTitleMsg;
    @BindView(R.id.iv_title_msg)
    ImageView ivTitleMsg;
    @BindView(R.id.ll_title_msg)
    LinearLayout llTitleMsg;

    /**
     * Slot 0 holds the activity fragment and slot 1 the message fragment; onViewClicked indexes by
     * these positions.
     */
    private SupportFragment[] mFragments = new SupportFragment[2];

    @Override
    protected void initPresenter() {
        presenter = new MsgPresenter();
    }

    @Override
    protected void initData() {
        Bundle bundle = getIntent().getExtras();
        // Without extras the activity tab is styled, and the loading step below also treats a
        // missing bundle as index 0.
        if (bundle != null) {
            // status 3 opens the message tab
            if (bundle.getInt("status") == 3) {
                switchMsg(2);
            }
        } else {
            switchMsg(1);
        }

        // A non-null result means the fragment manager already holds the fragments, for example
        // after the activity is recreated, so they are reused instead of loaded again.
        SupportFragment activityFragment = findFragment(ActivityFragment.class);
        if (activityFragment == null) {
            mFragments[0] = ActivityFragment.newInstance();
            mFragments[1] = MsgFragment.newInstance();

            // Both fragments are added in one call. The tab styled above is shown (status 3 shows
            // the message tab, index 1), and the other is added hidden.
            loadMultipleRootFragment(R.id.fl_container,
                    bundle != null && bundle.getInt("status") == 3 ? 1 : 0,
                    mFragments[0],
                    mFragments[1]);
        } else {
            // 这里我们需要拿到mFragments的引用
            mFragments[0] = activityFragment;
            // Relies on the message fragment having been restored together with the activity
            // fragment, since both were loaded in one call.
            mFragments[1] = findFragment(MsgFragment.class);
        }
    }

    @Override
    public void showMessage(String message) {
        showShort(message);
    }

    @Override
    public void openTActivity(Class<?> tClass) {
        openActivityAndCloseThis(tClass);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_msg;
    }

    @OnClick({R.id.iv_return, R.id.ll_title_activity, R.id.ll_title_msg})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_return:
                finish();
                break;
            case R.id.ll_title_activity:
                // 切换
                switchMsg(1);
                // The first argument is shown and the second hidden, so this order matches the
                // header state set just before.
                showHideFragment(mFragments[0], mFragments[1]);
                break;
            case R.id.ll_title_msg:
                // 切换
                switchMsg(2);
                showHideFragment(mFragments[1], mFragments[0]);
                break;
        }
    }

    /**
     * 切换页面效果
     * 1 = activity tab, 2 = message tab
     */
    private void switchMsg(int status) {
        // Values other than 1 or 2 fall through both cases and leave the header as it was.
        switch (status) {
            case 1:
                tvTitleActivity.setTextColor(context.getResources().getColor(R.color.color_00D08F));
                tvTitleMsg.setTextColor(context.getResources().getColor(R.color.color_404048));
                ivTitleActivity.setVisibility(View.VISIBLE);
                ivTitleMsg.setVisibility(View.INVISIBLE);
                break;
            case 2:
                tvTitleMsg.setTextColor(context.getResources().getColor(R.color.color_00D08F));
                tvTitleActivity.setTextColor(context.getResources().getColor(R.color.color_404048));
                ivTitleActivity.setVisibility(View.INVISIBLE);
                ivTitleMsg.setVisibility(View.VISIBLE);
                break;
        }

    }

}
