/*
 * Shows profile-page entries in a grid with icon, name and an optional reminder. Entries whose
 * visibility is 1 are filtered out both at construction and in updateData, so the base adapter
 * only holds entries to show. A tap reports the entry's drawable resource id, which serves as the
 * entry's identifier in the callback.
 */
package com.example.fullenergy.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.fullenergy.R;
import com.example.fullenergy.base.BaseRecyclerViewAdapter;
import com.example.fullenergy.base.BaseViewHolder;
import com.example.fullenergy.bean.MineYiQiBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 个人中心入口网格。visibility 为 1 的入口不显示；点击时传出入口的图标 id。
 */
public class MineYiQiAdapter extends BaseRecyclerViewAdapter<MineYiQiBean> {

    public MineYiQiAdapter(Context context, List<MineYiQiBean> data, int layoutId) {
        // The base class receives a new filtered list rather than the caller's list.
        super(context, shown(data), layoutId);
    }

    // Only the entries to show, so hidden ones leave no gap in the grid
    private static List<MineYiQiBean> shown(List<MineYiQiBean> all) {
        // Null input gives an empty list. Visible entries keep their order; for example,
        // visibilities [0, 1, 2] keep the first and the third.
        List<MineYiQiBean> list = new ArrayList<>();
        if (all != null) {
            for (MineYiQiBean bean : all) {
                if (bean.getVisibility() != 1) {
                    list.add(bean);
                }
            }
        }
        return list;
    }

    @Override
    public void updateData(List<MineYiQiBean> data) {
        super.updateData(shown(data));
    }

    @Override
    protected void bindItem(BaseViewHolder holder, final MineYiQiBean item, int position) {
        ImageView ivIcon = holder.getView(R.id.iv_mine_icon);
        TextView tvName = holder.getView(R.id.tv_mine_name);
        TextView tvRemind = holder.getView(R.id.tv_mine_remind);
        ivIcon.setImageResource(item.getDrawableRes());
        tvName.setText(item.getName());
        // GONE rather than INVISIBLE, so the reminder takes no space when hidden.
        tvRemind.setVisibility(item.isShowRemind() ? View.VISIBLE : View.GONE);
        tvRemind.setText(item.getRemind());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onBtClickLisenter != null) {
                    // Two entries sharing a drawable would report the same id.
                    onBtClickLisenter.onClick(item.getDrawableRes());
                }
            }
        });
    }

    /**
     * Null until setOnBtClickLisenter is called. Taps are ignored meanwhile.
     */
    private OnBtClickLisenter onBtClickLisenter;

    public interface OnBtClickLisenter {
        void onClick(int drawableRes);
    }

    public void setOnBtClickLisenter(OnBtClickLisenter onBtClickLisenter) {
        this.onBtClickLisenter = onBtClickLisenter;
    }
}
