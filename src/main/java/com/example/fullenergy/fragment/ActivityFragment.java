/*
 * Shows the server's activity list in a RecyclerView, with a placeholder text when there is
 * nothing to show. In onViewCreated it finds its views, attaches a CouponMsgAdapter that starts
 * with no data, installs a tap handler and asks ActivityPresenter for the list. The presenter
 * later answers through updateActivityList, showMessage or openTActivity on this fragment. Tapping
 * a row opens AgreementActivity with that row's title, url and id.
 */
package com.example.fullenergy.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.example.fullenergy.R;
import com.example.fullenergy.adapter.CouponMsgAdapter;
import com.example.fullenergy.base.BaseFragment;
import com.example.fullenergy.bean.CouponMsgBean;
import com.example.fullenergy.contracts.IActivityContract;
import com.example.fullenergy.presenters.ActivityPresenter;
import com.example.fullenergy.view.AgreementActivity;

import java.util.List;

/**
 * 消息中心 - "活动" 标签: 服务器的活动列表, 点击一项打开活动网页 (可在网页里领取优惠券)
 */
public class ActivityFragment extends BaseFragment<IActivityContract.IActivityPresenter> implements IActivityContract.IActivityView {

    private RecyclerView rcActivity;
    private TextView tvNoneActivity;
    private CouponMsgAdapter adapter;

    public static ActivityFragment newInstance() {
        Bundle args = new Bundle();
        ActivityFragment fragment = new ActivityFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_msg_activity;
    }

    @Override
    protected void createPresenter() {
        presenter = new ActivityPresenter();
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // 本类没有 ViewBinding, 控件在 onViewCreated 里查找
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        rcActivity = view.findViewById(R.id.rc_activity);
        tvNoneActivity = view.findViewById(R.id.tv_none_activity);
        // The adapter starts with null data; updateActivityList fills it once the presenter
        // answers.
        adapter = new CouponMsgAdapter(mContext, null, R.layout.item_msg_activity);
        rcActivity.setLayoutManager(new LinearLayoutManager(mContext));
        rcActivity.setAdapter(adapter);
        adapter.setOnItemClickListner(item -> {
            // Keys are plain strings, so any screen reading these extras must use exactly the same
            // spelling.
            Bundle bundle = new Bundle();
            bundle.putString("Title", item.getTitle());
            bundle.putString("Url", item.getUrl());
            bundle.putString("Activity_Id", item.getId());
            openActivity(AgreementActivity.class, bundle);
        });
        // The request is sent only after the views and adapter exist, because the reply calls
        // updateActivityList, which touches all of them.
        presenter.getActivityList();
    }

    @Override
    public void updateActivityList(List<CouponMsgBean> list) {
        // Null and an empty list both count as empty: the placeholder shows and the list hides;
        // for example, a 3-item list hides the placeholder and shows the list.
        boolean empty = list == null || list.size() == 0;
        tvNoneActivity.setVisibility(empty ? View.VISIBLE : View.GONE);
        rcActivity.setVisibility(empty ? View.GONE : View.VISIBLE);
        // The list, null included, goes to the adapter as received, then a full refresh redraws
        // every row.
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
