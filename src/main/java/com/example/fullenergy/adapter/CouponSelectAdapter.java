/*
 * Binds the coupons usable for the current order with the CouponUtil texts and a check icon. At
 * most one coupon stays selected, and the selected flag lives on the beans themselves. A tap flips
 * the tapped coupon, clears every other one, redraws the list and passes the tapped bean to the
 * listener. The listener reads isSelected to learn whether the coupon was chosen or released.
 */
package com.example.fullenergy.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.fullenergy.R;
import com.example.fullenergy.base.BaseRecyclerViewAdapter;
import com.example.fullenergy.base.BaseViewHolder;
import com.example.fullenergy.bean.CouponBean;
import com.example.fullenergy.utils.CouponUtil;

import java.util.List;

/**
 * 本单可用的券，单选：点一张选中它（其余取消），再点取消。
 */
public class CouponSelectAdapter extends BaseRecyclerViewAdapter<CouponBean> {
    private OnSelectClickLisenter onSelectLisenter;

    public CouponSelectAdapter(Context context, List<CouponBean> data, int layoutId) {
        super(context, data, layoutId);
    }

    @Override
    protected void bindItem(BaseViewHolder holder, final CouponBean item, int position) {
        ((TextView) holder.getView(R.id.tv_coupon_amount)).setText(CouponUtil.amountText(item));
        ((TextView) holder.getView(R.id.tv_coupon_name)).setText(item.getCoupon_name());
        ((TextView) holder.getView(R.id.tv_coupon_rule)).setText(CouponUtil.ruleText(item));
        ((TextView) holder.getView(R.id.tv_coupon_valid)).setText(CouponUtil.validText(item));
        ImageView check = holder.getView(R.id.iv_coupon_check);
        // The icon is set from the flag on every bind so recycled rows show their current bean's
        // state.
        check.setImageResource(item.isSelected() ? R.drawable.ic_pay_checked : R.drawable.ic_pay_unchecked);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The new state is read before the loop, because the loop clears this item too.
                // Tapping the selected coupon gives false, so nothing ends up selected; tapping an
                // unselected one leaves only it selected.
                boolean select = !item.isSelected();
                for (CouponBean bean : data) {
                    bean.setSelected(false);
                }
                item.setSelected(select);
                // A full redraw is needed so the previously checked row also loses its icon. data
                // is the list held by the base adapter.
                notifyDataSetChanged();
                if (onSelectLisenter != null) {
                    onSelectLisenter.onClick(item);
                }
            }
        });
    }

    public interface OnSelectClickLisenter {
        void onClick(CouponBean bean);
    }

    public void setOnSelectLisenter(OnSelectClickLisenter onSelectLisenter) {
        this.onSelectLisenter = onSelectLisenter;
    }
}
