/*
 * Holds a user's status flags together with a list of cabinet entries and a coupon summary, in a
 * mutable holder built through its implicit no-arg constructor and filled by setters. Every int
 * flag starts at 0, while mobile, photo, cab_lists and couponLists start null. IMapContract's view
 * receives one of these in updateUserAndCabinets, alongside an int executeType. Nothing here
 * interprets the flag values or checks them against each other, so any meaning beyond 0 is decided
 * by the code that reads them.
 */
package com.example.fullenergy.bean;

import java.util.List;

/**
 * @desc: 用户状态和车柜信息
 */

public class UserAndCabinetResponse {
    private String mobile;
    private String photo;
    /**
     * The explicit 0 equals Java's default for an int field, so an instance whose flag setter is
     * never called reads 0 either way.
     */
    private int messageCenter_flag = 0;
    private int buy_flag = 0;
    private int card_flag = 0;
    private int bind_flag = 0;
    private int rent_flag = 0;
    private int ident_flag = 0;
    private int idcard_status = 0;
    private int small_flag = 0;
    private int small_admin_flag = 0;
    private int bubble_flag = 0;
    private int sublet_flag = 0;
    private int pureRegistration_flag = 0;
    /**
     * This field has no initializer, so it is null, not an empty list, until setCab_lists runs;
     * check for null before iterating.
     */
    private List<CabinetBean> cab_lists;
    /**
     * This field starts null like cab_lists, so getCouponLists().getLists() needs two null checks
     * before the list can be read.
     */
    private CouponListsBean couponLists;
    private int soonExpireCard_flag = 0;

    public int getPureRegistration_flag() {
        return pureRegistration_flag;
    }

    public void setPureRegistration_flag(int pureRegistration_flag) {
        this.pureRegistration_flag = pureRegistration_flag;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getPhoto() {
        return photo;
    }

    public void setPhoto(String photo) {
        this.photo = photo;
    }

    public int getMessageCenter_flag() {
        return messageCenter_flag;
    }

    public void setMessageCenter_flag(int messageCenter_flag) {
        this.messageCenter_flag = messageCenter_flag;
    }

    public int getBuy_flag() {
        return buy_flag;
    }

    public void setBuy_flag(int buy_flag) {
        this.buy_flag = buy_flag;
    }

    public int getCard_flag() {
        return card_flag;
    }

    public void setCard_flag(int card_flag) {
        this.card_flag = card_flag;
    }

    public int getBind_flag() {
        return bind_flag;
    }

    public void setBind_flag(int bind_flag) {
        this.bind_flag = bind_flag;
    }

    public int getRent_flag() {
        return rent_flag;
    }

    public void setRent_flag(int rent_flag) {
        this.rent_flag = rent_flag;
    }

    public int getIdent_flag() {
        return ident_flag;
    }

    public void setIdent_flag(int ident_flag) {
        this.ident_flag = ident_flag;
    }

    public int getIdcard_status() {
        return idcard_status;
    }

    public void setIdcard_status(int idcard_status) {
        this.idcard_status = idcard_status;
    }

    public int getSmall_flag() {
        return small_flag;
    }

    public void setSmall_flag(int small_flag) {
        this.small_flag = small_flag;
    }

    public int getSmall_admin_flag() {
        return small_admin_flag;
    }

    public void setSmall_admin_flag(int small_admin_flag) {
        this.small_admin_flag = small_admin_flag;
    }

    public int getBubble_flag() {
        return bubble_flag;
    }

    public void setBubble_flag(int bubble_flag) {
        this.bubble_flag = bubble_flag;
    }

    public int getSublet_flag() {
        return sublet_flag;
    }

    public void setSublet_flag(int sublet_flag) {
        this.sublet_flag = sublet_flag;
    }

    /**
     * Returns the stored list reference itself, so a caller that adds or removes entries changes
     * this object's contents too.
     */
    public List<CabinetBean> getCab_lists() {
        return cab_lists;
    }

    /**
     * Stores the given reference as is; later changes the caller makes to that list show up here
     * as well.
     */
    public void setCab_lists(List<CabinetBean> cab_lists) {
        this.cab_lists = cab_lists;
    }

    public CouponListsBean getCouponLists() {
        return couponLists;
    }

    public void setCouponLists(CouponListsBean couponLists) {
        this.couponLists = couponLists;
    }

    public int getSoonExpireCard_flag() {
        return soonExpireCard_flag;
    }

    public void setSoonExpireCard_flag(int soonExpireCard_flag) {
        this.soonExpireCard_flag = soonExpireCard_flag;
    }

    /**
     * The count is stored on its own and never computed from lists, so the two can disagree. For
     * example, soonExpireCoupon_count can be 2 while lists is null or empty, and readers should
     * not assume either one matches the other.
     */
    public static class CouponListsBean {
        private int soonExpireCoupon_count;
        private List<CouponBean> lists;

        public int getSoonExpireCoupon_count() {
            return soonExpireCoupon_count;
        }

        public void setSoonExpireCoupon_count(int soonExpireCoupon_count) {
            this.soonExpireCoupon_count = soonExpireCoupon_count;
        }

        public List<CouponBean> getLists() {
            return lists;
        }

        public void setLists(List<CouponBean> lists) {
            this.lists = lists;
        }
    }
}
