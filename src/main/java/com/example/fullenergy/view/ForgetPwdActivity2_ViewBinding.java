/*
 * Looks up ForgetPwdActivity2's views into the activity's fields and sends clicks on iv_return,
 * iv_img_yzm, tv_forget_sm_yzm and tv_reset_submit to its single onViewClicked method; unbind
 * undoes both. The one-argument constructor searches the window's decor view, so it must run after
 * the activity's content view is set. Each clickable view is also kept in a private field so
 * unbind can detach its listener later. unbind may run only once per instance.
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

public class ForgetPwdActivity2_ViewBinding implements Unbinder {
  /**
   * Holds the activity while bound; unbind sets it to null, and a null value here makes a later
   * unbind throw.
   */
  private ForgetPwdActivity2 target;

  /**
   * Clickable views kept only so unbind can remove their listeners after the activity's own fields
   * are nulled.
   */
  private View ivReturnClickView;
  private View ivImgYzmClickView;
  private View tvForgetSmYzmClickView;
  private View tvResetSubmitClickView;

  @UiThread
  public ForgetPwdActivity2_ViewBinding(ForgetPwdActivity2 target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ForgetPwdActivity2_ViewBinding(final ForgetPwdActivity2 target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws an IllegalStateException naming this field and method if the id is
    // not under source, so a layout missing a bound id fails here instead of later in the
    // activity.
    view = Utils.findRequiredView(source, R.id.iv_return, "field 'ivReturn' and method 'onViewClicked'");
    // castView checks the class: in this layout iv_return must be a LinearLayout or it throws,
    // while ForgetPwdActivity's binding expects an ImageView for the same id.
    target.ivReturn = Utils.castView(view, R.id.iv_return, "field 'ivReturn'", LinearLayout.class);
    ivReturnClickView = view;
    // The debouncing listener ignores further clicks until its reset is posted to the main thread,
    // so a quick double tap calls onViewClicked once; all four clickable views share that method,
    // which must tell them apart by v's id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Views without click handling are found and cast in one call and fail the same way on a
    // missing id or wrong class.
    target.tvBarTitle = Utils.findRequiredViewAsType(source, R.id.tv_bar_title, "field 'tvBarTitle'", TextView.class);
    target.tvBarKeep = Utils.findRequiredViewAsType(source, R.id.tv_bar_keep, "field 'tvBarKeep'", TextView.class);
    target.tvCurPhone = Utils.findRequiredViewAsType(source, R.id.tv_cur_phone, "field 'tvCurPhone'", TextView.class);
    target.etForgetImgYzm = Utils.findRequiredViewAsType(source, R.id.et_forget_img_yzm, "field 'etForgetImgYzm'", EditText.class);
    view = Utils.findRequiredView(source, R.id.iv_img_yzm, "field 'ivImgYzm' and method 'onViewClicked'");
    target.ivImgYzm = Utils.castView(view, R.id.iv_img_yzm, "field 'ivImgYzm'", ImageView.class);
    ivImgYzmClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.llImgYzm = Utils.findRequiredViewAsType(source, R.id.ll_img_yzm, "field 'llImgYzm'", LinearLayout.class);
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
    target.etNewExPwd = Utils.findRequiredViewAsType(source, R.id.et_new_ex_pwd, "field 'etNewExPwd'", EditText.class);
    target.etExPwdAgain = Utils.findRequiredViewAsType(source, R.id.et_ex_pwd_again, "field 'etExPwdAgain'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_reset_submit, "field 'tvResetSubmit' and method 'onViewClicked'");
    target.tvResetSubmit = Utils.castView(view, R.id.tv_reset_submit, "field 'tvResetSubmit'", TextView.class);
    tvResetSubmitClickView = view;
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
    ForgetPwdActivity2 target = this.target;
    // A second unbind fails loudly here instead of running on already-cleared fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the activity's fields drops its references to the view tree once unbinding is done.
    target.ivReturn = null;
    target.tvBarTitle = null;
    target.tvBarKeep = null;
    target.tvCurPhone = null;
    target.etForgetImgYzm = null;
    target.ivImgYzm = null;
    target.llImgYzm = null;
    target.etForgetSmYzm = null;
    target.tvForgetSmYzm = null;
    target.etNewExPwd = null;
    target.etExPwdAgain = null;
    target.tvResetSubmit = null;

    // Listeners are removed before the views are dropped because each anonymous listener captures
    // target and would otherwise keep the activity reachable from its views.
    ivReturnClickView.setOnClickListener(null);
    ivReturnClickView = null;
    ivImgYzmClickView.setOnClickListener(null);
    ivImgYzmClickView = null;
    tvForgetSmYzmClickView.setOnClickListener(null);
    tvForgetSmYzmClickView = null;
    tvResetSubmitClickView.setOnClickListener(null);
    tvResetSubmitClickView = null;
  }
}
