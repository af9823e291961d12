/*
 * Looks up HasBindActivity's five views in its window and attaches a debounced click listener to
 * iv_return and tv_reVerify, both forwarding to onViewClicked, whose switch on the view id tells
 * them apart. unbind nulls the activity's fields and removes both listeners. It may be called only
 * once; a second call throws IllegalStateException.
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

public class HasBindActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared first in unbind, so a null value marks the binding as
   * finished.
   */
  private HasBindActivity target;

  /**
   * Kept only so unbind can reach these views after the activity's own fields are nulled.
   */
  private View ivReturnClickView;
  private View tvReVerifyClickView;

  @UiThread
  public HasBindActivity_ViewBinding(HasBindActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HasBindActivity_ViewBinding(final HasBindActivity target, View source) {
    this.target = target;

    View view;
    // A missing iv_return id, or a view that is not a LinearLayout, throws here with the field and
    // method named in the message.
    view = Utils.findRequiredView(source, R.id.iv_return, "field 'ivReturn' and method 'onViewClicked'");
    target.ivReturn = Utils.castView(view, R.id.iv_return, "field 'ivReturn'", LinearLayout.class);
    ivReturnClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvBarTitle = Utils.findRequiredViewAsType(source, R.id.tv_bar_title, "field 'tvBarTitle'", TextView.class);
    target.tvBarKeep = Utils.findRequiredViewAsType(source, R.id.tv_bar_keep, "field 'tvBarKeep'", TextView.class);
    target.tvHasBindMsg = Utils.findRequiredViewAsType(source, R.id.tv_hasBind_msg, "field 'tvHasBindMsg'", TextView.class);
    // tv_reVerify is both stored in a field and made clickable, so unbind must clear it in both
    // places.
    view = Utils.findRequiredView(source, R.id.tv_reVerify, "field 'tvReVerify' and method 'onViewClicked'");
    target.tvReVerify = Utils.castView(view, R.id.tv_reVerify, "field 'tvReVerify'", TextView.class);
    tvReVerifyClickView = view;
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
    HasBindActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivReturn = null;
    target.tvBarTitle = null;
    target.tvBarKeep = null;
    target.tvHasBindMsg = null;
    target.tvReVerify = null;

    // Removing listeners stops the anonymous classes, which capture target, from keeping the
    // activity alive through its views.
    ivReturnClickView.setOnClickListener(null);
    ivReturnClickView = null;
    tvReVerifyClickView.setOnClickListener(null);
    tvReVerifyClickView = null;
  }
}
