/*
 * Wires the views of UnlineActivity's layout into the activity's fields and sends taps on the
 * return button and the call-server text to the activity's single onViewClicked method. The
 * constructor looks up each required view under a root view, checks its type, stores it in the
 * activity, and keeps the two clickable views so that unbind can detach their listeners. Create
 * the binding only after the activity's layout is in place. Call unbind at most once, after which
 * every bound field is null again.
 */
package com.example.fullenergy.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.fullenergy.R;

public class UnlineActivity_ViewBinding implements Unbinder {
    /**
     * Stays non-null until unbind; unbind uses null to mean the bindings are already cleared.
     */
    private UnlineActivity target;
    /**
     * Kept only so that unbind can remove the listener that the constructor set.
     */
    private View viewIvReturn;
    private View viewTvCallServer;

    @UiThread
    public UnlineActivity_ViewBinding(UnlineActivity target) {
        // Uses the window's decor view as the root, so the layout must already be set on the
        // activity or the required-view lookups fail.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public UnlineActivity_ViewBinding(final UnlineActivity target, View source) {
        this.target = target;
        // findRequiredView throws when the id is missing under the root, and the description
        // string becomes part of that error message.
        View view = Utils.findRequiredView(source, R.id.iv_return, "field 'ivReturn' and method 'onViewClicked'");
        target.ivReturn = Utils.castView(view, R.id.iv_return, "field 'ivReturn'", LinearLayout.class);
        this.viewIvReturn = view;
        // Taps go through a debouncing listener, so rapid repeated taps do not each reach
        // onViewClicked.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // findRequiredViewAsType does the lookup and the type check in one call, for views that
        // need no listener.
        target.tvBarTitle = Utils.findRequiredViewAsType(source, R.id.tv_bar_title, "field 'tvBarTitle'", TextView.class);
        target.tvBarKeep = Utils.findRequiredViewAsType(source, R.id.tv_bar_keep, "field 'tvBarKeep'", TextView.class);
        target.tvCode1 = Utils.findRequiredViewAsType(source, R.id.tv_code_1, "field 'tvCode1'", TextView.class);
        target.tvCode2 = Utils.findRequiredViewAsType(source, R.id.tv_code_2, "field 'tvCode2'", TextView.class);
        target.tvCode3 = Utils.findRequiredViewAsType(source, R.id.tv_code_3, "field 'tvCode3'", TextView.class);
        target.tvCode4 = Utils.findRequiredViewAsType(source, R.id.tv_code_4, "field 'tvCode4'", TextView.class);
        target.tvCode5 = Utils.findRequiredViewAsType(source, R.id.tv_code_5, "field 'tvCode5'", TextView.class);
        target.tvCode6 = Utils.findRequiredViewAsType(source, R.id.tv_code_6, "field 'tvCode6'", TextView.class);
        target.llShowCode = Utils.findRequiredViewAsType(source, R.id.ll_show_code, "field 'llShowCode'", LinearLayout.class);
        target.tvErrorMsg = Utils.findRequiredViewAsType(source, R.id.tv_error_msg, "field 'tvErrorMsg'", TextView.class);
        target.tvUnExchange = Utils.findRequiredViewAsType(source, R.id.tv_un_exchange, "field 'tvUnExchange'", TextView.class);
        target.ivUnlineFailed = Utils.findRequiredViewAsType(source, R.id.iv_unline_failed, "field 'ivUnlineFailed'", ImageView.class);
        target.llShowFail = Utils.findRequiredViewAsType(source, R.id.ll_show_fail, "field 'llShowFail'", LinearLayout.class);
        // Uses the same pattern as the return button, so onViewClicked receives both views and
        // must tell them apart by id.
        View callServerView = Utils.findRequiredView(source, R.id.tv_call_server, "field 'tvCallServer' and method 'onViewClicked'");
        target.tvCallServer = Utils.castView(callServerView, R.id.tv_call_server, "field 'tvCallServer'", TextView.class);
        this.viewTvCallServer = callServerView;
        callServerView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        // The check and the clearing both work on this local copy, and the field is nulled before
        // anything else so that a second call throws.
        UnlineActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        target.ivReturn = null;
        target.tvBarTitle = null;
        target.tvBarKeep = null;
        target.tvCode1 = null;
        target.tvCode2 = null;
        target.tvCode3 = null;
        target.tvCode4 = null;
        target.tvCode5 = null;
        target.tvCode6 = null;
        target.llShowCode = null;
        target.tvErrorMsg = null;
        target.tvUnExchange = null;
        target.ivUnlineFailed = null;
        target.llShowFail = null;
        target.tvCallServer = null;
        // The anonymous listeners capture the activity, so they are removed before the references
        // are dropped; otherwise the views would keep the activity reachable.
        this.viewIvReturn.setOnClickListener(null);
        this.viewIvReturn = null;
        this.viewTvCallServer.setOnClickListener(null);
        this.viewTvCallServer = null;
    }
}
