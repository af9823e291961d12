/*
 * Walks one card from display to a confirmed payment. initView reads the card and its price and
 * asks the presenter how many coupons apply, and showPrice redraws the price lines whenever the
 * coupon or that count changes. Submit sends the card id and coupon id to one of three presenter
 * calls, chosen by payType. Each channel callback (aliPay, wxPay, zsPay) stores the order id
 * before handing the order to its SDK, then asks for the result. orderId is shared state:
 * selectPay, a coupon change and paySuccess clear it, so onResume only polls an order that still
 * matches what is on screen.
 */
package com.example.fullenergy.view;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import butterknife.BindView;
import butterknife.OnClick;
import cmbapi.CMBApi;
import cmbapi.CMBApiFactory;
import cmbapi.CMBRequest;

import com.alipay.sdk.app.PayTask;
import com.example.fullenergy.R;
import com.example.fullenergy.base.BaseActivity;
import com.example.fullenergy.base.Constants;
import com.example.fullenergy.bean.AliPayBean;
import com.example.fullenergy.bean.CardInfoBean;
import com.example.fullenergy.bean.CouponBean;
import com.example.fullenergy.bean.WeChatPayBean;
import com.example.fullenergy.bean.YiWangTongBean;
import com.example.fullenergy.contracts.IPayContract;
import com.example.fullenergy.presenters.PayPresenter;
import com.example.fullenergy.utils.CouponUtil;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.Locale;
import java.util.Map;

/**
 * 确认订单并支付一张卡。卡从 "Card_Info_Bean" 来（CardInfoBean 或其详情 CardInfoBean2）。
 * 可选一张优惠券（CouponSelectActivity），选支付方式后向服务器下单，把订单交给支付渠道，
 * 再按 order_id 问服务器是否已付；已付去 PayOkActivity，未付提示并留在本页。
 * 未决的订单在回到本页（onResume）时再查一次，因为微信、一网通付完只是切回本应用。
 */
public class PayActivity extends BaseActivity<IPayContract.IPayPresenter> implements IPayContract.IPayView {
    /**
     * Channel codes held in payType. They pick the branch on submit and the checked icon in
     * selectPay. PAY_ALI is the default.
     */
    private static final int PAY_ALI = 1;
    private static final int PAY_WX = 2;
    private static final int PAY_ZS = 3;

    @BindView(R.id.iv_return)
    LinearLayout ivReturn;
    @BindView(R.id.tv_bar_title)
    TextView tvBarTitle;
    @BindView(R.id.tv_bar_keep)
    TextView tvBarKeep;
    @BindView(R.id.tv_card_name)
    TextView tvCardName;
    @BindView(R.id.tv_card_num)
    TextView tvCardNum;
    @BindView(R.id.tv_select_remind)
    TextView tvSelectRemind;
    @BindView(R.id.tv_select_coupon)
    TextView tvSelectCoupon;
    @BindView(R.id.tv_card_price)
    TextView tvCardPrice;
    @BindView(R.id.iv_ali_pay)
    ImageView ivAliPay;
    @BindView(R.id.ll_ali_pay)
    LinearLayout llAliPay;
    @BindView(R.id.iv_wx_pay)
    ImageView ivWxPay;
    @BindView(R.id.iv_zhaoshang)
    ImageView ivZhaoShang;
    @BindView(R.id.ll_wx_pay)
    LinearLayout llWxPay;
    @BindView(R.id.rl_start_zs)
    RelativeLayout rlStartZs;
    @BindView(R.id.btnSubmit)
    Button btnSubmit;
    @BindView(R.id.tv_orange_price)
    TextView tvOrangePrice;
    @BindView(R.id.ll_top_zs)
    LinearLayout llTopZs;
    @BindView(R.id.ll_top_tip)
    LinearLayout ll_top_tip;
    @BindView(R.id.ll_zhaos_pay)
    LinearLayout ll_zhaos_pay;
    @BindView(R.id.ll_activity_list)
    LinearLayout ll_activity_list;
    @BindView(R.id.rl_pop_zs)
    RelativeLayout rl_pop_zs;
    @BindView(R.id.tv_close)
    TextView tv_close;
    @BindView(R.id.tv_top_renzheng)
    TextView tvTopRenzheng;
    @BindView(R.id.iv_tip)
    ImageView iv_tip;
    @BindView(R.id.viewFlipper)
    ViewFlipper viewFlipper;
    @BindView(R.id.ll_tags)
    LinearLayout ll_tags;

