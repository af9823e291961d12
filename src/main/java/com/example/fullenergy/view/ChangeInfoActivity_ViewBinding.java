/*
 * Fills ChangeInfoActivity's annotated fields from views under the given root and sends clicks on
 * the back button, the save text and the clear icon to onViewClicked. The one-argument constructor
 * uses the window's decor view as the root. unbind works once: it nulls the fields and removes all
 * three listeners, and a second call throws IllegalStateException.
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

public class ChangeInfoActivity_ViewBinding implements Unbinder {
  private ChangeInfoActivity target;

  private View ivReturnView;

  /**
   * Like the other two view fields, kept only so unbind can detach its listener after the activity
   * fields are nulled.
   */
  private View tvBarKeepView;

  private View ivCleanInfoView;

  @UiThread
  public ChangeInfoActivity_ViewBinding(ChangeInfoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChangeInfoActivity_ViewBinding(final ChangeInfoActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent from the layout, using the quoted text in its
    // message.
    view = Utils.findRequiredView(source, R.id.iv_return, "field 'ivReturn' and method 'onViewClicked'");
    target.ivReturn = Utils.castView(view, R.id.iv_return, "field 'ivReturn'", LinearLayout.class);
    ivReturnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The title has no click handler, so it is only looked up and cast to its type.
    target.tvBarTitle = Utils.findRequiredViewAsType(source, R.id.tv_bar_title, "field 'tvBarTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_bar_keep, "field 'tvBarKeep' and method 'onViewClicked'");
    target.tvBarKeep = Utils.castView(view, R.id.tv_bar_keep, "field 'tvBarKeep'", TextView.class);
    tvBarKeepView = view;
    // Debounced, so a quick double tap on save cannot open two confirm dialogs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.etChangeInfo = Utils.findRequiredViewAsType(source, R.id.et_change_info, "field 'etChangeInfo'", EditText.class);
    view = Utils.findRequiredView(source, R.id.iv_clean_info, "field 'ivCleanInfo' and method 'onViewClicked'");
    target.ivCleanInfo = Utils.castView(view, R.id.iv_clean_info, "field 'ivCleanInfo'", ImageView.class);
    ivCleanInfoView = view;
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
    ChangeInfoActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The activity's fields are nulled first, so the listeners are removed through the views this
    // binding saved.
    target.ivReturn = null;
    target.tvBarTitle = null;
    target.tvBarKeep = null;
    target.etChangeInfo = null;
    target.ivCleanInfo = null;

    ivReturnView.setOnClickListener(null);
    ivReturnView = null;
    tvBarKeepView.setOnClickListener(null);
    tvBarKeepView = null;
    ivCleanInfoView.setOnClickListener(null);
    ivCleanInfoView = null;
  }
}
