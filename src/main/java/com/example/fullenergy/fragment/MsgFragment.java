/*
 * Shows the user's messages in a RecyclerView inside a SmartRefreshLayout, with a placeholder text
 * when the list is empty. onViewCreated finds the views, attaches an adapter with no data, a tap
 * handler and pull-to-refresh and load-more listeners, then asks MsgListPresenter for page 1. The
 * presenter answers through updateMsgList, showMessage or openTActivity. Only messages with a
 * non-empty url open AgreementActivity when tapped.
 */
package com.example.fullenergy.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.example.fullenergy.R;
import com.example.fullenergy.adapter.MsgMsgAdapter;
import com.example.fullenergy.base.BaseFragment;
import com.example.fullenergy.bean.MsgMsgBean;
import com.example.fullenergy.contracts.IMsgListContract;
import com.example.fullenergy.presenters.MsgListPresenter;
import com.example.fullenergy.view.AgreementActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.List;

/**
 * 消息中心 - "消息" 标签: 用户的消息, 下拉刷新 / 上拉加载更多.
 * 带链接的消息打开网页.
 */
public class MsgFragment extends BaseFragment<IMsgListContract.IMsgListPresenter> implements IMsgListContract.IMsgListView {

    private SmartRefreshLayout srMsgRefresh;
    private RecyclerView rcMsg;
    private TextView tvNoneMsg;
    private MsgMsgAdapter adapter;

    public static MsgFragment newInstance() {
        Bundle args = new Bundle();
        MsgFragment fragment = new MsgFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_msg_list;
    }

    @Override
    protected void createPresenter() {
        presenter = new MsgListPresenter();
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // 本类没有 ViewBinding, 控件在 onViewCreated 里查找
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        srMsgRefresh = view.findViewById(R.id.sr_msg_refresh);
        rcMsg = view.findViewById(R.id.rc_msg);
        tvNoneMsg = view.findViewById(R.id.tv_none_msg);
        // The adapter starts empty; updateMsgList supplies its data when the presenter replies.
        adapter = new MsgMsgAdapter(mContext, null, R.layout.item_msg_list);
        rcMsg.setLayoutManager(new LinearLayoutManager(mContext));
        rcMsg.setAdapter(adapter);
        adapter.setOnItemClickListner(item -> {
            // Messages whose url is null or empty do nothing on tap; TextUtils.isEmpty covers both
            // cases.
            if (!TextUtils.isEmpty(item.getUrl())) {
                Bundle bundle = new Bundle();
                bundle.putString("Title", item.getTitle());
                bundle.putString("Url", item.getUrl());
                openActivity(AgreementActivity.class, bundle);
            }
        });
        // Each callback closes its spinner right after starting the request, so the indicator
        // stops at once rather than when the reply arrives.
        srMsgRefresh.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // getMoreMsgList takes no page number, so which page comes next is decided inside
                // the presenter.
                presenter.getMoreMsgList();
                srMsgRefresh.finishLoadMore();
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Refresh always restarts at page 1, the same call as the first load below.
                presenter.getMsgList(1);
                srMsgRefresh.finishRefresh();
            }
        });
        // Called only after the views, adapter and listeners are set up, because the reply updates
        // those views.
        presenter.getMsgList(1);
    }

    @Override
    public void updateMsgList(List<MsgMsgBean> list) {
        // Null and an empty list both count as empty: the placeholder shows and the list hides;
        // any non-empty list does the reverse.
        boolean empty = list == null || list.size() == 0;
        tvNoneMsg.setVisibility(empty ? View.VISIBLE : View.GONE);
        rcMsg.setVisibility(empty ? View.GONE : View.VISIBLE);
        // The list goes to the adapter exactly as the presenter sent it, null included, and the
        // whole RecyclerView is redrawn.
        adapter.updateData(list);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void showMessage(String message) {
        showShort(message);
    }

    @Override
    public void openTActivity(Class<?> cls) {
        openActivityAndCloseThis(cls);
    }
}
