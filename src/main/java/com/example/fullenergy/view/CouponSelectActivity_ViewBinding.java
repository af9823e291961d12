/*
 * Connects CouponSelectActivity's annotated view fields to the views in its layout and routes
 * clicks on the return bar to onViewClicked. The constructor looks up each id under a root view,
 * casts it to the field's type and stores it. unbind reverses this by clearing the fields and the
 * click listener. unbind may run only once: it clears target first, so a second call finds target
 * null and throws.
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

public class CouponSelectActivity_ViewBinding implements Unbinder {
  private CouponSelectActivity target;

  private View viewIvReturn;

  @UiThread
  public CouponSelectActivity_ViewBinding(CouponSelectActivity target) {
    // With no root given, the search runs under the activity window's decor view, so the content
    // view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CouponSelectActivity_ViewBinding(final CouponSelectActivity target, View source) {
    this.target = target;

    View view;
    // The required-view helpers fail with the quoted field and method names when an id is missing
    // or has the wrong type.
    view = Utils.findRequiredView(source, R.id.iv_return, "field 'ivReturn' and method 'onViewClicked'");
    target.ivReturn = Utils.castView(view, R.id.iv_return, "field 'ivReturn'", LinearLayout.class);
    viewIvReturn = view;
    // The debouncing listener drops clicks that arrive in quick succession, so a double tap does
    // not finish the activity twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked();
      }
    });
    target.tvBarTitle = Utils.findRequiredViewAsType(source, R.id.tv_bar_title, "field 'tvBarTitle'", TextView.class);
    target.tvCouponEnable = Utils.findRequiredViewAsType(source, R.id.tv_coupon_enable, "field 'tvCouponEnable'", TextView.class);
    target.rcTarget = Utils.findRequiredViewAsType(source, R.id.rc_target, "field 'rcTarget'", RecyclerView.class);
    target.ivNoneRecord = Utils.findRequiredViewAsType(source, R.id.iv_none_record, "field 'ivNoneRecord'", ImageView.class);
    target.tvCouponUnable = Utils.findRequiredViewAsType(source, R.id.tv_coupon_unable, "field 'tvCouponUnable'", TextView.class);
    target.rcUnable = Utils.findRequiredViewAsType(source, R.id.rc_unable, "field 'rcUnable'", RecyclerView.class);
    target.llUnable = Utils.findRequiredViewAsType(source, R.id.ll_unable, "field 'llUnable'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CouponSelectActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivReturn = null;
    target.tvBarTitle = null;
    target.tvCouponEnable = null;
    target.rcTarget = null;
    target.ivNoneRecord = null;
    target.tvCouponUnable = null;
    target.rcUnable = null;
    target.llUnable = null;

    // viewIvReturn is kept only so that its listener can be detached here after the field has been
    // cleared.
    viewIvReturn.setOnClickListener(null);
    viewIvReturn = null;
  }
}
