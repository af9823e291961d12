/*
 * Wires BindMobileActivity's view fields and click handler from a view tree and undoes that wiring
 * in unbind. The constructor looks up each view by id and stores it on the activity. For the three
 * clickable views it installs a debouncing listener that forwards to onViewClicked. unbind clears
 * the fields and those listeners and may be called only once.
 */
package com.example.fullenergy.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.fullenergy.R;

public class BindMobileActivity_ViewBinding implements Unbinder {
  private BindMobileActivity target;

  /**
   * Kept only so unbind can remove the listener after the activity's fields are cleared.
   */
  private View ivReturnView;

  private View tvGetSmYzmView;

  private View tvSubmitView;

  @UiThread
  public BindMobileActivity_ViewBinding(BindMobileActivity target) {
    // Uses the window's decor view, so the content view must already be set before binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BindMobileActivity_ViewBinding(final BindMobileActivity target, View source) {
    this.target = target;

    View view;
    // Fails with an error naming this field and method if the layout has no such id, rather than
    // leaving a null field.
    view = Utils.findRequiredView(source, R.id.iv_return, "field 'ivReturn' and method 'onViewClicked'");
    target.ivReturn = Utils.castView(view, R.id.iv_return, "field 'ivReturn'", ImageView.class);
    ivReturnView = view;
    // DebouncingOnClickListener ignores further clicks until the main thread has run again after
    // the first, so a fast double tap reaches onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.etMobile = Utils.findRequiredViewAsType(source, R.id.et_mobile, "field 'etMobile'", EditText.class);
    target.etSmCode = Utils.findRequiredViewAsType(source, R.id.et_sm_code, "field 'etSmCode'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_get_sm_yzm, "field 'tvGetSmYzm' and method 'onViewClicked'");
    target.tvGetSmYzm = Utils.castView(view, R.id.tv_get_sm_yzm, "field 'tvGetSmYzm'", TextView.class);
    tvGetSmYzmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_submit, "field 'tvSubmit' and method 'onViewClicked'");
    target.tvSubmit = Utils.castView(view, R.id.tv_submit, "field 'tvSubmit'", TextView.class);
    tvSubmitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    BindMobileActivity target = this.target;
    // A second call throws here, because target is nulled on the first call before anything else
    // is cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivReturn = null;
    target.etMobile = null;
    target.etSmCode = null;
    target.tvGetSmYzm = null;
    target.tvSubmit = null;

    ivReturnView.setOnClickListener(null);
    ivReturnView = null;
    tvGetSmYzmView.setOnClickListener(null);
    tvGetSmYzmView = null;
    tvSubmitView.setOnClickListener(null);
    tvSubmitView = null;
  }
}
