/*
 * Fills each row of the new-coupon alert with the coupon's amount, name, rule and validity, all
 * taken from the CouponUtil formatters. Rows are display only and get no click handling.
 */
package com.example.fullenergy.adapter;

import android.content.Context;
import android.widget.TextView;

import com.example.fullenergy.R;
import com.example.fullenergy.base.BaseRecyclerViewAdapter;
import com.example.fullenergy.base.BaseViewHolder;
import com.example.fullenergy.bean.CouponBean;
import com.example.fullenergy.utils.CouponUtil;

import java.util.List;

/**
 * 新券提醒弹框里的券。
 */
public class CouponAlertAdapter extends BaseRecyclerViewAdapter<CouponBean> {

    public CouponAlertAdapter(Context context, List<CouponBean> data, int layoutId) {
        super(context, data, layoutId);
    }

    /**
     * The layout must contain the four TextView ids looked up below.
     */
    @Override
    protected void bindItem(BaseViewHolder holder, CouponBean item, int position) {
        ((TextView) holder.getView(R.id.tv_coupon_amount)).setText(CouponUtil.amountText(item));
        ((TextView) holder.getView(R.id.tv_coupon_name)).setText(item.getCoupon_name());
        ((TextView) holder.getView(R.id.tv_coupon_rule)).setText(CouponUtil.ruleText(item));
        ((TextView) holder.getView(R.id.tv_coupon_valid)).setText(CouponUtil.validText(item));
    }
}
