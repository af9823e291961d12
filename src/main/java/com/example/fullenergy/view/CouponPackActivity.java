/*
 * Shows the user's coupons in three tabs: usable (1), used (2) and expired (3). Requests go to the
 * presenter as getCouponList(type, page), and the presenter fills the screen through updateData.
 * updateData highlights the tab and shows either the list or an empty placeholder. curType is set
 * only in updateData and decides which tab pull-to-refresh and load-more use. Tapping a coupon is
 * blocked when its status is 2. Otherwise, a type "3" coupon opens a confirmation dialog that
 * redeems it through the presenter, and any other type opens the card shop.
 */
package com.example.fullenergy.view;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.convenientbanner.utils.ScreenUtil;
import com.example.fullenergy.R;
import com.example.fullenergy.adapter.CouponPackAdapter;
import com.example.fullenergy.base.BaseActivity;
import com.example.fullenergy.bean.CouponBean;
import com.example.fullenergy.contracts.ICouponPackContract;
import com.example.fullenergy.presenters.CouponPackPresenter;
import com.example.fullenergy.utils.dialog.AlertDialog;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.List;

public class CouponPackActivity extends BaseActivity<ICouponPackContract.ICouponPackPresenter>
        implements ICouponPackContract.ICouponPackView {

    @BindView(R.id.iv_return)
    LinearLayout ivReturn;
    @BindView(R.id.tv_bar_title)
    TextView tvBarTitle;
    @BindView(R.id.tv_coupon_un)
    TextView tvCouponUn;
    @BindView(R.id.tv_coupon_used)
    TextView tvCouponUsed;
    @BindView(R.id.tv_coupon_due)
    TextView tvCouponDue;
    @BindView(R.id.rc_target)
    RecyclerView rcTarget;
    @BindView(R.id.iv_none_record)
    ImageView ivNoneRecord;
    @BindView(R.id.sr_alert_refresh)
    SmartRefreshLayout srAlertRefresh;

    private CouponPackAdapter adapter;
    /**
     * Holds the tab of the data last delivered, not the tab last tapped, because only switchType
     * assigns it.
     */
    private int curType;

    @Override
    protected void initPresenter() {
        presenter = new CouponPackPresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_coupon_pack;
    }

    @Override
    protected void initView() {
        tvBarTitle.setText("优惠券");
        curType = 1;

        presenter.getCouponList(curType,1);
        // The adapter starts with no data. The first updateData call with a non-empty list fills
        // it.
        adapter = new CouponPackAdapter(this, null, R.layout.item_coupon_card);
        rcTarget.setLayoutManager(new LinearLayoutManager(this));
        rcTarget.setAdapter(adapter);

        adapter.setOnBuyLisenter(new CouponPackAdapter.OnBuyClickLisenter() {
            @Override
            public void onClick(String couponId, String couponName, String couponType, int status) {
                // Status 2 coupons only show a notice and never reach the redeem or shop branch.
                if (status == 2) {
                    showShort("该优惠券未到可使用时间");
                    return;
                }
                // couponType must be non-null here, since equals is called on it.
                if (couponType.equals("3"))     // 兑换卡
                    showAddTimeCouponAlert(couponId, couponName);
                else
                    openActivity(CardShopActivity.class);   //去购买会员卡页面
            }
        });
        srAlertRefresh.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {       // 加载更多
                presenter.getMoreCouponList(curType);
                // Load-more and refresh stop their indicators straight after issuing the request,
                // without waiting for the presenter's reply.
                srAlertRefresh.finishLoadMore();
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Refresh reloads page 1 of the current tab. More pages come only from
                // getMoreCouponList.
                presenter.getCouponList(curType,1);
                srAlertRefresh.finishRefresh();
            }
        });
    }

    @Override
    public void showMessage(String msg) {
        showShort(msg);
    }

    @Override
    public void openTActivity(Class<?> mClass) {
        openActivity(mClass);
    }

    @OnClick({R.id.iv_return, R.id.tv_coupon_due, R.id.tv_coupon_used, R.id.tv_coupon_un})
    public void onViewClicked(View v) {
        switch (v.getId()) {
            case R.id.iv_return:
                finish();
                break;
            case R.id.tv_coupon_due:    // 已到期
                // Tab clicks pass the type directly and always ask for page 1. The highlight and
                // curType change only when updateData runs with that type.
                presenter.getCouponList(3,1);
                break;
            case R.id.tv_coupon_used:    // 已使用
                presenter.getCouponList(2,1);
                break;
            case R.id.tv_coupon_un:    // 可使用
                presenter.getCouponList(1,1);
                break;
        }
    }

    @Override
    public void updateData(int type,List<CouponBean> datas,int total) {
        switchType(type);
        // total counts the coupons of this type, so only the usable tab's label shows it.
        if (type == 1) {
            tvCouponUn.setText("可使用(" + total + ")");
        }
        // On an empty or null list the adapter is not updated, so it keeps its old items behind
        // the placeholder.
        if (datas == null || datas.size() == 0) {
            ivNoneRecord.setVisibility(View.VISIBLE);
            rcTarget.setVisibility(View.GONE);
            srAlertRefresh.setBackgroundColor(getResources().getColor(R.color.color_white));
        } else {
            ivNoneRecord.setVisibility(View.GONE);
            rcTarget.setVisibility(View.VISIBLE);
            // The status is set before the data so the adapter can draw items in the tab's style.
            adapter.setStatus(type);
            adapter.updateData(datas);
            adapter.notifyDataSetChanged();
            srAlertRefresh.setBackgroundColor(getResources().getColor(R.color.view_bg));
        }

    }

    private void switchType(int type) {
        curType = type;
        // A type outside 1–3 still sets curType but leaves the tab colours unchanged.
        switch (type){
            case 1:
                tvCouponUn.setTextColor(context.getResources().getColor(R.color.color_FF00D08F));
                tvCouponUsed.setTextColor(context.getResources().getColor(R.color.color_FFABA9B4));
                tvCouponDue.setTextColor(context.getResources().getColor(R.color.color_FFABA9B4));
                break;
            case 2:
                tvCouponUn.setTextColor(context.getResources().getColor(R.color.color_FFABA9B4));
                tvCouponUsed.setTextColor(context.getResources().getColor(R.color.color_FF00D08F));
                tvCouponDue.setTextColor(context.getResources().getColor(R.color.color_FFABA9B4));
                break;
            case 3:
                tvCouponUn.setTextColor(context.getResources().getColor(R.color.color_FFABA9B4));
                tvCouponUsed.setTextColor(context.getResources().getColor(R.color.color_FFABA9B4));
                tvCouponDue.setTextColor(context.getResources().getColor(R.color.color_FF00D08F));
                break;
        }
    }

    /**
     * 兑换弹框
     *
     * @param couponName
     */
    private void showAddTimeCouponAlert(final String couponId, String couponName) {
        // The dialog is shown before its button listeners are attached. Both buttons dismiss it,
        // and only OK redeems.
        final AlertDialog dialog = new AlertDialog.Builder(context)
                .setContentView(R.layout.view_alert_no_title2)
                .setText(R.id.tv_alert_msg, "是否确认使用该优惠券兑换一张 " + couponName + "？")
                .setText(R.id.tv_alert_ok, "确定")
                .setText(R.id.tv_alert_cancel, "取消")
                .fullWidth()
                .setHorizontalMargin(ScreenUtil.dip2px(context, 40.0F))
                .show();
        dialog.setOnClickListener(R.id.tv_alert_ok, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sends the coupon id captured when the dialog was opened, then closes the dialog
                // whatever the outcome.
                presenter.useTimeDelayCoupon(couponId);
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
