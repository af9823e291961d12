/*
 * Model of one swap cabinet on the map, parsed from the server plus one client-only field, isShow.
 * Its identity is the id alone, so beans from different refreshes that share an id compare equal
 * and collide in hash sets and maps, even when their location, flag or surplus differ.
 */
package com.example.fullenergy.bean;

/**
 * @desc: 地图上的一个换电柜 (one of UserAndCabinetResponse.cab_lists)
 */
public class CabinetBean {
    private String id;
    private String cabinet_name;
    private String address;
    /**
     * Coordinates arrive as strings, so parse them with Double.parseDouble before use; an empty
     * value throws NumberFormatException.
     */
    private String jing; // 经度 longitude
    private String wei; // 纬度 latitude
    private String flag; // "1" 在线
    private int surplus; // 可换电池数
    private String business_hour_type; // "1" 24小时营业
    private String start_time; // "HH:mm:ss"
    private String end_time; // "HH:mm:ss"
    private String city_id; // 城市编码，如 "440300"
    private String mobile;
    private int isShow = 0; // 客户端标记：1 表示本次刷新中未出现

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getCabinet_name() {
        return cabinet_name;
    }

    public String getAddress() {
        return address;
    }

    public String getJing() {
        return jing;
    }

    public String getWei() {
        return wei;
    }

    public String getFlag() {
        return flag;
    }

    public int getSurplus() {
        return surplus;
    }

    public String getBusiness_hour_type() {
        return business_hour_type;
    }

    public String getStart_time() {
        return start_time;
    }

    public String getEnd_time() {
        return end_time;
    }

    public String getCity_id() {
        return city_id;
    }

    public String getMobile() {
        return mobile;
    }

    public int getIsShow() {
        return isShow;
    }

    public void setIsShow(int isShow) {
        this.isShow = isShow;
    }

    // 同一个电柜：按id比较
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof CabinetBean)) return false;
        CabinetBean other = (CabinetBean) o;
        // Two null ids count as equal, so two beans that both lack an id are treated as the same
        // cabinet.
        return id == null ? other.id == null : id.equals(other.id);
    }

    @Override
    public int hashCode() {
        // Kept consistent with equals: equal ids give equal hashes, and a null id hashes to 0.
        return id == null ? 0 : id.hashCode();
    }
}
