/*
 * Finds the result-waiting screen's views under a root view, assigns them to CheckResultActivity's
 * fields, and sends clicks on iv_return to the activity's no-argument onViewClicked. Construction
 * must follow setting the content view, because each lookup is required. unbind may run once: it
 * nulls the fields and detaches the return listener.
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
import com.example.fullenergy.widget.CountDownView;

public class CheckResultActivity_ViewBinding implements Unbinder {
  /**
   * Non-null until unbind, which uses null to reject a repeated call.
   */
  private CheckResultActivity target;

  /**
   * Kept so unbind can remove the return listener after the activity's field is cleared.
   */
  private View ivReturnView;

  @UiThread
  public CheckResultActivity_ViewBinding(CheckResultActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CheckResultActivity_ViewBinding(final CheckResultActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_return, "field 'ivReturn' and method 'onViewClicked'");
    target.ivReturn = Utils.castView(view, R.id.iv_return, "field 'ivReturn'", LinearLayout.class);
    ivReturnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // The handler takes no argument, so the clicked view is not passed on.
        target.onViewClicked();
      }
    });
    target.tvBarTitle = Utils.findRequiredViewAsType(source, R.id.tv_bar_title, "field 'tvBarTitle'", TextView.class);
    target.tvBarKeep = Utils.findRequiredViewAsType(source, R.id.tv_bar_keep, "field 'tvBarKeep'", TextView.class);
    // Cast to the app's own CountDownView widget, which the activity uses for its countdown
    // listener and timer calls.
    target.cdvWaitProgress = Utils.findRequiredViewAsType(source, R.id.cdv_wait_progress, "field 'cdvWaitProgress'", CountDownView.class);
    target.tvWaiting = Utils.findRequiredViewAsType(source, R.id.tv_waiting, "field 'tvWaiting'", TextView.class);
    target.llyWaiting = Utils.findRequiredViewAsType(source, R.id.lly_waiting, "field 'llyWaiting'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CheckResultActivity target = this.target;
    // A repeated unbind throws rather than clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivReturn = null;
    target.tvBarTitle = null;
    target.tvBarKeep = null;
    target.cdvWaitProgress = null;
    target.tvWaiting = null;
    target.llyWaiting = null;

    ivReturnView.setOnClickListener(null);
    ivReturnView = null;
  }
}
