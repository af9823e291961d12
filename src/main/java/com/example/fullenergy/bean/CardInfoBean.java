/*
 * Product card model that can cross screens as a Parcelable. writeToParcel writes five strings,
 * and the Parcel constructor, which CREATOR calls, reads them back in the same order.
 */
package com.example.fullenergy.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 商城里的一张卡（商品）。CardInfoBean2 是它的详情，两者都以 "Card_Info_Bean" 交给 PayActivity。
 */
public class CardInfoBean implements Parcelable {
    private String id;
    private String goodsname;
    private String intro;
    private String price;
    private String thumb;

    public CardInfoBean() {
    }

    /**
     * The read order must match writeToParcel exactly. The constructor is protected so that
     * CardInfoBean2 can read these base fields first.
     */
    protected CardInfoBean(Parcel in) {
        id = in.readString();
        goodsname = in.readString();
        intro = in.readString();
        price = in.readString();
        thumb = in.readString();
    }

    public String getId() {
        return id;
    }

    public String getGoodsname() {
        return goodsname;
    }

    public String getIntro() {
        return intro;
    }

    public String getPrice() {
        return price;
    }

    public String getThumb() {
        return thumb;
    }

    /**
     * Adding a field means writing it here and reading it at the same position in the Parcel
     * constructor.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(goodsname);
        dest.writeString(intro);
        dest.writeString(price);
        dest.writeString(thumb);
    }

    @Override
    public int describeContents() {
        // Returns 0 because the contents hold no file descriptors.
        return 0;
    }

    public static final Creator<CardInfoBean> CREATOR = new Creator<CardInfoBean>() {
        @Override
        public CardInfoBean createFromParcel(Parcel in) {
            return new CardInfoBean(in);
        }

        @Override
        public CardInfoBean[] newArray(int size) {
            return new CardInfoBean[size];
        }
    };
}
