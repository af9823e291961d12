/*
 * Shows the screen for a user who has not rented. It styles the agreement notice and, on taps,
 * either opens the rental agreement page or starts a QR scan. The overrides supply BaseFragment
 * with the presenter, the layout id and the initial text, and the generated binding fills both
 * TextView fields and sends their clicks to onViewClicked.
 */
package com.example.fullenergy.fragment;

import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.example.fullenergy.R;
import com.example.fullenergy.base.BaseFragment;
import com.example.fullenergy.contracts.IUnRentContract;
import com.example.fullenergy.presenters.UnRentPresenter;
import com.example.fullenergy.view.AgreementActivity;
import com.example.fullenergy.zxing.CaptureActivity;
import com.google.zxing.integration.android.IntentIntegrator;

/**
 * 未租车界面
 */
public class UnRentFragment extends BaseFragment<IUnRentContract.IUnRentPresenter> implements IUnRentContract.IUnRentView {
    //租车协议
    @BindView(R.id.tv_sublet_agreement)
    TextView tvSubletAgreement;
    //扫码租车
    @BindView(R.id.tv_scan_sublet)
    TextView tvScanSublet;

    /**
     * 创建此fragment
     *
     * @return 返回此fragment的实例对象
     */
    public static UnRentFragment newInstance() {
        // The arguments bundle is empty; the fragment needs no input.
        Bundle args = new Bundle();
        UnRentFragment fragment = new UnRentFragment();
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    protected void createPresenter() {
        presenter = new UnRentPresenter();
    }


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_un_rent;
    }

    @Override
    protected void initView(Bundle bundle) {
        // Html.fromHtml turns the font tags into spans, so one TextView shows the notice in two
        // colours with the agreement name highlighted.
        tvSubletAgreement.setText(Html.fromHtml("<font color='#555555'>租车前请仔细阅读</font><font color='#00BE83'> 星行动力线上租车协议 </font><font color='#555555'>成功租车即表示您同意该协议内容</font>"));
    }

    @Override
    public void openTActivity(Class<?> c) {

    }

    @Override
    public void showMessage(String msg) {
        showShort(msg);
    }

    @OnClick({R.id.tv_sublet_agreement, R.id.tv_scan_sublet})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_sublet_agreement:
                Bundle b = new Bundle();
                // The page title and address are passed to AgreementActivity under the keys
                // "Title" and "Url".
                b.putString("Title", "租车协议");
                b.putString("Url", "https://rent.example/page/rent_xieyi.html");
                openActivity(AgreementActivity.class, b);
                break;
            case R.id.tv_scan_sublet:
                // The integrator is built from getActivity(), so the scan result returns to the
                // host activity rather than to this fragment. Whatever handles that result must
                // match request code 8196.
                IntentIntegrator integrator = new IntentIntegrator(getActivity());
                integrator.setDesiredBarcodeFormats(IntentIntegrator.QR_CODE)
                        .setPrompt("请扫描商家租车二维码")
                        .setRequestCode(8196)
                        .setBeepEnabled(true)
                        .addExtra("isOpenFlash", true)
                        .setCaptureActivity(CaptureActivity.class)
                        .setTimeout(60000)
                        .initiateScan();
                break;
        }
    }
}
