/*
 * Connects WxInfoActivity's annotated fields and click handler to views in its layout, in the
 * ButterKnife style. The constructor finds each view by id, casts it, assigns it to the activity
 * field, and routes both clickable views to onViewClicked. unbind reverses this by clearing the
 * fields and listeners, and it can run only once.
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

public class WxInfoActivity_ViewBinding implements Unbinder {
  private WxInfoActivity target;

  private View ivReturnView;
  private View llWxInfoView;

  @UiThread
  public WxInfoActivity_ViewBinding(WxInfoActivity target) {
    // Uses the window's decor view as the root, so every view in the activity's content can be
    // looked up.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WxInfoActivity_ViewBinding(final WxInfoActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent, and the message names the field and method that
    // needed it.
    view = Utils.findRequiredView(source, R.id.iv_return, "field 'ivReturn' and method 'onViewClicked'");
    target.ivReturn = Utils.castView(view, R.id.iv_return, "field 'ivReturn'", LinearLayout.class);
    // Keeps the view so unbind can later remove its click listener.
    ivReturnView = view;
    // DebouncingOnClickListener drops rapid repeated clicks, so a double tap calls onViewClicked
    // only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.tvBarTitle = Utils.findRequiredViewAsType(source, R.id.tv_bar_title, "field 'tvBarTitle'", TextView.class);
    target.tvBarKeep = Utils.findRequiredViewAsType(source, R.id.tv_bar_keep, "field 'tvBarKeep'", TextView.class);
    target.tvWxName = Utils.findRequiredViewAsType(source, R.id.tv_wx_name, "field 'tvWxName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_wx_info, "field 'llWxInfo' and method 'onViewClicked'");
    target.llWxInfo = Utils.castView(view, R.id.ll_wx_info, "field 'llWxInfo'", LinearLayout.class);
    llWxInfoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    WxInfoActivity target = this.target;
    // A second unbind throws because target has already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivReturn = null;
    target.tvBarTitle = null;
    target.tvBarKeep = null;
    target.tvWxName = null;
    target.llWxInfo = null;

    // Removes the listeners, which hold the target through the anonymous class, before the view
    // references are dropped.
    ivReturnView.setOnClickListener(null);
    ivReturnView = null;
    llWxInfoView.setOnClickListener(null);
    llWxInfoView = null;
  }
}
