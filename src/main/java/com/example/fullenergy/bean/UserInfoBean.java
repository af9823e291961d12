/*
 * Holds one user's profile: text fields, int flags, and nested objects for the bound battery,
 * coupon counts, and the card, rental card and sublet in use. No method checks a value or derives
 * one field from another; each getter returns exactly what its setter last stored. The outer class
 * and every nested class implement Serializable, so a whole instance can be serialized in one
 * piece. With no serialVersionUID declared, the JVM computes one from the class structure. Adding,
 * removing or renaming a field therefore makes instances serialized earlier fail to read back.
 */
package com.example.fullenergy.bean;

import java.io.Serializable;

/**
 * @description: 个人信息bean
 */

public class UserInfoBean implements Serializable {

    /**
     * realname :
     * sex :
     * bind_battery : {"battery_id":""}
     * coupon_count : {"total_count":0,"due_count":0}
     */

    private String photo;
    /**
     * All String fields start null, so each getter returns null until its setter is called.
     */
    private String nickname;
    private String mobile;
    private String realname;
    private String sex;
    //是否购买鲜电车
    private int buy_flag;
    //是否购买共享车
    private int rent_flag;
    //是否绑定商圈电池
    private int bind_flag;
    //是否设置登录密码0表示没设置1表示设置
    private int has_change_pwd;
    /**
     * Nested objects start null and are never created on demand. Code that reaches into them, such
     * as getBind_battery().getBattery_id(), must check for null first.
     */
    private BindBatteryBean bind_battery;
    private CouponCount coupon_count;
    // 新增小蜜流程标志
    private int small_admin_flag = 0;
    /**
     * small_admin_flag, small_flag, entityFlag and subletFlag are set to 0 explicitly, while
     * buy_flag, rent_flag, bind_flag and has_change_pwd use Java's default. Both read 0 on a new
     * instance.
     */
    private int small_flag = 0;

    // 新增实体卡流程标志
    private int entityFlag = 0;
    // 新增转借流程标志
    private int subletFlag = 0;
    /**
     * bind_bubble and sublet_bubble are plain ints kept apart from bind_flag and subletFlag; no
     * setter updates one from another.
     */
    private int bind_bubble = 0;
    private int sublet_bubble = 0;

    /**
     * Each of these three can be null on its own, so having one set says nothing about the others.
     */
    private UsingCardBean using_card;
    private UsingRentCardBean using_rent_card;
    private UsingSublet using_sublet;

    public CouponCount getCoupon_count() {
        return coupon_count;
    }

    public void setCoupon_count(CouponCount coupon_count) {
        this.coupon_count = coupon_count;
    }

    public int getBind_bubble() {
        return bind_bubble;
    }

    public void setBind_bubble(int bind_bubble) {
        this.bind_bubble = bind_bubble;
    }

    public int getSublet_bubble() {
        return sublet_bubble;
    }

    public void setSublet_bubble(int sublet_bubble) {
        this.sublet_bubble = sublet_bubble;
    }

    public int getSubletFlag() {
        return subletFlag;
    }

    public void setSubletFlag(int subletFlag) {
        this.subletFlag = subletFlag;
    }

    public int getSmall_admin_flag() {
        return small_admin_flag;
    }

    public void setSmall_admin_flag(int small_admin_flag) {
        this.small_admin_flag = small_admin_flag;
    }

    public int getSmall_flag() {
        return small_flag;
    }

    public void setSmall_flag(int small_flag) {
        this.small_flag = small_flag;
    }

    public int getEntityFlag() {
        return entityFlag;
    }

    public void setEntityFlag(int entityFlag) {
        this.entityFlag = entityFlag;
    }

    public String getPhoto() {
        return photo;
    }

