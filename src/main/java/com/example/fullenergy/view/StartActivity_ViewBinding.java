/*
 * Binds StartActivity's image and countdown text views by id and routes debounced clicks on the
 * text view to onViewClicked. The clickable view is kept so unbind can detach its listener and
 * clear the activity fields.
 */
package com.example.fullenergy.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.fullenergy.R;

public class StartActivity_ViewBinding implements Unbinder {
  private StartActivity target;

  private View tvStartTimeView;

  @UiThread
  public StartActivity_ViewBinding(StartActivity target) {
    // With no explicit root, the window's decor view is searched for the ids.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public StartActivity_ViewBinding(final StartActivity target, View source) {
    this.target = target;

    View view;
    target.ivStartAdv = Utils.findRequiredViewAsType(source, R.id.iv_start_adv, "field 'ivStartAdv'", ImageView.class);
    // Looked up once and cast for the field, so the same view also receives the click listener.
    view = Utils.findRequiredView(source, R.id.tv_start_time, "field 'tvStartTime' and method 'onViewClicked'");
    target.tvStartTime = Utils.castView(view, R.id.tv_start_time, "field 'tvStartTime'", TextView.class);
    tvStartTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    StartActivity target = this.target;
    // A second unbind throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivStartAdv = null;
    target.tvStartTime = null;

    // Detaching the listener stops the view from holding a reference to the activity after
    // unbinding.
    tvStartTimeView.setOnClickListener(null);
    tvStartTimeView = null;
  }
}
