/*
 * Shows the rider's current rental from a sublet record. initView asks the presenter for the
 * record using the stored user mobile, and the presenter's callback updateInfo fills in the
 * due-date labels, the merchant details and a two-column grid of service icons. The icon list
 * holds drawable ids, and clickServerItem dispatches on those same ids to call the merchant, call
 * customer service, open navigation or open the card shop. The call and navigation dialogs read
 * the merchant phone and address back from the text views, so they act on whatever updateInfo last
 * wrote there.
 */
package com.example.fullenergy.fragment;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.example.fullenergy.R;
import com.example.fullenergy.adapter.SubletServerAdapter;
import com.example.fullenergy.base.BaseFragment;
import com.example.fullenergy.base.Constants;
import com.example.fullenergy.bean.SubletBean;
import com.example.fullenergy.contracts.IHaveRentContract;
import com.example.fullenergy.presenters.HaveRentPresenter;
import com.example.fullenergy.utils.CallNumUtil;
import com.example.fullenergy.utils.DateUtil;
import com.example.fullenergy.utils.MapUtils;
import com.example.fullenergy.utils.ScreenUtil;
import com.example.fullenergy.utils.SharedPrefUtil;
import com.example.fullenergy.utils.dialog.AlertDialog;
import com.example.fullenergy.view.CardShopActivity;
import com.tencent.mmkv.MMKV;

import java.util.ArrayList;

public class HaveRentFragment extends BaseFragment<IHaveRentContract.IHaveRentPresenter> implements IHaveRentContract.IHaveRentView {


