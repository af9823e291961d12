/*
 * Rental info model with every field kept as a string. end_time holds seconds, so multiply by 1000
 * for milliseconds; for example, "60" gives 60000. status is compared as a string code.
 */
package com.example.fullenergy.bean;

/**
 * 租车信息（user/bindBusiness/subletInfo）：end_time 秒，status "1" 租借中 "2" 已到期 "3" 已停租。
 */
public class SubletBean {
    private String end_time;
    private String status;
    private String business_name;
    private String business_mobile;
    private String address;

    public String getEnd_time() {
        return end_time;
    }

    public String getStatus() {
        return status;
    }

    public String getBusiness_name() {
        return business_name;
    }

    public String getBusiness_mobile() {
        return business_mobile;
    }

    public String getAddress() {
        return address;
    }
}
