/*
 * Wires ResetPwdActivity's five view fields and its onViewClicked handler to the layout, and
 * reverses that in unbind. Each required view is looked up by ID and cast to its field type, so
 * binding fails at once if a view is missing or of the wrong type. The three clickable views get a
 * debouncing listener that forwards to onViewClicked, and they are kept in fields so unbind can
 * detach them.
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

public class ResetPwdActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; null marks the bindings as already released.
   */
  private ResetPwdActivity target;

  private View viewIvReturn;

  private View viewBtResetPwdSubmit;

  private View viewTvReturnPre;

  @UiThread
  public ResetPwdActivity_ViewBinding(ResetPwdActivity target) {
    // Binds against the decor view, so lookups search the whole window content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ResetPwdActivity_ViewBinding(final ResetPwdActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_return, "field 'ivReturn' and method 'onViewClicked'");
    // ivReturn is cast to ImageView here, so in this activity's layout iv_return must be an
    // ImageView.
    target.ivReturn = Utils.castView(view, R.id.iv_return, "field 'ivReturn'", ImageView.class);
    viewIvReturn = view;
    // The listener captures target, so each click calls the same onViewClicked switch and is not
    // handled in the binding.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.etResetPwd = Utils.findRequiredViewAsType(source, R.id.et_reset_pwd, "field 'etResetPwd'", EditText.class);
    target.etResetPwdAgain = Utils.findRequiredViewAsType(source, R.id.et_reset_pwd_again, "field 'etResetPwdAgain'", EditText.class);
    view = Utils.findRequiredView(source, R.id.bt_reset_pwd_submit, "field 'btResetPwdSubmit' and method 'onViewClicked'");
    target.btResetPwdSubmit = Utils.castView(view, R.id.bt_reset_pwd_submit, "field 'btResetPwdSubmit'", TextView.class);
    viewBtResetPwdSubmit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_return_pre, "field 'tvReturnPre' and method 'onViewClicked'");
    target.tvReturnPre = Utils.castView(view, R.id.tv_return_pre, "field 'tvReturnPre'", TextView.class);
    viewTvReturnPre = view;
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
    ResetPwdActivity target = this.target;
    // A second unbind throws rather than repeating the cleanup.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields makes any later access to these views through the activity fail, rather
    // than reach a view that is no longer bound.
    target.ivReturn = null;
    target.etResetPwd = null;
    target.etResetPwdAgain = null;
    target.btResetPwdSubmit = null;
    target.tvReturnPre = null;

    // Detaching the listeners drops the anonymous classes that capture the activity.
    viewIvReturn.setOnClickListener(null);
    viewIvReturn = null;
    viewBtResetPwdSubmit.setOnClickListener(null);
    viewBtResetPwdSubmit = null;
    viewTvReturnPre.setOnClickListener(null);
    viewTvReturnPre = null;
  }
}
