/*
 * Adapts a list of T to a RecyclerView with one item layout for every row: onCreateViewHolder
 * inflates that layout into a BaseViewHolder, and onBindViewHolder passes the item at each
 * position to the subclass's bindItem.
 */
package com.example.fullenergy.base;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import java.util.List;

/**
 * A list adapter over one item layout; a null list shows nothing.
 */
public abstract class BaseRecyclerViewAdapter<T> extends RecyclerView.Adapter<BaseViewHolder> {
    protected Context context;
    protected List<T> data;
    private final int layoutId;

    public BaseRecyclerViewAdapter(Context context, List<T> data, int layoutId) {
        this.context = context;
        this.data = data;
        this.layoutId = layoutId;
    }

    protected abstract void bindItem(BaseViewHolder holder, T item, int position);

    /**
     * Only swaps the reference, so the caller must still call a notify method such as
     * notifyDataSetChanged for the list to redraw.
     */
    public void updateData(List<T> data) {
        this.data = data;
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new BaseViewHolder(LayoutInflater.from(context).inflate(layoutId, parent, false));
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        // Only called for positions below getItemCount, so data is non-null here.
        bindItem(holder, data.get(position), position);
    }

    @Override
    public int getItemCount() {
        return data == null ? 0 : data.size();
    }
}
