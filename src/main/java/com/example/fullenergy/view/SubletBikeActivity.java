/*
 * Rental screen that shows one of two fragments depending on the saved user type. Values 17 to 19
 * mean a current rental and show HaveRentFragment, and any other value shows UnRentFragment. When
 * the activity is brought back with a new intent, the next resume swaps in HaveRentFragment if the
 * saved type has moved into that range. QR scan results arriving with request code 8196 are
 * trimmed and passed to the presenter.
 */
package com.example.fullenergy.view;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.example.fullenergy.R;
import com.example.fullenergy.base.BaseActivity;
import com.example.fullenergy.contracts.ISubletBikeContract;
import com.example.fullenergy.fragment.HaveRentFragment;
import com.example.fullenergy.fragment.UnRentFragment;
import com.example.fullenergy.presenters.SubletBikePresenter;
import com.example.fullenergy.utils.SharedPrefUtil;
import com.google.zxing.integration.android.IntentIntegrator;
import com.google.zxing.integration.android.IntentResult;

/**
 * 转租相关
 */

public class SubletBikeActivity extends BaseActivity<ISubletBikeContract.ISubletBikePresenter> implements ISubletBikeContract.ISubletBikeView {

    @BindView(R.id.iv_return)
    LinearLayout ivReturn;
    @BindView(R.id.tv_bar_title)
    TextView tvBarTitle;
    @BindView(R.id.tv_bar_keep)
    TextView tvBarKeep;
    @BindView(R.id.fl_container)
    FrameLayout flContainer;

    /**
     * Set by onNewIntent and never reset. After the first new intent, every later resume rechecks
     * the user type.
     */
    private boolean isNew;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_rent_bike;
    }

    @Override
    protected void initPresenter() {
        presenter = new SubletBikePresenter();
    }

    @Override
    protected void initView() {
        // A missing value defaults to 0, which falls outside 17 to 19 and shows the not-renting
        // page.
        int userType = SharedPrefUtil.getInt("UserType",0);
        // The range check is strict on both ends. For example, 18 gives "我的租车" and
        // HaveRentFragment, while 16 and 20 give the not-renting page.
        if(userType>16&&userType<20){//转租中
            tvBarTitle.setText("我的租车");
            loadRootFragment(R.id.fl_container,HaveRentFragment.newInstance());
        }else{//未转租
            tvBarTitle.setText("我要租车");
            loadRootFragment(R.id.fl_container,UnRentFragment.newInstance());
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if(isNew){
            //如果转租状态改变刷新页面
            int userType = SharedPrefUtil.getInt("UserType",0);
            // Only the switch into the renting state is handled here. A type outside 17 to 19
            // leaves the current fragment in place, and the title text is not changed.
            if(userType>16&&userType<20){//转租中
                replaceFragment(HaveRentFragment.newInstance(),false);
            }
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        isNew=true;
    }

    @Override
    public void showMessage(String message) {
        showShort(message);
    }

    @Override
    public void openTActivity(Class<?> clazz) {
        openActivityAndCloseThis(clazz);
    }

    @OnClick(R.id.iv_return)
    public void onViewClicked(View view) {
        if (view.getId() == R.id.iv_return) {
            finish();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 8196) {//扫描二维码返回
            IntentResult result = IntentIntegrator.parseActivityResult(resultCode, data);
            if (result != null) {
                // Null contents, such as a scan that returned no text, are ignored without a
                // message.
                if (result.getContents() != null) {
                    //去掉左右空格
                    String resultStr = result.getContents().trim();
                    //继续处理二维码
                    presenter.scanSubletCode(resultStr);
                }
            } else {
                super.onActivityResult(requestCode, resultCode, data);
            }
        }
    }

    @Override
    public void openActivityAndBundle(Class<?> clazz, Bundle bundle) {
        // Unlike openTActivity, this keeps the current activity open underneath the new one.
        openActivity(clazz,bundle);
    }
}