    public void setPhoto(String photo) {
        this.photo = photo;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getRealname() {
        return realname;
    }

    public void setRealname(String realname) {
        this.realname = realname;
    }

    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public int getBuy_flag() {
        return buy_flag;
    }

    public void setBuy_flag(int buy_flag) {
        this.buy_flag = buy_flag;
    }

    public int getRent_flag() {
        return rent_flag;
    }

    public void setRent_flag(int rent_flag) {
        this.rent_flag = rent_flag;
    }

    public int getBind_flag() {
        return bind_flag;
    }

    public void setBind_flag(int bind_flag) {
        this.bind_flag = bind_flag;
    }

    public int getHas_change_pwd() {
        return has_change_pwd;
    }

    public void setHas_change_pwd(int has_change_pwd) {
        this.has_change_pwd = has_change_pwd;
    }

    public BindBatteryBean getBind_battery() {
        return bind_battery;
    }

    public void setBind_battery(BindBatteryBean bind_battery) {
        this.bind_battery = bind_battery;
    }

    public UsingCardBean getUsing_card() {
        return using_card;
    }

    public void setUsing_card(UsingCardBean using_card) {
        this.using_card = using_card;
    }

    public UsingRentCardBean getUsing_rent_card() {
        return using_rent_card;
    }

    public void setUsing_rent_card(UsingRentCardBean using_rent_card) {
        this.using_rent_card = using_rent_card;
    }

    public UsingSublet getUsing_sublet() {
        return using_sublet;
    }

    public void setUsing_sublet(UsingSublet using_sublet) {
        this.using_sublet = using_sublet;
    }

    /**
     * Each nested class also implements Serializable because Java serialization writes every
     * non-transient field of the outer object. A nested class without it would make writing a
     * whole UserInfoBean throw NotSerializableException.
     */
    public static class BindBatteryBean implements Serializable{
        private String battery_id;
        /**
         * untie_flag starts at 0 and does not depend on battery_id, so a null or empty battery_id
         * leaves it unchanged.
         */
        private int untie_flag = 0;

        public String getBattery_id() {
            return battery_id;
        }

        public void setBattery_id(String battery_id) {
            this.battery_id = battery_id;
        }

        public int getUntie_flag() {
            return untie_flag;
        }

        public void setUntie_flag(int untie_flag) {
            this.untie_flag = untie_flag;
        }
    }

    /**
     * total_count and due_count are stored separately. Nothing checks that due_count stays within
     * total_count or that either one is non-negative.
     */
    public static class CouponCount implements Serializable {
        /**
         * total_count : 0
         * due_count : 0
         */

        private int total_count = 0;
        private int due_count = 0;

        public int getTotal_count() {
            return total_count;
        }

        public void setTotal_count(int total_count) {
            this.total_count = total_count;
        }

        public int getDue_count() {
            return due_count;
        }

        public void setDue_count(int due_count) {
            this.due_count = due_count;
        }
    }

    //共享车信息
    public static class UsingRentCardBean implements Serializable {
        /**
         * start_time : 2017-05-26
         * end_time : 2017-08-26
         */

        private String start_time;
        /**
         * Times are kept as raw Strings and never parsed here. The example above uses a date-only
         * form, unlike the date-and-time form in UsingSublet, so code comparing them must handle
         * each format separately.
         */
        private String end_time;

        public String getStart_time() {
            return start_time;
        }

        public void setStart_time(String start_time) {
            this.start_time = start_time;
        }

        public String getEnd_time() {
            return end_time;
        }

        public void setEnd_time(String end_time) {
            this.end_time = end_time;
        }
    }

    /**
     * This is a static nested class, so an instance needs no enclosing UserInfoBean and can be
     * built or serialized on its own.
     */
    public static class UsingCardBean implements Serializable {
        /**
         * num : 3
         * surplus_num : 无限期
         * card_name : 月卡
         * type : card
         * time_area : 2
         * bind_time : 2017-08-31 14:33:40
         * ex_time :
         */

        private String num;
        /**
         * num and surplus_num are Strings, and the example shows surplus_num holding a non-numeric
         * word. Parse either one as a number only after checking its content.
         */
        private String surplus_num;
        private String card_name;
        private String type;
        /**
         * time_area is the only int here, so it reads 0 when never set, while the String fields
         * read null.
         */
        private int time_area;
        private String bind_time;
        /**
         * The example shows ex_time empty, so "no value" may arrive as an empty string rather than
         * null; check for both.
         */
        private String ex_time;

        public String getNum() {
            return num;
        }

        public void setNum(String num) {
            this.num = num;
        }

        public String getSurplus_num() {
            return surplus_num;
        }

        public void setSurplus_num(String surplus_num) {
            this.surplus_num = surplus_num;
        }

        public String getCard_name() {
            return card_name;
        }

        public void setCard_name(String card_name) {
            this.card_name = card_name;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public int getTime_area() {
            return time_area;
        }

        public void setTime_area(int time_area) {
            this.time_area = time_area;
        }

        public String getBind_time() {
            return bind_time;
        }

        public void setBind_time(String bind_time) {
            this.bind_time = bind_time;
        }

        public String getEx_time() {
            return ex_time;
        }

        public void setEx_time(String ex_time) {
            this.ex_time = ex_time;
        }
    }

    /**
     * Same shape as UsingRentCardBean but a distinct type, so one cannot be passed where the other
     * is expected. Its example times also include a clock time.
     */
    public static class UsingSublet implements Serializable {
        /**
         * start_time : 2017-11-6 15:49:33
         * end_time : 2017-11-6 15:49:33
         */

        private String start_time;
        private String end_time;

        public String getStart_time() {
            return start_time;
        }

        public void setStart_time(String start_time) {
            this.start_time = start_time;
        }

        public String getEnd_time() {
            return end_time;
        }

        public void setEnd_time(String end_time) {
            this.end_time = end_time;
        }
    }
}
