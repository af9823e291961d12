/*
 * Connects BatteryBindActivity's annotated fields and its onViewClicked handler to the views of
 * its layout, and undoes that in unbind. The constructor looks up each id under the given root
 * view, casts it to the field's type and assigns it. It keeps the three clickable views in private
 * fields so unbind can later remove their listeners. Every click passes through a
 * DebouncingOnClickListener before reaching onViewClicked.
 */
package com.example.fullenergy.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.fullenergy.R;

public class BatteryBindActivity_ViewBinding implements Unbinder {
  private BatteryBindActivity target;

  private View ivReturnView;

  private View ivScanBatteryView;

  private View tvBindBatteryView;

  @UiThread
  public BatteryBindActivity_ViewBinding(BatteryBindActivity target) {
    // Uses the window's decor view as the root, so the activity's layout must already be set
    // before this runs. Otherwise the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BatteryBindActivity_ViewBinding(final BatteryBindActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is missing. The description string names the field and
    // method in that error.
    view = Utils.findRequiredView(source, R.id.iv_return, "field 'ivReturn' and method 'onViewClicked'");
    target.ivReturn = Utils.castView(view, R.id.iv_return, "field 'ivReturn'", LinearLayout.class);
    ivReturnView = view;
    // DebouncingOnClickListener filters rapid repeated clicks before doClick forwards them. This
    // limits, for example, a quick double tap on the bind button to one dialog.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvBarTitle = Utils.findRequiredViewAsType(source, R.id.tv_bar_title, "field 'tvBarTitle'", TextView.class);
    target.tvBarKeep = Utils.findRequiredViewAsType(source, R.id.tv_bar_keep, "field 'tvBarKeep'", TextView.class);
    target.etBindBattery = Utils.findRequiredViewAsType(source, R.id.et_bind_battery, "field 'etBindBattery'", EditText.class);
    view = Utils.findRequiredView(source, R.id.iv_scan_battery, "field 'ivScanBattery' and method 'onViewClicked'");
    target.ivScanBattery = Utils.castView(view, R.id.iv_scan_battery, "field 'ivScanBattery'", ImageView.class);
    ivScanBatteryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_bind_battery, "field 'tvBindBattery' and method 'onViewClicked'");
    target.tvBindBattery = Utils.castView(view, R.id.tv_bind_battery, "field 'tvBindBattery'", TextView.class);
    tvBindBatteryView = view;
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
    BatteryBindActivity target = this.target;
    // target is set to null before anything else, so a second call to unbind fails this check
    // instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivReturn = null;
    target.tvBarTitle = null;
    target.tvBarKeep = null;
    target.etBindBattery = null;
    target.ivScanBattery = null;
    target.tvBindBattery = null;

    // Removing the listeners means the held views no longer call back into the activity after
    // unbinding.
    ivReturnView.setOnClickListener(null);
    ivReturnView = null;
    ivScanBatteryView.setOnClickListener(null);
    ivScanBatteryView = null;
    tvBindBatteryView.setOnClickListener(null);
    tvBindBatteryView = null;
  }
}
