/*
 * Adds detail fields to the card and extends its parceling: the five base strings come first, then
 * these fields in declaration order, two ints and three strings.
 */
package com.example.fullenergy.bean;

import android.os.Parcel;

/**
 * 商品详情：在 CardInfoBean 之上加优惠说明、使用说明和原价。
 */
public class CardInfoBean2 extends CardInfoBean {
    private int is_add_discount_content;
    private String discount_content;
    private String use_content;
    private int true_discount;
    private String cost_price;

    public CardInfoBean2() {
    }

    /**
     * super(in) must run first, because the parent's fields were written to the parcel first.
     */
    protected CardInfoBean2(Parcel in) {
        super(in);
        is_add_discount_content = in.readInt();
        discount_content = in.readString();
        use_content = in.readString();
        true_discount = in.readInt();
        cost_price = in.readString();
    }

    public int getIs_add_discount_content() {
        return is_add_discount_content;
    }

    public String getDiscount_content() {
        return discount_content;
    }

    public String getUse_content() {
        return use_content;
    }

    public int getTrue_discount() {
        return true_discount;
    }

    public String getCost_price() {
        return cost_price;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeInt(is_add_discount_content);
        dest.writeString(discount_content);
        dest.writeString(use_content);
        dest.writeInt(true_discount);
        dest.writeString(cost_price);
    }

    /**
     * This CREATOR hides the parent's one. Without it, unparceling would find
     * CardInfoBean.CREATOR, build a plain CardInfoBean and leave the detail values unread.
     */
    public static final Creator<CardInfoBean2> CREATOR = new Creator<CardInfoBean2>() {
        @Override
        public CardInfoBean2 createFromParcel(Parcel in) {
            return new CardInfoBean2(in);
        }

        @Override
        public CardInfoBean2[] newArray(int size) {
            return new CardInfoBean2[size];
        }
    };
}
