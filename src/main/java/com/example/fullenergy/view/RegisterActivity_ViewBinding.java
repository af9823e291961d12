/*
 * Wires RegisterActivity's annotated fields to views in its layout and routes clicks to its
 * onViewClicked. The constructor looks up each view by ID, checks its type and stores it in the
 * activity's field. For the five clickable views it also keeps its own reference and attaches a
 * Butter Knife DebouncingOnClickListener. unbind reverses this: it clears the activity's fields,
 * removes the listeners and drops its own references. The target field doubles as the "still
 * bound" state, so a binding can be unbound only once.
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

public class RegisterActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared first in unbind; null means the bindings are already gone.
   */
  private RegisterActivity target;

  /**
   * These five view references exist only so unbind can detach the listeners attached in the
   * constructor.
   */
  private View viewIvReturn;

  private View viewIvRegisterImgYzm;

  private View viewTvRegisterSmYzm;

  private View viewBtRegisterSubmit;

  private View viewTvRegisterAgreement;

  @UiThread
  public RegisterActivity_ViewBinding(RegisterActivity target) {
    // Uses the window's decor view as the search root, so the activity's content must already be
    // set or the required-view lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RegisterActivity_ViewBinding(final RegisterActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws IllegalStateException, quoting the field-and-method text, if the ID
    // is absent under source. castView throws if the view is not of the expected class.
    view = Utils.findRequiredView(source, R.id.iv_return, "field 'ivReturn' and method 'onViewClicked'");
    target.ivReturn = Utils.castView(view, R.id.iv_return, "field 'ivReturn'", ImageView.class);
    viewIvReturn = view;
    // The debouncing listener drops further clicks until the main thread's next pass, so a quick
    // double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Views without click handlers are found and type-checked in one call, and no extra reference
    // to them is kept here.
    target.etRegisterPhone = Utils.findRequiredViewAsType(source, R.id.et_register_phone, "field 'etRegisterPhone'", EditText.class);
    target.etRegisterImgYzm = Utils.findRequiredViewAsType(source, R.id.et_register_img_yzm, "field 'etRegisterImgYzm'", EditText.class);
    view = Utils.findRequiredView(source, R.id.iv_register_img_yzm, "field 'ivRegisterImgYzm' and method 'onViewClicked'");
    target.ivRegisterImgYzm = Utils.castView(view, R.id.iv_register_img_yzm, "field 'ivRegisterImgYzm'", ImageView.class);
    viewIvRegisterImgYzm = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.etRegisterSmYzm = Utils.findRequiredViewAsType(source, R.id.et_register_sm_yzm, "field 'etRegisterSmYzm'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_register_sm_yzm, "field 'tvRegisterSmYzm' and method 'onViewClicked'");
    target.tvRegisterSmYzm = Utils.castView(view, R.id.tv_register_sm_yzm, "field 'tvRegisterSmYzm'", TextView.class);
    viewTvRegisterSmYzm = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.etRegisterPwd = Utils.findRequiredViewAsType(source, R.id.et_register_pwd, "field 'etRegisterPwd'", EditText.class);
    target.etRegisterPwdAgain = Utils.findRequiredViewAsType(source, R.id.et_register_pwd_again, "field 'etRegisterPwdAgain'", EditText.class);
    view = Utils.findRequiredView(source, R.id.bt_register_submit, "field 'btRegisterSubmit' and method 'onViewClicked'");
    target.btRegisterSubmit = Utils.castView(view, R.id.bt_register_submit, "field 'btRegisterSubmit'", TextView.class);
    viewBtRegisterSubmit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_register_agreement, "field 'tvRegisterAgreement' and method 'onViewClicked'");
    target.tvRegisterAgreement = Utils.castView(view, R.id.tv_register_agreement, "field 'tvRegisterAgreement'", TextView.class);
    viewTvRegisterAgreement = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Both image-code row views are bound whatever their later visibility, because
    // RegisterActivity sets that in initView after binding.
    target.llImgYzm = Utils.findRequiredViewAsType(source, R.id.ll_img_yzm, "field 'llImgYzm'", LinearLayout.class);
    target.ivImgYzmDivide = Utils.findRequiredViewAsType(source, R.id.iv_img_yzm_divide, "field 'ivImgYzmDivide'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RegisterActivity target = this.target;
    // A second unbind throws here rather than failing on the fields nulled below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivReturn = null;
    target.etRegisterPhone = null;
    target.etRegisterImgYzm = null;
    target.ivRegisterImgYzm = null;
    target.etRegisterSmYzm = null;
    target.tvRegisterSmYzm = null;
    target.etRegisterPwd = null;
    target.etRegisterPwdAgain = null;
    target.btRegisterSubmit = null;
    target.tvRegisterAgreement = null;
    target.llImgYzm = null;
    target.ivImgYzmDivide = null;

    // Each anonymous listener captures the final target, so removing them stops the views from
    // keeping the activity reachable.
    viewIvReturn.setOnClickListener(null);
    viewIvReturn = null;
    viewIvRegisterImgYzm.setOnClickListener(null);
    viewIvRegisterImgYzm = null;
    viewTvRegisterSmYzm.setOnClickListener(null);
    viewTvRegisterSmYzm = null;
    viewBtRegisterSubmit.setOnClickListener(null);
    viewBtRegisterSubmit = null;
    viewTvRegisterAgreement.setOnClickListener(null);
    viewTvRegisterAgreement = null;
  }
}
