/*
 * Shows one card's details and controls whether it can be bought. initData reads the card id, name
 * and description from the launching Intent and asks the presenter for the card. The presenter
 * answers through showCardInfo, which fills the views and keeps the bean in cardInfoBean. The
 * submit button checks the stored UserType and Bind_Flag preferences, then either goes straight to
 * normalFor, asks for confirmation first, or offers battery binding. normalFor hands the cached
 * bean to PayActivity and closes this screen, or requests the card again if it has not arrived
 * yet.
 */
package com.example.fullenergy.view;

import android.graphics.Paint;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.convenientbanner.utils.ScreenUtil;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.example.fullenergy.R;
import com.example.fullenergy.base.BaseActivity;
import com.example.fullenergy.bean.CardInfoBean2;
import com.example.fullenergy.contracts.ICardPayContract;
import com.example.fullenergy.presenters.CardPayPresenter;
import com.example.fullenergy.utils.SharedPrefUtil;
import com.example.fullenergy.utils.dialog.AlertDialog;

public class CardPayActivity extends BaseActivity<ICardPayContract.ICardPayPresenter>
        implements ICardPayContract.ICardPayView {

    @BindView(R.id.iv_return)
    LinearLayout ivReturn;
    @BindView(R.id.tv_bar_title)
    TextView tvBarTitle;
    @BindView(R.id.tv_bar_keep)
    TextView tvBarKeep;
    @BindView(R.id.iv_card_photo)
    ImageView ivCardPhoto;
    @BindView(R.id.tv_card_name)
    TextView tvCardName;
    @BindView(R.id.tv_card_dec)
    TextView tvCardDec;
    @BindView(R.id.tv_discount_content)
    TextView tvDiscountContent;
    @BindView(R.id.ll_discount_content)
    LinearLayout llDiscountContent;
    @BindView(R.id.tv_use_content)
    TextView tvUseContent;
    @BindView(R.id.tv_card_price)
    TextView tvCardPrice;
    @BindView(R.id.tv_cost_price)
    TextView tvCostPrice;
    @BindView(R.id.iv_discount)
    ImageView ivDiscount;
    @BindView(R.id.tv_card_desc)
    TextView tvCardDesc;
    @BindView(R.id.tv_submit)
    TextView tvSubmit;
    @BindView(R.id.ll_card_pay)
    LinearLayout llCardPay;

    /**
     * Card id taken from the Intent, kept so normalFor can request the card again if it was not
     * loaded in time.
     */
    private String cardID;
    /**
     * Null until showCardInfo runs; normalFor uses that to tell whether loading has finished.
     */
    private CardInfoBean2 cardInfoBean;

    @Override
    protected void initPresenter() {
        presenter = new CardPayPresenter();
    }

    @Override
    protected void initData() {
        // The default title is set before the extras are read, so the bar has text even when the
        // Intent carries no extras; in that case no request is made and the details stay empty.
        tvBarTitle.setText("我的商城");
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            cardID = extras.getString("CardId");
            String cardDesc = extras.getString("CardDesc");
            String cardName = extras.getString("CardName");
            tvCardDesc.setText(cardDesc);
            // An empty or missing CardName falls back to the same default title.
            tvBarTitle.setText(TextUtils.isEmpty(cardName) ? "我的商城" : cardName);
            // The result arrives later through showCardInfo; if the CardId extra is missing,
            // cardID is null and is passed on as is.
            presenter.getCardInfo(cardID);
        }
    }

    @Override
    public void showMessage(String s) {
        showShort(s);
    }

    @Override
    public void openTActivity(Class<?> tClass) {
        openActivityAndCloseThis(tClass);
    }

    @Override
    public void showCardInfo(CardInfoBean2 cardInfoBean) {
        this.cardInfoBean = cardInfoBean;
        String thumb = cardInfoBean.getThumb();
        // With no thumb URL Glide is never started and the image view keeps what the layout gives
        // it; with a URL, the holder drawable shows while loading and on failure.
        if (!TextUtils.isEmpty(thumb)) {
            RequestOptions options = new RequestOptions()
                    .placeholder(R.drawable.ic_card_holder)
                    .error(R.drawable.ic_card_holder);
            Glide.with(this).load(thumb).apply(options).into(ivCardPhoto);
        }
        String goodsname = cardInfoBean.getGoodsname();
        tvCardName.setText(TextUtils.isEmpty(goodsname) ? "换电卡" : goodsname);
        tvCardDec.setText(cardInfoBean.getIntro());

        // Only the value 1 shows the discount block; any other value hides it.
        if (cardInfoBean.getIs_add_discount_content() == 1) {
            llDiscountContent.setVisibility(View.VISIBLE);
            tvDiscountContent.setText(cardInfoBean.getDiscount_content());
        } else {
            llDiscountContent.setVisibility(View.GONE);
        }

        tvUseContent.setText(cardInfoBean.getUse_content());
        String price = cardInfoBean.getPrice();
        tvCardPrice.setText(price);

        // The same rule applies to the badge: it is visible only when getTrue_discount returns 1,
        // and gone for 0 or any other value.
        boolean isDiscount = cardInfoBean.getTrue_discount() == 1;
        String cost_price = cardInfoBean.getCost_price();
        // noCostPrice is true when the cost price is empty; the view then stays visible with
        // blank text rather than being hidden.
        boolean noCostPrice = TextUtils.isEmpty(cost_price);
        tvCostPrice.setVisibility(View.VISIBLE);
        tvCostPrice.setText(noCostPrice ? "" : cost_price);
        // Strike-through makes the cost price render crossed out next to the current price in
        // tvCardPrice.
        tvCostPrice.setPaintFlags(tvCostPrice.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        if (isDiscount) {
            ivDiscount.setVisibility(View.VISIBLE);
        } else {
            ivDiscount.setVisibility(View.GONE);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_card_pay2;
    }

    @OnClick({R.id.iv_return, R.id.tv_submit})
    public void onViewClicked(View view) {
        // Both ids reach this method through the ButterKnife binding; any other id falls through
        // to default and does nothing.
        switch (view.getId()) {
            case R.id.iv_return:
                finish();
                break;
            case R.id.tv_submit:
                //检查门槛
                int userType1 = SharedPrefUtil.getInt("UserType", 0);
                // The stored UserType picks the route. Above 32 skips every check. At 32 or below,
                // Bind_Flag must be true; bound users below 3 get a confirmation dialog, while 3
                // to 32 go straight on. For example, 40 goes to normalFor, a bound 2 shows the
                // dialog, and an unbound 10 opens canNot.
                if (userType1 > 32) {
                    normalFor();
                } else {
                    boolean isBinded1 = SharedPrefUtil.getBoolean("Bind_Flag", false);
                    if (!isBinded1) {
                        canNot(userType1);
                    } else {
                        if (userType1 < 3) {
                            showAlartDialog();
                        } else {
                            normalFor();
                        }
                    }
                }
                break;
            default:
                break;
        }
    }

    /**
     * This is the only path into PayActivity. If the card has loaded, it is passed as the
     * parcelable Card_Info_Bean and this screen finishes. Otherwise the user is told to wait and
     * the same cardID is requested again, so a later tap can succeed.
     */
    public void normalFor(){
        if(cardInfoBean!=null)
        {
            Bundle bundle = new Bundle();
            bundle.putParcelable("Card_Info_Bean",cardInfoBean);
            openActivity(PayActivity.class,bundle);
            finish();
        }else{
            showShort("请等待获取商品详情");
            presenter.getCardInfo(cardID);
        }
    }
    /**
     * Tells the user that binding is required. The confirm button routes by the userType1 passed
     * from onViewClicked: above 2 and not 18 opens BatteryBindActivity, anything else opens
     * CantBindActivity. For example, 5 leads to BatteryBindActivity, while 18 or 1 lead to
     * CantBindActivity.
     */
    private void canNot(int userType1) {
        final AlertDialog dialog = new AlertDialog.Builder(context)
                .setContentView(R.layout.view_alert_no_title2)
                .setText(R.id.tv_alert_msg, "未绑定电池，无法购卡")
                .setText(R.id.tv_alert_ok, "立即绑定")
                .setText(R.id.tv_alert_cancel, "取消")
                .fullWidth()
                .setHorizontalMargin(ScreenUtil.dip2px(this.context, 40))
                .show();
        dialog.setOnClickListener(R.id.tv_alert_ok, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (userType1 > 2 && userType1 != 18) {
                    openActivity(BatteryBindActivity.class);

                } else {
                    openActivity(CantBindActivity.class);
                }
                dialog.dismiss();
            }
        });
        // Cancel only closes the dialog and leaves the user on this screen.
        dialog.setOnClickListener(R.id.tv_alert_cancel, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });

    }
    /**
     * Confirmation shown to bound users whose type is below 3. Confirming runs normalFor, which
     * may refetch the card instead of opening PayActivity if it has not loaded yet, and then
     * closes the dialog; cancel just closes it.
     */
    private void showAlartDialog() {
        final AlertDialog dialog = new AlertDialog.Builder(context)
                .setContentView(R.layout.view_alert_back)
                .setText(R.id.tv_alert_title, "确定购卡")
                .setText(R.id.tv_alert_msg, "您尚未购买示例电动车,无法正常使用换电卡,是否继续购买?")
                .setText(R.id.tv_alert_ok, "确定")
                .setText(R.id.tv_alert_cancel, "取消")
                .fullWidth()
                .setHorizontalMargin(com.example.fullenergy.utils.ScreenUtil.dip2px(this.context, 40))
                .show();
        dialog.setOnClickListener(R.id.tv_alert_ok, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                normalFor();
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
}
