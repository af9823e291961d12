/*
 * Connects CardShopActivity's annotated fields to views found under the given root and routes
 * clicks on the back button and the empty-record text to onViewClicked. The one-argument
 * constructor uses the window's decor view as that root. unbind reverses this once: it nulls the
 * fields and detaches both click listeners, and a second call throws.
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

public class CardShopActivity_ViewBinding implements Unbinder {
  /**
   * unbind nulls this field, and a null here marks the bindings as cleared.
   */
  private CardShopActivity target;

  /**
   * Kept only so unbind can remove the click listener, since the activity field is nulled first.
   */
  private View ivReturnView;

  private View tvNoneRecordView;

  @UiThread
  public CardShopActivity_ViewBinding(CardShopActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CardShopActivity_ViewBinding(final CardShopActivity target, View source) {
    this.target = target;

    View view;
    // Throws if the id is missing from the layout; the quoted text names the field and method in
    // that error.
    view = Utils.findRequiredView(source, R.id.iv_return, "field 'ivReturn' and method 'onViewClicked'");
    target.ivReturn = Utils.castView(view, R.id.iv_return, "field 'ivReturn'", LinearLayout.class);
    ivReturnView = view;
    // The debouncing listener ignores rapid repeat clicks, so a double tap cannot finish or
    // navigate twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvBarTitle = Utils.findRequiredViewAsType(source, R.id.tv_bar_title, "field 'tvBarTitle'", TextView.class);
    target.tvBarKeep = Utils.findRequiredViewAsType(source, R.id.tv_bar_keep, "field 'tvBarKeep'", TextView.class);
    target.rcTarget = Utils.findRequiredViewAsType(source, R.id.rc_target, "field 'rcTarget'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_none_record, "field 'tvNoneRecord' and method 'onViewClicked'");
    target.tvNoneRecord = Utils.castView(view, R.id.tv_none_record, "field 'tvNoneRecord'", TextView.class);
    tvNoneRecordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.srAlertRefresh = Utils.findRequiredViewAsType(source, R.id.sr_alert_refresh, "field 'srAlertRefresh'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CardShopActivity target = this.target;
    // Stops a second unbind from touching views that are already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivReturn = null;
    target.tvBarTitle = null;
    target.tvBarKeep = null;
    target.rcTarget = null;
    target.tvNoneRecord = null;
    target.srAlertRefresh = null;

    ivReturnView.setOnClickListener(null);
    ivReturnView = null;
    tvNoneRecordView.setOnClickListener(null);
    tvNoneRecordView = null;
  }
}
