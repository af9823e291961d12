/*
 * Fills SplashActivity's pager and button fields from its layout and sends button clicks to the
 * no-argument onViewClicked. Missing or mistyped ids throw during construction. unbind clears both
 * fields and the button listener and may be called only once.
 */
package com.example.fullenergy.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.fullenergy.R;

public class SplashActivity_ViewBinding implements Unbinder {
  private SplashActivity target;

  private View tvGoMainClickView;

  @UiThread
  public SplashActivity_ViewBinding(SplashActivity target) {
    // Binding against the decor view requires the activity's layout to be set first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SplashActivity_ViewBinding(final SplashActivity target, View source) {
    this.target = target;

    View view;
    // No click view is kept for the pager because no listener is bound to it.
    target.vpContent = Utils.findRequiredViewAsType(source, R.id.vp_content, "field 'vpContent'", ViewPager.class);
    view = Utils.findRequiredView(source, R.id.tv_go_main, "field 'tvGoMain' and method 'onViewClicked'");
    target.tvGoMain = Utils.castView(view, R.id.tv_go_main, "field 'tvGoMain'", TextView.class);
    tvGoMainClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // The clicked view v is not passed on, because the activity's handler takes no argument.
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SplashActivity target = this.target;
    // target is cleared on the next line, so a second unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.vpContent = null;
    target.tvGoMain = null;

    // Removing the listener drops the button's reference to the activity through the anonymous
    // listener.
    tvGoMainClickView.setOnClickListener(null);
    tvGoMainClickView = null;
  }
}
