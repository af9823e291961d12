/*
 * ButterKnife binding for FindExPwdActivity. The constructor looks up each annotated view by id
 * under a source view and stores it in the activity's fields. It also attaches click listeners
 * that forward to onViewClicked, and unbind undoes both steps. The four clickable views are also
 * kept in this class so their listeners can be detached later. Every lookup is required, so
 * construction only works once the layout containing all these ids is in place.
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

public class FindExPwdActivity_ViewBinding implements Unbinder {
  private FindExPwdActivity target;

  private View ivReturnView;
  private View tvForgetSmYzmView;
  private View tvResetSubmitView;
  private View ivImgYzmView;

  @UiThread
  public FindExPwdActivity_ViewBinding(FindExPwdActivity target) {
    // Uses the window's decor view as the search root, so ids anywhere in the activity's content
    // are found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FindExPwdActivity_ViewBinding(final FindExPwdActivity target, View source) {
    this.target = target;

    View view;
    // The description string is used only in the exception message when the view is missing or has
    // the wrong type.
    view = Utils.findRequiredView(source, R.id.iv_return, "field 'ivReturn' and method 'onViewClicked'");
    target.ivReturn = Utils.castView(view, R.id.iv_return, "field 'ivReturn'", LinearLayout.class);
    ivReturnView = view;
    // DebouncingOnClickListener suppresses a click that arrives right after another, so a quick
    // double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvBarTitle = Utils.findRequiredViewAsType(source, R.id.tv_bar_title, "field 'tvBarTitle'", TextView.class);
    target.tvBarKeep = Utils.findRequiredViewAsType(source, R.id.tv_bar_keep, "field 'tvBarKeep'", TextView.class);
    target.tvCurPhone = Utils.findRequiredViewAsType(source, R.id.tv_cur_phone, "field 'tvCurPhone'", TextView.class);
    target.etForgetSmYzm = Utils.findRequiredViewAsType(source, R.id.et_forget_sm_yzm, "field 'etForgetSmYzm'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_forget_sm_yzm, "field 'tvForgetSmYzm' and method 'onViewClicked'");
    target.tvForgetSmYzm = Utils.castView(view, R.id.tv_forget_sm_yzm, "field 'tvForgetSmYzm'", TextView.class);
    tvForgetSmYzmView = view;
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
    tvResetSubmitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.etForgetImgYzm = Utils.findRequiredViewAsType(source, R.id.et_forget_img_yzm, "field 'etForgetImgYzm'", EditText.class);
    view = Utils.findRequiredView(source, R.id.iv_img_yzm, "field 'ivImgYzm' and method 'onViewClicked'");
    target.ivImgYzm = Utils.castView(view, R.id.iv_img_yzm, "field 'ivImgYzm'", ImageView.class);
    ivImgYzmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // llImgYzm gets no listener; the activity only toggles its visibility.
    target.llImgYzm = Utils.findRequiredViewAsType(source, R.id.ll_img_yzm, "field 'llImgYzm'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FindExPwdActivity target = this.target;
    // A second unbind fails here because the first call already nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields drops the activity's references to its views.
    target.ivReturn = null;
    target.tvBarTitle = null;
    target.tvBarKeep = null;
    target.tvCurPhone = null;
    target.etForgetSmYzm = null;
    target.tvForgetSmYzm = null;
    target.etNewExPwd = null;
    target.etExPwdAgain = null;
    target.tvResetSubmit = null;
    target.etForgetImgYzm = null;
    target.ivImgYzm = null;
    target.llImgYzm = null;

    // Listeners are removed through the views saved in this class, since the activity's fields are
    // already null at this point.
    ivReturnView.setOnClickListener(null);
    ivReturnView = null;
    tvForgetSmYzmView.setOnClickListener(null);
    tvForgetSmYzmView = null;
    tvResetSubmitView.setOnClickListener(null);
    tvResetSubmitView = null;
    ivImgYzmView.setOnClickListener(null);
    ivImgYzmView = null;
  }
}
