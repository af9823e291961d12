/*
 * Mutable swap-record model whose setters let local offline records be filled field by field and
 * shown alongside server records.
 */
package com.example.fullenergy.bean;

/**
 * 换电记录（user/myResource/replaceRecord），本地离线记录也转成它。
 * type "1" 在线换电，"2" 离线换电已上传，"3" 离线换电未上传；end_time 为 yyyy-MM-dd HH:mm:ss。
 */
public class ExchageBean {
    /**
     * A string code, so compare it with equals("1") and not with ==.
     */
    private String type;
    private String cabinet_name;
    private String new_battery;
    private String end_time;
    private String replaceCode;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getCabinet_name() {
        return cabinet_name;
    }

    public void setCabinet_name(String cabinet_name) {
        this.cabinet_name = cabinet_name;
    }

    public String getNew_battery() {
        return new_battery;
    }

    public void setNew_battery(String new_battery) {
        this.new_battery = new_battery;
    }

    public String getEnd_time() {
        return end_time;
    }

    public void setEnd_time(String end_time) {
        this.end_time = end_time;
    }

    public String getReplaceCode() {
        return replaceCode;
    }

    public void setReplaceCode(String replaceCode) {
        this.replaceCode = replaceCode;
    }
}
