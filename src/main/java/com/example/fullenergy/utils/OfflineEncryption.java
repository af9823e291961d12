package com.example.fullenergy.utils;

import android.util.Base64;

import java.nio.charset.Charset;
import java.util.Locale;
import java.util.zip.CRC32;

/**
 * 离线换电码的数据格式。这是电柜端格式的替身（真实格式由电柜端定义，不在本仓库中），取最简单可用的形式：
 * 二维码 data = Base64(UTF-8 的 JSON)，JSON 即 OfflineReplaceBean（a 手机号，b 电柜编号 ...）；
 * 换电码 = 解出 JSON 的 CRC32 取十进制末 6 位；错误码 = "99" + JSON 的 CRC32 取末 6 位。
 * 服务器替身用同一个类校验。
 */
public class OfflineEncryption {
    private static final Charset UTF_8 = Charset.forName("UTF-8");

    // 二维码 data -> JSON
    public static String decode(String data) {
        return new String(Base64.decode(data, Base64.DEFAULT), UTF_8);
    }

    // 通过时在电柜上输入的 6 位换电码
    public static String getOfflineInfoCode(String json) {
        return sixDigits(json);
    }

    // 账号不符（errorCode 99）时在电柜上输入的 6 位错误码
    public static String getErrorCode(String json) {
        return sixDigits("99" + json);
    }

    private static String sixDigits(String text) {
        CRC32 crc = new CRC32();
        crc.update(text.getBytes(UTF_8));
        return String.format(Locale.US, "%06d", crc.getValue() % 1000000);
    }
}
