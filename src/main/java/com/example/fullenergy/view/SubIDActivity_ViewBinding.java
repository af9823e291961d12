/*
 * Binds SubIDActivity's toolbar, photo, input and submit views by id. Four of them (return, front
 * photo, back photo and submit) route debounced clicks to the activity's single
 * onViewClicked(View), which switches on the view id. Each clickable view is also kept in its own
 * field so unbind can detach its listener. unbind nulls every bound field on the activity and then
 * releases the kept views. It may run only once.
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

public class SubIDActivity_ViewBinding implements Unbinder {
  private SubIDActivity target;

  /**
   * The four kept views exist only so unbind can remove their click listeners.
   */
  private View ivReturnView;

  private View ivPhotoFrontView;

  private View ivPhotoBackView;

  private View tvSubmitView;

  @UiThread
  public SubIDActivity_ViewBinding(SubIDActivity target) {
    // With no explicit root, the activity window's decor view is searched for every id.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SubIDActivity_ViewBinding(final SubIDActivity target, View source) {
    this.target = target;

    View view;
    // A required lookup fails at once if the layout lacks the id. The description string names
    // both the field and the method for that error.
    view = Utils.findRequiredView(source, R.id.iv_return, "field 'ivReturn' and method 'onViewClicked'");
    target.ivReturn = Utils.castView(view, R.id.iv_return, "field 'ivReturn'", LinearLayout.class);
    ivReturnView = view;
    // The clicked view is passed through, and onViewClicked tells the four buttons apart by its
    // id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Views without click handling are looked up and cast in one step, and no reference to them is
    // kept here.
    target.tvBarTitle = Utils.findRequiredViewAsType(source, R.id.tv_bar_title, "field 'tvBarTitle'", TextView.class);
    target.tvBarKeep = Utils.findRequiredViewAsType(source, R.id.tv_bar_keep, "field 'tvBarKeep'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_photo_front, "field 'ivPhotoFront' and method 'onViewClicked'");
    target.ivPhotoFront = Utils.castView(view, R.id.iv_photo_front, "field 'ivPhotoFront'", ImageView.class);
    ivPhotoFrontView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The front and back photo views share onViewClicked, which maps them to photo types 1 and 2.
    view = Utils.findRequiredView(source, R.id.iv_photo_back, "field 'ivPhotoBack' and method 'onViewClicked'");
    target.ivPhotoBack = Utils.castView(view, R.id.iv_photo_back, "field 'ivPhotoBack'", ImageView.class);
    ivPhotoBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.etCardName = Utils.findRequiredViewAsType(source, R.id.et_card_name, "field 'etCardName'", EditText.class);
    target.etCardId = Utils.findRequiredViewAsType(source, R.id.et_card_id, "field 'etCardId'", EditText.class);
    // Submit is bound like the other clickable views. Its debounced listener blocks rapid double
    // taps from submitting twice.
    view = Utils.findRequiredView(source, R.id.tv_submit, "field 'tvSubmit' and method 'onViewClicked'");
    target.tvSubmit = Utils.castView(view, R.id.tv_submit, "field 'tvSubmit'", TextView.class);
    tvSubmitView = view;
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
    SubIDActivity target = this.target;
    // Clearing target first makes a second call throw instead of nulling fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivReturn = null;
    target.tvBarTitle = null;
    target.tvBarKeep = null;
    target.ivPhotoFront = null;
    target.ivPhotoBack = null;
    target.etCardName = null;
    target.etCardId = null;
    target.tvSubmit = null;

    // Each listener is removed before its view reference is dropped, so the views stop referencing
    // the activity.
    ivReturnView.setOnClickListener(null);
    ivReturnView = null;
    ivPhotoFrontView.setOnClickListener(null);
    ivPhotoFrontView = null;
    ivPhotoBackView.setOnClickListener(null);
    ivPhotoBackView = null;
    tvSubmitView.setOnClickListener(null);
    tvSubmitView = null;
  }
}
