/*
 * Wires BuyBikeActivity's ten view fields from a view tree and removes that wiring in unbind.
 * Three views, the return button, scan icon and bind-battery text, get debouncing listeners that
 * forward to onViewClicked. Their references are kept here so unbind can detach those listeners
 * after nulling the activity's fields; the other seven views are looked up and stored only.
 */
package com.example.fullenergy.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.fullenergy.R;

public class BuyBikeActivity_ViewBinding implements Unbinder {
  private BuyBikeActivity target;

  private View ivReturnView;

  private View ivScanBuyBikeView;

  private View tvBindBatteryView;

  @UiThread
  public BuyBikeActivity_ViewBinding(BuyBikeActivity target) {
    // Binds against the window's decor view, which holds the layout only after the activity's
    // content view is set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BuyBikeActivity_ViewBinding(final BuyBikeActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_return, "field 'ivReturn' and method 'onViewClicked'");
    // castView checks the found view against LinearLayout, the type ivReturn is declared with, and
    // raises an error naming the field if the layout uses another class.
    target.ivReturn = Utils.castView(view, R.id.iv_return, "field 'ivReturn'", LinearLayout.class);
    ivReturnView = view;
    // A click arriving before the main thread has run again after the previous one is ignored, so
    // a fast double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // tvBarKeep is bound but gets no listener, so clicks on it never reach onViewClicked.
    target.tvBarTitle = Utils.findRequiredViewAsType(source, R.id.tv_bar_title, "field 'tvBarTitle'", TextView.class);
    target.tvBarKeep = Utils.findRequiredViewAsType(source, R.id.tv_bar_keep, "field 'tvBarKeep'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_scan_buy_bike, "field 'ivScanBuyBike' and method 'onViewClicked'");
    target.ivScanBuyBike = Utils.castView(view, R.id.iv_scan_buy_bike, "field 'ivScanBuyBike'", ImageView.class);
    ivScanBuyBikeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.flBuyBike = Utils.findRequiredViewAsType(source, R.id.fl_buy_bike, "field 'flBuyBike'", FrameLayout.class);
    target.tvBuyBikeTime = Utils.findRequiredViewAsType(source, R.id.tv_buy_bike_time, "field 'tvBuyBikeTime'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_bind_battery, "field 'tvBindBattery' and method 'onViewClicked'");
    target.tvBindBattery = Utils.castView(view, R.id.tv_bind_battery, "field 'tvBindBattery'", TextView.class);
    tvBindBatteryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvSurplusTime = Utils.findRequiredViewAsType(source, R.id.tv_surplus_time, "field 'tvSurplusTime'", TextView.class);
    target.llRemindBind = Utils.findRequiredViewAsType(source, R.id.ll_remind_bind, "field 'llRemindBind'", LinearLayout.class);
    target.llHaveBile = Utils.findRequiredViewAsType(source, R.id.ll_have_bile, "field 'llHaveBile'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BuyBikeActivity target = this.target;
    // Calling unbind twice throws, because target is cleared before the fields and a repeat call
    // fails at this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivReturn = null;
    target.tvBarTitle = null;
    target.tvBarKeep = null;
    target.ivScanBuyBike = null;
    target.flBuyBike = null;
    target.tvBuyBikeTime = null;
    target.tvBindBattery = null;
    target.tvSurplusTime = null;
    target.llRemindBind = null;
    target.llHaveBile = null;

    // Listeners are removed through the kept view references, since the activity's fields are
    // already null by this point.
    ivReturnView.setOnClickListener(null);
    ivReturnView = null;
    ivScanBuyBikeView.setOnClickListener(null);
    ivScanBuyBikeView = null;
    tvBindBatteryView.setOnClickListener(null);
    tvBindBatteryView = null;
  }
}
