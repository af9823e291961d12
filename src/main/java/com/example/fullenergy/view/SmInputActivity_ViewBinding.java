/*
 * Fills SmInputActivity's four view fields from its layout and forwards clicks on the return icon
 * and resend text to onViewClicked. Lookups happen under the given root and throw if an id is
 * missing or has the wrong type. The two clickable views are kept so unbind can clear their
 * listeners, and unbind may run only once.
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
import com.example.fullenergy.widget.SmInputView;

public class SmInputActivity_ViewBinding implements Unbinder {
  private SmInputActivity target;

  private View ivReturnClickView;

  private View tvGetSmClickView;

  @UiThread
  public SmInputActivity_ViewBinding(SmInputActivity target) {
    // The decor view is the root here, so the activity's content view must be set before binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SmInputActivity_ViewBinding(final SmInputActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_return, "field 'ivReturn' and method 'onViewClicked'");
    target.ivReturn = Utils.castView(view, R.id.iv_return, "field 'ivReturn'", ImageView.class);
    ivReturnClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvSmMobile = Utils.findRequiredViewAsType(source, R.id.tv_sm_mobile, "field 'tvSmMobile'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_get_sm, "field 'tvGetSm' and method 'onViewClicked'");
    target.tvGetSm = Utils.castView(view, R.id.tv_get_sm, "field 'tvGetSm'", TextView.class);
    tvGetSmClickView = view;
    // Debouncing means a fast double tap on the resend text reaches onViewClicked once, so only
    // one code request is made.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The code input view is bound without a click listener. The activity sets its completion
    // listener after binding.
    target.sivInputCode = Utils.findRequiredViewAsType(source, R.id.siv_input_code, "field 'sivInputCode'", SmInputView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SmInputActivity target = this.target;
    // target is nulled on the next line, so a second unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivReturn = null;
    target.tvSmMobile = null;
    target.tvGetSm = null;
    target.sivInputCode = null;

    // Detaching both listeners removes the views' path back to the activity.
    ivReturnClickView.setOnClickListener(null);
    ivReturnClickView = null;
    tvGetSmClickView.setOnClickListener(null);
    tvGetSmClickView = null;
  }
}
