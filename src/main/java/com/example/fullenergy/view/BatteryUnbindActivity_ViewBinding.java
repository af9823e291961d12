/*
 * Connects BatteryUnbindActivity's annotated fields to its layout views, and routes clicks on the
 * return and submit views to onViewClicked. The constructor finds each required id under the root
 * view and casts it to the field type. Only the two clickable views are kept in private fields,
 * because unbind needs them to remove the listeners. The radio buttons and the radio group get no
 * listener here, since the activity registers itself on the group in initView.
 */
package com.example.fullenergy.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.fullenergy.R;

public class BatteryUnbindActivity_ViewBinding implements Unbinder {
  private BatteryUnbindActivity target;

  private View ivReturnView;

  private View tvUnbingSubmitView;

  @UiThread
  public BatteryUnbindActivity_ViewBinding(BatteryUnbindActivity target) {
    // Uses the window's decor view as the root, so the activity's content must already be set
    // before this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BatteryUnbindActivity_ViewBinding(final BatteryUnbindActivity target, View source) {
    this.target = target;

    View view;
    // A missing id makes findRequiredView throw, with a message built from the field and method
    // names in this string.
    view = Utils.findRequiredView(source, R.id.iv_return, "field 'ivReturn' and method 'onViewClicked'");
    target.ivReturn = Utils.castView(view, R.id.iv_return, "field 'ivReturn'", LinearLayout.class);
    ivReturnView = view;
    // Clicks are debounced before doClick passes them on. This limits rapid repeated taps on
    // submit to one dialog.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvBarTitle = Utils.findRequiredViewAsType(source, R.id.tv_bar_title, "field 'tvBarTitle'", TextView.class);
    target.tvBarKeep = Utils.findRequiredViewAsType(source, R.id.tv_bar_keep, "field 'tvBarKeep'", TextView.class);
    // These views are only looked up and cast. A view of the wrong type fails with the given field
    // description.
    target.tvUnbindBarttery = Utils.findRequiredViewAsType(source, R.id.tv_unbind_barttery, "field 'tvUnbindBarttery'", TextView.class);
    target.rbReason1 = Utils.findRequiredViewAsType(source, R.id.rb_reason1, "field 'rbReason1'", RadioButton.class);
    target.rbReason2 = Utils.findRequiredViewAsType(source, R.id.rb_reason2, "field 'rbReason2'", RadioButton.class);
    target.rbReason3 = Utils.findRequiredViewAsType(source, R.id.rb_reason3, "field 'rbReason3'", RadioButton.class);
    target.rbReason4 = Utils.findRequiredViewAsType(source, R.id.rb_reason4, "field 'rbReason4'", RadioButton.class);
    target.rgUnbindReason = Utils.findRequiredViewAsType(source, R.id.rg_unbind_reason, "field 'rgUnbindReason'", RadioGroup.class);
    target.etOtherResean = Utils.findRequiredViewAsType(source, R.id.et_other_resean, "field 'etOtherResean'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_unbing_submit, "field 'tvUnbingSubmit' and method 'onViewClicked'");
    target.tvUnbingSubmit = Utils.castView(view, R.id.tv_unbing_submit, "field 'tvUnbingSubmit'", TextView.class);
    tvUnbingSubmitView = view;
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
    BatteryUnbindActivity target = this.target;
    // target is set to null first, so a second call to unbind throws here instead of clearing
    // everything again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivReturn = null;
    target.tvBarTitle = null;
    target.tvBarKeep = null;
    target.tvUnbindBarttery = null;
    target.rbReason1 = null;
    target.rbReason2 = null;
    target.rbReason3 = null;
    target.rbReason4 = null;
    target.rgUnbindReason = null;
    target.etOtherResean = null;
    target.tvUnbingSubmit = null;

    // Removing the click listeners stops the held views from calling back into the activity after
    // it has been unbound.
    ivReturnView.setOnClickListener(null);
    ivReturnView = null;
    tvUnbingSubmitView.setOnClickListener(null);
    tvUnbingSubmitView = null;
  }
}
