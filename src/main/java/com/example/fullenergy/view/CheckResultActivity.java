/*
 * Shows a waiting screen while a merchant confirms a purchase (type "1") or a sublet (type "3"),
 * polling the presenter until it reports an outcome. initView reads the type, starts a countdown
 * that closes the screen when it ends, and makes the first request. The presenter answers by
 * calling checkAgain or checkSubletAgain, which post message 1 or 3 one second later, and the
 * handler repeats the request only while isWaiting is true. onStop and the return button clear
 * that flag to end the chain, and onRestart sets it again. Each confirmation callback opens the
 * next screen and closes this one.
 */
package com.example.fullenergy.view;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.example.fullenergy.R;
import com.example.fullenergy.base.BaseActivity;
import com.example.fullenergy.contracts.ICheckResultContract;
import com.example.fullenergy.presenters.CheckResultPresenter;
import com.example.fullenergy.utils.SharedPrefUtil;
import com.example.fullenergy.widget.CountDownView;

public class CheckResultActivity extends BaseActivity<ICheckResultContract.ICheckResultPresenter>
        implements ICheckResultContract.ICheckResultView {
    @BindView(R.id.iv_return)
    LinearLayout ivReturn;
    @BindView(R.id.tv_bar_title)
    TextView tvBarTitle;
    @BindView(R.id.tv_bar_keep)
    TextView tvBarKeep;
    @BindView(R.id.cdv_wait_progress)
    CountDownView cdvWaitProgress;
    @BindView(R.id.tv_waiting)
    TextView tvWaiting;
    @BindView(R.id.lly_waiting)
    LinearLayout llyWaiting;
    /**
     * type comes from the "type" extra. businessId is only filled for type "1", where it is read
     * from "business_id".
     */
    private String type,businessId;
    private boolean isWaiting;
    private int startTime;

    /**
     * Message codes match the type strings: 1 repeats the purchase query with the same type and
     * businessId, and 3 repeats the sublet query.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {

            switch (msg.what) {
                case 1:
                    // The isWaiting check is what ends the polling chain. Once it is false, the
                    // message is dropped and no further request is made.
                    if (isWaiting)
                        presenter.getResult(type,businessId);
                    break;
                case 3:
                    if (isWaiting)
                        presenter.getSubletResult();
                    break;
            }
        }
    };

    @Override
    protected void initPresenter() {
        presenter = new CheckResultPresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_check_result;
    }

    @Override
    protected void initView() {
        tvBarTitle.setText("等待商家确认");
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            type = bundle.getString("type");
        }
        isWaiting = true;
        startTime = 30;
        cdvWaitProgress.setAddCountDownListener(new CountDownView.OnCountDownFinishListener() {
            @Override
            public void countDownFinished() {
                // The screen closes when the countdown ends, whatever the state of polling.
                finish();
            }
        });
        cdvWaitProgress.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the countdown view starts the countdown again.
                cdvWaitProgress.startCountDown();
            }
        });
        cdvWaitProgress.setCountdownTime(startTime);
        cdvWaitProgress.startCountDown();

        // The extras must carry "type": a switch on a null String throws NullPointerException. Any
        // value other than "1" or "3" starts no request, so no polling begins.
        switch (type) {
            case "1":   // 购买
                // bundle is non-null here, because type could only be read from it.
                businessId = bundle.getString("business_id");
                presenter.getResult(type,businessId);
                break;
            case "3":   // 转租
                presenter.getSubletResult();
                break;
        }
    }

    /**
     * 显示信息
     *
     * @param msg 信息
     */
    @Override
    public void showMessage(String msg) {
        showShort(msg);
    }

    @Override
    public void openTActivity(Class<?> mClass) {
        openActivity(mClass);
    }

    @OnClick(R.id.iv_return)
    public void onViewClicked() {
        // Clearing the flag first means a poll message already in the queue is ignored after the
        // screen finishes.
        isWaiting = false;
        finish();
    }

    @Override
    protected void onStop() {
        super.onStop();
        // A delayed message that is already queued still arrives after this, but the handler
        // ignores it. onRestart starts the polling again.
        isWaiting = false;
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Back in front: poll the same result again, from one fresh chain.
        isWaiting = true;
        // Without this step, a message queued before onStop would run alongside the new checkAgain
        // post and start a second polling chain.
        mHandler.removeCallbacksAndMessages(null);
        if ("1".equals(type)) {
            checkAgain();
        } else if ("3".equals(type)) {
            checkSubletAgain();
        }
    }

    @Override
    public void busConfirmed(String message) {  // 确认，跳转
        cdvWaitProgress.setVisibility(View.GONE);
        tvWaiting.setText(message);
        // Opens the purchase screen with no extras, unlike the two callbacks below, which pass the
        // result in a Bundle.
        openActivityAndCloseThis(BuyBikeActivity.class);
    }

    @Override
    public void busConfirmedWithMessage(String message) {
        cdvWaitProgress.setVisibility(View.GONE);
        tvWaiting.setText("商家已确认");
        Bundle bundle = new Bundle();
        bundle.putString("Buy_Success_Msg", message);
        // This key differs from the "Buy_Success_Coupon" key used by busConfirmedWithCoupon, so the next
        // screen gets each outcome under its own key.
        openActivity(BuyBikeActivity.class, bundle);
        finish();
    }

    @Override
    public void busConfirmedWithCoupon(String couponId) {
        cdvWaitProgress.setVisibility(View.GONE);
        tvWaiting.setText("商家已确认");
        Bundle bundle = new Bundle();
        bundle.putString("Buy_Success_Coupon", couponId);
        openActivity(BuyBikeActivity.class, bundle);
        finish();
    }

    @Override
    public void checkSubletAgain() {
        // A one-second delay between sublet polls. The handler turns message 3 into
        // getSubletResult.
        mHandler.sendEmptyMessageDelayed(3, 1000);
    }

    @Override
    public void subletSuccess() {
        cdvWaitProgress.setVisibility(View.GONE);
        tvWaiting.setText("商家已确认");
        // Stores a fixed UserType value before moving to the sublet screen.
        SharedPrefUtil.putInt("UserType", 17);
        openActivity(SubletBikeActivity.class);
        finish();
    }

    @Override
    public void checkAgain() {
        // A one-second delay between purchase polls. The handler turns message 1 into getResult
        // with the stored type and businessId.
        mHandler.sendEmptyMessageDelayed(1, 1000);
    }
}
