/*
 * Connects UserInfoActivity's fields to its layout and sends clicks on the return, avatar, phone,
 * name and sex views to the activity's onViewClicked through debounced listeners. The five
 * clickable views are also kept here so unbind can detach their listeners. The remaining views are
 * only found and type-checked. unbind nulls every field it set and may run only once.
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

public class UserInfoActivity_ViewBinding implements Unbinder {
  /**
   * Null after unbind, so a repeated unbind throws instead of clearing twice.
   */
  private UserInfoActivity target;

  /**
   * Per-view references used only by unbind to remove listeners after the activity's fields are
   * nulled.
   */
  private View viewIvReturn;

  private View viewIvCenterImg;

  private View viewLlUserPhone;

  private View viewLlUserName;

  private View viewLlUserSex;

  @UiThread
  public UserInfoActivity_ViewBinding(UserInfoActivity target) {
    // Searches from the decor view, so the activity's content view must already be set. Otherwise
    // the first missing id throws.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UserInfoActivity_ViewBinding(final UserInfoActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_return, "field 'ivReturn' and method 'onViewClicked'");
    // The iv_return id is type-checked as a LinearLayout, matching the field's declared type. An
    // ImageView at that id would throw.
    target.ivReturn = Utils.castView(view, R.id.iv_return, "field 'ivReturn'", LinearLayout.class);
    viewIvReturn = view;
    // Clicks from the five bound views share one debounce gate. A second tap before the main
    // thread re-enables clicks is dropped.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Passes the clicked view through, so the activity's switch on view id decides the action.
        target.onViewClicked(v);
      }
    });
    // Views without a click handler are found and cast in one call, with no extra reference kept.
    target.tvBarTitle = Utils.findRequiredViewAsType(source, R.id.tv_bar_title, "field 'tvBarTitle'", TextView.class);
    target.tvBarKeep = Utils.findRequiredViewAsType(source, R.id.tv_bar_keep, "field 'tvBarKeep'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_center_img, "field 'ivCenterImg' and method 'onViewClicked'");
    target.ivCenterImg = Utils.castView(view, R.id.iv_center_img, "field 'ivCenterImg'", ImageView.class);
    viewIvCenterImg = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvUserPhone = Utils.findRequiredViewAsType(source, R.id.tv_user_phone, "field 'tvUserPhone'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_user_phone, "field 'llUserPhone' and method 'onViewClicked'");
    target.llUserPhone = Utils.castView(view, R.id.ll_user_phone, "field 'llUserPhone'", LinearLayout.class);
    viewLlUserPhone = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvUserName = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'tvUserName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_user_name, "field 'llUserName' and method 'onViewClicked'");
    target.llUserName = Utils.castView(view, R.id.ll_user_name, "field 'llUserName'", LinearLayout.class);
    viewLlUserName = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvUserSex = Utils.findRequiredViewAsType(source, R.id.tv_user_sex, "field 'tvUserSex'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_user_sex, "field 'llUserSex' and method 'onViewClicked'");
    target.llUserSex = Utils.castView(view, R.id.ll_user_sex, "field 'llUserSex'", LinearLayout.class);
    viewLlUserSex = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Both icons are required by id, even though the activity may hide them later.
    target.iv_name = Utils.findRequiredViewAsType(source, R.id.iv_name, "field 'iv_name'", ImageView.class);
    target.iv_sex = Utils.findRequiredViewAsType(source, R.id.iv_sex, "field 'iv_sex'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UserInfoActivity target = this.target;
    // Guards against a second unbind. The field is nulled before the per-view clears run on the
    // local copy.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Releases the activity's view references so the view tree is not kept alive through it.
    target.ivReturn = null;
    target.tvBarTitle = null;
    target.tvBarKeep = null;
    target.ivCenterImg = null;
    target.tvUserPhone = null;
    target.llUserPhone = null;
    target.tvUserName = null;
    target.llUserName = null;
    target.tvUserSex = null;
    target.llUserSex = null;
    target.iv_name = null;
    target.iv_sex = null;

    // Each listener captured target, so removing it drops that reference from the view.
    viewIvReturn.setOnClickListener(null);
    viewIvReturn = null;
    viewIvCenterImg.setOnClickListener(null);
    viewIvCenterImg = null;
    viewLlUserPhone.setOnClickListener(null);
    viewLlUserPhone = null;
    viewLlUserName.setOnClickListener(null);
    viewLlUserName = null;
    viewLlUserSex.setOnClickListener(null);
    viewLlUserSex = null;
  }
}
