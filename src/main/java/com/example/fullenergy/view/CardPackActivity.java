/*
 * Shows card pack entries in a RecyclerView and lets the user go back or open the card record
 * screen. The list is requested with the argument "1" on every onResume and on pull-to-refresh.
 * The presenter answers through updateCardPack, which shows either the list or an empty-state
 * image. When the screen is opened with the Is_Give_Coupon extra set, as CardBindActivity does
 * after a bind, it also asks the presenter for coupons and shows them through showCouponAlert. The
 * stored UserType decides whether the record entry is visible.
 */
package com.example.fullenergy.view;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.example.fullenergy.R;
import com.example.fullenergy.adapter.CardPackAdapter;
import com.example.fullenergy.adapter.CouponAlertAdapter;
import com.example.fullenergy.base.BaseActivity;
import com.example.fullenergy.bean.CardPackResponse;
import com.example.fullenergy.bean.CouponBean;
import com.example.fullenergy.contracts.ICardPackContract;
import com.example.fullenergy.presenters.CardPackPresenter;
import com.example.fullenergy.utils.ScreenUtil;
import com.example.fullenergy.utils.SharedPrefUtil;
import com.example.fullenergy.utils.dialog.AlertDialog;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.List;

public class CardPackActivity extends BaseActivity<ICardPackContract.ICardPackPresenter> implements ICardPackContract.ICardPackView {
    /**
     * Created in initView with no data, this adapter is fed each non-empty result by
     * updateCardPack.
     */
    private CardPackAdapter adapter;
    @BindView(R.id.iv_return)
    ImageView ivReturn;
    @BindView(R.id.tv_bar_title)
    TextView tvBarTitle;
    @BindView(R.id.ll_card_record)
    LinearLayout llCardRecord;
    @BindView(R.id.rc_target)
    RecyclerView rcTarget;
    @BindView(R.id.iv_none_record)
    ImageView ivNoneRecord;
    @BindView(R.id.sr_alert_refresh)
    SmartRefreshLayout srAlertRefresh;

    @Override
    protected void initPresenter() {
        presenter = new CardPackPresenter();
    }

    @Override
    protected void initView() {
        tvBarTitle.setText("我的卡包");
        // The stored UserType defaults to 0. A value of 33 shows the record entry and 34 hides it,
        // while any other value leaves the visibility set in the layout.
        int userType = SharedPrefUtil.getInt("UserType", 0);

        if (userType == 33) {
            llCardRecord.setVisibility(View.VISIBLE);
        }
        if (userType == 34) {
            llCardRecord.setVisibility(View.GONE);
        }

        // The adapter starts with null data and receives rows only in updateCardPack, so the list
        // stays empty until the first response arrives.
        adapter = new CardPackAdapter(this, null, R.layout.item_card_pack);
        rcTarget.setLayoutManager(new LinearLayoutManager(this));
        rcTarget.setAdapter(adapter);

        srAlertRefresh.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Load more only closes the footer indicator, and no further data is requested.
                srAlertRefresh.finishLoadMore();
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Refresh requests the list again and closes the indicator straight after the call
                // returns, without waiting for updateCardPack.
                presenter.getCardList("1");
                srAlertRefresh.finishRefresh();
            }
        });

        //绑定实体卡回调
        Bundle bundle = getIntent().getExtras();
        // getExtras returns null when the screen is opened without extras, so it is checked first.
        // A missing flag reads as false.
        if (bundle != null && bundle.getBoolean("Is_Give_Coupon")) {
            presenter.chooseCouponLists();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Requesting on every onResume also reloads the list when returning from
        // CardRecordActivity or any other screen opened from here.
        presenter.getCardList("1");
    }

    @Override
    public void showMessage(String msg) {
        showShort(msg);
    }

    @Override
    public void openTActivity(Class<?> tClass) {

    }

    @Override
    public void updateCardPack(List<CardPackResponse.ListsBean> result) {
        // A null or empty result shows the empty-state image and hides the list. Otherwise the
        // adapter receives the rows and redraws all of them.
        if (result == null || result.size() == 0) {
            ivNoneRecord.setVisibility(View.VISIBLE);
            ivNoneRecord.setImageResource(R.drawable.ic_none_card_pack);
            rcTarget.setVisibility(View.GONE);
        } else {
            ivNoneRecord.setVisibility(View.GONE);
            rcTarget.setVisibility(View.VISIBLE);
            adapter.updateData(result);
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void showCouponAlert(List<CouponBean> result) {
        AlertDialog dialog = new AlertDialog.Builder(context)
                .setContentView(R.layout.view_alert_coupon)
                .fullWidth()
                .show();
        RecyclerView recyclerView = dialog.getView(R.id.rc_new_coupon);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        // Three or more coupons cap the list at 260dp so the dialog stays bounded. With one or two
        // coupons, the height comes from the layout.
        if (result.size() > 2) {
            recyclerView.getLayoutParams().height = ScreenUtil.dip2px(context, 260.0F);
        }

        CouponAlertAdapter adapter = new CouponAlertAdapter(context, result, R.layout.item_coupon_alert);
        recyclerView.setAdapter(adapter);

        dialog.setOnClickListener(R.id.tv_alert_ok, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // OK closes this screen while opening the coupon screen, and then dismisses the
                // dialog.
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

    @Override
    protected int getLayoutId() {
        return R.layout.activity_card_pack;
    }

    @OnClick({R.id.iv_return, R.id.ll_card_record})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_return:
                this.finish();
                break;
            case R.id.ll_card_record:
                openActivity(CardRecordActivity.class);
        }
    }

    private void showEndAlert() {
        AlertDialog dialog = new AlertDialog.Builder(context)
                .setContentView(R.layout.view_alert_bind)
                .setText(R.id.tv_alert_title, "无法绑卡")
                .setText(R.id.tv_alert_msg, "当前租车已到期，且尚未还车请联系商家续租或归还车辆")
                .setText(R.id.tv_alert_ok, "查看详情")
                .setText(R.id.tv_alert_cancel, "取消")
                .fullWidth()
                .setHorizontalMargin(com.bigkoo.convenientbanner.utils.ScreenUtil.dip2px(context, 40.0F))
                .show();
        dialog.setOnClickListener(R.id.tv_alert_ok, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                openActivity(SubletBikeActivity.class);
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
}
