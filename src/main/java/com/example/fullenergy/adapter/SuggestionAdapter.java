/*
 * Shows feedback types as selectable labels. After a tap only the tapped type is selected, because
 * the flag is set on every bean; the list is then redrawn and the type's id is passed to the
 * listener.
 */
package com.example.fullenergy.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.example.fullenergy.R;
import com.example.fullenergy.base.BaseRecyclerViewAdapter;
import com.example.fullenergy.base.BaseViewHolder;
import com.example.fullenergy.bean.SuggestionBean;

import java.util.List;

/**
 * 反馈类型（单选）：点击一项即选中它、取消其他项，并传出它的 id。
 */
public class SuggestionAdapter extends BaseRecyclerViewAdapter<SuggestionBean> {

    public SuggestionAdapter(Context context, List<SuggestionBean> data, int layoutId) {
        super(context, data, layoutId);
    }

    @Override
    protected void bindItem(BaseViewHolder holder, final SuggestionBean item, int position) {
        TextView tvName = holder.getView(R.id.tv_suggestion_name);
        tvName.setText(item.getName());
        // The flag is applied on each bind so recycled labels reflect their current bean.
        tvName.setSelected(item.isSelected());
        tvName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                for (SuggestionBean bean : data) {
                    // Identity comparison: only the tapped bean becomes true. Tapping the selected
                    // item again keeps it selected.
                    bean.setSelected(bean == item);
                }
                notifyDataSetChanged();
                if (onBtClickLisenter != null) {
                    onBtClickLisenter.onClick(item.getId());
                }
            }
        });
    }

    /**
     * Null until setOnBtClickLisenter is called. Selection still changes without it.
     */
    private OnBtClickLisenter onBtClickLisenter;

    public interface OnBtClickLisenter {
        void onClick(String id);
    }

    public void setOnBtClickLisenter(OnBtClickLisenter onBtClickLisenter) {
        this.onBtClickLisenter = onBtClickLisenter;
    }
}
