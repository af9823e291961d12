/*
 * Binds battery-swap records into rows with a type label, cabinet name, new battery and end time.
 * Null fields become empty text through text.
 */
package com.example.fullenergy.adapter;

import android.content.Context;
import android.widget.TextView;

import com.example.fullenergy.R;
import com.example.fullenergy.base.BaseRecyclerViewAdapter;
import com.example.fullenergy.base.BaseViewHolder;
import com.example.fullenergy.bean.ExchageBean;

import java.util.List;

/**
 * 换电记录：type "1" 在线换电，"2" 离线换电（已上传），"3" 离线换电（未上传）
 */
public class ExRecordAdapter extends BaseRecyclerViewAdapter<ExchageBean> {

    public ExRecordAdapter(Context context, List<ExchageBean> data, int layoutId) {
        super(context, data, layoutId);
    }

    @Override
    protected void bindItem(BaseViewHolder holder, ExchageBean item, int position) {
        TextView type = holder.getView(R.id.tv_ex_type);
        TextView cabinet = holder.getView(R.id.tv_ex_cabinet);
        TextView battery = holder.getView(R.id.tv_ex_battery);
        TextView time = holder.getView(R.id.tv_ex_time);
        // Only "2" and "3" get the offline labels. "1", null or any other type falls to the plain
        // swap label.
        if ("2".equals(item.getType())) {
            type.setText("离线换电（已上传）");
        } else if ("3".equals(item.getType())) {
            type.setText("离线换电（未上传）");
        } else {
            type.setText("换电");
        }
        cabinet.setText("换电柜：" + text(item.getCabinet_name()));
        battery.setText("新电池：" + text(item.getNew_battery()));
        // The end time is shown as the raw string, with no label and no formatting.
        time.setText(text(item.getEnd_time()));
    }

    /**
     * Keeps labels such as "换电柜：" from ending in the text null.
     */
    private static String text(String s) {
        return s == null ? "" : s;
    }
}
