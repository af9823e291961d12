/*
 * Binds CardPackActivity's six view fields from a root view, including the RecyclerView, the
 * empty-state image and the SmartRefreshLayout. It sends clicks on the back control and the record
 * entry to onViewClicked(View). The one-argument constructor looks views up under the activity
 * window's decor view. unbind sets the fields to null, removes both listeners and throws if called
 * again.
 */
package com.example.fullenergy.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.fullenergy.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class CardPackActivity_ViewBinding implements Unbinder {
    private CardPackActivity target;

    private View ivReturnView;
    /**
     * Kept beside ivReturnView so unbind can clear the record entry's listener after llCardRecord
     * has been set to null on the activity.
     */
    private View llCardRecordView;

    @UiThread
    public CardPackActivity_ViewBinding(CardPackActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public CardPackActivity_ViewBinding(final CardPackActivity target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.iv_return, "field 'ivReturn' and method 'onViewClicked'");
        // castView throws, naming ivReturn, if the view is not an ImageView, so the activity's
        // field type must match the view in the layout.
        target.ivReturn = Utils.castView(view, R.id.iv_return, "field 'ivReturn'", ImageView.class);
        ivReturnView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.tvBarTitle = Utils.findRequiredViewAsType(source, R.id.tv_bar_title, "field 'tvBarTitle'", TextView.class);
        view = Utils.findRequiredView(source, R.id.ll_card_record, "field 'llCardRecord' and method 'onViewClicked'");
        target.llCardRecord = Utils.castView(view, R.id.ll_card_record, "field 'llCardRecord'", LinearLayout.class);
        llCardRecordView = view;
        // Both clickable views get the same kind of debounced listener calling the same method,
        // and onViewClicked separates them by id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // These views are plain required lookups with no listener, so nothing needs to be kept for
        // unbind.
        target.rcTarget = Utils.findRequiredViewAsType(source, R.id.rc_target, "field 'rcTarget'", RecyclerView.class);
        target.ivNoneRecord = Utils.findRequiredViewAsType(source, R.id.iv_none_record, "field 'ivNoneRecord'", ImageView.class);
        target.srAlertRefresh = Utils.findRequiredViewAsType(source, R.id.sr_alert_refresh, "field 'srAlertRefresh'", SmartRefreshLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        CardPackActivity target = this.target;
        // This guards against a second unbind, which would otherwise call setOnClickListener on
        // views that were already set to null below.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivReturn = null;
        target.tvBarTitle = null;
        target.llCardRecord = null;
        target.rcTarget = null;
        target.ivNoneRecord = null;
        target.srAlertRefresh = null;

        ivReturnView.setOnClickListener(null);
        ivReturnView = null;
        llCardRecordView.setOnClickListener(null);
        llCardRecordView = null;
    }
}
