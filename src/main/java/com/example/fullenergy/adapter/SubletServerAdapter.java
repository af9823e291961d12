/*
 * Shows a list of drawable resource IDs as clickable images and reports the ID of a tapped image
 * to one registered listener. bindItem puts each ID's drawable into the row's ImageView and
 * connects its click to the listener given to setOnBtClickLisenter.
 */
package com.example.fullenergy.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.example.fullenergy.R;
import com.example.fullenergy.base.BaseRecyclerViewAdapter;
import com.example.fullenergy.base.BaseViewHolder;

import java.util.List;

/**
 *
 *  道具包租
 */
public class SubletServerAdapter extends BaseRecyclerViewAdapter<Integer> {
    private final Context mContext;

    public SubletServerAdapter(Context context, List<Integer> dates, int layoutId) {
        super(context, dates, layoutId);
        this.mContext=context;
    }

    @Override
    protected void bindItem(BaseViewHolder holder, final Integer item, int position) {
        ImageView iv_item=holder.getView(R.id.iv_sublet_server_itme);
        // item is used as a drawable resource ID, so each entry must name a drawable.
        iv_item.setImageDrawable(mContext.getResources().getDrawable(item));
        // The handler captures item, so the listener gets this row's ID. Set a listener before any
        // click, because it is called without a null check.
        iv_item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
               //点击事件
                onBtClickLisenter.onClick(item);
            }
        });
    }


    //设置按钮点击事件
    private OnBtClickLisenter onBtClickLisenter;

    public interface OnBtClickLisenter{
        void onClick(int drawableId);
    }
    public void setOnBtClickLisenter(OnBtClickLisenter onBtClickLisenter){
        this.onBtClickLisenter=onBtClickLisenter;
    }
}
