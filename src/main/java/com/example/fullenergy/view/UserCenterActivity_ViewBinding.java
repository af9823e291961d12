/*
 * Connects UserCenterActivity's fields to the views in its layout and sends clicks on seven of
 * those views to the activity's onViewClicked. The constructor finds each required id under the
 * root view and checks its type. Clickable views get a debounced listener and are also kept in a
 * field of this class. unbind reverses this once: it nulls the activity's fields, removes every
 * listener and marks the binding as cleared. Construction must happen after the activity's layout
 * is set, and unbind may run only once.
 */
package com.example.fullenergy.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.fullenergy.R;

public class UserCenterActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind. Null means the bindings are already cleared, and a second unbind then
   * throws.
   */
  private UserCenterActivity target;

  /**
   * Each viewXxx field keeps one clickable view so unbind can still detach its listener after it
   * has nulled the activity's fields.
   */
  private View viewLlReturn;

  private View viewLlSet;

  private View viewIvCenterImg;

  private View viewLlOpenInfo;

  private View viewTvCardName;

  private View viewFlCardInfo;

  private View viewFlCouponInfo;

  @UiThread
  public UserCenterActivity_ViewBinding(UserCenterActivity target) {
    // Searches from the window's decor view, so the content view must already be set. Otherwise
    // findRequiredView throws for the first missing id.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UserCenterActivity_ViewBinding(final UserCenterActivity target, View source) {
    this.target = target;

    View view;
    // The description string is only used in the exception message when the id is absent. castView
    // then fails if the found view is not a LinearLayout.
    view = Utils.findRequiredView(source, R.id.ll_return, "field 'llReturn' and method 'onViewClicked'");
    target.llReturn = Utils.castView(view, R.id.ll_return, "field 'llReturn'", LinearLayout.class);
    viewLlReturn = view;
    // A DebouncingOnClickListener ignores a click that arrives before the main thread re-enables
    // clicks after the previous one. That gate is shared, so a quick tap on a second bound view in
    // the same frame is dropped.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // All seven clickable views call the same onViewClicked, so the activity must tell them
        // apart by view id.
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_set, "field 'llSet' and method 'onViewClicked'");
    target.llSet = Utils.castView(view, R.id.ll_set, "field 'llSet'", LinearLayout.class);
    viewLlSet = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_center_img, "field 'ivCenterImg' and method 'onViewClicked'");
    target.ivCenterImg = Utils.castView(view, R.id.iv_center_img, "field 'ivCenterImg'", ImageView.class);
    viewIvCenterImg = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Views without a click handler use the combined find-and-cast call. No reference is kept for
    // them because they have no listener to remove.
    target.tvCenterPhone = Utils.findRequiredViewAsType(source, R.id.tv_center_phone, "field 'tvCenterPhone'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_open_info, "field 'llOpenInfo' and method 'onViewClicked'");
    target.llOpenInfo = Utils.castView(view, R.id.ll_open_info, "field 'llOpenInfo'", LinearLayout.class);
    viewLlOpenInfo = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.ivCenterVip = Utils.findRequiredViewAsType(source, R.id.iv_center_vip, "field 'ivCenterVip'", ImageView.class);
    target.tvCenterVip = Utils.findRequiredViewAsType(source, R.id.tv_center_vip, "field 'tvCenterVip'", TextView.class);
    target.ivCardRemind = Utils.findRequiredViewAsType(source, R.id.iv_card_remind, "field 'ivCardRemind'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.tv_card_name, "field 'tvCardName' and method 'onViewClicked'");
    target.tvCardName = Utils.castView(view, R.id.tv_card_name, "field 'tvCardName'", TextView.class);
    viewTvCardName = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvCardDes = Utils.findRequiredViewAsType(source, R.id.tv_card_des, "field 'tvCardDes'", TextView.class);
    target.tvCouponNum = Utils.findRequiredViewAsType(source, R.id.tv_coupon_num, "field 'tvCouponNum'", TextView.class);
    target.tvCouponDes = Utils.findRequiredViewAsType(source, R.id.tv_coupon_des, "field 'tvCouponDes'", TextView.class);
    target.tvRentDes = Utils.findRequiredViewAsType(source, R.id.tv_rent_des, "field 'tvRentDes'", TextView.class);
    target.tvRentTime = Utils.findRequiredViewAsType(source, R.id.tv_rent_time, "field 'tvRentTime'", TextView.class);
    target.llRentInfo = Utils.findRequiredViewAsType(source, R.id.ll_rent_info, "field 'llRentInfo'", LinearLayout.class);
    // The layout element must be the support v7 RecyclerView, or the type check here throws.
    target.rcMineYiqi = Utils.findRequiredViewAsType(source, R.id.rc_mine_yiqi, "field 'rcMineYiqi'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.fl_card_info, "field 'flCardInfo' and method 'onViewClicked'");
    target.flCardInfo = Utils.castView(view, R.id.fl_card_info, "field 'flCardInfo'", FrameLayout.class);
    viewFlCardInfo = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.fl_coupon_info, "field 'flCouponInfo' and method 'onViewClicked'");
    target.flCouponInfo = Utils.castView(view, R.id.fl_coupon_info, "field 'flCouponInfo'", FrameLayout.class);
    viewFlCouponInfo = view;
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
    UserCenterActivity target = this.target;
    // Reading target into a local first lets unbind null the field immediately. The remaining
    // clears then work on the local copy.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the activity's fields drops its references to the view tree, so views are not held
    // once the binding is released.
    target.llReturn = null;
    target.llSet = null;
    target.ivCenterImg = null;
    target.tvCenterPhone = null;
    target.llOpenInfo = null;
    target.ivCenterVip = null;
    target.tvCenterVip = null;
    target.ivCardRemind = null;
    target.tvCardName = null;
    target.tvCardDes = null;
    target.tvCouponNum = null;
    target.tvCouponDes = null;
    target.tvRentDes = null;
    target.tvRentTime = null;
    target.llRentInfo = null;
    target.rcMineYiqi = null;
    target.flCardInfo = null;
    target.flCouponInfo = null;

    // Each anonymous listener captures target, so it is removed here to drop that reference from
    // the view.
    viewLlReturn.setOnClickListener(null);
    viewLlReturn = null;
    viewLlSet.setOnClickListener(null);
    viewLlSet = null;
    viewIvCenterImg.setOnClickListener(null);
    viewIvCenterImg = null;
    viewLlOpenInfo.setOnClickListener(null);
    viewLlOpenInfo = null;
    viewTvCardName.setOnClickListener(null);
    viewTvCardName = null;
    viewFlCardInfo.setOnClickListener(null);
    viewFlCardInfo = null;
    viewFlCouponInfo.setOnClickListener(null);
    viewFlCouponInfo = null;
  }
}
