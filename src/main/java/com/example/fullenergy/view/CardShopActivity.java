/*
 * Lists purchasable cards in a pull-to-refresh list and sends a tapped card either to a payment
 * screen or, for one user type, to a blocking alert. initView first reads the stored user type
 * into type and isHaveBike, then builds the adapter and refresh listeners. onResume and
 * pull-to-refresh both ask the presenter for page 1, and load-more asks for the next page.
 * showCards receives each list and switches between the rows and an empty-state message. The
 * message text and its click behaviour both depend on isHaveBike, so checkUserType must run before
 * any data arrives.
 */
package com.example.fullenergy.view;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.convenientbanner.utils.ScreenUtil;
import com.example.fullenergy.R;
import com.example.fullenergy.adapter.CardShopAdapter;
import com.example.fullenergy.base.BaseActivity;
import com.example.fullenergy.bean.CardInfoBean;
import com.example.fullenergy.contracts.ICardShopContract;
import com.example.fullenergy.presenters.CardShopPresenter;
import com.example.fullenergy.utils.SharedPrefUtil;
import com.example.fullenergy.utils.dialog.AlertDialog;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.List;

public class CardShopActivity extends BaseActivity<ICardShopContract.ICardShopPresenter>
        implements ICardShopContract.ICardShopView {

    @BindView(R.id.iv_return)
    LinearLayout ivReturn;
    @BindView(R.id.tv_bar_title)
    TextView tvBarTitle;
    @BindView(R.id.tv_bar_keep)
    TextView tvBarKeep;
    @BindView(R.id.rc_target)
    RecyclerView rcTarget;
    @BindView(R.id.tv_none_record)
    TextView tvNoneRecord;
    @BindView(R.id.sr_alert_refresh)
    SmartRefreshLayout srAlertRefresh;

    /**
     * Stored UserType, read once in checkUserType; the value 18 makes a card tap show the end
     * alert instead of opening payment.
     */
    private int type;
    /**
     * True when type is above 2; it picks the empty-state wording and whether tapping that message
     * opens the bike purchase screen.
     */
    private boolean isHaveBike;
    /**
     * Created in initView with no data; showCards replaces its contents on every response.
     */
    private CardShopAdapter adapter;

    @Override
    protected void initPresenter() {
        presenter = new CardShopPresenter();
    }

    @Override
    protected void initView() {
        // Must run before the adapter listener is set, because the tap handler reads type.
        checkUserType();
        // Starts with null data; the first list comes from the request made in onResume.
        adapter = new CardShopAdapter(context, null, R.layout.item_shop_card);
        adapter.setOnClickLisenter(new CardShopAdapter.OnBtClickLisenter() {
            @Override
            public void setOnClickImg(CardInfoBean bean) {
                // user type 18: rental expired and bike not returned, buying is blocked
                if (type == 18){
                    showEndAlert();
                } else {
                    // Sends the card's id, name and intro as separate string extras, not the whole
                    // bean.
                    Bundle bundle = new Bundle();
                    bundle.putString("CardId",bean.getId());
                    bundle.putString("CardName",bean.getGoodsname());
                    bundle.putString("CardDesc",bean.getIntro());
                    openActivity(CardPayActivity.class,bundle);
                }
            }

            @Override
            public void setOnClickBt(CardInfoBean bean) {

            }
        });
        rcTarget.setLayoutManager(new LinearLayoutManager(this));
        rcTarget.setAdapter(adapter);
        srAlertRefresh.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Refresh reloads from page 1 and closes the spinner at once, without waiting for
                // the response.
                presenter.getCards(1);
                srAlertRefresh.finishRefresh();
            }

            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // The presenter keeps track of the next page; the footer is closed immediately, as
                // with refresh.
                presenter.getMoreCards();
                srAlertRefresh.finishLoadMore();
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_card_shop;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // initView requests nothing, so this is also the first load; it runs again on each return
        // to the screen, which keeps the list current.
        presenter.getCards(1);
    }

    @Override
    public void showMessage(String msg) {
        showShort(msg);
    }

    @Override
    public void openTActivity(Class<?> tClass) {
        // Opens the requested screen and closes this one.
        openActivityAndCloseThis(tClass);
    }


    @Override
    public void showCards(List<CardInfoBean> data) {
        // Null and empty lists both show the message, and the adapter still receives that list
        // below, so old rows are cleared.
        if (data == null || data.size() == 0){
            tvNoneRecord.setVisibility(View.VISIBLE);
            if (isHaveBike){
                tvNoneRecord.setText("暂无可购买的商品");
            } else {
                // The HTML markup gives the closing call to action its own colour; a tap on the
                // message is handled in onViewClicked.
                tvNoneRecord.setText(Html.fromHtml("<font color='#555555'>暂无可购买的商品，快去</font>" +
                        "<font color='#00BE83'>买车</font><font color='#555555'>吧！</font>"));
            }
            rcTarget.setVisibility(View.GONE);
        } else {
            tvNoneRecord.setVisibility(View.GONE);
            rcTarget.setVisibility(View.VISIBLE);
        }
        // Runs in both branches, then redraws every row with notifyDataSetChanged.
        adapter.updateData(data);
        adapter.notifyDataSetChanged();
    }

    /**
     * Used only for type 18; confirm opens SubletBikeActivity and then dismisses, cancel only
     * dismisses.
     */
    private void showEndAlert() {
        final AlertDialog alert = new AlertDialog.Builder(context).setContentView(R.layout.view_alert_bind)
                .setText(R.id.tv_alert_title,"无法购买")
                .setText(R.id.tv_alert_msg, "当前租车已到期，且尚未还车请联系商家续租或归还车辆")
                .setText(R.id.tv_alert_ok, "查看详情")
                .setText(R.id.tv_alert_cancel, "取消")
                .fullWidth()
                .setHorizontalMargin(ScreenUtil.dip2px(context,40))
                .show();
        // Listeners are attached to views of the dialog after show() has built it.
        alert.setOnClickListener(R.id.tv_alert_ok, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openActivity(SubletBikeActivity.class);
                alert.dismiss();
            }
        });
        alert.setOnClickListener(R.id.tv_alert_cancel, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alert.dismiss();
            }
        });
    }

    /**
     * On confirm, payType 1 opens PayActivity with the whole bean as a parcelable, payType 2 opens
     * CardPayActivity with id, name and intro strings, and any other value only closes the dialog.
     */
    private void showAlartDialog(final int payType, final CardInfoBean bean) {
        final AlertDialog dialog = new AlertDialog.Builder(context).setContentView(R.layout.view_alert_back)
                .setText(R.id.tv_alert_title,"确定购卡")
                .setText(R.id.tv_alert_msg, "您尚未购买示例电动车,无法正常使用换电卡,是否继续购买?")
                .setText(R.id.tv_alert_ok, "确定")
                .setText(R.id.tv_alert_cancel, "取消")
                .fullWidth()
                .setHorizontalMargin(com.example.fullenergy.utils.ScreenUtil.dip2px(context,40))
                .show();
        dialog.setOnClickListener(R.id.tv_alert_ok, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (payType == 1){
                    Bundle bundle = new Bundle();
                    bundle.putParcelable("Card_Info_Bean",bean);
                    openActivity(PayActivity.class,bundle);
                } else if (payType == 2){
                    Bundle bundle = new Bundle();
                    bundle.putString("CardId",bean.getId());
                    bundle.putString("CardName",bean.getGoodsname());
                    bundle.putString("CardDesc",bean.getIntro());
                    openActivity(CardPayActivity.class,bundle);
                }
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

    @OnClick({R.id.iv_return, R.id.tv_none_record})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_return:
                finish();
                break;
            case R.id.tv_none_record:
                // Only users without a bike get the purchase link; for others the message does
                // nothing.
                if (!isHaveBike){
                    openActivityAndCloseThis(BuyBikeActivity.class);
                }
                break;
        }
    }

    /**
     * Sets the default title first and replaces it when type is above 32; it also fills type and
     * isHaveBike.
     */
    private void checkUserType(){
        tvBarTitle.setText("我的商城");
        type = SharedPrefUtil.getInt("UserType",0);
        // Any type of 3 or more, including 18 and every value above 32, sets isHaveBike.
        isHaveBike = type > 2;
        if (type > 32){
            tvBarTitle.setText("企业商城");
        }
    }
}
