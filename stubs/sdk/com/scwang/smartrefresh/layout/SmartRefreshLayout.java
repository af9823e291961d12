// Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh.layout): a vertical LinearLayout that holds the
// list; autoRefresh()/autoLoadMore() call the listener. There is no pull gesture or header/footer animation.
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

public class SmartRefreshLayout extends LinearLayout implements RefreshLayout {
    private OnRefreshLoadMoreListener listener;

    public SmartRefreshLayout(Context context) {
        this(context, null);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    @Override
    public RefreshLayout setOnRefreshLoadMoreListener(OnRefreshLoadMoreListener listener) {
        this.listener = listener;
        return this;
    }

    @Override
    public boolean autoRefresh() {
        // This calls onRefresh at once and returns true, while SmartRefreshLayout first animates
        // its header and calls the listener later.
        if (listener == null) return false;
        listener.onRefresh(this);
        return true;
    }

    @Override
    public boolean autoLoadMore() {
        if (listener == null) return false;
        listener.onLoadMore(this);
        return true;
    }

    @Override
    public RefreshLayout finishRefresh() {
        return this;
    }

    @Override
    public RefreshLayout finishLoadMore() {
        return this;
    }
}
