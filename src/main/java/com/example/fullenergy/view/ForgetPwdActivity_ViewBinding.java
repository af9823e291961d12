/*
 * Looks up ForgetPwdActivity's nine view fields and routes clicks on iv_return,
 * iv_register_img_yzm, tv_forget_sm_yzm and bt_forget_submit to one onViewClicked handler; unbind
 * reverses this. Lookups run in field order, and the first missing id or wrong class stops the
 * constructor with an exception, leaving later fields unset. The one-argument constructor searches
 * the decor view, so the content view must already be set.
 */
package com.example.fullenergy.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.fullenergy.R;

public class ForgetPwdActivity_ViewBinding implements Unbinder {
  /**
   * Non-null while bound; unbind nulls it and uses that to reject a second call.
   */
  private ForgetPwdActivity target;

  private View ivReturnClickView;
  private View ivRegisterImgYzmClickView;
  private View tvForgetSmYzmClickView;
  private View btForgetSubmitClickView;

  @UiThread
  public ForgetPwdActivity_ViewBinding(ForgetPwdActivity target) {
    // The decor view is the search root, so any id in the activity's window can be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ForgetPwdActivity_ViewBinding(final ForgetPwdActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_return, "field 'ivReturn' and method 'onViewClicked'");
    // Here iv_return must be an ImageView, unlike the LinearLayout expected by the
    // ForgetPwdActivity2 and HasBindActivity bindings.
    target.ivReturn = Utils.castView(view, R.id.iv_return, "field 'ivReturn'", ImageView.class);
    ivReturnClickView = view;
    // Goes to the same onViewClicked as the other three clickable views; the debouncing listener
    // lets only the first of several rapid clicks through.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.etForgetPhone = Utils.findRequiredViewAsType(source, R.id.et_forget_phone, "field 'etForgetPhone'", EditText.class);
    target.etForgetImgYzm = Utils.findRequiredViewAsType(source, R.id.et_forget_img_yzm, "field 'etForgetImgYzm'", EditText.class);
    view = Utils.findRequiredView(source, R.id.iv_register_img_yzm, "field 'ivRegisterImgYzm' and method 'onViewClicked'");
    target.ivRegisterImgYzm = Utils.castView(view, R.id.iv_register_img_yzm, "field 'ivRegisterImgYzm'", ImageView.class);
    ivRegisterImgYzmClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.etForgetSmYzm = Utils.findRequiredViewAsType(source, R.id.et_forget_sm_yzm, "field 'etForgetSmYzm'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_forget_sm_yzm, "field 'tvForgetSmYzm' and method 'onViewClicked'");
    target.tvForgetSmYzm = Utils.castView(view, R.id.tv_forget_sm_yzm, "field 'tvForgetSmYzm'", TextView.class);
    tvForgetSmYzmClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_forget_submit, "field 'btForgetSubmit' and method 'onViewClicked'");
    // bt_forget_submit is cast to TextView, so a TextView subclass such as Button in the layout
    // also passes the check.
    target.btForgetSubmit = Utils.castView(view, R.id.bt_forget_submit, "field 'btForgetSubmit'", TextView.class);
    btForgetSubmitClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // These two views get no listener, so unbind only nulls their fields.
    target.llImgYzm = Utils.findRequiredViewAsType(source, R.id.ll_img_yzm, "field 'llImgYzm'", LinearLayout.class);
    target.ivImgYzmDivide = Utils.findRequiredViewAsType(source, R.id.iv_img_yzm_divide, "field 'ivImgYzmDivide'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ForgetPwdActivity target = this.target;
    // Throws if unbind already ran, since target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivReturn = null;
    target.etForgetPhone = null;
    target.etForgetImgYzm = null;
    target.ivRegisterImgYzm = null;
    target.etForgetSmYzm = null;
    target.tvForgetSmYzm = null;
    target.btForgetSubmit = null;
    target.llImgYzm = null;
    target.ivImgYzmDivide = null;

    // Each stored click view loses its listener so it no longer refers back to the activity after
    // unbinding.
    ivReturnClickView.setOnClickListener(null);
    ivReturnClickView = null;
    ivRegisterImgYzmClickView.setOnClickListener(null);
    ivRegisterImgYzmClickView = null;
    tvForgetSmYzmClickView.setOnClickListener(null);
    tvForgetSmYzmClickView = null;
    btForgetSubmitClickView.setOnClickListener(null);
    btForgetSubmitClickView = null;
  }
}
