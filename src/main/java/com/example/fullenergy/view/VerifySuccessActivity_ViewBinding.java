/*
 * Connects a VerifySuccessActivity's fields to its layout views and sends taps on the return view
 * and the re-verify text to the activity's onViewClicked. The constructor finds, casts and stores
 * each required view and attaches debouncing listeners. unbind reverses this once: it nulls the
 * activity's fields and detaches both listeners.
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

public class VerifySuccessActivity_ViewBinding implements Unbinder {
  private VerifySuccessActivity target;

  /**
   * Held only so unbind can remove this view's click listener.
   */
  private View ivReturnView;

  private View tvReVerifyView;

  @UiThread
  public VerifySuccessActivity_ViewBinding(VerifySuccessActivity target) {
    // Uses the window's decor view as the search root, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public VerifySuccessActivity_ViewBinding(final VerifySuccessActivity target, View source) {
    this.target = target;

    View view;
    // Throws, naming the field and method, if the layout lacks iv_return; castView then rejects a
    // view that is not a LinearLayout.
    view = Utils.findRequiredView(source, R.id.iv_return, "field 'ivReturn' and method 'onViewClicked'");
    target.ivReturn = Utils.castView(view, R.id.iv_return, "field 'ivReturn'", LinearLayout.class);
    ivReturnView = view;
    // Repeat taps in quick succession are dropped before reaching onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvBarTitle = Utils.findRequiredViewAsType(source, R.id.tv_bar_title, "field 'tvBarTitle'", TextView.class);
    target.tvBarKeep = Utils.findRequiredViewAsType(source, R.id.tv_bar_keep, "field 'tvBarKeep'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_reVerify, "field 'tvReVerify' and method 'onViewClicked'");
    target.tvReVerify = Utils.castView(view, R.id.tv_reVerify, "field 'tvReVerify'", TextView.class);
    tvReVerifyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    VerifySuccessActivity target = this.target;
    // Guards against a second unbind; target was nulled by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivReturn = null;
    target.tvBarTitle = null;
    target.tvBarKeep = null;
    target.tvReVerify = null;

    // Removing the listeners drops the views' references to the activity held by the anonymous
    // listeners.
    ivReturnView.setOnClickListener(null);
    ivReturnView = null;
    tvReVerifyView.setOnClickListener(null);
    tvReVerifyView = null;
  }
}
