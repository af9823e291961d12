/*
 * Binds ResetLoginPwdActivity's annotated fields to views in its layout and forwards clicks on
 * three of them to its onViewClicked. The constructor looks up and type-checks each view, and it
 * keeps references to the clickable ones with debouncing listeners attached. unbind clears the
 * activity's fields, detaches those listeners and nulls target, so a second unbind throws.
 */
package com.example.fullenergy.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.fullenergy.R;

public class ResetLoginPwdActivity_ViewBinding implements Unbinder {
  private ResetLoginPwdActivity target;

  /**
   * Kept only so unbind can remove the click listeners set in the constructor.
   */
  private View viewIvReturn;

  private View viewTvResetSubmit;

  private View viewTvForgetPwd;

  @UiThread
  public ResetLoginPwdActivity_ViewBinding(ResetLoginPwdActivity target) {
    // Searches from the window's decor view, so the content view must already be set or the
    // required lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ResetLoginPwdActivity_ViewBinding(final ResetLoginPwdActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_return, "field 'ivReturn' and method 'onViewClicked'");
    // castView requires iv_return to be a LinearLayout in this layout; any other class makes it
    // throw IllegalStateException.
    target.ivReturn = Utils.castView(view, R.id.iv_return, "field 'ivReturn'", LinearLayout.class);
    viewIvReturn = view;
    // Debouncing drops repeat clicks until the main thread's next pass, which keeps a double tap
    // on submit from validating and submitting twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Fields without click handlers, tvBarKeep and llOldPwd included, are only looked up and
    // type-checked.
    target.tvBarTitle = Utils.findRequiredViewAsType(source, R.id.tv_bar_title, "field 'tvBarTitle'", TextView.class);
    target.tvBarKeep = Utils.findRequiredViewAsType(source, R.id.tv_bar_keep, "field 'tvBarKeep'", TextView.class);
    target.etOldExPwd = Utils.findRequiredViewAsType(source, R.id.et_old_ex_pwd, "field 'etOldExPwd'", EditText.class);
    target.etNewExPwd = Utils.findRequiredViewAsType(source, R.id.et_new_ex_pwd, "field 'etNewExPwd'", EditText.class);
    target.etNewAgain = Utils.findRequiredViewAsType(source, R.id.et_new_again, "field 'etNewAgain'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_reset_submit, "field 'tvResetSubmit' and method 'onViewClicked'");
    target.tvResetSubmit = Utils.castView(view, R.id.tv_reset_submit, "field 'tvResetSubmit'", TextView.class);
    viewTvResetSubmit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.llOldPwd = Utils.findRequiredViewAsType(source, R.id.ll_old_pwd, "field 'llOldPwd'", LinearLayout.class);
    target.tvCurPhone = Utils.findRequiredViewAsType(source, R.id.tv_cur_phone, "field 'tvCurPhone'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_forget_pwd, "field 'tvForgetPwd' and method 'onViewClicked'");
    target.tvForgetPwd = Utils.castView(view, R.id.tv_forget_pwd, "field 'tvForgetPwd'", TextView.class);
    viewTvForgetPwd = view;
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
    ResetLoginPwdActivity target = this.target;
    // The null check on target makes a repeated unbind fail here before any field is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivReturn = null;
    target.tvBarTitle = null;
    target.tvBarKeep = null;
    target.etOldExPwd = null;
    target.etNewExPwd = null;
    target.etNewAgain = null;
    target.tvResetSubmit = null;
    target.llOldPwd = null;
    target.tvCurPhone = null;
    target.tvForgetPwd = null;

    // The anonymous listeners capture the final target, so they are detached to stop the views
    // from keeping the activity reachable.
    viewIvReturn.setOnClickListener(null);
    viewIvReturn = null;
    viewTvResetSubmit.setOnClickListener(null);
    viewTvResetSubmit = null;
    viewTvForgetPwd.setOnClickListener(null);
    viewTvForgetPwd = null;
  }
}
