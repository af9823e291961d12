/*
 * Binds PayOkActivity's four view fields and attaches click listeners to the return button and the
 * card-pack row. The return button's listener serves both methods annotated for that id. unbind
 * clears the fields and detaches both listeners, and it can run only once.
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

public class PayOkActivity_ViewBinding implements Unbinder {
  private PayOkActivity target;

  private View ivReturnView;

  private View llTurnToPackView;

  @UiThread
  public PayOkActivity_ViewBinding(PayOkActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PayOkActivity_ViewBinding(final PayOkActivity target, View source) {
    this.target = target;

    View view;
    // The description lists both onViewClicked methods because two handlers are bound to
    // iv_return.
    view = Utils.findRequiredView(source, R.id.iv_return, "field 'ivReturn', method 'onViewClicked', and method 'onViewClicked'");
    target.ivReturn = Utils.castView(view, R.id.iv_return, "field 'ivReturn'", LinearLayout.class);
    ivReturnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        // The no-argument handler runs first, then the View variant runs for the same click.
        target.onViewClicked();
        target.onViewClicked(clickedView);
      }
    });
    target.tvBarTitle = Utils.findRequiredViewAsType(source, R.id.tv_bar_title, "field 'tvBarTitle'", TextView.class);
    target.tvBarKeep = Utils.findRequiredViewAsType(source, R.id.tv_bar_keep, "field 'tvBarKeep'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_turn_to_pack, "field 'llTurnToPack' and method 'onViewClicked'");
    target.llTurnToPack = Utils.castView(view, R.id.ll_turn_to_pack, "field 'llTurnToPack'", LinearLayout.class);
    llTurnToPackView = view;
    // The card-pack row reaches only onViewClicked(View), which switches on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PayOkActivity target = this.target;
    // Throws on a second call, since target is cleared before the fields and listeners are
    // released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivReturn = null;
    target.tvBarTitle = null;
    target.tvBarKeep = null;
    target.llTurnToPack = null;

    ivReturnView.setOnClickListener(null);
    ivReturnView = null;
    llTurnToPackView.setOnClickListener(null);
    llTurnToPackView = null;
  }
}
