/*
 * Binds the views of a MyBatteryActivity to its fields and routes clicks on the return button and
 * the unbind button to onViewClicked(View). The activity tells them apart by id. The one-argument
 * constructor searches the window's decor view. Each required lookup throws at construction if an
 * id is missing or has another view type. unbind clears the fields, then detaches both listeners,
 * and can run only once.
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

public class MyBatteryActivity_ViewBinding implements Unbinder {
  private MyBatteryActivity target;

  /**
   * Raw clickable views are kept apart from the activity's fields so their listeners can still be
   * removed in unbind.
   */
  private View viewIvReturn;

  private View viewTvUnbindBattery;

  @UiThread
  public MyBatteryActivity_ViewBinding(MyBatteryActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyBatteryActivity_ViewBinding(final MyBatteryActivity target, View source) {
    this.target = target;

    View view;
    // The description names both the field and the click method, because this one lookup serves
    // both.
    view = Utils.findRequiredView(source, R.id.iv_return, "field 'ivReturn' and method 'onViewClicked'");
    target.ivReturn = Utils.castView(view, R.id.iv_return, "field 'ivReturn'", LinearLayout.class);
    viewIvReturn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // The clicked view is passed on, because the activity's single handler switches on its id.
        target.onViewClicked(v);
      }
    });
    target.tvBarTitle = Utils.findRequiredViewAsType(source, R.id.tv_bar_title, "field 'tvBarTitle'", TextView.class);
    target.tvBarKeep = Utils.findRequiredViewAsType(source, R.id.tv_bar_keep, "field 'tvBarKeep'", TextView.class);
    target.tvUnbindRemind = Utils.findRequiredViewAsType(source, R.id.tv_unbind_remind, "field 'tvUnbindRemind'", TextView.class);
    target.tvCurBatteryId = Utils.findRequiredViewAsType(source, R.id.tv_cur_battery_id, "field 'tvCurBatteryId'", TextView.class);
    target.tvUnbindIng = Utils.findRequiredViewAsType(source, R.id.tv_unbind_ing, "field 'tvUnbindIng'", TextView.class);
    // The unbind button goes through the same lookup-cast-listen steps as the return button, so it
    // also triggers the debounced onViewClicked.
    view = Utils.findRequiredView(source, R.id.tv_unbind_battery, "field 'tvUnbindBattery' and method 'onViewClicked'");
    target.tvUnbindBattery = Utils.castView(view, R.id.tv_unbind_battery, "field 'tvUnbindBattery'", TextView.class);
    viewTvUnbindBattery = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // llBatteryInfo is bound but has no listener, so nothing needs detaching for it.
    target.llBatteryInfo = Utils.findRequiredViewAsType(source, R.id.ll_battery_info, "field 'llBatteryInfo'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyBatteryActivity target = this.target;
    // A second unbind throws here, because target was set to null by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivReturn = null;
    target.tvBarTitle = null;
    target.tvBarKeep = null;
    target.tvUnbindRemind = null;
    target.tvCurBatteryId = null;
    target.tvUnbindIng = null;
    target.tvUnbindBattery = null;
    target.llBatteryInfo = null;

    // Each stored view loses its listener and reference, so the bound views no longer hold on to
    // the activity.
    viewIvReturn.setOnClickListener(null);
    viewIvReturn = null;
    viewTvUnbindBattery.setOnClickListener(null);
    viewTvUnbindBattery = null;
  }
}
