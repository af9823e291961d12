/*
 * Binds LoginPwFragment's four fields to its layout and routes clicks on the login button and the
 * eye icon into onViewClicked. unbind undoes both.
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

public class LoginPwFragment_ViewBinding implements Unbinder {
  private LoginPwFragment target;

  /**
   * These views are kept so unbind can detach the click listeners set on them.
   */
  private View viewBtGetSm;

  private View viewIvOpenPwd;

  @UiThread
  public LoginPwFragment_ViewBinding(final LoginPwFragment target, View source) {
    this.target = target;

    View view;
    target.etLoginAdmin = Utils.findRequiredViewAsType(source, R.id.et_login_admin, "field 'etLoginAdmin'", EditText.class);
    target.etLoginPwd = Utils.findRequiredViewAsType(source, R.id.et_login_pwd, "field 'etLoginPwd'", EditText.class);
    view = Utils.findRequiredView(source, R.id.bt_get_sm, "field 'btGetSm' and method 'onViewClicked'");
    target.btGetSm = Utils.castView(view, R.id.bt_get_sm, "field 'btGetSm'", TextView.class);
    viewBtGetSm = view;
    // The debouncing listener ignores rapid repeat clicks, so a quick double tap does not send two
    // logins.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_open_pwd, "field 'ivOpenPwd' and method 'onViewClicked'");
    target.ivOpenPwd = Utils.castView(view, R.id.iv_open_pwd, "field 'ivOpenPwd'", ImageView.class);
    viewIvOpenPwd = view;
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
    LoginPwFragment target = this.target;
    // A second unbind throws because target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etLoginAdmin = null;
    target.etLoginPwd = null;
    target.btGetSm = null;
    target.ivOpenPwd = null;

    // Removing the listeners stops these views from holding on to the fragment after unbind.
    viewBtGetSm.setOnClickListener(null);
    viewBtGetSm = null;
    viewIvOpenPwd.setOnClickListener(null);
    viewIvOpenPwd = null;
  }
}
