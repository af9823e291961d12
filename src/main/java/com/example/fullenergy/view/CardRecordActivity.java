/*
 * Lists the user's card records in a RecyclerView with pull-to-refresh. initData builds the
 * adapter and asks the presenter for the list with the argument "2", both on start and on every
 * refresh. The presenter replies through updateCardPack, which switches between the list and an
 * empty-state image. Load-more requests nothing and simply closes its indicator.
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
import com.example.fullenergy.adapter.CardPackAdapter;
import com.example.fullenergy.base.BaseActivity;
import com.example.fullenergy.bean.CardPackResponse;
import com.example.fullenergy.contracts.ICardRecordContract;
import com.example.fullenergy.presenters.CardRecordPresenter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.List;

public class CardRecordActivity extends BaseActivity<ICardRecordContract.ICardRecordPresenter>
        implements ICardRecordContract.ICardRecordView {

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
    private CardPackAdapter adapter;

    @Override
    protected void initPresenter() {
        presenter = new CardRecordPresenter();
    }

    @Override
    protected void initData() {
        tvBarTitle.setText("用卡记录");
        // The adapter starts with null data; rows appear only after updateCardPack supplies a
        // list.
        adapter = new CardPackAdapter(this, null, R.layout.item_card_pack);
        rcTarget.setLayoutManager(new LinearLayoutManager(this));
        rcTarget.setAdapter(adapter);

        srAlertRefresh.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // No further page is requested here; the load-more indicator is simply ended.
                srAlertRefresh.finishLoadMore();
            }

            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                presenter.getCardList("2");
                // finishRefresh runs right after the request is issued, without waiting for
                // updateCardPack, so the refresh indicator does not track when the data arrives.
                srAlertRefresh.finishRefresh();
            }
        });

        presenter.getCardList("2");
    }

    @Override
    public void showMessage(String s) {
        showShort(s);
    }

    @Override
    public void updateCardPack(List<CardPackResponse.ListsBean> mList) {
        // A null or empty list hides the RecyclerView and shows the empty-state drawable; the
        // adapter keeps its previous data in that case.
        if (mList == null || mList.size() == 0) {
            ivNoneRecord.setVisibility(View.VISIBLE);
            ivNoneRecord.setImageResource(R.drawable.ic_none_card_record);
            rcTarget.setVisibility(View.GONE);
        } else {
            ivNoneRecord.setVisibility(View.GONE);
            rcTarget.setVisibility(View.VISIBLE);
            // The data is replaced through updateData, and the whole list is redrawn with
            // notifyDataSetChanged.
            adapter.updateData(mList);
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void openTActivity(Class<?> tClass) {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_card_record;
    }

    @OnClick(R.id.iv_return)
    public void onViewClicked() {
        finish();
    }
}
