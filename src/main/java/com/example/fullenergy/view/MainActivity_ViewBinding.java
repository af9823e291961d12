/*
 * Binds MainActivity's view fields and click handling to the views of its layout, and later undoes
 * that binding. The constructor looks up 34 views by id from a source view and stores each one in
 * the activity's field. For 20 of those views it also installs a debouncing click listener that
 * forwards to the activity's single onViewClicked(View) handler. Those 20 views are also kept in
 * this object's own fields, so unbind() can null the activity's fields and then detach every
 * listener. Binding must happen after the layout is set on the activity, and unbind() may run only
 * once per instance.
 */
package com.example.fullenergy.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.fullenergy.R;

public class MainActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and reset to null in unbind(); a null value here is what makes a second
   * unbind() call throw.
   */
  private MainActivity target;

  /**
   * Each clickable view is also kept here, apart from the activity's own fields, because unbind()
   * nulls the activity's fields before it detaches listeners and still needs a reference to each
   * view to call setOnClickListener(null).
   */
  private View flMainMineClickView;
  private View flMainMsgClickView;
  private View tvTopBarLoginClickView;
  private View tvTopRenzhengClickView;
  private View ivCloseRenzhengClickView;
  private View tvTopRemindCouponClickView;
  private View ivCloseRemindCouponClickView;
  private View tvTopRemindCardClickView;
  private View ivCloseRemindCardClickView;
  private View tvTopRemindRushClickView;
  private View ivCloseRemindRushClickView;
  private View ivMainBuyBikeClickView;
  private View ivMainBuyCardClickView;
  private View ivMainBindBatClickView;
  private View ivMainAutoClickView;
  private View ivMainLocationClickView;
  private View llMainScanClickView;
  private View ivMainServClickView;
  private View tvTopRemindSubletClickView;
  private View ivCloseRemindSubletClickView;

  /**
   * Binds against the whole activity window: the decor view is the root of everything set with
   * setContentView. It must therefore be called after the layout is inflated, or the required
   * lookups below fail.
   */
  @UiThread
  public MainActivity_ViewBinding(MainActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Works against any root view. Every lookup here is a required one, so Butter Knife's Utils
   * throws IllegalStateException naming the field when an id is absent from source or the view is
   * not of the requested class. Binding then stops at that point, with the earlier fields already
   * assigned.
   */
  @UiThread
  public MainActivity_ViewBinding(final MainActivity target, View source) {
    this.target = target;

    // Scratch reference reused for each clickable view, so the same object goes to the activity
    // field, to the matching ...ClickView field and to the listener.
    View view;
    // Views without a click handler use findRequiredViewAsType, which looks up and casts in one
    // step and keeps no extra reference in this object.
    target.llMainMap = Utils.findRequiredViewAsType(source, R.id.ll_main_map, "field 'llMainMap'", LinearLayout.class);
    target.ivMainMine = Utils.findRequiredViewAsType(source, R.id.iv_main_mine, "field 'ivMainMine'", ImageView.class);
    target.ivIconRemind = Utils.findRequiredViewAsType(source, R.id.iv_icon_remind, "field 'ivIconRemind'", ImageView.class);
    // Clickable views are found untyped first and then cast, so one lookup serves both the typed
    // activity field and the untyped reference kept for unbind(). The description string names
    // both the field and onViewClicked so an error message points at both.
    view = Utils.findRequiredView(source, R.id.fl_main_mine, "field 'flMainMine' and method 'onViewClicked'");
    target.flMainMine = Utils.castView(view, R.id.fl_main_mine, "field 'flMainMine'", FrameLayout.class);
    flMainMineClickView = view;
    // DebouncingOnClickListener shares one enabled flag across all its instances and re-enables it
    // by posting to the main thread. A second tap on any of these views before that post runs is
    // therefore dropped. The anonymous class captures target, which is why unbind() removes it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Every clickable view calls the same handler with itself as the argument, so
        // onViewClicked has to tell them apart by v's id.
        target.onViewClicked(v);
      }
    });
    target.ivMainMsg = Utils.findRequiredViewAsType(source, R.id.iv_main_msg, "field 'ivMainMsg'", ImageView.class);
    target.ivMsgRemind = Utils.findRequiredViewAsType(source, R.id.iv_msg_remind, "field 'ivMsgRemind'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.fl_main_msg, "field 'flMainMsg' and method 'onViewClicked'");
    target.flMainMsg = Utils.castView(view, R.id.fl_main_msg, "field 'flMainMsg'", FrameLayout.class);
    flMainMsgClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_top_bar_login, "field 'tvTopBarLogin' and method 'onViewClicked'");
    target.tvTopBarLogin = Utils.castView(view, R.id.tv_top_bar_login, "field 'tvTopBarLogin'", TextView.class);
    tvTopBarLoginClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.llTopLogin = Utils.findRequiredViewAsType(source, R.id.ll_top_login, "field 'llTopLogin'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_top_renzheng, "field 'tvTopRenzheng' and method 'onViewClicked'");
    target.tvTopRenzheng = Utils.castView(view, R.id.tv_top_renzheng, "field 'tvTopRenzheng'", TextView.class);
    tvTopRenzhengClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_close_renzheng, "field 'ivCloseRenzheng' and method 'onViewClicked'");
    target.ivCloseRenzheng = Utils.castView(view, R.id.iv_close_renzheng, "field 'ivCloseRenzheng'", ImageView.class);
    ivCloseRenzhengClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Each reminder group follows one shape: a clickable text view, then a clickable close image,
    // then a LinearLayout field bound without a listener. The same order repeats for Renzheng,
    // Coupon, Card, Rush and later Sublet.
    target.llTopRenzheng = Utils.findRequiredViewAsType(source, R.id.ll_top_renzheng, "field 'llTopRenzheng'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_top_remind_coupon, "field 'tvTopRemindCoupon' and method 'onViewClicked'");
    target.tvTopRemindCoupon = Utils.castView(view, R.id.tv_top_remind_coupon, "field 'tvTopRemindCoupon'", TextView.class);
    tvTopRemindCouponClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_close_remind_coupon, "field 'ivCloseRemindCoupon' and method 'onViewClicked'");
    target.ivCloseRemindCoupon = Utils.castView(view, R.id.iv_close_remind_coupon, "field 'ivCloseRemindCoupon'", ImageView.class);
    ivCloseRemindCouponClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.llTopRemindCoupon = Utils.findRequiredViewAsType(source, R.id.ll_top_remind_coupon, "field 'llTopRemindCoupon'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_top_remind_card, "field 'tvTopRemindCard' and method 'onViewClicked'");
    target.tvTopRemindCard = Utils.castView(view, R.id.tv_top_remind_card, "field 'tvTopRemindCard'", TextView.class);
    tvTopRemindCardClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_close_remind_card, "field 'ivCloseRemindCard' and method 'onViewClicked'");
    target.ivCloseRemindCard = Utils.castView(view, R.id.iv_close_remind_card, "field 'ivCloseRemindCard'", ImageView.class);
    ivCloseRemindCardClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.llTopRemindCard = Utils.findRequiredViewAsType(source, R.id.ll_top_remind_card, "field 'llTopRemindCard'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_top_remind_rush, "field 'tvTopRemindRush' and method 'onViewClicked'");
    target.tvTopRemindRush = Utils.castView(view, R.id.tv_top_remind_rush, "field 'tvTopRemindRush'", TextView.class);
    tvTopRemindRushClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_close_remind_rush, "field 'ivCloseRemindRush' and method 'onViewClicked'");
    target.ivCloseRemindRush = Utils.castView(view, R.id.iv_close_remind_rush, "field 'ivCloseRemindRush'", ImageView.class);
    ivCloseRemindRushClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.llTopRemindRush = Utils.findRequiredViewAsType(source, R.id.ll_top_remind_rush, "field 'llTopRemindRush'", LinearLayout.class);
    target.flTopBar = Utils.findRequiredViewAsType(source, R.id.fl_top_bar, "field 'flTopBar'", FrameLayout.class);
    // The three ivMain images here and ivMainAuto, ivMainLocation, llMainScan and ivMainServ below
    // are clickable. llMainCard and llMainNav, bound between them, get no listener.
    view = Utils.findRequiredView(source, R.id.iv_main_buy_bike, "field 'ivMainBuyBike' and method 'onViewClicked'");
    target.ivMainBuyBike = Utils.castView(view, R.id.iv_main_buy_bike, "field 'ivMainBuyBike'", ImageView.class);
    ivMainBuyBikeClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_main_buy_card, "field 'ivMainBuyCard' and method 'onViewClicked'");
    target.ivMainBuyCard = Utils.castView(view, R.id.iv_main_buy_card, "field 'ivMainBuyCard'", ImageView.class);
    ivMainBuyCardClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_main_bind_bat, "field 'ivMainBindBat' and method 'onViewClicked'");
    target.ivMainBindBat = Utils.castView(view, R.id.iv_main_bind_bat, "field 'ivMainBindBat'", ImageView.class);
    ivMainBindBatClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.llMainCard = Utils.findRequiredViewAsType(source, R.id.ll_main_card, "field 'llMainCard'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_main_auto, "field 'ivMainAuto' and method 'onViewClicked'");
    target.ivMainAuto = Utils.castView(view, R.id.iv_main_auto, "field 'ivMainAuto'", ImageView.class);
    ivMainAutoClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_main_location, "field 'ivMainLocation' and method 'onViewClicked'");
    target.ivMainLocation = Utils.castView(view, R.id.iv_main_location, "field 'ivMainLocation'", ImageView.class);
    ivMainLocationClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_main_scan, "field 'llMainScan' and method 'onViewClicked'");
    target.llMainScan = Utils.castView(view, R.id.ll_main_scan, "field 'llMainScan'", LinearLayout.class);
    llMainScanClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_main_serv, "field 'ivMainServ' and method 'onViewClicked'");
    target.ivMainServ = Utils.castView(view, R.id.iv_main_serv, "field 'ivMainServ'", ImageView.class);
    ivMainServClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.llMainNav = Utils.findRequiredViewAsType(source, R.id.ll_main_nav, "field 'llMainNav'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_top_remind_sublet, "field 'tvTopRemindSublet' and method 'onViewClicked'");
    target.tvTopRemindSublet = Utils.castView(view, R.id.tv_top_remind_sublet, "field 'tvTopRemindSublet'", TextView.class);
    tvTopRemindSubletClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_close_remind_sublet, "field 'ivCloseRemindSublet' and method 'onViewClicked'");
    target.ivCloseRemindSublet = Utils.castView(view, R.id.iv_close_remind_sublet, "field 'ivCloseRemindSublet'", ImageView.class);
    ivCloseRemindSubletClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.llTopRemindSublet = Utils.findRequiredViewAsType(source, R.id.ll_top_remind_sublet, "field 'llTopRemindSublet'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The target is read into a local and this.target is nulled before any other work. A repeated
    // call therefore fails fast at the check instead of clearing an already released activity
    // again.
    MainActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the activity's fields drops its references to the view tree. Any code in
    // MainActivity that touches these fields after unbind gets null.
    target.llMainMap = null;
    target.ivMainMine = null;
    target.ivIconRemind = null;
    target.flMainMine = null;
    target.ivMainMsg = null;
    target.ivMsgRemind = null;
    target.flMainMsg = null;
    target.tvTopBarLogin = null;
    target.llTopLogin = null;
    target.tvTopRenzheng = null;
    target.ivCloseRenzheng = null;
    target.llTopRenzheng = null;
    target.tvTopRemindCoupon = null;
    target.ivCloseRemindCoupon = null;
    target.llTopRemindCoupon = null;
    target.tvTopRemindCard = null;
    target.ivCloseRemindCard = null;
    target.llTopRemindCard = null;
    target.tvTopRemindRush = null;
    target.ivCloseRemindRush = null;
    target.llTopRemindRush = null;
    target.flTopBar = null;
    target.ivMainBuyBike = null;
    target.ivMainBuyCard = null;
    target.ivMainBindBat = null;
    target.llMainCard = null;
    target.ivMainAuto = null;
    target.ivMainLocation = null;
    target.llMainScan = null;
    target.ivMainServ = null;
    target.llMainNav = null;
    target.tvTopRemindSublet = null;
    target.ivCloseRemindSublet = null;
    target.llTopRemindSublet = null;

    // Removing each listener breaks the reference from the view to the anonymous listener, and
    // through it to the activity. Every ...ClickView field was set in the constructor, so none is
    // null on the first and only valid call.
    flMainMineClickView.setOnClickListener(null);
    flMainMineClickView = null;
    flMainMsgClickView.setOnClickListener(null);
    flMainMsgClickView = null;
    tvTopBarLoginClickView.setOnClickListener(null);
    tvTopBarLoginClickView = null;
    tvTopRenzhengClickView.setOnClickListener(null);
    tvTopRenzhengClickView = null;
    ivCloseRenzhengClickView.setOnClickListener(null);
    ivCloseRenzhengClickView = null;
    tvTopRemindCouponClickView.setOnClickListener(null);
    tvTopRemindCouponClickView = null;
    ivCloseRemindCouponClickView.setOnClickListener(null);
    ivCloseRemindCouponClickView = null;
    tvTopRemindCardClickView.setOnClickListener(null);
    tvTopRemindCardClickView = null;
    ivCloseRemindCardClickView.setOnClickListener(null);
    ivCloseRemindCardClickView = null;
    tvTopRemindRushClickView.setOnClickListener(null);
    tvTopRemindRushClickView = null;
    ivCloseRemindRushClickView.setOnClickListener(null);
    ivCloseRemindRushClickView = null;
    ivMainBuyBikeClickView.setOnClickListener(null);
    ivMainBuyBikeClickView = null;
    ivMainBuyCardClickView.setOnClickListener(null);
    ivMainBuyCardClickView = null;
    ivMainBindBatClickView.setOnClickListener(null);
    ivMainBindBatClickView = null;
    ivMainAutoClickView.setOnClickListener(null);
    ivMainAutoClickView = null;
    ivMainLocationClickView.setOnClickListener(null);
    ivMainLocationClickView = null;
    llMainScanClickView.setOnClickListener(null);
    llMainScanClickView = null;
    ivMainServClickView.setOnClickListener(null);
    ivMainServClickView = null;
    tvTopRemindSubletClickView.setOnClickListener(null);
    tvTopRemindSubletClickView = null;
    ivCloseRemindSubletClickView.setOnClickListener(null);
    ivCloseRemindSubletClickView = null;
  }
}
