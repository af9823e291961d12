/*
 * Binds order records into list rows showing whether each is a rental or a purchase, plus the
 * merchant, start time and order number, each after its label. Taps on a row's card-purchase
 * button go to one optional listener. The callback carries no item or position, so the listener
 * cannot tell from it which row was tapped.
 */
package com.example.fullenergy.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.example.fullenergy.R;
import com.example.fullenergy.base.BaseRecyclerViewAdapter;
import com.example.fullenergy.base.BaseViewHolder;
import com.example.fullenergy.bean.BuyResponse;

import java.util.List;

/**
 * 我的订单：买车 / 租车记录，每行一个“去购卡”按钮
 */
public class BuyOrderAdapter extends BaseRecyclerViewAdapter<BuyResponse.DataBean> {

    public BuyOrderAdapter(Context context, List<BuyResponse.DataBean> data, int layoutId) {
        super(context, data, layoutId);
    }

    @Override
    protected void bindItem(BaseViewHolder holder, BuyResponse.DataBean item, int position) {
        TextView type = holder.getView(R.id.tv_order_type);
        TextView business = holder.getView(R.id.tv_order_business);
        TextView time = holder.getView(R.id.tv_order_time);
        TextView orderNo = holder.getView(R.id.tv_order_no);
        // Only type "3" reads as rental. Any other value, including null, reads as purchase,
        // because "3".equals(null) is false.
        type.setText("3".equals(item.getType()) ? "租车" : "买车");
        // A null field is replaced with empty text so the row reads "商家：" rather than showing
        // "null" after the label.
        business.setText("商家：" + (item.getBusiness_name() == null ? "" : item.getBusiness_name()));
        time.setText("时间：" + (item.getStart_time() == null ? "" : item.getStart_time()));
        orderNo.setText("订单号：" + (item.getOrder_no() == null ? "" : item.getOrder_no()));
        holder.getView(R.id.tv_order_buy_card).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is read when the tap happens, so setting it after the rows are
                // bound still works. Until it is set, taps do nothing.
                if (onBtClickLisenter != null) {
                    onBtClickLisenter.setOnClickBt();
                }
            }
        });
    }

    /**
     * Null until setOnClickLisenter is called.
     */
    private OnBtClickLisenter onBtClickLisenter;

    public interface OnBtClickLisenter {
        void setOnClickBt();
    }

    public void setOnClickLisenter(OnBtClickLisenter onBtClickLisenter) {
        this.onBtClickLisenter = onBtClickLisenter;
    }
}
