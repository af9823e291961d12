/*
 * Shows the user's coupons in two lists, usable and unusable, based on an order price. It lets the
 * user pick one usable coupon and hands that pick back to the caller as the activity result.
 * initView reads the preselected id and the price from the launching intent, asks the presenter
 * for the coupons and wires up both adapters. The presenter answers through updateCouponList, and
 * checkList there sorts each coupon by its price rules. The adapter's click callback keeps
 * selectId and selectBean current, and both exit paths (the return bar and the back key) read
 * selectBean and enableSize to build the result.
 */
package com.example.fullenergy.view;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.example.fullenergy.R;
import com.example.fullenergy.adapter.CouponSelectAdapter;
import com.example.fullenergy.adapter.CouponUnableAdapter;
import com.example.fullenergy.base.BaseActivity;
import com.example.fullenergy.bean.CouponBean;
import com.example.fullenergy.contracts.ICouponSelectContract;
import com.example.fullenergy.presenters.CouponSelectPresenter;

import java.util.ArrayList;
import java.util.List;

public class CouponSelectActivity extends BaseActivity<ICouponSelectContract.ICouponSelectPresenter> implements ICouponSelectContract.ICouponSelectView {
    @BindView(R.id.iv_return)
    LinearLayout ivReturn;
    @BindView(R.id.tv_bar_title)
    TextView tvBarTitle;
    @BindView(R.id.tv_coupon_enable)
    TextView tvCouponEnable;
    @BindView(R.id.rc_target)
    RecyclerView rcTarget;
    @BindView(R.id.iv_none_record)
    ImageView ivNoneRecord;
    @BindView(R.id.tv_coupon_unable)
    TextView tvCouponUnable;
    @BindView(R.id.rc_unable)
    RecyclerView rcUnable;
    @BindView(R.id.ll_unable)
    LinearLayout llUnable;
    private CouponSelectAdapter enableAdapter;
    private CouponUnableAdapter unableAdapter;
    /**
     * Id of the coupon to show as selected. It starts from the Select_Id extra and becomes an
     * empty string, not null, when the user deselects.
     */
    private String selectId;
    /**
     * Order price as text. checkList parses it as a float, so it must hold a number by the time
     * the coupon list arrives.
     */
    private String oPrice = "0";
    /**
     * Number of usable coupons from the last checkList run. It is returned to the caller when no
     * coupon is selected.
     */
    private int enableSize = 0;
    /**
     * Set by the adapter's click callback, and by checkList for the coupon pre-marked through
     * Select_Id.
     */
    private CouponBean selectBean;

    @Override
    protected void initPresenter() {
        presenter = new CouponSelectPresenter();
    }

