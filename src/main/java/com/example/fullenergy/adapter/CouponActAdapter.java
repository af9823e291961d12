/*
 * Binds coupons won in an activity into rows with a name, a readable discount description and an
 * end date. When "去使用" is tapped, it passes the raw discount text, name, type and row position to
 * a listener. describe turns the comma-separated coupon_use into text according to the coupon
 * type. date turns an end time in seconds into yyyy-MM-dd and falls back to the raw value when it
 * does not parse.
 */
package com.example.fullenergy.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.example.fullenergy.R;
import com.example.fullenergy.base.BaseRecyclerViewAdapter;
import com.example.fullenergy.base.BaseViewHolder;
import com.example.fullenergy.bean.CouponBean;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * 活动领到的优惠券。"去使用"传出 (优惠内容, 名称, 券类型, 位置)。
 */
public class CouponActAdapter extends BaseRecyclerViewAdapter<CouponBean> {

    public CouponActAdapter(Context context, List<CouponBean> data, int layoutId) {
        super(context, data, layoutId);
    }

    @Override
    protected void bindItem(BaseViewHolder holder, final CouponBean item, final int position) {
        TextView tvName = holder.getView(R.id.tv_coupon_name);
        TextView tvUse = holder.getView(R.id.tv_coupon_use);
        TextView tvTime = holder.getView(R.id.tv_coupon_time);
        TextView tvGo = holder.getView(R.id.tv_coupon_go);
        tvName.setText(item.getCoupon_name());
        tvUse.setText(describe(item.getCoupon_type(), item.getCoupon_use()));
        tvTime.setText("有效期至：" + date(item.getEnd_time()));
        tvGo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onBuyClickLisenter != null) {
                    // Passes the raw coupon_use, not the described text, along with the position
                    // captured when the row was bound.
                    onBuyClickLisenter.onClick(item.getCoupon_use(), item.getCoupon_name(), item.getCoupon_type(), position);
                }
            }
        });
    }

    // "1" 满减 "demand,off"，"2" 折扣 "demand,rate"，"3" 延长 coupon_use 天
    private static String describe(String type, String use) {
        // A null use gives an empty array, which skips the two-part branches. For example, type
        // "1" with "100,20" gives 满100元减20元, and type "2" with "100,8" gives 满100元打8折.
        String[] parts = use == null ? new String[0] : use.split(",");
        if ("1".equals(type) && parts.length > 1) {
            return "满" + parts[0] + "元减" + parts[1] + "元";
        } else if ("2".equals(type) && parts.length > 1) {
            return "满" + parts[0] + "元打" + parts[1] + "折";
        } else if ("3".equals(type)) {
            return "换电卡延长" + use + "天";
        }
        // Unknown types, and types 1 or 2 whose text has no comma, fall back to the raw text.
        return use == null ? "" : use;
    }

    // end_time 为秒
    private static String date(String seconds) {
        try {
            // Seconds are multiplied by 1000 to get Date's milliseconds, and the result is
            // formatted in the device's default time zone. For example, "86400" gives 1970-01-02
            // at UTC+8.
            return new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(new Date(Long.parseLong(seconds) * 1000));
        } catch (NumberFormatException e) {
            return seconds == null ? "" : seconds;
        }
    }

    /**
     * Null until setOnBuyLisenter is called. Taps on "去使用" do nothing meanwhile.
     */
    private OnBuyClickLisenter onBuyClickLisenter;

    public interface OnBuyClickLisenter {
        void onClick(String couponUse, String couponName, String couponType, int position);
    }

    public void setOnBuyLisenter(OnBuyClickLisenter onBuyClickLisenter) {
        this.onBuyClickLisenter = onBuyClickLisenter;
    }
}
