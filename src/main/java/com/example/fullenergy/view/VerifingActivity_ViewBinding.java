/*
 * Binds the VerifingActivity's return container and its two title-bar text views from a root view,
 * and wires a debounced click on the return container to the activity's no-argument onViewClicked.
 * unbind nulls those fields and detaches the listener, and it works once only: a second call finds
 * the target already cleared and throws.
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

public class VerifingActivity_ViewBinding implements Unbinder {
  private VerifingActivity target;

  private View viewIvReturn;

  @UiThread
  public VerifingActivity_ViewBinding(VerifingActivity target) {
    // Uses the window's decor view as the search root, so the activity's layout must already be
    // attached or the required-view lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public VerifingActivity_ViewBinding(final VerifingActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_return, "field 'ivReturn' and method 'onViewClicked'");
    target.ivReturn = Utils.castView(view, R.id.iv_return, "field 'ivReturn'", LinearLayout.class);
    // Kept here because unbind nulls target.ivReturn but still has to remove the click listener
    // from this view.
    viewIvReturn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
    target.tvBarTitle = Utils.findRequiredViewAsType(source, R.id.tv_bar_title, "field 'tvBarTitle'", TextView.class);
    target.tvBarKeep = Utils.findRequiredViewAsType(source, R.id.tv_bar_keep, "field 'tvBarKeep'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VerifingActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields is what makes any repeated unbind call throw.
    this.target = null;

    target.ivReturn = null;
    target.tvBarTitle = null;
    target.tvBarKeep = null;

    viewIvReturn.setOnClickListener(null);
    viewIvReturn = null;
  }
}
