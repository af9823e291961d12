/*
 * Binds activity messages into rows. By message type, each row shows one action button, or, for a
 * return application, an agree/refuse pair while it is pending and a result text once decided. On
 * every bind all three controls are hidden first and only the case for the item's type shows one.
 * Each control calls one listener method: openUrl, goCardPack, callSer, or dealBack with the
 * message id and 1 or 2.
 */
package com.example.fullenergy.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.fullenergy.R;
import com.example.fullenergy.base.BaseRecyclerViewAdapter;
import com.example.fullenergy.base.BaseViewHolder;
import com.example.fullenergy.bean.CenterMsgResponse;

import java.util.List;

/**
 * 活动消息列表. 每条消息按 type 显示一个操作 (查看详情 / 查看卡包 / 联系客服);
 * 待处理的退车申请显示 "同意" / "拒绝" 两个按钮.
 */
public class MsgRecordAdapter extends BaseRecyclerViewAdapter<CenterMsgResponse.DataBean> {

    public MsgRecordAdapter(Context context, List<CenterMsgResponse.DataBean> data, int layoutId) {
        super(context, data, layoutId);
    }

    @Override
    protected void bindItem(BaseViewHolder holder, final CenterMsgResponse.DataBean item, int position) {
        TextView tvTitle = holder.getView(R.id.tv_msg_title);
        TextView tvTime = holder.getView(R.id.tv_msg_time);
        TextView tvContent = holder.getView(R.id.tv_msg_content);
        TextView tvAction = holder.getView(R.id.tv_msg_action);
        LinearLayout llDeal = holder.getView(R.id.ll_msg_deal);
        TextView tvDealResult = holder.getView(R.id.tv_msg_deal_result);
        tvTitle.setText(item.getTitle());
        tvTime.setText(item.getCreated_at());
        tvContent.setText(item.getContent());

        // The reset is needed because rows are recycled. A row last bound to another type would
        // otherwise keep its button. A type matching no case ends with all three hidden.
        tvAction.setVisibility(View.GONE);
        llDeal.setVisibility(View.GONE);
        tvDealResult.setVisibility(View.GONE);
        switch (item.getType()) {
            case CenterMsgResponse.DataBean.TYPE_URL:
                // A URL message with an empty or null URL shows no button.
                if (!TextUtils.isEmpty(item.getUrl())) {
                    tvAction.setVisibility(View.VISIBLE);
                    tvAction.setText("查看详情");
                    tvAction.setOnClickListener(v -> {
                        if (listener != null) listener.openUrl(item.getUrl());
                    });
                }
                break;
            case CenterMsgResponse.DataBean.TYPE_CARD:
                tvAction.setVisibility(View.VISIBLE);
                tvAction.setText("查看卡包");
                tvAction.setOnClickListener(v -> {
                    if (listener != null) listener.goCardPack();
                });
                break;
            case CenterMsgResponse.DataBean.TYPE_SERVICE:
                tvAction.setVisibility(View.VISIBLE);
                tvAction.setText("联系客服");
                tvAction.setOnClickListener(v -> {
                    if (listener != null) listener.callSer();
                });
                break;
            case CenterMsgResponse.DataBean.TYPE_CANCEL_APPLY:
                // Status 0 means pending and shows the two buttons. For any other status only 1
                // reads as agreed, so 2 or anything else reads as refused.
                if (item.getStatus() == 0) {
                    llDeal.setVisibility(View.VISIBLE);
                    // 1 同意 (界面先确认), 2 拒绝
                    holder.getView(R.id.tv_msg_agree).setOnClickListener(v -> {
                        if (listener != null) listener.dealBack(item.getId(), 1);
                    });
                    holder.getView(R.id.tv_msg_refuse).setOnClickListener(v -> {
                        if (listener != null) listener.dealBack(item.getId(), 2);
                    });
                } else {
                    tvDealResult.setVisibility(View.VISIBLE);
                    // The result text replaces the buttons. Both ids are looked up from the same
                    // holder, so the layout must contain them.
                    tvDealResult.setText(item.getStatus() == 1 ? "已同意" : "已拒绝");
                }
                break;
        }
    }

    /**
     * Null until setOnItemClickListner is called. Every action is a no-op meanwhile.
     */
    private OnItemClickListner listener;

    public interface OnItemClickListner {
        void openUrl(String url);

        void goCardPack();

        void callSer();

        /**
         * Receives the message id and 1 for agree or 2 for refuse.
         */
        void dealBack(String id, int status);
    }

    public void setOnItemClickListner(OnItemClickListner listener) {
        this.listener = listener;
    }
}
