/*
 * Lists battery-swap records by merging the records the server returns with offline swap records
 * kept in a local database. It also uploads offline records that have not been sent yet. The
 * presenter answers getExRecord and getMoreExRecord through updateRecord. updateRecord rebuilds
 * the whole list, newest first, from the database rows for the stored mobile plus the server rows.
 * Tapping upload collects the unsent database rows and hands them to the presenter as JSON.
 * uploadSuccess then marks those rows sent and asks for the list again. Whichever of these methods
 * runs first creates daoUtil.
 */
package com.example.fullenergy.view;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.example.fullenergy.R;
import com.example.fullenergy.adapter.ExRecordAdapter;
import com.example.fullenergy.base.BaseActivity;
import com.example.fullenergy.bean.ExchageBean;
import com.example.fullenergy.contracts.IExRecordContract;
import com.example.fullenergy.greendao.ReplaceBatteryBean;
import com.example.fullenergy.greendao.ReplaceBatteryDaoUtils;
import com.example.fullenergy.presenters.ExRecordPresenter;
import com.example.fullenergy.utils.DateUtil;
import com.example.fullenergy.utils.SharedPrefUtil;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 换电记录
 */
public class ExRecordActivity extends BaseActivity<IExRecordContract.IExRecordPresenter> implements IExRecordContract.IExRecordView {

    @BindView(R.id.iv_return)
    ImageView ivReturn;
    @BindView(R.id.tv_bar_title)
    TextView tvBarTitle;
    @BindView(R.id.ll_upload)
    LinearLayout llUpload;
    @BindView(R.id.rc_target)
    RecyclerView rcTarget;
    @BindView(R.id.iv_none_record)
    ImageView ivNoneRecord;
    @BindView(R.id.sr_alert_refresh)
    SmartRefreshLayout srAlertRefresh;
    private ExRecordAdapter adapter;
    private ReplaceBatteryDaoUtils daoUtil;
    /**
     * Mobile read once from shared preferences. It filters the local rows that are shown, but not
     * the rows that are uploaded.
     */
    private String mobile;

    @Override
    protected void initPresenter() {
        presenter = new ExRecordPresenter();
    }

