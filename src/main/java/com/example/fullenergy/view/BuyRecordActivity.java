/*
 * Shows the user's purchase orders in a pull-to-refresh list, or a placeholder image when there
 * are none. initView wires the list, the refresh and load-more gestures and the adapter's button,
 * then asks the presenter for page 1. The presenter answers through updateRecord, which switches
 * between list and placeholder and hands the rows to the adapter. The adapter starts with no data,
 * so nothing is drawn until the first updateRecord call.
 */
package com.example.fullenergy.view;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.example.fullenergy.R;
import com.example.fullenergy.adapter.BuyOrderAdapter;
import com.example.fullenergy.base.BaseActivity;
import com.example.fullenergy.bean.BuyResponse;
import com.example.fullenergy.contracts.IBuyRecordContract;
import com.example.fullenergy.presenters.BuyRecordPresenter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.List;

/**
 * 购买记录界面
 */
public class BuyRecordActivity extends BaseActivity<IBuyRecordContract.IBuyRecordPresenter> implements IBuyRecordContract.IBuyRecordView {

    @BindView(R.id.iv_return)
    LinearLayout ivReturn;
    @BindView(R.id.tv_bar_title)
    TextView tvBarTitle;
    @BindView(R.id.tv_bar_keep)
    TextView tvBarKeep;
    @BindView(R.id.rc_target)
    RecyclerView rcTarget;
    @BindView(R.id.iv_none_record)
    ImageView ivNoneRecord;
    @BindView(R.id.sr_alert_refresh)
    SmartRefreshLayout srAlertRefresh;
    /**
     * Created in initView with a null list; updateRecord replaces its rows on each result.
     */
    private BuyOrderAdapter adapter;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_buy_record;
    }

    @Override
    protected void initPresenter() {
        presenter = new BuyRecordPresenter();
    }

    @Override
    protected void initView() {
        tvBarTitle.setText("我的订单");
        adapter = new BuyOrderAdapter(context,null,R.layout.item_buy_record);
        rcTarget.setLayoutManager(new LinearLayoutManager(this));
        rcTarget.setAdapter(adapter);
        // Both gestures only start a presenter request, and the indicator is closed as soon as
        // that call returns; new rows arrive later through updateRecord.
        srAlertRefresh.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                presenter.getMoreBuyRecord();
                srAlertRefresh.finishLoadMore();
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Pull-to-refresh asks again for page 1, the same request made on first load.
                presenter.getBuyRecord(1);
                srAlertRefresh.finishRefresh();
            }
        });
        // The adapter's button opens the card shop on top of this screen, leaving this screen on
        // the back stack.
        adapter.setOnClickLisenter(new BuyOrderAdapter.OnBtClickLisenter() {
            @Override
            public void setOnClickBt() {
                openActivity(CardShopActivity.class);
            }
        });
        presenter.getBuyRecord(1);
    }

    @Override
    public void showMessage(String message) {
        showShort(message);
    }

    @Override
    public void openTActivity(Class<?> cls) {
        // Unlike the adapter button, this path finishes the record screen after opening the
        // target.
        openActivityAndCloseThis(cls);
    }

    @OnClick(R.id.iv_return)
    public void onViewClicked() {
        finish();
    }

    @Override
    public void updateRecord(List<BuyResponse.DataBean> data) {
        // Null and empty results are handled alike: placeholder shown, list hidden, white
        // background. Any non-empty list brings the list back with the regular page background.
        if (data == null || data.size() == 0) {
            ivNoneRecord.setVisibility(View.VISIBLE);
            ivNoneRecord.setImageResource(R.drawable.ic_none_buy_record);
            rcTarget.setVisibility(View.GONE);
            srAlertRefresh.setBackgroundColor(getResources().getColor(R.color.color_white));
        } else {
            ivNoneRecord.setVisibility(View.GONE);
            rcTarget.setVisibility(View.VISIBLE);
            srAlertRefresh.setBackgroundColor(getResources().getColor(R.color.view_bg));
        }
        // The same list, null included, goes to the adapter, and notifyDataSetChanged redraws
        // every row.
        adapter.updateData(data);
        adapter.notifyDataSetChanged();
    }

}
