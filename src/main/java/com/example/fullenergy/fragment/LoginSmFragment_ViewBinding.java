/*
 * Wires a LoginSmFragment's views from an inflated layout. The constructor looks up the admin text
 * field, the clear-text icon and the get-code button, keeps the two clickable views, and routes
 * their clicks to the fragment's single onViewClicked handler. unbind works only once: it nulls
 * the fragment's view fields and detaches the listeners so the fragment no longer holds the views.
 */
package com.example.fullenergy.fragment;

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

public class LoginSmFragment_ViewBinding implements Unbinder {
  private LoginSmFragment target;

  private View viewIvCleanEt;

  private View viewBtGetSm;

  @UiThread
  public LoginSmFragment_ViewBinding(final LoginSmFragment target, View source) {
    this.target = target;

    View view;
    target.etLoginAdmin = Utils.findRequiredViewAsType(source, R.id.et_login_admin, "field 'etLoginAdmin'", EditText.class);
    // The same view is kept both as the fragment's typed field and in viewIvCleanEt, so unbind can
    // still clear its listener after the fragment field is nulled.
    view = Utils.findRequiredView(source, R.id.iv_clean_et, "field 'ivCleanEt' and method 'onViewClicked'");
    target.ivCleanEt = Utils.castView(view, R.id.iv_clean_et, "field 'ivCleanEt'", ImageView.class);
    viewIvCleanEt = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_get_sm, "field 'btGetSm' and method 'onViewClicked'");
    target.btGetSm = Utils.castView(view, R.id.bt_get_sm, "field 'btGetSm'", TextView.class);
    viewBtGetSm = view;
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
    LoginSmFragment target = this.target;
    // A second unbind fails here instead of touching views that were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etLoginAdmin = null;
    target.ivCleanEt = null;
    target.btGetSm = null;

    viewIvCleanEt.setOnClickListener(null);
    viewIvCleanEt = null;
    viewBtGetSm.setOnClickListener(null);
    viewBtGetSm = null;
  }
}
