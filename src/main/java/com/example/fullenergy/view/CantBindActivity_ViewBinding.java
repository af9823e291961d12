/*
 * Wires a CantBindActivity's views to its fields and its back control to onViewClicked, then
 * undoes that wiring in unbind. The one-argument constructor searches under the activity window's
 * decor view, and the two-argument one takes any root view. unbind may run only once after
 * construction, because a second call finds target already null and throws.
 */
package com.example.fullenergy.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.fullenergy.R;

public class CantBindActivity_ViewBinding implements Unbinder {
    private CantBindActivity target;

    /**
     * Kept so unbind can still remove the click listener after the activity's ivReturn field has
     * been set to null.
     */
    private View ivReturnView;

    @UiThread
    public CantBindActivity_ViewBinding(CantBindActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public CantBindActivity_ViewBinding(final CantBindActivity target, View source) {
        this.target = target;

        View view;
        // The lookup throws with a message naming the field and method if iv_return is absent, so
        // a layout without it cannot be bound at all.
        view = Utils.findRequiredView(source, R.id.iv_return, "field 'ivReturn' and method 'onViewClicked'");
        target.ivReturn = Utils.castView(view, R.id.iv_return, "field 'ivReturn'", LinearLayout.class);
        ivReturnView = view;
        // DebouncingOnClickListener drops a repeat click that arrives before the first one has
        // been handled on the main thread, so a quick double tap calls onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked();
            }
        });
        target.tvBarTitle = Utils.findRequiredViewAsType(source, R.id.tv_bar_title, "field 'tvBarTitle'", TextView.class);
        target.tvBarKeep = Utils.findRequiredViewAsType(source, R.id.tv_bar_keep, "field 'tvBarKeep'", TextView.class);
        target.llCantBind = Utils.findRequiredViewAsType(source, R.id.ll_cant_bind, "field 'llCantBind'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        CantBindActivity target = this.target;
        // A null target marks an instance that has already been unbound, so a second call fails
        // loudly instead of touching views that were already cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivReturn = null;
        target.tvBarTitle = null;
        target.tvBarKeep = null;
        target.llCantBind = null;

        ivReturnView.setOnClickListener(null);
        ivReturnView = null;
    }
}
