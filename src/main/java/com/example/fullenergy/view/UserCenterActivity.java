/*
 * Shows the user center: the avatar, the masked phone number, the membership label, a seven-entry
 * grid of shortcuts, and summaries of the active card and the coupons. Profile data comes either
 * from a "UserInfo" intent extra read in initData or from presenter.getUserInfo called in
 * onResume, and both paths end in updateUserInfo. updateUserInfo works out a numeric user type
 * from the profile flags, decides which grid entries are shown or carry reminders, and stores that
 * type under "UserType" in SharedPrefUtil. openMineItem later reads the stored type to choose
 * which screen a grid tap opens. Each grid entry is identified by its drawable id, and
 * updateUserInfo addresses entries by their position in the list.
 */
package com.example.fullenergy.view;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.baidu.mobstat.StatService;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.example.fullenergy.R;
import com.example.fullenergy.adapter.MineYiQiAdapter;
import com.example.fullenergy.base.BaseActivity;
import com.example.fullenergy.bean.MineYiQiBean;
import com.example.fullenergy.bean.UserInfoBean;
import com.example.fullenergy.bean.UserType;
import com.example.fullenergy.contracts.IUserCenterContract;
import com.example.fullenergy.presenters.UserCenterPresenter;
import com.example.fullenergy.utils.CheckTimeUtil;
import com.example.fullenergy.utils.DateUtil;
import com.example.fullenergy.utils.PermissionUtil;
import com.example.fullenergy.utils.SharedPrefUtil;
import com.example.fullenergy.utils.StringUtil;
import com.tencent.mmkv.MMKV;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * The presenter comes from BaseActivity and is typed by the contract; the overrides below supply
 * the view side that the presenter calls.
 */
