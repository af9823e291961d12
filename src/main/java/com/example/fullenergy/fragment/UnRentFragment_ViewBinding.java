/*
 * Connects an UnRentFragment to its inflated layout. It looks up the scan and agreement TextViews,
 * assigns them to the fragment's fields, and installs debouncing click listeners that both forward
 * to onViewClicked, which tells them apart by view id. unbind reverses this once by nulling the
 * fragment fields and the listeners; a second call throws IllegalStateException.
 */
package com.example.fullenergy.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.fullenergy.R;

public class UnRentFragment_ViewBinding implements Unbinder {
  private UnRentFragment target;

  private View viewTvScanSublet;

  private View viewTvSubletAgreement;

  @UiThread
  public UnRentFragment_ViewBinding(final UnRentFragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tv_scan_sublet, "field 'tvScanSublet' and method 'onViewClicked'");
    target.tvScanSublet = Utils.castView(view, R.id.tv_scan_sublet, "field 'tvScanSublet'", TextView.class);
    viewTvScanSublet = view;
    // DebouncingOnClickListener drops clicks that come in quick succession, so a double tap does
    // not start two scans or open the agreement twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_sublet_agreement, "field 'tvSubletAgreement' and method 'onViewClicked'");
    target.tvSubletAgreement = Utils.castView(view, R.id.tv_sublet_agreement, "field 'tvSubletAgreement'", TextView.class);
    viewTvSubletAgreement = view;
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
    UnRentFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any later unbind fail at the check above.
    this.target = null;

    target.tvScanSublet = null;
    target.tvSubletAgreement = null;

    viewTvScanSublet.setOnClickListener(null);
    viewTvScanSublet = null;
    viewTvSubletAgreement.setOnClickListener(null);
    viewTvSubletAgreement = null;
  }
}
