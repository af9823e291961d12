/*
 * Binds activity messages into rows with title, content, activity period and claim status. The
 * tapped message bean is handed to an optional listener.
 */
package com.example.fullenergy.adapter;

import android.content.Context;
import android.widget.TextView;

import com.example.fullenergy.R;
import com.example.fullenergy.base.BaseRecyclerViewAdapter;
import com.example.fullenergy.base.BaseViewHolder;
import com.example.fullenergy.bean.CouponMsgBean;

import java.util.List;

/**
 * 消息中心 - 活动列表, 点击一项交给 OnItemClickListner
 */
public class CouponMsgAdapter extends BaseRecyclerViewAdapter<CouponMsgBean> {

    public CouponMsgAdapter(Context context, List<CouponMsgBean> data, int layoutId) {
        super(context, data, layoutId);
    }

    @Override
    protected void bindItem(BaseViewHolder holder, final CouponMsgBean item, int position) {
        TextView tvTitle = holder.getView(R.id.tv_activity_title);
        TextView tvContent = holder.getView(R.id.tv_activity_content);
        TextView tvTime = holder.getView(R.id.tv_activity_time);
        TextView tvStatus = holder.getView(R.id.tv_activity_status);
        tvTitle.setText(item.getTitle());
        tvContent.setText(item.getContent());
        // Start and end are concatenated as returned. A null string value would show as the text
        // null.
        tvTime.setText("活动时间：" + item.getStart_time() + " 至 " + item.getEnd_time());
        // Only is_draw 1 reads as claimed. Any other value shows the claim prompt.
        tvStatus.setText(item.getIs_draw() == 1 ? "已领取" : "去领取");
        // The lambda captures the bound item and reads the listener at tap time, so a listener set
        // after binding still receives the bean the row shows.
        holder.itemView.setOnClickListener(v -> {
            if (listener != null) listener.onClick(item);
        });
    }

    /**
     * Null until setOnItemClickListner is called. Row taps are ignored meanwhile.
     */
    private OnItemClickListner listener;

    public interface OnItemClickListner {
        void onClick(CouponMsgBean item);
    }

    public void setOnItemClickListner(OnItemClickListner listener) {
        this.listener = listener;
    }
}
