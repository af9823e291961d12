/*
 * Binds VerifyCardActivity's fields by id from a root view and routes clicks on six of them
 * (return, front, back, submit and both close buttons) to the activity's onViewClicked(View). Each
 * clickable view gets its own DebouncingOnClickListener and is also kept in a private field here.
 * unbind can then null the activity's fields and still reach those views to remove their
 * listeners; it runs once and throws on a second call.
 */
package com.example.fullenergy.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.fullenergy.R;

public class VerifyCardActivity_ViewBinding implements Unbinder {
  private VerifyCardActivity target;

  /**
   * One field per clickable view, so unbind can detach each listener after the target's own fields
   * are nulled.
   */
  private View viewIvReturn;

  private View viewIvFront;

  private View viewIvBack;

  private View viewTvSubmit;

  private View viewIvFrontClose;

  private View viewIvBackClose;

  @UiThread
  public VerifyCardActivity_ViewBinding(VerifyCardActivity target) {
    // Searches under the window's decor view, so it needs the activity's layout to be attached
    // first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public VerifyCardActivity_ViewBinding(final VerifyCardActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent, and castView throws if the view is not the
    // declared type, so layout changes must keep these ids and types.
    view = Utils.findRequiredView(source, R.id.iv_return, "field 'ivReturn' and method 'onViewClicked'");
    target.ivReturn = Utils.castView(view, R.id.iv_return, "field 'ivReturn'", LinearLayout.class);
    viewIvReturn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // The clicked view itself is passed, which is what lets onViewClicked's switch pick its
        // case by id.
        target.onViewClicked(v);
      }
    });
    // These views are only assigned, with no listener, so unbind needs nothing beyond nulling
    // them.
    target.tvBarTitle = Utils.findRequiredViewAsType(source, R.id.tv_bar_title, "field 'tvBarTitle'", TextView.class);
    target.tvBarKeep = Utils.findRequiredViewAsType(source, R.id.tv_bar_keep, "field 'tvBarKeep'", TextView.class);
    target.tvTopRenzheng = Utils.findRequiredViewAsType(source, R.id.tv_top_renzheng, "field 'tvTopRenzheng'", TextView.class);
    target.llTopRenzheng = Utils.findRequiredViewAsType(source, R.id.ll_top_renzheng, "field 'llTopRenzheng'", LinearLayout.class);
    target.tvBaseMessage = Utils.findRequiredViewAsType(source, R.id.tv_base_message, "field 'tvBaseMessage'", TextView.class);
    // The front and back images open the photo dialog in the activity, and their close buttons
    // bound below clear that slot.
    view = Utils.findRequiredView(source, R.id.iv_front, "field 'ivFront' and method 'onViewClicked'");
    target.ivFront = Utils.castView(view, R.id.iv_front, "field 'ivFront'", ImageView.class);
    viewIvFront = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    viewIvBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Submit goes through the same debounced listener, so rapid double taps are collapsed into one
    // reVerify call.
    view = Utils.findRequiredView(source, R.id.tv_submit, "field 'tvSubmit' and method 'onViewClicked'");
    target.tvSubmit = Utils.castView(view, R.id.tv_submit, "field 'tvSubmit'", TextView.class);
    viewTvSubmit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_front_close, "field 'ivFrontClose' and method 'onViewClicked'");
    target.ivFrontClose = Utils.castView(view, R.id.iv_front_close, "field 'ivFrontClose'", ImageView.class);
    viewIvFrontClose = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_back_close, "field 'ivBackClose' and method 'onViewClicked'");
    target.ivBackClose = Utils.castView(view, R.id.iv_back_close, "field 'ivBackClose'", ImageView.class);
    viewIvBackClose = view;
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
    VerifyCardActivity target = this.target;
    // Clearing target first turns any repeated unbind into an IllegalStateException rather than a
    // second pass.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivReturn = null;
    target.tvBarTitle = null;
    target.tvBarKeep = null;
    target.tvTopRenzheng = null;
    target.llTopRenzheng = null;
    target.tvBaseMessage = null;
    target.ivFront = null;
    target.ivBack = null;
    target.tvSubmit = null;
    target.ivFrontClose = null;
    target.ivBackClose = null;

    // The stored views are used here because the target's fields were just nulled.
    viewIvReturn.setOnClickListener(null);
    viewIvReturn = null;
    viewIvFront.setOnClickListener(null);
    viewIvFront = null;
    viewIvBack.setOnClickListener(null);
    viewIvBack = null;
    viewTvSubmit.setOnClickListener(null);
    viewTvSubmit = null;
    viewIvFrontClose.setOnClickListener(null);
    viewIvFrontClose = null;
    viewIvBackClose.setOnClickListener(null);
    viewIvBackClose = null;
  }
}