    /**
     * Set once in initView. If the extra is missing, the page finishes before anything reads it.
     */
    private CardInfoBean card;
    /**
     * List price parsed from the card, or 0 when the text cannot be parsed. The coupon discount is
     * applied to this in showPrice.
     */
    private float price;
    /**
     * The chosen coupon. When it is null, an empty coupon id goes to the server and the coupon
     * screen.
     */
    private CouponBean coupon;
    /**
     * Count of usable coupons. It comes from updateCouponNum, or from the coupon screen's
     * "Enable_num" when it returns with no coupon.
     */
    private int enableNum;
    private int payType = PAY_ALI;
    /** The order handed to a pay channel whose result is not known yet. */
    private String orderId;

    @Override
    protected void initPresenter() {
        presenter = new PayPresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_pay;
    }

    @Override
    protected void initView() {
        tvBarTitle.setText("确认订单");
        card = getIntent().getParcelableExtra("Card_Info_Bean");
        if (card == null) {
            showShort("商品信息有误");
            finish();
            return;
        }
        tvCardName.setText(card.getGoodsname());
        tvCardNum.setText("x1");
        // Float.parseFloat throws NumberFormatException on bad text and NullPointerException on
        // null, and both are RuntimeExceptions, so either falls back to 0. For example, "19.9"
        // becomes 19.9 and is shown as "¥19.90".
        try {
            price = Float.parseFloat(card.getPrice());
        } catch (RuntimeException e) {
            price = 0;
        }
        tvCardPrice.setText("¥" + money(price));
        // Until updateCouponNum answers, showPrice shows "0张可用" and the no-coupon text.
        selectPay(PAY_ALI);
        showPrice();
        // The price goes to the server as the same two-decimal string the user sees.
        presenter.chooseCouponLists(money(price));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Only non-null while a channel's result is still open. When WeChat or the bank app hands
        // control back, this poll is the second check of that order.
        if (orderId != null) {
            presenter.getPayResult(orderId);
        }
    }

