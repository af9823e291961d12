/*
 * Connects CardPayActivity's annotated fields and its click handler to the inflated layout, and
 * clears them again later. The constructor looks up every id in the source view, with Utils
 * failing if one is missing or of the wrong type. It attaches debouncing listeners to the return
 * and submit views, and both listeners call onViewClicked. unbind may be called once; after that
 * the fields are null, the listeners are removed, and a second call throws.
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

public class CardPayActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind uses null as the marker that bindings are
   * already cleared.
   */
  private CardPayActivity target;

  /**
   * The two clickable views are kept here so unbind can remove their listeners after the
   * activity's own fields have been nulled.
   */
  private View ivReturnView;
  private View tvSubmitView;

  @UiThread
  public CardPayActivity_ViewBinding(CardPayActivity target) {
    // The one-argument form searches the activity's whole window decor view, so it must run after
    // the layout has been set, or the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CardPayActivity_ViewBinding(final CardPayActivity target, View source) {
    this.target = target;

    View view;
    // Looked up as a plain View first, because the same view is both cast into the field and given
    // a click listener.
    view = Utils.findRequiredView(source, R.id.iv_return, "field 'ivReturn' and method 'onViewClicked'");
    target.ivReturn = Utils.castView(view, R.id.iv_return, "field 'ivReturn'", LinearLayout.class);
    ivReturnView = view;
    // ButterKnife's debouncing listener passes the clicked view on, so onViewClicked can switch on
    // its id; the submit view below uses the same handler.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvBarTitle = Utils.findRequiredViewAsType(source, R.id.tv_bar_title, "field 'tvBarTitle'", TextView.class);
    target.tvBarKeep = Utils.findRequiredViewAsType(source, R.id.tv_bar_keep, "field 'tvBarKeep'", TextView.class);
    target.ivCardPhoto = Utils.findRequiredViewAsType(source, R.id.iv_card_photo, "field 'ivCardPhoto'", ImageView.class);
    target.tvCardName = Utils.findRequiredViewAsType(source, R.id.tv_card_name, "field 'tvCardName'", TextView.class);
    target.tvCardDec = Utils.findRequiredViewAsType(source, R.id.tv_card_dec, "field 'tvCardDec'", TextView.class);
    target.tvDiscountContent = Utils.findRequiredViewAsType(source, R.id.tv_discount_content, "field 'tvDiscountContent'", TextView.class);
    target.llDiscountContent = Utils.findRequiredViewAsType(source, R.id.ll_discount_content, "field 'llDiscountContent'", LinearLayout.class);
    target.tvUseContent = Utils.findRequiredViewAsType(source, R.id.tv_use_content, "field 'tvUseContent'", TextView.class);
    target.tvCardPrice = Utils.findRequiredViewAsType(source, R.id.tv_card_price, "field 'tvCardPrice'", TextView.class);
    target.tvCostPrice = Utils.findRequiredViewAsType(source, R.id.tv_cost_price, "field 'tvCostPrice'", TextView.class);
    target.ivDiscount = Utils.findRequiredViewAsType(source, R.id.iv_discount, "field 'ivDiscount'", ImageView.class);
    target.tvCardDesc = Utils.findRequiredViewAsType(source, R.id.tv_card_desc, "field 'tvCardDesc'", TextView.class);
    // Same pattern as the return view: the submit view is stored for unbind and routed to
    // onViewClicked with itself as the argument.
    view = Utils.findRequiredView(source, R.id.tv_submit, "field 'tvSubmit' and method 'onViewClicked'");
    target.tvSubmit = Utils.castView(view, R.id.tv_submit, "field 'tvSubmit'", TextView.class);
    tvSubmitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.llCardPay = Utils.findRequiredViewAsType(source, R.id.ll_card_pay, "field 'llCardPay'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The target is read and then cleared before any field is nulled, so a repeated call hits the
    // exception instead of touching the activity again.
    CardPayActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivReturn = null;
    target.tvBarTitle = null;
    target.tvBarKeep = null;
    target.ivCardPhoto = null;
    target.tvCardName = null;
    target.tvCardDec = null;
    target.tvDiscountContent = null;
    target.llDiscountContent = null;
    target.tvUseContent = null;
    target.tvCardPrice = null;
    target.tvCostPrice = null;
    target.ivDiscount = null;
    target.tvCardDesc = null;
    target.tvSubmit = null;
    target.llCardPay = null;

    // The anonymous listeners hold the final target from the constructor, so removing them also
    // drops that reference to the activity.
    ivReturnView.setOnClickListener(null);
    ivReturnView = null;
    tvSubmitView.setOnClickListener(null);
    tvSubmitView = null;
  }
}