    @Override
    protected void initView() {
        tvBarTitle.setText("换电记录");
        mobile = SharedPrefUtil.getString("UserMobile");

        adapter = new ExRecordAdapter(context, null, R.layout.item_ex_record);
        rcTarget.setLayoutManager(new LinearLayoutManager(this));
        rcTarget.setAdapter(adapter);

        // Both handlers end the refresh or load-more animation right after issuing the request,
        // without waiting for the answer.
        srAlertRefresh.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                presenter.getMoreExRecord();
                srAlertRefresh.finishLoadMore();
            }

            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                presenter.getExRecord(1);
                srAlertRefresh.finishRefresh();
            }
        });

        presenter.getExRecord(1);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_ex_record;
    }

    @Override
    public void showMessage(String message) {
        showShort(message);
    }

    @Override
    public void openTActivity(Class<?> cls) {
        openActivityAndCloseThis(cls);
    }

    @Override
    public void updateRecord(List<ExchageBean> changeRecord) {
        if (daoUtil == null) {
            daoUtil = new ReplaceBatteryDaoUtils(context);
        }
        List<ReplaceBatteryBean> replaceBatteryBeans = daoUtil.queryReplaceBatteryBeanByMobile(mobile);

        // Keyed by replace code, so a local record and a server record with the same code collapse
        // into one entry.
        Map<String, ExchageBean> listMap = new HashMap<>();
        for (ReplaceBatteryBean bean : replaceBatteryBeans) {
            ExchageBean subBean = new ExchageBean();
            // Local rows with state 1, which uploadSuccess sets after sending, show as type "2";
            // every other state shows as type "3".
            if (bean.getState() == 1) {
                subBean.setType("2");
            } else {
                subBean.setType("3");
            }
            String code = bean.getReplaceCode();
            subBean.setCabinet_name(bean.getCabinet_number());
            subBean.setNew_battery(bean.getNew_battery());
            // The stored end time is in seconds. Multiplying by 1000 turns it into milliseconds
            // before formatting; for example, 5 becomes 5000.
            subBean.setEnd_time(DateUtil.getYMDHMSTime(bean.getEnd_time() * 1000L));
            subBean.setReplaceCode(code);

            listMap.put(code, subBean);
        }

        List<ExchageBean> exList = new ArrayList<>();
        if (changeRecord != null && changeRecord.size() > 0) {
            for (ExchageBean bean : changeRecord) {
                String code = bean.getReplaceCode();
                // Server rows without a replace code cannot be matched, so they go straight into
                // the result.
                if (TextUtils.isEmpty(code)) {
                    exList.add(bean);
                    continue;
                }

                // A server row replaces the local row with the same code, both in the map and in
                // the database. When several server rows share a code, the last one wins.
                if (listMap.get(code) != null) {
                    //如果本地已经存储了的，则删除数据库中已存的，之后再插入
                    daoUtil.deleteByCode(code);
                }

                listMap.put(code, bean);
            }
        }

        // Map order is unspecified; the sort below sets the final order.
        exList.addAll(listMap.values());

        // Newest first: when o2's end time is later, compare returns 1 and o1 moves after it. An
        // end time that fails to parse makes the pair compare as equal.
        Collections.sort(exList, new Comparator<ExchageBean>() {
            @Override
            public int compare(ExchageBean o1, ExchageBean o2) {
                try {
                    long oldTime = DateUtil.stringToLong(o1.getEnd_time(), "yyyy-MM-dd HH:mm:ss");
                    long newTime = DateUtil.stringToLong(o2.getEnd_time(), "yyyy-MM-dd HH:mm:ss");
                    return newTime > oldTime ? 1 : (newTime < oldTime ? -1 : 0);

                } catch (ParseException e) {
                    e.printStackTrace();
                }
                return 0;
            }
        });

        // An empty result shows the placeholder on a white background; otherwise the regular view
        // background colour is used.
        if (exList.size() == 0) {
            ivNoneRecord.setImageResource(R.drawable.ic_none_ex_record);
            ivNoneRecord.setVisibility(View.VISIBLE);
            rcTarget.setVisibility(View.GONE);
            srAlertRefresh.setBackgroundColor(getResources().getColor(R.color.color_white));

        } else {
            ivNoneRecord.setVisibility(View.GONE);
            rcTarget.setVisibility(View.VISIBLE);
            srAlertRefresh.setBackgroundColor(getResources().getColor(R.color.view_bg));
        }

        // The adapter is updated even when the list is empty, which clears any rows shown before.
        adapter.updateData(exList);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void uploadSuccess(List<ReplaceBatteryBean> batteryBeans) {
        if (daoUtil == null) {
            daoUtil = new ReplaceBatteryDaoUtils(context);
        }

        // Setting state 1 makes the next upload skip these rows; the list is then requested again.
        for (ReplaceBatteryBean bean : batteryBeans) {
            bean.setState(1);
            daoUtil.updateReplaceBatteryBean(bean);
        }

        presenter.getExRecord(1);
    }

    @OnClick({R.id.iv_return, R.id.ll_upload})
    public void onViewClicked(View v) {
        switch (v.getId()) {
            case R.id.iv_return:
                finish();
                break;

            case R.id.ll_upload:
                if (daoUtil == null) {
                    daoUtil = new ReplaceBatteryDaoUtils(context);
                }
                // Reads every stored row, not only the rows for the stored mobile.
                List<ReplaceBatteryBean> replaceBatteryBeans = daoUtil.queryAllReplaceBatteryBean();
                if (replaceBatteryBeans.size() == 0) {
                    showMessage("暂无需要上传的离线换电数据");

                } else {
                    // Walks backwards so that removing index i does not shift rows that have not
                    // been checked yet.
                    for (int i = replaceBatteryBeans.size() - 1; i >= 0; i--) {
                        if (replaceBatteryBeans.get(i).getState() == 1) {
                            replaceBatteryBeans.remove(i);
                        }
                    }

                    if (replaceBatteryBeans.size() == 0) {
                        showMessage("暂无需要上传的离线换电数据");
                    } else {
                        // HTML escaping is off, so characters such as < > & = are written as they
                        // are rather than as unicode escapes.
                        Gson gson = new GsonBuilder().disableHtmlEscaping().create();
                        String js = gson.toJson(replaceBatteryBeans);
                        presenter.uploadOffInfo(js, replaceBatteryBeans);
                    }
                }
                break;
        }
    }
}
