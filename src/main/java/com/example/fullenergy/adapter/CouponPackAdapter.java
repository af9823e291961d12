/*
 * Binds the user's coupons with the CouponUtil texts and sets each row's action button from the
 * tab held in tabStatus. In tab 1 the button is enabled and reports the coupon's id, name, type
 * and status. In any other tab it is disabled and shows a status label. setStatus only stores the
 * tab, so rows already bound change only once the list is redrawn.
 */
package com.example.fullenergy.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.example.fullenergy.R;
import com.example.fullenergy.base.BaseRecyclerViewAdapter;
import com.example.fullenergy.base.BaseViewHolder;
import com.example.fullenergy.bean.CouponBean;
import com.example.fullenergy.utils.CouponUtil;

import java.util.List;

/**
 * 我的优惠券。tabStatus 1 可使用（按钮可点），2 已使用，3 已过期（按钮只显示状态）。
 */
public class CouponPackAdapter extends BaseRecyclerViewAdapter<CouponBean> {
    private OnBuyClickLisenter onBuyLisenter;
    /**
     * Starts at 1, the usable tab. The label below treats every value other than 1 and 2 as
     * expired.
     */
    private int tabStatus = 1;

    public CouponPackAdapter(Context context, List<CouponBean> data, int layoutId) {
        super(context, data, layoutId);
    }

    @Override
    protected void bindItem(BaseViewHolder holder, final CouponBean item, int position) {
        ((TextView) holder.getView(R.id.tv_coupon_amount)).setText(CouponUtil.amountText(item));
        ((TextView) holder.getView(R.id.tv_coupon_name)).setText(item.getCoupon_name());
        ((TextView) holder.getView(R.id.tv_coupon_rule)).setText(CouponUtil.ruleText(item));
        ((TextView) holder.getView(R.id.tv_coupon_valid)).setText(CouponUtil.validText(item));
        TextView use = holder.getView(R.id.tv_coupon_use);
        if (tabStatus == 1) {
            // Type "3" coupons get the exchange label and the others the use label. The callback
            // is the same for both.
            use.setText("3".equals(item.getCoupon_type()) ? "立即兑换" : "去使用");
            use.setEnabled(true);
            use.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onBuyLisenter != null) {
                        // Sends the coupon id, not the list position, with the coupon's own status
                        // value.
                        onBuyLisenter.onClick(item.getId(), item.getCoupon_name(), item.getCoupon_type(), item.getStatus());
                    }
                }
            });
        } else {
            // 2 reads as used; 3 or any other value reads as expired.
            use.setText(tabStatus == 2 ? "已使用" : "已过期");
            use.setEnabled(false);
            // Removes the handler a row may still hold from being bound in tab 1 earlier, along
            // with disabling it.
            use.setOnClickListener(null);
        }
    }

    /**
     * Does not redraw. The caller decides when rows rebind with the new tab.
     */
    public void setStatus(int status) {
        this.tabStatus = status;
    }

    public interface OnBuyClickLisenter {
        void onClick(String couponId, String couponName, String couponType, int status);
    }

    public void setOnBuyLisenter(OnBuyClickLisenter onBuyLisenter) {
        this.onBuyLisenter = onBuyLisenter;
    }
}
