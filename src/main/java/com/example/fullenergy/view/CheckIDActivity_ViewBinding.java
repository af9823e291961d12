/*
 * Finds the ID-check screen's views under a root view, assigns each to the matching field of
 * CheckIDActivity, and sends clicks on iv_return and tv_go_renzheng to the activity's
 * onViewClicked(View). The constructor must run after the activity's content view is set, because
 * each required lookup fails with its description string when the id is absent. unbind undoes this
 * only once: it nulls every bound field and detaches both click listeners.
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

public class CheckIDActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind uses the null value to detect a second call.
   */
  private CheckIDActivity target;

  /**
   * The clickable views are kept here as well, so unbind can detach their listeners after the
   * activity's own fields have been nulled.
   */
  private View ivReturnView;

  private View tvGoRenzhengView;

  @UiThread
  public CheckIDActivity_ViewBinding(CheckIDActivity target) {
    // Uses the window's decor view as the root, so lookups cover the whole content view that the
    // activity set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CheckIDActivity_ViewBinding(final CheckIDActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_return, "field 'ivReturn' and method 'onViewClicked'");
    target.ivReturn = Utils.castView(view, R.id.iv_return, "field 'ivReturn'", LinearLayout.class);
    ivReturnView = view;
    // ButterKnife's debouncing listener drops a second click that arrives before the first one's
    // pass through the main thread completes.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvBarTitle = Utils.findRequiredViewAsType(source, R.id.tv_bar_title, "field 'tvBarTitle'", TextView.class);
    target.tvBarKeep = Utils.findRequiredViewAsType(source, R.id.tv_bar_keep, "field 'tvBarKeep'", TextView.class);
    target.ivRenzhengOk = Utils.findRequiredViewAsType(source, R.id.iv_renzheng_ok, "field 'ivRenzhengOk'", ImageView.class);
    target.tvShenzhengStatus = Utils.findRequiredViewAsType(source, R.id.tv_shenzheng_status, "field 'tvShenzhengStatus'", TextView.class);
    target.llRenzhengStatus = Utils.findRequiredViewAsType(source, R.id.ll_renzheng_status, "field 'llRenzhengStatus'", LinearLayout.class);
    target.tvRenzhengName = Utils.findRequiredViewAsType(source, R.id.tv_renzheng_name, "field 'tvRenzhengName'", TextView.class);
    target.tvRenzhengId = Utils.findRequiredViewAsType(source, R.id.tv_renzheng_id, "field 'tvRenzhengId'", TextView.class);
    target.llHaveId = Utils.findRequiredViewAsType(source, R.id.ll_have_id, "field 'llHaveId'", LinearLayout.class);
    // The same onViewClicked(View) handles both clickable views, so it must tell them apart by the
    // view passed in.
    view = Utils.findRequiredView(source, R.id.tv_go_renzheng, "field 'tvGoRenzheng' and method 'onViewClicked'");
    target.tvGoRenzheng = Utils.castView(view, R.id.tv_go_renzheng, "field 'tvGoRenzheng'", TextView.class);
    tvGoRenzhengView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.llNoId = Utils.findRequiredViewAsType(source, R.id.ll_no_id, "field 'llNoId'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CheckIDActivity target = this.target;
    // A second unbind fails here rather than clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivReturn = null;
    target.tvBarTitle = null;
    target.tvBarKeep = null;
    target.ivRenzhengOk = null;
    target.tvShenzhengStatus = null;
    target.llRenzhengStatus = null;
    target.tvRenzhengName = null;
    target.tvRenzhengId = null;
    target.llHaveId = null;
    target.tvGoRenzheng = null;
    target.llNoId = null;

    // Listeners are detached through the saved views, because the activity's fields are already
    // null at this point.
    ivReturnView.setOnClickListener(null);
    ivReturnView = null;
    tvGoRenzhengView.setOnClickListener(null);
    tvGoRenzhengView = null;
  }
}
