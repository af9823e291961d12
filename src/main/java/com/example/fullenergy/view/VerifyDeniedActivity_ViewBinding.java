/*
 * Connects a VerifyDeniedActivity's view fields to the views in its layout and sends taps on the
 * return view and the re-verify button to the activity's onViewClicked. The constructor finds each
 * required id under a source view, casts it to the field's type and attaches click listeners.
 * unbind then nulls those fields and detaches the listeners. The binding holds the activity until
 * unbind, and unbind can run only once.
 */
package com.example.fullenergy.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.fullenergy.R;

public class VerifyDeniedActivity_ViewBinding implements Unbinder {
  private VerifyDeniedActivity target;

  /**
   * Kept only so unbind can detach the click listener; the activity's own field is nulled
   * separately.
   */
  private View ivReturnView;

  private View btnReVerifyView;

  @UiThread
  public VerifyDeniedActivity_ViewBinding(VerifyDeniedActivity target) {
    // With no explicit root, lookups search the whole window's decor view, so the activity's
    // content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public VerifyDeniedActivity_ViewBinding(final VerifyDeniedActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws an exception naming this field and method when the id is absent, so
    // a layout without iv_return fails at bind time rather than on first use.
    view = Utils.findRequiredView(source, R.id.iv_return, "field 'ivReturn' and method 'onViewClicked'");
    // castView checks that the found view is a LinearLayout and throws otherwise.
    target.ivReturn = Utils.castView(view, R.id.iv_return, "field 'ivReturn'", LinearLayout.class);
    ivReturnView = view;
    // The debouncing listener drops rapid repeat taps before they reach onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvBarTitle = Utils.findRequiredViewAsType(source, R.id.tv_bar_title, "field 'tvBarTitle'", TextView.class);
    target.tvBarKeep = Utils.findRequiredViewAsType(source, R.id.tv_bar_keep, "field 'tvBarKeep'", TextView.class);
    target.tvBaseMsg = Utils.findRequiredViewAsType(source, R.id.tv_base_msg, "field 'tvBaseMsg'", TextView.class);
    target.ivFront = Utils.findRequiredViewAsType(source, R.id.iv_front, "field 'ivFront'", ImageView.class);
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    target.tvCreateTime = Utils.findRequiredViewAsType(source, R.id.tv_create_time, "field 'tvCreateTime'", TextView.class);
    target.tv_reason = Utils.findRequiredViewAsType(source, R.id.tv_reason, "field 'tv_reason'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_reVerify, "field 'btnReVerify' and method 'onViewClicked'");
    target.btnReVerify = Utils.castView(view, R.id.btn_reVerify, "field 'btnReVerify'", Button.class);
    btnReVerifyView = view;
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
    VerifyDeniedActivity target = this.target;
    // A second unbind throws, because the first one already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivReturn = null;
    target.tvBarTitle = null;
    target.tvBarKeep = null;
    target.tvBaseMsg = null;
    target.ivFront = null;
    target.ivBack = null;
    target.tvCreateTime = null;
    target.tv_reason = null;
    target.btnReVerify = null;

    // The anonymous listeners reference the activity, so detaching them releases it from the
    // views.
    ivReturnView.setOnClickListener(null);
    ivReturnView = null;
    btnReVerifyView.setOnClickListener(null);
    btnReVerifyView = null;
  }
}