public class UserCenterActivity extends BaseActivity<IUserCenterContract.IUserCenterPresenter> implements IUserCenterContract.IUserCenterView {
    @BindView(R.id.fl_card_info)
    FrameLayout flCardInfo;
    @BindView(R.id.fl_coupon_info)
    FrameLayout flCouponInfo;
    /**
     * Created once in initData; updateUserInfo only refreshes it.
     */
    private MineYiQiAdapter gridRecAdapter;
    /**
     * Set when initData rendered a profile from the intent, so the next onResume can skip one
     * fetch.
     */
    private boolean hasInfo;
    @BindView(R.id.iv_card_remind)
    ImageView ivCardRemind;
    @BindView(R.id.iv_center_img)
    ImageView ivCenterImg;
    @BindView(R.id.iv_center_vip)
    ImageView ivCenterVip;
    /**
     * The order is fixed by initData, and updateUserInfo uses indexes 1 (battery), 3 (shop), 4
     * (buy) and 5 (rent); reordering the entries would change the wrong ones.
     */
    private List<MineYiQiBean> list;
    @BindView(R.id.ll_open_info)
    LinearLayout llOpenInfo;
    @BindView(R.id.ll_rent_info)
    LinearLayout llRentInfo;
    @BindView(R.id.ll_return)
    LinearLayout llReturn;
    @BindView(R.id.ll_set)
    LinearLayout llSet;
    @BindView(R.id.rc_mine_yiqi)
    RecyclerView rcMineYiqi;
    @BindView(R.id.tv_card_des)
    TextView tvCardDes;
    @BindView(R.id.tv_card_name)
    TextView tvCardName;
    @BindView(R.id.tv_center_phone)
    TextView tvCenterPhone;
    @BindView(R.id.tv_center_vip)
    TextView tvCenterVip;
    @BindView(R.id.tv_coupon_des)
    TextView tvCouponDes;
    @BindView(R.id.tv_coupon_num)
    TextView tvCouponNum;
    @BindView(R.id.tv_rent_des)
    TextView tvRentDes;
    @BindView(R.id.tv_rent_time)
    TextView tvRentTime;
    /**
     * Stays null until the intent or the presenter supplies a profile; the click handlers may
     * still see null before then.
     */
    private UserInfoBean userInfoBean;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_new_center;
    }

    @Override
    protected void initPresenter() {
        this.presenter = new UserCenterPresenter();
    }

    @Override
    protected void initData() {
        // Each entry's drawable id also serves as its key in openMineItem's switch.
        this.list = new ArrayList<>();
        this.list.add(new MineYiQiBean(R.drawable.ic_center_list, "我的订单"));
        this.list.add(new MineYiQiBean(R.drawable.ic_center_bat, "我的电池"));
        this.list.add(new MineYiQiBean(R.drawable.ic_center_exchange, "换电记录"));
        this.list.add(new MineYiQiBean(R.drawable.ic_center_shop, "我的商城"));
        this.list.add(new MineYiQiBean(R.drawable.ic_center_buy, "我的买车"));
        this.list.add(new MineYiQiBean(R.drawable.ic_center_rent, "我要租车"));
        this.list.add(new MineYiQiBean(R.drawable.ic_center_suggestion, "意见反馈"));
        // Three columns, so the seven entries fill rows of three, three and one.
        GridLayoutManager layoutManager = new GridLayoutManager(this, 3);
        this.gridRecAdapter = new MineYiQiAdapter(this, this.list, R.layout.item_mine_yiqi);
        this.rcMineYiqi.setLayoutManager(layoutManager);
        this.rcMineYiqi.setAdapter(this.gridRecAdapter);
        // The int passed to onClick is matched against drawable ids in openMineItem, so the
        // adapter must report the tapped entry's drawable resource.
        this.gridRecAdapter.setOnBtClickLisenter(new MineYiQiAdapter.OnBtClickLisenter() {
            @Override
            public void onClick(int i) {
                UserCenterActivity.this.openMineItem(i);
            }
        });
        // With no extras, hasInfo stays false and onResume fetches the profile.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            this.userInfoBean = (UserInfoBean) bundle.getSerializable("UserInfo");
            // A bundle without a "UserInfo" entry also leaves hasInfo false, so the data is
            // fetched instead.
            if (this.userInfoBean == null) {
                return;
            }
            updateUserInfo(this.userInfoBean);
            this.hasInfo = true;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Skip one reload when the user info was passed in with the intent
        if (this.hasInfo) {
            this.hasInfo = false;
        } else {
            // Refetches on every later return to this screen, so changes made in the screens
            // opened from here appear when the user comes back.
            this.presenter.getUserInfo();
        }
    }

    @Override
    public void showMessage(String msg) {
        showShort(msg);
    }

    @Override
    public void openTActivity(Class<?> cls) {
        openActivity(cls);
    }

    /**
     * The ids listed here must match the switch cases. tv_card_name only delivers taps while
     * updateUserInfo has left it clickable.
     */
    @OnClick({R.id.ll_return, R.id.ll_set, R.id.iv_center_img, R.id.ll_open_info, R.id.fl_card_info, R.id.fl_coupon_info, R.id.tv_card_name})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.fl_card_info:
                StatService.onEvent(this.context, "YQ0010", "点击按钮");
                openActivity(CardPackActivity.class);
                return;
            case R.id.fl_coupon_info:
                openActivity(CouponPackActivity.class);
                return;
            // The avatar and the info row open the same screen with the current profile, which is
            // null if no profile has arrived yet.
            case R.id.iv_center_img:
                Bundle bundle = new Bundle();
                bundle.putSerializable("UserInfo", this.userInfoBean);
                openActivity(UserInfoActivity.class, bundle);
                return;
            case R.id.ll_open_info:
                Bundle bundle2 = new Bundle();
                bundle2.putSerializable("UserInfo", this.userInfoBean);
                openActivity(UserInfoActivity.class, bundle2);
                return;
            case R.id.ll_return:
                finish();
                return;
            case R.id.ll_set:
                openActivity(SetActivity.class);
                return;
            case R.id.tv_card_name:
                openActivity(CardShopActivity.class);
                return;
            default:
                return;
        }
    }

    /**
     * Receives the drawable id of the tapped grid entry, not its position.
     */
    private void openMineItem(int drawableRes) {
        switch (drawableRes) {
            case R.drawable.ic_center_bat:
                StatService.onEvent(this.context, "YQ0012", "点击按钮");
                // Needs userInfoBean from the intent or from updateUserInfo; a tap before the
                // profile has arrived does nothing.
                if (this.userInfoBean == null) {
                    return;
                }
                // With a bound battery, the battery screen opens with its id and untie flag;
                // otherwise the stored user type decides between two screens.
                if (this.userInfoBean.getBind_battery() != null) {
                    String batteryId = this.userInfoBean.getBind_battery().getBattery_id();
                    int untieFlag = this.userInfoBean.getBind_battery().getUntie_flag();
                    Bundle bundle = new Bundle();
                    bundle.putString("Battery_Id", batteryId);
                    bundle.putInt("Untie_Flag", untieFlag);
                    openActivity(MyBatteryActivity.class, bundle);
                    return;
                }
                // "UserType" is the value written at the end of updateUserInfo. For example, type
                // 1 or 18 opens CantBindActivity, while 3 or 17 opens BatteryBindActivity.
                int userType = SharedPrefUtil.getInt("UserType", 0);
                if (userType <= 2 || userType == 18) {
                    openActivity(CantBindActivity.class);
                    return;
                } else {
                    openActivity(BatteryBindActivity.class);
                    return;
                }
            case R.drawable.ic_center_buy:
                StatService.onEvent(this.context, "YQ0015", "点击按钮");
                openActivity(BuyBikeActivity.class);
                return;
            case R.drawable.ic_center_exchange:
                // The exchange record needs storage permission. Without it, only a hint is shown
                // and no stat event is sent.
                if (PermissionUtil.checkStoragePermissions(this.context)) {
                    StatService.onEvent(this.context, "YQ0013", "点击按钮");
                    openActivity(ExRecordActivity.class);
                    return;
                }
                showShort("请在权限管理中打开读写存储权限");
                return;
            case R.drawable.ic_center_list:
                StatService.onEvent(this.context, "YQ0011", "点击按钮");
                openActivity(BuyRecordActivity.class);
                return;
            case R.drawable.ic_center_rent:
                // Only types 17 to 19 stamp the time. The stamp is the current time minus the
                // stored "CheckTime" offset, and updateUserInfo later passes it to
                // CheckTimeUtil.checkShowResult to decide on the renewal reminder.
                int subletUserType = SharedPrefUtil.getInt("UserType", 0);
                if (subletUserType > 16 && subletUserType < 20) {
                    SharedPrefUtil.putLong("Show_Sublet_Time", System.currentTimeMillis() - MMKV.defaultMMKV().decodeLong("CheckTime", 0L));
                }
                openActivity(SubletBikeActivity.class);
                return;
            case R.drawable.ic_center_shop:
                StatService.onEvent(this.context, "YQ0014", "点击按钮");
                openActivity(CardShopActivity.class);
                return;
            case R.drawable.ic_center_suggestion:
                StatService.onEvent(this.context, "YQ0020", "点击按钮");
                openActivity(SuggestionActivity.class);
                return;
            default:
                return;
        }
    }

    @Override
    public void updateUserInfo(UserInfoBean userInfoBean) {
        this.userInfoBean = userInfoBean;
        // An empty photo falls back to the default icon. Otherwise Glide shows that icon while
        // loading and on error, and crops the photo to a circle.
        if (!TextUtils.isEmpty(userInfoBean.getPhoto())) {
            RequestOptions options = new RequestOptions().placeholder(R.drawable.ic_main_mine).error(R.drawable.ic_main_mine).diskCacheStrategy(DiskCacheStrategy.AUTOMATIC).circleCrop();
            Glide.with(this).load(userInfoBean.getPhoto()).apply(options).into(this.ivCenterImg);
        } else {
            this.ivCenterImg.setImageResource(R.drawable.ic_main_mine);
        }
        SharedPrefUtil.putBoolean("Bind_Flag", userInfoBean.getBind_flag() == 1);
        String mobile = userInfoBean.getMobile();
        SharedPrefUtil.putString("UserMobile", mobile);
        // The stored mobile is the full number; only the label shows the masked form.
        this.tvCenterPhone.setText(StringUtil.addStarMobile(mobile));
        // Starts from the stored type. The final else branch keeps a plain type (1 or 2, from the
        // main screen) and turns a former member's type into 1.
        UserType userType = new UserType();
        userType.setType(SharedPrefUtil.getInt("UserType", 0));
        // Every entry starts shown, under its own name and without a reminder, so a reload after
        // the membership changed shows that membership's entries.
        for (MineYiQiBean item : this.list) {
            item.setVisibility(0);
            item.setShowRemind(false);
        }
        // Restores the default names that the enterprise-admin and sublet branches replace, so a
        // membership change does not keep an old name.
        this.list.get(3).setName("我的商城");
        this.list.get(5).setName("我要租车");
        // The branches are tried in order and the first match wins, producing types 3, 4, 33, 34,
        // 17 or 18. For example, a profile with both buy_flag and rent_flag equal to 1 becomes
        // type 3.
        if (userInfoBean.getBuy_flag() == 1) {
            userType.setType(3);
            this.tvCenterVip.setText("买车会员");
            // Grid entries use 1 for hidden and 0 for shown.
            this.llRentInfo.setVisibility(View.GONE);
            this.list.get(5).setVisibility(1);
            // Flags the battery entry with a reminder label.
            if (userInfoBean.getBind_bubble() == 1) {
                this.list.get(1).setShowRemind(true);
                this.list.get(1).setRemind("绑电池");
            }
        } else if (userInfoBean.getRent_flag() == 1) {
            userType.setType(4);
            this.tvCenterVip.setText("租车会员");
            this.list.get(3).setVisibility(1);
            this.list.get(4).setVisibility(1);
            this.list.get(5).setVisibility(1);
            this.llRentInfo.setVisibility(View.VISIBLE);
            UserInfoBean.UsingRentCardBean usingRentCard = userInfoBean.getUsing_rent_card();
            this.tvRentDes.setText("租车有效期内您可以无限次换电");
            // Keeps the text before the first whitespace, so a "date time" value shows only its
            // date part.
            String endTime = usingRentCard.getEnd_time().split("\\s+")[0];
            this.tvRentTime.setText("有效期至：" + endTime);
        } else if (userInfoBean.getSmall_admin_flag() == 1) {
            userType.setType(33);
            this.tvCenterVip.setText("企业用户");
            this.llRentInfo.setVisibility(View.GONE);
            // Enterprise admins keep the shop entry under a different name but lose buy and rent.
            this.list.get(3).setVisibility(0);
            this.list.get(3).setName("企业商城");
            this.list.get(4).setVisibility(1);
            this.list.get(5).setVisibility(1);
        } else if (userInfoBean.getSmall_flag() == 1) {
            userType.setType(34);
            this.tvCenterVip.setText("企业用户");
            this.llRentInfo.setVisibility(View.GONE);
            this.list.get(3).setVisibility(1);
            this.list.get(4).setVisibility(1);
            this.list.get(5).setVisibility(1);
        } else if (userInfoBean.getSubletFlag() == 1) {
            userType.setType(17);
            this.tvCenterVip.setText("租车会员");
            this.list.get(4).setVisibility(1);
            Boolean hasBindBubble = userInfoBean.getBind_bubble() == 1;
            Boolean hasSubletBubble = userInfoBean.getSublet_bubble() == 1;
            if (hasBindBubble) {
                this.list.get(1).setShowRemind(true);
                this.list.get(1).setRemind("绑电池");
            }
            if (hasSubletBubble) {
                // The renewal reminder appears only when checkShowResult approves the time stamped
                // in openMineItem. When it does not, any earlier reminder is also cleared.
                boolean showResult = CheckTimeUtil.checkShowResult("Show_Sublet_Time");
                this.list.get(5).setShowRemind(showResult);
                if (showResult) {
                    this.list.get(5).setRemind("续租");
                }
            }
            this.list.get(5).setName("我的租车");
            this.llRentInfo.setVisibility(View.VISIBLE);
            UserInfoBean.UsingSublet usingSublet = userInfoBean.getUsing_sublet();
            this.tvRentDes.setText("租车有效期内您可享受换电服务");
            String endTime = usingSublet.getEnd_time().split("\\s+")[0];
            this.tvRentTime.setText("有效期至：" + endTime);
        } else if (userInfoBean.getSubletFlag() == 2) {
            // Type 18 shows the renamed rent entry but no validity section.
            userType.setType(18);
            this.tvCenterVip.setText("租车会员");
            this.list.get(4).setVisibility(1);
            this.list.get(5).setName("我的租车");
            this.llRentInfo.setVisibility(View.GONE);
        } else {
            // Clears the sublet stamp so that a later sublet membership starts without a stale
            // time.
            SharedPrefUtil.putLong("Show_Sublet_Time", 0L);
            if (userType.getType() > 2) {
                userType.setType(1);
            }
            this.tvCenterVip.setText("普通会员");
            this.llRentInfo.setVisibility(View.GONE);
            // Hides buy and rent for profiles with entityFlag set to 1.
            if (userInfoBean.getEntityFlag() == 1) {
                this.list.get(4).setVisibility(1);
                this.list.get(5).setVisibility(1);
            }
        }
        // The adapter was built on this same list instance, so updateData and notifyDataSetChanged
        // redraw the changes made above.
        this.gridRecAdapter.updateData(this.list);
        this.gridRecAdapter.notifyDataSetChanged();
        // Written after the branches, so openMineItem and the next updateUserInfo see the type
        // derived here.
        SharedPrefUtil.putInt("UserType", userType.getType());
        UserInfoBean.UsingCardBean usingCard = userInfoBean.getUsing_card();
        // A null card type means no active card, which leads to the else branch below.
        if (usingCard.getType() != null) {
            this.tvCardName.setText(usingCard.getCard_name());
            this.tvCardName.setTextColor(getResources().getColor(R.color.color_FF3E3E3E));
            this.tvCardName.setClickable(false);
            // Type "1" shows only the remaining count and never the expiry reminder.
            if (usingCard.getType().equals("1")) {
                this.tvCardDes.setVisibility(View.VISIBLE);
                this.tvCardDes.setText(Html.fromHtml("剩余<font color='#EA6C00'>" + usingCard.getSurplus_num() + "</font>次"));
                this.ivCardRemind.setVisibility(View.GONE);
            } else if (usingCard.getType().equals("2")) {
                // Type "2" hides the count and shows only the expiry reminder.
                String exTime = usingCard.getEx_time();
                this.tvCardDes.setVisibility(View.GONE);
                try {
                    Date endDate = DateUtil.stringToDate(exTime, "yyyy-MM-dd HH:mm:ss");
                    // Device time corrected by the "CheckTime" offset from MMKV; a missing key
                    // gives an offset of 0 and so plain device time.
                    long sysTime = System.currentTimeMillis() - MMKV.defaultMMKV().decodeLong("CheckTime", 0L);
                    // Integer division truncates toward zero. For example, 2.9 days left gives 2
                    // (reminder shown), 3.5 days gives 3 (hidden), and a card that expired half a
                    // day ago gives 0 (shown).
                    long days = ((endDate.getTime() - sysTime) / 1000) / 3600 / 24;
                    // Remind when the card expires within three days
                    this.ivCardRemind.setVisibility(days < 3 ? View.VISIBLE : View.GONE);
                } catch (ParseException e) {
                    e.printStackTrace();
                }
            } else if (usingCard.getType().equals("3")) {
                // Type "3" combines the remaining count with the same three-day expiry check.
                this.tvCardDes.setVisibility(View.VISIBLE);
                String exTime = usingCard.getEx_time();
                this.tvCardDes.setText(Html.fromHtml("剩余<font color='#EA6C00'>" + usingCard.getSurplus_num() + "</font>次"));
                try {
                    Date endDate = DateUtil.stringToDate(exTime, "yyyy-MM-dd HH:mm:ss");
                    long sysTime = System.currentTimeMillis() - MMKV.defaultMMKV().decodeLong("CheckTime", 0L);
                    long days = ((endDate.getTime() - sysTime) / 1000) / 3600 / 24;
                    this.ivCardRemind.setVisibility(days < 3 ? View.VISIBLE : View.GONE);
                } catch (ParseException p) {
                    p.printStackTrace();
                }
            }
        } else {
            this.tvCardDes.setVisibility(View.GONE);
            this.ivCardRemind.setVisibility(View.GONE);
            // Rent members (4) and small-enterprise users (34) get a plain note. All others get a
            // blue link that opens the card shop through onViewClicked.
            if (userType.getType() == 4 || userType.getType() == 34) {
                this.tvCardName.setText("暂无可用换电卡");
                this.tvCardName.setTextColor(getResources().getColor(R.color.color_FF3E3E3E));
                this.tvCardName.setClickable(false);
            } else {
                this.tvCardName.setText("去商城购买>>");
                this.tvCardName.setTextColor(getResources().getColor(R.color.color_FF46BFF4));
                this.tvCardName.setClickable(true);
            }
        }
        UserInfoBean.CouponCount couponCount = userInfoBean.getCoupon_count();
        // A missing coupon count shows the same text as a count of zero.
        if (couponCount != null) {
            int num = couponCount.getTotal_count();
            if (num > 0) {
                String couponStr = "<font color='#EA6C00'>" + num + "</font>张未使用";
                this.tvCouponNum.setText(Html.fromHtml(couponStr));
            } else {
                this.tvCouponNum.setText("没有可用优惠券");
            }
            int dueNum = couponCount.getDue_count();
            if (dueNum > 0) {
                this.tvCouponDes.setVisibility(View.VISIBLE);
                this.tvCouponDes.setText(dueNum + "张即将到期");
                // The coupon section is last, so the early returns only skip the fallback lines
                // below.
                return;
            }
            this.tvCouponDes.setVisibility(View.GONE);
            return;
        }
        this.tvCouponNum.setText("没有可用优惠券");
        this.tvCouponDes.setVisibility(View.GONE);
    }
}
