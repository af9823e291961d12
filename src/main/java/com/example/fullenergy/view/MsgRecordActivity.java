/*
 * Lists message records in a RecyclerView with pull-to-refresh and load-more, and acts on what
 * individual items raise. The presenter created in initPresenter does the fetching: getMsgList(1)
 * runs at startup and on refresh, and getMoreMsgList runs on load-more. Results come back through
 * updateMsgRecord, which either fills the adapter or shows an empty label. Item callbacks open
 * other activities, offer a call to the service number, or send a dealBack request to the
 * presenter, either at once or after a confirmation dialog depending on status.
 */
package com.example.fullenergy.view;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.example.fullenergy.R;
import com.example.fullenergy.adapter.MsgRecordAdapter;
import com.example.fullenergy.base.BaseActivity;
import com.example.fullenergy.base.Constants;
import com.example.fullenergy.bean.CenterMsgResponse;
import com.example.fullenergy.contracts.IMsgRecordContract;
import com.example.fullenergy.presenters.MsgRecordPresenter;
import com.example.fullenergy.utils.CallNumUtil;
import com.example.fullenergy.utils.ScreenUtil;
import com.example.fullenergy.utils.dialog.AlertDialog;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.List;

public class MsgRecordActivity extends BaseActivity<IMsgRecordContract.IMsgRecordPresenter>
        implements IMsgRecordContract.IMsgRecordView {
    @BindView(R.id.iv_return)
    LinearLayout ivReturn;
    @BindView(R.id.tv_bar_title)
    TextView tvBarTitle;
    @BindView(R.id.tv_bar_keep)
    TextView tvBarKeep;
    @BindView(R.id.sr_alert_refresh)
    SmartRefreshLayout srAlertRefresh;
    @BindView(R.id.rc_target)
    RecyclerView rcTarget;
    @BindView(R.id.tv_none_record)
    TextView tvNoneRecord;
    /**
     * Created in initView with null data. Its contents change only when updateMsgRecord receives a
     * non-empty list.
     */
    private MsgRecordAdapter adapter;

    /**
     * Only assigns presenter; initView calls presenter methods, so presenter has to be set by
     * then.
     */
    @Override
    protected void initPresenter() {
        presenter = new MsgRecordPresenter();
    }

    @Override
    protected void initView() {
        tvBarTitle.setText("活动消息");
        adapter = new MsgRecordAdapter(this, null, R.layout.item_msg_record);
        rcTarget.setLayoutManager(new LinearLayoutManager(this));
        rcTarget.setAdapter(adapter);
        // All item actions arrive through this one listener. openUrl hands a Title and Url pair in
        // a Bundle to AgreementActivity, and dealBack goes through showDealBack rather than
        // straight to the presenter.
        adapter.setOnItemClickListner(new MsgRecordAdapter.OnItemClickListner() {
            @Override
            public void openUrl(String Url) {
                Bundle bundle_url = new Bundle();
                bundle_url.putString("Title", "活动消息");
                bundle_url.putString("Url", Url);
                openActivity(AgreementActivity.class, bundle_url);
            }

            @Override
            public void goCardPack() {
                openActivity(CardPackActivity.class);
            }

            @Override
            public void callSer() {
                showCallSer(Constants.SERVER_MOBILE_NUM);
            }

            @Override
            public void dealBack(String id, int status) {
                showDealBack(id, status);
            }
        });
        srAlertRefresh.setBackgroundColor(getResources().getColor(R.color.bg_list));
        srAlertRefresh.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            // finishLoadMore is called as soon as getMoreMsgList returns, so the load-more
            // indicator closes without waiting for updateMsgRecord.
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                presenter.getMoreMsgList();
                srAlertRefresh.finishLoadMore();
            }

            // A refresh asks for page 1 again. finishRefresh likewise runs right after the request
            // call returns.
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                presenter.getMsgList(1);
                srAlertRefresh.finishRefresh();
            }
        });
        //加载数据
        presenter.getMsgList(1);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_msg_record;
    }

    @Override
    public void showMessage(String msg) {
        showShort(msg);
    }

    @Override
    public void openTActivity(Class<?> clazz) {
        openActivity(clazz);
    }


    /**
     * Bound by Butter Knife to the return container; finish() closes this screen.
     */
    @OnClick(R.id.iv_return)
    public void onViewClicked() {
        finish();
    }

    /**
     * Null and empty lists are treated alike: the empty label is shown and the list hidden. The
     * adapter keeps whatever it held before until a later non-empty result replaces it.
     */
    @Override
    public void updateMsgRecord(List<CenterMsgResponse.DataBean> msgResponse) {
        if(msgResponse == null || msgResponse.size() == 0){
            tvNoneRecord.setVisibility(View.VISIBLE);
            rcTarget.setVisibility(View.GONE);
            tvNoneRecord.setText("暂无消息");
        }else {
            tvNoneRecord.setVisibility(View.GONE);
            rcTarget.setVisibility(View.VISIBLE);
            adapter.updateData(msgResponse);
            // notifyDataSetChanged makes the RecyclerView rebind every visible row from the
            // adapter's updated data.
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Shows the phone number in a dialog whose side margin is 40dp converted to pixels. Only the
     * OK button dials the number through CallNumUtil, and both buttons dismiss the dialog.
     */
    private void showCallSer(final String phone) {
        final AlertDialog dialog = new AlertDialog.Builder(context)
                .setContentView(R.layout.view_alert_no_title)
                .setText(R.id.tv_alert_msg, phone)
                .fullWidth()
                .setHorizontalMargin(ScreenUtil.dip2px(context, 40.0F))
                .show();
        dialog.setOnClickListener(R.id.tv_alert_ok, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                CallNumUtil.callNum(context, phone);
                dialog.dismiss();
            }
        });
        dialog.setOnClickListener(R.id.tv_alert_cancel, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
    }

    /**
     * Status 2 goes to the presenter at once, and status 1 goes only after the user confirms in
     * the dialog. Any other status is ignored. For example, status 1 followed by a tap on cancel
     * sends nothing.
     */
    private void showDealBack(final String id, final int status) {
        if (status == 2) {
            presenter.dealBack(id, status);
        } else if (status == 1) {
            final AlertDialog dialog = new AlertDialog.Builder(context)
                    .setContentView(R.layout.view_alert_back)
                    .setText(R.id.tv_alert_title, "退车确认")
                    .setText(R.id.tv_alert_msg, "是否确认退车？退车后即无法使用换电服务。")
                    .setText(R.id.tv_alert_ok, "确认")
                    .setText(R.id.tv_alert_cancel, "取消")
                    .fullWidth()
                    .setHorizontalMargin(ScreenUtil.dip2px(context, 40.0F))
                    .show();

            // id and status are final so this listener can capture them. The request therefore
            // carries the same status value 1 that selected this branch.
            dialog.setOnClickListener(R.id.tv_alert_ok, new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    presenter.dealBack(id, status);
                    dialog.dismiss();
                }
            });
            dialog.setOnClickListener(R.id.tv_alert_cancel, new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dialog.dismiss();
                }
            });
        }
    }
}
