/*
 * Handles an offline battery swap from a code passed in the intent. The code is decoded to JSON,
 * checked against the logged-in mobile number, turned into a ReplaceBatteryBean and handed to the
 * presenter for verification. On success the record is stored locally, a six-character exchange
 * code is shown in separate boxes, and every stored record not yet marked uploaded is sent to the
 * presenter, after which uploadSuccess marks those records with state 1. A failure shows either a
 * code, for error 99, or a failure panel with a message. The Gson instance and the DAO helper are
 * created lazily and shared by these steps.
 */
package com.example.fullenergy.view;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.example.fullenergy.R;
import com.example.fullenergy.base.BaseActivity;
import com.example.fullenergy.base.Constants;
import com.example.fullenergy.bean.CheckOfflineBean;
import com.example.fullenergy.bean.OfflineReplaceBean;
import com.example.fullenergy.contracts.IUnlineContract;
import com.example.fullenergy.greendao.ReplaceBatteryBean;
import com.example.fullenergy.greendao.ReplaceBatteryDaoUtils;
import com.example.fullenergy.presenters.UnlinePresenter;
import com.example.fullenergy.utils.CallNumUtil;
import com.example.fullenergy.utils.OfflineEncryption;
import com.example.fullenergy.utils.ScreenUtil;
import com.example.fullenergy.utils.SharedPrefUtil;
import com.example.fullenergy.utils.StringUtil;
import com.example.fullenergy.utils.dialog.AlertDialog;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.util.List;

