/*
 * Shows one cabinet's details: stock counts at three charge levels, name, number, exchange count,
 * address, opening hours, a phone number and a photo banner. initView reads the cabinet id from
 * the intent and asks the presenter for it; updateCabinetInfo fills the screen and stores the
 * cabinet's coordinates in MyApplication. The click handler then reads that shared state to
 * navigate, dials whatever number the phone field shows, or copies the cabinet number to the
 * clipboard. Navigation offers the installed map apps in a bottom dialog or falls back to a
 * browser map.
 */
package com.example.fullenergy.view;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.text.Html;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import com.bigkoo.convenientbanner.holder.Holder;
import com.example.fullenergy.R;
import com.example.fullenergy.app.MyApplication;
import com.example.fullenergy.base.BaseActivity;
import com.example.fullenergy.base.Constants;
import com.example.fullenergy.bean.CabinetInfo;
import com.example.fullenergy.contracts.ICabinetInfoContract;
import com.example.fullenergy.presenters.CabinetInfoPresenter;
import com.example.fullenergy.utils.CallNumUtil;
import com.example.fullenergy.utils.DateUtil;
import com.example.fullenergy.utils.MapUtils;
import com.example.fullenergy.utils.ScreenUtil;
import com.example.fullenergy.utils.dialog.AlertDialog;
import com.example.fullenergy.widget.NetworkImageHolderView;
import com.tencent.mmkv.MMKV;

import java.util.ArrayList;
import java.util.List;

/**
 * 站点详情界面
 */
public class CabinetInfoActivity extends BaseActivity<ICabinetInfoContract.ICabinetInfoPresenter> implements ICabinetInfoContract.ICabinetInfoView {


    @BindView(R.id.convenientBanner)
    ConvenientBanner convenientBanner;
    @BindView(R.id.iv_return)
    ImageView ivReturn;
    @BindView(R.id.tv_qty_full)
    TextView tvQtyFull;
    @BindView(R.id.tv_qty_80)
    TextView tvQty80;
    @BindView(R.id.tv_qty_50)
    TextView tvQty50;
    @BindView(R.id.tv_cabinet_name)
    TextView tvCabinetName;
    @BindView(R.id.tv_bat_total_exchange)
    TextView tvBatTotalExchange;
    @BindView(R.id.tv_cabinet_open_time)
    TextView tvCabinetOpenTime;
    @BindView(R.id.tv_cabinet_num)
    TextView tvCabinetNum;
    @BindView(R.id.tv_copy_cabinet)
    TextView tvCopyCabinet;
    @BindView(R.id.tv_cabinet_phone)
    TextView tvCabinetPhone;
    @BindView(R.id.tv_marker_call)
    TextView tvMarkerCall;
    @BindView(R.id.tv_cabinet_address)
    TextView tvCabinetAddress;
    @BindView(R.id.tv_cabinet_navi)
    TextView tvCabinetNavi;
    @BindView(R.id.iv_cabinet_open_24)
    ImageView ivCabinetOpen24;


    @Override
    protected void initPresenter() {
        presenter = new CabinetInfoPresenter();
    }

    @Override
    protected void initView() {
        // Without a "Cabinet_Id" extra no request is made, and the screen keeps only the default
        // phone number set below.
        String id = getIntent().getStringExtra("Cabinet_Id");
        if (id != null) {
            presenter.getCabinetInfo(id);
        }
        // This default stays until updateCabinetInfo runs, which may replace it with the cabinet's
        // own number.
        tvCabinetPhone.setText(Constants.SERVER_MOBILE_NUM);
    }


    @Override
    public void showMessage(String message) {
        showShort(message);
    }

    @Override
    public void openTActivity(Class<?> cls) {

    }

