/*
 * Shows a bottom pop-up card for one battery cabinet, filled from a CabinetBean with its name,
 * address, open or closed state, remaining battery count, opening hours and a possible reminder.
 * showPopupWindow must run first, because it creates the window and assigns the views that
 * setStart, dismiss and the click handlers use. From the card the user can open cabinet details,
 * call a number through a confirm dialog, or choose a navigation app. Closing the window calls the
 * listener set through setOnDissmissLisenter. Both time checks use the device clock minus an
 * offset stored in MMKV under "CheckTime".
 */
package com.example.fullenergy.widget;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.Html;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.example.fullenergy.R;
import com.example.fullenergy.app.MyApplication;
import com.example.fullenergy.base.Constants;
import com.example.fullenergy.bean.CabinetBean;
import com.example.fullenergy.utils.CallNumUtil;
import com.example.fullenergy.utils.DateUtil;
import com.example.fullenergy.utils.MapUtils;
import com.example.fullenergy.utils.ScreenUtil;
import com.example.fullenergy.utils.SharedPrefUtil;
import com.example.fullenergy.utils.dialog.AlertDialog;
import com.example.fullenergy.view.CabinetInfoActivity;
import com.tencent.mmkv.MMKV;

import java.text.ParseException;

public class MarkerPopupWindow {

    /**
     * Null until showPopupWindow runs. isShowing checks for this, but dismiss does not.
     */
    private PopupWindow tPopupWindow;
    private Context mContext;
    /**
     * Only the views that setStart or later code needs are kept as fields. The rest are locals
     * inside showPopupWindow.
     */
    private LinearLayout llStart;
    private TextView tvMarkerStartAddress;
    private LinearLayout llRemind;//提醒提示
    private TextView tvRemindMsg;
    private OnDissmissLisenter onDissmissLisenter;

    public MarkerPopupWindow(Context context) {
        this.mContext = context;
    }

