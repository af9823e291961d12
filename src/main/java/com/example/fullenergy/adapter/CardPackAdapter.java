/*
 * Binds each card in the user's card pack into a row with its name, a usage line chosen by the
 * card's type, and its bind time.
 */
package com.example.fullenergy.adapter;

import android.content.Context;
import android.widget.TextView;

import com.example.fullenergy.R;
import com.example.fullenergy.base.BaseRecyclerViewAdapter;
import com.example.fullenergy.base.BaseViewHolder;
import com.example.fullenergy.bean.CardPackResponse;

import java.util.List;

/**
 * 卡包/用卡记录：卡名、剩余次数或有效期、绑定时间。
 */
public class CardPackAdapter extends BaseRecyclerViewAdapter<CardPackResponse.ListsBean> {

    public CardPackAdapter(Context context, List<CardPackResponse.ListsBean> data, int layoutId) {
        super(context, data, layoutId);
    }

    @Override
    protected void bindItem(BaseViewHolder holder, CardPackResponse.ListsBean item, int position) {
        TextView name = holder.getView(R.id.tv_pack_card_name);
        TextView desc = holder.getView(R.id.tv_pack_card_desc);
        TextView time = holder.getView(R.id.tv_pack_card_time);
        name.setText(item.getCard_name());
        String type = item.getType();
        String times = "剩余" + item.getSurplus_num() + "次";
        String until = "有效期至：" + item.getEx_time();
        // Type "1" shows only the remaining uses and type "2" only the expiry. Any other type
        // shows both, joined by two spaces. For example, an unknown type with 5 uses and expiry X
        // gives "剩余5次  有效期至：X".
        desc.setText("1".equals(type) ? times : "2".equals(type) ? until : times + "  " + until);
        // The bind time is concatenated as is. A null string would appear as the text null.
        time.setText("绑定时间：" + item.getBind_time());
    }
}