    @OnClick({R.id.iv_return, R.id.tv_select_coupon, R.id.ll_ali_pay, R.id.ll_wx_pay, R.id.ll_zhaos_pay,
            R.id.btnSubmit, R.id.ll_top_tip, R.id.iv_tip, R.id.rl_pop_zs, R.id.tv_close})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_return:
                finish();
                break;
            case R.id.tv_select_coupon:
                Bundle bundle = new Bundle();
                // Sends the current coupon id (empty if none) and the undiscounted price, so the
                // selection screen starts from the current state.
                bundle.putString("Select_Id", coupon == null ? "" : coupon.getId());
                bundle.putString("Origin_Price", money(price));
                openActivityForResult(CouponSelectActivity.class, bundle, Constants.START_COUPON_FOR_RESULT_CODE);
                break;
            case R.id.ll_ali_pay:
                selectPay(PAY_ALI);
                break;
            case R.id.ll_wx_pay:
                selectPay(PAY_WX);
                break;
            case R.id.ll_zhaos_pay:
                selectPay(PAY_ZS);
                break;
            case R.id.btnSubmit:
                String couponId = coupon == null ? "" : coupon.getId();
                // Any payType other than WX or ZS falls through to the Alipay order call.
                if (payType == PAY_WX) {
                    presenter.go_pay_wx(card.getId(), couponId);
                } else if (payType == PAY_ZS) {
                    presenter.goPayCmb(card.getId(), couponId);
                } else {
                    presenter.go_pay(card.getId(), couponId);
                }
                break;
            case R.id.ll_top_tip:
                rl_pop_zs.setVisibility(View.VISIBLE);
                break;
            case R.id.iv_tip:
                ll_top_tip.setVisibility(View.GONE);
                break;
            case R.id.rl_pop_zs:
            case R.id.tv_close:
                rl_pop_zs.setVisibility(View.GONE);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results of other requests, and results without data, leave the coupon and the price
        // unchanged.
        if (requestCode != Constants.START_COUPON_FOR_RESULT_CODE || data == null) {
            return;
        }
        // With the extra, a coupon was chosen. Without it, the coupon is dropped and the count is
        // updated, keeping the old count when "Enable_num" is absent.
        if (data.hasExtra("Select_Counpon")) {
            coupon = (CouponBean) data.getSerializableExtra("Select_Counpon");
        } else {
            coupon = null;
            enableNum = data.getIntExtra("Enable_num", enableNum);
        }
        // A new price voids the order that was waiting.
        orderId = null;
        showPrice();
    }

    private void selectPay(int type) {
        payType = type;
        // Switching channel abandons any pending order, so onResume stops polling it.
        orderId = null;
        ivAliPay.setImageResource(type == PAY_ALI ? R.drawable.ic_pay_checked : R.drawable.ic_pay_unchecked);
        ivWxPay.setImageResource(type == PAY_WX ? R.drawable.ic_pay_checked : R.drawable.ic_pay_unchecked);
        ivZhaoShang.setImageResource(type == PAY_ZS ? R.drawable.ic_pay_checked : R.drawable.ic_pay_unchecked);
    }

    private void showPrice() {
        // The discount shown is the list price minus the price CouponUtil returns. With price 30
        // and pay 25, the line reads "-¥5.00" and the orange price reads "¥25.00".
        float pay = CouponUtil.payPrice(price, coupon);
        tvSelectRemind.setText(enableNum + "张可用");
        if (coupon != null) {
            tvSelectCoupon.setText(coupon.getCoupon_name() + "  -¥" + money(price - pay));
        } else {
            tvSelectCoupon.setText(enableNum > 0 ? "请选择优惠券" : "暂无可用优惠券");
        }
        tvOrangePrice.setText("¥" + money(pay));
    }

    private static String money(float value) {
        // Locale.US keeps a dot as the decimal separator whatever the device locale is. For
        // example, 5f gives "5.00".
        return String.format(Locale.US, "%.2f", value);
    }

    @Override
    public void updateCouponNum(int num) {
        enableNum = num;
        showPrice();
    }

    /** PayTask blocks, so it runs off the main thread; the result is then asked of the server. */
    @Override
    public void aliPay(final AliPayBean bean) {
        // Recorded before the thread starts, so the check on the UI thread can compare against it.
        orderId = bean.getOrder_id();
        new Thread(new Runnable() {
            @Override
            public void run() {
                // payV2 blocks until the Alipay flow returns. Its result map is not read; the
                // server is asked instead.
                final Map<String, String> result = new PayTask(PayActivity.this).payV2(bean.getOrder_string(), true);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Polls only if the page is still open and the pending order is still this
                        // one. A channel or coupon change meanwhile has set orderId to null, so a
                        // late Alipay return is ignored.
                        if (!isFinishing() && bean.getOrder_id().equals(orderId)) {
                            presenter.getPayResult(orderId);
                        }
                    }
                });
            }
        }).start();
    }

    @Override
    public void wxPay(WeChatPayBean bean) {
        orderId = bean.getOrder_id();
        // The SDK handle is created and registered with the app id sent in the server's order, not
        // a fixed one.
        IWXAPI api = WXAPIFactory.createWXAPI(this, bean.getAppid());
        api.registerApp(bean.getAppid());
        PayReq req = new PayReq();
        req.appId = bean.getAppid();
        req.partnerId = bean.getPartnerid();
        req.prepayId = bean.getPrepayid();
        req.packageValue = bean.getPackageValue();
        req.nonceStr = bean.getNoncestr();
        req.timeStamp = bean.getTimestamp();
        req.sign = bean.getSign();
        api.sendReq(req);
        // Asks once right after handing off to WeChat. onResume asks again when the user comes
        // back to this page.
        presenter.getPayResult(orderId);
    }

    @Override
    public void zsPay(YiWangTongBean bean) {
        orderId = bean.getOrder_id();
        CMBApi api = CMBApiFactory.createCMBAPI(this, "YOUR_CMB_APP_ID");
        CMBRequest req = new CMBRequest();
        req.requestData = bean.getRequest_data();
        req.CMBH5Url = bean.getH5_url();
        req.method = "pay";
        api.sendReq(req);
        // Same pattern as WeChat: an immediate query, and another in onResume when the bank flow
        // returns here.
        presenter.getPayResult(orderId);
    }

    @Override
    public void paySuccess() {
        // Cleared before leaving, so no later onResume polls a finished order.
        orderId = null;
        Bundle bundle = new Bundle();
        bundle.putBoolean("Is_Give_Coupon", true);
        openActivity(PayOkActivity.class, bundle);
        // Finishing removes the order page from the back stack, so Back from PayOkActivity does
        // not return to it.
        finish();
    }

    @Override
    public void showMessage(String message) {
        showShort(message);
    }

    @Override
    public void openTActivity(Class<?> tClass) {
        openActivityAndCloseThis(tClass);
    }
}