    /**
     * Reminder text and its container are shown for statuses 2 and 3 and when 0 to 2 days remain;
     * updateTime hides them otherwise.
     */
    @BindView(R.id.tv_rent_remind)
    TextView tvRentRemind;
    @BindView(R.id.ll_remind)
    LinearLayout llRemind;
    @BindView(R.id.tv_surplus_day)
    TextView tvSurplusDay;
    @BindView(R.id.tv_rent_surplus)
    TextView tvRentSurplus;
    @BindView(R.id.tv_rent_time)
    TextView tvRentTime;
    @BindView(R.id.tv_sublet_name)
    TextView tvSubletName;
    @BindView(R.id.tv_sublet_mobile)
    TextView tvSubletMobile;
    @BindView(R.id.tv_sublet_address)
    TextView tvSubletAddress;
    @BindView(R.id.rc_sublet)
    RecyclerView rcSublet;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_have_rent;
    }

    @Override
    protected void createPresenter() {
        presenter = new HaveRentPresenter();
    }

    @Override
    protected void initView(Bundle savedInstanceState) {

        // Without a stored mobile no request is made, so updateInfo never runs and the labels keep
        // their layout defaults.
        String userMobile = SharedPrefUtil.getString("UserMobile");
        if (!TextUtils.isEmpty(userMobile)) {
            presenter.getSubletInfo(userMobile);
        }

    }

    public static HaveRentFragment newInstance() {

        // The arguments bundle is empty; this class reads no arguments.
        Bundle args = new Bundle();

        HaveRentFragment fragment = new HaveRentFragment();
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    public void showMessage(String message) {

        showShort(message);
    }

    @Override
    public void openTActivity(Class<?> tActivityClass) {

        openActivity(tActivityClass);
    }

    @Override
    public void updateInfo(SubletBean subletBean) {
        // A null record leaves the previous display unchanged.
        if (subletBean == null) return;
        // The stored "CheckTime" value is subtracted from the device clock; it defaults to 0, so
        // with no stored value the local time is used as is.
        long timeOffset = MMKV.defaultMMKV().decodeLong("CheckTime", 0);
        long time = System.currentTimeMillis() - timeOffset;

        // end_time is in seconds and is scaled to milliseconds; a non-numeric value makes
        // parseLong throw NumberFormatException.
        long endTime = Long.parseLong(subletBean.getEnd_time()) * 1000L;
        String YMDEndTime = DateUtil.getYMDTime(endTime);
        String status = subletBean.getStatus();
        // The list is rebuilt on each call with three icons. The buy icon is put in front only for
        // status "1", which gives four cells then and three otherwise.
        list = new ArrayList<>();
        //1是租借中,2是已到期，3是已停租
        list.add(R.drawable.ic_sublet_add);
        list.add(R.drawable.ic_sublet_server);
        list.add(R.drawable.ic_sublet_navi);
        // A null status throws NullPointerException in this String switch; any value other than
        // "1", "2" or "3" sets no date or reminder text.
        switch (status) {
            case "1":
                // Whole days left, truncated: e.g. endTime - time = 129,600,000 ms is 129,600 s,
                // then 36 h, then 1 day, which selects the "tomorrow" label in updateTime.
                int surplusDays = (int) (((endTime - time) / 1000 / 3600) / 24);
                updateTime(surplusDays);
                tvRentTime.setText("有效期至：" + YMDEndTime);
                list.add(0, R.drawable.ic_sublet_buy);
                break;
            case "2":
                tvRentTime.setText("租车结束时间：" + YMDEndTime);
                tvSurplusDay.setVisibility(View.VISIBLE);
                tvSurplusDay.setText("租期已到");
                llRemind.setVisibility(View.VISIBLE);
                tvRentRemind.setText("您的租期已到，请联系商家续租或归还车辆");
                break;
            case "3":
                tvRentTime.setText("商户停租时间：" + YMDEndTime);
                tvSurplusDay.setVisibility(View.VISIBLE);
                tvSurplusDay.setText("商家停租");
                llRemind.setVisibility(View.VISIBLE);
                tvRentRemind.setText("您的租期已到，请联系商家续租或归还车辆");
                break;
        }
        tvSubletName.setText(subletBean.getBusiness_name());
        tvSubletMobile.setText(subletBean.getBusiness_mobile());
        tvSubletAddress.setText(subletBean.getAddress());

        // A new layout manager and adapter are set on each call so the grid matches the list built
        // above.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(mContext, 2);
        gridRecAdapter = new SubletServerAdapter(mContext, list, R.layout.item_sublet_server);

        rcSublet.setLayoutManager(gridLayoutManager);
        rcSublet.setAdapter(gridRecAdapter);
        // The adapter passes back the drawable id of the tapped cell, which clickServerItem
        // matches against.
        gridRecAdapter.setOnBtClickLisenter(new SubletServerAdapter.OnBtClickLisenter() {
            @Override
            public void onClick(int resId) {
                clickServerItem(resId);
            }
        });
    }

    /**
     * Adapter and icon list are replaced on every updateInfo and are null until the first record
     * arrives.
     */
    private SubletServerAdapter gridRecAdapter;
    private ArrayList<Integer> list;
    /**
     * Maps a tapped icon's drawable id to its action; ids not listed do nothing.
     */
    private void clickServerItem(int resId) {
        switch (resId) {
            case R.drawable.ic_sublet_add:
                // The merchant number is read from the text view, so it is the value updateInfo
                // set.
                showCallAlert(tvSubletMobile.getText().toString());
                break;
            case R.drawable.ic_sublet_navi:
                showMapAlert();
                break;
            case R.drawable.ic_sublet_server:
                showCallAlert(Constants.SERVER_MOBILE_NUM);
                break;
            case R.drawable.ic_sublet_buy:
                openActivity(CardShopActivity.class);
                break;
        }
    }

    private void showMapAlert() {

        // The dialog is shown if at least one of three map apps is installed; otherwise the
        // address opens in a browser map.
        if (MapUtils.isAvilible(mContext, "com.tencent.map")||
                MapUtils.isAvilible(mContext, "com.baidu.BaiduMap")||
                MapUtils.isAvilible(mContext, "com.autonavi.minimap")) {

            AlertDialog alert = new AlertDialog.Builder(mContext)
                    .setContentView(R.layout.view_alert_navi)
                    .fullWidth()
                    .fromBottom(true)
                    .show();
            TextView navi_amap = alert.getView(R.id.tv_navi_amap);
            TextView navi_tencel = alert.getView(R.id.tv_navi_tencel);
            TextView navi_baidu = alert.getView(R.id.tv_navi_baidu);

            // Rows for apps that are not installed are hidden, so the dialog lists only the
            // installed ones.
            if (!MapUtils.isAvilible(mContext, "com.autonavi.minimap"))
                navi_amap.setVisibility(View.GONE);
            if (!MapUtils.isAvilible(mContext, "com.tencent.map"))
                navi_tencel.setVisibility(View.GONE);
            if (!MapUtils.isAvilible(mContext, "com.baidu.BaiduMap"))
                navi_baidu.setVisibility(View.GONE);

            // Each row starts navigation to the address in the text view and then closes the
            // dialog.
            alert.setOnClickListener(R.id.tv_navi_amap, new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    MapUtils.getGaoDeMapAddress(mContext, tvSubletAddress.getText().toString());
                    alert.dismiss();
                }
            });
            alert.setOnClickListener(R.id.tv_navi_tencel, new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    MapUtils.getTencelMapAddress(mContext, tvSubletAddress.getText().toString());
                    alert.dismiss();
                }
            });
            alert.setOnClickListener(R.id.tv_navi_baidu, new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    MapUtils.getBaiduMapAddress(mContext, tvSubletAddress.getText().toString());
                    alert.dismiss();
                }
            });
            alert.setOnClickListener(R.id.tv_navi_cancel, new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    alert.dismiss();
                }
            });
        } else {
            MapUtils.openBrowserMapAddress(mContext, tvSubletAddress.getText().toString());
        }
    }

    /**
     * Shows the number in a confirm dialog. Dialing happens only on OK, and cancel just closes the
     * dialog.
     */
    private void showCallAlert(String mobile) {

        AlertDialog alert = new AlertDialog.Builder(mContext)
                .setContentView(R.layout.view_alert_no_title)
                .setText(R.id.tv_alert_msg, mobile)
                .fullWidth()
                .setHorizontalMargin(ScreenUtil.dip2px(mContext, 40))
                .show();
        alert.setOnClickListener(R.id.tv_alert_ok, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CallNumUtil.callNum(mContext, mobile);
                alert.dismiss();
            }
        });
        alert.setOnClickListener(R.id.tv_alert_cancel, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alert.dismiss();
            }
        });
    }

    /**
     * With 0, 1 or 2 days left, the same reminder shows with a today, tomorrow or day-after label.
     * Three or more days, or a negative count, hides the reminder and the day label.
     */
    private void updateTime(int surplusDays) {
        switch (surplusDays) {
            case 0:
                llRemind.setVisibility(View.VISIBLE);
                tvRentRemind.setText("租车即将到期，请及时续租或归还车辆，以免耽误您后续换电");
                tvSurplusDay.setVisibility(View.VISIBLE);
                tvSurplusDay.setText("今天到期");
                break;
            case 1:
                llRemind.setVisibility(View.VISIBLE);
                tvRentRemind.setText("租车即将到期，请及时续租或归还车辆，以免耽误您后续换电");
                tvSurplusDay.setVisibility(View.VISIBLE);
                tvSurplusDay.setText("明天到期");
                break;
            case 2:
                llRemind.setVisibility(View.VISIBLE);
                tvRentRemind.setText("租车即将到期，请及时续租或归还车辆，以免耽误您后续换电");
                tvSurplusDay.setVisibility(View.VISIBLE);
                tvSurplusDay.setText("后天到期");
                break;
            default:
                llRemind.setVisibility(View.GONE);
                tvSurplusDay.setVisibility(View.GONE);
                break;
        }
    }

}
