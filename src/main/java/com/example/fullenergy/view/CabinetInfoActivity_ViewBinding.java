/*
 * Connects CabinetInfoActivity's annotated fields to their views by id and sends clicks from four
 * of them to the single onViewClicked(View) handler. The constructor looks up every field and
 * keeps each clickable view in its own field. unbind, allowed once, nulls the activity's fields
 * and then removes the four listeners.
 */
package com.example.fullenergy.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.example.fullenergy.R;

public class CabinetInfoActivity_ViewBinding implements Unbinder {
  /**
   * Null after unbind; used to detect a repeated unbind.
   */
  private CabinetInfoActivity target;

  /**
   * This and the next three View fields hold the clickable views only so unbind can detach their
   * listeners.
   */
  private View ivReturnView;

  private View tvCopyCabinetView;

  private View tvMarkerCallView;

  private View tvCabinetNaviView;

  @UiThread
  public CabinetInfoActivity_ViewBinding(CabinetInfoActivity target) {
    // Uses the window's decor view as the search root, so setContentView must have run first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CabinetInfoActivity_ViewBinding(final CabinetInfoActivity target, View source) {
    this.target = target;

    View view;
    // The banner must exist in the layout; a missing required id fails the binding with a message
    // naming the field.
    target.convenientBanner = Utils.findRequiredViewAsType(source, R.id.convenientBanner, "field 'convenientBanner'", ConvenientBanner.class);
    view = Utils.findRequiredView(source, R.id.iv_return, "field 'ivReturn' and method 'onViewClicked'");
    target.ivReturn = Utils.castView(view, R.id.iv_return, "field 'ivReturn'", ImageView.class);
    ivReturnView = view;
    // The clicked view is passed along, so the activity's switch on getId picks the action; the
    // debouncing listener drops rapid repeat clicks.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvQtyFull = Utils.findRequiredViewAsType(source, R.id.tv_qty_full, "field 'tvQtyFull'", TextView.class);
    target.tvQty80 = Utils.findRequiredViewAsType(source, R.id.tv_qty_80, "field 'tvQty80'", TextView.class);
    target.tvQty50 = Utils.findRequiredViewAsType(source, R.id.tv_qty_50, "field 'tvQty50'", TextView.class);
    target.tvCabinetName = Utils.findRequiredViewAsType(source, R.id.tv_cabinet_name, "field 'tvCabinetName'", TextView.class);
    target.tvBatTotalExchange = Utils.findRequiredViewAsType(source, R.id.tv_bat_total_exchange, "field 'tvBatTotalExchange'", TextView.class);
    target.tvCabinetOpenTime = Utils.findRequiredViewAsType(source, R.id.tv_cabinet_open_time, "field 'tvCabinetOpenTime'", TextView.class);
    target.tvCabinetNum = Utils.findRequiredViewAsType(source, R.id.tv_cabinet_num, "field 'tvCabinetNum'", TextView.class);
    // The copy, call and navigate controls are bound the same way as the return control, each
    // keeping its view for unbind.
    view = Utils.findRequiredView(source, R.id.tv_copy_cabinet, "field 'tvCopyCabinet' and method 'onViewClicked'");
    target.tvCopyCabinet = Utils.castView(view, R.id.tv_copy_cabinet, "field 'tvCopyCabinet'", TextView.class);
    tvCopyCabinetView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The phone field gets no listener; its text is read only when the call control is tapped.
    target.tvCabinetPhone = Utils.findRequiredViewAsType(source, R.id.tv_cabinet_phone, "field 'tvCabinetPhone'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_marker_call, "field 'tvMarkerCall' and method 'onViewClicked'");
    target.tvMarkerCall = Utils.castView(view, R.id.tv_marker_call, "field 'tvMarkerCall'", TextView.class);
    tvMarkerCallView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvCabinetAddress = Utils.findRequiredViewAsType(source, R.id.tv_cabinet_address, "field 'tvCabinetAddress'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_cabinet_navi, "field 'tvCabinetNavi' and method 'onViewClicked'");
    target.tvCabinetNavi = Utils.castView(view, R.id.tv_cabinet_navi, "field 'tvCabinetNavi'", TextView.class);
    tvCabinetNaviView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.ivCabinetOpen24 = Utils.findRequiredViewAsType(source, R.id.iv_cabinet_open_24, "field 'ivCabinetOpen24'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CabinetInfoActivity target = this.target;
    // A second unbind throws rather than repeating the clearing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.convenientBanner = null;
    target.ivReturn = null;
    target.tvQtyFull = null;
    target.tvQty80 = null;
    target.tvQty50 = null;
    target.tvCabinetName = null;
    target.tvBatTotalExchange = null;
    target.tvCabinetOpenTime = null;
    target.tvCabinetNum = null;
    target.tvCopyCabinet = null;
    target.tvCabinetPhone = null;
    target.tvMarkerCall = null;
    target.tvCabinetAddress = null;
    target.tvCabinetNavi = null;
    target.ivCabinetOpen24 = null;

    // Removing the listeners stops these views from holding the listeners that capture the
    // activity.
    ivReturnView.setOnClickListener(null);
    ivReturnView = null;
    tvCopyCabinetView.setOnClickListener(null);
    tvCopyCabinetView = null;
    tvMarkerCallView.setOnClickListener(null);
    tvMarkerCallView = null;
    tvCabinetNaviView.setOnClickListener(null);
    tvCabinetNaviView = null;
  }
}