    @Override
    protected void initView() {
        tvBarTitle.setText("优惠券");
        Intent intent = getIntent();
        selectId = intent.getStringExtra("Select_Id");
        oPrice = intent.getStringExtra("Origin_Price");

        presenter.chooseCouponLists();

        enableAdapter = new CouponSelectAdapter(this, null, R.layout.item_coupon_select);
        // Vertical scrolling is turned off for the usable list only; the unusable list further
        // down keeps the default manager.
        rcTarget.setLayoutManager(new LinearLayoutManager(this) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        rcTarget.setAdapter(enableAdapter);
        enableAdapter.setOnSelectLisenter(new CouponSelectAdapter.OnSelectClickLisenter() {
            @Override
            public void onClick(CouponBean bean) {
                // The bean's selected flag decides whether this click records the choice or clears
                // it.
                if (bean.isSelected()) {
                    selectId = bean.getId();
                    selectBean = bean;

                } else {
                    selectId = "";
                    selectBean = null;

                }
            }
        });

        unableAdapter = new CouponUnableAdapter(this, null, R.layout.item_coupon_unable);
        rcUnable.setLayoutManager(new LinearLayoutManager(this));
        rcUnable.setAdapter(unableAdapter);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_coupon_select;
    }

    @Override
    public void showMessage(String message) {
        showShort(message);
    }

    @Override
    public void openTActivity(Class<?> cls) {
        openActivity(cls);
    }

    @Override
    public void updateCouponList(List<CouponBean> couponlist) {
        // A null list and an empty list both show the placeholder image and hide both lists.
        if (couponlist == null || couponlist.size() == 0) {
            ivNoneRecord.setVisibility(View.VISIBLE);
            rcTarget.setVisibility(View.GONE);
            llUnable.setVisibility(View.GONE);

        } else {
            checkList(couponlist);
        }
    }

    private void checkList(List<CouponBean> couponlist) {
        List<CouponBean> enableList = new ArrayList<>();
        List<CouponBean> unableList = new ArrayList<>();

        float price = Float.parseFloat(oPrice);
        for (CouponBean bean : couponlist) {
            String couponId = bean.getId();
            // Marks the coupon passed in as Select_Id so the adapter can draw it as chosen, and
            // keeps it as the pick so leaving without a tap hands it back.
            if (selectId != null && selectId.equals(couponId)) {
                bean.setSelected(true);
                selectBean = bean;
            }


            String type = bean.getCoupon_type();
            // Only the first comma-separated value of coupon_use is read; for "50,5", demand is
            // 50.
            String[] doubles = bean.getCoupon_use().split(",");
            float demand = Float.parseFloat(doubles[0]);

            // Type "1" compares demand to the price. With demand 50 and price 30 the coupon is
            // unusable; with price 50 it is usable, because an equal price passes.
            if (type.equals("1")) {
                if (demand > price) {
                    bean.setUnableReason("*不可用原因：未达到满减金额");
                    unableList.add(bean);
                } else {
                    enableList.add(bean);
                }

            } else if (type.equals("2")) {
                // Type "2" multiplies price by demand and divides by ten. Price 10 with demand 9
                // gives money 9 and leaves 1, so the coupon is usable. Demand 10 gives money 10
                // and leaves 0, which is under 0.01, so it is unusable. Coupons of any other type
                // go into neither list.
                float money = price * demand / 10;
                if (price - money < 0.01) {
                    bean.setUnableReason("*不可用原因：折扣金额不足0.01元");
                    unableList.add(bean);
                } else {
                    enableList.add(bean);
                }
            }
        }

        enableSize = enableList.size();
        tvCouponEnable.setText("可用红包 (" + enableSize + "张）");
        // The usable count is shown even when it is zero; in that case the placeholder replaces
        // the usable list.
        if (enableSize > 0) {
            ivNoneRecord.setVisibility(View.GONE);
            rcTarget.setVisibility(View.VISIBLE);
            enableAdapter.updateData(enableList);
            enableAdapter.notifyDataSetChanged();
        } else {
            ivNoneRecord.setVisibility(View.VISIBLE);
            rcTarget.setVisibility(View.GONE);
        }

        int unableSize = unableList.size();
        // The whole unusable section, header included, is hidden when it would be empty.
        if(unableSize > 0){
            tvCouponUnable.setText("不可用红包 (" + unableSize + "张）");
            llUnable.setVisibility(View.VISIBLE);
            unableAdapter.updateData(unableList);
            unableAdapter.notifyDataSetChanged();
        }else{
            llUnable.setVisibility(View.GONE);
        }
    }

    @OnClick(R.id.iv_return)
    public void onViewClicked() {
        // The result always uses RESULT_OK and carries either the chosen coupon under
        // Select_Counpon or the usable count under Enable_num, never both.
        if (selectBean == null) {
            Intent intent = new Intent();
            intent.putExtra("Enable_num", enableSize);
            setResult(RESULT_OK, intent);

        } else {
            Intent intent = new Intent();
            intent.putExtra("Select_Counpon", selectBean);
            setResult(RESULT_OK, intent);
        }

        finish();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back builds the same result as the return bar before the default handling runs, so the
        // pick is returned whichever way the screen is left. Other keys pass straight through.
        if (KeyEvent.KEYCODE_BACK == keyCode) {
            if (selectBean == null) {
                Intent intent = new Intent();
                intent.putExtra("Enable_num", enableSize);
                setResult(RESULT_OK, intent);

            } else {
                Intent intent = new Intent();
                intent.putExtra("Select_Counpon", selectBean);
                setResult(RESULT_OK, intent);
            }
        }

        return super.onKeyDown(keyCode, event);
    }
}
