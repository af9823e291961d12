/*
 * Connects a WebShareActivity's fields to its layout views and sends taps on the return view and
 * the right title-bar button to the activity's onViewClicked. The constructor finds and casts each
 * required view, including the WebView, and attaches debouncing listeners. unbind nulls the fields
 * and detaches the listeners, and it can run only once.
 */
package com.example.fullenergy.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.fullenergy.R;

public class WebShareActivity_ViewBinding implements Unbinder {
  private WebShareActivity target;

  private View ivReturnView;

  /**
   * Held only so unbind can remove the share button's listener.
   */
  private View llRightBtnView;

  @UiThread
  public WebShareActivity_ViewBinding(WebShareActivity target) {
    // Searches the window's decor view, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WebShareActivity_ViewBinding(final WebShareActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_return, "field 'ivReturn' and method 'onViewClicked'");
    target.ivReturn = Utils.castView(view, R.id.iv_return, "field 'ivReturn'", LinearLayout.class);
    ivReturnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvBarTitle = Utils.findRequiredViewAsType(source, R.id.tv_bar_title, "field 'tvBarTitle'", TextView.class);
    // Throws, naming the field and method, when ll_right_btn is missing; castView rejects any view
    // that is not a LinearLayout.
    view = Utils.findRequiredView(source, R.id.ll_right_btn, "field 'llRightBtn' and method 'onViewClicked'");
    target.llRightBtn = Utils.castView(view, R.id.ll_right_btn, "field 'llRightBtn'", LinearLayout.class);
    llRightBtnView = view;
    // Debouncing drops quick repeat taps, so a double tap opens a single share dialog.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The WebView has no click binding; only the field is assigned.
    target.wbAgreeInfo = Utils.findRequiredViewAsType(source, R.id.wb_agree_info, "field 'wbAgreeInfo'", WebView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WebShareActivity target = this.target;
    // A second unbind throws, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivReturn = null;
    target.tvBarTitle = null;
    target.llRightBtn = null;
    target.wbAgreeInfo = null;

    // Detaching the listeners removes the views' references to the activity through the anonymous
    // listeners.
    ivReturnView.setOnClickListener(null);
    ivReturnView = null;
    llRightBtnView.setOnClickListener(null);
    llRightBtnView = null;
  }
}
