/*
 * Finds the coupon screen's views under a root view and assigns them to CouponPackActivity's
 * fields. Clicks on iv_return and the three tab labels go to the activity's onViewClicked(View),
 * which chooses the action by view id. The constructor must run after the content view is set,
 * because every lookup is required and fails with its description when missing. unbind works once:
 * it nulls the fields and detaches all four listeners through the views saved here.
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

public class CouponPackActivity_ViewBinding implements Unbinder {
  /**
   * Non-null until unbind, which treats null as already unbound.
   */
  private CouponPackActivity target;

  /**
   * Each clickable view is saved so unbind can remove its listener after the activity fields are
   * nulled.
   */
  private View ivReturnView;

  private View tvCouponUnView;

  private View tvCouponUsedView;

  private View tvCouponDueView;

  @UiThread
  public CouponPackActivity_ViewBinding(CouponPackActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CouponPackActivity_ViewBinding(final CouponPackActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_return, "field 'ivReturn' and method 'onViewClicked'");
    target.ivReturn = Utils.castView(view, R.id.iv_return, "field 'ivReturn'", LinearLayout.class);
    ivReturnView = view;
    // The same debouncing listener pattern repeats for each tab label, and every one forwards the
    // view, so the id decides what happens.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvBarTitle = Utils.findRequiredViewAsType(source, R.id.tv_bar_title, "field 'tvBarTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_coupon_un, "field 'tvCouponUn' and method 'onViewClicked'");
    target.tvCouponUn = Utils.castView(view, R.id.tv_coupon_un, "field 'tvCouponUn'", TextView.class);
    tvCouponUnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_coupon_used, "field 'tvCouponUsed' and method 'onViewClicked'");
    target.tvCouponUsed = Utils.castView(view, R.id.tv_coupon_used, "field 'tvCouponUsed'", TextView.class);
    tvCouponUsedView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_coupon_due, "field 'tvCouponDue' and method 'onViewClicked'");
    target.tvCouponDue = Utils.castView(view, R.id.tv_coupon_due, "field 'tvCouponDue'", TextView.class);
    tvCouponDueView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The list, the empty placeholder and the refresh layout are bound without listeners. The
    // activity attaches its own listeners in initView.
    target.rcTarget = Utils.findRequiredViewAsType(source, R.id.rc_target, "field 'rcTarget'", RecyclerView.class);
    target.ivNoneRecord = Utils.findRequiredViewAsType(source, R.id.iv_none_record, "field 'ivNoneRecord'", ImageView.class);
    target.srAlertRefresh = Utils.findRequiredViewAsType(source, R.id.sr_alert_refresh, "field 'srAlertRefresh'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CouponPackActivity target = this.target;
    // Calling unbind twice fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivReturn = null;
    target.tvBarTitle = null;
    target.tvCouponUn = null;
    target.tvCouponUsed = null;
    target.tvCouponDue = null;
    target.rcTarget = null;
    target.ivNoneRecord = null;
    target.srAlertRefresh = null;

    // The saved views are used because the activity's fields were cleared above.
    ivReturnView.setOnClickListener(null);
    ivReturnView = null;
    tvCouponUnView.setOnClickListener(null);
    tvCouponUnView = null;
    tvCouponUsedView.setOnClickListener(null);
    tvCouponUsedView = null;
    tvCouponDueView.setOnClickListener(null);
    tvCouponDueView = null;
  }
}