    public void showPopupWindow(CabinetBean cabinetBean) {
        View popupView = LayoutInflater.from(mContext).inflate(R.layout.view_popupwindow_marker2, null);
        // A new window and view tree are built on each call, so the fields always point to the
        // latest card.
        tPopupWindow = new PopupWindow(popupView, LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT, true);
        //设置点击外部不消失
        tPopupWindow.setOutsideTouchable(false);
        //设置pop可点击
        tPopupWindow.setTouchable(true);
        // Overrides the focusable flag passed to the constructor, so the card does not take focus
        // from the screen behind it.
        tPopupWindow.setFocusable(false);
        tPopupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));//需要设置背景颜色

        //实例化XML
        llStart = popupView.findViewById(R.id.ll_start);
        tvMarkerStartAddress = popupView.findViewById(R.id.tv_marker_start_address);
        llRemind = popupView.findViewById(R.id.ll_remind);
        tvRemindMsg = popupView.findViewById(R.id.tv_remind_msg);
        LinearLayout llMarkerInfo = popupView.findViewById(R.id.ll_marker_info);
        TextView tvStatusClose = popupView.findViewById(R.id.tv_marker_status_close);
        TextView tvSurplusNum = popupView.findViewById(R.id.tv_surplus_num);
        TextView tvStatusOpen = popupView.findViewById(R.id.tv_marker_status_open);
        TextView tvMarkerName = popupView.findViewById(R.id.tv_marker_name);
        TextView tvMarkerAddress = popupView.findViewById(R.id.tv_marker_address);
        TextView tvOpenTime = popupView.findViewById(R.id.tv_marker_open_time);
        ImageView ivOpen24 = popupView.findViewById(R.id.iv_marker_open_24);
        LinearLayout llBottomBar = popupView.findViewById(R.id.ll_bottom_bar);
        TextView tvOpenMarkerInfo = popupView.findViewById(R.id.tv_open_marker_info);
        LinearLayout llMarkerCall = popupView.findViewById(R.id.ll_marker_call);
        LinearLayout llMarkerNavi = popupView.findViewById(R.id.ll_marker_navi);
        LinearLayout llCabinetInfo = popupView.findViewById(R.id.ll_cabinet_info);

        //填充数据
        tvMarkerName.setText(cabinetBean.getCabinet_name());
        tvMarkerAddress.setText(cabinetBean.getAddress());
        // Both flags compare against the string "1". Business_hour_type "1" means open all day,
        // and flag "1" means the cabinet is shown as open.
        boolean isAllDay = cabinetBean.getBusiness_hour_type().equals("1");
        boolean isOpen = cabinetBean.getFlag().equals("1");
        // The label lets the closing-soon reminder exit this block early and skip the low-battery
        // check. The hours block below still runs.
        checkStatus:
        if (isOpen) {//电柜打开
            int surplus = cabinetBean.getSurplus();//电池数量
            tvStatusClose.setVisibility(View.GONE);
            tvStatusOpen.setVisibility(View.VISIBLE);
            tvSurplusNum.setVisibility(View.VISIBLE);
            tvSurplusNum.setText(surplus + "");
            // Reminders are shown only when the stored UserType is not 2. A missing value defaults
            // to 0 and so still gets them.
            if (SharedPrefUtil.getInt("UserType", 0) != 2) {
                if (!isAllDay) {
                    //电柜在非24小时营业的情况下 当前时间和结束时间
                    String curTime = DateUtil.getHMS(System.currentTimeMillis() - MMKV.defaultMMKV().decodeLong("CheckTime", 0));
                    String end_time = cabinetBean.getEnd_time();//结束时间

                    long timeLong;
                    try {
                        // Both times are parsed with the same pattern, so only the time of day is
                        // compared and the difference is in milliseconds.
                        timeLong = DateUtil.stringToLong(end_time, "HH:mm:ss")- DateUtil.stringToLong(curTime, "HH:mm:ss");

                        // Example: an end time of 18:00:00 at 17:45:00 gives 900000 ms, which is
                        // between 0 and 1800000, so the closing-soon reminder is shown. A cabinet
                        // that has already closed gives a negative value and no reminder.
                        if (timeLong > 0 && timeLong < 30 * 60 * 1000) {//30分钟之内
                            llRemind.setVisibility(View.VISIBLE);
                            tvRemindMsg.setText(Html.fromHtml("<font color='#FF8300'>该电柜今日即将停业，</font>请合理安排您的行程~"));

                            break checkStatus;
                        }
                    } catch (ParseException e) {
                        // If parsing fails, the closing-soon check is skipped and the low-battery
                        // check below still runs.
                        e.printStackTrace();
                    }

                }

                // Fewer than 2 batteries, meaning 0 or 1, triggers the low-battery reminder. It is
                // reached only when the closing-soon reminder did not fire.
                if (surplus < 2) {
                    llRemind.setVisibility(View.VISIBLE);
                    tvRemindMsg.setText(Html.fromHtml("<font color='#FF8300'>该电柜可换电池数较少，</font>请合理安排您的行程~"));
                }
            }
        } else {
            // A closed cabinet hides the start line, the reminder and the action bar. A later
            // setStart call can still show the start line again.
            llStart.setVisibility(View.GONE);
            llRemind.setVisibility(View.GONE);
            llBottomBar.setVisibility(View.GONE);

            tvStatusClose.setVisibility(View.VISIBLE);
            tvStatusOpen.setVisibility(View.GONE);
            tvSurplusNum.setVisibility(View.GONE);
        }

        if (isAllDay) {
            tvOpenTime.setVisibility(View.GONE);
            ivOpen24.setVisibility(View.VISIBLE);
        } else {
            tvOpenTime.setVisibility(View.VISIBLE);
            String start_time = cabinetBean.getStart_time();
            String end_time = cabinetBean.getEnd_time();

            // Drops the last three characters (the seconds) of each time, so "08:30:00" and
            // "20:00:00" display as "08:30-20:00".
            tvOpenTime.setText(start_time.substring(0, start_time.length() - 3) + "-" + end_time.substring(0, end_time.length() - 3));
            ivOpen24.setVisibility(View.GONE);
        }

        llMarkerNavi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showMapAlert();
                // The pop-up is closed right after the navigation choice opens. That dialog uses
                // mContext, not this window.
                dismiss();
            }
        });
        // This link opens the details whatever the cabinet's state. The llCabinetInfo area below
        // does so only when it is open.
        tvOpenMarkerInfo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(mContext, CabinetInfoActivity.class);
                intent.putExtra("Cabinet_Id", cabinetBean.getId());
                mContext.startActivity(intent);
            }
        });
        llCabinetInfo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (isOpen){
                    Intent intent = new Intent(mContext, CabinetInfoActivity.class);
                    intent.putExtra("Cabinet_Id", cabinetBean.getId());
                    mContext.startActivity(intent);
                }
            }
        });
        llMarkerCall.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showAlartDialog(cabinetBean.getMobile());
            }
        });

        // The window was built with WRAP_CONTENT, and here its width is widened to the full screen
        // before it is shown at the bottom centre.
        tPopupWindow.setWidth(LinearLayout.LayoutParams.MATCH_PARENT);
        tPopupWindow.setHeight(LinearLayout.LayoutParams.WRAP_CONTENT);
        tPopupWindow.setAnimationStyle(R.style.anim_popup_select_vertical);
        tPopupWindow.showAtLocation(popupView, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        tPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // Calls the listener set through setOnDissmissLisenter each time the window
                // closes, including closes through dismiss().
                onDissmissLisenter.onDissmiss();
            }
        });
    }

    /**
     * 关闭弹窗
     */
    public void dismiss() {
        // Works only after showPopupWindow has created the window.
        tPopupWindow.dismiss();
    }

    /**
     * 判断是否打开
     */
    public boolean isShowing() {
        if (tPopupWindow == null)
            return false;

        return tPopupWindow.isShowing();
    }

    private void showAlartDialog(String number) {
        // Reads the hour from the same offset-adjusted clock used for the closing-time check.
        int h = Integer.parseInt(DateUtil.getH(System.currentTimeMillis() - MMKV.defaultMMKV().decodeLong("CheckTime", 0)));
        // Outside 09:00–19:59 the cabinet's number is replaced by Constants.SERVER_MOBILE_NUM. For
        // example, h = 21 or h = 8 uses the service number, while h = 9 uses the cabinet's own
        // number.
        if (h >= 20 || h < 9) {
            number = Constants.SERVER_MOBILE_NUM;
        }

        //联系商家弹窗
        final AlertDialog dialog = new AlertDialog.Builder(mContext)
                .setContentView(R.layout.view_alert_server)
                .setText(R.id.tv_alert_title, "联系商家")
                .setText(R.id.tv_alert_msg, number)
                .fullWidth()
                .setHorizontalMargin(ScreenUtil.dip2px(mContext, 40))
                .show();
        //拨打电话
        String finalNumber = number;
        // The number is copied into finalNumber because number may have been reassigned above, and
        // the anonymous listener can capture only an effectively final variable.
        dialog.setOnClickListener(R.id.tv_alert_ok, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                CallNumUtil.callNum(mContext, finalNumber);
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
     * 展示导航弹窗
     */
    private void showMapAlert() {
        // The choice dialog appears if at least one of the three map apps is installed. Otherwise
        // the route opens in a browser map instead.
        if (MapUtils.isAvilible(mContext, "com.tencent.map") || MapUtils.isAvilible(mContext, "com.baidu.BaiduMap") || MapUtils.isAvilible(mContext, "com.autonavi.minimap")) {
            final AlertDialog dialog = new AlertDialog.Builder(mContext)
                    .setContentView(R.layout.view_alert_navi)
                    .fullWidth()
                    .fromBottom(true)
                    .show();
            //导航弹窗，分别处理没有安装的三种地图
            TextView tvAmap = dialog.getView(R.id.tv_navi_amap);
            TextView tvTencel = dialog.getView(R.id.tv_navi_tencel);
            TextView tvBaidu = dialog.getView(R.id.tv_navi_baidu);
            // Each map option is hidden when its app is missing, so the dialog lists only
            // installed apps.
            if (!MapUtils.isAvilible(mContext, "com.autonavi.minimap")) {
                tvAmap.setVisibility(View.GONE);
            }
            if (!MapUtils.isAvilible(mContext, "com.tencent.map")) {
                tvTencel.setVisibility(View.GONE);
            }
            if (!MapUtils.isAvilible(mContext, "com.baidu.BaiduMap")) {
                tvBaidu.setVisibility(View.GONE);
            }
            dialog.setOnClickListener(R.id.tv_navi_amap, new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Every navigation target uses the marker position from MyApplication, not
                    // coordinates from the CabinetBean.
                    MapUtils.getGaoDeMapUri(mContext, MyApplication.getMarkerWei(), MyApplication.getMarkerJing());
                    dialog.dismiss();
                }
            });
            dialog.setOnClickListener(R.id.tv_navi_tencel, new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    MapUtils.getTencelMapUri(mContext, MyApplication.getMarkerWei(), MyApplication.getMarkerJing());
                    dialog.dismiss();
                }
            });
            dialog.setOnClickListener(R.id.tv_navi_baidu, new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    MapUtils.getBaiduMapUri(mContext, MyApplication.getMarkerWei(), MyApplication.getMarkerJing());
                    dialog.dismiss();
                }
            });
            dialog.setOnClickListener(R.id.tv_navi_cancel, new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dialog.dismiss();
                }
            });
        } else {
            //如果没有安装地图则打开网页地图
            MapUtils.openBrowserMap(mContext, MyApplication.getLocWei(),
                    MyApplication.getLocJing(), "起点", MyApplication.getMarkerWei(), MyApplication.getMarkerJing(),
                    "目的地");
        }
    }


    /**
     * Must be set before the window closes, because the dismiss handler calls it.
     */
    public void setOnDissmissLisenter(OnDissmissLisenter onDissmissLisenter) {
        this.onDissmissLisenter = onDissmissLisenter;
    }

    /**
     * Depends on showPopupWindow having assigned llStart and tvMarkerStartAddress. It shows the
     * label, then the address, then the "附近" suffix.
     */
    public void setStart(String label, String address) {

        llStart.setVisibility(View.VISIBLE);
        tvMarkerStartAddress.setText(label + address + "附近");
    }

    /**
     * 弹窗消失回调
     */
    public interface OnDissmissLisenter {
        void onDissmiss();
    }
}
