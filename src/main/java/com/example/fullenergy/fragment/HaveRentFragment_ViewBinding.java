/*
 * Connects HaveRentFragment's annotated fields to the views of its inflated layout and releases
 * them again. The constructor runs on the UI thread with the fragment's root view, and unbind may
 * run only once.
 */
package com.example.fullenergy.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.fullenergy.R;

public class HaveRentFragment_ViewBinding implements Unbinder {
  private HaveRentFragment target;

  @UiThread
  public HaveRentFragment_ViewBinding(HaveRentFragment target, View source) {
    this.target = target;

    // Each lookup is required: a missing id or a view of another type fails here, and the quoted
    // field name is used in the error message.
    target.tvRentRemind = Utils.findRequiredViewAsType(source, R.id.tv_rent_remind, "field 'tvRentRemind'", TextView.class);
    target.llRemind = Utils.findRequiredViewAsType(source, R.id.ll_remind, "field 'llRemind'", LinearLayout.class);
    target.tvSurplusDay = Utils.findRequiredViewAsType(source, R.id.tv_surplus_day, "field 'tvSurplusDay'", TextView.class);
    target.tvRentSurplus = Utils.findRequiredViewAsType(source, R.id.tv_rent_surplus, "field 'tvRentSurplus'", TextView.class);
    target.tvRentTime = Utils.findRequiredViewAsType(source, R.id.tv_rent_time, "field 'tvRentTime'", TextView.class);
    target.tvSubletName = Utils.findRequiredViewAsType(source, R.id.tv_sublet_name, "field 'tvSubletName'", TextView.class);
    target.tvSubletMobile = Utils.findRequiredViewAsType(source, R.id.tv_sublet_mobile, "field 'tvSubletMobile'", TextView.class);
    target.tvSubletAddress = Utils.findRequiredViewAsType(source, R.id.tv_sublet_address, "field 'tvSubletAddress'", TextView.class);
    target.rcSublet = Utils.findRequiredViewAsType(source, R.id.rc_sublet, "field 'rcSublet'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HaveRentFragment target = this.target;
    // Because target is cleared first, a second unbind call throws instead of running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the fragment's references to the destroyed view tree.
    target.tvRentRemind = null;
    target.llRemind = null;
    target.tvSurplusDay = null;
    target.tvRentSurplus = null;
    target.tvRentTime = null;
    target.tvSubletName = null;
    target.tvSubletMobile = null;
    target.tvSubletAddress = null;
    target.rcSublet = null;
  }
}
