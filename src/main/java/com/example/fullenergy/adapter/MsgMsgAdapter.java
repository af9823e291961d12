/*
 * Binds message-center messages into rows with title, creation time and content. The tapped
 * message bean is handed to an optional listener.
 */
package com.example.fullenergy.adapter;

import android.content.Context;
import android.widget.TextView;

import com.example.fullenergy.R;
import com.example.fullenergy.base.BaseRecyclerViewAdapter;
import com.example.fullenergy.base.BaseViewHolder;
import com.example.fullenergy.bean.MsgMsgBean;

import java.util.List;

/**
 * 消息中心 - 消息列表, 点击一项交给 OnItemClickListner
 */
public class MsgMsgAdapter extends BaseRecyclerViewAdapter<MsgMsgBean> {

    public MsgMsgAdapter(Context context, List<MsgMsgBean> data, int layoutId) {
        super(context, data, layoutId);
    }

    @Override
    protected void bindItem(BaseViewHolder holder, final MsgMsgBean item, int position) {
        TextView tvTitle = holder.getView(R.id.tv_msg_title);
        TextView tvTime = holder.getView(R.id.tv_msg_time);
        TextView tvContent = holder.getView(R.id.tv_msg_content);
        tvTitle.setText(item.getTitle());
        // The creation time is shown exactly as returned, with no formatting.
        tvTime.setText(item.getCreated_at());
        tvContent.setText(item.getContent());
        // The lambda captures the bound item and reads the listener at tap time, so a listener set
        // later still gets the row's bean.
        holder.itemView.setOnClickListener(v -> {
            if (listener != null) listener.onClick(item);
        });
    }

    /**
     * Null until setOnItemClickListner is called. Row taps are ignored meanwhile.
     */
    private OnItemClickListner listener;

    public interface OnItemClickListner {
        void onClick(MsgMsgBean item);
    }

    public void setOnItemClickListner(OnItemClickListner listener) {
        this.listener = listener;
    }
}
