/*
 * Looks up the views of a MsgRecordActivity and assigns them to its fields, then wires the return
 * button to the activity's no-argument onViewClicked. unbind undoes this once the screen is
 * finished with them. The one-argument constructor searches the window's decor view. The
 * two-argument constructor can search any root view.
 */
package com.example.fullenergy.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.fullenergy.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class MsgRecordActivity_ViewBinding implements Unbinder {
  private MsgRecordActivity target;

  /**
   * Keeps the raw return view so unbind can remove its click listener after the activity's own
   * field has been cleared.
   */
  private View viewIvReturn;

  @UiThread
  public MsgRecordActivity_ViewBinding(MsgRecordActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MsgRecordActivity_ViewBinding(final MsgRecordActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing under source. The description string only names
    // the field and method in that error.
    view = Utils.findRequiredView(source, R.id.iv_return, "field 'ivReturn' and method 'onViewClicked'");
    target.ivReturn = Utils.castView(view, R.id.iv_return, "field 'ivReturn'", LinearLayout.class);
    viewIvReturn = view;
    // The debouncing listener drops a second click that arrives before the first has been handled,
    // so a double tap closes nothing twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
    target.tvBarTitle = Utils.findRequiredViewAsType(source, R.id.tv_bar_title, "field 'tvBarTitle'", TextView.class);
    target.tvBarKeep = Utils.findRequiredViewAsType(source, R.id.tv_bar_keep, "field 'tvBarKeep'", TextView.class);
    target.rcTarget = Utils.findRequiredViewAsType(source, R.id.rc_target, "field 'rcTarget'", RecyclerView.class);
    target.tvNoneRecord = Utils.findRequiredViewAsType(source, R.id.tv_none_record, "field 'tvNoneRecord'", TextView.class);
    // The refresh layout is only bound here. Its refresh behaviour is set up by the activity, not
    // by this binding.
    target.srAlertRefresh = Utils.findRequiredViewAsType(source, R.id.sr_alert_refresh, "field 'srAlertRefresh'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MsgRecordActivity target = this.target;
    // Clearing target first makes a second unbind call fail here, instead of nulling fields that
    // are already gone.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivReturn = null;
    target.tvBarTitle = null;
    target.tvBarKeep = null;
    target.rcTarget = null;
    target.tvNoneRecord = null;
    target.srAlertRefresh = null;

    // The listener is removed last because viewIvReturn is still needed after the target's fields
    // are nulled.
    viewIvReturn.setOnClickListener(null);
    viewIvReturn = null;
  }
}
