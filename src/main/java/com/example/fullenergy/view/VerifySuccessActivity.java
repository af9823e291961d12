/*
 * Shows the result page after a verification is submitted. The page's visible exit is the
 * re-verify view: it broadcasts a VerifyFinish event and reports RESULT_OK to the caller before
 * closing.
 */
package com.example.fullenergy.view;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.example.fullenergy.R;
import com.example.fullenergy.base.BaseActivity;
import com.example.fullenergy.eventbus.VerifyFinish;

import org.greenrobot.eventbus.EventBus;

public class VerifySuccessActivity extends BaseActivity {

    @BindView(R.id.iv_return)
    LinearLayout ivReturn;
    @BindView(R.id.tv_bar_title)
    TextView tvBarTitle;
    @BindView(R.id.tv_bar_keep)
    TextView tvBarKeep;
    @BindView(R.id.tv_reVerify)
    TextView tvReVerify;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_verify_success;
    }

    /**
     * Leaves the presenter unset; nothing in this page calls one.
     */
    @Override
    protected void initPresenter() {
    }
    @Override
    protected void initData() {
        tvBarTitle.setText("提交结果");
        // With iv_return hidden and disabled, tv_reVerify is the on-screen control left for
        // leaving the page.
        ivReturn.setVisibility(View.INVISIBLE);
        ivReturn.setEnabled(false);
    }

    @Override
    public void showMessage(String message) {

    }

    @Override
    public void openTActivity(Class<?> activityClass) {

    }

    @OnClick({R.id.iv_return, R.id.tv_reVerify})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // Closes without setting a result.
            case R.id.iv_return:
                finish();
                break;
            case R.id.tv_reVerify:
                // setResult must run before finish for the caller to receive RESULT_OK; the event
                // is posted first so subscribers hear of it while this page is still closing.
                EventBus.getDefault().post(new VerifyFinish());
                setResult(RESULT_OK);
                finish();
                break;
        }
    }
}
