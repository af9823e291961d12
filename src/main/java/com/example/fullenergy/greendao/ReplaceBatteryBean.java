/*
 * Plain data holder for one row of REPLACE_BATTERY_BEAN, written and read by ReplaceBatteryBeanDao
 * and filled from an OfflineReplaceBean by ReplaceBatteryDaoUtils.
 */
package com.example.fullenergy.greendao;

/**
 * 一条离线换电记录（本地库表 REPLACE_BATTERY_BEAN）。字段名即上传 uploadOffInfo 时的 JSON 键。
 * state 0 未上传，1 已上传。
 */
public class ReplaceBatteryBean {
    /**
     * Boxed Long so an unsaved record can have no id; the DAO treats null as no key and sets it
     * after insert.
     */
    private Long id;
    private String mobile;          // 换电账号
    private String cabinet_number;  // 电柜编号
    private String old_battery;     // 放入的旧电池
    private String new_battery;     // 取走的新电池
    /**
     * Stored in a NOT NULL column; a record that never sets it is saved as 0.
     */
    private long end_time;          // 换电完成时间（秒）
    private String replaceCode;     // 换电记录编号
    /**
     * Primitive, so a new record reads 0 until set; its column is NOT NULL.
     */
    private int state;

    /**
     * Used when a record is built field by field, as changOff2Replace does.
     */
    public ReplaceBatteryBean() {
    }

    /**
     * Argument order matches the column offsets 0 to 7 that the DAO's readEntity reads.
     */
    public ReplaceBatteryBean(Long id, String mobile, String cabinet_number, String old_battery,
                              String new_battery, long end_time, String replaceCode, int state) {
        this.id = id;
        this.mobile = mobile;
        this.cabinet_number = cabinet_number;
        this.old_battery = old_battery;
        this.new_battery = new_battery;
        this.end_time = end_time;
        this.replaceCode = replaceCode;
        this.state = state;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getCabinet_number() {
        return cabinet_number;
    }

    public void setCabinet_number(String cabinet_number) {
        this.cabinet_number = cabinet_number;
    }

    public String getOld_battery() {
        return old_battery;
    }

    public void setOld_battery(String old_battery) {
        this.old_battery = old_battery;
    }

    public String getNew_battery() {
        return new_battery;
    }

    public void setNew_battery(String new_battery) {
        this.new_battery = new_battery;
    }

    public long getEnd_time() {
        return end_time;
    }

    public void setEnd_time(long end_time) {
        this.end_time = end_time;
    }

    public String getReplaceCode() {
        return replaceCode;
    }

    public void setReplaceCode(String replaceCode) {
        this.replaceCode = replaceCode;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }
}
