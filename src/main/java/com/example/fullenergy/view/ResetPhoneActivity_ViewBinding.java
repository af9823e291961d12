/*
 * Connects ResetPhoneActivity's @BindView fields and its onViewClicked handler to the views of the
 * inflated layout, and undoes that in unbind. The constructor looks up each required view by ID,
 * casts it to the field's type and assigns it. For the four clickable IDs it installs a
 * DebouncingOnClickListener that forwards to onViewClicked. The clickable views are also kept in
 * fields so unbind can detach their listeners. unbind may run only once, and afterwards the
 * activity's view fields are null.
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

public class ResetPhoneActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared first in unbind; a null value is how a repeated unbind is
   * detected.
   */
  private ResetPhoneActivity target;

  /**
   * Keeps the view bound to R.id.iv_return so unbind can remove its click listener. The other view
   * fields below do the same for their clickable views.
   */
  private View viewIvReturn;

  private View viewIvImgYzm;

  private View viewTvSendSmYzm;

  private View viewTvSubmit;

  @UiThread
  public ResetPhoneActivity_ViewBinding(ResetPhoneActivity target) {
    // Uses the window's decor view as the search root, so every ID must exist somewhere in the
    // activity's current content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ResetPhoneActivity_ViewBinding(final ResetPhoneActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the ID is absent, and castView throws if the view is not the
    // field's type. A layout change that drops or retypes a view therefore fails here, at bind
    // time.
    view = Utils.findRequiredView(source, R.id.iv_return, "field 'ivReturn' and method 'onViewClicked'");
    target.ivReturn = Utils.castView(view, R.id.iv_return, "field 'ivReturn'", LinearLayout.class);
    viewIvReturn = view;
    // DebouncingOnClickListener ignores further clicks until its posted re-enable runs, so a rapid
    // double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvBarTitle = Utils.findRequiredViewAsType(source, R.id.tv_bar_title, "field 'tvBarTitle'", TextView.class);
    target.tvBarKeep = Utils.findRequiredViewAsType(source, R.id.tv_bar_keep, "field 'tvBarKeep'", TextView.class);
    target.tvOldPhone = Utils.findRequiredViewAsType(source, R.id.tv_old_phone, "field 'tvOldPhone'", TextView.class);
    target.etNewPhone = Utils.findRequiredViewAsType(source, R.id.et_new_phone, "field 'etNewPhone'", EditText.class);
    target.etImgYzm = Utils.findRequiredViewAsType(source, R.id.et_img_yzm, "field 'etImgYzm'", EditText.class);
    // This view serves as both a field and a click source, so one lookup covers both.
    view = Utils.findRequiredView(source, R.id.iv_img_yzm, "field 'ivImgYzm' and method 'onViewClicked'");
    target.ivImgYzm = Utils.castView(view, R.id.iv_img_yzm, "field 'ivImgYzm'", ImageView.class);
    viewIvImgYzm = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.etSmYzm = Utils.findRequiredViewAsType(source, R.id.et_sm_yzm, "field 'etSmYzm'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_send_sm_yzm, "field 'tvSendSmYzm' and method 'onViewClicked'");
    target.tvSendSmYzm = Utils.castView(view, R.id.tv_send_sm_yzm, "field 'tvSendSmYzm'", TextView.class);
    viewTvSendSmYzm = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_submit, "field 'tvSubmit' and method 'onViewClicked'");
    target.tvSubmit = Utils.castView(view, R.id.tv_submit, "field 'tvSubmit'", TextView.class);
    viewTvSubmit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.llImgYzm = Utils.findRequiredViewAsType(source, R.id.ll_img_yzm, "field 'llImgYzm'", LinearLayout.class);
    target.ivImgYzmDivide = Utils.findRequiredViewAsType(source, R.id.iv_img_yzm_divide, "field 'ivImgYzmDivide'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ResetPhoneActivity target = this.target;
    // Fails fast on a repeated unbind instead of repeating the cleanup on fields that are already
    // null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivReturn = null;
    target.tvBarTitle = null;
    target.tvBarKeep = null;
    target.tvOldPhone = null;
    target.etNewPhone = null;
    target.etImgYzm = null;
    target.ivImgYzm = null;
    target.etSmYzm = null;
    target.tvSendSmYzm = null;
    target.tvSubmit = null;
    target.llImgYzm = null;
    target.ivImgYzmDivide = null;

    // Removing the listeners drops the anonymous listener instances, which capture the activity.
    viewIvReturn.setOnClickListener(null);
    viewIvReturn = null;
    viewIvImgYzm.setOnClickListener(null);
    viewIvImgYzm = null;
    viewTvSendSmYzm.setOnClickListener(null);
    viewTvSendSmYzm = null;
    viewTvSubmit.setOnClickListener(null);
    viewTvSubmit = null;
  }
}
