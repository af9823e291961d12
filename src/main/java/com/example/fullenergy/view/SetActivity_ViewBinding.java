/*
 * Connects the views of the SetActivity layout to that activity's fields and routes clicks on
 * eight of them to its single onViewClicked handler. The two-argument constructor looks up each id
 * under the given root view, casts it to the field's type and stores it on the target. The
 * one-argument form uses the activity window's decor view as that root. Each clickable view is
 * also kept in a private field, so unbind can detach its listener after the target's fields are
 * cleared. Construction must come before any use of the fields, and unbind may run only once per
 * instance.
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

public class SetActivity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields are filled. unbind sets it to null, and that null is how a second
   * unbind call is detected.
   */
  private SetActivity target;

  /**
   * Clickable views are held here, apart from the target's fields, so their listeners can still be
   * removed after the target's references are nulled.
   */
  private View ivReturnClickView;

  private View llSetResetPhoneClickView;

  private View llSetResetPasswordClickView;

  private View llSetAboutClickView;

  private View llSetShenfenClickView;

  private View tvSetLogoutClickView;

  private View llBindWxClickView;

  private View llSetUserInfoClickView;

  @UiThread
  public SetActivity_ViewBinding(SetActivity target) {
    // Binding against the decor view makes the lookups search the whole window content. The
    // activity's layout must already be set, or the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SetActivity_ViewBinding(final SetActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws IllegalStateException with this description text when the id is
    // absent under source. A layout missing any of these ids therefore fails here, at
    // construction.
    view = Utils.findRequiredView(source, R.id.iv_return, "field 'ivReturn' and method 'onViewClicked'");
    // castView throws if the found view is not a LinearLayout, so the layout's element for this id
    // must be that type or a subclass.
    target.ivReturn = Utils.castView(view, R.id.iv_return, "field 'ivReturn'", LinearLayout.class);
    ivReturnClickView = view;
    // DebouncingOnClickListener drops a click that arrives before clicks are re-enabled after the
    // previous one, so a fast double tap reaches onViewClicked once. All eight listeners call the
    // same handler, which must tell sources apart by v.getId().
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Display-only views are looked up and cast in one call with no listener, so no click view is
    // kept for them.
    target.tvBarTitle = Utils.findRequiredViewAsType(source, R.id.tv_bar_title, "field 'tvBarTitle'", TextView.class);
    target.tvBarKeep = Utils.findRequiredViewAsType(source, R.id.tv_bar_keep, "field 'tvBarKeep'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_set_reset_phone, "field 'llSetResetPhone' and method 'onViewClicked'");
    target.llSetResetPhone = Utils.castView(view, R.id.ll_set_reset_phone, "field 'llSetResetPhone'", LinearLayout.class);
    llSetResetPhoneClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_set_reset_password, "field 'llSetResetPassword' and method 'onViewClicked'");
    target.llSetResetPassword = Utils.castView(view, R.id.ll_set_reset_password, "field 'llSetResetPassword'", LinearLayout.class);
    llSetResetPasswordClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_set_about, "field 'llSetAbout' and method 'onViewClicked'");
    target.llSetAbout = Utils.castView(view, R.id.ll_set_about, "field 'llSetAbout'", LinearLayout.class);
    llSetAboutClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_set_shenfen, "field 'llSetShenfen' and method 'onViewClicked'");
    target.llSetShenfen = Utils.castView(view, R.id.ll_set_shenfen, "field 'llSetShenfen'", LinearLayout.class);
    llSetShenfenClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_set_logout, "field 'tvSetLogout' and method 'onViewClicked'");
    // Unlike the row containers, this clickable view is cast to TextView, so the layout element
    // must be a TextView.
    target.tvSetLogout = Utils.castView(view, R.id.tv_set_logout, "field 'tvSetLogout'", TextView.class);
    tvSetLogoutClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_bind_wx, "field 'llBindWx' and method 'onViewClicked'");
    target.llBindWx = Utils.castView(view, R.id.ll_bind_wx, "field 'llBindWx'", LinearLayout.class);
    llBindWxClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvUserMobile = Utils.findRequiredViewAsType(source, R.id.tv_user_mobile, "field 'tvUserMobile'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_set_user_info, "field 'llSetUserInfo' and method 'onViewClicked'");
    target.llSetUserInfo = Utils.castView(view, R.id.ll_set_user_info, "field 'llSetUserInfo'", LinearLayout.class);
    llSetUserInfoClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvCurVersion = Utils.findRequiredViewAsType(source, R.id.tv_cur_version, "field 'tvCurVersion'", TextView.class);
    target.tvVerifyStatus = Utils.findRequiredViewAsType(source, R.id.tv_verify_status, "field 'tvVerifyStatus'", TextView.class);
    target.iv_verify = Utils.findRequiredViewAsType(source, R.id.iv_verify, "field 'iv_verify'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SetActivity target = this.target;
    // A repeated unbind throws here rather than silently doing nothing, because target is nulled
    // on the next line.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field drops the activity's references to its views. Any use of these fields
    // after unbinding sees null.
    target.ivReturn = null;
    target.tvBarTitle = null;
    target.tvBarKeep = null;
    target.llSetResetPhone = null;
    target.llSetResetPassword = null;
    target.llSetAbout = null;
    target.llSetShenfen = null;
    target.tvSetLogout = null;
    target.llBindWx = null;
    target.tvUserMobile = null;
    target.llSetUserInfo = null;
    target.tvCurVersion = null;
    target.tvVerifyStatus = null;
    target.iv_verify = null;

    // Each anonymous listener holds the target activity, so removing them breaks the link from the
    // views back to the activity.
    ivReturnClickView.setOnClickListener(null);
    ivReturnClickView = null;
    llSetResetPhoneClickView.setOnClickListener(null);
    llSetResetPhoneClickView = null;
    llSetResetPasswordClickView.setOnClickListener(null);
    llSetResetPasswordClickView = null;
    llSetAboutClickView.setOnClickListener(null);
    llSetAboutClickView = null;
    llSetShenfenClickView.setOnClickListener(null);
    llSetShenfenClickView = null;
    tvSetLogoutClickView.setOnClickListener(null);
    tvSetLogoutClickView = null;
    llBindWxClickView.setOnClickListener(null);
    llBindWxClickView = null;
    llSetUserInfoClickView.setOnClickListener(null);
    llSetUserInfoClickView = null;
  }
}
