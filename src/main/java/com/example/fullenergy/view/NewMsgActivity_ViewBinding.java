/*
 * Connects NewMsgActivity's annotated fields to views in its layout and routes clicks on the
 * return icon and both tab headers to onViewClicked. The constructor looks up each id under a root
 * view, checks its type and stores it in the activity. It also keeps its own reference to every
 * clickable view. unbind later uses those references to drop the listeners, clears the activity
 * fields, and may run only once.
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

public class NewMsgActivity_ViewBinding implements Unbinder {
  private NewMsgActivity target;

  private View ivReturnView;

  private View llTitleActivityView;

  private View llTitleMsgView;

  @UiThread
  public NewMsgActivity_ViewBinding(NewMsgActivity target) {
    // Uses the window's decor view as the root, so ids are searched across the whole window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NewMsgActivity_ViewBinding(final NewMsgActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is missing, and the quoted text names the field and
    // method in that message.
    view = Utils.findRequiredView(source, R.id.iv_return, "field 'ivReturn' and method 'onViewClicked'");
    target.ivReturn = Utils.castView(view, R.id.iv_return, "field 'ivReturn'", ImageView.class);
    ivReturnView = view;
    // DebouncingOnClickListener drops further clicks until it re-enables itself on the main
    // thread; doClick passes the clicked view on so onViewClicked can switch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.tvTitleActivity = Utils.findRequiredViewAsType(source, R.id.tv_title_activity, "field 'tvTitleActivity'", TextView.class);
    target.ivTitleActivity = Utils.findRequiredViewAsType(source, R.id.iv_title_activity, "field 'ivTitleActivity'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ll_title_activity, "field 'llTitleActivity' and method 'onViewClicked'");
    target.llTitleActivity = Utils.castView(view, R.id.ll_title_activity, "field 'llTitleActivity'", LinearLayout.class);
    llTitleActivityView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.tvTitleMsg = Utils.findRequiredViewAsType(source, R.id.tv_title_msg, "field 'tvTitleMsg'", TextView.class);
    target.ivTitleMsg = Utils.findRequiredViewAsType(source, R.id.iv_title_msg, "field 'ivTitleMsg'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ll_title_msg, "field 'llTitleMsg' and method 'onViewClicked'");
    target.llTitleMsg = Utils.castView(view, R.id.ll_title_msg, "field 'llTitleMsg'", LinearLayout.class);
    llTitleMsgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.flContainer = Utils.findRequiredViewAsType(source, R.id.fl_container, "field 'flContainer'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NewMsgActivity target = this.target;
    // Clearing target first makes a second unbind throw instead of touching the views again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivReturn = null;
    target.tvTitleActivity = null;
    target.ivTitleActivity = null;
    target.llTitleActivity = null;
    target.tvTitleMsg = null;
    target.ivTitleMsg = null;
    target.llTitleMsg = null;
    target.flContainer = null;

    // Listeners are removed through the kept references because the activity fields were already
    // nulled above.
    ivReturnView.setOnClickListener(null);
    ivReturnView = null;
    llTitleActivityView.setOnClickListener(null);
    llTitleActivityView = null;
    llTitleMsgView.setOnClickListener(null);
    llTitleMsgView = null;
  }
}
