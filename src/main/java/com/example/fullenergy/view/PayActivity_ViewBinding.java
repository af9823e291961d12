/*
 * Connects PayActivity's 26 view fields to ids in its layout and sends clicks from ten of those
 * views to the single onViewClicked(View) handler. The constructor finds each id under the root,
 * checks the view's type and writes it into the activity. For the clickable ids it also keeps a
 * private reference and attaches a debouncing listener. unbind undoes both steps once: it nulls
 * every activity field, then detaches and forgets each stored clickable view. Each clickable id
 * therefore appears in four places: the lookup, the stored reference, the listener and unbind.
 */
package com.example.fullenergy.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.fullenergy.R;

public class PayActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; null marks the bindings as released.
   */
  private PayActivity target;

  /**
   * Each View field below mirrors one clickable activity field, so unbind can detach its listener
   * after the activity field is nulled.
   */
  private View ivReturnView;

  private View tvSelectCouponView;

  private View llAliPayView;

  private View llWxPayView;

  private View btnSubmitView;

  private View llTopTipView;

  private View llZhaosPayView;

  private View rlPopZsView;

  private View tvCloseView;

  private View ivTipView;

  @UiThread
  public PayActivity_ViewBinding(PayActivity target) {
    // Searches from the decor view, so every id below must exist somewhere in the activity's
    // window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PayActivity_ViewBinding(final PayActivity target, View source) {
    this.target = target;

    View view;
    // Lookups run in this order, and the first missing id throws, leaving the later fields unset.
    view = Utils.findRequiredView(source, R.id.iv_return, "field 'ivReturn' and method 'onViewClicked'");
    // iv_return is cast to LinearLayout here, so the layout must use a LinearLayout for that id or
    // castView throws naming 'ivReturn'.
    target.ivReturn = Utils.castView(view, R.id.iv_return, "field 'ivReturn'", LinearLayout.class);
    ivReturnView = view;
    // Every listener in this constructor forwards to the same onViewClicked(View), so that method
    // alone tells the ten ids apart by getId().
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // Views without a click handler are found and cast in one findRequiredViewAsType call and get
    // no stored reference.
    target.tvBarTitle = Utils.findRequiredViewAsType(source, R.id.tv_bar_title, "field 'tvBarTitle'", TextView.class);
    target.tvBarKeep = Utils.findRequiredViewAsType(source, R.id.tv_bar_keep, "field 'tvBarKeep'", TextView.class);
    target.tvCardName = Utils.findRequiredViewAsType(source, R.id.tv_card_name, "field 'tvCardName'", TextView.class);
    target.tvCardNum = Utils.findRequiredViewAsType(source, R.id.tv_card_num, "field 'tvCardNum'", TextView.class);
    target.tvSelectRemind = Utils.findRequiredViewAsType(source, R.id.tv_select_remind, "field 'tvSelectRemind'", TextView.class);
    // tvSelectCoupon is both stored and clickable, so it is looked up with findRequiredView and
    // cast separately, keeping the raw view for unbind.
    view = Utils.findRequiredView(source, R.id.tv_select_coupon, "field 'tvSelectCoupon' and method 'onViewClicked'");
    target.tvSelectCoupon = Utils.castView(view, R.id.tv_select_coupon, "field 'tvSelectCoupon'", TextView.class);
    tvSelectCouponView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.tvCardPrice = Utils.findRequiredViewAsType(source, R.id.tv_card_price, "field 'tvCardPrice'", TextView.class);
    target.ivAliPay = Utils.findRequiredViewAsType(source, R.id.iv_ali_pay, "field 'ivAliPay'", ImageView.class);
    // The three payment rows llAliPay, llWxPay and ll_zhaos_pay each get their own listener, but
    // all of them reach the same handler.
    view = Utils.findRequiredView(source, R.id.ll_ali_pay, "field 'llAliPay' and method 'onViewClicked'");
    target.llAliPay = Utils.castView(view, R.id.ll_ali_pay, "field 'llAliPay'", LinearLayout.class);
    llAliPayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.ivWxPay = Utils.findRequiredViewAsType(source, R.id.iv_wx_pay, "field 'ivWxPay'", ImageView.class);
    target.ivZhaoShang = Utils.findRequiredViewAsType(source, R.id.iv_zhaoshang, "field 'ivZhaoShang'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ll_wx_pay, "field 'llWxPay' and method 'onViewClicked'");
    target.llWxPay = Utils.castView(view, R.id.ll_wx_pay, "field 'llWxPay'", LinearLayout.class);
    llWxPayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.rlStartZs = Utils.findRequiredViewAsType(source, R.id.rl_start_zs, "field 'rlStartZs'", RelativeLayout.class);
    // btnSubmit must be a Button in the layout; any other view type makes castView fail.
    view = Utils.findRequiredView(source, R.id.btnSubmit, "field 'btnSubmit' and method 'onViewClicked'");
    target.btnSubmit = Utils.castView(view, R.id.btnSubmit, "field 'btnSubmit'", Button.class);
    btnSubmitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.tvOrangePrice = Utils.findRequiredViewAsType(source, R.id.tv_orange_price, "field 'tvOrangePrice'", TextView.class);
    target.llTopZs = Utils.findRequiredViewAsType(source, R.id.ll_top_zs, "field 'llTopZs'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.ll_top_tip, "field 'll_top_tip' and method 'onViewClicked'");
    target.ll_top_tip = Utils.castView(view, R.id.ll_top_tip, "field 'll_top_tip'", LinearLayout.class);
    llTopTipView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_zhaos_pay, "field 'll_zhaos_pay' and method 'onViewClicked'");
    target.ll_zhaos_pay = Utils.castView(view, R.id.ll_zhaos_pay, "field 'll_zhaos_pay'", LinearLayout.class);
    llZhaosPayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.ll_activity_list = Utils.findRequiredViewAsType(source, R.id.ll_activity_list, "field 'll_activity_list'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.rl_pop_zs, "field 'rl_pop_zs' and method 'onViewClicked'");
    target.rl_pop_zs = Utils.castView(view, R.id.rl_pop_zs, "field 'rl_pop_zs'", RelativeLayout.class);
    rlPopZsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // tv_close must be a TextView, because castView checks the view against the class passed as
    // the last argument.
    view = Utils.findRequiredView(source, R.id.tv_close, "field 'tv_close' and method 'onViewClicked'");
    target.tv_close = Utils.castView(view, R.id.tv_close, "field 'tv_close'", TextView.class);
    tvCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.tvTopRenzheng = Utils.findRequiredViewAsType(source, R.id.tv_top_renzheng, "field 'tvTopRenzheng'", TextView.class);
    // iv_tip is an ImageView that is also clickable and is bound like the other clickable views.
    view = Utils.findRequiredView(source, R.id.iv_tip, "field 'iv_tip' and method 'onViewClicked'");
    target.iv_tip = Utils.castView(view, R.id.iv_tip, "field 'iv_tip'", ImageView.class);
    ivTipView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // The final two lookups attach no listener, but a missing id here still throws after every
    // listener above has been attached.
    target.viewFlipper = Utils.findRequiredViewAsType(source, R.id.viewFlipper, "field 'viewFlipper'", ViewFlipper.class);
    target.ll_tags = Utils.findRequiredViewAsType(source, R.id.ll_tags, "field 'll_tags'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PayActivity target = this.target;
    // A second unbind call throws because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the activity's fields drops its references to the view tree once it is unbound.
    target.ivReturn = null;
    target.tvBarTitle = null;
    target.tvBarKeep = null;
    target.tvCardName = null;
    target.tvCardNum = null;
    target.tvSelectRemind = null;
    target.tvSelectCoupon = null;
    target.tvCardPrice = null;
    target.ivAliPay = null;
    target.llAliPay = null;
    target.ivWxPay = null;
    target.ivZhaoShang = null;
    target.llWxPay = null;
    target.rlStartZs = null;
    target.btnSubmit = null;
    target.tvOrangePrice = null;
    target.llTopZs = null;
    target.ll_top_tip = null;
    target.ll_zhaos_pay = null;
    target.ll_activity_list = null;
    target.rl_pop_zs = null;
    target.tv_close = null;
    target.tvTopRenzheng = null;
    target.iv_tip = null;
    target.viewFlipper = null;
    target.ll_tags = null;

    // Removing each listener breaks the link from the view back to the listener, which holds
    // target.
    ivReturnView.setOnClickListener(null);
    ivReturnView = null;
    tvSelectCouponView.setOnClickListener(null);
    tvSelectCouponView = null;
    llAliPayView.setOnClickListener(null);
    llAliPayView = null;
    llWxPayView.setOnClickListener(null);
    llWxPayView = null;
    btnSubmitView.setOnClickListener(null);
    btnSubmitView = null;
    llTopTipView.setOnClickListener(null);
    llTopTipView = null;
    llZhaosPayView.setOnClickListener(null);
    llZhaosPayView = null;
    rlPopZsView.setOnClickListener(null);
    rlPopZsView = null;
    tvCloseView.setOnClickListener(null);
    tvCloseView = null;
    ivTipView.setOnClickListener(null);
    ivTipView = null;
  }
}
