/*
 * Read-only model of one station's details: battery counts split into charge bands, plus the
 * address, opening hours, contact number and image list.
 */
package com.example.fullenergy.bean;

import java.util.List;

/**
 * @desc: 站点详情 (user/homepage/cabinetinfo)
 */
public class CabinetInfo {
    private String jing;
    private String wei;
    /**
     * The three band counts are separate, so a total over the bands is their sum; for example, 3 +
     * 2 + 1 = 6.
     */
    private int surplus;          // 满电 (100%) 电池数
    private int surplus_eighty;   // 81~90%
    private int surplus_fifty;    // 50~80%
    private int replace_num;      // 历史换电次数
    private String cabinet_name;
    private String cabinet_number;
    private String address;
    private String business_hour_type; // "1" 24小时营业
    private String start_time;    // "HH:mm:ss"
    private String end_time;
    private String mobile;
    /**
     * Not initialized here, so it stays null unless the response sets it; check it before
     * iterating.
     */
    private List<String> imgSet;

    public String getJing() {
        return jing;
    }

    public String getWei() {
        return wei;
    }

    public int getSurplus() {
        return surplus;
    }

    public int getSurplus_eighty() {
        return surplus_eighty;
    }

    public int getSurplus_fifty() {
        return surplus_fifty;
    }

    public int getReplace_num() {
        return replace_num;
    }

    public String getCabinet_name() {
        return cabinet_name;
    }

    public String getCabinet_number() {
        return cabinet_number;
    }

    public String getAddress() {
        return address;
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

    public String getMobile() {
        return mobile;
    }

    public List<String> getImgSet() {
        return imgSet;
    }
}
