/*
 * Binds shop cards into rows with name, intro, price and a thumbnail that Glide loads. A tap
 * anywhere on the row hands that row's CardInfoBean to the optional listener through
 * setOnClickImg.
 */
package com.example.fullenergy.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.example.fullenergy.R;
import com.example.fullenergy.base.BaseRecyclerViewAdapter;
import com.example.fullenergy.base.BaseViewHolder;
import com.example.fullenergy.bean.CardInfoBean;

import java.util.List;

/**
 * 商城卡列表：点卡片进详情。
 */
public class CardShopAdapter extends BaseRecyclerViewAdapter<CardInfoBean> {
    /**
     * Null until setOnClickLisenter is called. Row taps are ignored while it is null.
     */
    private OnBtClickLisenter onBtClickLisenter;

    public CardShopAdapter(Context context, List<CardInfoBean> data, int layoutId) {
        super(context, data, layoutId);
    }

    @Override
    protected void bindItem(BaseViewHolder holder, final CardInfoBean item, int position) {
        TextView name = holder.getView(R.id.tv_shop_card_name);
        TextView intro = holder.getView(R.id.tv_shop_card_intro);
        TextView price = holder.getView(R.id.tv_shop_card_price);
        ImageView thumb = holder.getView(R.id.iv_shop_card);
        name.setText(item.getGoodsname());
        intro.setText(item.getIntro());
        // The price gets the yuan sign and is concatenated as returned, with no decimal
        // formatting.
        price.setText("¥" + item.getPrice());
        // Glide is asked to load only when a thumb URL exists. Placeholder and error use the same
        // card drawable, so a slow or failed load shows that image. With an empty URL the
        // ImageView is not changed here.
        if (!TextUtils.isEmpty(item.getThumb())) {
            RequestOptions options = new RequestOptions().placeholder(R.drawable.ic_card_holder).error(R.drawable.ic_card_holder);
            Glide.with(context).load(item.getThumb()).apply(options).into(thumb);
        }
        // The listener is bound to the whole itemView and captures the final item, so the callback
        // gets the bean the row was last bound with.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onBtClickLisenter != null) {
                    onBtClickLisenter.setOnClickImg(item);
                }
            }
        });
    }

    public interface OnBtClickLisenter {
        void setOnClickImg(CardInfoBean bean);

        void setOnClickBt(CardInfoBean bean);
    }

    public void setOnClickLisenter(OnBtClickLisenter onBtClickLisenter) {
        this.onBtClickLisenter = onBtClickLisenter;
    }
}