public class UnlineActivity extends BaseActivity<IUnlineContract.IUnlinePresenter>
        implements IUnlineContract.IUnlineView {
    @BindView(R.id.iv_return)
    LinearLayout ivReturn;
    @BindView(R.id.tv_bar_title)
    TextView tvBarTitle;
    @BindView(R.id.tv_bar_keep)
    TextView tvBarKeep;
    @BindView(R.id.tv_call_server)
    TextView tvCallServer;
    @BindView(R.id.tv_code_1)
    TextView tvCode1;
    @BindView(R.id.tv_code_2)
    TextView tvCode2;
    @BindView(R.id.tv_code_3)
    TextView tvCode3;
    @BindView(R.id.tv_code_4)
    TextView tvCode4;
    @BindView(R.id.tv_code_5)
    TextView tvCode5;
    @BindView(R.id.tv_code_6)
    TextView tvCode6;
    @BindView(R.id.ll_show_code)
    LinearLayout llShowCode;
    @BindView(R.id.iv_unline_failed)
    ImageView ivUnlineFailed;
    @BindView(R.id.tv_error_msg)
    TextView tvErrorMsg;
    @BindView(R.id.ll_show_fail)
    LinearLayout llShowFail;
    @BindView(R.id.tv_un_exchange)
    TextView tvUnExchange;

    /**
     * Created on first use by whichever step needs it; every user checks for null first.
     */
    private ReplaceBatteryDaoUtils daoUtil;
    private Gson gson;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_unline;
    }

    @Override
    protected void initPresenter() {
        presenter = new UnlinePresenter();
    }

    @Override
    protected void initView() {
        tvBarTitle.setText("离线换电");
        // Without extras there is no code to check, so the screen closes at once.
        Bundle bundle = getIntent().getExtras();
        if (bundle == null) {
            finish();
            return;
        }
        checkCode(bundle.getString("Offline_Code"));
    }

    private void checkCode(String s) {
        if (gson == null) {
            // HTML escaping is off, so characters such as < or = keep their literal form in the
            // JSON.
            gson = new GsonBuilder().disableHtmlEscaping().create();
        }
        String code = OfflineEncryption.decode(s);
        OfflineReplaceBean offlineReplaceBean = gson.fromJson(code, OfflineReplaceBean.class);
        // The decoded payload's field a must equal the stored UserMobile; otherwise the
        // mobile-mismatch panel is shown and nothing goes to the presenter.
        if (!offlineReplaceBean.getA().equals(SharedPrefUtil.getString("UserMobile"))) {
            tvErrorMsg.setText("电柜中登录账号与APP登录账号不符合，请在退出后重新登录");
            llShowFail.setVisibility(View.VISIBLE);
            ivUnlineFailed.setImageResource(R.drawable.ic_offline_mobile_failed);
            llShowCode.setVisibility(View.GONE);
            tvUnExchange.setVisibility(View.GONE);
            return;
        }
        if (daoUtil == null) {
            daoUtil = new ReplaceBatteryDaoUtils(context);
        }
        ReplaceBatteryBean bean = daoUtil.changOff2Replace(offlineReplaceBean);
        // The presenter answers through checkSuccess, checkFail or checkMobile.
        presenter.checkOffline(code, bean);
    }

    @Override
    public void showMessage(String message) {
        showShort(message);
    }

    @Override
    public void openTActivity(Class<?> clazz) {
        openActivity(clazz);
    }

    private void callServer(String phone) {
        final AlertDialog dialog = new AlertDialog.Builder(context)
                .setContentView(R.layout.view_alert_no_title)
                .setText(R.id.tv_alert_msg, phone)
                .fullWidth().setHorizontalMargin(ScreenUtil.dip2px(context, 40.0F)).show();
        dialog.setOnClickListener(R.id.tv_alert_ok, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CallNumUtil.callNum(context, phone);
                dialog.dismiss();
            }
        });
        dialog.setOnClickListener(R.id.tv_alert_cancel, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
    }

    @Override
    public void checkSuccess(String s, ReplaceBatteryBean bean) {
        if (daoUtil == null) {
            daoUtil = new ReplaceBatteryDaoUtils(context);
        }
        // The record is saved before the upload step so it can be picked up by the pending list
        // that upLoadOffline reads.
        daoUtil.insertReplaceBatteryBean(bean);
        showExchangeCode(OfflineEncryption.getOfflineInfoCode(s));
        upLoadOffline();
    }

    private void upLoadOffline() {
        if (daoUtil == null) {
            daoUtil = new ReplaceBatteryDaoUtils(context);
        }
        List<ReplaceBatteryBean> mReplaceBatteryBeanList = daoUtil.queryAllReplaceBatteryBean();
        if (mReplaceBatteryBeanList.size() == 0) {
            return;
        }
        // Drop records that were already uploaded
        for (int i = mReplaceBatteryBeanList.size() - 1; i >= 0; i--) {
            if (mReplaceBatteryBeanList.get(i).getState() == 1) {
                mReplaceBatteryBeanList.remove(i);
            }
        }
        // Returns without a request when every stored record already has state 1.
        if (mReplaceBatteryBeanList.size() == 0) {
            return;
        }
        if (gson == null) {
            gson = new GsonBuilder().disableHtmlEscaping().create();
        }
        String unlineInfo = gson.toJson(mReplaceBatteryBeanList);
        // The JSON array and the filtered list describe the same records.
        presenter.uploadOffInfo(unlineInfo, mReplaceBatteryBeanList);
    }

    @Override
    public void uploadSuccess(List<ReplaceBatteryBean> replaceBatteryBeen) {
        if (daoUtil == null) {
            daoUtil = new ReplaceBatteryDaoUtils(context);
        }
        for (ReplaceBatteryBean bean : replaceBatteryBeen) {
            // State 1 marks a record as uploaded, so later upLoadOffline calls skip it.
            bean.setState(1);
            daoUtil.updateReplaceBatteryBean(bean);
        }
    }

    @Override
    public void checkFail(String s, CheckOfflineBean mCheckOfflineBean) {
        // Only error code 99 leads to a code display; any other code shows the server message in
        // the failure panel.
        if (mCheckOfflineBean.getErrorCode() == 99) {
            String code = StringUtil.addTabAfterDigit(OfflineEncryption.getErrorCode(s));
            llShowCode.setVisibility(View.VISIBLE);
            llShowFail.setVisibility(View.GONE);
            setCode(code);
        } else {
            showErrorMsg(mCheckOfflineBean.getErrorMessage());
        }
    }

    @Override
    public void checkMobile(String s, ReplaceBatteryBean mReplaceBatteryBean) {
        // Shows the same network message both in the failure panel and as a toast.
        showErrorMsg("请检查网络");
        showShort("请检查网络");
    }

    private void setCode(String exchangeCode) {
        // Needs at least six characters, e.g. a code of length 8 fills the six boxes from its
        // first six characters and ignores the rest, while a code of length 4 only appears in a
        // toast. The error-99 code arrives with a tab after each digit (addTabAfterDigit); the
        // boxes take the characters without the tabs.
        exchangeCode = exchangeCode.replace("\t", "");
        if (exchangeCode.length() > 5) {
            tvCode1.setText(String.valueOf(exchangeCode.charAt(0)));
            tvCode2.setText(String.valueOf(exchangeCode.charAt(1)));
            tvCode3.setText(String.valueOf(exchangeCode.charAt(2)));
            tvCode4.setText(String.valueOf(exchangeCode.charAt(3)));
            tvCode5.setText(String.valueOf(exchangeCode.charAt(4)));
            tvCode6.setText(String.valueOf(exchangeCode.charAt(5)));
        } else {
            showShort("离线码：" + exchangeCode);
        }
    }

    private void showErrorMsg(String msg) {
        tvErrorMsg.setText(msg);
        llShowFail.setVisibility(View.VISIBLE);
        ivUnlineFailed.setImageResource(R.drawable.ic_offline_ex_failed);
        llShowCode.setVisibility(View.GONE);
        // Unlike the mobile-mismatch case, the unexchanged notice stays visible here.
        tvUnExchange.setVisibility(View.VISIBLE);
    }

    private void showErrorMobile(String msg) {
        tvErrorMsg.setText(msg);
        llShowFail.setVisibility(View.VISIBLE);
        llShowCode.setVisibility(View.GONE);
        tvUnExchange.setVisibility(View.GONE);
    }

    private void showExchangeCode(String exchangeCode) {
        llShowCode.setVisibility(View.VISIBLE);
        llShowFail.setVisibility(View.GONE);
        setCode(exchangeCode);
    }

    /**
     * Handles the return and hotline clicks; the hotline opens the same confirm-then-dial dialog
     * as the feedback screen.
     */
    @OnClick({R.id.iv_return, R.id.tv_call_server})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_return:
                finish();
                break;
            case R.id.tv_call_server:
                callServer(Constants.SERVER_MOBILE_NUM);
                break;
            default:
                break;
        }
    }
}
