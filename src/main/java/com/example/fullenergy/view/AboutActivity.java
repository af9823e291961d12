/*
 * Shows the about screen: it sets the bar title and the installed version name, then routes taps
 * on its rows. The update row asks AboutPresenter to check for a new version. The presenter
 * answers through checkUpdate, which compares version codes and either hands off to
 * FileManagerUtil for the download prompt or shows a toast. The three agreement rows open
 * AgreementActivity with a title and a page address in a Bundle under the keys Title and Url,
 * which that activity reads back with the same keys.
 */
package com.example.fullenergy.view;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.example.fullenergy.R;
import com.example.fullenergy.base.BaseActivity;
import com.example.fullenergy.bean.VersionBean;
import com.example.fullenergy.contracts.IAboutContract;
import com.example.fullenergy.presenters.AboutPresenter;
import com.example.fullenergy.utils.AppManageUtil;
import com.example.fullenergy.utils.FileManagerUtil;

public class AboutActivity extends BaseActivity<IAboutContract.IAboutPresenter> implements IAboutContract.IAboutView {


    @BindView(R.id.iv_return)
    LinearLayout ivReturn;
    @BindView(R.id.tv_bar_title)
    TextView tvBarTitle;
    @BindView(R.id.tv_bar_keep)
    TextView tvBarKeep;
    @BindView(R.id.tv_about_version)
    TextView tvAboutVersion;
    @BindView(R.id.ll_about_update)
    LinearLayout llAboutUpdate;
    @BindView(R.id.ll_about_agreement)
    LinearLayout llAboutAgreement;
    @BindView(R.id.ll_about_privacy)
    LinearLayout llAboutPrivacy;
    @BindView(R.id.ll_about_sublet)
    LinearLayout llAboutSublet;

    @Override
    protected void initPresenter() {
        // onViewClicked and the contract callbacks use this field, so it must be set before any
        // click is handled.
        presenter = new AboutPresenter();
    }

    @Override
    protected void initView() {
        tvBarTitle.setText("关于我们");
        String versionName = AppManageUtil.getAppVersionName();
        // The name is prefixed with V; for example, a version name of 1.2.0 is shown as V1.2.0.
        tvAboutVersion.setText("V" + versionName);
    }

    @Override
    public void showMessage(String info) {
        showShort(info);
    }

    @Override
    public void openTActivity(Class<?> cls) {
        openActivity(cls);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_about;
    }

    @Override
    public void toDownLoadApk(String versionName, String download, String is_force) {
        // Both calls go to the shared FileManagerUtil instance. is_force is passed through
        // unchanged for the alert to interpret.
        FileManagerUtil.getInstance().registerUpdateReceiver();
        FileManagerUtil.getInstance().showUpdateAlert(this, versionName, download, is_force);
    }

    @OnClick({R.id.iv_return, R.id.ll_about_update, R.id.ll_about_agreement, R.id.ll_about_privacy, R.id.ll_about_sublet})
    public void onViewClicked(View view) {
        Bundle bundle = null;
        switch (view.getId()) {
            case R.id.iv_return:
                finish();
                break;
            case R.id.ll_about_update:
                // The result arrives later through checkUpdate, not as a return value.
                presenter.updateApp();
                break;
            case R.id.ll_about_agreement:
                // None of these bundles carries Activity_Id, so when a page opened from here calls
                // the ticket bridge in AgreementActivity, it only gets the no-coupon toast.
                bundle = new Bundle();
                bundle.putString("Title", "用户协议");
                bundle.putString("Url", "https://api.host.example/page/xieyi.html");
                openActivity(AgreementActivity.class, bundle);
                break;
            case R.id.ll_about_privacy:
                bundle = new Bundle();
                bundle.putString("Title", "隐私协议");
                bundle.putString("Url", "https://api.host.example/page/xieyi_1.html");
                openActivity(AgreementActivity.class, bundle);
                break;
            case R.id.ll_about_sublet:
                bundle = new Bundle();
                bundle.putString("Title", "租车协议");
                bundle.putString("Url", "https://app.host.example/page/rent_xieyi.html");
                openActivity(AgreementActivity.class, bundle);
                break;
            default:
                break;
        }
    }

    @Override
    public void checkUpdate(VersionBean bean) {
        // A null bean means there is no version data, so neither the prompt nor the toast is
        // shown.
        if (bean == null) {
            return;
        }
        // The server version must be a decimal integer string, or parseInt throws
        // NumberFormatException. Example: server 12 against installed code 11 offers the update;
        // 11 against 11 shows the up-to-date toast.
        int version_new = Integer.parseInt(bean.getVersion());//接口获取服务器上的版本号
        int version = AppManageUtil.getAppVersionCode();//得到软件当前版本号
        if (version_new > version) {
            toDownLoadApk(bean.getVersion_name(), bean.getDownUrl(), bean.getIs_force());
        } else {
            showShort("当前已是最新版本");
        }
    }
}
