/*
 * Binds SuggestionActivity's views to its fields with ButterKnife helpers and attaches debounced
 * click listeners to the return, submit and hotline views, all forwarding to onViewClicked. Views
 * that carry a listener are also kept in this object's own fields, so unbind can detach the
 * listeners after the activity fields have been nulled. Construction must happen on the UI thread
 * after the content view is set, and unbind may run only once.
 */
package com.example.fullenergy.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.fullenergy.R;

public class SuggestionActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; its null state marks the binding as released.
   */
  private SuggestionActivity target;

  private View viewIvReturn;

  private View viewTvSubmitSuggestion;

  private View viewTvCallServer;

  @UiThread
  public SuggestionActivity_ViewBinding(SuggestionActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SuggestionActivity_ViewBinding(final SuggestionActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is absent and names the field and method in its message,
    // so a layout mismatch shows up at bind time.
    view = Utils.findRequiredView(source, R.id.iv_return, "field 'ivReturn' and method 'onViewClicked'");
    target.ivReturn = Utils.castView(view, R.id.iv_return, "field 'ivReturn'", LinearLayout.class);
    viewIvReturn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvBarTitle = Utils.findRequiredViewAsType(source, R.id.tv_bar_title, "field 'tvBarTitle'", TextView.class);
    target.tvBarKeep = Utils.findRequiredViewAsType(source, R.id.tv_bar_keep, "field 'tvBarKeep'", TextView.class);
    target.rcSuggestion = Utils.findRequiredViewAsType(source, R.id.rc_suggestion, "field 'rcSuggestion'", RecyclerView.class);
    target.etSuggestion = Utils.findRequiredViewAsType(source, R.id.et_suggestion, "field 'etSuggestion'", EditText.class);
    // The local view is reused for each clickable view, and its value is saved in the matching
    // field before being overwritten.
    view = Utils.findRequiredView(source, R.id.tv_submit_suggestion, "field 'tvSubmitSuggestion' and method 'onViewClicked'");
    target.tvSubmitSuggestion = Utils.castView(view, R.id.tv_submit_suggestion, "field 'tvSubmitSuggestion'", TextView.class);
    viewTvSubmitSuggestion = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_call_server, "field 'tvCallServer' and method 'onViewClicked'");
    target.tvCallServer = Utils.castView(view, R.id.tv_call_server, "field 'tvCallServer'", TextView.class);
    viewTvCallServer = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvSurplusSuggestion = Utils.findRequiredViewAsType(source, R.id.tv_surplus_suggestion, "field 'tvSurplusSuggestion'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SuggestionActivity target = this.target;
    // A second unbind fails here, before any listener view is dereferenced.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivReturn = null;
    target.tvBarTitle = null;
    target.tvBarKeep = null;
    target.rcSuggestion = null;
    target.etSuggestion = null;
    target.tvSubmitSuggestion = null;
    target.tvCallServer = null;
    target.tvSurplusSuggestion = null;

    viewIvReturn.setOnClickListener(null);
    viewIvReturn = null;
    // Removing the listeners lets the views drop the anonymous listeners, which capture target.
    viewTvSubmitSuggestion.setOnClickListener(null);
    viewTvSubmitSuggestion = null;
    viewTvCallServer.setOnClickListener(null);
    viewTvCallServer = null;
  }
}
