/*
 * Gathers app-wide static final values: server base addresses, a key string, a table name, request
 * codes and a service number. Int and String constants like these are inlined into the classes
 * that use them at compile time, so changing one means recompiling those classes.
 */
package com.example.fullenergy.base;

public class Constants {
    //旧服务器
    public static final String BASE_URL_OLD = "https://app.vendor.example/";
    //新服务器
    public static final String BASE_URL_NEW = "https://api.vendor.example/";
    //图片
    public static final String BASE_URL_NEW_IMG = "http://admin.vendor.example";

    public static final String UPDATE_FULL_ENERGY = "UpdateFullEnergy";

    public static final String GEEN_DAO_TABLE_NAME = "fullenergy_user";

    /**
     * Request codes share a leading hex digit by kind: 0x2 for scans, 0x3 for storage, 0x4 for
     * photos and 0x5 for the coupon screen. All ten values differ, so a result handler can tell
     * every request apart.
     */
    public static final int STORAGE_REQUSET_CODE_FRONT = 0x3001;
    //身份证人面像
    public static final int PHOTO_REQUSET_CODE_FRONT = 0x4001;
    //商圈扫码开电车
    public static final int SCAN_REQUSET_CODE_BATTERY = 0x2002;
    //商圈扫码购买车
    public static final int SCAN_REQUSET_CODE_BUY = 0x2003;
    //扫码转借
    public static final int SCAN_REQUSET_CODE_SUBLET = 0x2004;
    //扫码登录
    public static final int SCAN_REQUSET_CODE_LOGIN = 0x2001;
    //身份证国徽
    public static final int STORAGE_REQUSET_CODE_BACK = 0x3002;
    public static final int PHOTO_REQUSET_CODE_BACK = 0x4002;
    //图片文件
    public static final int STORAGE_REQUSET_CODE_BITMAP = 0x3003;
    //跳转到优惠券列表
    public static final int START_COUPON_FOR_RESULT_CODE = 0x5001;

    public static final String SERVER_MOBILE_NUM = "4000000000";
}