    @Override
    public void updateCabinetInfo(CabinetInfo data) {
        // These values become the navigation destination read by the click handler; navigating
        // before this runs uses whatever MyApplication held before.
        MyApplication.setMarkerJing(data.getJing());
        MyApplication.setMarkerWei(data.getWei());
        //更新站点信息界面
        String full = "<font color='#00BE83'><big>" + data.getSurplus() + "</big></font> 块<br>100%电量";
        String eighty = "<font color='#ff2a2a'><big>" + data.getSurplus_eighty() + "</big></font> 块<br>81~90%电量";
        String fifty = "<font color='#ff2a2a'><big>" + data.getSurplus_fifty() + "</big></font> 块<br>50~80%电量";
        // Html.fromHtml turns the font and big tags into styled text, so each count is drawn
        // larger and coloured, with its label on the line after the br.
        tvQtyFull.setText(Html.fromHtml(full));
        tvQty80.setText(Html.fromHtml(eighty));
        tvQty50.setText(Html.fromHtml(fifty));
        tvCabinetName.setText(data.getCabinet_name());
        tvCabinetNum.setText(data.getCabinet_number());
        tvBatTotalExchange.setText("历史换电：" + data.getReplace_num() + "次");

        tvCabinetAddress.setText(data.getAddress());
        // Business hour type "1" hides the time text and shows ivCabinetOpen24 instead; any other
        // value shows the start-end range.
        if (data.getBusiness_hour_type().equals("1")) {
            tvCabinetOpenTime.setVisibility(View.GONE);
            ivCabinetOpen24.setVisibility(View.VISIBLE);
        } else {
            tvCabinetOpenTime.setVisibility(View.VISIBLE);
            ivCabinetOpen24.setVisibility(View.GONE);
            String startTime = data.getStart_time();
            String endTime = data.getEnd_time();
            // Dropping the last three characters trims each time, so "08:30:00" becomes "08:30";
            // each time must be at least three characters long.
            String start = startTime.substring(0, startTime.length() - 3);
            String end = endTime.substring(0, endTime.length() - 3);
            tvCabinetOpenTime.setText(start + "-" + end);
        }
        // The device clock minus the stored "CheckTime" offset (0 when none is stored) gives the
        // server time, and DateUtil.getH takes its hour of day.
        long serverTime = System.currentTimeMillis() - MMKV.defaultMMKV().decodeLong("CheckTime", 0L);
        String h = DateUtil.getH(serverTime);//获取时间戳转换为小时
        // parseInt needs getH to return digits only.
        int hour = Integer.parseInt(h);
        // The cabinet's own number is shown only for hours 9 through 19. Any other hour shows
        // the default number.
        if (hour < 20 && hour >= 9) {
            tvCabinetPhone.setText(data.getMobile());
        } else {
            tvCabinetPhone.setText(Constants.SERVER_MOBILE_NUM);
        }
        // The banner is rebuilt from the cabinet's image list on every update.
        showBannerView(data.getImgSet());
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @OnClick({R.id.iv_return, R.id.tv_cabinet_navi, R.id.tv_marker_call, R.id.tv_copy_cabinet})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_return:
                finish();
                break;
            case R.id.tv_cabinet_navi:
                // One of the three map apps, checked by package name, is enough to open the
                // chooser, and the isFinishing check keeps the dialog off a closing activity. With
                // none installed, a browser map is opened from the stored user location to the
                // stored cabinet location.
                if (MapUtils.isAvilible(context, "com.tencent.map") || MapUtils.isAvilible(context, "com.baidu.BaiduMap") || MapUtils.isAvilible(context, "com.autonavi.minimap")) {
                    //跳转地图APP
                    if (!context.isFinishing()) {
                        showMapAlert();
                    }
                } else {
                    MapUtils.openBrowserMap(context, MyApplication.getLocWei(), MyApplication.getLocJing(), "起点", MyApplication.getMarkerWei(), MyApplication.getMarkerJing(), "目的地");
                }
                break;
            case R.id.tv_marker_call:
                // Dials the number currently shown, so the hour rule in updateCabinetInfo decides
                // which number is called.
                showAlartDialog(tvCabinetPhone.getText().toString());
                break;
            case R.id.tv_copy_cabinet:
                String cabinetId = tvCabinetNum.getText().toString();
                ClipboardManager cm = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
                ClipData mClipData = ClipData.newPlainText("text", cabinetId);
                cm.setPrimaryClip(mClipData);
                // Reads the clip back and shows the success toast only if its first item contains
                // the copied number; otherwise the copy gives no feedback.
                if (String.valueOf(cm.getPrimaryClip().getItemAt(0).getText()).contains(cabinetId)) {
                    //已经复制到剪切板中
                    showShort("复制" + cabinetId + "成功");
                }
                break;
        }

    }

    /**
     * Full-width dialog with a 40dp side margin showing the number; OK dials it through
     * CallNumUtil and closes, cancel only closes.
     */
    private void showAlartDialog(String num) {
        AlertDialog dialog = new AlertDialog.Builder(context)
                .setContentView(R.layout.view_alert_server)
                .setText(R.id.tv_alert_title, "站点电话")
                .setText(R.id.tv_alert_msg, num)
                .fullWidth()
                .setHorizontalMargin(ScreenUtil.dip2px(context, 40f))
                .show();
        dialog.setOnClickListener(R.id.tv_alert_ok, v -> {
            //拔打电话
            CallNumUtil.callNum(context, num);
            dialog.dismiss();
        });
        dialog.setOnClickListener(R.id.tv_alert_cancel, v -> {
            dialog.dismiss();
        });
    }

    private void showBannerView(List<String> data) {
        //显示站点图片轮播，无图片时放一个空项
        if (data == null || data.size() == 0) {
            data = new ArrayList<>();
            data.add(null);
        }
        if (convenientBanner == null) {
            convenientBanner = new ConvenientBanner(this);
        }
        // Each page is built by a NetworkImageHolderView from view_convenient_banner, and the two
        // drawables are the unselected and selected indicator dots.
        convenientBanner.setPages(new CBViewHolderCreator() {
            @Override
            public Holder createHolder(View itemView) {
                return new NetworkImageHolderView(itemView);
            }

            @Override
            public int getLayoutId() {
                return R.layout.view_convenient_banner;
            }
        }, data)
                //设置两个点图片作为翻页指示器
                .setPageIndicator(new int[]{R.drawable.ic_page_indicator, R.drawable.ic_page_indicator_focused})
                .setPageIndicatorAlign(ConvenientBanner.PageIndicatorAlign.CENTER_HORIZONTAL);
    }

    private void showMapAlert() {

        // Repeats the install check so this method also works when called on its own, falling back
        // to the browser map.
        if (!MapUtils.isAvilible(context, "com.tencent.map") && !MapUtils.isAvilible(context, "com.baidu.BaiduMap") && !MapUtils.isAvilible(context, "com.autonavi.minimap")) {
            MapUtils.openBrowserMap(context, MyApplication.getLocWei(), MyApplication.getLocJing(), "起点", MyApplication.getMarkerWei(), MyApplication.getMarkerJing(), "目的地");
            return;
        }
        AlertDialog dialog = new AlertDialog.Builder(context)
                .setContentView(R.layout.view_alert_navi)
                .fullWidth()
                .fromBottom(true)
                .show();
        TextView tvAMap = dialog.getView(R.id.tv_navi_amap);
        TextView tvTencel = dialog.getView(R.id.tv_navi_tencel);
        TextView tvBaidu = dialog.getView(R.id.tv_navi_baidu);
        // Each option is hidden when isAvilible reports its package missing, so the sheet lists
        // only installed apps.
        if (!MapUtils.isAvilible(context, "com.autonavi.minimap")) {
            tvAMap.setVisibility(View.GONE);
        }
        if (!MapUtils.isAvilible(context, "com.tencent.map")) {
            tvTencel.setVisibility(View.GONE);
        }
        if (!MapUtils.isAvilible(context, "com.baidu.BaiduMap")) {
            tvBaidu.setVisibility(View.GONE);
        }
        // Each option passes MyApplication's marker wei then jing values to its MapUtils call and
        // then closes the sheet.
        dialog.setOnClickListener(R.id.tv_navi_amap, v -> {
            MapUtils.getGaoDeMapUri(context, MyApplication.getMarkerWei(), MyApplication.getMarkerJing());
            dialog.dismiss();
        });
        dialog.setOnClickListener(R.id.tv_navi_tencel, v -> {
            MapUtils.getTencelMapUri(context, MyApplication.getMarkerWei(), MyApplication.getMarkerJing());
            dialog.dismiss();
        });
        dialog.setOnClickListener(R.id.tv_navi_baidu, v -> {
            MapUtils.getBaiduMapUri(context, MyApplication.getMarkerWei(), MyApplication.getMarkerJing());
            dialog.dismiss();
        });
        dialog.setOnClickListener(R.id.tv_navi_cancel, v -> {
            dialog.dismiss();
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_cabinet_info2;
    }
}
