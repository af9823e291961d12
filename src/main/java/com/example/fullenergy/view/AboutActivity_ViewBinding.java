/*
 * Connects AboutActivity's annotated fields and its click method to the views of its layout. The
 * constructor looks up each required view under a source view and stores it in the activity's
 * field. For the five clickable rows it also installs a listener that forwards to onViewClicked.
 * unbind reverses this by clearing the fields and detaching those listeners. It may run only once,
 * since a second call throws.
 */
package com.example.fullenergy.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.fullenergy.R;

public class AboutActivity_ViewBinding implements Unbinder {
  /**
   * unbind sets this to null; a null value marks that the bindings were already released.
   */
  private AboutActivity target;

  /**
   * Each clickable view is also kept here, apart from the activity field, so unbind can still
   * detach its listener after the activity fields are set to null.
   */
  private View ivReturnView;

  private View llAboutUpdateView;

  private View llAboutAgreementView;

  private View llAboutPrivacyView;

  private View llAboutSubletView;

  @UiThread
  public AboutActivity_ViewBinding(AboutActivity target) {
    // The window's decor view is used as the root, so views are searched across the whole activity
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AboutActivity_ViewBinding(final AboutActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws IllegalStateException when the id is absent under source; the
    // description string names the field and method in that error message.
    view = Utils.findRequiredView(source, R.id.iv_return, "field 'ivReturn' and method 'onViewClicked'");
    // castView checks that the view is a LinearLayout and throws with the field description if it
    // is not.
    target.ivReturn = Utils.castView(view, R.id.iv_return, "field 'ivReturn'", LinearLayout.class);
    ivReturnView = view;
    // The debouncing listener drops further clicks until a re-enable posted to the main thread
    // runs, so a quick double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Views without a click handler are looked up and type-checked in a single call.
    target.tvBarTitle = Utils.findRequiredViewAsType(source, R.id.tv_bar_title, "field 'tvBarTitle'", TextView.class);
    target.tvBarKeep = Utils.findRequiredViewAsType(source, R.id.tv_bar_keep, "field 'tvBarKeep'", TextView.class);
    target.tvAboutVersion = Utils.findRequiredViewAsType(source, R.id.tv_about_version, "field 'tvAboutVersion'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_about_update, "field 'llAboutUpdate' and method 'onViewClicked'");
    target.llAboutUpdate = Utils.castView(view, R.id.ll_about_update, "field 'llAboutUpdate'", LinearLayout.class);
    llAboutUpdateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_about_agreement, "field 'llAboutAgreement' and method 'onViewClicked'");
    target.llAboutAgreement = Utils.castView(view, R.id.ll_about_agreement, "field 'llAboutAgreement'", LinearLayout.class);
    llAboutAgreementView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_about_privacy, "field 'llAboutPrivacy' and method 'onViewClicked'");
    target.llAboutPrivacy = Utils.castView(view, R.id.ll_about_privacy, "field 'llAboutPrivacy'", LinearLayout.class);
    llAboutPrivacyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_about_sublet, "field 'llAboutSublet' and method 'onViewClicked'");
    target.llAboutSublet = Utils.castView(view, R.id.ll_about_sublet, "field 'llAboutSublet'", LinearLayout.class);
    llAboutSubletView = view;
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
    AboutActivity target = this.target;
    // Guards against a second unbind, which would otherwise run on fields that are already
    // cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivReturn = null;
    target.tvBarTitle = null;
    target.tvBarKeep = null;
    target.tvAboutVersion = null;
    target.llAboutUpdate = null;
    target.llAboutAgreement = null;
    target.llAboutPrivacy = null;
    target.llAboutSublet = null;

    // The listeners are removed so the views no longer reach the activity through the anonymous
    // listener objects.
    ivReturnView.setOnClickListener(null);
    ivReturnView = null;
    llAboutUpdateView.setOnClickListener(null);
    llAboutUpdateView = null;
    llAboutAgreementView.setOnClickListener(null);
    llAboutAgreementView = null;
    llAboutPrivacyView.setOnClickListener(null);
    llAboutPrivacyView = null;
    llAboutSubletView.setOnClickListener(null);
    llAboutSubletView = null;
  }
}
